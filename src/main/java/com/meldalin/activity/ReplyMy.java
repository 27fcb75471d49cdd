/*
 * Shows the replies to the signed-in user in a pull-to-refresh list. Each resume triggers a
 * refresh, and the refresh and load-more gestures post delayed requests whose responses come back
 * through loadNetResult, routed by tag. A first-page response refills list and sets code to 1,
 * while a load-more response fills loadMorelist with only the new page and sets code to 0;
 * setAdapter then hands the matching list and code to the adapter. The server's lastAnswerTime and
 * beforeTime, plus the last item's answer time, are kept as the paging cursors for the next
 * load-more request.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.ReplyMyAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ReplyListBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回复我的
 */

public class ReplyMy extends BaseActivity {

    /**
     * Left package-private so the generated binder in this package can assign them during
     * ButterKnife.bind; they stay null until initView has bound them.
     */
    Toolbar toolBar;
    LinearLayout no_reply;

    private List<ReplyListBean.DataBean.PushBeanListBean> list;
    /**
     * Holds just the batch returned by the latest load-more request, not the accumulated replies.
     */
    private List<ReplyListBean.DataBean.PushBeanListBean> loadMorelist;
    private String id = null;
    private String token = null;

    /**
     * Set to 1 after a first-page response and to 0 after a load-more response; setAdapter reads
     * it to choose which list to pass on.
     */
    private int code = 1;  //判断集合来源

    private Bundle bundle;

    private ReplyMyAdapter adapter;
    /**
     * Paging cursors copied from the last successful response and sent back by getLoadMoreData;
     * they are null until a first page or load-more page has been parsed.
     */
    private String lastAnswerTime;
    private String beforeTime;
    /**
     * Holds the getTime() value of the last received reply's answer time, kept as a string for the
     * request map.
     */
    private String time;

    private XRecyclerView mRecyclerView;

    @Override
    public void init() {
        super.init();
        // Both values fall back to an empty string when nothing is stored, and they go out
        // unchanged with every request.
        id = (String) SPUtils.get(ReplyMy.this, "id", "");
        token = (String) SPUtils.get(ReplyMy.this, "token", "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reply_my;
    }

    @Override
    public void initView() {
        // Binding has to come first, because initToolBar here and the visibility changes in
        // loadNetResult use fields that the binder assigns.
        ButterKnife.bind(this);
        initToolBar(toolBar,true,"回复我的");

        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        //创建布局管理

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLayoutManager(manager);

        // Each gesture posts its request on a new main-thread Handler after a short delay, 500 ms
        // for refresh and 1000 ms for load-more, instead of calling it directly.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLoadMoreData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists are reused for the activity's lifetime and cleared at the start of each
        // matching response.
        list = new ArrayList<>();
        loadMorelist = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a list refresh, which reaches onRefresh and so getData, so the first page is
        // reloaded each time the screen returns to the front.
        mRecyclerView.refresh();
    }

    private void getData() {
        // The inherited params map is also used by getLoadMoreData, so clearing it drops cursor
        // entries left from an earlier load-more call.
        params.clear();
        params.put("userId", id);
        params.put("token", token);
        // The tag "myPushInfo" is what loadNetResult switches on to route this response.
        requestNetPost("http://topic.sample-host.example/wap/push/essence/myPushInfo.do", params, "myPushInfo", false, false);
    }

    /*回复更多数据*/
    private void getLoadMoreData() {
        params.clear();
        params.put("userId", id);
        params.put("token", token);
        params.put("lastAnswerTime", lastAnswerTime);
        params.put("beforeTime", beforeTime);
        params.put("time", time);
        requestNetPost("http://topic.sample-host.example/wap/push/essence/findMoreAnswerMy.do", params, "LoadMorePushInfo", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // An extension of 11 shows the login dialog, 1 means success, and any other value leaves
        // the adapter as it was. Comparing through String.valueOf gives the same result whether
        // the extension is parsed as a number or a string: 1 and "1" both become "1".
        switch (tag) {
            case "myPushInfo":
                try {
                    // Cleared before parsing, so after an empty page or a reply that fails to
                    // parse, list holds nothing.
                    list.clear();
                    code = 1;
                    ReplyListBean replyListBean = gson.fromJson(result, ReplyListBean.class);
                    if (replyListBean != null) {
                        if (String.valueOf(replyListBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(ReplyMy.this);
                        } else if (String.valueOf(replyListBean.getExtension()).equals(String.valueOf(1))) {
                            // An empty page shows the no_reply placeholder in place of the list
                            // instead of an empty list.
                            if (replyListBean.getData().getPushBeanList().size() >= 1) {
                                no_reply.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < replyListBean.getData().getPushBeanList().size(); i++) {
                                    list.add(replyListBean.getData().getPushBeanList().get(i));
                                }
                                lastAnswerTime = String.valueOf(replyListBean.getData().getLastAnswerTime());
                                beforeTime = String.valueOf(replyListBean.getData().getBeforeTime());
                                // The list is non-empty in this branch, so the index is always
                                // size - 1; with three replies, the cursor comes from the item at
                                // index 2.
                                time = String.valueOf(list.get(list.size() == 0 ? 0 : list.size() - 1).getAnswerTime().getTime());
                                setAdapter();
                            } else {
                                no_reply.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                } catch (JsonSyntaxException e2) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    e2.printStackTrace();
                    ToastUtils2.makeText(ReplyMy.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                // Repeated after the try so the refresh and load-more indicators also stop on the
                // login (11) and unrecognised-extension paths, which skip the calls inside.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                break;
            case "LoadMorePushInfo":
                try {
                    loadMorelist.clear();
                    code = 0;
                    ReplyListBean replyListBean = gson.fromJson(result, ReplyListBean.class);
                    if (replyListBean != null) {
                        if (String.valueOf(replyListBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(ReplyMy.this);
                        } else if (String.valueOf(replyListBean.getExtension()).equals(String.valueOf(1))) {
                            for (int i = 0; i < replyListBean.getData().getPushBeanList().size(); i++) {
                                loadMorelist.add(replyListBean.getData().getPushBeanList().get(i));
                            }
                            lastAnswerTime = String.valueOf(replyListBean.getData().getLastAnswerTime());
                            beforeTime = String.valueOf(replyListBean.getData().getBeforeTime());
                            // keep the previous time when no more items came back
                            if (!loadMorelist.isEmpty()) {
                                time = String.valueOf(loadMorelist.get(loadMorelist.size() - 1).getAnswerTime().getTime());
                            }
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                            setAdapter();
                        }
                    }
                } catch (JsonSyntaxException e22) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    e22.printStackTrace();
                    ToastUtils2.makeText(ReplyMy.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                // As in the first case, these calls cover the paths that skip the ones inside the
                // try.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                break;
        }
    }

    /**
     * On the first call, creates the adapter around list, whatever code is. On later calls it
     * passes loadMorelist when code is 0 and list otherwise, then notifies the adapter. Both click
     * listeners are set again on every call.
     */
    private void  setAdapter(){
        if (adapter == null) {
            adapter = new ReplyMyAdapter(this);
            adapter.setList(list, code);
            mRecyclerView.setAdapter(adapter);
        }else {
            if (code == 0) {
                adapter.setList(loadMorelist, code);
                adapter.notifyDataSetChanged();
            }else {
                adapter.setList(list, code);
                adapter.notifyDataSetChanged();
            }
        }

        adapter.setOnItemClickListener(new ReplyMyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked reply's encryptAnswerId, read from the adapter's own list at that
                // position, opens that user's home page under the friendId key.
                String encryptAnswerId = String.valueOf(adapter.getList().get(position).getEncryptAnswerId());
                bundle = new Bundle();
                bundle.putString("friendId", encryptAnswerId);
                ActivityUtils.jumpToActivity(ReplyMy.this, OthersHomePage.class, bundle);
            }
        });

        adapter.setOnItemContentClickListener(new ReplyMyAdapter.OnItemContentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String essence = String.valueOf(adapter.getList().get(position).getEssenceTopicId());
                String commentId = String.valueOf(adapter.getList().get(position).getCommentId());
                String encrptUserid = String.valueOf(adapter.getList().get(position).getCreatorUsername());
                bundle = new Bundle();
                bundle.putString("essenceId", essence);
                bundle.putString("commId", commentId);
                // Only replies whose type is "1" also carry the creator's username as
                // encryptUserid and post=reply; the type extra sent to CommentInfo is "0" either
                // way.
                if (String.valueOf(adapter.getList().get(position).getType()).equals("1")) {
                    bundle.putString("encryptUserid", encrptUserid);
                    bundle.putString("post", "reply");
                }
                bundle.putString("type", "0");
                ActivityUtils.jumpToActivity(ReplyMy.this,CommentInfo.class,bundle);
            }
        });

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
