/*
 * Shows the signed-in user's system notifications in a pull-to-refresh list and lets the user
 * accept or refuse each one. init reads id and token from SPUtils, and initView wires the list so
 * that its refresh and load-more callbacks call getData and getLoadMoreData; initData then starts
 * the first refresh. Each request goes through requestNetPost with a tag, and loadNetResult
 * switches on that tag to parse the reply. Before bindAdapter hands a page to the adapter,
 * loadNetResult updates list or loadMorelist, the paging cursor in time and beforeTime, and code.
 * A FirstEvent from EventBus with msg "clear" posts cleanAll, and the registration is undone in
 * onDestroy.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.SystemNotificationAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.Noticebean;
import com.meldalin.bean.NotificationListBean;
import com.meldalin.bean.PublicBean;
import com.meldalin.ui.PopSystemNotification;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 系统通知
 */
public class SystemNotification extends BaseActivity {


    /**
     * Both fields are filled by ButterKnife.bind in initView through the companion ViewBinder, and
     * nulled again by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.go)
    ImageView go;

    private XRecyclerView mRecyclerView;

    private LinearLayout isNullData;
    /**
     * id and token are sent with every request; time and beforeTime are the load-more cursor,
     * taken from the last page received.
     */
    private String id;
    private String time;
    private String beforeTime;
    private String token;

    /**
     * list holds the first page and loadMorelist only the latest extra page; each is cleared when
     * its own reply arrives, and code records which one bindAdapter passes on.
     */
    private List<NotificationListBean.DataBean.ResultListBean> list ;
    private List<NotificationListBean.DataBean.ResultListBean> loadMorelist ;

    private SystemNotificationAdapter adapter;

    private PopSystemNotification popSystemNotification;
    /**
     * Set to 1 by a notificationList reply and to 0 by a getMoreInfo reply; bindAdapter uses it to
     * pick the list and passes the same value to setmData.
     */
    private int code = 1;
    /**
     * Position of the item last accepted or refused; each applyPass or applyNoPass reply reads the
     * position carried in its own tag.
     */
    private int pos;

    @Override
    public void init() {
        super.init();
        // Both default to an empty string, which getData and getLoadMoreData treat as signed out
        // and answer with the login dialog instead of a request.
        id = (String) SPUtils.get(SystemNotification.this,"id","");
        token = (String) SPUtils.get(SystemNotification.this,"token","");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive FirstEvent; onDestroy unregisters the
        // activity.
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "系统通知");

        // Created only once, so the go button always opens the same popup instance.
        if (popSystemNotification == null) {
            popSystemNotification = new PopSystemNotification(this);
        }

        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        isNullData = (LinearLayout) findViewById(R.id.isNullData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22); //设置下拉刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(7); //设置上拉加载样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(true); //　允许加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms before asking for the first page; both indicators are also stopped
                // here, and the notificationList reply stops them again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();

                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms, then requests the page after the stored cursor; the getMoreInfo
                // reply stops the load-more indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLoadMoreData();
                    }
                }, 1000);
            }
        });

        // Created here, before initData triggers the first refresh, so loadNetResult can clear and
        // fill the lists.
        if (list == null){
            list = new ArrayList<>();
        }
        if (loadMorelist == null){
            loadMorelist = new ArrayList<>();
        }


    }

    /**
     * Only a FirstEvent whose msg is exactly "clear" asks the server to remove every notification;
     * other messages and a null msg are ignored. The reply comes back under the cleanAll tag.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent firstEvent) {
        String msg = firstEvent.getMsg();
        if (msg != null && msg.equals("clear")) {
            params.clear();
            params.put("id", id);
            params.put("token", token);
            requestNetPost("https://app.notice.example/wapstage/appNotification/cleanAll.do", params, "cleanAll",
                    false, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        // Accept and refuse requests carry the item position after a colon. For example,
        // "applyPass:3" gives replyPos 3 and tag "applyPass", so each reply updates its own row
        // even if pos has changed since. Other tags keep pos.
        int replyPos = pos;
        if (tag.startsWith("applyPass:") || tag.startsWith("applyNoPass:")) {
            replyPos = Integer.parseInt(tag.substring(tag.indexOf(':') + 1));
            tag = tag.substring(0, tag.indexOf(':'));
        }
        switch (tag) {

            case "notificationList":
                try {
                    // Clearing first makes a refresh replace the shown page instead of growing it.
                    list.clear();
                    code = 1;
                    NotificationListBean bean = gson.fromJson(result, NotificationListBean.class);
                    // A null bean, as Gson returns for an empty body, shows the empty view;
                    // otherwise the list stays visible until the extension check below.
                    if (bean == null) {
                        isNullData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }else {
                        isNullData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (bean != null) {
                        // Extension 11 opens the login dialog and 1 fills the list; any other
                        // value leaves the views as set above.
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(SystemNotification.this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            if (bean.getData().getResultList().size() >= 1) {
                                isNullData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);

                                for (int i = 0; i < bean.getData().getResultList().size(); i++) {
                                    list.add(bean.getData().getResultList().get(i));
                                }
                                if (bean.getData().getResultList().size() != 0) {
                                    // The last item's time and the reply's beforeTime become the
                                    // cursor that getLoadMoreData sends. For example, a page whose
                                    // final item has time 1700 makes the next load-more send
                                    // time=1700.
                                    NotificationListBean.DataBean.ResultListBean dataBean = bean.getData().getResultList().get(bean.getData().getResultList().size() - 1);
                                    time = String.valueOf(dataBean.getTime());
                                    beforeTime = String.valueOf(bean.getData().getBeforeTime());
                                }
                                bindAdapter();
                            } else {
                                isNullData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        }
                    }
                    // Both indicators are stopped for every reply that parses, whatever its
                    // extension.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();

                } catch (JsonSyntaxException e) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    e.printStackTrace();
                    // Malformed JSON still stops the indicators and shows the generic sysMessage
                    // toast.
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }

                break;
            case "getMoreInfo":
                try {
                    loadMorelist.clear();
                    // Code 0 makes bindAdapter pass this batch to the adapter rather than list.
                    code = 0;
                    NotificationListBean bean = gson.fromJson(result, NotificationListBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(SystemNotification.this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            for (int i = 0; i < bean.getData().getResultList().size(); i++) {
                                loadMorelist.add(bean.getData().getResultList().get(i));
                            }
                            // An empty batch leaves time and beforeTime unchanged, so the next
                            // load-more sends the same cursor again.
                            if (bean.getData().getResultList().size() != 0) {
                                NotificationListBean.DataBean.ResultListBean dataBean = bean.getData().getResultList().get(bean.getData().getResultList().size() - 1);
                                time = String.valueOf(dataBean.getTime());
                                beforeTime = String.valueOf(bean.getData().getBeforeTime());
                            }
                            bindAdapter();
                        }
                    }
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();

                } catch (JsonSyntaxException e) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "cleanAll":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(SystemNotification.this);
                        } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, String.valueOf(publicBean.getMessage()),Toast.LENGTH_LONG );
                            // Only visibility changes here; list and the adapter data keep their
                            // items until a later refresh replaces them.
                            isNullData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "applyPass":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, String.valueOf(publicBean.getMessage()),Toast.LENGTH_SHORT );
                            // Marks the row at replyPos with status 2 and redraws it; a reply
                            // whose extension is not 1 changes nothing and shows no toast.
                            adapter.getmData().get(replyPos).setBusinessStatus(2);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "applyNoPass":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, String.valueOf(publicBean.getMessage()),Toast.LENGTH_SHORT );
                            // Same as the accept branch, but the row gets status 3.
                            adapter.getmData().get(replyPos).setBusinessStatus(3);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void getData(){
        // Both id and token must be non-empty; otherwise no request is sent and the login dialog
        // opens instead.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            // params is reused by every request in this class, so clearing it drops keys such as
            // time, beforeTime or messageId left over from an earlier call.
            params.clear();
            params.put("id", id);
            params.put("token", token);
            requestNetPost("https://app.notice.example/wapstage/appNotification/notificationList.do", params,
                    "notificationList", false, false);
        } else {
            DialogUtils.showDialogToLogin(SystemNotification.this);

        }
    }

    private void getLoadMoreData(){
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            params.clear();
            params.put("id", id);
            params.put("token", token);
            // time and beforeTime stay null until a page with at least one item has arrived.
            params.put("time", time);
            params.put("beforeTime", beforeTime);
            requestNetPost("https://app.notice.example/wapstage/appNotification/getMoreInfo.do", params,
                    "getMoreInfo", false, false);
        } else {
            DialogUtils.showDialogToLogin(SystemNotification.this);

        }
    }
    /**
     * Creates the adapter on the first page and hands it the page (page 1 replaces, load-more
     * appends). Accept posts applyPass and refuse posts applyNoPass. Both send the clicked item's id as
     * messageId and remember its position in pos.
     */
    private void bindAdapter() {
        // The adapter and its OnhuifuItemClickListener, whose body is empty, are set up only on
        // the first call.
        if (adapter == null) {
            adapter = new SystemNotificationAdapter(this);
            adapter.setOnhuifuItemClickListener(new SystemNotificationAdapter.OnhuifuItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
        // Passes a new ArrayList, so later clears of list or loadMorelist leave this list
        // unchanged.
        adapter.setmData(new ArrayList<Noticebean.DataBean>(code == 1 ? list : loadMorelist), code);
        adapter.notifyDataSetChanged();
        // Reassigned on every bindAdapter call, replacing the previous listener. The position goes
        // into the tag so that loadNetResult updates the clicked row.
        adapter.setOnItemClickListener(new SystemNotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pos = position;
                // The id is read from the adapter's current data at the clicked position, so it
                // matches the row that was tapped.
                String messageId = String.valueOf(adapter.getmData().get(position).getId());
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("messageId",messageId);
                requestNetPost("https://app.notice.example/wapstage/discover/group/applyPass.do", params,
                        "applyPass:" + position, false, false);
            }
        });
        adapter.setOnItemRefusedClickListener(new SystemNotificationAdapter.OnItemRefusedClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pos = position;
                // Same lookup as the accept listener; only the endpoint and tag prefix differ.
                String messageId = String.valueOf(adapter.getmData().get(position).getId());
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("messageId",messageId);
                requestNetPost("https://app.notice.example/wapstage/discover/group/applyNoPass.do", params,
                        "applyNoPass:" + position, false, false);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Triggers the XRecyclerView refresh, whose onRefresh listener from initView fetches the
        // first page. This relies on initView having already set mRecyclerView.
        mRecyclerView.refresh();
    }

    @Override
    public void initListener() {
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup at the bottom centre, using the article_details_main view of
                // this layout as its parent.
                popSystemNotification.showAtLocation((View) findViewById(R.id.article_details_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_system_notification;
    }



    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes the screen after the base class handles the back press.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the ButterKnife binding made in initView, so no
        // further events reach the finished activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
