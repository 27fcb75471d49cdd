/*
 * Shows the user's past scale assessments. Each onResume re-reads the id and token and posts them
 * to the list endpoint, and loadNetResult flattens the reply into one mixed list for the adapter.
 * Every scale entry is followed by its own assessment records, and each record is stamped with the
 * scale's type. An empty reply swaps the list for the no-test view, whose toTest button either
 * closes this screen or opens FoundScale.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.FoundScaleMyAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ScaleList;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现测试量表我的测试记录列表
 */
public class FoundScaleMy extends BaseActivity {
    Toolbar toolBar;

    TextView toTest;
    LinearLayout noTest;

    private List<ScaleList.DataBean.AssessArrBean> listArr;
    private List<ScaleList.DataBean> listTiele;
    /**
     * Raw list holding both ScaleList.DataBean and AssessArrBean objects, interleaved in display
     * order.
     */
    private List mData;
    private FoundScaleMyAdapter adapterFoundScaleMy;
    XRecyclerView mRecyclerView;

    private String id;
    private String token;
    private String foundScale;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_my;
    }

    /**
     * Reads the optional foundScale extra; if it is present, toTest closes this screen instead of
     * opening FoundScale.
     */
    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            foundScale = bundle.getString("foundScale");
        }
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // Runs after id and token are refreshed, so the list is fetched again each time the screen
        // returns to the front.
        getData();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "我的量表");
        ActivityUtils.add(FoundScaleMy.this);
        mData = new ArrayList();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(7);//设置加载样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);    //设置箭头图标

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

    }

    /**
     * Posts the current id and token; the reply comes back to loadNetResult under the ScaleList
     * tag.
     */
    private void getData() {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        requestNetPost("https://app.scales.example/wapstage/discover/scale/user/assess/list.do", params, "ScaleList", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "ScaleList":
                // Clearing first stops repeated fetches from duplicating rows.
                mData.clear();
                ScaleList scaleList = gson.fromJson(result, ScaleList.class);
                if (String.valueOf(scaleList.getExtension()).equals(String.valueOf(11))) {
                    DialogUtils.showDialogToLogin(FoundScaleMy.this);
                } else if (String.valueOf(scaleList.getExtension()).equals(String.valueOf(1))) {
                    if (scaleList.getData().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        noTest.setVisibility(View.GONE);
                        // Flattens the tree: data [A with records a1, a2; B with none] becomes
                        // mData [A, a1, a2, B].
                        for (int i = 0; i < scaleList.getData().size(); i++) {
                            listTiele = new ArrayList<>();
                            listTiele.add(scaleList.getData().get(i));
                            mData.addAll(listTiele);
                            for (int j = 0; j < scaleList.getData().get(i).getAssessArr().size(); j++) {
                                listArr = new ArrayList<>();
                                // Each record is given its parent scale's type before it is added.
                                scaleList.getData().get(i).getAssessArr().get(j).setType(scaleList.getData().get(i).getType());
                                listArr.add(scaleList.getData().get(i).getAssessArr().get(j));
                                mData.addAll(listArr);
                            }
                        }

                        // The adapter is created and attached once; later replies only reset its
                        // data and notify it.
                        if (adapterFoundScaleMy == null) {
                            adapterFoundScaleMy = new FoundScaleMyAdapter(FoundScaleMy.this);
                            adapterFoundScaleMy.setDatas(mData);
                            mRecyclerView.setAdapter(adapterFoundScaleMy);
                        } else {
                            adapterFoundScaleMy.setDatas(mData);
                            adapterFoundScaleMy.notifyDataSetChanged();
                        }
                    } else {
                        // An empty data array hides the list and shows the no-test layout with its
                        // toTest button.
                        mRecyclerView.setVisibility(View.GONE);
                        noTest.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void initListener() {
        toTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null foundScale extra means the caller expects this screen to just close.
                if (foundScale != null) {
                    finish();
                } else {
                    ActivityUtils.jumpToActivity(FoundScaleMy.this, FoundScale.class, null);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
