/*
 * Runs a two-step password reset by phone number. Tapping the get-code view checks the number,
 * starts a 60-second countdown and posts the number to a user-check endpoint. loadNetResult stores
 * the parsed ValidUserInfo and, when its extension is "4", posts a second request that sends the
 * SMS code. The submit button is enabled only while all four text fields are non-empty; tapping it
 * validates the code and passwords, then posts the reset with the id, old password and version
 * number taken from the stored ValidUserInfo, so step one must have been answered first. All
 * requests share the inherited params map, and loadNetResult tells their answers apart by tag
 * strings.
 */
package com.meldalin.activity;

import android.content.Context;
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
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ResetPassword;
import com.meldalin.bean.SendValidCode;
import com.meldalin.bean.ValidUserInfo;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回密码
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the view binder in initView and set back to null by ButterKnife.unbind in
     * onDestroy, so these fields are only usable between those two calls.
     */
    Toolbar toolBar;
    EditText etSetpassowrdPhone;
    ImageButton backClearPhone;
    EditText etSetpassowrdcodetext;
    TextView tvBackgetcode;
    EditText etSetpassowrd;
    EditText etSetpassowrdtwo;
    Button btnSetpassowrd;
    /*找回密码第一步*/
    private ValidUserInfo validUserInfo;
    /*发送短信验证码*/
    private String strValiduserinfoOnePhoneNumber;
    /**
     * Holds the most recently started countdown; setCountDownTimer replaces it on every call, and
     * onDestroy cancels whatever it holds.
     */
    private CountDownTimer time;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_newsetpassword;
    }

    @Override
    public void initView() {
        // Binding must come first, because initToolBar and the listener registrations below
        // dereference the bound fields and would hit null otherwise.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "");
        etSetpassowrdPhone.setOnClickListener(this);
        backClearPhone.setOnClickListener(this);
        etSetpassowrdcodetext.setOnClickListener(this);
        tvBackgetcode.setOnClickListener(this);

        etSetpassowrd.setOnClickListener(this);
        etSetpassowrdtwo.setOnClickListener(this);
        btnSetpassowrd.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // The four watchers share one rule: the submit button is enabled with the btn_bg
        // background only when the changed field and the other three fields are all non-empty;
        // otherwise it is disabled with the grey background. Each watcher reads its own field
        // through s and the other three through getText().
        etSetpassowrdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone watcher also drives the get-code view. Any non-empty phone text shows
                // the clear button and enables tvBackgetcode in the c11 style, while empty text
                // hides the button and disables the view in the c6 style. This runs on every edit
                // to the phone field, including while a countdown is showing.
                if (s.length() > 0) {
                    backClearPhone.setVisibility(View.VISIBLE);
                    Drawable drawable_c11 = getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvBackgetcode.setBackground(drawable_c11);
                    tvBackgetcode.setTextColor(getResources().getColor(R.color.c11));
                    tvBackgetcode.setEnabled(true);
                } else {
                    backClearPhone.setVisibility(View.GONE);
                    Drawable drawable_c6 = getResources().getDrawable(R.drawable.textview_round_border);
                    tvBackgetcode.setBackground(drawable_c6);
                    tvBackgetcode.setTextColor(getResources().getColor(R.color.c6));
                    tvBackgetcode.setEnabled(false);
                }
                if ((s.length() > 0) && (etSetpassowrdtwo.getText().length() > 0) && (etSetpassowrdcodetext.getText().length() > 0) && (etSetpassowrd.getText().length() > 0)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_bg);
                    btnSetpassowrd.setEnabled(true);
                    btnSetpassowrd.setBackground(drawable);
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnSetpassowrd.setEnabled(false);
                    btnSetpassowrd.setBackground(drawable1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSetpassowrdcodetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((s.length() > 0) && (etSetpassowrdPhone.getText().length() > 0) && (etSetpassowrdtwo.getText().length() > 0) && (etSetpassowrd.getText().length() > 0)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_bg);
                    btnSetpassowrd.setEnabled(true);
                    btnSetpassowrd.setBackground(drawable);
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnSetpassowrd.setEnabled(false);
                    btnSetpassowrd.setBackground(drawable1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSetpassowrd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((s.length() > 0) && (etSetpassowrdPhone.getText().length() > 0) && (etSetpassowrdcodetext.getText().length() > 0) && (etSetpassowrdtwo.getText().length() > 0)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_bg);
                    btnSetpassowrd.setEnabled(true);
                    btnSetpassowrd.setBackground(drawable);
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnSetpassowrd.setEnabled(false);
                    btnSetpassowrd.setBackground(drawable1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSetpassowrdtwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((s.length() > 0) && (etSetpassowrdPhone.getText().length() > 0) && (etSetpassowrdcodetext.getText().length() > 0) && (etSetpassowrd.getText().length() > 0)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_bg);
                    btnSetpassowrd.setEnabled(true);
                    btnSetpassowrd.setBackground(drawable);
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnSetpassowrd.setEnabled(false);
                    btnSetpassowrd.setBackground(drawable1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setpassowrd:
                // validuserinfoConstraint runs first and shows its own toast when a check fails.
                // The null checks then make the tap do nothing, with no message, until a
                // user-check response with data has been parsed.
                if ((validuserinfoConstraint(this, etSetpassowrdcodetext.getText().toString(), etSetpassowrd.getText().toString(), etSetpassowrdtwo.getText().toString()))
                        && validUserInfo != null && validUserInfo.getData() != null) {
                    // The id, old password and version number come from the step-one response, not
                    // from user input; the code and password are sent untrimmed, although the
                    // validation trimmed them.
                    params.put("id", String.valueOf(validUserInfo.getData().getId()));
                    params.put("validCode", String.valueOf(etSetpassowrdcodetext.getText().toString()));
                    params.put("accountType", "1");
                    params.put("oldPassword", String.valueOf(validUserInfo.getData().getOldPassword()));
                    params.put("password", String.valueOf(etSetpassowrd.getText().toString()));
                    params.put("versionNum", String.valueOf(validUserInfo.getData().getVersionNum()));
                    requestNetPost("https://home.appserver.example/wap/resetPassword.do", params, "resetPassword", false, true);
                }
                break;
            case R.id.back_clear_phone:
                // Clearing the text fires the phone watcher with an empty string, which hides this
                // button and disables the get-code view.
                etSetpassowrdPhone.getText().clear();
                break;
            case R.id.tv_backgetcode:
                // The number is kept in a field because the SMS request is sent later, from
                // loadNetResult, once the user check answers.
                strValiduserinfoOnePhoneNumber = String.valueOf(etSetpassowrdPhone.getText());
                if (TextUtils.isEmpty(strValiduserinfoOnePhoneNumber)) {
                    ToastUtils.makeText(mContext, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
                } else {
                    if (Validator.isMobile(strValiduserinfoOnePhoneNumber.trim())) {
                        // The countdown starts as soon as the number passes Validator.isMobile,
                        // before the server has said whether the number is registered.
                        setCountDownTimer();
                        // The check used the trimmed number, but the untrimmed text is what gets
                        // posted here and reused for the SMS request.
                        params.put("phone", strValiduserinfoOnePhoneNumber);
                        requestNetPost("http://home.appserver.example/wap/validUserInfo.do", params, "validuserinfo_one", false, true);
                    } else {
                        ToastUtils.makeText(mContext, getResources().getString(R.string.isMobile), Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unbind nulls the view fields. Cancelling the timer stops later onTick or onFinish calls,
        // which would otherwise dereference tvBackgetcode after it has been nulled.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }


    /**
     * 重置密码时，验证条件
     */
    private boolean validuserinfoConstraint(Context context, String etValidCode, String etPassword, String etPasswordTwo) {
        // Checks run in a fixed order and stop at the first failure with one toast: empty code,
        // code under 6 characters after trimming, first password empty, second password empty,
        // first password under 6 characters after trimming, then mismatch. Returns true only when
        // every check passes; no upper length limit is checked here.
        if (TextUtils.isEmpty(etValidCode.trim())) {
            ToastUtils.makeText(context, getResources().getString(R.string.isVerification_codeNull), Toast.LENGTH_SHORT);
            return false;
        } else if (etValidCode.trim().length() < 6) {
            ToastUtils.makeText(context, getResources().getString(R.string.Verification_code_error), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(etPassword.trim())) {
            ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(etPasswordTwo.trim())) {
            ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        }
        if (etPassword.trim().length() < 6) {
            ToastUtils.makeText(context, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        } else if (!(etPassword.equals(etPasswordTwo))) {
            ToastUtils.makeText(context, getResources().getString(R.string.twice_password_error), Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // super runs first for every tag; the switch then handles only the three tags this
        // activity posts and ignores any other tag.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            //重置密码时，验证手机号是否注册
            case "validuserinfo_one":
                try {
                    // The parsed object is stored whatever its extension is, and the submit tap's
                    // null check looks only at this object and its data, not at the extension.
                    validUserInfo = gson.fromJson(result, ValidUserInfo.class);
                    // Extension "4" leads straight to the SMS request, using the number saved at
                    // tap time. "5" shows the not-registered toast, and any other value shows
                    // nothing.
                    if (validUserInfo.getExtension().equals(String.valueOf(4))) {
                        requestNetPosts(strValiduserinfoOnePhoneNumber);
                    } else if (validUserInfo.getExtension().equals(String.valueOf(5))) {
                        ToastUtils.makeText(mContext, "手机号未注册", Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            //重置密码(找回密码)
            case "resetPassword":
                try {
                    ResetPassword resetPassword = gson.fromJson(result, ResetPassword.class);
                    // Extension "1" is the only success case: the server message is shown, the
                    // login screen opens and this activity finishes, so going back does not return
                    // here.
                    if (resetPassword.getExtension().equals(String.valueOf(1))) {
                        ToastUtils.makeText(this, String.valueOf(resetPassword.getMessage()), Toast.LENGTH_SHORT);
                        ActivityUtils.jumpToActivity(this, NewLogin.class, null);
                        finish();
                    } else {
                        // Any other extension keeps the user on this screen with the server
                        // message, so the form can be corrected and sent again.
                        ToastUtil.show(SetPasswordActivity.this, resetPassword.getMessage().toString());
                    }

                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "sendValidCodeToPhoneForFindPassword":
                try {
                    SendValidCode sendValidCode = gson.fromJson(result, SendValidCode.class);
                    // Both branches show the server's message, so the extension does not change
                    // what the user sees after the SMS request.
                    if (sendValidCode.getExtension().equals(String.valueOf(1))) {
                        ToastUtils.makeText(this, String.valueOf(sendValidCode.getMessage()), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.makeText(this, String.valueOf(sendValidCode.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //发送短信验证码
    private void requestNetPosts(String strvalue) {
        // Puts the same phone value that the get-code tap already stored in the shared params map.
        params.put("phone", strvalue);
        requestNetPost("http://home.appserver.example/webstage/common/password/sendValidCodeToPhoneForFindPassword.do", params, "sendValidCodeToPhoneForFindPassword", false, true);
    }

    //获取验证码倒计时
    private void setCountDownTimer() {
        // Counts down 60000 ms in 1000 ms ticks. Each tick keeps the view disabled in the c6 style
        // and shows the whole seconds left; for example, 42500 ms left gives 42500 / 1000 = 42 and
        // the text "重发 42 s". onFinish restores the label and the enabled c11 style.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvBackgetcode.setClickable(false);
                long l = millisUntilFinished / 1000;
                // Html.fromHtml turns the &nbsp; entities into non-breaking spaces, so the number
                // stays on one line with its unit.
                tvBackgetcode.setText(Html.fromHtml("重发&nbsp;" + l + "&nbsp;s"));
                Drawable drawable_c6 = getResources().getDrawable(R.drawable.textview_round_border);
                tvBackgetcode.setBackground(drawable_c6);
                tvBackgetcode.setTextColor(getResources().getColor(R.color.c6));
                tvBackgetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvBackgetcode.setClickable(true);
                tvBackgetcode.setText(getResources().getString(R.string.getVerification_code));
                Drawable drawable_c11 = getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvBackgetcode.setBackground(drawable_c11);
                tvBackgetcode.setTextColor(getResources().getColor(R.color.c11));
                tvBackgetcode.setEnabled(true);
            }
        }.start();
    }
}
