/*
 * Lists the user's training sign-ups page by page from signList.do. initView binds the views and
 * attaches one MyApplyAdapter, initListener wires pull-to-refresh and load-more, and onResume
 * fetches page 1 each time the fragment resumes. Replies arrive in loadNetResult under the tag
 * "joinList" for a first page and "joinListloadmore" for a further page. All these paths share the
 * params map and the currentPage counter.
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
import com.meldalin.adapter.MyApplyAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.JoinTrainList;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyApplyFragment extends BaseFragment {


    XRecyclerView rvMyapply;
    private View view;
    private LinearLayoutManager manager;
    private MyApplyAdapter myApplyAdapter;
    /**
     * The page last requested: onResume and refresh reset it to 1, and load more increments it
     * before sending, so it already names the requested page when the reply arrives.
     */
    int currentPage = 1;

    TextView tv_nulltext;
    LinearLayout lldefault;
    /**
     * Passed to setData: 1 for a first-page reply and 0 for a load-more reply.
     */
    int typecode = 0;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated once with no parent and then reused; the binding happens in initView, not
            // here.
            view = inflater.inflate(R.layout.fragment_myapply, null);
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // params is shared with the refresh and load-more requests, so it is emptied before its
        // three fields are set.
        params.clear();
        currentPage = 1;
        // A missing id or token is sent as "0000" here, while refresh and load more fall back to
        // an empty string.
        String id = (String) SPUtils.get(getContext(), "id", "0000");
        String token = (String) SPUtils.get(getContext(), "token", "0000");
        params.put("userId", id);
        params.put("token", token);
        params.put("currentPage", currentPage + "");
        requestNetPost("https://topic.example/wap/push/userTrain/signList.do", params, "joinList", false, false);
    }

    @Override
    public void initListener() {
        rvMyapply.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request goes out 1000 ms after the pull and only when the network is up;
                // otherwise a toast is shown and nothing is sent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (Tools.isNetworkConnected(getActivity())) {
                            currentPage = 1;
                            params.clear();
                            String id = (String) SPUtils.get(getContext(), "id", "");
                            String token = (String) SPUtils.get(getContext(), "token", "");
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("currentPage", currentPage + "");
                            requestNetPost("https://topic.example/wap/push/userTrain/signList.do", params, "joinList", false, false);
                        } else {
                            ToastUtil.show(getActivity(), "网络不可用");
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (Tools.isNetworkConnected(getActivity())) {
                            // Incremented only when the request is actually sent, so a failed
                            // network check leaves the page number unchanged.
                            currentPage++;
                            params.clear();
                            String id = (String) SPUtils.get(getContext(), "id", "");
                            String token = (String) SPUtils.get(getContext(), "token", "");
                            params.put("userId", id);
                            params.put("token", token);
                            params.put("currentPage", currentPage + "");
                            // The separate tag sends this reply to the load-more branch of
                            // loadNetResult.
                            requestNetPost("https://topic.example/wap/push/userTrain/signList.do", params, "joinListloadmore", false, false);
                        } else {
                            ToastUtil.show(getActivity(), "网络不可用");
                        }
                    }
                }, 1000);
            }

        });
    }

    @Override
    public void initView(View view) {
        // The binding happens here, so rvMyapply, lldefault and tv_nulltext can be used only after
        // initView; initListener depends on this order.
        ButterKnife.bind(this, view);
        manager = new LinearLayoutManager(getActivity());
        rvMyapply.setLayoutManager(manager);
        myApplyAdapter = new MyApplyAdapter(getActivity());
        rvMyapply.setRefreshProgressStyle(22);
        rvMyapply.setLoadingMoreProgressStyle(7);
        rvMyapply.setArrowImageView(R.drawable.iconfont_downgrey);
        // With stable IDs, the adapter must report a fixed id for each item through getItemId.
        myApplyAdapter.setHasStableIds(true);
        rvMyapply.setAdapter(myApplyAdapter);
        tv_nulltext.setText("您还没有报名培训");

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "joinList":
                try {
                    JoinTrainList joinTrainList = gson.fromJson(result, JoinTrainList.class);
                    // A null data list hides the list and shows lldefault instead; an empty but
                    // non-null list still takes the list branch.
                    if (joinTrainList.getData() == null) {
                        rvMyapply.setVisibility(View.GONE);
                        lldefault.setVisibility(View.VISIBLE);
                    } else {
                        rvMyapply.setVisibility(View.VISIBLE);
                        lldefault.setVisibility(View.GONE);
                        // Ends the pull-to-refresh indicator once the first page has arrived.
                        rvMyapply.refreshComplete();
                        typecode = 1;
                        List<JoinTrainList.DataBean> data = joinTrainList.getData();
                        myApplyAdapter.setData(data, typecode);
                        myApplyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e1) {
                    // Any failure in this branch is only logged. This includes an unparseable body
                    // or a null parse result, which fails at getData.
                    e1.printStackTrace();
                    LogUtils.e("Exception", e1.toString());
                }
                break;
            case "joinListloadmore":
                JoinTrainList joinTrainList = gson.fromJson(result, JoinTrainList.class);
                // The value that JsonHelper reads under "id" is used as the page limit. For
                // example, with a limit of 3, pages 2 and 3 are shown, and the reply to the
                // request for page 4 only calls setNoMore(true).
                String totalCount = JsonHelper.getStateCode(result, "id");
                if (currentPage > Integer.parseInt(totalCount)) {
                    rvMyapply.setNoMore(true);
                } else {
                    // An empty page also turns load more off, even when the limit has not been
                    // reached.
                    if (joinTrainList.getData().size() == 0) {
                        rvMyapply.setNoMore(true);
                    } else {
                        //当前页未超过总页数
                        rvMyapply.loadMoreComplete();
                        // typecode 0 tells setData that this reply is a further page.
                        typecode = 0;
                        List<JoinTrainList.DataBean> data = joinTrainList.getData();
                        myApplyAdapter.setData(data, typecode);
                        myApplyAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoadData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields; the cached view stays, and initView binds again when it
        // is reused.
        ButterKnife.unbind(this);
    }
}
