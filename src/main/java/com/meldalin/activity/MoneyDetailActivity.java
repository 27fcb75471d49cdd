/*
 * Lists income details for one training. init takes trainId from the launching intent's extras
 * along with the stored user id and token. initData posts them, and loadNetResult passes the
 * returned list to the adapter of a recycler view that has pull refresh and load-more turned off.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MoneyDetailAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.MoneyDetailBean;
import com.meldalin.global.Urls;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收入明细
 *
 */

public class MoneyDetailActivity extends BaseActivity {

    Toolbar toolBar;
    XRecyclerView moenyMRecyclerView;
    private String trainId;
    private String userId;
    private String token;
    public Gson gson = new Gson();
    private int pageSize = 1;
    private LinearLayoutManager manager;
    private MoneyDetailAdapter adapter;
    /**
     * clearcode stays 0 in this class and is passed to setDatas with each result.
     */
    private int clearcode = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // userId and token are read only when extras exist, so without extras all three values
        // stay null.
        if (bundle != null) {
            trainId = bundle.getString("trainId");
            userId = (String) SPUtils.get(this, "id", "");
            token = (String) SPUtils.get(this, "token", "");
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "收入明细");
        manager = new LinearLayoutManager(this);
        // Both refresh gestures are disabled, so the single request from initData is the only
        // source of data.
        moenyMRecyclerView.setPullRefreshEnabled(false);
        moenyMRecyclerView.setLoadingMoreEnabled(false);
        moenyMRecyclerView.setLayoutManager(manager);//给mRecyclerView设置布局管理器
        adapter = new MoneyDetailAdapter(this);
        moenyMRecyclerView.setAdapter(adapter);//给mRecyclerView设置适配器

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("trainId", trainId);
        requestNetPost(Urls.PostfindUserTrain, params, "PostfindUserTrain", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "PostfindUserTrain":
                MoneyDetailBean reData = gson.fromJson(result, MoneyDetailBean.class);
                // A response without data returns early, and the adapter keeps whatever it already
                // shows.
                if (reData.getData()==null)return;//判断是否有数据
                adapter.setDatas(reData.getData(), clearcode);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs after super.onDestroy and clears both bound view fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
