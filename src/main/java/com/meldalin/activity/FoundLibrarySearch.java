/*
 * Article search screen. The user types a keyword and presses the keyboard's search action, which
 * posts the keyword under the tag "search". loadNetResult receives the reply, parses it with the
 * shared gson, and either fills the list adapter or shows the empty-state view. The view fields
 * are filled by the generated binder when initView calls ButterKnife.bind, so initListener and
 * loadNetResult depend on initView having run first. onDestroy releases them again.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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

/**
 * 发现-搜索文章
 */
public class FoundLibrarySearch extends BaseActivity {
    /**
     * These four fields are package-private because the binder class assigns them directly. Making
     * them private would break binding.
     */
    EditText editText;
    TextView finish;
    XRecyclerView mRecyclerView;
    TextView isnull;
    private String content;
    private FoundRankingAdapter adapterFoundRanking;
    private List<Discover.DataBean> datas;
    /**
     * Set to 1 on every search reply and handed to the adapter together with the rows.
     */
    private int code = 0;
    private List data;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_library_search;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh and load-more are both off, so the list only changes when a new search
        // reply arrives.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a request; other editor actions fall through
                // and return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = String.valueOf(editText.getText());
                    if (!TextUtils.isEmpty(content)) {
                        // params is shared request state from the base class. Clearing it first
                        // stops keys from an earlier request from being sent with this search.
                        params.clear();
                        params.put("titleKeyword", content);
                        requestNetPost("http://api.example/wap/common/discover/article/search.do?", params, "search", false, true);
                        // Returning true consumes the action, so the keyboard does not handle it
                        // any further.
                        return true;
                    }
                }
                // An empty keyword, or a different action, is not consumed, and nothing is
                // requested.
                return false;
            }
        });
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "search":
                code = 1;
                // Fresh lists are built for each reply, so new results replace the old ones
                // instead of being appended to them.
                datas = new ArrayList<Discover.DataBean>();
                data = new ArrayList();
                Discover discoverBean = gson.fromJson(result, Discover.class);
                // Both sides are turned into strings before comparing, so an extension of 1 gives
                // "1".equals("1") and counts as success. Any other value shows the system-message
                // toast.
                if (String.valueOf(discoverBean.getExtension()).equals(String.valueOf(1))) {
                    if (discoverBean.getData().size() > 0) {
                        isnull.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        for (int d = 0; d < discoverBean.getData().size(); d++) {
                            datas.add(discoverBean.getData().get(d));
                        }
                        data.addAll(datas);
                        // The adapter is created and attached on the first non-empty result. Later
                        // searches reuse it and only swap the data and refresh.
                        if (adapterFoundRanking == null) {
                            adapterFoundRanking = new FoundRankingAdapter(FoundLibrarySearch.this);
                            adapterFoundRanking.setDiscover(data, code);
                            mRecyclerView.setAdapter(adapterFoundRanking);
                        } else {
                            adapterFoundRanking.setDiscover(data, code);
                            adapterFoundRanking.notifyDataSetChanged();
                        }
                    } else {
                        // Zero results show the empty-state view and hide the list. The adapter
                        // keeps its previous rows, but they are hidden from view.
                        isnull.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;

        }

    }


    /**
     * Target of the finish view's click handler set up by the binder.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
