/*
 * Lets the user pick friends to add to a group: init reads the group id and the stored user id and
 * token, initView binds the views and registers for events, and initData requests the group
 * detail. loadNetResult then chains the calls, collecting the current owner, admin and ordinary
 * member ids before it fetches the friend list, marks which friends are already members and fills
 * the indexed list. Checkbox changes arrive as FirstEvent posts that rebuild itemList, and the
 * confirm button sends those ids. Typing filters friends by nickname into a second list, whose
 * check states are copied back on cancel.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.AddMembersAdapter;
import com.meldalin.adapter.AddMembersSearchAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CircleAddMemebrslist;
import com.meldalin.bean.CircleDetail;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.item;
import com.meldalin.ui.IndexBar.IndexBar.widget.IndexBar;
import com.meldalin.ui.IndexBar.decoration.DividerItemDecoration;
import com.meldalin.ui.IndexBar.decoration.TitleItemDecoration;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class CircleAddMembers extends BaseActivity {
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.searchLayout)
    RelativeLayout searchLayout;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.InputEditText)
    EditText InputEditText;
    @Bind(R.id.showLayout)
    LinearLayout showLayout;
    private String groupId;
    private String token;
    private String id;
    private RecyclerView mRv;
    private TitleItemDecoration mDecoration;
    private List<item> mDatas;
    private List<CircleDetail.DataBean.MembersBean> datas;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private LinearLayoutManager mManager;
    private XRecyclerView mmRecyclerView;
    /**
     * Search matches; this same list object is handed to the search adapter each time it is
     * refilled.
     */
    private List<item> tempDatas;
    /**
     * Ids of the checked rows, rebuilt from each FirstEvent and sent as a JSON array on confirm.
     */
    private List<String> itemList;
    private Intent intent;
    private AddMembersSearchAdapter adapter;
    private AddMembersAdapter adapterAddMembers;
    /**
     * Each map is replaced from the member data on every detail response; the empty maps created
     * in initView only hold the place until then.
     */
    private Map adminMap, ordinaryMap, ownerMap;
    private List<String> ownerlist, adminlist, ordinarylist;
    private List<Map> listMap;
    /**
     * Ids of the owner, admin and ordinary members, compared with each friend id to set that
     * friend's isshowhied flag.
     */
    private List<String> olddatas;
    /**
     * Set in the search branch of onClick and reused by the cancel branch to hide the keyboard.
     */
    InputMethodManager imm;
    private item itemevent;
    private static final String TAG = "zxt";

    @Override
    public void init() {
        super.init();
        // groupId goes through String.valueOf, so a missing extra becomes the text "null"; with no
        // extras at all it stays null.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //获取数据
            groupId = String.valueOf(bundle.get("groupId"));

        }
        // The stored id and token default to an empty string, and an empty token makes initData
        // show the login dialog instead of sending any request.
        id = (String) SPUtils.get(CircleAddMembers.this, "id", "");
        token = (String) SPUtils.get(CircleAddMembers.this, "token", "");
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registration has to happen before the adapters post any FirstEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));//设置RecyclerView的LayoutManager
        listMap = new ArrayList<>();
        mDatas = new ArrayList<>();
        datas = new ArrayList<>();
        tempDatas = new ArrayList<>();
        ownerlist = new ArrayList<>();
        adminlist = new ArrayList<>();
        ordinarylist = new ArrayList<>();
        adminMap = new HashMap<>();
        ordinaryMap = new HashMap<>();
        ownerMap = new HashMap<>();
        olddatas = new ArrayList<>();
        itemList = new ArrayList<>();
        itemevent = new item();
        //搜索
        mmRecyclerView = (XRecyclerView) findViewById(R.id.mmRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mmRecyclerView.setLayoutManager(linearLayoutManager);
        // The search list is a plain filtered view, so pull-to-refresh and load-more are both
        // turned off.
        mmRecyclerView.setPullRefreshEnabled(false);
        mmRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "选择互粉好友");
        right.setText("确定");
        intent = new Intent(CircleAddMembers.this, CircleInfo.class);
        // Only the group detail is requested here. The friend list is requested from that
        // response, so the member ids are known before friends are marked.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(CircleAddMembers.this);
        } else {
            params.clear();
            params.put("token", token);
            params.put("id", id);
            params.put("groupId", groupId);
            requestNetPost("http://app.example/wapstage/discover/group/detail.do", params, "circleDetail", false, false);
        }
    }

    @Override
    public void initListener() {
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no row is checked. itemList becomes a JSON array string,
                // for example ids "4" and "7" give ["4","7"], which is passed as memberIds.
                if (itemList.size() > 0) {
                    JSONArray jsonArray = new JSONArray(itemList);
                    params.clear();
                    params.put("token", token);
                    params.put("id", id);
                    params.put("groupId", groupId);
                    params.put("memberIds", jsonArray.toString());
                    requestNetPost("http://app.example/wapstage/discover/group/members/add.do", params, "addMembers", false, false);
                }

            }
        });
        //搜索
        InputEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clearing the text skips filtering, so the search list keeps its last matches.
                // Matching is a case-sensitive substring test on String.valueOf of the nickname,
                // so a null nickname is tested as "null".
                if (!TextUtils.isEmpty(s)) {
                    tempDatas.clear();
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (String.valueOf(mDatas.get(i).getNickname()).contains(s)) {
                            tempDatas.add(mDatas.get(i));
                        }
                    }
                    // The search adapter is created on the first non-empty input; after that only
                    // its data is reset and it is told to redraw.
                    if (adapter == null) {
                        adapter = new AddMembersSearchAdapter(CircleAddMembers.this);
                        adapter.setmDatas(tempDatas);
                        mmRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.setmDatas(tempDatas);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getCode();
        // The selection is emptied on every event, so an event with an empty code or any code
        // other than "001" leaves nothing selected. With "001", the ids of the checked items in
        // the event's list are collected, so only rows in that list can stay selected.
        itemList.clear();
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("001")) {
                event.getArg1();//复选框id
                List<item> item = event.getItem();
                for (int i = 0; i < item.size(); i++) {
                    if (item.get(i).ischeck()) {
                        itemList.add(item.get(i).getId());
                        LogUtils.e("itemList", item.get(i).getId());
                    }
                }
            }
        }
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addmembers;
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        // Responses are routed by the tag given to requestNetPost: the group detail leads to the
        // friend list request, and the add call closes the screen.
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "circleDetail"://成员列表
                try {
                    datas.clear();
                    CircleDetail circleDetail = gson.fromJson(result, CircleDetail.class);
                    // An extension of 11 shows the login dialog and 1 is treated as success; any
                    // other value is silently ignored in this case.
                    if (String.valueOf(circleDetail.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleAddMembers.this);
                    } else if (String.valueOf(circleDetail.getExtension()).equals(String.valueOf(1))) {
                        // datas is cleared first and gets one element, so the loop reads the three
                        // maps from that single members object.
                        datas.add(circleDetail.getData().getMembers());
                        for (int i = 0; i < datas.size(); i++) {
                            adminMap = datas.get(i).getAdmin();
                            ordinaryMap = datas.get(i).getOrdinary();
                            ownerMap = datas.get(i).getOwner();
                        }
                        // The three key lists are appended to olddatas in owner, admin, ordinary
                        // order, and the friend list is then requested with the same id and token.
                        ownerlist = Tools.hasNextKey(ownerMap);
                        adminlist = Tools.hasNextKey(adminMap);
                        ordinarylist = Tools.hasNextKey(ordinaryMap);
                        olddatas.addAll(ownerlist);
                        olddatas.addAll(adminlist);
                        olddatas.addAll(ordinarylist);
                        params.clear();
                        params.put("id", id);
                        params.put("token", token);
                        requestNetPost("http://app.example/wapstage/user/attention/friend/list.do", params, "circleAddMemebrslist", false, false);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Only a JSON parse failure is caught here, and it is answered with the
                    // generic system message.
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "circleAddMemebrslist"://可添加成员数据
                try {
                    CircleAddMemebrslist circleAddMemebrslist = gson.fromJson(result, CircleAddMemebrslist.class);
                    if (String.valueOf(circleAddMemebrslist.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleAddMembers.this);
                    } else if (String.valueOf(circleAddMemebrslist.getExtension()).equals(String.valueOf(1))) {
                        // Each map in listMap becomes an item whose nickname, id and headPicture
                        // pass through String.valueOf, and which starts unchecked.
                        listMap = Tools.hasNext2(circleAddMemebrslist.getData());
                        for (int i = 0; i < listMap.size(); i++) {
                            item item = new item();
                            item.setNickname(String.valueOf(listMap.get(i).get("nickname")));
                            item.setId(String.valueOf(listMap.get(i).get("id")));
                            item.setHeadPicture(String.valueOf(listMap.get(i).get("headPicture")));
                            // isshowhied ends false if the friend id equals any existing member
                            // id, and true otherwise. Example: olddatas ["5","9"] with id "9" sets
                            // true at k=0, then false at k=1 and stops, while id "3" stays true.
                            // When olddatas is empty the loop never runs and the flag keeps the
                            // item's default.
                            for (int k = 0; k < olddatas.size(); k++) {
                                if (String.valueOf(olddatas.get(k)).equals(String.valueOf(listMap.get(i).get("id")))) {
                                    item.setIsshowhied(false);
                                    break;
                                } else {
                                    item.setIsshowhied(true);
                                }
                            }
                            item.setIscheck(false);
                            mDatas.add(item);
                        }
                        // The friend adapter is created on the first load and given mDatas; later
                        // loads reset its data and redraw it.
                        if (adapterAddMembers == null) {
                            adapterAddMembers = new AddMembersAdapter(CircleAddMembers.this);
                            adapterAddMembers.setmDatas(mDatas);
                            mRv.setAdapter(adapterAddMembers);
                        } else {
                            adapterAddMembers.setmDatas(mDatas);
                            adapterAddMembers.notifyDataSetChanged();
                        }
                        mIndexBar.setVisibility(View.VISIBLE);
                        // Both decorations and the index bar are given mDatas itself, the same
                        // list the friend adapter shows.
                        mRv.addItemDecoration(mDecoration = new TitleItemDecoration(CircleAddMembers.this, mDatas));
                        mRv.addItemDecoration(new DividerItemDecoration(CircleAddMembers.this, LinearLayoutManager.VERTICAL));
                        //初始化indexBar
                        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                                .setNeedRealIndex(true)//设置需要真实的索引
                                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                                .setmSourceDatas(mDatas);//设置数据

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This case catches every exception, so a malformed map entry also ends in the
                    // generic message.
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "addMembers":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleAddMembers.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                        // Success returns result code 7 with an intent aimed at CircleInfo and
                        // closes the screen, while 1002 only shows a toast and keeps the screen
                        // open.
                        setResult(7, intent);
                        finish();
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1002))) {
                        ToastUtils.makeText(mContext, "添加成员数量超出上限", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Back also reports result code 7 with the same intent as a successful add.
        setResult(7, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls pair with the bind and register in initView, so the finished screen receives
        // no more events.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.cancel, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel empties the input and the search list, swaps the layouts back and hides
                // the keyboard.
                InputEditText.setText("");
                tempDatas.clear();
                searchLayout.setVisibility(View.GONE);
                showLayout.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(InputEditText.getWindowToken(), 0);
                // the search adapter only exists once something has been typed
                List<item> mDatas = adapter == null ? null : adapter.getmDatas();
                // For each search row, any friend row with the same id takes that row's check
                // state. Every pair is compared, so duplicate ids each receive it; for example, a
                // checked search row with id "7" checks the friend row with id "7".
                if (mDatas != null && adapterAddMembers != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        for (int k = 0; k < adapterAddMembers.getmDatas().size(); k++) {
                            if (String.valueOf(mDatas.get(i).getId()).equals(String.valueOf(adapterAddMembers.getmDatas().get(k).getId()))) {
                                adapterAddMembers.getmDatas().get(k).setIscheck(mDatas.get(i).ischeck());
                            }
                        }
                    }
                }
                if (adapterAddMembers != null) {
                    adapterAddMembers.notifyDataSetChanged();
                }
                break;
            case R.id.search:
                // Search focuses the input, shows the search layout in place of the normal one and
                // opens the keyboard, keeping the InputMethodManager for the cancel branch.
                InputEditText.setFocusable(true);
                InputEditText.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);
                showLayout.setVisibility(View.GONE);
                //打开软键盘
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }
}
