/*
 * Shows a two-column grid of goods fetched from Urls.Post_rList for the logged-in user. initView
 * binds the recycler view, reads the stored id and token, and attaches a CresourcesAdapter with a
 * two-span GridLayoutManager. It turns off pull-to-refresh and load-more, so one request is the
 * only data source. It then calls getDate. The response comes back through loadNetResult under the
 * tag "Post_rList", and that method hands the goods list to the adapter.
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

public class ElectroniCresources extends BaseFragment {


    /**
     * Package-private so ElectroniCresources$$ViewBinder can assign it.
     */
    XRecyclerView xvElectronicresources;
    private View view;
    private String userId;
    private String token;
    /**
     * Sent as the currentPage parameter; its value starts at 1.
     */
    private int currentPage = 1;
    private CresourcesAdapter cresourcesAdapter;
    private LinearLayoutManager manager;

    public ElectroniCresources() {
    }

    /**
     * Inflates once per instance and returns the cached root on later calls.
     */
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_electronicresources, null);
        }
        return view;
    }


    @Override
    public void initView(View v) {
        ButterKnife.bind(this, v);
        // An empty string is used when no id or token has been saved; such a request is still sent
        // with those empty values.
        userId = (String) SPUtils.get(getActivity(), "id", "");
        token = (String) SPUtils.get(getActivity(), "token", "");
        cresourcesAdapter = new CresourcesAdapter(getActivity(), token);
        // GridLayoutManager extends LinearLayoutManager, so the field's declared type accepts it.
        // Span count 2 gives two items per row.
        manager = new GridLayoutManager(getActivity(), 2);
        xvElectronicresources.setPullRefreshEnabled(false);
        xvElectronicresources.setLoadingMoreEnabled(false);
        xvElectronicresources.setLayoutManager(manager);
        xvElectronicresources.setAdapter(cresourcesAdapter);
        getDate();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {

    }

    public void getDate() {
        // Clears the base class's shared params map first, so keys left by other requests are not
        // sent with this one.
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("currentPage", String.valueOf(currentPage));
        params.put("queryBean.type", "3");
        requestNetPost(Urls.Post_rList, params, "Post_rList", false, false);
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "Post_rList":
                ElectroniCresourcesBean electroniCresourcesBean = gson.fromJson(result, ElectroniCresourcesBean.class);
                // When the response has no data object, the method returns and the adapter keeps
                // whatever list it already had.
                if (electroniCresourcesBean.getData()==null){
                    return;
                }
                // setDatas replaces the adapter's list, and notifyDataSetChanged then redraws the
                // whole grid.
                cresourcesAdapter.setDatas(electroniCresourcesBean.getData().getGoodsList());
                cresourcesAdapter.notifyDataSetChanged();
                break;


        }
    }

    @Override
    protected void lazyLoadData() {
    }
}
