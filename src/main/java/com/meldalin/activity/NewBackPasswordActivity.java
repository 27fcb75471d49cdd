/*
 * Drives a forgot-password screen: the phone number is checked locally, an image captcha dialog
 * collects an answer, and a chain of POST requests then checks the user, asks the server to text a
 * code, and finally resets the password. Each request goes through the inherited requestNetPost
 * with a tag, and loadNetResult dispatches on that tag to the next step, so the order is
 * validuserinfo_one, then sendValidCodeToPhoneForFindPassword, then resetPassword. Fields set by
 * earlier steps (captcha key and answer, phone, checked user data, registration flag) are read by
 * later ones, and the one params map carries every request's form fields.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ResetPassword;
import com.meldalin.bean.SendValidCode;
import com.meldalin.bean.ValidUserInfo;
import com.meldalin.ui.GlideImageLoader;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.SendSmsRsaUtil;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;
import com.meldalin.widget.CustomDialog;

import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class NewBackPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the view binder in initView and nulled again by ButterKnife.unbind in onDestroy.
     */
    Toolbar toolBar;
    EditText etBackPhone;
    ImageButton backClearPhone;
    EditText etBackcodetext;
    TextView tvBackgetcode;
    EditText etBackpassword;
    EditText etBackpasswordtwo;
    Button btnBackpassword;
    /**
     * Resend countdown, kept in a field so onDestroy can cancel it while ticks are still pending.
     */
    private CountDownTimer time;
    /**
     * Reply of the user check; submit sends nothing while this is still null, and the reset
     * request takes the id, old password and version number from it.
     */
    private ValidUserInfo validUserInfo;
    /**
     * Random suffix of the latest captcha URL, replaced on every getImgUrl call.
     */
    private String ts;
    /**
     * Made once per screen in initView; the same value goes into every captcha URL and into the
     * SMS request as key.
     */
    private String key;
    private CustomDialog dialog;
    /**
     * Captcha answer typed in the dialog, read later by requestNetPosts when the SMS request is
     * built.
     */
    private String code;
    /**
     * 999 means no block; 100 is set when the user check reports an unregistered number, and it
     * makes submit stop with a toast until a later check answers 4.
     */
    private int isRegisteredPhone = 999;
    /**
     * Phone number captured when the get-code button is tapped; both requests that follow use this
     * copy, not the live text field.
     */
    private String strValiduserinfoOnePhoneNumber;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newbackpassword;
    }

    @Override
    public void initView() {
        // Binding must come first, because every line below dereferences the bound views.
        ButterKnife.bind(this);
        // Passing true here and overriding onToolBarBack below routes the toolbar back action to
        // finishAfterTransition.
        initToolBar(toolBar, true, "");
        key = getUUID();
        tvBackgetcode.setOnClickListener(this);
        etBackPhone.setOnClickListener(this);
        etBackpassword.setOnClickListener(this);
        etBackpasswordtwo.setOnClickListener(this);
        btnBackpassword.setOnClickListener(this);
        backClearPhone.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        etBackPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Exactly 11 characters shows the clear button and enables the get-code button;
                // any other length, such as 10 or 12, hides and greys them again. Only the length
                // is checked here, and the number's format is checked on tap.
                if (length == 11) {
                    backClearPhone.setVisibility(View.VISIBLE);
                    Drawable drawable_one = getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvBackgetcode.setBackground(drawable_one);
                    tvBackgetcode.setTextColor(getResources().getColor(R.color.c11));
                    tvBackgetcode.setEnabled(true);
                } else {
                    backClearPhone.setVisibility(View.GONE);
                    Drawable drawable_one = getResources().getDrawable(R.drawable.textview_round_border);
                    tvBackgetcode.setBackground(drawable_one);
                    tvBackgetcode.setTextColor(getResources().getColor(R.color.c6));
                    tvBackgetcode.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBackpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();

                // Submit is enabled only when the phone, code and both password fields are all
                // non-empty; the code and repeat-password watchers repeat this test with s
                // standing for their own field. The phone watcher does not run this test, so
                // editing the phone leaves the submit state as it was.
                if (length > 0 && etBackcodetext.getText().length() > 0 &&
                        etBackpasswordtwo.getText().length() > 0 && etBackPhone.getText().length() > 0) {
                    Drawable drawable_one = getResources().getDrawable(R.drawable.btn_bg);
                    btnBackpassword.setEnabled(true);
                    btnBackpassword.setBackground(drawable_one);
                } else {
                    Drawable drawable_one = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnBackpassword.setEnabled(false);
                    btnBackpassword.setBackground(drawable_one);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBackcodetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();

                if (length > 0 && etBackpassword.getText().length() > 0 &&
                        etBackpasswordtwo.getText().length() > 0 && etBackPhone.getText().length() > 0) {
                    Drawable drawable_one = getResources().getDrawable(R.drawable.btn_bg);
                    btnBackpassword.setEnabled(true);
                    btnBackpassword.setBackground(drawable_one);
                } else {
                    Drawable drawable_one = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnBackpassword.setEnabled(false);
                    btnBackpassword.setBackground(drawable_one);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBackpasswordtwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();

                if (length > 0 && etBackcodetext.getText().length() > 0 &&
                        etBackpassword.getText().length() > 0 && etBackPhone.getText().length() > 0) {
                    Drawable drawable_one = getResources().getDrawable(R.drawable.btn_bg);
                    btnBackpassword.setEnabled(true);
                    btnBackpassword.setBackground(drawable_one);
                } else {
                    Drawable drawable_one = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnBackpassword.setEnabled(false);
                    btnBackpassword.setBackground(drawable_one);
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
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so the timer is cancelled here to keep later ticks from
        // writing to those views.
        ButterKnife.unbind(this);
        if (time != null) {
            time.cancel();
        }

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finishAfterTransition();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_backgetcode:
                // Captures the number at tap time; empty input or a number rejected by
                // Validator.isMobile (checked after trimming) stops here with a toast, and only a
                // passing number opens the captcha dialog.
                strValiduserinfoOnePhoneNumber = String.valueOf(etBackPhone.getText());
                if (TextUtils.isEmpty(strValiduserinfoOnePhoneNumber)) {
                    ToastUtils.makeText(mContext, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
                    return;
                } else {
                    if (!Validator.isMobile(strValiduserinfoOnePhoneNumber.trim())) {
                        ToastUtils.makeText(mContext, getResources().getString(R.string.isMobile), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                showImgVerify();
                break;
            case R.id.btn_backpassword:
                // Blocked while the last user check reported the number as unregistered.
                if (isRegisteredPhone == 100) {
                    ToastUtil.show(this, "该手机号未注册");
                    return;
                }
                if (validuserinfoConstraint(this,
                        etBackcodetext.getText().toString(),
                        etBackpassword.getText().toString(),
                        etBackpasswordtwo.getText().toString())) {

                    // Without a stored user-check reply the tap does nothing more; accountType is
                    // always sent as 1, and the other values come from that reply and the form.
                    if (validUserInfo != null) {
                        params.put("id", String.valueOf(validUserInfo.getData().getId()));
                        params.put("validCode", String.valueOf(etBackcodetext.getText().toString()));
                        params.put("accountType", String.valueOf("1"));
                        params.put("oldPassword", String.valueOf(validUserInfo.getData().getOldPassword()));
                        params.put("password", String.valueOf(etBackpassword.getText().toString()));
                        params.put("versionNum", String.valueOf(validUserInfo.getData().getVersionNum()));
                        requestNetPost("https://home.service.example/wap/resetPassword.do", params, "resetPassword", false, true);
                    }
                }
                break;
            case R.id.back_clear_phone:
                // Clearing fires the phone watcher with length 0, which hides this button and
                // disables get-code.
                etBackPhone.getText().clear();
                break;
        }
    }

    private void showImgVerify() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_img_verify, null);
        ImageView imageView = view.findViewById(R.id.iv_verify);
        EditText etCode = view.findViewById(R.id.et_code);
        GlideImageLoader.setGlideImage(this, imageView, getImgUrl(), R.mipmap.img_loading);
        // Touches outside the dialog do not dismiss it; only the back and submit actions close it.
        dialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(view)
                .widthpx(LinearLayout.LayoutParams.MATCH_PARENT)
                .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_verify, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each load calls getImgUrl again, so tapping the image fetches a fresh
                        // captcha under the same key.
                        GlideImageLoader.setGlideImage(NewBackPasswordActivity.this, imageView, getImgUrl(), R.mipmap.img_loading);
                    }
                })
                .addViewOnclick(R.id.tv_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_up, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answer keeps the dialog open; any non-empty answer starts the
                        // user check and closes the dialog, with no local check of the answer
                        // itself.
                        code = etCode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(NewBackPasswordActivity.this, "请输入正确答案");
                        } else {
                            getCode();
                            dialog.dismiss();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    //获取验证码的图片地址
    public String getImgUrl() {
        // The current epoch milliseconds and a random number from 0 to 999999999 are joined as
        // text, so a time of 5000 and a random 42 give 500042, and each call yields a different
        // URL.
        ts = String.valueOf(new Date().getTime()) + new Random().nextInt(1_000_000_000);
        return String.format("http://home.service.example/wap/captcha.do?key=%s&ts=%s", key, ts);
    }

    //获取短信验证码
    public void getCode() {
        // Stores the phone and its RSA-encrypted form as sign; if encryption throws, the catch
        // only logs and toasts, and the request below is still sent.
        params.put("phone", strValiduserinfoOnePhoneNumber);
        try {
            String encryptedPhone = SendSmsRsaUtil.encryptByPublicKey(strValiduserinfoOnePhoneNumber);
            params.put("sign", encryptedPhone);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("加密失败", e.toString());
            ToastUtil.show(this, "加密失败");
        }
        requestNetPost("http://home.service.example/wap/validUserInfo.do", params, "validuserinfo_one", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class sees every result first, before the tag decides the next step.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "validuserinfo_one":
                try {
                    validUserInfo = gson.fromJson(result, ValidUserInfo.class);
                    // Extension 4 moves on to the SMS request and clears the unregistered flag,
                    // and 5 sets it; any other value leaves only validUserInfo replaced by this
                    // reply.
                    if (validUserInfo.getExtension().equals(String.valueOf(4))) {
                        //成功 下一步
                        requestNetPosts(strValiduserinfoOnePhoneNumber);
                        isRegisteredPhone = 999;

                    } else if (validUserInfo.getExtension().equals(String.valueOf(5))) {
                        //手机号未注册
                        ToastUtils.makeText(mContext, "手机号未注册", Toast.LENGTH_SHORT);
                        isRegisteredPhone = 100;
                    }

                } catch (JsonSyntaxException e1) {
                    // On unparsable JSON the assignment above never completes, so validUserInfo
                    // keeps its earlier value, and only the generic system message is shown.
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }

                break;
            case "sendValidCodeToPhoneForFindPassword":
                try {
                    SendValidCode sendValidCode = gson.fromJson(result, SendValidCode.class);
                    // Extension 1 means the text was sent, so the message is shown and the
                    // 60-second lockout starts; otherwise only the message is shown and get-code
                    // stays usable.
                    if (sendValidCode.getExtension().equals(String.valueOf(1))) {
                        //验证码已发送
                        ToastUtils.makeText(this, String.valueOf(sendValidCode.getMessage()), Toast.LENGTH_SHORT);
                        setCountDownTimer();
                    } else {
                        ToastUtils.makeText(this, String.valueOf(sendValidCode.getMessage()), Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }

                break;

            case "resetPassword":
                try {
                    ResetPassword resetPassword = gson.fromJson(result, ResetPassword.class);
                    // Extension 1 shows the message and closes the screen; any other value shows
                    // the message and keeps the form for another try.
                    if (resetPassword.getExtension().equals(String.valueOf(1))) {
                        //成功
                        ToastUtils.makeText(this, String.valueOf(resetPassword.getMessage()), Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        ToastUtil.show(this, resetPassword.getMessage().toString());
                    }

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //验证数据
    private boolean validuserinfoConstraint(Context context, String verificationCode, String etPassword, String etPasswordAgain) {


        // Checks run in a fixed order and stop at the first failure, each with its own toast: code
        // empty, code too short, either password empty, length out of range, mismatch.
        if (TextUtils.isEmpty(verificationCode.trim())) {
            ToastUtils.makeText(context, getResources().getString(R.string.isVerification_codeNull), Toast.LENGTH_SHORT);
            return false;
        }
        // Only a minimum of 6 trimmed characters is required, so longer codes pass.
        if (verificationCode.trim().length() < 6) {
            ToastUtils.makeText(context, getResources().getString(R.string.Verification_code_error), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(etPassword.trim())) {
            ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(etPasswordAgain.trim())) {
            ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        }
        // Bounds apply to the trimmed first password, 6 to 15 inclusive, so 5 or 16 characters
        // fail.
        if (etPassword.trim().length() < 6 || etPassword.trim().length() > 15) {
            ToastUtils.makeText(context, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        }
        // Equality uses the untrimmed strings, so abc123 and abc123 followed by a space pass the
        // checks above but fail here.
        if (!etPassword.equals(etPasswordAgain)) {
            ToastUtils.makeText(context, getResources().getString(R.string.twice_password_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Adds the captcha answer and this screen's key beside the phone; sign is encrypted from the
     * stored field rather than the parameter, which hold the same value because the one caller
     * passes that field.
     */
    private void requestNetPosts(String phoneNumber) {
        params.put("phone", phoneNumber);
        params.put("captchaCode", code);
        params.put("key", key);
        try {
            String Cryptogram = SendSmsRsaUtil.encryptByPublicKey(strValiduserinfoOnePhoneNumber);
            params.put("sign", Cryptogram);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("加密失败", e.toString());
            ToastUtil.show(this, "加密失败");
        }
        // Its tag routes the reply to the branch that starts the resend countdown.
        requestNetPost("http://home.service.example/webstage/common/password/sendValidCodeToPhoneForFindPasswordByCaptcha.do",
                params, "sendValidCodeToPhoneForFindPassword", false, true);
    }

    private void setCountDownTimer() {
        // Runs 60000 ms with a tick every 1000 ms; each tick shows the whole seconds left, so
        // 42500 ms shows 42, and keeps get-code disabled.
        time = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvBackgetcode.setClickable(false);
                tvBackgetcode.setText(Html.fromHtml("重发&nbsp;" + millisUntilFinished / 1000 + "&nbsp;s"));
                Drawable drawable_one = getResources().getDrawable(R.drawable.textview_round_border);
                tvBackgetcode.setBackground(drawable_one);
                tvBackgetcode.setTextColor(getResources().getColor(R.color.c6));
                tvBackgetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Re-enables get-code whatever the phone field now holds, restoring the look the
                // phone watcher uses for 11 characters.
                tvBackgetcode.setClickable(true);
                tvBackgetcode.setText(getResources().getString(R.string.getVerification_code));
                Drawable drawable_one = getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvBackgetcode.setBackground(drawable_one);
                tvBackgetcode.setTextColor(getResources().getColor(R.color.c11));
                tvBackgetcode.setEnabled(true);
            }
        }.start();
    }
}
