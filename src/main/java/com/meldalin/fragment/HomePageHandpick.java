/*
 * Shows a pull-to-refresh list of featured posts with ad entries mixed in. A refresh fetches the
 * first page, and that reply's branch then requests the ad list. Load more sends the publish time
 * of the last post so the server returns the next page. Every reply passes through loadNetResult,
 * which updates mDatas or adBean by tag and then rebuilds the mixed list with setDataCur for the
 * adapter. code, index_group and list carry state across these calls, so setDataCur's result
 * depends on which reply came last.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.Community;
import com.meldalin.adapter.HomePageHandpickAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.Banner_Bean;
import com.meldalin.bean.EssencePosted;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.RecyclerViewDivider;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageHandpick extends BaseFragment {

    private View view;
    private XRecyclerView mRecyclerView;
    private Community homePage;
    private EssencePosted essencePosted;
    private HomePageHandpickAdapter adapterHomePageHandpick;
    private List<EssencePosted.DataBean> mDatas;
    private List<Banner_Bean.DataBean.AdBean> adBean;
    private Banner_Bean banner;
    private int height;
    /**
     * Set to 1 by a first-page reply and to 0 by a load-more or banner reply. setDataCur uses it
     * to choose between restarting the ad cycle and appending.
     */
    private int code = 0;
    private String id;
    private String token;
    /**
     * Publish time of the last post loaded, sent as the load-more cursor; it stays null until a
     * first page with posts arrives.
     */
    private String time;
    /**
     * False until the first refresh, which is the only request that passes true as
     * requestNetPost's last argument.
     */
    private boolean isFirst;
    private List newdatas;
    /**
     * Mixed list of posts and ads built by setDataCur; once ads exist, it is the object handed to
     * the adapter.
     */
    private List list = new ArrayList();
    /**
     * Count of ads inserted so far. It picks the next ad in rotation, and list.size() minus this
     * count gives the number of posts already in list.
     */
    private int index_group = 0;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached in view, so a later call returns the same tree.
        if (view == null) {
            view = inflater.inflate(R.layout.homepage_handpick, null);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        newdatas = new ArrayList();
        mDatas = new ArrayList<>();
        adBean = new ArrayList<>();
        if (homePage == null) {
            homePage = new Community();
        }
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //加载样式和箭头图标
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL));


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Both branches request the first page without parameters under the
                        // 'loadposted' tag.
                        if (!isFirst) {
                            requestNetPost("http://topic.example/wap/common/essence/findEssenceList.do", null, "loadposted", false, true);
                            isFirst = true;
                        } else {
                            requestNetPost("http://topic.example/wap/common/essence/findEssenceList.do", null, "loadposted", false, false);
                        }

                    }
                }, 0);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // params is cleared so that only the time cursor is sent.
                        params.clear();
                        params.put("time", time);
                        requestNetPost("http://topic.example/wap/common/essence/findEssenceList.do", params, "LoadMoreloadposted", false, false);
                    }
                }, 0);
            }
        });

    }

    @Override
    public void loadData() {
        // refresh() drives the listener's onRefresh, which sends the first-page request.
        mRecyclerView.refresh();
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "loadBanner":
                try {
                    // A banner reply sets code to 0, so the rebuild at the end of this method
                    // takes setDataCur's appending branch.
                    code = 0;
                    adBean.clear();
                    banner = gson.fromJson(result, Banner_Bean.class);
                    // Ads are kept only when the first data element has ads and the second has
                    // banners; the banners themselves are not used here.
                    if (banner.getData().get(0).getAd() != null && banner.getData().get(1).getBanner() != null) {
                        adBean.addAll(banner.getData().get(0).getAd());
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;

            case "loadposted":
                try {
                    // mDatas is emptied so the new first page replaces the old one, and code 1
                    // restarts the ad cycle. The ad list is requested after every such reply,
                    // whether or not it parsed.
                    code = 1;
                    newdatas.clear();
                    mDatas.clear();
                    //解析数据
                    essencePosted = gson.fromJson(result, EssencePosted.class);
                    // Only a non-empty page with extension "1" is kept, and the publish time of
                    // its last post becomes the load-more cursor.
                    if (essencePosted.getData() != null && !essencePosted.getData().isEmpty() && essencePosted.getExtension().equals("1")) {
                        for (int i = 0; i < essencePosted.getData().size(); i++) {
                            mDatas.add(essencePosted.getData().get(i));
                        }
                        time = essencePosted.getData().get(essencePosted.getData().size() - 1).getForumEssencePubdate() + "";
                    }
                    // Both indicators are also stopped in the catch block, so a reply that fails
                    // to parse does not leave the list spinning.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();

                } catch (JsonSyntaxException e1) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                //加载焦点图
                requestNetPost("http://app.example/common/ab/list.do", null, "loadBanner", false, false);
                break;
            case "LoadMoreloadposted":
                try {
                    code = 0;
                    //解析数据
                    essencePosted = gson.fromJson(result, EssencePosted.class);
                    // New posts are appended to mDatas, and the cursor moves to the last post in
                    // mDatas.
                    if (essencePosted.getData() != null && essencePosted.getExtension().equals("1")) {
                        for (int i = 0; i < essencePosted.getData().size(); i++) {
                            mDatas.add(essencePosted.getData().get(i));
                        }
                        time = String.valueOf(mDatas.get(mDatas.size() - 1).getForumEssencePubdate());
                        LogUtils.e("currtime", "" + time);
                    }
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();

                } catch (JsonSyntaxException e1) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }


                break;


        }
        // The mixed list is rebuilt after any of the three replies, but only when some posts
        // exist.
        if (mDatas.size() > 0) {
            //适配器的更改必须在数据源更改之后
            newdatas = setDataCur(mDatas, adBean);
            //适配器
            if (adapterHomePageHandpick == null) {
                adapterHomePageHandpick = new HomePageHandpickAdapter(getActivity(), id);
                adapterHomePageHandpick.setDatass(newdatas);
                mRecyclerView.setAdapter(adapterHomePageHandpick);
            } else {
                if (code == 0) {
                    adapterHomePageHandpick.setDatass(newdatas);
                    adapterHomePageHandpick.notifyDataSetChanged();
                } else{
                    adapterHomePageHandpick.setDatass(newdatas);
                    adapterHomePageHandpick.notifyDataSetChanged();
                };
            }
        }
    }


    // Inserts an ad entry after every "second" posts, cycling through the ads
    private List setDataCur(List mDatas, List lists) {
        // Without ads the posts are returned as they are, so the adapter receives mDatas itself.
        if (adBean.size() == 0) {
            return mDatas;
        }
        int second;
        // More than five ads places one ad every 8 posts; otherwise one every 12.
        if (adBean.size() > 5) {
            second = 8;
        } else {
            second = 12;
        }
        // In this branch the loop starts at the first post not yet in list, found as list.size()
        // minus the ads already inserted. An ad follows each post where i - 1 is a multiple of
        // second. Example with second 12: ads follow posts 1, 13 and 25, taking ads 0, 1 and 2 in
        // turn and wrapping through the modulo. Post 0 gets none, since -1 % 12 is -1 in Java.
        if (code == 0) {
            for (int i = list.size() - index_group; i < mDatas.size(); i++) {
                list.add(mDatas.get(i));
                if ((i - 1) % second == 0) {
                    list.add(lists.get(index_group % lists.size()));
                    index_group++;
                }
            }
        } else {
            // The ad rotation restarts from the first ad, and every post in mDatas is added with
            // the same spacing rule.
            index_group = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                list.add(mDatas.get(i));
                if ((i - 1) % second == 0) {
                    list.add(lists.get(index_group % lists.size()));
                    index_group++;
                }
            }
        }
        return list;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // id and token are read again on every resume; id goes to the adapter when it is first
        // created.
        id = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
