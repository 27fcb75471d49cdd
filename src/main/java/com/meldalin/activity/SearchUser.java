/*
 * User search results page with follow and unfollow. init reads the search text and searchCode
 * from the intent extras and the stored id and token. initData posts the keyword query under
 * "query". The "query" reply appends users to the list, binds the adapter and attaches a click
 * listener. A click posts a follow or an unfollow, depending on the row's isAttention value. pos,
 * the index of the clicked row, is shared between that click and the later "myaddAttention" or
 * "mydelAttention" reply. The reply flips that row's state and redraws the list.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.SearchUserAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.SearchResultBean;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户列表搜索结果页面
 */
public class SearchUser extends BaseActivity {
    /**
     * Package-visible so SearchUser$$ViewBinder can assign it.
     */
    Toolbar toolBar;
    private String strSearchContent;
    private String id = null;
    private String token = null;
    private List<SearchResultBean.DataBean.UserBean> searchResultUserBeanList;
    private XRecyclerView mRecyclerView;
    private SearchUserAdapter userAdapter;
    private String searchCode;
    /**
     * Index of the last clicked row; the follow and unfollow reply handlers read it to know which
     * row to update.
     */
    private int pos;
    @Override
    public void init() {
        super.init();
        // Without extras both fields stay null; with extras, a missing key becomes the text "null"
        // through String.valueOf.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strSearchContent=String.valueOf(extras.get("strSearchContent"));
            searchCode=String.valueOf(extras.get("searchCode"));
        }
        // Empty strings are used when nothing is stored under these keys.
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Sets up the toolbar with back navigation and the title shown for this list.
        initToolBar(toolBar, true, "更多相关用户");

        searchResultUserBeanList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        // 设置加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // 设置下拉箭头图标
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // 设置是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        // Both callbacks only end their indicator, after 500 ms or 1000 ms, without making a
        // request; pull refresh is disabled above anyway.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        mRecyclerView.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call,
                              Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result,call,response,e);
        switch (tag) {
            case "query":
                try {
                    SearchResultBean searchResultBean = gson.fromJson(result, SearchResultBean.class);
                    // Gson returns null for empty input, so the list is touched only when a reply
                    // was parsed.
                    if (searchResultBean != null) {
                        // Users are appended without clearing, so any further "query" reply would
                        // add to the rows already shown.
                        for (int i = 0; i < searchResultBean.getData().getUser().size(); i++) {
                            searchResultUserBeanList.add(searchResultBean.getData().getUser().get(i));
                        }
                        // The adapter is created on the first reply and reused later, with
                        // notifyDataSetChanged redrawing it.
                        if (userAdapter == null) {
                            userAdapter = new SearchUserAdapter(this);
                            userAdapter.setSearchResultUserBeanList(searchResultUserBeanList);
                            mRecyclerView.setAdapter(userAdapter);
                        } else {
                            userAdapter.setSearchResultUserBeanList(searchResultUserBeanList);
                            userAdapter.notifyDataSetChanged();
                        }
                        userAdapter.setOnItemClickListener(new SearchUserAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                pos = position;
                                String targetId = String.valueOf(userAdapter.getSearchResultUserBeanList().get(position)
                                        .getId());
                                // isAttention "2" triggers a follow and "1" an unfollow; any other
                                // value does nothing. String.valueOf makes the compare work for
                                // non-string values.
                                if (String.valueOf(userAdapter.getSearchResultUserBeanList().get(position).getIsAttention
                                        ()).equals("2")) {
                                    addAttention(targetId);
                                } else if (String.valueOf(userAdapter.getSearchResultUserBeanList().get(position)
                                        .getIsAttention()).equals("1")) {
                                    delAttention(targetId);
                                }
                            }
                        });
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // An unfollow reply with extension 1 sets the clicked row back to "2" and redraws the
            // list; 11 asks the user to log in instead.
            case "mydelAttention":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, "取消关注", Toast.LENGTH_SHORT);
                            userAdapter.getSearchResultUserBeanList().get(pos).setIsAttention("2");
                            userAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
            // A follow reply with extension 1 marks the clicked row "1", so a later click on it
            // will unfollow.
            case "myaddAttention":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, "已关注", Toast.LENGTH_SHORT);
                            userAdapter.getSearchResultUserBeanList().get(pos).setIsAttention("1");
                            userAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends the stored id and token with the target user id; params is cleared first so query keys
     * are not included.
     */
    private void delAttention(String targetId) {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", targetId);
        requestNetPost("https://app.sample-service.example/wapstage/user/attention/delAttention.do", params, "mydelAttention",
                false,false);


    }

    private void addAttention(String targetId) {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", targetId);
        requestNetPost("https://app.sample-service.example/wapstage/user/attention/addAttention.do", params, "myaddAttention",
                false,false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks for the first page of results of type "0" for the search text, sending the user id
        // but not the token.
        params.clear();
        params.put("keywords",strSearchContent);
        params.put("type", "0");
        params.put("currentPage","1");
        params.put("id",id);
        requestNetPost("https://app.sample-service.example/common/solr/query.do", params, "query", false,false);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
