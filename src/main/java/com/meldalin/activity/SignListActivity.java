/*
 * Lists the people who signed up for one training. init reads trainId from the extras, and
 * initData posts userId, token and trainId to the sign-up list URL under the tag "POSTSIGNLIST".
 * loadNetResult parses the reply into SignListBean and hands its data to SignListAdapter. The
 * activity registers itself with ActivityUtils so a later page can close it.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.SignListAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.SignListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报名列表：我发布的某次培训的报名人员，点“查看”进入报名人信息（PersonalInfoActivity）
 * 传入：trainId 培训id
 */
public class SignListActivity extends BaseActivity {

    private Toolbar toolBar;
    private RecyclerView mRecyclerView;
    private SignListAdapter adapter;
    private String trainId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sign_list;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // With no extras, trainId stays null and is still put into the request.
        if (bundle != null) {
            trainId = bundle.getString("trainId");
        }
    }

    @Override
    public void initView() {
        //拒绝报名人后 PersonalInfoActivity 用 exitAll 关掉本页
        ActivityUtils.add(this);
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "报名列表");
        mRecyclerView = (RecyclerView) findViewById(R.id.sign_mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // params is a shared field, so it is cleared first to keep entries from earlier requests
        // out of this one.
        params.clear();
        // Stored values default to "", so a device with nothing saved sends empty userId and token
        // values.
        params.put("userId", (String) SPUtils.get(this, "id", ""));
        params.put("token", (String) SPUtils.get(this, "token", ""));
        params.put("trainId", trainId);
        // The tag passed here is the key that loadNetResult switches on.
        requestNetPost(Urls.POSTSIGNLIST, params, "POSTSIGNLIST", false, true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base handling runs first; tags not listed in the switch get only that.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "POSTSIGNLIST":
                try {
                    SignListBean bean = gson.fromJson(result, SignListBean.class);
                    // A null bean or null data leaves the list as it was.
                    if (bean == null || bean.getData() == null) return;//判断是否有数据
                    adapter.setDatas(bean.getData(), 1);
                    adapter.notifyDataSetChanged();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
