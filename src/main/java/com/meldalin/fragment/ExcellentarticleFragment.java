/*
 * Shows a pull-to-refresh list of essence topics fetched from findEssenceTopicList.do, with a step
 * that can mix ads into it. A refresh or loadData asks for the first page under the tag
 * "Excellentarticle". Scrolling to the end asks for more under "LoadMorefindTopicList", using the
 * last item's publish date as the cursor. loadNetResult parses each reply into dataList, sets code
 * to 1 for a reset or 0 for an append, and calls bindAdapter, which builds the display list with
 * setDataCur and hands it to ExcellentAdapter. onResume reloads the user id given to the adapter,
 * and onStop reports the time since initView to MobclickAgent.
 */
package com.meldalin.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.Contribute;
import com.meldalin.activity.PostDetails;
import com.meldalin.adapter.ExcellentAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.AdListForCommunity;
import com.meldalin.bean.ExcellentarticleBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.TimeUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExcellentarticleFragment extends BaseFragment implements View.OnClickListener {


    private View view;
    private XRecyclerView mRecyclerView;
    /**
     * Display list last handed to the adapter; after setDataCur it is either dataList itself (no
     * ads) or the merged list field.
     */
    List data = new ArrayList();
    private ExcellentAdapter adapterCommunity;
    /**
     * Page counter: reset to 2 by every first-page reply, incremented after each load-more request
     * and stepped back when that page is empty or fails to parse; the request itself uses the time
     * cursor, not this value.
     */
    private int currentPage = 2;
    private List<ExcellentarticleBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Number of ads inserted into list so far; setDataCur subtracts it from list.size() to find
     * how many feed items are already merged, and uses it to rotate through the ads.
     */
    int index_group = 0;
    /**
     * Merged feed-plus-ad list built by setDataCur, which only ever appends to it.
     */
    private List list = new ArrayList();
    private ZLoadingView z_loading;
    private LinearLayout ll_loading;
    /*
       code =0 ,表示加载更多
      code =1 ，表示第一次进入或者刷新
     */
    private int code = 0;
    private String id;
    private String token;//用户token值
    private String time;
    private String strTop1, strTop2, strTop3;//置顶帖的topicId
    private int isCheck = 2;
    private ImageView release;//发布
    private int pull = 1;
    /**
     * Ads to interleave; created empty in initView, and while empty setDataCur returns the feed
     * unchanged.
     */
    private List<AdListForCommunity.DataBean> adlist;
    private long beginTime, endTime;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.homepage_community, null);
        }

        return view;
    }

    @Override
    public void initView(View view) {
        // Start of the span that onStop reports.
        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());

        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        z_loading = (ZLoadingView)view.findViewById(R.id.z_loading);
        adlist = new ArrayList<>();

        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        release = (ImageView) view.findViewById(R.id.release);
        release.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Posted with zero delay so the work runs on a later pass of the main thread's
                // message loop rather than inside the XRecyclerView callback; the refetch only
                // happens while isCheck is 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull = 1;
                        if (isCheck == 2) {
                            getDate_0();
                        }
                    }
                }, 0);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull = 0;
                        // params is shared between requests, so it is cleared first. This needs at
                        // least one loaded item, since the cursor is the publish date of the last
                        // entry in dataList.
                        params.clear();
                        params.put("time", dataList.get(dataList.size() - 1).getForumTopicPubdate());
                        requestNetPost("http://topic.community.example/wap/common/topic/findEssenceTopicList.do", params, "LoadMorefindTopicList", false, true);
                        LogUtils.e("currentPage", currentPage + "");
                        // Incremented after the request is posted; loadNetResult decrements it
                        // again if the page comes back empty or malformed.
                        currentPage++;
                    }
                }, 0);
            }
        });

    }

    @Override
    public void loadData() {
        // refresh() shows the header and runs onRefresh, while the direct request below asks for
        // the list with no parameters under the same reset tag, so whichever reply arrives last
        // fills the list.
        mRecyclerView.refresh();
        requestNetPost("http://topic.community.example/wap/common/topic/findEssenceTopicList.do", null, "Excellentarticle", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "Excellentarticle":
                try {
                    // A first-page reply replaces everything: both lists are emptied, code
                    // switches to reset mode and the page counter returns to 2 before parsing.
                    dataList.clear();
                    data.clear();
                    code = 1;
                    currentPage = 2;
                    ExcellentarticleBean excellentarticleBean = gson.fromJson(result, ExcellentarticleBean.class);
                    if (excellentarticleBean.getData() != null) {
                        for (int i = 0; i < excellentarticleBean.getData().getList().size(); i++) {
                            dataList.add(excellentarticleBean.getData().getList().get(i));
                        }
                        // time is only recorded with at least two items; with a single item it
                        // keeps its previous value.
                        if ((dataList.size() - 1) > 0) {
                            time = dataList.get(dataList.size() - 1).getForumTopicPubdate() + "";
                        }
                    }
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    bindAdapter();
                } catch (JsonSyntaxException e) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    e.printStackTrace();
                    // On a parse failure the lists stay emptied, bindAdapter is not called and
                    // only the generic sysMessage toast is shown.
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;

            case "LoadMorefindTopicList":
                try {
                    code = 0;
                    ExcellentarticleBean excellentarticleBean = gson.fromJson(result, ExcellentarticleBean.class);
                    if (excellentarticleBean.getData() != null && excellentarticleBean.getData().getList().size() > 0) {
                        for (int i = 0; i < excellentarticleBean.getData().getList().size(); i++) {
                            dataList.add(excellentarticleBean.getData().getList().get(i));
                        }
                    } else {
                        // Undo the increment done in onLoadMore, since no page was added.
                        currentPage--;
                    }
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    bindAdapter();
                } catch (JsonSyntaxException e) {
                    currentPage--;
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;
        }

    }

    //将信息流数据与广告数据合并
    private List setDataCur(List list1, List list2) {
        // tem is the ad spacing: 8 when more than five ads exist, otherwise 12. An ad follows feed
        // index i whenever (i - 1) % tem == 0, that is after items 1, 1 + tem, 1 + 2*tem and so
        // on. For i = 0, (0 - 1) % tem is -1 in Java, so no ad comes first. Ads are taken
        // round-robin by index_group % list2.size().
        int tem;
        if (adlist.size() == 0) {//如果广告为0就直接返回原来的数据
            return list1;
        } else if (adlist.size() > 5) {//如果广告大于5就每8条插入一条
            tem = 8;
        } else {
            tem = 12;
        }

        if (code == 0) {//如果是加载更多
            // list holds index_group ads plus all earlier feed items, so list.size() - index_group
            // is the first new feed index. Example with tem 12: a first page of 8 items adds an ad
            // after index 1, giving size 9 and index_group 1. A second page growing dataList to 16
            // then starts at 9 - 1 = 8 and inserts the next ad after index 13.
            for (int i = list.size() - index_group; i < list1.size(); i++) {
                list.add(list1.get(i));
                if ((i - 1) % tem == 0) {
                    list.add(list2.get(index_group % list2.size()));
                    index_group++;
                }
            }
        } else {//如果是刷新或者第一次进入
            // Reset mode restarts the ad rotation and walks the whole feed from index 0.
            index_group = 0;
            for (int i = 0; i < list1.size(); i++) {
                list.add(list1.get(i));
                if ((i - 1) % tem == 0) {
                    list.add(list2.get(index_group % list2.size()));
                    index_group++;
                }
            }
        }

        return list;
    }

    private void bindAdapter() {

        // The adapter is created once with the current user id and attached; later replies only
        // swap its data and notify it, with code telling it whether the list was reset or
        // appended.
        if (adapterCommunity == null) {
            adapterCommunity = new ExcellentAdapter(getActivity(), id);
            data = setDataCur(dataList, adlist);
            adapterCommunity.setDatas(data, code);
            mRecyclerView.setAdapter(adapterCommunity);
        } else {
            if (code == 0) {
                data = setDataCur(dataList, adlist);
                adapterCommunity.setDatas(data, code);
                adapterCommunity.notifyDataSetChanged();
            } else {
                data = setDataCur(dataList, adlist);
                adapterCommunity.setDatas(data, code);
                adapterCommunity.notifyDataSetChanged();
            }

        }
        // The dialogUtils dialog is dismissed only once something is displayed, while the inline
        // loading layout is hidden on every bind.
        if(adapterCommunity.getItemCount()>0){
            dialogUtils.dismiss();
        }
        ll_loading.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        release.setOnClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, with empty-string defaults; id reaches the adapter when it is first
        // created.
        id = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
    }

    private void getDate_0() {
        // Manual first-page request for page 1 of 8 items, answered under the same reset tag as
        // loadData.
        params.clear();
        params.put("currentPage", "1");
        params.put("pageSize", "8");
        requestNetPost("http://topic.community.example/wap/common/topic/findEssenceTopicList.do", params, "Excellentarticle", false, false);
    }


    @Override
    public void onClick(View v) {
        pull = 1;
        switch (v.getId()) {
            // Each pinned-topic view opens PostDetails with its stored topicId.
            case R.id.stick_top1_content:
                justActivity(strTop1);
                break;

            case R.id.stick_top2_content:
                justActivity(strTop2);
                break;

            case R.id.stick_top3_content:
                justActivity(strTop3);
                break;

            case R.id.release:
                Bundle bundle = new Bundle();
                bundle.putString("communtiy", "communtiy");
                ActivityUtils.jumpToActivity(getActivity(), Contribute.class, bundle);
                break;
        }
    }

    private void justActivity(String top) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", top);
        ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Elapsed TimeUtils value since initView, narrowed to int for the Umeng event value.
        endTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());
        long duringTime = endTime - beginTime;

        MobclickAgent.onEventValue((Activity) mContext, "Enterselect_listpage", null, (int) duringTime);
    }
}
