/*
 * Shows the members of a circle whose group id comes from the launch extras, and lets the current
 * user hand ownership to one of them. initData posts a "listOwner" request with the stored token
 * and id, and loadNetResult turns the reply into item rows for a list with an index bar. A member
 * can be chosen in two ways: through a FirstEvent with code "newOwner", or by tapping a row in the
 * search-result list that the text watcher fills. Either way, newOwnerId and nickName are recorded
 * and a confirmation popup opens. A FirstEvent with msg "subOwner" posts the "changeOwner"
 * request, and a successful reply sets result code 7 and calls ActivityUtils.exitAll.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.CircleSettingManagerAdapter;
import com.meldalin.adapter.TransferCircleOwnerAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CircleAddMemebrslist;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.item;
import com.meldalin.ui.IndexBar.IndexBar.widget.IndexBar;
import com.meldalin.ui.IndexBar.decoration.DividerItemDecoration;
import com.meldalin.ui.IndexBar.decoration.TitleItemDecoration;
import com.meldalin.ui.PopupWindowOwner;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 转让新圈主界面
 */

public class CircleTransferOwner extends BaseActivity{


    @Override
    public int getLayoutResId() {
        return R.layout.activity_transfer_circle_owner;
    }

    /**
     * Search-result list, separate from the index-bar list mRv; only the text watcher in
     * initListener fills it.
     */
    private XRecyclerView mmRecyclerView;
    /**
     * Created on the first non-empty search and reused after that.
     */
    private CircleSettingManagerAdapter circleSettingManagerAdapter;


    //新圈主的id和昵称
    private String newOwnerId;
    private String nickName;

    /**
     * Confirmation popup; both selection paths open it before any transfer request is sent.
     */
    private PopupWindowOwner popupWindowOwner;
    /**
     * Built in initData and only handed to setResult when the transfer succeeds.
     */
    private Intent intent;

    private TransferCircleOwnerAdapter adapterTransferCircleOwner;
    /**
     * id and token are the stored login values, read again in onResume; groupId comes from the
     * extras.
     */
    private String id = null;
    private String token = null;
    private String groupId = null;

    @Override
    public void init() {
        super.init();

        //拿到群id
        Bundle extras = this.getIntent().getExtras();
        // Without extras, groupId stays null.
        if (extras != null) {
            // String.valueOf turns a missing "groupId" key into the text "null" rather than a null
            // reference.
            groupId = String.valueOf(extras.get("groupId"));
        }

        // Defaults to the empty string, which initData's TextUtils.isEmpty check treats as not
        // logged in.
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");

    }

    private RecyclerView mRv;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private LinearLayoutManager mManager;

    //原始数据
    private List<item> mDatas;
    /**
     * Section-title decoration built over mDatas when the member list arrives.
     */
    private TitleItemDecoration mDecoration;
    /**
     * Raw member rows; each one is read by the keys "nickname", "id" and "headPicture".
     */
    private List<Map>listMap;
    /**
     * The part of mDatas whose nickname contains the search text. This same list object is cleared
     * and refilled on each change, so the search adapter keeps a valid reference.
     */
    private List<item> tempDatas;

    @Override
    public void initView() {
        // Binding fills searchLayout, cancel, InputEditText, toolBar and showLayout. initData and
        // initListener dereference these fields, so binding must come first.
        ButterKnife.bind(this);

        // Registers onEventMainThread for FirstEvent posts; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        mRv = (RecyclerView) findViewById(R.id.rv);
        // mManager is kept so the index bar can scroll this list through it.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        editText = (TextView) findViewById(R.id.editText);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar)findViewById(R.id.indexBar);//IndexBar
        // These lists are created here, before any network reply or text change uses them.
        mDatas = new ArrayList<>();
        listMap = new ArrayList<>();
        tempDatas = new ArrayList<>();
        popupWindowOwner = new PopupWindowOwner(this);

        mmRecyclerView = (XRecyclerView) findViewById(R.id.mmRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mmRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are off, so the search list changes only through the text
        // watcher.
        mmRecyclerView.setPullRefreshEnabled(false);
        mmRecyclerView.setLoadingMoreEnabled(false);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Uses toolBar, which ButterKnife.bind in initView has already set.
        initToolBar(toolBar, true, "转让群主");
        // Registers this activity with ActivityUtils, whose exitAll is called after a successful
        // transfer.
        ActivityUtils.add(this);

        intent = new Intent(CircleTransferOwner.this, CircleInfo.class);

        // An empty token shows the login dialog instead of loading the members.
        if (TextUtils.isEmpty(token)) {

            DialogUtils.showDialogToLogin(CircleTransferOwner.this);

        } else {

            // params is shared with the transfer request, so it is cleared before each use.
            params.clear();
            params.put("token", token);
            params.put("id", id);
            params.put("groupId", groupId);
            // The reply arrives in loadNetResult under the tag "listOwner".
            requestNetPost("https://api.service.example/wapstage/discover/group/member/owner/change/list.do", params, "listOwner", false, false);

        }

    }

    /**
     * code and msg are checked independently, so one event can take both branches.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {

        String code = event.getCode();
        String msg = event.getMsg();

        if (!TextUtils.isEmpty(code)) {

            // A selection made outside this class: arg1 carries the member id and arg2 the
            // nickname.
            if (code.equals("newOwner")){

                //新圈主的简要信息
                newOwnerId = event.getArg1();
                nickName = event.getArg2();

                // "subOwner" is given to the popup with its title; it is also the msg value that
                // the second branch below acts on.
                popupWindowOwner.setTitle(nickName + ",将成为新的圈主确认后您将失去圈主的身份", "subOwner");
                // The popup is anchored at the bottom centre of the root view my_main.
                popupWindowOwner.showAtLocation((View) findViewById(R.id.my_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }

        }

        if (!TextUtils.isEmpty(msg)) {

            //提交转让申请
            if (msg.equals("subOwner")) {

                // Sends the chosen newOwnerId as memberId and the current user's id as both id and
                // ownerId. The reply comes back under the tag "changeOwner". If no member was
                // chosen yet, newOwnerId is still null.
                params.clear();
                params.put("token", token);
                params.put("id", id);
                params.put("groupId", groupId);
                params.put("memberId", newOwnerId);
                params.put("ownerId", id);
                requestNetPost("https://api.service.example/wapstage/discover/group/member/owner/change.do", params, "changeOwner", false, true);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the login values again here means requests made after resuming use the values
        // current at that point.
        id = (String) SPUtils.get(CircleTransferOwner.this, "id", "");
        token = (String) SPUtils.get(CircleTransferOwner.this, "token", "");

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();

        this.finish();

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);

        // Dispatches on the tag that was passed to requestNetPost.
        switch (tag) {

            case "listOwner":

                try {

                    // A parse failure falls into the catch below, which shows the sysMessage
                    // string.
                    CircleAddMemebrslist circlelist = gson.fromJson(result, CircleAddMemebrslist.class);

                    // The extension is compared as text, so a numeric 11 and a string "11" both
                    // match this branch.
                    if (String.valueOf(circlelist.getExtension()).equals(String.valueOf(11))) {

                        //提示重新登录
                        DialogUtils.showDialogToLogin(CircleTransferOwner.this);

                    } else if (String.valueOf(circlelist.getExtension()).equals(String.valueOf(1))) {

                        // Tools.hasNext2 turns the data payload into a list of maps.
                        listMap = Tools.hasNext2(circlelist.getData());

                        for (int i = 0; i < listMap.size(); i++) {

                            item item = new item();

                            // String.valueOf turns a missing key into the text "null" instead of
                            // failing.
                            item.setNickname(String.valueOf(listMap.get(i).get("nickname")));
                            item.setId(String.valueOf(listMap.get(i).get("id")));
                            item.setHeadPicture(String.valueOf(listMap.get(i).get("headPicture")));
                            // Every row starts unchecked.
                            item.setIscheck(false);

                            mDatas.add(item);

                        }

                        // The first successful reply creates and attaches the adapter; later
                        // replies reuse it and refresh it.
                        if (adapterTransferCircleOwner == null) {

                            adapterTransferCircleOwner = new TransferCircleOwnerAdapter(CircleTransferOwner.this);
                            adapterTransferCircleOwner.setmDatas(mDatas);
                            mRv.setAdapter(adapterTransferCircleOwner);

                        } else {

                            adapterTransferCircleOwner.setmDatas(mDatas);
                            adapterTransferCircleOwner.notifyDataSetChanged();

                        }

                        // The index bar appears only after a successful list load.
                        mIndexBar.setVisibility(View.VISIBLE);
                        //设置RecyclerView
                        mRv.addItemDecoration(mDecoration = new TitleItemDecoration(this, mDatas));

                        mRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

                        // The adapter, the title decoration and the index bar all read the same
                        // mDatas list, so they index the same rows.
                        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                                .setNeedRealIndex(true)//设置需要真实的索引
                                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                                .setmSourceDatas(mDatas);//设置数据

                    } else {

                        // Any other extension value shows the server's message.
                        ToastUtils2.makeText(CircleTransferOwner.this, String.valueOf(circlelist.getMessage()), Toast.LENGTH_SHORT);

                    }

                } catch (Exception e1) {


                    e1.printStackTrace();

                    ToastUtils2.makeText(CircleTransferOwner.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }

                break;

            case "changeOwner":

                // Same extension check as listOwner: 11 shows the login dialog, 1 ends the flow,
                // 1001 shows the server message, and any other value does nothing.
                PublicBean information = gson.fromJson(result, PublicBean.class);
                if (String.valueOf(information.getExtension()).equals(String.valueOf(11))) {

                    //提示重新登录
                    DialogUtils.showDialogToLogin(CircleTransferOwner.this);

                } else if (String.valueOf(information.getExtension()).equals(String.valueOf(1))) {

                    // The result code 7 and the CircleInfo intent are set before exitAll so the
                    // caller receives them.
                    setResult(7, intent);

                    ActivityUtils.exitAll();

                } else if (String.valueOf(information.getExtension()).equals(String.valueOf(1001))) {

                    ToastUtils.makeText(CircleTransferOwner.this, String.valueOf(information.getMessage()), Toast.LENGTH_SHORT);

                }

                break;

        }

    }


    @Override
    protected void onDestroy() {
        // unbind clears the bound view fields, and unregister stops FirstEvent delivery once the
        // activity is destroyed.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * searchLayout through showLayout are set by CircleTransferOwner$$ViewBinder.bind and cleared
     * by its unbind.
     */
    RelativeLayout searchLayout;

    TextView cancel;

    EditText InputEditText;

    Toolbar toolBar;

    LinearLayout showLayout;

    /**
     * The binder never assigns this field; clicks on the search view still reach onClick through
     * the listener it attaches.
     */
    LinearLayout search;

    /**
     * Called by the binder's listeners on the search and cancel views; it switches between the
     * search panel and the normal list.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.search:

                // Focus is taken first so the keyboard toggled below types into InputEditText.
                InputEditText.setFocusable(true);
                InputEditText.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);
                showLayout.setVisibility(View.GONE);

                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;

            case R.id.cancel:

                // Restores the normal list and hides the keyboard with the InputMethodManager
                // obtained on the search click.
                searchLayout.setVisibility(View.GONE);
                showLayout.setVisibility(View.VISIBLE);

                imm.hideSoftInputFromWindow(InputEditText.getWindowToken(), 0);

                break;

        }
    }

    /**
     * Set on the search click and reused by the cancel click.
     */
    InputMethodManager imm;
    private TextView editText;


    @Override
    public void initListener() {

        // On each text change, filters mDatas by nickname and shows the matches in mmRecyclerView.
        InputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Empty text leaves the previous results in place.
                if (!TextUtils.isEmpty(s)) {

                    tempDatas.clear();

                    for (int j = 0; j < mDatas.size(); j++) {

                        // The match is a case-sensitive substring test; for example, typing "an"
                        // keeps "Anan" but not "Ann".
                        if (String.valueOf(mDatas.get(j).getNickname()).contains(s)) {
                            tempDatas.add(mDatas.get(j));
                        }

                    }

                    // The adapter, group id and click listener are set once, on the first search;
                    // later changes only replace the data and refresh.
                    if (circleSettingManagerAdapter == null) {

                        circleSettingManagerAdapter = new CircleSettingManagerAdapter(CircleTransferOwner.this);

                        circleSettingManagerAdapter.setDatas(tempDatas);
                        circleSettingManagerAdapter.setGroupId(groupId);

                        mmRecyclerView.setAdapter(circleSettingManagerAdapter);

                        //点击接口
                        circleSettingManagerAdapter.setmOnItemClickListener(new CircleSettingManagerAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position) {

                                // Reads the tapped row from the adapter's own data list at that
                                // position.
                                newOwnerId = String.valueOf(circleSettingManagerAdapter.getDatas().get(position).getId());

                                nickName = String.valueOf(circleSettingManagerAdapter.getDatas().get(position).getNickname());

                                // Same confirmation popup as the event path, so both ways of
                                // choosing a member end at the "subOwner" request.
                                popupWindowOwner.setTitle(nickName + ",将成为新的圈主确认后您将失去圈主的身份", "subOwner");
                                popupWindowOwner.showAtLocation((View) findViewById(R.id.my_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                            }

                        });

                    } else {

                        circleSettingManagerAdapter.setDatas(tempDatas);
                        circleSettingManagerAdapter.notifyDataSetChanged();

                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }


}
