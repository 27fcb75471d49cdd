/*
 * Shows a paged list of a topic's newest posts and opens the posting screen for that topic. The
 * topic id comes from the fragment arguments. loadData requests the first page, and
 * pull-to-refresh and load-more rebuild the shared request parameters and post to the same
 * address. Load-more also sends the publish date of the last post received, which loadNetResult
 * records from each non-empty reply along with the topic id. clearcode and currentPage carry state
 * from a request to its reply: refresh sets clearcode to 1 and the page to 1, while load-more sets
 * clearcode to 0 and advances the page.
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
 * 功能描述：最新发表
 */

public class Fragment_Topic_Latest extends BaseFragment implements View.OnClickListener {
    private View view;
    private String conversationId = "";//话题ID
    private Bundle bundle;
    private XRecyclerView mRecyclerView;
    private TopicHotAdapter topicHotAdapter;
    /**
     * Handed to the adapter with each reply: 1 after a refresh, 0 after a load-more. It must be
     * set before the matching request, because loadNetResult reads it when the reply arrives.
     */
    private int clearcode = 0;
    private LinearLayoutManager manager;
    /**
     * One-based page number; refresh resets it to 1 and each load-more adds 1 before sending, so
     * after three load-mores it is 4.
     */
    private int currentPage = 1;
    /**
     * Taken from the last item of the most recent non-empty reply, so a page of 8 posts stores the
     * 8th post's date. Only load-more sends it, as "time", and it is null until a first page
     * arrives.
     */
    private String forumTopicPubdate;//已加载的最后一条的发布时间

    private ImageView top_release;//发布
    /**
     * Set from the reply's conversation id and passed to the posting screen; it stays null until a
     * non-empty page has arrived.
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
        // Without arguments the id keeps its empty default, and no request is sent from any path.
        // In this class the adapter's topic id is set only from replies.
        if (bundle != null) {
            conversationId = bundle.getString("conversationId");
        }

        top_release = (ImageView) view.findViewById(R.id.top_release);
        top_release.setOnClickListener(this);

        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView_topic_hot);
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        topicHotAdapter = new TopicHotAdapter(getActivity());
        mRecyclerView.setAdapter(topicHotAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Posted with zero delay, so the work runs on a later pass of the handler's
                // message loop rather than inside the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Tools.isNetworkConnected(getActivity())) {
                            if (!conversationId.equals("")) {
                                // The counters are reset only when a topic id is present;
                                // otherwise a toast is shown and the page and clearcode stay as
                                // they were.
                                clearcode = 1;
                                currentPage = 1;
                                params.clear();
                                params.put("conversationId", conversationId);
                                params.put("currentPage", String.valueOf(currentPage));
                                params.put("pageSize", "8");
                                requestNetPost(Urls.PostTopiDetailsForDate, params, "PostTopiDetailsForDate", false, false);
                            } else {
                                ToastUtil.show(getActivity(), "无法获取指定内容");
                            }
                        } else {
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
                                // The page is raised before the request is sent, whatever the
                                // reply later holds.
                                currentPage++;
                                params.clear();
                                params.put("conversationId", conversationId);
                                // The last received post's date goes along with the page number;
                                // the first load and refresh leave it out.
                                params.put("time", forumTopicPubdate);
                                params.put("currentPage", String.valueOf(currentPage));
                                params.put("pageSize", "8");
                                requestNetPost(Urls.PostTopiDetailsForDate, params, "PostTopiDetailsForDate", false, false);
                            }
                        } else {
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
        // The first page uses the current page value, 1 on a fresh fragment; every request path
        // here uses a page size of 8.
        if (!conversationId.equals("")) {
            params.clear();
            params.put("conversationId", conversationId);
            params.put("currentPage", String.valueOf(currentPage));
            params.put("pageSize", "8");
            requestNetPost(Urls.PostTopiDetailsForDate, params, "PostTopiDetailsForDate", false, false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // The tag given to requestNetPost selects the branch; any other tag is handled only by the
        // superclass call above.
        switch (tag) {
            case "PostTopiDetailsForDate"://最新发表话题详情
                // Both indicators are stopped because this one handler serves the first load,
                // refresh and load-more alike.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                TopicDetailsBean latest = gson.fromJson(result, TopicDetailsBean.class);
                // An empty list marks the end of the data: the list shows no-more, and the stored
                // date, PostingID and adapter contents keep their last values.
                if (latest.getData().getList().size() != 0) {
                    PostingID = latest.getData().getConversation().getId() + "";     //当前话题ID
                    topicHotAdapter.setConversationId(PostingID);
                    // The date is read from the final element of this page before the list goes to
                    // the adapter, so with 8 posts it comes from index 7.
                    forumTopicPubdate = latest.getData().getList().get(latest.getData().getList().size() - 1).getForumTopicPubdate();
                    topicHotAdapter.setDatass(latest.getData().getList(), clearcode);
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
