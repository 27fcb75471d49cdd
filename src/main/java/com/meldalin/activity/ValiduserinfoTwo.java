/*
 * Runs a password-reset screen: it shows the phone number it was given, asks a server to send a
 * verification code to that number, and lets the user submit the code with a new password typed
 * twice. init reads the phone and a ValidUserInfo from the launching intent. initData then binds
 * the views, requests the first code and starts a 60-second resend countdown. Text watchers on the
 * three inputs enable the finish button only while all three are non-empty. Both requests go
 * through the inherited requestNetPost with a string tag, and loadNetResult switches on that tag
 * to parse the reply and show its message.
 */
package com.meldalin.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ResetPassword;
import com.meldalin.bean.SendValidCode;
import com.meldalin.bean.ValidUserInfo;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class ValiduserinfoTwo extends BaseActivity {


    Toolbar toolBar;
    TextView validuserinfoTwoShowPhoneNumber;
    EditText validuserinfoTwoVerificationCode;
    TextView validuserinfoTwoSendVerificationCode;
    EditText validuserinfoTwoHintInputNewPassword;
    EditText validuserinfoTwoHintInputNewPassword2;
    Button validuserinfoTwoFinish;
    /**
     * Supplies the account id, old password and version number sent with the reset request. It is
     * read from the intent in init and stays null when the intent carried no extras.
     */
    private ValidUserInfo validUserInfo;
    /**
     * Holds the latest resend countdown so that onDestroy can cancel it.
     */
    private CountDownTimer time;
    private String currentPhone;
    private String strValiduserinfoTwoShowPhoneNumber;
    private String strValiduserinfoTwoVerificationCode;
    private String strValiduserinfoTwoHintInputNewPassword;
    private String strValiduserinfoTwoHintInputNewPassword_2;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_validuserinfo_two;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before unbind stops onTick and onFinish from writing to the send-code view
        // after unbind has set that field to null.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPhone = bundle.getString("phone");
            validUserInfo = (ValidUserInfo) bundle.getSerializable("validUserInfo");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //导入注解框架
        ButterKnife.bind(this);
        //初始化toolBar
        initToolBar(toolBar, true, "找回密码2/2");
        // Registers this activity with ActivityUtils, whose exitAll is called after a successful
        // reset.
        ActivityUtils.add(this);
        // currentPhone comes from init. When it is null or empty, no code is requested and no
        // countdown starts, so the send view keeps its layout text.
        if (!TextUtils.isEmpty(currentPhone)) {
            strValiduserinfoTwoShowPhoneNumber = currentPhone;
            //手机号显示在接收验证码页面
            validuserinfoTwoShowPhoneNumber.setText(strValiduserinfoTwoShowPhoneNumber);
            // The first code request goes out as soon as the screen opens, without a tap on the
            // send view.
            requestNetPosts(strValiduserinfoTwoShowPhoneNumber);
            //设置重发时间倒计时
            setCountDownTimer();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        //输入验证码的EditText添加监听事件
        validuserinfoTwoVerificationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each of the three watchers applies the same rule: s is the new text of the field
                // being edited, and the other two fields are read from their views. The button is
                // enabled at full opacity only when all three are non-empty; otherwise it is
                // disabled at 40% opacity. Example: code "123456", password "abc123" and an empty
                // confirmation leave it disabled.
                if (s.length() > 0 && validuserinfoTwoHintInputNewPassword.getText().length() > 0 && validuserinfoTwoHintInputNewPassword2.getText().length() > 0) {
                    validuserinfoTwoFinish.setEnabled(true);
                    validuserinfoTwoFinish.setAlpha(1f);
                } else {
                    validuserinfoTwoFinish.setEnabled(false);
                    validuserinfoTwoFinish.setAlpha(0.4f);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //输入密码的EditText添加监听事件
        validuserinfoTwoHintInputNewPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same rule as the code watcher, here with the password field as s.
                if (s.length() > 0 && validuserinfoTwoVerificationCode.getText().length() > 0 && validuserinfoTwoHintInputNewPassword2.getText().length() > 0) {
                    validuserinfoTwoFinish.setEnabled(true);
                    validuserinfoTwoFinish.setAlpha(1f);
                } else {
                    validuserinfoTwoFinish.setEnabled(false);
                    validuserinfoTwoFinish.setAlpha(0.4f);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //重复密码的EditText添加监听事件
        validuserinfoTwoHintInputNewPassword2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same rule, here with the confirmation field as s.
                if (s.length() > 0 && validuserinfoTwoVerificationCode.getText().length() > 0 && validuserinfoTwoHintInputNewPassword.getText().length() > 0) {
                    validuserinfoTwoFinish.setEnabled(true);
                    validuserinfoTwoFinish.setAlpha(1f);
                } else {
                    validuserinfoTwoFinish.setEnabled(false);
                    validuserinfoTwoFinish.setAlpha(0.4f);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    private void setCountDownTimer() {
        // Counts down 60000 ms in 1000 ms ticks. Each call replaces the time field with a newly
        // started timer.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(
                    long millisUntilFinished) {
                // The send view is made unclickable on every tick and is clickable again only in
                // onFinish, which blocks resends while the countdown runs.
                validuserinfoTwoSendVerificationCode.setClickable(false);
                // Integer division truncates, so 59500 ms remaining shows as 59.
                long mSeconds = millisUntilFinished / 1000;
                // Html.fromHtml renders the seconds and the unit in a colored span after the
                // resend label, with non-breaking spaces around the number.
                validuserinfoTwoSendVerificationCode.setText(Html
                        .fromHtml("重发" + "<font color=\"#1dbfb3\">&nbsp;" + mSeconds
                                + "&nbsp;s" + "</font>"));
            }

            @Override
            public void onFinish() {
                validuserinfoTwoSendVerificationCode.setClickable(true);
                validuserinfoTwoSendVerificationCode.setText(ValiduserinfoTwo.this.getResources().getString(R.string.getVerification_code));
            }
        }.start();
    }
    private void requestNetPosts(String string) {
        // Writes the phone into the inherited params map, then posts it under the tag that
        // loadNetResult matches to parse the reply.
        params.put("phone", string);
        requestNetPost("http://server.example/webstage/common/password/sendValidCodeToPhoneForFindPassword.do", params, "sendValidCodeToPhoneForFindPassword", false, true);
    }
    /**
     * Reached through the view binder's listeners on the send view and the finish button; any
     * other id falls to default and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.validuserinfo_two_sendVerificationCode:
                // A manual resend repeats the request and restarts the 60-second countdown, which
                // disables this view again.
                requestNetPosts(strValiduserinfoTwoShowPhoneNumber);
                //设置重发时间倒计时
                setCountDownTimer();
                break;
            case R.id.validuserinfo_two_finish:
                // String.valueOf turns each Editable's contents into a plain string, which
                // validuserinfoConstraint then trims and checks.
                strValiduserinfoTwoVerificationCode = String.valueOf(validuserinfoTwoVerificationCode.getText());
                strValiduserinfoTwoHintInputNewPassword = String.valueOf(validuserinfoTwoHintInputNewPassword.getText());
                strValiduserinfoTwoHintInputNewPassword_2 = String.valueOf(validuserinfoTwoHintInputNewPassword2.getText());
                // The reset fields are added and the request is posted only when every check
                // passes; otherwise validuserinfoConstraint has already shown the reason.
                if (validuserinfoConstraint(ValiduserinfoTwo.this, strValiduserinfoTwoVerificationCode, strValiduserinfoTwoHintInputNewPassword, strValiduserinfoTwoHintInputNewPassword_2)) {
                    params.put("id", String.valueOf(validUserInfo.getData().getId()));
                    params.put("validCode", String.valueOf(strValiduserinfoTwoVerificationCode));
                    params.put("accountType", "1");
                    params.put("oldPassword",String.valueOf(validUserInfo.getData().getOldPassword()));
                    // The confirmation text is sent as the new password; validation has required
                    // it to equal the first entry exactly.
                    params.put("password", String.valueOf(strValiduserinfoTwoHintInputNewPassword_2));
                    params.put("versionNum", String.valueOf(validUserInfo.getData().getVersionNum()));
                    // The "resetPassword" tag routes the server's reply to the matching case in
                    // loadNetResult.
                    requestNetPost("https://server.example/wap/resetPassword.do", params, "resetPassword", false, true);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        // The base handler runs first; then the code dispatches on the tag that was given to
        // requestNetPost, and a tag with no case is ignored here.
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "sendValidCodeToPhoneForFindPassword":
                try {
                    SendValidCode data = gson.fromJson(result, SendValidCode.class);
                    // An extension of "1" marks success. Both branches show the server's message,
                    // so success and failure differ on screen only by that text.
                    if (data.getExtension().equals(String.valueOf(1))) {
                        ToastUtils.makeText(ValiduserinfoTwo.this, String.valueOf(data.getMessage()), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.makeText(ValiduserinfoTwo.this, String.valueOf(data.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    // A reply that cannot be parsed into the bean type raises JsonSyntaxException,
                    // and the generic sysMessage string is shown through ToastUtils2 instead.
                    e.printStackTrace();
                    ToastUtils2.makeText(ValiduserinfoTwo.this, String.valueOf(ValiduserinfoTwo.this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "resetPassword":
                try {
                    ResetPassword data = gson.fromJson(result, ResetPassword.class);
                    if (data.getExtension().equals(String.valueOf(1))) {
                        ToastUtils.makeText(ValiduserinfoTwo.this, String.valueOf(data.getMessage()), Toast.LENGTH_SHORT);
                        // Success shows the message and then calls ActivityUtils.exitAll, which
                        // this activity joined in initData. Failure only shows the message, so the
                        // user can correct the input and retry.
                        ActivityUtils.exitAll();
                    } else {
                        ToastUtils.makeText(ValiduserinfoTwo.this, String.valueOf(data.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(ValiduserinfoTwo.this, String.valueOf(ValiduserinfoTwo.this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and returning
     * false: code empty, code shorter than 6 after trimming, password empty, confirmation empty,
     * password shorter than 6, then an exact mismatch. Example: the code " 12345 " trims to five
     * characters and fails the second check before any password is looked at.
     */
    private boolean validuserinfoConstraint(Context context, String strValidusernameTwoYanZhengMa, String strValidusernameTwoNewPassword, String strValidusernameTwoNewPassword_2) {

        // Emptiness is tested on trimmed text, so a field of only spaces counts as empty.
        if (TextUtils.isEmpty(strValidusernameTwoYanZhengMa.trim())) {
            ToastUtils.makeText(context, ValiduserinfoTwo.this.getResources().getString(R.string.isVerification_codeNull), Toast.LENGTH_SHORT);
            return false;
        } else if (strValidusernameTwoYanZhengMa.trim().length() < 6) {
            ToastUtils.makeText(context, ValiduserinfoTwo.this.getResources().getString(R.string.Verification_code_error), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(strValidusernameTwoNewPassword.trim())) {
            ToastUtils.makeText(context, ValiduserinfoTwo.this.getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(strValidusernameTwoNewPassword_2.trim())) {
            ToastUtils.makeText(context, ValiduserinfoTwo.this.getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (strValidusernameTwoNewPassword.trim().length() < 6) {
            ToastUtils.makeText(context, ValiduserinfoTwo.this.getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        } else if (!strValidusernameTwoNewPassword.equals(strValidusernameTwoNewPassword_2)) {
            ToastUtils.makeText(context, ValiduserinfoTwo.this.getResources().getString(R.string.twice_password_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;

    }
}
