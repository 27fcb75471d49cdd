/*
 * Lists a group's members in a four-column grid and lets the user search them by nickname and
 * remove one. onResume posts a detail request each time the screen comes back. loadNetResult fills
 * the grid adapter, then flattens the owner, admin and ordinary maps into dataAll in that order,
 * and the search box filters dataAll into tempList. A removal starts either from a "deletemembers"
 * EventBus event, after a confirm dialog, or from a tap on a search result. A successful removal
 * reloads the detail. The params map inherited from the base class is cleared and refilled before
 * every request.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.meldalin.adapter.CircleMemberManagerAdapter;
import com.meldalin.adapter.CircleMemberSearchAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CircleDetail;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.utils.DetachableClickListener;
import com.meldalin.utils.DialogUtils;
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

public class CircleMembersManage extends BaseActivity {
    Toolbar toolBar;
    TextView right;
    LinearLayout search;
    LinearLayout showLayout;
    RelativeLayout searchLayout;
    TextView cancel;
    EditText InputEditText;
    /**
     * Holds the members object from the latest detail response. It is cleared at the start of each
     * load and gets one entry back on success.
     */
    private List<CircleDetail.DataBean.MembersBean > datas;
    private XRecyclerView mRecyclerView;
    private XRecyclerView mmRecyclerView;

    /**
     * Search results: the entries of dataAll whose nickname contains the typed text. The search
     * adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Map<String, Object>> tempList;
    private CircleMemberSearchAdapter adapterCircleMemberSearch;

    private String groupId = null;
    private String identity;
    private String id;
    private String token;

    /**
     * Assigned when the search trigger is clicked and used by the cancel branch to hide the
     * keyboard.
     */
    InputMethodManager imm;

    private CircleMemberManagerAdapter adapterCircleMemberManager;
    /**
     * The owner, admin and ordinary maps from the latest response, before they are flattened into
     * the lists below.
     */
    private Map adminMap, ordinaryMap, ownerMap;
    /**
     * dataAll joins the three lists in owner, admin, ordinary order. The search filter scans it.
     */
    private List<Map<String, Object>> dataAll, ownerlist, adminlist, ordinarylist;

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = String.valueOf(extras.get("groupId"));
            identity = String.valueOf(extras.get("identity"));
        }
        // The stored id and token default to empty strings. Every request in this screen sends
        // both.
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. This is what lets onEventMainThread
        // receive deletemembers events.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "成员管理");
        right.setText("确定");
        adminMap = new HashMap();
        ordinaryMap = new HashMap();
        ownerMap = new HashMap();
        ownerlist = new ArrayList<>();
        adminlist = new ArrayList<>();
        ordinarylist = new ArrayList<>();
        datas = new ArrayList<>();
        dataAll = new ArrayList<>();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        // Four members per row. Pull-to-refresh and load-more are both switched off because the
        // whole list comes from one request.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        // A vertical list for search results. Its adapter is created on the first text change in
        // the search input.
        mmRecyclerView = (XRecyclerView) findViewById(R.id.mmRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mmRecyclerView.setLayoutManager(linearLayoutManager);
        mmRecyclerView.setPullRefreshEnabled(false);
        mmRecyclerView.setLoadingMoreEnabled(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from another screen.
        getData();
    }


    private void getData() {
        params.clear();
        params.put("token", token);
        params.put("id", id);
        params.put("groupId", groupId);
        // The response comes back to loadNetResult under the tag circleDetail.
        requestNetPost("https://app.circles.example/wapstage/discover/group/detail.do", params, "circleDetail", false, false);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String string = event.getCode();
        // Only events whose code is deletemembers are handled. arg2 carries the id of the member
        // to remove.
        if (!TextUtils.isEmpty(string)) {
            if (string.equals("deletemembers")) {


                event.getArg1();
                String arg2 = event.getArg2();
                // The positive button sends the removal request only after the user confirms. The
                // negative button just dismisses the dialog.
                DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定删除
                        params.clear();
                        params.put("token", token);
                        params.put("id", id);
                        params.put("groupId", groupId);
                        // arg2 is captured from the event, so the confirmed request targets the
                        // member that event named.
                        params.put("memberId", arg2);
                        requestNetPost("https://app.circles.example/wapstage/discover/group/member/remove.do", params, "remove", false, false);
                    }
                });
                DetachableClickListener listener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = new AlertDialog.Builder(this).setMessage("确定要将该用户从本群中移除？").
                        setPositiveButton("确定", listener).
                        setNegativeButton("取消", listener1)
                        .create();
                // Both listeners are tied to the dialog only after create(), because the dialog
                // must exist before it can be passed in.
                listener.clearOnDetach(dialog);
                listener1.clearOnDetach(dialog);
                dialog.show();
            }
        }

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Dispatches on the tag given to requestNetPost. For both tags, extension 11 opens the
        // login dialog and extension 1 is the success path. A body that Gson cannot parse is
        // logged and shown as the system-message toast.
        switch (tag) {
            case "circleDetail":

                try {
                    // Cleared before parsing, so any response outside the success branch leaves
                    // datas empty.
                    datas.clear();
                    com.meldalin.bean.CircleDetail bean = gson.fromJson(result, CircleDetail.class);
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        // Since datas was just cleared, it now holds exactly one entry: this
                        // response's members object.
                        datas.add(bean.getData().getMembers());
                        // The grid adapter is built on the first successful load, and later loads
                        // update it and call notifyDataSetChanged.
                        if (adapterCircleMemberManager == null) {
                            adapterCircleMemberManager = new CircleMemberManagerAdapter(this);
                            adapterCircleMemberManager.setDatas(datas);
                            adapterCircleMemberManager.setIdentity(identity);
                            adapterCircleMemberManager.setGroupId(groupId);
                            mRecyclerView.setAdapter(adapterCircleMemberManager);

                        } else {
                            adapterCircleMemberManager.setDatas(datas);
                            adapterCircleMemberManager.setIdentity(identity);
                            adapterCircleMemberManager.setGroupId(groupId);
                            adapterCircleMemberManager.notifyDataSetChanged();
                        }
                        // With a single entry in datas, the loop runs once, so the three maps come
                        // from the current response.
                        for (int i = 0; i < datas.size(); i++) {
                            adminMap = datas.get(i).getAdmin();
                            ordinaryMap = datas.get(i).getOrdinary();
                            ownerMap = datas.get(i).getOwner();

                        }
                        // dataAll is rebuilt in owner, admin, ordinary order. For example, one
                        // owner, two admins and five ordinary members give eight entries with the
                        // owner first.
                        ownerlist = Tools.hasNext(ownerMap);
                        adminlist = Tools.hasNext(adminMap);
                        ordinarylist = Tools.hasNext(ordinaryMap);
                        dataAll.clear();
                        dataAll.addAll(ownerlist);
                        dataAll.addAll(adminlist);
                        dataAll.addAll(ordinarylist);
                        // Once a search adapter exists, the current query is applied again so the
                        // results match the reloaded members, for example after a removal. An
                        // empty query leaves the results empty.
                        if (adapterCircleMemberSearch != null) {
                            CharSequence key = InputEditText.getText();
                            tempList.clear();
                            if (!TextUtils.isEmpty(key)) {
                                for (int j = 0; j < dataAll.size(); j++) {
                                    // A case-sensitive substring test on the nickname's text form.
                                    // For example, "an" matches "Diana" but not "ANNA", and a
                                    // missing nickname is tested as "null".
                                    if (String.valueOf(dataAll.get(j).get("nickname")).contains(key)) {
                                        tempList.add(dataAll.get(j));
                                    }
                                }
                            }
                            adapterCircleMemberSearch.setDatas(tempList);
                            adapterCircleMemberSearch.notifyDataSetChanged();
                        }

                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "remove":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(mContext, "删除成功", Toast.LENGTH_SHORT);
                        // Reloading the detail removes the member from the grid and, through the
                        // re-applied query, from the search results.
                        getData();
                    } else {
                        ToastUtils2.makeText(mContext, "删除失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void initListener() {

        // Created before the watcher, because the watcher and loadNetResult both fill this one
        // list.
        tempList = new ArrayList<>();
        InputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input clears the results instead of listing every member.
                if (!TextUtils.isEmpty(s)) {
                    tempList.clear();
                    for (int i = 0; i < dataAll.size(); i++) {
                        if (String.valueOf(dataAll.get(i).get("nickname")).contains(s)) {
                            tempList.add(dataAll.get(i));

                        }
                    }
                } else {
                    tempList.clear();
                }

                // The search adapter is built on the first text change with tempList itself. Later
                // changes only refill that list and notify the adapter.
                if (adapterCircleMemberSearch == null) {
                    adapterCircleMemberSearch = new CircleMemberSearchAdapter(CircleMembersManage.this, id);
                    adapterCircleMemberSearch.setDatas(tempList);
                    adapterCircleMemberSearch.setIdentity(identity);
                    adapterCircleMemberSearch.setGroupId(groupId);
                    mmRecyclerView.setAdapter(adapterCircleMemberSearch);
                    adapterCircleMemberSearch.setmOnItemClickListener(new CircleMemberSearchAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the id from the adapter's current data at the tapped position
                            // and sends the removal at once, without the confirm dialog used for
                            // deletemembers events.
                            String memberId = String.valueOf(adapterCircleMemberSearch.getDatas().get(position).get("id"));
                            //删除
                            params.clear();
                            params.put("token", token);
                            params.put("id", id);
                            params.put("groupId", groupId);
                            params.put("memberId", memberId);
                            requestNetPost("https://app.circles.example/wapstage/discover/group/member/remove.do", params, "remove", false, false);
                        }
                    });
                } else {
                    adapterCircleMemberSearch.setDatas(tempList);
                    adapterCircleMemberSearch.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Same result code and target as CircleManage's back action.
        Intent intent = new Intent(this, CircleInfo.class);
        setResult(7, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Stops event delivery so deletemembers events no longer reach this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_members_manage;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the search panel and the keyboard. The typed text and the current results stay
            // as they are.
            case R.id.cancel:
                searchLayout.setVisibility(View.GONE);

                imm.hideSoftInputFromWindow(InputEditText.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.search:
                // Focuses the input and shows the search panel. It then fetches the input method
                // service and toggles the soft keyboard.
                InputEditText.setFocusable(true);
                InputEditText.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);

                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //调用切换软键盘的函数
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }
}
