/*
 * Shows a paged topic list in an XRecyclerView. initData posts the first request, pull-to-refresh
 * repeats it, and load-more posts again with the position of the last topic loaded. Replies come
 * back through loadNetResult by tag. Each non-empty page updates lastPosition and is passed to the
 * adapter together with clearcode, which is 1 after a refresh and 0 after a load-more. Time spent
 * on the screen is measured from initView to onDestroy and sent as an analytics event value.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.meldalin.R;
import com.meldalin.adapter.TopicsItemAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.TopicBean;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.TimeUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingView;

import okhttp3.Call;
import okhttp3.Response;

public class TopicsActivity extends BaseActivity {
    Toolbar toolBar;
    XRecyclerView topics_mRecyclerView;
    public Gson gson = new Gson();
    /**
     * The conversationPosition of the last loaded topic, sent as "posittion" on load-more. If the
     * last item has position 57, the next request sends posittion=57. It starts at 1 until the
     * first page arrives.
     */
    private int lastPosition = 1;
    /**
     * Set to 1 by refresh and to 0 by load-more just before each request, and passed to
     * adapter.setDatas with the page that comes back. The first request in initData runs with the
     * starting value 0.
     */
    private int clearcode = 0;
    private LinearLayoutManager manager;
    private TopicsItemAdapter adapter;
    private LinearLayout ll_loading;
    private ZLoadingView z_loading;
    /**
     * Both are taken from TimeUtils, in initView and in onDestroy; their difference becomes the
     * analytics value.
     */
    private long beginTime;
    private long endTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topics_list;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        topics_mRecyclerView = (XRecyclerView) findViewById(R.id.topics_mRecyclerView);

        adapter = new TopicsItemAdapter(TopicsActivity.this);

        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        z_loading = (ZLoadingView) findViewById(R.id.z_loading);

        // The loading overlay stays visible until a non-empty page arrives under the postTopicList
        // tag.
        ll_loading.setVisibility(View.VISIBLE);

        topics_mRecyclerView.setAdapter(adapter);
        manager = new LinearLayoutManager(TopicsActivity.this);
        topics_mRecyclerView.setLayoutManager(manager);
        /**
         * 22  下拉刷新样式
         * 7  上拉加载样式
         */
        topics_mRecyclerView.setRefreshProgressStyle(22);
        topics_mRecyclerView.setLoadingMoreProgressStyle(7);
        topics_mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        topics_mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // postDelayed with a delay of 0 runs the request on a later pass of the handler's
                // looper instead of inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Tools.isNetworkConnected(TopicsActivity.this)) {
                            // clearcode is set before the request, so the result handler passes 1
                            // along with the refreshed page.
                            clearcode = 1;
                            // Refresh sends no params and uses the same tag as the first load, so
                            // its reply takes the postTopicList branch.
                            requestNetPost("http://topic.carehub.example/wap/common/conversation/findConversationAction.do", null, "postTopicList", false, false);
                        } else {
                            ToastUtil.show(TopicsActivity.this, "网络不可用");
                        }
                    }
                }, 0);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Tools.isNetworkConnected(TopicsActivity.this)) {
                            clearcode = 0;
                            // params is shared with the base class, so it is cleared and only the
                            // posittion key is sent, spelled exactly as here.
                            params.clear();
                            params.put("posittion", String.valueOf(lastPosition));
                            requestNetPost("http://topic.carehub.example/wap/common/conversation/findConversationAction.do", params, "postTopicListloadmore", false, false);
                        } else {
                            ToastUtil.show(TopicsActivity.this, "网络不可用");
                        }
                    }
                }, 0);
            }
        });

        /*
          开始时间和结束时间用于统计事件
         */
        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "话题列表");

        // Runs without params and with clearcode still at 0.
        requestNetPost("http://topic.carehub.example/wap/common/conversation/findConversationAction.do", null, "postTopicList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "postTopicList":
                // Both completion calls run under either tag, so whichever spinner is showing is
                // stopped.
                topics_mRecyclerView.loadMoreComplete();
                topics_mRecyclerView.refreshComplete();
                LogUtils.i(TopicsActivity.this, "--Json", "" + result);
                TopicBean topicBeanList = gson.fromJson(result, TopicBean.class);

                if (topicBeanList.getData() == null) {
                    // A null or empty first page returns early, so the loading overlay stays
                    // visible and lastPosition keeps its old value.
                    return;
                }
                if (topicBeanList.getData().size() == 0) {
                    return;
                } else {
                    ll_loading.setVisibility(View.GONE);
                    z_loading.setVisibility(View.GONE);
                    // The cursor is taken from the final element of the list, so the order in
                    // which the server returns items decides where the next page starts.
                    lastPosition = topicBeanList.getData().get(topicBeanList.getData().size() - 1).getConversationPosition();
                    LogUtils.i(TopicsActivity.this, "--pageSize:", "" + lastPosition);
                    // The page is passed to the adapter together with the clearcode of the action
                    // that asked for it.
                    adapter.setDatas(topicBeanList.getData(), clearcode);
                    adapter.notifyDataSetChanged();
                }
                break;

            case "postTopicListloadmore":
                topics_mRecyclerView.loadMoreComplete();
                topics_mRecyclerView.refreshComplete();
                LogUtils.i(TopicsActivity.this, "--Json", "" + result);
                TopicBean topicBeanLoadmoreList = gson.fromJson(result, TopicBean.class);

                // A null page does not call setNoMore, so load-more can still be tried again
                // later.
                if (topicBeanLoadmoreList.getData() == null) {
                    return;
                }
                if (topicBeanLoadmoreList.getData().size() == 0) {
                    // An empty page stops further load-more calls and leaves lastPosition unchanged.
                    topics_mRecyclerView.setNoMore(true);
                } else {
                    lastPosition = topicBeanLoadmoreList.getData().get(topicBeanLoadmoreList.getData().size() - 1).getConversationPosition();
                    LogUtils.i(TopicsActivity.this, "--pageSize:", "" + lastPosition);
                    adapter.setDatas(topicBeanLoadmoreList.getData(), clearcode);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 返回
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Returning from the toolbar simply closes the list.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*
            上传进入话题列表页面的时长
         */
        endTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
        // The difference of the two timestamps is cast to int because onEventValue takes an int
        // value.
        long totalClickTime = endTime - beginTime;
        // Sends the time spent on the list under the Entertopic_listpage event id, with mContext
        // cast to Activity.
        MobclickAgent.onEventValue((Activity) mContext, "Entertopic_listpage", null, (int) totalClickTime);
    }


}
