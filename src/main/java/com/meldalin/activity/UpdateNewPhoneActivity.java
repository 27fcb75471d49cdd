/*
 * Lets a signed-in user replace their stored phone number with a new one confirmed by a code sent
 * to it. Setup reads the old number from the launching intent, and the token and id from shared
 * preferences. Text watchers then gate the get-code control on an 11-character number, and the
 * confirm button on both fields having text. Tapping get-code starts a 60-second countdown and
 * posts the new number; tapping confirm posts the old number, new number and code. Both replies
 * come back through loadNetResult keyed by a tag string, and a successful update saves the number
 * and moves on to the account security screen.
 */
package com.meldalin.activity;

import android.graphics.drawable.Drawable;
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

public class UpdateNewPhoneActivity extends BaseActivity implements View.OnClickListener {


    Toolbar toolBar;
    EditText etNewphone;
    ImageButton imClearPhone;
    EditText etNewcode;
    TextView tvGetcode;
    Button btnNewisok;

    /**
     * Current number, passed in by the caller under the "phone" extra and sent as "phone" in the
     * update request; it stays null if no extras arrived.
     */
    private String phone;       //手机号
    /**
     * Captured from the input only when get-code is tapped and reused unchanged by confirm, so the
     * number that received the code is the one submitted.
     */
    private String strPhone;            //新手机号
    private String strVerificationcode; //验证码
    private String token;
    private String id;
    /**
     * Running countdown, kept so onDestroy can cancel it; a new one is assigned each time a code
     * is requested.
     */
    private CountDownTimer time;

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
        }
        token = (String) SPUtils.get(this, "token", "");
        // An empty token means no session: the login dialog is shown and id stays null, but each
        // click handler checks the token again before any request.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        } else {
            id = String.valueOf(SPUtils.get(this, "id", ""));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_updatenewphonenum;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Binding must come before the listener calls below, since the fields are null until the
        // generated binder fills them; that binder attaches no listeners, so they are set here.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "");
        etNewphone.setOnClickListener(this);
        etNewcode.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        btnNewisok.setOnClickListener(this);
        imClearPhone.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        etNewphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is tested: 11 characters shows the clear button and enables the
                // code control, while 10 or 12 hide and disable them. The number's format is
                // checked by Validator.isMobile only when the control is tapped.
                if (s.length() == 11) {
                    imClearPhone.setVisibility(View.VISIBLE);
                    //发送验证码为可点击  c11          border_c11
                    Drawable drawable = getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvGetcode.setBackground(drawable);
                    tvGetcode.setTextColor(getResources().getColor(R.color.c11));
                    tvGetcode.setEnabled(true);
                } else {
                    imClearPhone.setVisibility(View.GONE);
                    //发送验证码为不可点击  c6
                    Drawable drawable = getResources().getDrawable(R.drawable.textview_round_border);
                    tvGetcode.setBackground(drawable);
                    tvGetcode.setTextColor(getResources().getColor(R.color.c6));
                    tvGetcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保存按钮可点击
                if (s.length() > 0 && etNewphone.getText().toString().length() > 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_bg);
                    btnNewisok.setEnabled(true);
                    btnNewisok.setBackground(drawable);
                } else {
                    //保存按钮不可点击
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnNewisok.setEnabled(false);
                    btnNewisok.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_clear_phone:
                // Clearing the code as well fires the code watcher with empty text, which disables
                // confirm.
                etNewphone.getText().clear();
                etNewcode.getText().clear();
                break;
            case R.id.tv_getcode:
                // String.valueOf on the Editable gives its text; this snapshot becomes the
                // strPhone that confirm later submits.
                strPhone = String.valueOf(etNewphone.getText());
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // Goes ahead only when the number is non-empty and Validator.isMobile accepts
                    // it; otherwise a toast asks for a valid number, and no timer or request
                    // starts.
                    if (!(TextUtils.isEmpty(strPhone) || !Validator.isMobile(strPhone))) {
                        // The countdown starts before the request is sent, so get-code stays
                        // locked for 60 seconds whatever the reply.
                        setCountDownTimer();
                        // params is shared between requests, so it is emptied before the three
                        // fields are added.
                        params.clear();
                        params.put("phone", strPhone);
                        params.put("id", id);
                        params.put("token", token);
                        requestNetPost("http://app.example/wap/sendValidCodeUpdatePhone.do", params, "sendvalidcodeupdatephone", false, true);
                    } else {
                        ToastUtils.makeText(mContext, getResources().getString(R.string.input_phoneNumber), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.btn_newisok:
                strVerificationcode = etNewcode.getText().toString();
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // constraint checks strPhone, the number saved when get-code was last tapped,
                    // not the current field text. If get-code was never tapped, strPhone is null
                    // and the empty-number toast is shown.
                    if (constraint(strPhone, strVerificationcode)) {
                        params.clear();
                        params.put("newPhone", strPhone);
                        params.put("phone", phone);
                        params.put("newValidCode", strVerificationcode);
                        params.put("token", token);
                        params.put("id", id);
                        requestNetPost("https://app.example/wap/updatePhone.do", params, "updatephone", false, true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // time stays null until a code has been requested; cancelling it stops onTick from
        // touching views after unbind has nulled them.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    //效验
    private boolean constraint(String phone, String verification_code) {
        // Checks in order and stops at the first failure, showing one toast: empty number, then
        // Validator.isMobile, then empty code. It returns true only when all three pass.
        boolean b = true;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeText(this, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
            b = false;
        } else {
            //效验电话号码是否正确
            if (!Validator.isMobile(phone)) {
                ToastUtils.makeText(this, getResources().getString(R.string.input_phoneNumber), Toast.LENGTH_SHORT);
                b = false;
            } else {
                if (TextUtils.isEmpty(verification_code)) {
                    ToastUtils.makeText(this, getResources().getString(R.string.isVerification_codeNull), Toast.LENGTH_SHORT);
                    b = false;
                }
            }
        }
        return b;
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception error) {
        super.loadNetResult(tag, cacheTag, result, call, response, error);
        // tag is the string passed to requestNetPost, which routes each reply to its branch.
        switch (tag) {
            case "sendvalidcodeupdatephone":
                try {
                    SendValidCodeUpdatePhone sendValidCodeUpdatePhone = gson.fromJson(result, SendValidCodeUpdatePhone.class);
                    // String.valueOf turns a null extension into "null", so this test also passes
                    // when the extension is missing, and that case falls to the last branch, which
                    // shows the message.
                    if (!TextUtils.isEmpty(String.valueOf(sendValidCodeUpdatePhone.getExtension()))) {
                        // Extension "11" opens the login dialog; "1" and every other value both
                        // show the server's message.
                        if ((sendValidCodeUpdatePhone.getExtension()).equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if ((sendValidCodeUpdatePhone.getExtension()).equals(String.valueOf(1))) {
                            ToastUtils.makeText(mContext, String.valueOf(sendValidCodeUpdatePhone.getMessage()), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.makeText(mContext, String.valueOf(sendValidCodeUpdatePhone.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // JSON that cannot be parsed is caught here and replaced by a generic
                    // system-message toast.
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;

            case "updatephone":
                // This parse has no try around it, unlike the code reply above, so a
                // JsonSyntaxException here is not caught in this method.
                final UpdatePhone updatePhone = gson.fromJson(result, UpdatePhone.class);
                // The extension is tested directly here, so an empty one reaches the else branch
                // and its generic system-message toast.
                if (!TextUtils.isEmpty(updatePhone.getExtension())) {
                    if ((updatePhone.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (updatePhone.getExtension().equals(String.valueOf(1))) {
                        // On "1" the new number is saved under "phone" and passed to
                        // AccountSecurity as "newPhone", and ActivityUtils.exitAll is called after
                        // the jump.
                        SPUtils.put(this, "phone", strPhone);
                        Bundle bundle = new Bundle();
                        bundle.putString("newPhone", String.valueOf(strPhone));
                        ActivityUtils.jumpToActivity(this, AccountSecurity.class, bundle);
                        ActivityUtils.exitAll();
                    } else {
                        ToastUtils.makeText(this, String.valueOf(updatePhone.getMessage()), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //验证码倒计时
    private void setCountDownTimer() {
        // Runs for 60000 ms with a tick every 1000 ms. For example, millisUntilFinished 42700
        // shows 42, because integer division drops the fraction.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reapplies the disabled look and state, so if the phone watcher
                // re-enables the control mid-countdown, the next tick disables it again within a
                // second.
                tvGetcode.setClickable(false);//防止重复点击
                long time = millisUntilFinished / 1000;
                tvGetcode.setText(Html.fromHtml("重发&nbsp;" + time + "&nbsp;" + "s"));
                //发送验证码为不可点击  c6
                Drawable drawable = getResources().getDrawable(R.drawable.textview_round_border);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getResources().getColor(R.color.c6));
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // On finish the control is re-enabled whatever the current phone length is.
                tvGetcode.setClickable(true);
                tvGetcode.setText(getResources().getString(R.string.getVerification_code));
                //发送验证码为可点击  c11          border_c11
                Drawable drawable = getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getResources().getColor(R.color.c11));
                tvGetcode.setEnabled(true);
            }
        };
        time.start();//开始倒计时
    }

}
