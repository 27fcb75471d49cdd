/*
 * Shows a paged list of a topic's hottest posts and opens the posting screen for that topic.
 * initView reads the topic id from the fragment arguments and sets up the list. loadData asks for
 * the first page, and pull-to-refresh and load-more rebuild the shared request parameters and post
 * the same request. loadNetResult parses each reply into the adapter. The fields clearcode and
 * currenPage carry state from a request to its reply: refresh sets clearcode to 1 and the page
 * back to 1, while load-more sets clearcode to 0 and advances the page; the reply also supplies
 * the topic id used by the posting button.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldalin.R;
import com.meldalin.activity.Contribute;
import com.meldalin.adapter.TopicHotAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.TopicDetailsBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：热门
 */

public class Fragment_Topic_Hot extends BaseFragment implements View.OnClickListener {
    private View view;
    private String conversationId = "";//话题ID
    private Bundle bundle;
    private XRecyclerView mRecyclerView;
    private TopicHotAdapter topicHotAdapter;
    /**
     * Passed to the adapter with each reply: 1 after a refresh, 0 after a load-more. It is read
     * only in loadNetResult, so it must be set before the matching request is sent.
     */
    private int clearcode = 0;
    private LinearLayoutManager manager;
    /**
     * One-based page number sent as currentPage. Refresh resets it to 1 and each load-more adds 1
     * before sending, so after two load-mores it is 3.
     */
    private int currenPage = 1;
    private ImageView release;
    /**
     * Filled from the reply's conversation id, not from the arguments; it stays null until a
     * non-empty page has arrived, and onClick passes it on as it is.
     */
    private String PostingID;//当前话题ID

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field, so a later call returns the same view instead of
        // inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_topic_hot_list, null);
        }
        return view;
    }


    @Override
    public void initView(View view) {
        bundle = getArguments();
        release = (ImageView) view.findViewById(R.id.top_release);
        release.setOnClickListener(this);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView_topic_hot);
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        topicHotAdapter = new TopicHotAdapter(getActivity());
        mRecyclerView.setAdapter(topicHotAdapter);
        // Without arguments conversationId keeps its empty default, so loadData and both list
        // callbacks send no request. The adapter first gets its id from the "ht_id" key, and later
        // from each reply.
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
            topicHotAdapter.setConversationId(bundle.getString("ht_id"));
        }
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Posted with zero delay, so the work runs on a later pass of the handler's
                // message loop rather than inside the callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Tools.isNetworkConnected(getActivity())) {
                            clearcode = 1;
                            currenPage = 1;
                            if (!conversationId.equals("")) {
                                params.clear();
                                params.put("conversationId", conversationId);
                                params.put("pageSize", "8");
                                params.put("currentPage", String.valueOf(currenPage));
                                requestNetPost(Urls.PostTopDetailsHottest, params, "PostTopDetailsHottest", false, false);
                            } else {
                                ToastUtil.show(getActivity(), "无法获取指定内容");
                            }
                        } else {
                            // No request goes out on this path, so the refresh indicator is
                            // stopped here because no reply will arrive to stop it.
                            mRecyclerView.refreshComplete();
                            ToastUtil.show(getActivity(), "网络不可用");
                        }
                    }
                }, 0);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Tools.isNetworkConnected(getActivity())) {
                            if (!conversationId.equals("")) {
                                clearcode = 0;
                                // The page is raised before the request is sent, whether or not
                                // the reply turns out to hold any posts.
                                currenPage++;
                                params.clear();
                                params.put("conversationId", conversationId);
                                params.put("pageSize", "8");
                                params.put("currentPage", String.valueOf(currenPage));
                                requestNetPost(Urls.PostTopDetailsHottest, params, "PostTopDetailsHottest", false, false);
                            } else {
                                // With no topic id no request is sent, so the load-more indicator
                                // is ended here instead of in loadNetResult.
                                mRecyclerView.loadMoreComplete();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                            ToastUtil.show(getActivity(), "网络不可用");
                        }
                    }
                }, 0);
            }
        });
    }


    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // The first page uses whatever currenPage holds, which is 1 on a fresh fragment; every
        // request path here uses a page size of 8.
        if (!conversationId.equals("")) {
            params.clear();
            params.put("conversationId", conversationId);
            params.put("pageSize", "8");
            params.put("currentPage", String.valueOf(currenPage));
            requestNetPost(Urls.PostTopDetailsHottest, params, "PostTopDetailsHottest", false, false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // The tag given to requestNetPost selects the branch; any other tag is handled only by the
        // superclass call above.
        switch (tag) {
            case "PostTopDetailsHottest"://热门话题详情
                // Both indicators are stopped because this one handler serves the first load,
                // refresh and load-more alike.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                TopicDetailsBean hottest = gson.fromJson(result, TopicDetailsBean.class);
                // An empty list marks the end of the data: the list shows no-more, and the adapter
                // contents and PostingID keep their last values.
                if (hottest.getData().getList().size() != 0) {
                    topicHotAdapter.setDatass(hottest.getData().getList(), clearcode);
                    topicHotAdapter.setConversationId(hottest.getData().getConversation().getId() + "");
                    PostingID = hottest.getData().getConversation().getId() + "";
                    topicHotAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onClick(View v) {
        // Opens the posting screen with a source marker and the topic id taken from the last
        // non-empty reply.
        switch (v.getId()) {
            case R.id.top_release:
                Bundle bundles = new Bundle();
                bundles.putString("communtiy", "communtiy");//从话题过来
                bundles.putString("conversationId", PostingID);//将话题ID传过去
                ActivityUtils.jumpToActivity(getActivity(), Contribute.class, bundles);
                break;
        }
    }
}
