/*
 * Shows the articles of one discover subject as a paged list, with pull-to-refresh turned off and
 * load-more turned on. init reads the subject id and title from the intent, initData sets the
 * toolbar and requests page 1, and every reply comes back through loadNetResult under its
 * request's tag. The fields code, currentPage, data and LoadMoreData are shared between the
 * request callbacks and the adapter update at the end of loadNetResult.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.adapter.FoundRankingAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Discover;
import com.meldalin.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoundSubject extends BaseActivity{
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    private FoundRankingAdapter adapterFoundRanking;
    /**
     * This is the next page to request, and it starts at 2 because initData fetches page 1. It
     * goes up when a load-more request is sent and back down when that page comes back empty or
     * unparsable.
     */
    private int currentPage = 2;
    private List data;
    private List LoadMoreData;
    private String subId;
    private String name;
    /**
     * The first-page reply sets this to 1 and a load-more reply sets it to 0. The adapter update
     * in loadNetResult reads it to choose between data and LoadMoreData.
     */
    private int code = 0;
    private List<Discover.DataBean> datas;
    private Discover discover;
    private final Handler loadMoreHandler = new Handler();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_subject;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            subId = (String) bundle.get("subId");
            name = (String) bundle.get("name");
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新的样式
        mRecyclerView.setLoadingMoreProgressStyle(7);//设置上拉刷新的样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //禁止下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The request goes out one second after the list reaches its end. loadMoreComplete
                // runs right after sending, not when the reply arrives.
                loadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params.clear();
                        params.put("id", subId);
                        params.put("currentPage", String.valueOf(currentPage));
                        params.put("pageSize", "20");
                        requestNetPost("http://app.healthdemo.example/wap/common/discover/article/getBySub.do", params, "LoadMoreGetBySub", false);
                        // The page number goes up as soon as the request is sent. For example,
                        // with currentPage at 2 this asks for page 2 and leaves 3, and an empty
                        // reply takes it back to 2 so the next scroll asks again.
                        currentPage++;
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, name);
        params.clear();
        params.put("id",subId);
        params.put("currentPage","1");
        params.put("pageSize","20");
        requestNetPost("http://app.healthdemo.example/wap/common/discover/article/getBySub.do", params, "getBySub", false,true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag,cacheTag,result,call,response,e);
        switch (tag){
            case "getBySub":
                try{
                    code = 1;
                    // A fresh first page restarts paging, so the next load-more asks for page 2.
                    currentPage = 2;
                    discover = gson.fromJson(result,Discover.class);
                    discover = new Discover();
                    datas = new ArrayList<>();
                    data = new ArrayList();
                    discover = gson.fromJson(result,Discover.class);
                    // Both sides are compared as text, so an extension of the number 1 or the
                    // string "1" passes. Any other value leaves data empty and shows the system
                    // message.
                    if(String.valueOf(discover.getExtension()).equals(String.valueOf(1))) {
                        for (int i = 0; i < discover.getData().size(); i++) {
                            datas.add(discover.getData().get(i));
                        }
                        data.addAll(datas);
                    }else {
                        ToastUtils.makeText(mContext,getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                    }
                }catch (JsonSyntaxException e1){
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext,getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;
            case "LoadMoreGetBySub":
                try{
                    code = 0;
                    discover = new Discover();
                    LoadMoreData = new ArrayList();
                    discover = gson.fromJson(result,Discover.class);
                    // An empty page leaves LoadMoreData empty and undoes the increment made when
                    // the request was sent.
                    if (discover.getData().size() > 0) {
                        for (int i = 0; i < discover.getData().size(); i++) {
                            LoadMoreData.add(discover.getData().get(i));
                        }
                    } else {
                        currentPage--;
                    }
                }catch (JsonSyntaxException e1){
                    // A reply that Gson cannot parse also undoes the increment, so the same page
                    // is requested next time.
                    currentPage--;
                    e1.printStackTrace();
                    ToastUtils.makeText(mContext,getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }
                break;
        }
        // The adapter is built once, from data, on the first reply of any tag. After that, code
        // decides whether the new page (0) or the first-page list (1) is passed in before the
        // refresh. A tag matching neither case reuses the last code value.
        if(adapterFoundRanking == null){
            adapterFoundRanking = new FoundRankingAdapter(this);
            adapterFoundRanking.setDiscover(data,code);
            mRecyclerView.setAdapter(adapterFoundRanking);
        }else if(code == 0){
            adapterFoundRanking.setDiscover(LoadMoreData,code);
            adapterFoundRanking.notifyDataSetChanged();
        }else {
            adapterFoundRanking.setDiscover(data,code);
            adapterFoundRanking.notifyDataSetChanged();
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending load-more task, so none of them runs after the
        // activity is gone.
        loadMoreHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
