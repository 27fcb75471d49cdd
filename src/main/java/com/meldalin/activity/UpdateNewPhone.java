/*
 * Lets a logged-in user replace their phone number with a new one confirmed by an SMS code. The
 * old number arrives in the intent extras, and the token and id come from SPUtils; with no token,
 * the login dialog is shown instead of any request. Sending a code posts the new number and, on
 * success, starts a 60-second countdown that keeps the send text unclickable. Confirming posts the
 * old number, the new number and the code, and on success opens AccountSecurity with the new
 * number and calls ActivityUtils.exitAll. Replies are told apart by the tag passed to
 * requestNetPost.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.SendValidCodeUpdatePhone;
import com.meldalin.bean.UpdatePhone;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateNewPhone extends BaseActivity {


    Toolbar toolBar;
    EditText updateNewPhoneNumber;
    EditText updateNewPhoneVerificationcode;
    TextView updateNewPhoneSendverificationcode;
    Button updateeNewPhoneConfirm;
    ImageButton updateNewPhoneClearPhone;

    /**
     * Current number from the extras, sent as "phone" alongside the new one; it stays null if no
     * extras were passed.
     */
    private String phone;
    private String strPhone;
    private String strVerificationcode;

    private String token; // 令牌
    private String id;    // id

    /**
     * Countdown for the resend text, kept so onDestroy can cancel it.
     */
    CountDownTimer time;

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are bound here, not in initView, so initView must not touch any view field.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "请输入新的手机号");
        ActivityUtils.add(this);
        token = String.valueOf(SPUtils.get(UpdateNewPhone.this, "token", ""));
        if (TextUtils.isEmpty(token)) {
            // 令牌为空
            DialogUtils.showDialogToLogin(this);
        } else {
            // id is read only when a token exists; otherwise it stays null.
            id = String.valueOf(SPUtils.get(UpdateNewPhone.this, "id", ""));
        }
    }

    @Override
    public void initListener() {

    }    // 初始化监听事件

    @Override
    public int getLayoutResId() {
        return R.layout.activity_updatenewphone;
    }

    public void onClick(View view) {
        // Both inputs are read on every click, including the clear button, so constraint and the
        // requests see the text as it is at tap time.
        strPhone = String.valueOf(updateNewPhoneNumber.getText());
        strVerificationcode = String.valueOf(updateNewPhoneVerificationcode.getText());
        switch (view.getId()) {
            case R.id.updateNewPhone_sendverificationcode:
                if (TextUtils.isEmpty(token)) {
                    // 令牌为空
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // An empty or malformed number stops here with a toast, and no request is
                    // sent.
                    if (TextUtils.isEmpty(strPhone) || !Validator.isMobile(strPhone)){
                        ToastUtils.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT);
                        return;

                    }else {
                        // params is inherited and cleared first so that keys from the other
                        // request are not sent along.
                        params.clear();
                        params.put("phone", strPhone);
                        params.put("id", id);
                        params.put("token", token);
                        requestNetPost("https://home.example/wap/sendValidCodeUpdatePhone.do",params,"sendvalidcodeupdatephone",false,true);
                    }
                }
                break;
            case R.id.updateNewPhone_confirm:
                if (TextUtils.isEmpty(token)) {
                    // 令牌为空
                    DialogUtils.showDialogToLogin(this);
                } else {
                    if (constraint(strPhone, strVerificationcode)) {
                        params.clear();
                        params.put("newPhone", strPhone);
                        // The old number goes as "phone" and the new one as "newPhone".
                        params.put("phone", phone);
                        params.put("newValidCode", strVerificationcode);
                        params.put("token", token);
                        params.put("id", id);
                        requestNetPost("https://home.example/wap/updatePhone.do",params,"updatephone",false,true);
                    }
                }
                break;
            case R.id.updateNewPhone_clear_phone:
                updateNewPhoneNumber.setText("");
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // A tag not listed here does nothing in this method beyond the super call.
        switch (tag){
            case "sendvalidcodeupdatephone":
                try {
                    SendValidCodeUpdatePhone sendValidCodeUpdatePhone = gson.fromJson(result, SendValidCodeUpdatePhone.class);
                    if (!TextUtils.isEmpty(String.valueOf(sendValidCodeUpdatePhone.getExtension()))) {
                        // Extension "11" opens the login dialog, "1" starts the resend countdown,
                        // and any other code shows the server's message.
                        if (sendValidCodeUpdatePhone.getExtension().equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (sendValidCodeUpdatePhone.getExtension().equals(String.valueOf(1))) {
                            setCountDownTimer();
                        }  else {
                            ToastUtils.makeText(mContext, String.valueOf(sendValidCodeUpdatePhone.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (final JsonSyntaxException e1) {
                    // Reached when the reply is not valid JSON for this bean; the generic system
                    // message is shown instead.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "updatephone":
                // Same codes as above, except that "1" means the number was changed; an empty
                // extension shows the generic system message.
                UpdatePhone updatePhone = gson.fromJson(result, UpdatePhone.class);
                if (!TextUtils.isEmpty(updatePhone.getExtension())) {
                    if (updatePhone.getExtension().equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (updatePhone.getExtension().equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("newPhone", String.valueOf(strPhone));
                        // AccountSecurity is started with the new number before exitAll is called
                        // on the activities registered through ActivityUtils.add, this one
                        // included.
                        ActivityUtils.jumpToActivity(UpdateNewPhone.this, AccountSecurity.class, bundle);
                        ActivityUtils.exitAll();
                    } else {
                        ToastUtils.makeText(UpdateNewPhone.this, String.valueOf(updatePhone.getMessage()), Toast.LENGTH_SHORT);
                    }

                } else {
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;

        }
    }

    /**
     * 数据检查
     */
    private boolean constraint(String Phone, String verificationcode) {
        // Checks run in order: empty number, bad format, then empty code. The first failure shows
        // its toast and returns false.
        if (TextUtils.isEmpty(Phone)) {
            ToastUtils.makeText(UpdateNewPhone.this, String.valueOf(getResources().getString(R.string.isPhoneNumberNull)), Toast.LENGTH_SHORT);
            return false;
        } else if (!Validator.isMobile(Phone)) {
            ToastUtils.makeText(UpdateNewPhone.this, String.valueOf(getResources().getString(R.string.input_phoneNumber)), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(verificationcode)) {
            ToastUtils.makeText(UpdateNewPhone.this, String.valueOf(getResources().getString(R.string.isVerification_codeNull)), Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * 设置定时器
     */
    private void setCountDownTimer() {
        // Total length is 1 * 60 * 1000 = 60,000 ms, ticking once each second.
        time = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the text stays unclickable for the whole countdown.
                updateNewPhoneSendverificationcode.setClickable(false);
                // Integer division drops the remainder: 42,300 ms left shows as 42.
                long secondsUntilFinished = millisUntilFinished / 1000;
                updateNewPhoneSendverificationcode.setText(Html.fromHtml("重发" + "<font color='#1dbfb3'>&nbsp;" + secondsUntilFinished + "&nbsp;" + "s" + "</font>"));
            }

            @Override
            public void onFinish() {
                // Restores clicking and the default label once the 60 seconds end.
                updateNewPhoneSendverificationcode.setClickable(true); // 设置可点击
                updateNewPhoneSendverificationcode.setText(getResources().getString(R.string.getVerification_code));
            }
        }.start();
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so that no tick or finish touches the views after the activity is gone;
        // time is null if no code was ever sent successfully.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
        // Unbinding runs after super.onDestroy and nulls the view fields.
        ButterKnife.unbind(this);
    }
}
