/*
 * Screen that re-checks the user's current phone number before it is changed. When a logged-in
 * user arrives with a phone in the intent, it shows the number masked, asks the server to text an
 * update_phone code and starts a 60-second resend countdown. Confirm posts the typed code for
 * validation, and loadNetResult picks the reply handler by request tag. A reply extension of "11"
 * opens the login dialog, "1" on validation moves on to UpdateNewPhone with the same phone, and
 * any other value is shown as a toast. Every request reuses the inherited params map, so each one
 * clears it first.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.SendPhoneValidCode;
import com.meldalin.bean.ValidCode;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class UpdatePhone extends BaseActivity {
    /**
     * These five views are filled in by the view binder in initData and nulled again on destroy.
     */
    Toolbar toolBar;
    TextView updatePhonePhonenumber;
    EditText updatePhoneVerificationcode;
    TextView sendverificationcode;
    Button updatePhoneConfirm;
    /**
     * Comes from the intent extra "phone" and stays null when the intent has no extras. It feeds
     * the masked text and both requests.
     */
    private String phone;
    /**
     * Created in initData and reused to carry the phone to UpdateNewPhone.
     */
    private Bundle bundle;
    private String strUpdataPhonePhonenumber;
    private String strUpdataPhoneVerificationcode;
    /**
     * Holds the current resend countdown. setCountDownTimer cancels any earlier one before
     * replacing it, and back and destroy cancel it.
     */
    private CountDownTimer timer;
    /**
     * An empty token, which is also the default when none is stored, is treated as not logged in.
     */
    private String token;
    private String id;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_updatephone;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("phone");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding must come first, because initToolBar and the text set below use the bound
        // fields.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "换绑手机");
        bundle = new Bundle();
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");
        ActivityUtils.add(this);
        //未登录
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        } else {
            if (!TextUtils.isEmpty(phone)) {
                // The number must have at least seven characters, or substring throws. For an
                // 11-digit number the first three and last four digits show, with tab-separated
                // stars between them.
                updatePhonePhonenumber.setText("验证码已发送至" + phone.substring(0, 3) + "\t****\t" + phone.substring(7, phone.length()) + ",请注意查收");
                // Clearing the shared map keeps keys such as validCode from an earlier request out
                // of this one.
                params.clear();
                params.put("phone", phone);
                //验证码
                params.put("templateName", "update_phone");
                // The tag "sendphonevalidcode" is what routes the reply to the matching case in
                // loadNetResult.
                requestNetPost("https://home.example/common/valid/sendPhoneValidCode.do", params, "sendphonevalidcode", false, true);
                // The countdown starts when the request is sent, not when the reply arrives.
                setCountDownTimer();
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Called by the view binder's listeners for the send-code and confirm views only.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatePhone_sendverificationcode:
                //未登录
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    params.clear();
                    params.put("phone", phone);
                    params.put("templateName", "update_phone");
                    requestNetPost("https://home.example/common/valid/sendPhoneValidCode.do", params, "sendphonevalidcode", false, true);
                    // Restarting replaces any running countdown, so a resend starts again from 60
                    // seconds.
                    setCountDownTimer();
                }
                break;
            case R.id.updatePhone_confirm:
                //未登录
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // String.valueOf turns the editable text into a plain string for the empty
                    // check and the request.
                    strUpdataPhoneVerificationcode = String.valueOf(updatePhoneVerificationcode.getText());
                    if (!TextUtils.isEmpty(strUpdataPhoneVerificationcode)) {
                        params.clear();
                        params.put("phone", phone);
                        params.put("validCode", strUpdataPhoneVerificationcode);
                        requestNetPost("https://home.example/common/valid/validValidCode.do", params, "validvalidcode", false, true);
                    } else {
                        // With no code typed, only a toast is shown and no request is sent.
                        ToastUtils.makeText(this, String.valueOf(getResources().getString(R.string.isVerification_codeNull)), Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base handler runs first, then the tag chooses which reply type to parse.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "sendphonevalidcode":
                try {
                    // Malformed JSON lands in the catch below, which shows the generic system
                    // message.
                    SendPhoneValidCode sendPhoneValidCode = gson.fromJson(result, SendPhoneValidCode.class);
                    // An empty extension shows nothing at all. An extension of "1" for a send
                    // request is left silent, because the countdown is already running.
                    if (!TextUtils.isEmpty(sendPhoneValidCode.getExtension())) {
                        if (sendPhoneValidCode.getExtension().equals(String.valueOf(11))) {
                            //显示对话框
                            DialogUtils.showDialogToLogin(this);
                        } else if (sendPhoneValidCode.getExtension().equals(String.valueOf(1))) {

                        } else {
                            ToastUtils.makeText(this, String.valueOf(sendPhoneValidCode.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "validvalidcode":
                try {
                    ValidCode validCode = gson.fromJson(result, ValidCode.class);
                    // Extension codes mean the same here as for the send reply, but only a "1" on
                    // validation moves the user on.
                    if (!TextUtils.isEmpty(String.valueOf(validCode.getExtension()))) {
                        if (validCode.getExtension().equals(String.valueOf(11))) {
                            //显示对话框
                            DialogUtils.showDialogToLogin(this);
                        } else if (validCode.getExtension().equals(String.valueOf(1))) {
                            //跳转到UpdateNewPhone界面
                            bundle.putString("phone", phone);
                            // The next screen receives the phone under the key "phone".
                            ActivityUtils.jumpToActivity(this, UpdateNewPhone.class, bundle);
                        } else {
                            ToastUtils.makeText(this, String.valueOf(validCode.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Cancelling before finish stops ticks from updating the view after the screen closes.
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    private void setCountDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60 seconds, ticking once a second. For example, a tick at 42700 ms left shows "重发
        // 42 s" with the number in color, and onFinish restores the get-code label.
        timer = new CountDownTimer(60000, 1000) {
            //button显示的文字以及颜色等改变
            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                LogUtils.e("timetimetime", l + "");
                sendverificationcode.setText(Html.fromHtml("重发" + "<font color='#1dbfb3'>&nbsp;" + l + "&nbsp;s</font>"));
            }

            @Override
            public void onFinish() {
                sendverificationcode.setText(getResources().getString(R.string.getVerification_code));
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before unbind nulls sendverificationcode, so no later tick can
        // write to a null field.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
