/*
 * Shows the user's daily sign-in and experience tasks and lets them sign in. Each onResume reads
 * token and id from SPUtils and posts them to the expDetail endpoint. The shared loadNetResult
 * hook then receives the reply by its tag, keeps the parsed ExpDetail in exp and fills the views
 * from it. Tapping the sign-in button posts the same two values to the signIn endpoint, whose
 * reply updates the button and reuses exp for the next-day figure. The other rows open the screens
 * where each task is done, and returning from them refreshes the data through onResume.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ExpDetail;
import com.meldalin.bean.PublicBean;
import com.meldalin.ui.CircleImageView;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到
 */

public class SignIn extends BaseActivity {

    @Bind(R.id.toolBar)
    Toolbar toolbar;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.btn_signin)
    TextView btnSignin;
    @Bind(R.id.curSigninExp)
    TextView curSigninExp;
    @Bind(R.id.missionscount)
    TextView missionscount;
    @Bind(R.id.signin_post_count)
    TextView signin_post_count;
    @Bind(R.id.reply_post_count)
    TextView reply_post_count;
    @Bind(R.id.share_measure_table_count)
    TextView share_measure_table_count;
    @Bind(R.id.complete_assess_count)
    TextView complete_assess_count;
    @Bind(R.id.signin_to_completetxt)
    TextView signin_to_completetxt;
    @Bind(R.id.signinRightImg)
    ImageView signinRightImg;
    @Bind(R.id.signin_to_complete)
    TextView signin_to_complete;
    @Bind(R.id.signin_bindphoneRightImg)
    ImageView signin_bindphoneRightImg;

    private String token;
    private String id;
    private ExpDetail exp;
    CircleImageView my_head_image;
    @Bind(R.id.rlsignin_set_head)
    RelativeLayout rlsignin_set_head;
    @Bind(R.id.rlsignin_bindphone)
    RelativeLayout rlsignin_bindphone;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_signin;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "签到");
        toolbar.setBackgroundColor(Color.parseColor("#1dbfb3"));
        view.setBackgroundColor(Color.parseColor("#1dbfb3"));
        title.setTextColor(Color.parseColor("#ffffff"));
        back.setImageResource(R.mipmap.btn_back);
        // The head image is found directly rather than bound, so ButterKnife.unbind does not clear
        // it.
        my_head_image = (CircleImageView) findViewById(R.id.my_head_image);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(final String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "signIn":
                try {
                    PublicBean mPublicBean = gson.fromJson(result, PublicBean.class);
                    if (mPublicBean != null) {
                        // Extensions are compared as text, so an int, Integer or String 11 all
                        // match, while a null extension becomes "null" and matches no branch. 11
                        // opens the login dialog, 1 is success and 2 shows the server's message;
                        // any other value, or a reply that parses to null, changes nothing.
                        if (String.valueOf(mPublicBean.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(mPublicBean.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils2.makeText(mContext, "签到成功", Toast.LENGTH_SHORT);
                            btnSignin.setText("已签到");
                            // The tomorrow figure is read from exp, so this branch depends on an
                            // expDetail reply having already been parsed into it.
                            curSigninExp.setText("明日签到可获取" + exp.getData().getGetExpByTomorrow() + "经验");
                        } else if (String.valueOf(mPublicBean.getExtension()).equals(String.valueOf(2))) {
                            ToastUtils2.makeText(mContext, String.valueOf(mPublicBean.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e2) {
                    // Malformed JSON prints the trace and shows the generic sysMessage toast;
                    // other exception types are not caught here.
                    e2.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "expDetail":
                try {
                    // exp is replaced by every expDetail reply, even one whose extension is not 1,
                    // and the signIn branch reads whatever it then holds.
                    exp = gson.fromJson(result, ExpDetail.class);
                    if (exp != null) {
                        if (String.valueOf(exp.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(exp.getExtension()).equals(String.valueOf(1))) {
                            // Head-picture URLs containing /file get a fixed suffix appended
                            // before loading, and others load unchanged. A failed load shows
                            // circle_head, and the image is passed through GlideCircleTransform
                            // into my_head_image.
                            Glide.with(this)
                                    //加载地址
                                    .load(String.valueOf(exp.getData().getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(exp.getData().getHeadPicture() + "@300w80Q_r") : String.valueOf(exp.getData().getHeadPicture()))
                                    .error(R.mipmap.circle_head)
                                    .transform(new GlideCircleTransform(this))
                                    .into(my_head_image);
                            // An isSigned of "2" means not yet signed, so the button reads 签到 and
                            // the label gives today's experience. Any other value, null included,
                            // shows 已签到 and tomorrow's figure.
                            btnSignin.setText(String.valueOf(exp.getData().getIsSigned()).equals("2") ? "签到" : "已签到");
                            if (String.valueOf(exp.getData().getIsSigned()).equals("2")) {
                                curSigninExp.setText("今日签到可获取" + exp.getData().getGetExpByToday() + "经验");
                            } else {
                                curSigninExp.setText("明日签到可获取" + exp.getData().getGetExpByTomorrow() + "经验");
                            }
                            missionscount.setText("还可以完成" + exp.getData().getMissions() + "个任务，获得" + exp.getData().getMissionsExp() + "经验");
                            // Each task counter reads earned/daily limit, so 4 and 10 give "4/10".
                            signin_post_count.setText(String.valueOf(exp.getData().getExpForSendTopic() + "/" + exp.getData().getTotalExpForSendTopicLimitOneDay()));
                            reply_post_count.setText(String.valueOf(exp.getData().getExpForReplyTopic() + "/" + exp.getData().getTotalExpForReplyTopicLimitOneDay()));
                            share_measure_table_count.setText(String.valueOf(exp.getData().getExpForShareScale() + "/" + exp.getData().getTotalExpForShareScaleLimitOneDay()));
                            complete_assess_count.setText(String.valueOf(exp.getData().getExpForFinishedScale() + "/" + exp.getData().getTotalExpForFinishedScaleLimitOneDay()));
                            // Only "1" counts as done. A done row gets the first colour and an
                            // INVISIBLE arrow, which keeps its space in the layout; any other
                            // value gets the other colour and a visible arrow.
                            if (String.valueOf(exp.getData().getIsBindPhone()).equals("1")) {
                                signin_to_complete.setText("已完成");
                                signin_to_complete.setTextColor(Color.parseColor("#1dbfb3"));
                                signin_bindphoneRightImg.setVisibility(View.INVISIBLE);
                            } else {
                                signin_to_complete.setText("去完成");
                                signin_to_complete.setTextColor(Color.parseColor("#afafb2"));
                                signin_bindphoneRightImg.setVisibility(View.VISIBLE);
                            }
                            if (String.valueOf(exp.getData().getIsUpdateHeadPicture()).equals("1")) {
                                signin_to_completetxt.setText("已完成");
                                signin_to_completetxt.setTextColor(Color.parseColor("#1dbfb3"));
                                signinRightImg.setVisibility(View.INVISIBLE);
                            } else {
                                signin_to_completetxt.setText("去完成");
                                signin_to_completetxt.setTextColor(Color.parseColor("#afafb2"));
                                signinRightImg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the values here, rather than once, picks up any change made while the user was
        // on another screen; missing keys give empty strings, which are sent as they are.
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");
        getData();
    }

    private void getData() {
        // params is shared with the sign-in request, so it is cleared before each use to drop
        // stale keys.
        params.clear();
        params.put("token", token);
        params.put("id", id);
        // The tag "expDetail" routes the reply to the matching case in loadNetResult.
        requestNetPost("http://api.example/wapstage/user/grew/expDetail.do", params, "expDetail", false, false);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @OnClick({R.id.rlsignin_set_head, R.id.rlsignin_bindphone, R.id.btn_signin, R.id.rlsignin_post, R.id.rlreply_post, R.id.rlshare_measure_table, R.id.rlcomplete_assess})
    public void onClick(View v) {
        // The clicked view's id picks the action. The head and phone rows open the screens where
        // those tasks are done, and onResume reloads the data when the user comes back.
        switch (v.getId()) {
            case R.id.rlsignin_set_head://设置头像
                ActivityUtils.jumpToActivity(SignIn.this, My.class, null);
                break;
            case R.id.rlsignin_bindphone://绑定手机
                ActivityUtils.jumpToActivity(SignIn.this, AccountSecurity.class, null);
                break;
            case R.id.btn_signin://签到
                params.clear();
                params.put("token", token);
                params.put("id", id);
                requestNetPost("http://api.example/wapstage/user/grew/signIn.do", params, "signIn", false, false);
                break;
            case R.id.rlsignin_post://发帖
                // The post row opens MainActivity with flag "1" and closes this screen, so no
                // onResume refresh follows here.
                Intent intent = new Intent(SignIn.this, MainActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                finish();
                break;
            case R.id.rlreply_post://回帖
                ActivityUtils.jumpToActivity(SignIn.this, MyReply.class, null);
                break;
            case R.id.rlshare_measure_table://分享一张测评表
                ActivityUtils.jumpToActivity(SignIn.this, FoundScale.class, null);
                break;
            case R.id.rlcomplete_assess://完成一份测评
                ActivityUtils.jumpToActivity(SignIn.this, FoundScaleMy.class, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy and nulls every bound field except my_head_image.
        ButterKnife.unbind(this);
    }
}
