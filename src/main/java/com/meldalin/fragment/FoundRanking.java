/*
 * Shows a discover ranking list driven by XRecyclerView's refresh and load-more callbacks. Each
 * callback posts a delayed request tagged "rank" or "LoadMorerank". loadNetResult parses the
 * Discover reply and sets code to 1 for a reset or 0 for an append. It then hands either the full
 * list or only the new page to FoundRankingAdapter, which is created on the first reply and reused
 * afterwards.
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
import com.meldalin.R;
import com.meldalin.adapter.FoundRankingAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.Discover;
import com.meldalin.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Discover ranking list: a refresh loads page 1 with 50 items, load more asks for currentPage with
 * 50 items.
 */
public class FoundRanking extends BaseFragment {
    private View view;
    private XRecyclerView mRecyclerView;
    private FoundRankingAdapter adapterFoundRanking;
    private Discover discover;
    private List<Discover.DataBean> datas;
    /**
     * Holds only the items of the latest load-more page, not the accumulated list.
     */
    private List LoadMoreData;
    /**
     * Page to ask for on the next load more; a first-page reply resets it to 2, and an empty or
     * malformed load-more page decrements it, undoing the increment made after posting.
     */
    private int currentPage = 2;
    /**
     * 1 after a first-page reply, 0 after a load-more reply; selects which list goes to the
     * adapter.
     */
    private int code = 0;
    private List data;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.found_ranking, null);
        }
        return view;
    }


    @Override
    public void initView(View view) {
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        //创建vertical型布局管理器实例
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Runs 500 ms later on the main thread; the shared params is cleared before the
                // page 1, size 50 query is set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params.clear();
                        params.put("currentPage", "1");
                        params.put("pageSize", "50");
                        requestNetPost("http://app.community.example/wap/common/discover/article/rank.do",params,"rank",false,true);
                        mRecyclerView.refreshComplete();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                // Sends currentPage as it stands, then increments it, so the first load more asks
                // for page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params.clear();
                        params.put("currentPage", currentPage+"");
                        params.put("pageSize", "50");
                        requestNetPost("http://app.community.example/wap/common/discover/article/rank.do",params,"LoadMorerank",false,true);
                        currentPage++;
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Starts the first load through the refresh listener above.
        mRecyclerView.refresh();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag){
            case "rank":

                try {
                    code=1;
                    // A reset creates datas and data as fresh lists before parsing, so a failed
                    // parse leaves data empty rather than null.
                    currentPage = 2;
                    discover = new Discover();
                    datas = new ArrayList<>();
                    data = new ArrayList();
                    discover = gson.fromJson(result, Discover.class);
                    // The ranking is used only when extension, compared as a string, equals "1";
                    // any other value keeps data empty and shows the generic sysMessage toast.
                    if (String.valueOf(discover.getExtension()).equals("1")){
                        for(int i=0;i<discover.getData().size();i++) {
                            datas.add(discover.getData().get(i));
                        }
                        data.addAll(datas);
                    }else {
                        ToastUtils.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                    }

                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    ToastUtils.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }

                break;
            case "LoadMorerank":
                try{
                    code=0;
                    discover = new Discover();
                    LoadMoreData = new ArrayList<>();
                    discover = gson.fromJson(result, Discover.class);
                    // An empty or missing page steps currentPage back, so the same page is asked
                    // for again next time.
                    if (discover != null && discover.getData() != null && discover.getData().size() > 0) {
                        for (int i = 0; i < discover.getData().size(); i++) {
                            LoadMoreData.add(discover.getData().get(i));
                        }
                    } else {
                        currentPage--;
                    }
                    mRecyclerView.loadMoreComplete();
                }catch (JsonSyntaxException e){
                    currentPage--;
                    mRecyclerView.loadMoreComplete();
                    e.printStackTrace();
                    ToastUtils.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }


                break;
        }
        // Runs after every reply, including failed ones. The first reply creates the adapter with
        // data, whatever code is; later, code 0 passes just the new page and code 1 passes the
        // full list.
        if (adapterFoundRanking == null) {
            adapterFoundRanking = new FoundRankingAdapter(getActivity());
            adapterFoundRanking.setDiscover(data,code);
            mRecyclerView.setAdapter(adapterFoundRanking);
        } else {
            if (code==0){
                adapterFoundRanking.setDiscover(LoadMoreData,code);
                adapterFoundRanking.notifyDataSetChanged();
            }else {
                adapterFoundRanking.setDiscover(data,code);
                adapterFoundRanking.notifyDataSetChanged();
            }
        }
    }
}
