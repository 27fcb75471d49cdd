/*
 * Lists a circle's administrators and lets the user remove one or open the screen for adding one.
 * Each onResume checks the stored token: if it is empty, a login dialog is shown; otherwise the
 * group detail is requested under "circleDetail". The reply's admin map is turned into adminlist,
 * which feeds the adapter and the "(n/5)" label, and the add row is hidden once there are 5
 * admins. A "setManage" event from EventBus opens a confirmation dialog, and confirming posts
 * "removeAdmin". A successful removal calls getData again. EventBus registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.meldalin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.CircleSettingManageAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CircleDetail;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.utils.ActivityUtils;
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

/**
 * 描述 : 圈子设置管理员
 */
public class CircleSettingManage extends BaseActivity {
    Toolbar toolBar;
    TextView manageNumber;
    LinearLayout manageItem;
    /**
     * Found by findViewById in initView, not by the view binder.
     */
    XRecyclerView mRecyclerView;
    private String id = null;
    private String token = null;
    private String groupId = null;
    private String identity = null;
    private List<CircleDetail.DataBean.MembersBean> datas;
    private Map ownerMap;
    private Map adminMap;
    private Map ordinaryMap;
    private CircleSettingManageAdapter adapter;
    private List<Map<String, Object>> adminlist;
    /**
     * Holds the groupId handed to CircleAddManage. It stays null until getData runs for the first
     * time.
     */
    private Bundle bundle;


    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // This local Bundle holds the launch extras and is separate from the bundle field that
        // getData fills.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key becomes the text "null" through String.valueOf.
            groupId = String.valueOf(bundle.get("groupId"));
            identity = String.valueOf(bundle.get("identity"));

        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registering here means FirstEvent posts can arrive as soon as the views exist. onDestroy
        // undoes this.
        EventBus.getDefault().register(this);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both off, so the list changes only when getData runs.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Runs again each time the activity comes back to the front, so the list is reloaded after
     * returning from CircleAddManage.
     */
    @Override
    protected void onResume() {
        super.onResume();
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(CircleSettingManage.this);
        } else {
            getData();
        }
    }

    /**
     * Posts the detail request and rebuilds the bundle used by the add-admin row. The reply is
     * handled under "circleDetail" in loadNetResult.
     */
    private void getData() {
        params.clear();
        params.put("token", token);
        params.put("id", id);
        params.put("groupId", groupId);
        requestNetPost("https://api.circlehub.example/wapstage/discover/group/detail.do", params, "circleDetail", false, false);
        bundle = new Bundle();
        bundle.putString("groupId", groupId);
    }


    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (!TextUtils.isEmpty(msg)) {
            switch (msg) {
                case "setManage":
                    // arg2 of the event carries the id of the admin to remove. It is final so the
                    // dialog's listener can capture it.
                    final String adminId = event.getArg2();

                    DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the shared params map, which getData also fills, so it is
                            // cleared before the removal keys are added.
                            params.clear();
                            params.put("token", token);
                            params.put("id", id);
                            params.put("groupId", groupId);
                            params.put("adminId", adminId);
                            requestNetPost("https://api.circlehub.example/wapstage/discover/group/member/admin/remove.do", params, "removeAdmin", false, false);
                        }
                    });
                    final AlertDialog dialog1 = new AlertDialog.Builder(this)
                            .setMessage("是否取消管理员")
                            .setPositiveButton("确定", listener)
                            .setNegativeButton("取消",
                                    DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }))
                            .create();
                    // clearOnDetach takes the built dialog, so it can only be called after
                    // create() and before show().
                    listener.clearOnDetach(dialog1);
                    dialog1.show();
                    break;
            }

        }

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "circleDetail":
                try {
                    // Cleared before parsing, so datas holds only this reply's members even when a
                    // reload follows a removal.
                    datas.clear();
                    CircleDetail cd = gson.fromJson(result, CircleDetail.class);
                    if (String.valueOf(cd.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleSettingManage.this);
                    } else if (String.valueOf(cd.getExtension()).equals(String.valueOf(1))) {
                        // datas holds exactly one entry after this add, so the loop below sets
                        // adminMap to that entry's admin map.
                        datas.add(cd.getData().getMembers());
                        for (int i = 0; i < datas.size(); i++) {
                            adminMap = datas.get(i).getAdmin();
                        }
                        // adminlist comes from Tools.hasNext applied to adminMap, and its size is
                        // the admin count shown and checked below.
                        adminlist = Tools.hasNext(adminMap);
                        manageNumber.setText("(" + adminlist.size() + "/5)");
                        // The limit is 5. For example, 3 admins show "(3/5)" and keep the add row
                        // visible, while 5 admins show "(5/5)" and hide it.
                        if (adminlist.size() >= 5) {
                            manageItem.setVisibility(View.GONE);
                        } else {
                            manageItem.setVisibility(View.VISIBLE);
                        }
                        // The adapter is created on the first successful load. Later loads reuse
                        // it and only swap in the new list and notify it.
                        if (adapter == null) {
                            adapter = new CircleSettingManageAdapter(CircleSettingManage.this);
                            adapter.setDatas(adminlist);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(adminlist);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "removeAdmin":
                try {
                    PublicBean cd = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(cd.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleSettingManage.this);
                    } else if (String.valueOf(cd.getExtension()).equals(String.valueOf(1))) {
                        // On success the whole list is fetched again instead of removing the row
                        // locally.
                        getData();
                    } else if (String.valueOf(cd.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Creates datas and adminlist. They must exist before the first "circleDetail" reply, because
     * that handler calls datas.clear() straight away.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "设置管理员");
        adminlist = new ArrayList<>();
        datas = new ArrayList<>();
        adminMap = new HashMap();
        ordinaryMap = new HashMap();
        ownerMap = new HashMap();
    }

    @Override
    public void initListener() {
        manageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bundle holding groupId, which getData fills each time it runs.
                ActivityUtils.jumpToActivity(CircleSettingManage.this, CircleAddManage.class, bundle);
            }
        });
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Undoes the registration made in initView, so events are no longer delivered to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_circle_setting_manage;
    }
}
