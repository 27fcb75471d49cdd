/*
 * Shows resource items in a two-column list. initView builds the list with a grid manager and an
 * adapter created with the stored token. loadData posts the list request with the stored user id,
 * token and page number. The reply handled in loadNetResult replaces the adapter's items and
 * redraws them. Pull-to-refresh and load-more are switched off, and currentPage is never changed
 * here, so only page 1 is requested.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.CresourcesAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.ElectroniCresourcesBean;
import com.meldalin.global.Urls;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Call;
import okhttp3.Response;

public class VideoCresources extends BaseFragment {
    XRecyclerView xvVidecresources;

    /**
     * Sent as a string in getDate; nothing in this class advances it past 1.
     */
    private int currentPage=1;//当前页数
    private String userId,token;
    private CresourcesAdapter cresourcesAdapter;
    private LinearLayoutManager manager;
    private View view;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the inflated view lets a recreated fragment view reuse the same hierarchy.
        if(view==null){
            view=inflater.inflate(R.layout.fragment_videocresources,null);
            }
        return view;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        userId = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
        cresourcesAdapter=new CresourcesAdapter(getActivity(),token);
        // A GridLayoutManager with span count 2 fits the LinearLayoutManager field because it is a
        // subclass of it.
        manager=new GridLayoutManager(getActivity(),2);
        xvVidecresources.setPullRefreshEnabled(false);
        xvVidecresources.setLoadingMoreEnabled(false);
        xvVidecresources.setLayoutManager(manager);
        cresourcesAdapter.isPlay(1);
        xvVidecresources.setAdapter(cresourcesAdapter);

    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Each loadData call posts a fresh request for the current page.
        getDate();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getDate() {
        // Clearing the shared params map keeps keys from another request out of this one.
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("currentPage",String.valueOf(currentPage));
        params.put("queryBean.type","4");
        requestNetPost(Urls.Post_rList, params, "Post_rList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag){
            case "Post_rList":
                ElectroniCresourcesBean electroniCresourcesBean = gson.fromJson(result, ElectroniCresourcesBean.class);
                // A reply without data returns early and leaves the items already shown in place.
                if (electroniCresourcesBean.getData() == null) {
                    return;
                }
                // The whole item list is replaced and then fully redrawn, rather than appended to.
                cresourcesAdapter.setDatas(electroniCresourcesBean.getData().getGoodsList());
                cresourcesAdapter.notifyDataSetChanged();
                break;
         }
    }


}
