/*
 * Shows a paged list of fans, either of the signed-in user or, when a target id arrives in the
 * intent, of another user, and lets each row toggle following. Pull-to-refresh, which onResume
 * also triggers, calls getData for the first page, and scrolling to the end asks for the next page
 * keyed by the time of the adapter's last row. Each reply returns to loadNetResult by its tag,
 * fills one of two buffers and sets code, which setAdapter reads to choose the buffer the adapter
 * receives. A row click stores its position in pos so the follow or unfollow reply knows which row
 * to update.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.MyRelationPageListAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.RelationPageListBean;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更多粉丝
 */

public class MyFansPage extends BaseActivity {

    /**
     * Of these four views the generated binder fills all but mRecyclerView, which initView looks
     * up by id.
     */
    Toolbar toolBar;
    XRecyclerView mRecyclerView;
    LinearLayout no_data;
    TextView is_empty_prompt;

    private MyRelationPageListAdapter adapter;
    /**
     * Null means the list shows the signed-in user's own fans; it also picks the empty prompt text
     * and whether the token is sent on load-more.
     */
    private String targetId;
    /**
     * id and token are reread from shared preferences, with an empty-string default, on every
     * onResume.
     */
    private String id;
    private String token;
    private String lastTime;
    /**
     * allData holds the refreshed first page and LoadMoreallData the next page; each is cleared
     * before a reply of its kind is copied in.
     */
    private List<RelationPageListBean.DataBean> allData;
    private List<RelationPageListBean.DataBean> LoadMoreallData;
    private int code = 0; //  1 刷新  0 添加数据
    /**
     * Row index of the last item click; the follow and unfollow replies update this row, so a
     * second click before a reply arrives changes which row is updated.
     */
    private int pos;
    private String selfId;

    @Override
    public void init() {
        super.init();
        // Extras may be absent, in which case targetId stays null and the own-fans view is shown.
        Bundle bu = getIntent().getExtras();
        if (bu != null) {
            targetId = bu.getString("targetId");
            selfId = bu.getString("selfId");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_attentionlist;
    }

    @Override
    public void initView() {
        // Binding must come first, because toolBar and is_empty_prompt are used on the next lines.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "粉丝");
        if (targetId == null) {
            is_empty_prompt.setText("你还没有粉丝");
        } else {
            is_empty_prompt.setText("他还没有粉丝");
        }
        allData = new ArrayList<>();
        LoadMoreallData = new ArrayList<>();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh runs 500 ms later on this thread's looper, and refreshComplete is
                // called right after the request is issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        mRecyclerView.refreshComplete();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The paging cursor is the time of the adapter's last row, so the adapter
                        // must already exist and hold at least one row; with 15 rows shown, row
                        // 14's time is sent.
                        lastTime = String.valueOf(adapter.getAllData().get(adapter.getAllData().size() - 1).getTime());
                        if (lastTime != null) {
                            params.clear();
                            // Viewing one's own fans (targetId null) sends one's own id as target
                            // plus the token; viewing another user sends their id and an empty
                            // token.
                            params.put("targetId", String.valueOf(targetId == null?id:targetId));
                            params.put("selfId", id);
                            params.put("token", String.valueOf(targetId == null?token:""));
                            params.put("type", "2");
                            params.put("time", lastTime);
                            params.put("pageSize", "15");
                            requestNetPost("http://app.service.example/common/user/attention/relationPageList.do", params, "LoadMoreRelationPageList", false, false);
                        }
                        mRecyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initListener() {

    }
    @Override
    public void initData(Bundle savedInstanceState) { }

    /**
     * Replies are routed by the tag given to requestNetPost; an extension of 11 opens the login
     * dialog, 1 means success, and any other value changes nothing.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            //添加关注
            case "myaddAttention":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(this, "已关注", Toast.LENGTH_SHORT);
                            // Marks the clicked row as followed ("1") so the next click on it
                            // sends an unfollow.
                            adapter.getAllData().get(pos).setIsAttention("1");
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
            //删除关注
            case "mydelAttention":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean != null) {
                        if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(this, "取消关注", Toast.LENGTH_SHORT);
                            // "2" marks the row as not followed, so the next click on it sends a
                            // follow again.
                            adapter.getAllData().get(pos).setIsAttention("2");
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
            case "LoadMoreRelationPageList": //上拉加载更多
                try {
                    // Both buffers are emptied, only LoadMoreallData is filled, and code 0 makes
                    // setAdapter pass that page alone.
                    code = 0;
                    allData.clear();
                    LoadMoreallData.clear();
                    RelationPageListBean bean = gson.fromJson(result, RelationPageListBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                LoadMoreallData.add(bean.getData().get(i));
                            }
                            setAdapter();
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "relationPageList":
                try {
                    // code 1 makes setAdapter hand over allData as the whole list.
                    code = 1;
                    allData.clear();
                    RelationPageListBean bean = gson.fromJson(result, RelationPageListBean.class);
                    if (bean != null) {
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                            // An empty first page swaps the list for the no_data layout without
                            // touching the adapter, so rows from an earlier load stay in it while
                            // hidden.
                            if(bean.getData().size()>=1){
                                no_data.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    allData.add(bean.getData().get(i));
                                }
                                setAdapter();
                            }else{
                                no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * The first call builds the adapter from allData whatever code is; later calls pass
     * LoadMoreallData when code is 0 and allData otherwise. Example: a refresh of 15 rows creates
     * the adapter with allData and code 1, and a load-more of 15 then hands it the new 15 with
     * code 0.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MyRelationPageListAdapter(this, id);
            adapter.setAllData(allData, code);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (code == 0) {
                adapter.setAllData(LoadMoreallData, code);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setAllData(allData, code);
                adapter.notifyDataSetChanged();
            }
        }
        // The listener is set again on every call; a row whose isAttention is "2" gets a follow
        // request, "1" an unfollow, and any other value does nothing.
        adapter.setOnItemClickListener(new MyRelationPageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pos = position;
               String attentionId = String.valueOf(adapter.getAllData().get(position).getId());
                if (String.valueOf(adapter.getAllData().get(position).getIsAttention()).equals("2")) { //关注他
                    addAttention(attentionId);
                } else if (String.valueOf(adapter.getAllData().get(position).getIsAttention()).equals("1")) { //取消关注
                    delAttention(attentionId);
                }
            }
        });
    }

    /**
     * Sends the signed-in id and token with the row's id as target; the reply comes back under the
     * tag "mydelAttention".
     */
    private void delAttention(String attentionId) {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", attentionId);
        requestNetPost("https://app.service.example/wapstage/user/attention/delAttention.do", params, "mydelAttention", false, false);
    }
    /**
     * Same parameters as delAttention, with the reply tagged "myaddAttention".
     */
    private void addAttention(String attentionId) {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("targetId", attentionId);
        requestNetPost("https://app.service.example/wapstage/user/attention/addAttention.do", params, "myaddAttention", false, false);
    }
    /**
     * 获取数据
     */
    private void getData() {
        // Asks for the first page of up to 15 fans; unlike load-more it sends no time and no
        // token.
        params.clear();
        params.put("targetId", String.valueOf(targetId == null?id:targetId));
        params.put("selfId", id);
        params.put("type", "2");
        params.put("pageSize", "15");
        requestNetPost("http://app.service.example/common/user/attention/relationPageList.do", params, "relationPageList", false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credentials are reread before the refresh, so getData, which runs 500 ms later, uses the
        // current id.
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this,"id","");
        mRecyclerView.refresh();
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // After the base handling, finish closes this screen.
        finish();
    }
}
