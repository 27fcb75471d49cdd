/*
 * Lists a group's ordinary members and lets the user make one of them an admin. init reads groupId
 * from the intent extras and id and token from SPUtils. initData posts the "listOrdinary" request,
 * and loadNetResult turns the reply into item entries in mDatas that feed the adapter, the title
 * decoration and the IndexBar. Typing in the search box filters mDatas by nickname into tempDatas,
 * shown in a second list. Both a tapped search result and a FirstEvent "newAdmin" post an
 * "addAdmin" request, and a success reply closes the screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.AddManageAdapter;
import com.meldalin.adapter.CircleSettingManagerAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CircleAddMemebrslist;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.item;
import com.meldalin.ui.IndexBar.IndexBar.widget.IndexBar;
import com.meldalin.ui.IndexBar.decoration.DividerItemDecoration;
import com.meldalin.ui.IndexBar.decoration.TitleItemDecoration;
import com.meldalin.utils.DialogUtils;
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

public class CircleAddManage extends BaseActivity {
    private RecyclerView mRv;
    private TextView editText, mTvSideBarHint;
    private LinearLayoutManager mManager;
    private IndexBar mIndexBar;
    /**
     * Full member list. Each successful listOrdinary reply appends to it, and the adapter, the
     * title decoration, the index bar and the search filter all read this same list.
     */
    private List<item> mDatas;
    private List<Map> listMap;
    private XRecyclerView mmRecyclerView;
    private TitleItemDecoration mDecoration;
    private AddManageAdapter adapterAddManage;
    InputMethodManager imm;
    /**
     * id and token fall back to "" when nothing is stored, and groupId stays null when the intent
     * carries no extras.
     */
    private String id = null;
    private String token = null;
    private String groupId =null;
    private CircleSettingManagerAdapter circleSettingManagerAdapter;
    /**
     * Holds the current search matches. The same list instance is handed to
     * circleSettingManagerAdapter, so refilling it and notifying is enough to update the results.
     */
    private List<item> tempDatas;
    /**
     * These package-visible fields are filled by CircleAddManage$$ViewBinder.
     */
    LinearLayout search;
    LinearLayout showLayout;
    RelativeLayout searchLayout;
    TextView cancel;
    EditText InputEditText;
    Toolbar toolBar;
    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
         if(extras!=null){
             // String.valueOf on a missing key gives the text "null", so a bundle without groupId
             // sends groupId="null" rather than null.
             groupId  = String.valueOf(extras.get("groupId"));
         }
        id = (String)SPUtils.get(this,"id","");
        token = (String)SPUtils.get(this,"token","");
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mRv = (RecyclerView) findViewById(R.id.rv);
        editText = (TextView) findViewById(R.id.editText);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        // mManager is kept because the IndexBar later needs it to scroll this list.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        listMap = new ArrayList<Map>();
        mDatas = new ArrayList<>();
        tempDatas = new ArrayList<item>();
        mmRecyclerView = (XRecyclerView)findViewById(R.id.mmRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mmRecyclerView.setLayoutManager(mLayoutManager);
        // Pull-to-refresh and load-more are both off, so the search list shows only what the text
        // filter puts in tempDatas.
        mmRecyclerView.setPullRefreshEnabled(false);
        mmRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar,true,"添加管理员");
        // With no token the login dialog is shown and no member list is requested.
        if(TextUtils.isEmpty(token)){
            DialogUtils.showDialogToLogin(this);
        }else{
            params.clear();
            params.put("token",token);
            params.put("id",id);
            params.put("groupId",groupId);
            // The tag "listOrdinary" is what routes the reply to the matching case in
            // loadNetResult.
            requestNetPost("https://api.host.example/wapstage/discover/group/member/ordinary/list.do",params,"listOrdinary",false,false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addmanage;
    }

    // Called when a FirstEvent is posted
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if(!TextUtils.isEmpty(msg)){
            if(msg.equals("newAdmin")){
                String memberId = event.getArg2();
                params.clear();
                params.put("token",token);
                params.put("id",id);
                params.put("groupId",groupId);
                params.put("memberId",memberId);
                requestNetPost("https://api.host.example/wapstage/discover/group/member/admin/add.do",params,"addAdmin",false,true);
            }
        }
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // The tag is the string passed to requestNetPost, so each request name must match a case
        // here.
        switch (tag){
            case  "listOrdinary":
                try {
                    CircleAddMemebrslist new_members = gson.fromJson(result, CircleAddMemebrslist.class);
                    // extension is compared as text, so a number 11 or a string "11" both match.
                    // 11 shows the login dialog, 1 fills the list, and any other value leaves the
                    // screen unchanged.
                    if (String.valueOf(new_members.getExtension()).equals(String.valueOf(11))){
                        DialogUtils.showDialogToLogin(this);
                    }else if (String.valueOf(new_members.getExtension()).equals(String.valueOf(1))){
                        listMap =  Tools.hasNext2(new_members.getData());
                        for (int i=0; i<listMap.size();i++){
                            item entry = new  item();
                            // Each map value is turned into text, so a missing nickname, id or
                            // headPicture becomes "null".
                            entry.setNickname(String.valueOf(listMap.get(i).get("nickname")));
                            entry.setId(String.valueOf(listMap.get(i).get("id")));
                            entry.setHeadPicture(String.valueOf(listMap.get(i).get("headPicture")));
                            entry.setIscheck(false);
                            // mDatas is not cleared first, so entries from each successful reply
                            // are added after the existing ones.
                            mDatas.add(entry);
                        }
                          // The first reply creates the adapter; later replies reuse it and only
                          // notify it of the change.
                          if (adapterAddManage==null){
                              adapterAddManage = new AddManageAdapter(this);
                              adapterAddManage.setmDatas(mDatas);
                              mRv.setAdapter(adapterAddManage);
                          }else{
                              adapterAddManage.setmDatas(mDatas);
                              adapterAddManage.notifyDataSetChanged();
                          }
                        mIndexBar.setVisibility(View.VISIBLE);
                        // Each successful reply adds another TitleItemDecoration and another
                        // divider to mRv.
                        mRv.addItemDecoration(mDecoration = new TitleItemDecoration(this, mDatas));
                        mRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                        // The index bar shows the pressed letter in mTvSideBarHint and scrolls
                        // through mManager over mDatas.
                        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                                .setNeedRealIndex(true)//设置需要真实的索引
                                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                                .setmSourceDatas(mDatas);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case  "addAdmin":
                try {
                    PublicBean addAdmin = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(addAdmin.getExtension()).equals(String.valueOf(11))){
                        DialogUtils.showDialogToLogin(this);
                    }else if (String.valueOf(addAdmin.getExtension()).equals(String.valueOf(1))){
                        // A successful promotion closes the screen.
                        finish();
                    }else{
                        ToastUtils2.makeText(mContext,"添加失败",Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // id and token are read again on every resume, so a login done on another screen is used
        // by the next request.
        id = (String)SPUtils.get(this,"id","");
        token = (String)SPUtils.get(this,"token","");
    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, and unregistering stops FirstEvent delivery
        // after the activity is destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initListener() {
        InputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cleared text returns early, leaving tempDatas and the shown results as they
                // were.
                if (TextUtils.isEmpty(charSequence))
                    return;
                tempDatas.clear();
                // 自定义过滤规则
                for (int j = 0; j <mDatas .size(); j++) {
                    // This is a case-sensitive substring match: "an" matches "Jan" but not "JAN",
                    // and a null nickname becomes "null", which matches "nu".
                    if (String.valueOf(mDatas.get(j).getNickname()).contains(charSequence)) {
                        tempDatas.add(mDatas.get(j));
                    }
                }
                // The adapter and its click listener are created on the first non-empty input;
                // later inputs only refill tempDatas and notify.
                if (circleSettingManagerAdapter==null){
                    circleSettingManagerAdapter = new CircleSettingManagerAdapter(CircleAddManage.this);
                    circleSettingManagerAdapter.setDatas(tempDatas);
                    circleSettingManagerAdapter.setGroupId(groupId);
                    mmRecyclerView.setAdapter(circleSettingManagerAdapter);
                    circleSettingManagerAdapter.setmOnItemClickListener(new CircleSettingManagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // position indexes the adapter's current filtered list, not mDatas.
                            String memberId = String.valueOf(circleSettingManagerAdapter.getDatas().get(position).getId());
                            params.clear();
                            params.put("token",token);
                            params.put("id",id);
                            params.put("groupId",groupId);
                            params.put("memberId",memberId);
                            // The reply comes back through the same "addAdmin" case as the
                            // FirstEvent path.
                            requestNetPost("https://api.host.example/wapstage/discover/group/member/admin/add.do",params,"addAdmin",false,false);
                        }
                    });

                }else{
                    circleSettingManagerAdapter.setDatas(tempDatas);
                    circleSettingManagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Receives clicks from the search and cancel views, wired in CircleAddManage$$ViewBinder.
     */
    public void onClick(View view){
        // This local id hides the user id field inside this method.
        int id = view.getId();
        switch (id){
            case R.id.search:
                InputEditText.setFocusable(true);
                InputEditText.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);
                showLayout.setVisibility(View.GONE);
                // imm is assigned only here, and the cancel branch reuses it.
                imm  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden, so the user can type into
                // InputEditText right away.
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.cancel:
                searchLayout.setVisibility(View.GONE);
                showLayout.setVisibility(View.VISIBLE);
                // Hides the keyboard using the window token of the search box.
                imm.hideSoftInputFromWindow(InputEditText.getWindowToken(), 0);
                break;
        }
    }

}
