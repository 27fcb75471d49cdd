/*
 * Shows the signed-in user's released training entries in a pull-to-refresh list backed by a
 * TrainReuseAdapter, with a placeholder layout when the server returns no data. loadData sends the
 * first page request, and the refresh and load-more callbacks send page 1 or the next page after a
 * one-second delay. loadNetResult routes each reply by the tag given when it was sent. The
 * currentPage counter and the inherited params map are shared by all three senders, so each
 * request puts the user ID, token and page again. typecode tells the adapter whether a batch is a
 * first-page result (1) or a later page (0).
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.TrainReuseAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.JoinTrainList;
import com.meldalin.global.Urls;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyReleaseFragment extends BaseFragment {

    /**
     * Filled by the ViewBinder in initView and cleared in onDestroyView; package visibility lets
     * the binder assign them.
     */
    XRecyclerView rvMyapply;
    LinearLayout lldefault;
    TextView tv_nulltext;
    private LinearLayoutManager manager;
    private View view;
    private TrainReuseAdapter trainReuseAdapter;
    /**
     * Page number last requested. A refresh resets it to 1 and each load-more increments it before
     * sending, so the first load-more asks for page 2.
     */
    int currentPage = 1;
    int typecode = 0;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and returned again when the fragment's view is recreated, so
        // the same widgets are rebound instead of inflated anew.
        if (view == null)
        {
            view = inflater.inflate(R.layout.fragment_myapply, null);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        // Binding must come first because every following line uses the fields it fills.
        ButterKnife.bind(this, view);
        manager = new LinearLayoutManager(getActivity());
        rvMyapply.setLayoutManager(manager);
        trainReuseAdapter = new TrainReuseAdapter(getActivity());
        //刷新样式
        rvMyapply.setRefreshProgressStyle(22);
        //加载更多样式
        rvMyapply.setLoadingMoreProgressStyle(7);
        //下拉图片
        rvMyapply.setArrowImageView(R.drawable.iconfont_downgrey);

        rvMyapply.setAdapter(trainReuseAdapter);
        tv_nulltext.setText("您还没有发布培训");
    }

    @Override
    public void initListener() {
        rvMyapply.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request is posted one second later on the thread that created the Handler;
                // if the network is down only a toast is shown.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (Tools.isNetworkConnected(getActivity())) {
                                    currentPage=1;
                                    // Clearing first drops any keys left from an earlier request
                                    // before the three fields are added.
                                    params.clear();
                                    typecode = 1;
                                    String id = (String) SPUtils.get(getContext(), "id", "0000");
                                    String token = (String) SPUtils.get(getContext(), "token", "0000");
                                    params.put("userId", id);
                                    params.put("token", token);
                                    params.put("currentPage", "" + currentPage);
                                    requestNetPost(Urls.PostMyReleaseList, params, "PostMyReleaseList", false, false);
                                } else {
                                    ToastUtil.show(getActivity(), "网络不可用");
                                }
                            }
                        }, 1000);


            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (Tools.isNetworkConnected(getActivity())) {
                                    // Incremented before the request, so successive load-more
                                    // calls from page 1 ask for pages 2, 3, 4 and so on; the
                                    // no-network branch leaves the counter unchanged.
                                    currentPage++;
                                    typecode = 0;
                                    params.clear();
                                    String id = (String) SPUtils.get(getContext(), "id", "0000");
                                    String token = (String) SPUtils.get(getContext(), "token", "0000");
                                    params.put("userId", id);
                                    params.put("token", token);
                                    params.put("currentPage", "" + currentPage);
                                    // A distinct tag sends this reply to the load-more branch of
                                    // loadNetResult.
                                    requestNetPost(Urls.PostMyReleaseList, params, "PostMyReleaseListloadmore", false, false);
                                } else {
                                    ToastUtil.show(getActivity(), "网络不可用");
                                }
                            }
                        }, 1000);
            }
        });

    }

    @Override
    public void loadData() {

        // Falls back to "0000" when a preference is missing. Unlike the callbacks, params is not
        // cleared here, so keys with these names are overwritten and any other keys stay.
        String id = (String) SPUtils.get(getContext(), "id", "0000");
        String token = (String) SPUtils.get(getContext(), "token", "0000");
        params.put("userId", id);
        params.put("token", token);
        params.put("currentPage", "" + currentPage);
        requestNetPost(Urls.PostMyReleaseList, params, "PostMyReleaseList", false, false);
    }
    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "PostMyReleaseList":
                JoinTrainList train = gson.fromJson(result, JoinTrainList.class);
                // A null data list switches to the placeholder. refreshComplete runs in both
                // branches, so the pull-to-refresh header closes after every parsed first-page
                // reply.
                if (train.getData() == null) {
                    rvMyapply.setVisibility(View.GONE);
                    lldefault.setVisibility(View.VISIBLE);
                    rvMyapply.refreshComplete();
                } else {

                    rvMyapply.setVisibility(View.VISIBLE);
                    lldefault.setVisibility(View.GONE);
                    typecode = 1;
                    rvMyapply.refreshComplete();
                    List<JoinTrainList.DataBean> data = train.getData();
                    // typecode 1 marks this batch as a first-page result for the adapter.
                    trainReuseAdapter.setData(data,typecode);
                    trainReuseAdapter.notifyDataSetChanged();
                }
                break;

            case "PostMyReleaseListloadmore":
                JoinTrainList trainLoadMore = gson.fromJson(result, JoinTrainList.class);
                // The integer read from the reply's "id" key bounds paging. For example, with a
                // value of 3, a load-more for page 4 sets no-more and returns without touching the
                // adapter. parseInt throws if that value is not numeric.
                String idc = JsonHelper.getStateCode(result, "id");
                if (currentPage > Integer.parseInt(idc)) {
                    rvMyapply.setNoMore(true);
                    return;
                }
                // An empty page also ends paging; otherwise the batch goes to the adapter with
                // typecode 0 and the load-more footer closes.
                if (trainLoadMore.getData().size() == 0) {
                    rvMyapply.setNoMore(true);
                } else {
                    rvMyapply.loadMoreComplete();
                    typecode = 0;
                    List<JoinTrainList.DataBean> data = trainLoadMore.getData();
                    trainReuseAdapter.setData(data,typecode);
                    trainReuseAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder's unbind, after the base class has
        // torn down the view.
        ButterKnife.unbind(this);
    }
}
