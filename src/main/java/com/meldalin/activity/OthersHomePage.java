/*
 * Shows another user's profile and their trends. getData posts targetId, selfId, token and the
 * page number. loadNetResult fills the header on page 1 and passes the trends list, with its page
 * number, to OthersHomePageAdapter. The adapter is created only in setHead, so trends appear only
 * after a page-1 reply that contains user info. currpage moves forward only when a later page
 * returns items. The follow button chooses addAttention or delAttention from isAttention, stays
 * unclickable until the reply arrives, and on success reloads page 1 so the counts update.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meldalin.R;
import com.meldalin.adapter.OthersHomePageAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.OthersBean;
import com.meldalin.bean.PublicBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 他人的主页：头部信息、关注/取消关注、他的关注/粉丝/帖子/精选/回复/圈子入口，下面是他的动态（分页）
 * 传入：friendId（对方的用户id）
 */
public class OthersHomePage extends BaseActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private ImageView othersHead;
    private TextView othersName, othersLv, othersAttention, othersAttentionNumber, othersFansNumber;
    private TextView othersPost, othersHandpick, othersReply, othersCircle;
    private XRecyclerView mRecyclerView;

    private OthersHomePageAdapter adapter;
    /**
     * friendId is the profile being viewed. id and token belong to the viewer and are read once in
     * initData.
     */
    private String friendId, id, token;
    //性别(1男)，传给他的帖子等页面
    private String sex = "1";
    //当前页
    private int currpage = 1;
    //是否已关注
    private boolean isAttention;

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friendId = bundle.getString("friendId");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_others_homepage;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        othersHead = (ImageView) findViewById(R.id.others_head);
        othersName = (TextView) findViewById(R.id.others_name);
        othersLv = (TextView) findViewById(R.id.others_lv);
        othersAttention = (TextView) findViewById(R.id.others_attention);
        othersAttentionNumber = (TextView) findViewById(R.id.others_attentionNumber);
        othersFansNumber = (TextView) findViewById(R.id.others_fansNumber);
        othersPost = (TextView) findViewById(R.id.others_post);
        othersHandpick = (TextView) findViewById(R.id.others_handpick);
        othersReply = (TextView) findViewById(R.id.others_reply);
        othersCircle = (TextView) findViewById(R.id.others_circle);
        mRecyclerView = (XRecyclerView) findViewById(R.id.others_recyclerView);

        initToolBar(toolBar, true, "TA的主页");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = String.valueOf(SPUtils.get(this, "id", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));
        // Page 1 loads both the header and the first trends.
        getData(1);
    }

    @Override
    public void initListener() {
        othersAttention.setOnClickListener(this);
        othersAttentionNumber.setOnClickListener(this);
        othersFansNumber.setOnClickListener(this);
        othersPost.setOnClickListener(this);
        othersHandpick.setOnClickListener(this);
        othersReply.setOnClickListener(this);
        othersCircle.setOnClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both loaders wait 500 ms, send the request, and end the spinner right away
                // without waiting for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(1);
                        mRecyclerView.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the page after currpage. currpage itself changes only if that
                        // reply has items.
                        getData(currpage + 1);
                        mRecyclerView.loadMoreComplete();
                    }
                }, 500);
            }
        });
    }

    /**
     * 他的主页信息与动态，page为1时刷新
     */
    private void getData(int page) {
        params.clear();
        params.put("targetId", String.valueOf(friendId));
        params.put("selfId", id);
        params.put("token", token);
        params.put("currpage", String.valueOf(page));
        // The tag is all that loadNetResult uses to tell page 1 apart. Any other page is taken to
        // be currpage + 1 when its reply arrives.
        requestNetPost(Urls.hisHomePage, params, page == 1 ? "hisHomePage" : "loadMoreHisHomePage", false, false);
    }

    @Override
    public void onClick(View view) {
        // Every entry page gets targetId. The two count pages also get the viewer's id, and the
        // content pages get sex.
        Bundle bundle = new Bundle();
        bundle.putString("targetId", friendId);
        switch (view.getId()) {
            //关注、取消关注
            case R.id.others_attention:
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                    return;
                }
                params.clear();
                params.put("id", id);
                params.put("targetId", String.valueOf(friendId));
                params.put("token", token);
                // Disabled until loadNetResult handles the reply, so a second tap cannot send the
                // request again.
                othersAttention.setClickable(false);
                // isAttention picks the request, so each tap flips the current state.
                if (isAttention) {
                    requestNetPost(Urls.delAttention, params, "delAttention", false, true);
                } else {
                    requestNetPost(Urls.addAttention, params, "addAttention", false, true);
                }
                break;
            //他的关注
            case R.id.others_attentionNumber:
                bundle.putString("selfId", id);
                ActivityUtils.jumpToActivity(this, MyRelationPage.class, bundle);
                break;
            //他的粉丝
            case R.id.others_fansNumber:
                bundle.putString("selfId", id);
                ActivityUtils.jumpToActivity(this, MyFansPage.class, bundle);
                break;
            //他的帖子
            case R.id.others_post:
                bundle.putString("sex", sex);
                ActivityUtils.jumpToActivity(this, MyPost.class, bundle);
                break;
            //他的精选
            case R.id.others_handpick:
                bundle.putString("sex", sex);
                ActivityUtils.jumpToActivity(this, MyHandpick.class, bundle);
                break;
            //他的回复
            case R.id.others_reply:
                bundle.putString("sex", sex);
                ActivityUtils.jumpToActivity(this, MyReply.class, bundle);
                break;
            //他的圈子
            case R.id.others_circle:
                bundle.putString("sex", sex);
                ActivityUtils.jumpToActivity(this, MyCircle.class, bundle);
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "hisHomePage":
            case "loadMoreHisHomePage":
                try {
                    OthersBean othersBean = gson.fromJson(result, OthersBean.class);
                    if (othersBean != null && String.valueOf(othersBean.getExtension()).equals("1")
                            && othersBean.getData() != null && othersBean.getData().getAppSimpleUserBean() != null) {
                        // The page number is rebuilt from the tag. For example, currpage 2 with
                        // tag loadMoreHisHomePage means page 3.
                        int page = tag.equals("hisHomePage") ? 1 : currpage + 1;
                        if (page == 1) {
                            setHead(othersBean.getData());
                        }
                        // 第一页没成功时adapter还没有创建
                        if (adapter != null && othersBean.getData().getTrends() != null) {
                            // 加载更多没有新数据时页码不变
                            if (page == 1 || othersBean.getData().getTrends().size() > 0) {
                                currpage = page;
                            }
                            // Rows are not shown until a page-1 reply has created the adapter
                            // through setHead.
                            adapter.setmData(othersBean.getData().getTrends(), page);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (othersBean != null) {
                        ToastUtils2.makeText(this, String.valueOf(othersBean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "addAttention":
            case "delAttention":
                // Re-enabled for every reply, including error and parse-failure paths.
                othersAttention.setClickable(true);
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (publicBean == null) {
                        ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    } else if (String.valueOf(publicBean.getExtension()).equals("11")) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(publicBean.getExtension()).equals("1")) {
                        // The new state comes from which request succeeded, not from the reply
                        // body.
                        setAttention(tag.equals("addAttention"));
                        ToastUtils2.makeText(this, isAttention ? "已关注" : "取消关注", Toast.LENGTH_SHORT);
                        // 粉丝数随之变化
                        getData(1);
                    } else {
                        ToastUtils2.makeText(this, String.valueOf(publicBean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * 头部信息（用户信息不为空）；列表的头像、性别来自同一个用户信息，所以在这里创建adapter
     */
    private void setHead(OthersBean.DataBean data) {
        // The caller has already checked that user is non-null.
        OthersBean.DataBean.AppSimpleUserBeanBean user = data.getAppSimpleUserBean();
        // Kept for the entry pages. Any value other than "1" gives 她 in the labels below.
        sex = String.valueOf(user.getSex());
        othersName.setText(String.valueOf(user.getNickname()));
        othersLv.setText(String.valueOf("LV." + user.getLevel()));
        Glide.with(this).load(String.valueOf(user.getHeadPicture()))
                .transform(new GlideCircleTransform(this))
                .error(R.mipmap.circle_head)
                .into(othersHead);
        // A fresh adapter, bound to this user, is created on every page-1 reply and replaces the
        // earlier one.
        adapter = new OthersHomePageAdapter(this, user);
        mRecyclerView.setAdapter(adapter);
        othersAttentionNumber.setText(String.valueOf("关注 " + data.getAttentionCount()));
        othersFansNumber.setText(String.valueOf("粉丝 " + data.getFansCount()));
        // 入口文字按性别：他/她
        String ta = sex.equals("1") ? "他" : "她";
        othersPost.setText(ta + "的帖子");
        othersHandpick.setText(ta + "的精选");
        othersReply.setText(ta + "的回复");
        othersCircle.setText(ta + "的圈子");
        setAttention(String.valueOf(data.getIsAttention()).equals("1"));
    }

    /**
     * Keeps the flag and the button text in step. onClick and the follow toast both read the flag.
     */
    private void setAttention(boolean attention) {
        isAttention = attention;
        othersAttention.setText(attention ? "已关注" : "+ 关注");
    }

    @Override
    public void onToolBarBack() {
        finish();
    }
}
