/*
 * Shows the user's own profile page, switching between the scrolling profile and a login prompt by
 * login state. On each onResume the stored token and id are read again through SPUtils. With a
 * token present, getData posts a request whose reply comes back through loadNetResult under the
 * tag myHomePage and fills the name, counts, level and avatar. Views are bound in initData and
 * released in onDestroy, and every clickable item shares onClick, which maps view ids to the
 * screens to open.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.myHomePage;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;

import okhttp3.Call;
import okhttp3.Response;

/**
 *   自己的主页
 */
public class ToOneself extends BaseActivity {
    /**
     * Read again from SPUtils on every onResume and sent by getData, so a login or logout made
     * elsewhere is picked up on return.
     */
    private String token;
    private String id;
    //顶部导航条
    LinearLayout mToolBar;
    //设置
    ImageButton fragmenMySetting;
    //签到
    ImageButton mySignIn;
    //滚动View
    NestedScrollView scrollView;
    //未登录时显示
    LinearLayout isLogin;
    //登录入口
    TextView fragment_notlogin;
    //用户名
    TextView my_username;
    //头像
    ImageView my_head;
    //等级LV.
    TextView lv;
    //精选
    RelativeLayout myHandpick;
    //发帖
    RelativeLayout myPost;
    //评论
    RelativeLayout myReply;
    //圈子
    RelativeLayout myCircle;
    //收藏
    RelativeLayout myCollection;
    //训练
    RelativeLayout myTrain;
    //量表
    RelativeLayout myScale;
    //订单
    RelativeLayout myBill;
    //粉丝页面
    LinearLayout myfans;
    //关注页
    LinearLayout myfocusPeople;
    //关注人数
    TextView myfocusNumber;
    //粉丝人数
    TextView myfansNumber;
    //帖子数量
    TextView mypostNumber;
    //精选数量
    TextView mychoicenameNumber;
    //评论回复数量
    TextView myresponseNumber;
    //返回
    ImageView mBack;
    //详细
    View notificationView;
    //收货地址
    RelativeLayout myAddress;
    //隐藏的工具栏
    Toolbar toolbar_hide;

    private Intent intent;
    private String Intentmy;


    /**
     * Called by the listeners the view binder attaches. Each case opens a screen through
     * ActivityUtils.jumpToActivity with no extras, except mBack, which closes this activity. An id
     * with no case does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            //隐藏工具栏的头像
            case R.id.iv_hide_img:
                ActivityUtils.jumpToActivity(this, My.class, null);
                break;
            //返回
            case R.id.mBack:
                finish();
                break;
            //设置
            case R.id.iv_hide_setup:
            case R.id.fragmen_my_setting:
                ActivityUtils.jumpToActivity(this, MySetting.class, null);
                break;

            //登录前点击登录
            case R.id.fragment_notlogin:
                ActivityUtils.jumpToActivity(this, NewLogin.class, null);
                break;

            //订单
            case R.id.my_order:
                ActivityUtils.jumpToActivity(this, IngClass_MyOrder.class, null);
                break;

            //推送
            case R.id.my_notification:
                ActivityUtils.jumpToActivity(this, MyNotificationActivity.class, null);
                break;

            //发帖
            case R.id.my_post:
                ActivityUtils.jumpToActivity(this, MyPost.class, null);
                break;
            case R.id.my_fans:
                ActivityUtils.jumpToActivity(this, MyFansPage.class, null);
                break;
            case R.id.my_focusPeople:
                ActivityUtils.jumpToActivity(this, MyRelationPage.class, null);
                break;
            //精选
            case R.id.my_handpick:
                ActivityUtils.jumpToActivity(this, MyHandpick.class, null);
                break;
            //评论
            case R.id.my_reply:
                ActivityUtils.jumpToActivity(this, MyReply.class, null);
                break;
            //收藏
            case R.id.my_collection:
                ActivityUtils.jumpToActivity(this, MyCollection.class, null);
                break;
            //我的圈子
            case R.id.my_circle:
                ActivityUtils.jumpToActivity(this, MyCircle.class, null);
                break;
            //量表
            case R.id.my_scale:
                ActivityUtils.jumpToActivity(this, FoundScaleMy.class, null);
                break;
            //训练
            case R.id.my_train:
                ActivityUtils.jumpToActivity(this, TrainListActivity.class, null);
                break;
            //订单
            case R.id.my_bill:
                ActivityUtils.jumpToActivity(this, MyBillActivity.class, null);
                break;
            //点击签到
            case R.id.my_sign_in:
                ActivityUtils.jumpToActivity(this, SignIn.class, null);
                break;

            //收货地址
            case R.id.my_address:
                ActivityUtils.jumpToActivity(this, AddressManageActivity.class, null);
                break;
            //等级页面
            case R.id.lv:
                ActivityUtils.jumpToActivity(ToOneself.this, MyLevel.class, null);
                break;
        }
    }

    @Override
    public void init() {
        // The base setup runs first. getExtras returns null when the activity was started without
        // extras, hence the check; in that case Intentmy stays null.
        super.init();
        //获取当前activity的intent
        Bundle bundle = getIntent().getExtras();
        if (null!=bundle){
            Intentmy = bundle.getString("Intentmy");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {

    }

    /**
     * ButterKnife.bind must come first, because the visibility calls below read fields that are
     * null until binding fills them. The fragment_my layout is then set up for this activity: the
     * top toolbar, the hidden toolbar and the settings button are hidden, and the back button is
     * shown.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mToolBar.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        toolbar_hide.setVisibility(View.GONE);
        fragmenMySetting.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    /**
     * 获取头部全部信息接口
     */
    private void getData() {
        // params is shared with the base class and may still hold keys from an earlier request, so
        // it is cleared before id and token are put in.
        params.clear();
        //获取主页信息所需Id
        params.put("id", id);
        params.put("token", token);
        // The tag myHomePage is what loadNetResult switches on, so it must match the case there.
        requestNetPost("https://app.carehub.example/wapstage/user/myHomePage.do", params, "myHomePage", false, false);

    }

    /**
     * Login state is checked again each time the screen comes back, so returning after logging in
     * shows the profile and fetches fresh data without recreating the activity.
     */
    @Override
    public void onResume() {
        super.onResume();

        token = String.valueOf(SPUtils.get(this, "token", ""));
        //获取主页信息所需Id
        id = String.valueOf(SPUtils.get(this, "id", ""));

        // An empty token counts as logged out: the profile is hidden, the login prompt is shown,
        // and no request is sent.
        if (TextUtils.isEmpty(token)) {
            scrollView.setVisibility(View.GONE);
            isLogin.setVisibility(View.VISIBLE);
        } else {
            //已经登录状态
            scrollView.setVisibility(View.VISIBLE);
            isLogin.setVisibility(View.GONE);
            //获得头部信息
            getData();
        }

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            //获取主页信息接口
            case "myHomePage":
                myHomePage myHomePage = gson.fromJson(result, myHomePage.class);
                if (myHomePage != null) {
                    // String.valueOf on both sides compares text whatever type getExtension
                    // returns; a null extension becomes "null" and matches neither case.
                    if (String.valueOf(myHomePage.getExtension()).equals(String.valueOf("11"))) {
                        //提示登录
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(myHomePage.getExtension()).equals(String.valueOf("1"))) {
                        my_username.setText(String.valueOf(myHomePage.getData().getNickname()));
                        myfocusNumber.setText(String.valueOf(myHomePage.getData().getAttentionCount()));
                        myfansNumber.setText(String.valueOf(myHomePage.getData().getFansCount()));
                        mypostNumber.setText(String.valueOf(myHomePage.getData().getTopicCount()));
                        mychoicenameNumber.setText(String.valueOf(myHomePage.getData().getEssenceCount()));
                        myresponseNumber.setText(String.valueOf(myHomePage.getData().getReplyCount()));
                        // Prefixes the level, so level 3 shows as LV.3.
                        lv.setText(String.valueOf("LV." + myHomePage.getData().getLevel()));
                        //用Glide 加载头像
                        Glide.with(this)
                                .load(String.valueOf(myHomePage.getData().getHeadPicture()))
                                .transform(new GlideCircleTransform(this))
                                .error(R.mipmap.circle_head)
                                .into(my_head);
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind sets the view fields to null, so nothing may use them after this
        // point.
        super.onDestroy();
        //解绑控件
        ButterKnife.unbind(this);
    }

}
