/*
 * Screen for confirming the current phone number, which comes prefilled from stored preferences
 * and can be edited. Tapping get-code requests an update_phone SMS code for the number in the
 * field and locks that view for a 60-second countdown. A text watcher enables the next button only
 * once the code field holds six or more characters. Next posts the field's number and code, and
 * loadNetResult, routed by tag, opens UpdateNewPhoneActivity with that number when the extension
 * is "1". An extension of "11" shows the login dialog, and other replies toast the server message.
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
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolBar;
    EditText etBeforephone;
    EditText etBeforecode;
    TextView tvGetcode;
    Button btn_updatenext;
    private String token;
    private String userphone;
    private String strUpdataPhoneVerificationcode;
    /**
     * Holds the get-code countdown. onDestroy cancels it.
     */
    private CountDownTimer time;
    @Override
    public void init() {
        super.init();
        // Both values are read from stored preferences and default to empty strings. An empty
        // token is treated as not logged in.
        token = (String) SPUtils.get(this, "token", "");
        userphone = (String) SPUtils.get(this, "phone", "");
    }

    @Override
    public void initView() {
        // Binding here comes before any use of the bound views, and the listeners are set by hand
        // because the binder attaches none.
        ButterKnife.bind(this);
        initToolBar(toolBar,true, "");
        etBeforephone.setText(userphone);
        btn_updatenext.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        etBeforecode.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        // Runs on every edit, so the button's enabled state and background always follow the
        // current code length.
        etBeforecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Drawable drawable;
                // For example, five characters give a gray, disabled button, and the sixth
                // character enables it with the normal background.
                if (s.length() >= 6) {
                    drawable = getResources().getDrawable(R.drawable.btn_bg);
                    btn_updatenext.setEnabled(true);
                    btn_updatenext.setBackground(drawable);
                } else {
                    drawable = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btn_updatenext.setEnabled(false);
                    btn_updatenext.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newupdatephone;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears both the phone and the code fields.
            case R.id.im_clear_phone:
                etBeforephone.getText().clear();
                etBeforecode.getText().clear();
                break;
            case R.id.btn_updatenext:
                //未登录
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // The code comes straight from the field, and the phone sent is whatever the
                    // field holds now, which may differ from the stored number.
                    strUpdataPhoneVerificationcode = etBeforecode.getText().toString();
                    if (!TextUtils.isEmpty(strUpdataPhoneVerificationcode)) {
                        params.clear();
                        params.put("phone", etBeforephone.getText().toString());
                        params.put("validCode", strUpdataPhoneVerificationcode);
                        requestNetPost("https://home.example/common/valid/validValidCode.do", params, "validvalidcode", false, true);
                    } else {
                        ToastUtil.show(this, "验证码不能为空");
                    }
                }
                break;
            case R.id.tv_getcode:
                // The number is taken from the field at tap time.
                getCode(etBeforephone.getText().toString());
                break;
        }
    }

    public void getCode(String phone) {
        // The countdown starts before the request goes out, and its first tick fires at once,
        // locking the view immediately.
        setCountDownTimer();
        // params is cleared first, so only the phone and template name go out.
        params.clear();
        params.put("phone", phone);
        params.put("templateName", "update_phone");
        requestNetPost("https://home.example/common/valid/sendPhoneValidCode.do", params, "sendphonevalidcode", false, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling stops further ticks, which would otherwise touch tvGetcode after unbind has
        // nulled it.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // The countdown is not cancelled here. onDestroy handles that after finish.
        finish();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "sendphonevalidcode":
                try {
                    SendPhoneValidCode sendPhoneValidCode = gson.fromJson(result, SendPhoneValidCode.class);
                    if (!TextUtils.isEmpty(sendPhoneValidCode.getExtension())) {
                        if (sendPhoneValidCode.getExtension().equals(String.valueOf(11))) {
                            //显示对话框
                            DialogUtils.showDialogToLogin(this);
                        } else if (sendPhoneValidCode.getExtension().equals(String.valueOf(1))) {
                            // On success the server's message is shown too, so both non-login
                            // branches toast the same text.
                            ToastUtils.makeText(this, String.valueOf(sendPhoneValidCode.getMessage()), Toast.LENGTH_SHORT);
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
                    // String.valueOf makes the emptiness check work on the extension's text form.
                    if (!TextUtils.isEmpty(String.valueOf(validCode.getExtension()))) {
                        if (validCode.getExtension().equals(String.valueOf(11))) {
                            //显示对话框
                            DialogUtils.showDialogToLogin(this);
                        } else if (validCode.getExtension().equals(String.valueOf(1))) {
                            //跳转到UpdateNewPhone界面
                            Bundle bundle = new Bundle();
                            // A fresh bundle is built for each success, carrying the number from
                            // the field at reply time.
                            bundle.putString("phone", etBeforephone.getText().toString());
                            ActivityUtils.jumpToActivity(this, UpdateNewPhoneActivity.class, bundle);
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


    private void setCountDownTimer() {
        // Runs 60 seconds at one-second ticks. A tick at 30400 ms left shows "重发 30 s".
        time = new CountDownTimer(60000, 1000) {
            //button显示的文字以及颜色等改变
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reapplies the locked state: not clickable, disabled, with a bordered
                // background and c6 text color.
                tvGetcode.setClickable(false);
                long l = millisUntilFinished / 1000;
                tvGetcode.setText(Html.fromHtml("重发" + "&nbsp;" + l + "&nbsp;s"));
                Drawable drawable = getResources().getDrawable(R.drawable.textview_round_border);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getResources().getColor(R.color.c6));
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // onFinish undoes every change the ticks made, so get-code can be tapped again.
                tvGetcode.setClickable(true);
                tvGetcode.setText(getResources().getString(R.string.getVerification_code));
                Drawable drawable = getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getResources().getColor(R.color.c11));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }
}
