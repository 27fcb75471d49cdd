/*
 * Shows a discover subject list in an XRecyclerView, loaded in pages of six. lazyLoadData starts a
 * refresh, whose callback posts a request tagged "list"; scrolling to the end posts "LoadMorelist"
 * with currentPage. loadNetResult parses each FoundSubjectList reply and records reset (code 1) or
 * append (code 0). It then passes the full list or only the new page to FoundSubjectAdapter, which
 * is created on the first reply.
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
import com.meldalin.adapter.FoundSubjectAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.FoundSubjectList;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class FoundSubject extends BaseFragment {


    private View view;
    private XRecyclerView mRecyclerView;
    private FoundSubjectAdapter adapterFoundSubject;
    private FoundSubjectList foundSubjectList;
    private List<FoundSubjectList.DataBean> datas;
    /**
     * Only the items of the most recent load-more page.
     */
    private List LoadMoreData;
    /**
     * Next page for load more: reset to 2 by a first-page reply, incremented after each load-more
     * post, and stepped back when the page is empty or fails to parse.
     */
    private int currentPage = 2;
    private int code = 0;
    private List data;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.found_subject, null);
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
                // Runs 500 ms later; clears the shared params and asks for page 1 of 6. The header
                // is closed right after posting, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params.clear();
                        params.put("currentPage", "1");
                        params.put("pageSize", "6");
                        requestNetPost("http://app.community.example/wap/common/discover/article/sub/list.do",params,"list",false,true);
                        mRecyclerView.refreshComplete();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                // After 1000 ms, asks for currentPage, then increments it and closes the footer
                // spinner straight away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        params.clear();
                        params.put("currentPage", currentPage+"");
                        params.put("pageSize", "6");
                        requestNetPost("http://app.community.example/wap/common/discover/article/sub/list.do",params,"LoadMorelist",false,true);
                        currentPage++;
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });

    }


    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoadData() {
        // The first load happens here through the refresh listener, since loadData is empty.
        mRecyclerView.refresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag){
            case "list":

                try {
                    code=1;
                    currentPage = 2;
                    // Fresh lists are created before parsing, so a malformed reply leaves data as
                    // an empty list. Unlike the ranking list, no extension flag is checked, and
                    // every item in the reply is shown.
                    foundSubjectList = new FoundSubjectList();
                    datas = new ArrayList<>();
                    data = new ArrayList();
                    foundSubjectList = gson.fromJson(result, FoundSubjectList.class);
                    for(int i=0;i<foundSubjectList.getData().size();i++) {
                        datas.add(foundSubjectList.getData().get(i));
                    }
                    data.addAll(datas);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }

                break;
            case "LoadMorelist":
                try{
                    code=0;
                    foundSubjectList = new FoundSubjectList();
                    LoadMoreData = new ArrayList<>();
                    foundSubjectList = gson.fromJson(result, FoundSubjectList.class);
                    // An empty page steps currentPage back, so the next load more asks for the
                    // same page again.
                    if (foundSubjectList.getData().size() > 0) {
                        for (int i = 0; i < foundSubjectList.getData().size(); i++) {
                            LoadMoreData.add(foundSubjectList.getData().get(i));
                        }
                    } else {
                        currentPage--;
                    }
                }catch (JsonSyntaxException e){
                    currentPage--;
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
                }


                break;
        }
        // Runs after every reply, parsed or not. The first one creates and attaches the adapter
        // with data; later ones pass the new page for code 0 or the full list for code 1 and
        // notify the adapter.
        if (adapterFoundSubject == null) {
            adapterFoundSubject = new FoundSubjectAdapter(getActivity());
            adapterFoundSubject.setDatas(data,code);
            mRecyclerView.setAdapter(adapterFoundSubject);
        } else {
            if (code==0){
                adapterFoundSubject.setDatas(LoadMoreData,code);
                adapterFoundSubject.notifyDataSetChanged();
            }else {
                adapterFoundSubject.setDatas(data,code);
                adapterFoundSubject.notifyDataSetChanged();
            }
        }

    }
}
