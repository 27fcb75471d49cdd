/*
 * Runs a phone-number sign-up screen: the user enters a number, requests a verification code, then
 * submits the code and a password typed twice. initView binds the layout and subscribes throttled
 * click streams on the send-code and register views. Each stream validates the input and posts
 * form values through the inherited params map and requestNetPost. Replies return to loadNetResult
 * keyed by the tag passed with each request: a successful code request starts a 60-second resend
 * countdown, and a successful registration posts an invite update and hands the phone and password
 * back to the caller. onDestroy stops the countdown before unbinding the views.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ValidUserInfo;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册页面
 */
@Deprecated
public class Register extends BaseActivity {
    /**
     * These fields are package-visible and carry no annotations because Register$$ViewBinder
     * assigns them directly by name. They stay null until ButterKnife.bind runs in initView.
     */
    TextView registerRegister;    //标题
    ImageView registerLogo;
    EditText registerPhoneNumber;    //手机号码
    TextView registerSendVerificationCode;    //发送验证码
    EditText registerVerificationCode;    //验证码
    EditText registerSetLoginPassword;    //设置登录密码
    EditText registerSetLoginPassword2;    //确认密码
    Button btnRegister;    //注册按钮


    TextView registerUserAgreement;    //用户协议

    TextView register_userPrivacy;    //用戶隐私

    /**
     * Snapshots of the input boxes. The send-code consumer fills only the phone value, while
     * getRegisterData refills all four before each registration attempt. The registration reply
     * then reads the phone and the second password from here.
     */
    private String strRegisterPhoneNumber, strRegisterVerificationCode, strRegisterSetLoginPassword, strRegisterSetLoginPassword2;
    /**
     * Holds the most recently started resend countdown so that onDestroy can cancel it.
     */
    private CountDownTimer time;

    /**
     * Reused by onClick to open the agreement screen.
     */
    private Intent intent;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = new Intent();
    }

    @Override
    public void initView() {
        // Must run before the RxView subscriptions below. It fills the widget fields and sets
        // their click listeners, and each subscription then sets its own listener on the same
        // view, taking the place of the one bind set. As a result, taps on the send-code and
        // register views reach these consumers and not onClick.
        ButterKnife.bind(this);

        //发送验证码
        RxView.clicks(registerSendVerificationCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtils.e("RxView", "验证码");

                strRegisterPhoneNumber = String.valueOf(registerPhoneNumber.getText());

                if (TextUtils.isEmpty(strRegisterPhoneNumber)) {
                    ToastUtils.makeText(mContext,getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
                } else if (!Validator.isMobile(strRegisterPhoneNumber)) {
                    ToastUtils.makeText(mContext,getResources().getString(R.string.isMobile), Toast.LENGTH_SHORT);
                } else {
                    params.put("phone", strRegisterPhoneNumber);
                    // The tag given here is the one loadNetResult switches on to handle the reply.
                    requestNetPost("https://home.service.example/wap/sendValidCodeRegister.do", params, "sendvalidcoderegister", false, true);
                }
            }
        });

        //注册
        RxView.clicks(btnRegister).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                LogUtils.e("RxView", "注册");

                // Reads all four boxes fresh, so the check and the request use what is on screen
                // at the moment of the tap.
                getRegisterData();

                if (registerConstraint(mContext, strRegisterPhoneNumber, strRegisterVerificationCode, strRegisterSetLoginPassword, strRegisterSetLoginPassword2)) {
                    params.put("phone", strRegisterPhoneNumber);
                    params.put("validCode", strRegisterVerificationCode);
                    // The confirmation password is the one sent; registerConstraint has already
                    // required it to equal the first one.
                    params.put("password", strRegisterSetLoginPassword2);

                    requestNetPost("https://home.service.example/wap/register.do", params, "register", false, true);
                }
            }
        });

    }

    @Override
    public void initListener() {
        registerPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At eleven or more characters the send-code view takes the active colour and
                // becomes clickable. Any shorter text greys it out and makes it unclickable, so
                // its consumer cannot be reached. Text longer than eleven characters still enables
                // it and is left for Validator.isMobile to judge.
                if (s.length() >= 11) {
                    registerSendVerificationCode.setTextColor(getResources().getColor(R.color.color_1dbfb3));
                    registerSendVerificationCode.setClickable(true);
                } else {
                    registerSendVerificationCode.setTextColor(getResources().getColor(R.color.color_afafb2));
                    registerSendVerificationCode.setClickable(false);
                }
            }

            @Override public void afterTextChanged(Editable s) { }
        });

    }

    /**
     * Handles taps forwarded by the binder's listeners, choosing by view id; an id with no case
     * here does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_close:    //关闭
                finish();
                break;

            case R.id.register_userAgreement:    //用户协议
                intent.setClass(this, Agreement.class);
                startActivity(intent);
                break;

            case R.id.register_userPrivacy:    //用户隐私
                Bundle bundle = new Bundle();
                // jmpWebType and linkUrl are the extras passed to WebviewLayout; the link names a
                // page bundled in the app's assets.
                bundle.putInt("jmpWebType", 1);
                bundle.putString("linkUrl", "file:///android_asset/compri.html");
                ActivityUtils.jumpToActivity(this, WebviewLayout.class, bundle);
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "sendvalidcoderegister":
                try {
                    ValidUserInfo validUserInfo = gson.fromJson(result, ValidUserInfo.class);
                    // The server signals success with an extension equal to the text 1. Only then
                    // does the resend countdown start; otherwise the server's own message is
                    // shown.
                    if (validUserInfo.getExtension().equals(String.valueOf(1))) { setCountDownTimer();
                    } else {
                        ToastUtils.makeText(mContext,String.valueOf(validUserInfo.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    // A reply that cannot be parsed into the bean falls back to a generic system
                    // message.
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext,String.valueOf(getResources().getString(R.string.sysMessage)),Toast.LENGTH_SHORT);
                }
                break;

            case "register":
                try {
                    com.meldalin.bean.Register register = gson.fromJson(result, com.meldalin.bean.Register.class);
                    if (register.getExtension().equals(String.valueOf(1))) {
                        // userid and phone go into fields because updateInviteStatus reads them
                        // instead of taking parameters, so both must be set before that call.
                        userid = JsonHelper.getStateCode(result, "id");
                        phone = strRegisterPhoneNumber;

                        updateInviteStatus();

                        ToastUtils.makeText(mContext,getResources().getString(R.string.register_success), Toast.LENGTH_SHORT);
                        Intent intent = new Intent();
                        intent.putExtra("userPhone", strRegisterPhoneNumber);
                        intent.putExtra("userPassword", strRegisterSetLoginPassword2);
                        // Hands the phone and password back to the screen that started this one,
                        // with result code 0, and then closes.
                        this.setResult(0, intent);
                        finish();
                    } else {
                        ToastUtils.makeText(mContext,String.valueOf(register.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext,String.valueOf(getResources().getString(R.string.sysMessage)),Toast.LENGTH_SHORT);
                } catch (Resources.NotFoundException e) {
                    // A missing string resource during the toasts is only logged. If it happens
                    // before setResult, the screen stays open.
                    e.printStackTrace();
                }
                break;

            //更新状态
            case "PostupdateInvite":
                LogUtils.e("-----", "更改状态");
                break;
        }
    }

    private void setCountDownTimer() {
        // Counts down sixty seconds in one-second ticks. Each tick shows the whole seconds left,
        // so 45300 ms remaining shows as 45. Each tick also marks the view unclickable again in
        // case the phone watcher has switched it back on. onFinish restores the label and makes
        // the view clickable.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                registerSendVerificationCode.setClickable(false);
                long count = millisUntilFinished / 1000;
                registerSendVerificationCode.setText(Html.fromHtml("重发<font color=\"#1dbfb3\">&nbsp;" + count + "&nbsp;s</font>"));
            }

            @Override
            public void onFinish() {
                registerSendVerificationCode.setClickable(true);
                registerSendVerificationCode.setText(getResources().getString(R.string.getVerification_code));
            }
        }.start();

    }

    /**
     * 获取数据
     */
    private void getRegisterData() {
        strRegisterPhoneNumber = String.valueOf(registerPhoneNumber.getText());
        strRegisterVerificationCode = String.valueOf(registerVerificationCode.getText());
        strRegisterSetLoginPassword = String.valueOf(registerSetLoginPassword.getText());
        strRegisterSetLoginPassword2 = String.valueOf(registerSetLoginPassword2.getText());
    }

    /**
     * 注册页面输入条件验证
     */
    public boolean registerConstraint(Context mContext, String strRegisterPhoneNumber, String strRegisterVerificationCode, String strRegisterSetLoginPassword, String strRegisterSetLoginPassword2) {
        // Checks run in a fixed order and stop at the first failure, so each tap shows at most one
        // toast. The phone is trimmed for the format check but not for the empty check. The
        // password length counts trimmed characters, so 12345 followed by a space is rejected as
        // five long, while the match check compares the untrimmed text.
        if (TextUtils.isEmpty(strRegisterPhoneNumber)) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
            return false;
        } else if (!Validator.isMobile(strRegisterPhoneNumber.trim())) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.input_phoneNumber), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(strRegisterVerificationCode)) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.isVerification_codeNull), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(strRegisterSetLoginPassword)) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (strRegisterSetLoginPassword.trim().length() < 6) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(strRegisterSetLoginPassword2)) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (!strRegisterSetLoginPassword2.equals(strRegisterSetLoginPassword)) {
            ToastUtils.makeText(mContext,getResources().getString(R.string.twice_password_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the views are unbound stops a pending tick or finish from writing to a
        // field that unbind has already set to null.
        if (time != null) time.cancel();
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    private String userid, phone;


    //更新邀请状态
    public void updateInviteStatus() {
        // params is shared with the register request and still holds its phone, validCode and
        // password entries. Clearing it first leaves only userId and phone in this request.
        params.clear();

        String url = "https://topic.service.example/wap/common/activegoods/updateInvite.do";

        params.put("userId", userid);
        params.put("phone", phone);

        // The reply arrives under the PostupdateInvite tag, which loadNetResult only logs, so it
        // does not change what the user sees.
        requestNetPost(url, params, "PostupdateInvite", false, false);
    }


}
