/*
 * Shows a paged list of training offers with pull-to-refresh and load-more, and opens either the
 * identity-certification screen or the training-publishing screen from the toolbar action. Every
 * page is fetched by posting currentPage to one endpoint. The request tag tells loadNetResult
 * whether the request was a first load or refresh, or a further page. currentPag and totalPage
 * drive the paging, and clearcode, set before each request, is passed to the adapter along with
 * the new page.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.TrainingAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.TrainingListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TrainingActivity extends BaseActivity {

    Toolbar toolBar;
    XRecyclerView training_mRecyclerView;
    private ZLoadingView z_loading;
    private LinearLayout ll_loading;
    private LinearLayoutManager manager;
    /**
     * Page counter starting at 1; totalPage stays 1 until the first reply gives the real count.
     */
    private int currentPag = 1;
    private int totalPage = 1;
    private TrainingAdapter trainingAdapter;
    public Gson gson = new Gson();
    /**
     * Holds only the most recent page, because it is cleared before each reply's items are added.
     */
    List<TrainingListBean.DataBean.TrainListBean> listJsonAll = new ArrayList<>();
    /**
     * 1 after a pull-to-refresh, 0 for the first load and for load-more; it is handed to the
     * adapter's setDatas.
     */
    private int clearcode = 0;
    private String idPhoto;
    private String creatorUsername;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        z_loading = (ZLoadingView) findViewById(R.id.z_loading);
        training_mRecyclerView = (XRecyclerView) findViewById(R.id.training_mRecyclerView);
        //设置布局管理器
        manager = new LinearLayoutManager(this);
        training_mRecyclerView.setLayoutManager(manager);
        //设置适配器
        trainingAdapter = new TrainingAdapter(this);
        training_mRecyclerView.setAdapter(trainingAdapter);
        training_mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                clearcode=1;
                currentPag = 1;
                params.clear();
                params.put("currentPage",""+currentPag);
                requestNetPost(Urls.PostfindTrainList,params,"PostfindTrainList",false,false);
            }

            @Override
            public void onLoadMore() {
                clearcode=0;
                params.clear();
                // The counter moves forward before the bound check; with totalPage 3 and
                // currentPag 3 it becomes 4, no request is sent, a toast says there is no next
                // page, and the loading footer is closed.
                currentPag++;
                if (currentPag <= totalPage) {
                    params.put("currentPage", String.valueOf(currentPag));
                    requestNetPost(Urls.PostfindTrainList, params, "LoadMorefindTrainList", false, false);
                } else {
                    ToastUtil.show(TrainingActivity.this, "没有下一页了");
                    training_mRecyclerView.loadMoreComplete();
                }

            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The fourth argument is the label of the toolbar action, used for publishing a training.
        initToolBar(toolBar, true, "培训信息", "发布培训");
        params.clear();
        params.put("currentPage",""+currentPag);
        requestNetPost(Urls.PostfindTrainList,params,"PostfindTrainList",false,false);
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception responseExecption) {
        super.loadNetResult(tag, cacheTag, result, call, response, responseExecption);
        switch (tag){
            case "PostfindTrainList"://获取培训列表
                // The loading overlay is hidden once the first page arrives, and both the refresh
                // and the load-more indicators are stopped.
                ll_loading.setVisibility(View.GONE);
                z_loading.setVisibility(View.GONE);
                training_mRecyclerView.loadMoreComplete();
                training_mRecyclerView.refreshComplete();
                TrainingListBean trainingListBean = gson.fromJson(result, TrainingListBean.class);
                // totalPage is updated only here, from first-load and refresh replies.
                totalPage = trainingListBean.getData().getTotalPage();
                listJsonAll.clear();
                listJsonAll.addAll(trainingListBean.getData().getTrainList());
                trainingAdapter.setDatas(listJsonAll,clearcode);
                trainingAdapter.notifyDataSetChanged();
                break;

            case  "LoadMorefindTrainList"://加载更多培训列表
                training_mRecyclerView.loadMoreComplete();
                training_mRecyclerView.refreshComplete();
                // Further pages go through the same list and adapter path but leave totalPage as
                // it was.
                TrainingListBean trainingListBean1 = gson.fromJson(result, TrainingListBean.class);
                listJsonAll.clear();
                listJsonAll.addAll(trainingListBean1.getData().getTrainList());
                trainingAdapter.setDatas(listJsonAll,clearcode);
                trainingAdapter.notifyDataSetChanged();
                break;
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
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_list;
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // Both preference values default to empty text; if both are empty the certification screen
        // opens, if both are set the publishing screen opens, and if exactly one is set nothing
        // happens.
        idPhoto = (String) SPUtils.get(TrainingActivity.this, "idPhoto", "");
        creatorUsername = (String) SPUtils.get(TrainingActivity.this, "creatorUsername", "");
        if (idPhoto.equals("") && creatorUsername.equals("")) {
            ActivityUtils.jumpToActivity(TrainingActivity.this, IDCertificationActivity.class, null);
        } else if (!idPhoto.equals("") && !creatorUsername.equals("")) {
            ActivityUtils.jumpToActivity(TrainingActivity.this, PublishTrainActivity.class, null);
        }
    }
}
