/*
 * Recommended-organization screen: a list whose scrolling header holds three navigation rows, with
 * the list rows loaded from the server. initView inflates the header and sets up the list,
 * initListener wires the header rows to onClick, and onResume calls getData each time the screen
 * returns. The reply comes back through loadNetResult under the tag "orgsearch" and refills the
 * single shared list. The adapter is created on the first successful reply and reused after that.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.adapter.FoundOrganizationAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Orgsearch;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现-推荐机构
 */
public class FoundOrganization extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the generated binder. The other views are looked up by hand in initView.
     */
    Toolbar toolBar;
    private XRecyclerView mRecyclerView;
    private FoundOrganizationAdapter adapter;
    /**
     * Rows inside the list header. initListener dereferences them, so initView must assign them
     * first.
     */
    private RelativeLayout click_organization, click_findhospital, more;
    private List<Orgsearch.DataBean> list;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_organization;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // This one list instance is kept for the whole lifetime of the activity and is passed to
        // the adapter on every refresh.
        list = new ArrayList<>();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The content view is passed as parent only so the layout params resolve. attachToRoot is
        // false because the list adds the view itself as a header, so it scrolls with the rows.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_found_organization_head, (ViewGroup) findViewById(android.R.id.content), false);
        click_organization = (RelativeLayout) header.findViewById(R.id.click_organization);
        click_findhospital = (RelativeLayout) header.findViewById(R.id.click_findhospital);
        more = (RelativeLayout) header.findViewById(R.id.more);

        mRecyclerView.addHeaderView(header);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "查询");
    }

    private void getData() {

        // Sent with no parameters. The tag "orgsearch" routes the reply to the matching case in
        // loadNetResult.
        requestNetPost("http://api.example/wap/common/discover/article/recommend/search.do", null, "orgsearch", false, true);

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "orgsearch":
                try {
                    // The list is cleared and the adapter notified before parsing. A reply that
                    // fails the extension check, or cannot be parsed, therefore leaves an empty
                    // list rather than stale rows.
                    list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Orgsearch bean = gson.fromJson(result, Orgsearch.class);
                    // Both sides are compared as strings, so an extension of 1 gives "1" and
                    // counts as success. Any other value leaves the list empty without a message.
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {

                        for (int p = 0; p < bean.getData().size(); p++) {
                            list.add(bean.getData().get(p));
                        }
                        // The first successful reply creates and attaches the adapter. Later
                        // replies, for example after returning to the screen, reuse it with the
                        // same list.
                        if (adapter == null) {
                            adapter = new FoundOrganizationAdapter(FoundOrganization.this);
                            adapter.setDatas(list);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setDatas(list);
                            adapter.notifyDataSetChanged();

                        }

                    }

                } catch (JsonSyntaxException ee) {
                    // Only malformed JSON is caught here; it is logged and a system-message toast
                    // is shown.
                    ee.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;

        }

    }


    @Override
    public void onClick(View v) {

        // Receives clicks from the three header rows registered in initListener. Each one opens
        // its own screen with no extras.
        switch (v.getId()) {
            case R.id.click_organization:
                ActivityUtils.jumpToActivity(this, FoundFindOrganization.class, null);
                break;
            case R.id.click_findhospital:
                ActivityUtils.jumpToActivity(this, FoundFindHospital.class, null);
                break;
            case R.id.more:
                ActivityUtils.jumpToActivity(this, FoundLibrary.class, null);
                break;
        }

    }

    @Override
    public void initListener() {
        click_organization.setOnClickListener(this);
        click_findhospital.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than once in initData refreshes the list each time the screen
        // becomes visible, including on first start.
        getData();
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes the activity after the base class has handled the toolbar back action.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
