/*
 * Runs the screen that binds a phone number and password to an account whose id and token come
 * from the launching intent. onClick first copies the four text fields into strings and then
 * branches on the tapped view. "Send code" checks the number, posts it and starts a 60-second
 * resend countdown. "Confirm" validates all inputs and then posts the bind request. Replies come
 * back to loadNetResult, keyed by the tag given to requestNetPost. A successful bind stores the
 * phone and id in SPUtils, sets result code 2 and finishes.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.SendValidCodeBindPhone;
import com.meldalin.bean.WeiXinBindPhone;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;

import okhttp3.Call;
import okhttp3.Response;

public class WxBindPhone extends BaseActivity {
    Toolbar toolBar;
    EditText wxbindphonePhoneNumber;
    EditText wxbindphoneVerificationCode;
    TextView wxbindphoneSendverificationCode;
    EditText wxbindphoneLoginpassword;
    EditText wxbindphoneLoginpassword2;
    Button wxbindphoneConfirm;
    private String userid;
    private String phone;
    private String strBindPhoneNumber;//手机号
    private String strVerificationCode;//验证码
    private String strBindPhoneLoginpassword;//密码
    private String strBindPhoneLoginpassword2;//密码
    /**
     * Resend countdown started by setCountDownTimer. It is kept so onDestroy can cancel it.
     */
    private CountDownTimer time;
    /**
     * Set to true only after a successful bind reply. It switches the hardware back key to result
     * code 3.
     */
    private boolean isBindPhone = false;
    /**
     * The account id and token are sent with both requests, so they must be loaded in initView
     * before any click.
     */
    private String id;
    private String token;

    @Override
    public void initView() {
        // If there is no intent, the id and token fall back to values previously saved in SPUtils,
        // with "" when nothing is stored.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            token = intent.getStringExtra("token");
        } else {
            id = (String) SPUtils.get(this, "id", "");
            token = (String) SPUtils.get(this, "token", "");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //绑定view
        ButterKnife.bind(this);

        // 设置toolbar
        initToolBar(toolBar, true, "绑定手机号");


    }


    public void onClick(View view) {
        // The fields are re-read on every tap, so each branch validates the current text rather
        // than stale values.
        getData();
        switch (view.getId()) {
            case R.id.wxbindphone_sendverification_code:
                if (TextUtils.isEmpty(strBindPhoneNumber)) {
                    ToastUtils.makeText(mContext, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
                } else {
                    if (!Validator.isMobile(strBindPhoneNumber)) {
                        ToastUtils.makeText(mContext, getResources().getString(R.string.isMobile), Toast.LENGTH_SHORT);
                    } else {
                        // params is a map shared through the base class. The same keys are
                        // overwritten for each request.
                        params.put("phone", strBindPhoneNumber);
                        params.put("id", id);
                        params.put("token", token);
                        requestNetPost("https://home.service.example/wap/sendValidCodeBindPhone.do", params, "sendvalidcodebindphone", false, true);
                        // The countdown starts as soon as the request is posted, before any reply.
                        // A failed send still locks the button for 60 seconds.
                        setCountDownTimer();
                    }
                }
                break;

            case R.id.wxbindphone_confirm:
                // The request goes out only if every check in wxBindPhoneConstraint passes.
                // Otherwise that method has already shown the reason.
                if (wxBindPhoneConstraint(strBindPhoneNumber, strVerificationCode, strBindPhoneLoginpassword, strBindPhoneLoginpassword2)) {
                    params.put("phone", strBindPhoneNumber);
                    params.put("validCode", strVerificationCode);
                    // Only the second password is sent. This is equivalent to sending the first,
                    // because the check above requires the two to be equal.
                    params.put("password", strBindPhoneLoginpassword2);
                    params.put("id", id);
                    params.put("token", token);
                    requestNetPost("https://home.service.example/wap/weixinBindPhone.do", params, "weixinBindPhone", false, true);
                }

                break;
            case R.id.userAgreement:
                // The agreement tap just opens the Agreement screen. The getData call above has no
                // effect on this branch.
                ActivityUtils.jumpToActivity(this, Agreement.class, null);
                break;
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wxbindphone;
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class handles the reply first. The switch then decodes the body by the tag
        // passed to requestNetPost.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "sendvalidcodebindphone":
                try {
                    SendValidCodeBindPhone resultSendValidCodeBindPhone = gson.fromJson(result, SendValidCodeBindPhone.class);
                    if (!TextUtils.isEmpty(String.valueOf(resultSendValidCodeBindPhone.getExtension()))) {
                        // Extension codes are compared as strings. For the send-code reply, "11"
                        // and "1" show nothing, "2" means the number is already bound, and any
                        // other code shows the server message.
                        if (resultSendValidCodeBindPhone.getExtension().equals(String.valueOf(11))) {
                            // 不提示
                        } else if (resultSendValidCodeBindPhone.getExtension().equals(String.valueOf(1))) {
                            // 不提示
                        } else if (resultSendValidCodeBindPhone.getExtension().equals(String.valueOf(2))) {
                            ToastUtils2.makeText(mContext,"手机号已被绑定",Toast.LENGTH_SHORT);
                        } else {
                            //其他
                            ToastUtils.makeText(mContext, String.valueOf(resultSendValidCodeBindPhone.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    // Any body that does not parse as this bean ends in a generic system-message
                    // toast instead of a crash.
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "weixinBindPhone":
                try {
                    WeiXinBindPhone resultWeiXinBindPhone = gson.fromJson(result, WeiXinBindPhone.class);
                    if (!TextUtils.isEmpty(String.valueOf(resultWeiXinBindPhone.getExtension()))) {
                        if (resultWeiXinBindPhone.getExtension().equals(String.valueOf(11))) {
                            // For the bind reply, code "11" asks the user to log in again through
                            // a dialog instead of showing a message.
                            DialogUtils.showDialogToLogin(this);
                        } else if (resultWeiXinBindPhone.getExtension().equals(String.valueOf(1))) {
                            // Code "1" is success. The entered number is kept locally and saved
                            // under "phone" in SPUtils.
                            userid = id;
                            phone = strBindPhoneNumber;
                            SPUtils.put(this, "phone", strBindPhoneNumber);
                            ToastUtils.makeText(mContext, getResources().getString(R.string.register_success), Toast.LENGTH_SHORT);
                            isBindPhone = true;
                            //保存绑定培训班id
                            SPUtils.put(this, "ingClassId", String.valueOf(resultWeiXinBindPhone.getId()));
                            SPUtils.put(this, "userTrainId", String.valueOf(resultWeiXinBindPhone.getId()));
                            // Result code 2 tells the caller the bind succeeded. The Intent
                            // carries no extras.
                            setResult(2,new Intent(this, NewLogin.class));
                            finish();
                        } else {

                            ToastUtils.makeText(mContext, String.valueOf(resultWeiXinBindPhone.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }catch (Resources.NotFoundException f ){
                    f.printStackTrace();
                }
                break;

        }
    }

    //设置倒计时
    private void setCountDownTimer() {
        // Runs for 60000 ms with a tick every 1000 ms, so the label counts down from about 59 to 0
        // before onFinish.
        time = new CountDownTimer(60000, 1000) {
            //这里是重写的两个方法，一个是倒计时，另一个是倒计时完毕
            @Override
            public void onTick(long millisUntilFinished) {
                // The view stays unclickable for the whole countdown, which blocks a second
                // send-code request.
                wxbindphoneSendverificationCode.setClickable(false);
                // Integer division truncates. A tick at 59400 ms left shows 59.
                long seconds = millisUntilFinished / 1000;
                wxbindphoneSendverificationCode.setText(Html.fromHtml(
                        "<font color=\"#1dbfb3\">" + "&nbsp;" + seconds
                                + "&nbsp;s</font>重发"));
            }

            @Override
            public void onFinish() {
                // Only the end of the countdown re-enables the view and restores the original
                // label.
                wxbindphoneSendverificationCode.setClickable(true);
                wxbindphoneSendverificationCode.setText(getResources()
                        .getString(R.string.getVerification_code));
            }
        }.start();
    }


    //注册校验
    private boolean wxBindPhoneConstraint(String phoneNumber, String verification_code, String loginpassword, String loginpassword2) {
        // The checks run in order and stop at the first failure with its own toast. Only that one
        // problem is reported.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.makeText(this, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
            return false;
        }
        // The number is trimmed only for this format check. The untrimmed text is what onClick
        // sends.
        if (!Validator.isMobile(phoneNumber.trim())) {
            ToastUtils.makeText(this, getResources().getString(R.string.input_phoneNumber), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(verification_code)) {
            ToastUtils.makeText(this, getResources().getString(R.string.isVerification_codeNull), Toast.LENGTH_SHORT);
            return false;
        }

        if (TextUtils.isEmpty(loginpassword)) {
            ToastUtils.makeText(this, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        }
        // The length rule counts trimmed text. For example, "abc12 " trims to 5 characters and is
        // rejected, while "abc123" passes.
        if (loginpassword.trim().length() < 6) {
            ToastUtils.makeText(this, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;

        }
        if (TextUtils.isEmpty(loginpassword2)) {
            ToastUtils.makeText(this, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        }
        if (loginpassword2.trim().length() < 6) {
            ToastUtils.makeText(this, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;

        }
        // The comparison is on the untrimmed strings, so "abc123" and "abc123 " both pass the
        // length checks but fail here.
        if (!loginpassword.equals(loginpassword2)) {
            ToastUtils.makeText(this, getResources().getString(R.string.twice_password_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    //获取数据
    private void getData() {
        //获取注册的控件的数据
        strBindPhoneNumber = String.valueOf(wxbindphonePhoneNumber.getText());
        // String.valueOf turns the EditText content into a String, so the checks above test text
        // length rather than null.
        strVerificationCode = String.valueOf(wxbindphoneVerificationCode.getText());
        strBindPhoneLoginpassword = String.valueOf(wxbindphoneLoginpassword.getText());
        strBindPhoneLoginpassword2 = String.valueOf(wxbindphoneLoginpassword2.getText());
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result code 3 only after a bind. Otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBindPhone) {
            setResult(3,new Intent(this, NewLogin.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so the timer never touches the label after the views are
        // unbound below.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
