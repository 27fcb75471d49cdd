/*
 * Shows the users someone follows in a list with pull-to-refresh and load-more, and lets the
 * viewer follow or unfollow a row in place. With no targetId extra the list is the signed-in
 * user's own; otherwise it belongs to targetId. onResume reads id and token from SPUtils and calls
 * mRecyclerView.refresh(), which leads to onRefresh and getData; reaching the end of the list
 * posts a page request keyed by the last row's time. Every reply arrives in loadNetResult, which
 * routes it by tag, fills allData or LoadMoreallData and calls setAdapter. Row taps send follow or
 * unfollow requests, and their replies update the row saved in pos.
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

public class MyRelationPage extends BaseActivity {
    /**
     * Not bound by the binder; findViewById in initView assigns it, so it is null until initView
     * has run.
     */
    XRecyclerView mRecyclerView;
    TextView is_empty_prompt;
    LinearLayout no_data;
    Toolbar toolBar;
    /**
     * id and token identify the signed-in user and are reloaded in onResume; targetId, when set,
     * is the user whose list is shown; lastTime is the paging cursor.
     */
    private String id, token, targetId, selfId, lastTime;
    /**
     * Mode flag read by setAdapter: 1 after a refresh reply, 0 after a load-more reply. It starts
     * at 0.
     */
    private int code = 0;
    private MyRelationPageListAdapter adapter;
    // 定义一个数组来泛型化保存的数据
    private List<RelationPageListBean.DataBean> allData, LoadMoreallData;
    /**
     * Index of the most recently tapped row; the follow and unfollow reply handlers read it when
     * their reply arrives.
     */
    private int pos;

    @Override
    public void init() {
        super.init();
        // Extras are optional; without them targetId stays null, which the rest of the class
        // treats as the user's own list. String.valueOf turns a missing selfId into the text
        // "null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetId = bundle.getString("targetId");
            selfId = String.valueOf(bundle.getString("selfId"));
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_attentionlist;
    }

    @Override
    public void initView() {
        // bind must run before toolBar and is_empty_prompt are used below, because they are null
        // until then.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "关注");
        // The empty-list prompt depends on whose list this is: the user's own ("you") or someone
        // else's ("he").
        if (targetId == null) {
            is_empty_prompt.setText("你还没有添加关注");
        } else {
            is_empty_prompt.setText("他还没有添加关注");
        }
        allData = new ArrayList<>();
        LoadMoreallData = new ArrayList<>();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLayoutManager(manager);
        //下拉刷新,回调在onRefresh()方法中
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Runs 500 ms later on the main thread. refreshComplete is called right after
                // getData returns, not from the reply handler.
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
                        // Cursor for the next page is the time of the last row the adapter holds.
                        // For example, with 15 rows loaded it is row 14's time, and it is sent as
                        // "time" with pageSize 15.
                        lastTime = String.valueOf(adapter.getAllData().get(adapter.getAllData().size() - 1).getTime());
                        if (lastTime != null) {
                            params.clear();
                            // For the user's own list, targetId carries the user's own id and the
                            // token is sent. For another user's list the token goes as an empty
                            // string.
                            params.put("targetId", String.valueOf(targetId == null ? id : targetId));/**如果为空代表是我的*/
                            params.put("selfId", id);//传递自己的id
                            params.put("token", String.valueOf(targetId == null ? token : ""));/*查询他人的关注列表不需要传递token*/

                            params.put("type", "1");
                            params.put("time", lastTime);
                            params.put("pageSize", "15");
                            requestNetPost("http://app.example/common/user/attention/relationPageList.do", params, "LoadMoreRelationPageList", false, false);
                        }
                    }

                }, 1000);

            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, before refresh, so getData and the load-more request use the
        // stored values. Both default to an empty string.
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(MyRelationPage.this, "id", "");
        // Comes after id and token are read, because the refresh path builds its request from
        // them.
        mRecyclerView.refresh();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        /**
         * mydelAttention 取消关注
         * myaddAttention 关注
         */
        switch (tag) {
            case "relationPageList":
                /**
                 * 获取数据
                 * */
                try {
                    // Setting code to 1 makes setAdapter hand over allData. Clearing allData means
                    // a refresh replaces earlier pages instead of adding to them.
                    code = 1;
                    allData.clear();
                    RelationPageListBean bean = gson.fromJson(result, RelationPageListBean.class);
                    if (bean != null) {//非空验证
                        // extension is compared as text, so it matches whether the field is a
                        // number or a string. 11 shows the login dialog, 1 is success, and any
                        // other value leaves the screen as it is.
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {//token失效，重新登录
                            DialogUtils.showDialogToLogin(MyRelationPage.this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {//请求成功
                            // A non-empty first page hides the no_data panel and shows the list;
                            // an empty one does the reverse.
                            if (bean.getData().size() >= 1) {
                                no_data.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                for (int index = 0; index < bean.getData().size(); index++) {
                                    allData.add(bean.getData().get(index));
                                }
                                setAdapter();
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "LoadMoreRelationPageList":
                /** 上拉加载数据
                 * */
                try {
                    // Setting code to 0 makes setAdapter pass only the new page in LoadMoreallData
                    // to the adapter.
                    code = 0;
                    LoadMoreallData.clear();
                    RelationPageListBean bean = gson.fromJson(result, RelationPageListBean.class);
                    if (bean != null) {//非空验证
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {//token失效，重新登录
                            DialogUtils.showDialogToLogin(MyRelationPage.this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {//请求成功

                            // An empty page still reaches setAdapter, which then passes an empty
                            // list.
                            for (int index = 0; index < bean.getData().size(); index++) {
                                LoadMoreallData.add(bean.getData().get(index));
                            }
                            setAdapter();
                        }
                    }
                    // Called on this path and again in the JsonSyntaxException handler, so the
                    // load-more footer is closed in both cases.
                    mRecyclerView.loadMoreComplete();//显示加载完成
                } catch (JsonSyntaxException e1) {
                    mRecyclerView.loadMoreComplete();//显示加载完成
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "myaddAttention":
                try {//关注成功
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (bean != null) {//非空验证
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {//token失效，重新登录
                            DialogUtils.showDialogToLogin(MyRelationPage.this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {//请求成功
                            ToastUtils2.makeText(mContext, "已关注", Toast.LENGTH_SHORT);
                            // Updates only the tapped row locally, with no refetch. "1" means
                            // followed, matching the value the click listener tests before it
                            // unfollows.
                            adapter.getAllData().get(pos).setIsAttention("1");/**修改本地关注的状态*/
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(mContext, String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
            case "mydelAttention":
                try { //取消关注
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    if (bean != null) {//非空验证
                        if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {//token失效，重新登录
                            DialogUtils.showDialogToLogin(MyRelationPage.this);
                        } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {//请求成功
                            ToastUtils2.makeText(mContext, "取消关注", Toast.LENGTH_SHORT);
                            // "2" marks the row as not followed, so the next tap on it sends a
                            // follow request.
                            adapter.getAllData().get(pos).setIsAttention("2");/**修改本地关注的状态*/
                            adapter.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e1) {
                    ToastUtils2.makeText(mContext, String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    e1.printStackTrace();
                }
                break;
        }
    }

    /**
     * Creates the adapter on the first call, using the signed-in id. Later calls choose the list
     * by code: 0 hands over LoadMoreallData and 1 hands over allData. code is passed along as
     * well.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MyRelationPageListAdapter(MyRelationPage.this, id);
            adapter.setAllData(allData, code);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (code == 0) {
                //更新数据中的内容
                adapter.setAllData(LoadMoreallData, code);
                //通知数据已经改变
                adapter.notifyDataSetChanged();

            } else {
                //更新数据中的内容
                adapter.setAllData(allData, code);
                //通知数据已经改变
                adapter.notifyDataSetChanged();
            }
        }
        // Set again on every call and replaces the previous listener. A tap saves pos, then sends
        // a follow request when the row is "2" or an unfollow request when it is "1"; any other
        // value does nothing.
        adapter.setOnItemClickListener(new MyRelationPageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pos = position;
                // This local targetId shadows the field and holds the tapped row's user id, not
                // the id of the user whose list is shown.
                String targetId = String.valueOf(adapter.getAllData().get(position).getId());
                if (String.valueOf(adapter.getAllData().get(position).getIsAttention()).equals("2")) {//当前是未关注，
                    addAttention(targetId);//add关注
                } else if (String.valueOf(adapter.getAllData().get(position).getIsAttention()).equals("1")) {//当前已关注
                    delAttention(targetId);
                }
            }

        });

    }

    /**
     * 取消关注
     */
    private void delAttention(String targetId) {
        // params is shared with the other requests, so it is cleared first to keep their keys out.
        // The token is always sent, and the reply comes back tagged mydelAttention.
        params.clear();
        params.put("id", id);//用户id
        params.put("token", token);//token令牌
        params.put("targetId", targetId);
        requestNetPost("http://app.example/wapstage/user/attention/delAttention.do", params, "mydelAttention", false, false);
    }

    /**
     * 关注
     */
    private void addAttention(String target_id_string) {
        // Same shape as delAttention, with the reply tagged myaddAttention.
        params.clear();
        params.put("id", id);//用户id
        params.put("token", token);//token令牌
        params.put("targetId", target_id_string);
        requestNetPost("http://app.example/wapstage/user/attention/addAttention.do", params, "myaddAttention", false, false);
    }

    /**
     * Requests the first page only: it sends no "time" cursor and no token, asks for 15 rows, and
     * the reply is tagged relationPageList.
     */
    private void getData() {
        params.clear();
        params.put("targetId", String.valueOf(targetId == null ? id : targetId));/**如果为空代表是我的*/
        params.put("selfId", id);//传递自己的id

        params.put("type", "1");
        params.put("pageSize", "15");
        requestNetPost("http://app.example/common/user/attention/relationPageList.do", params, "relationPageList", false, false);
    }
}
