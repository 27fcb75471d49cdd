/*
 * Runs phone-number registration in three steps: an image captcha gates the SMS code request, and
 * then the SMS code and the password, typed twice, are posted to create the account. Text watchers
 * enable the get-code link once the phone has 11 characters, and enable the register button once
 * the code and both passwords are non-empty. All clicks go through one onClick switch. Requests go
 * out through requestNetPost with a tag, and loadNetResult picks its branch by that tag. The key
 * field ties the captcha image to the SMS request, the time field drives the 60-second resend
 * lock, and a successful registration posts the phone and password on EventBus and then closes the
 * screen.
 */
package com.meldalin.activity;

import android.content.res.Resources;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.JsonSyntaxException;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.ValidUserInfo;
import com.meldalin.global.Urls;
import com.meldalin.ui.GlideImageLoader;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.SendSmsRsaUtil;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;
import com.meldalin.widget.CustomDialog;
import com.jakewharton.rxbinding2.view.RxView;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class NewRegister extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated view binder from the layout. Each view field is null until
     * ButterKnife.bind runs in initView, and it is set back to null by unbind in onDestroy.
     */
    Toolbar toolBar;
    EditText etRegisteredPhone;
    ImageButton registeredClearPhone;
    EditText etRegisteredcodetext;
    TextView tvRegisteredgetcode;
    EditText etRegisteredpassword;
    EditText etRegisteredpasswordtwo;
    Button btnRegistered;
    TextView register_userAgreement;
    TextView register_userPrivacy;

    CheckBox cbBindProtocol;
    /**
     * Copied when the form is submitted, so the success branch of loadNetResult can send the phone
     * and password on the event bus.
     */
    private String strRegisterPhoneNumber;
    private String strRegisterSetLoginPassword;
    //验证码模块

    private String code;
    /**
     * Set once in initView and sent both in the captcha image URL and with the SMS code request,
     * so the server can match the typed answer to the image it served. It must stay the same
     * between those two steps.
     */
    private String key;
    /**
     * Kept as a field so the listeners built inside the dialog builder can dismiss the dialog they
     * belong to.
     */
    private CustomDialog dialog;
    /**
     * The timestamp-plus-random value last put into the captcha URL; getImgUrl rewrites it on
     * every call.
     */
    private String ts;
    /**
     * Built lazily by ShowDialog and dismissed in the register branch of loadNetResult.
     */
    private LoadingDailog loadingDailog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newregister;
    }

    /**
     * Binding has to come before anything touches a view field, because all of them are null until
     * the generated binder assigns them.
     */
    @Override
    public void initView() {
        //将Activity和ButterKnife绑定
        ButterKnife.bind(this);

        initToolBar(toolBar, true, "");
        // One key for the life of this screen; every captcha reload and the SMS request below use
        // it.
        key = getUUID();
        btnRegistered.setOnClickListener(this);
        tvRegisteredgetcode.setOnClickListener(this);
        // These three edit texts also report clicks, but onClick has no case for their ids, so
        // their clicks do nothing.
        etRegisteredPhone.setOnClickListener(this);
        etRegisteredpassword.setOnClickListener(this);
        etRegisteredpasswordtwo.setOnClickListener(this);
        registeredClearPhone.setOnClickListener(this);
        register_userAgreement.setOnClickListener(this);
        register_userPrivacy.setOnClickListener(this);
        cbBindProtocol.setOnClickListener(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Reuses one loading dialog across register attempts. The first call builds it before showing
     * it. The back key can cancel it, but a tap outside cannot.
     */
    private void ShowDialog() {
        if (loadingDailog == null) {
            loadingDailog = new LoadingDailog.Builder(this)
                    .setMessage("注册中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
            loadingDailog.show();
        } else {
            loadingDailog.show();
        }

    }

    @Override
    public void initListener() {
        etRegisteredPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters enables the get-code link and shows the clear button. For
                // example, a tenth digit keeps the link disabled, the eleventh enables it, and
                // deleting one digit disables it again. The number's format is not checked here;
                // onClick does that with Validator.isMobile.
                if (s.length() == 11) {
                    registeredClearPhone.setVisibility(View.VISIBLE);
                    Drawable tv_registeredgetcode = getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvRegisteredgetcode.setBackground(tv_registeredgetcode);
                    tvRegisteredgetcode.setTextColor(getResources().getColor(R.color.c11));
                    tvRegisteredgetcode.setEnabled(true);
                } else {
                    registeredClearPhone.setVisibility(View.GONE);
                    Drawable tv_registeredgetcode = getResources().getDrawable(R.drawable.textview_round_border);
                    tvRegisteredgetcode.setBackground(tv_registeredgetcode);
                    tvRegisteredgetcode.setTextColor(getResources().getColor(R.color.c6));
                    tvRegisteredgetcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etRegisteredcodetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers reads its own new text through s and the other fields
                // through getText. So whichever field changed last, the button is enabled only
                // when the SMS code, password and repeat are all non-empty. The phone field is not
                // part of this test; register checks it on submit.
                if (s.length() > 0 && etRegisteredpasswordtwo.getText().length() > 0
                        && etRegisteredpassword.getText().length() > 0 && etRegisteredpasswordtwo.getText().length() > 0) {
                    Drawable btnok = getResources().getDrawable(R.drawable.btn_bg);
                    btnRegistered.setEnabled(true);
                    btnRegistered.setBackground(btnok);

                } else {
                    Drawable btningok = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnRegistered.setEnabled(false);
                    btnRegistered.setBackground(btningok);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etRegisteredpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the code watcher, applied when the first password field changes.
                if (s.length() > 0 && etRegisteredpasswordtwo.getText().length() > 0
                        && etRegisteredcodetext.getText().length() > 0 && etRegisteredpasswordtwo.getText().length() > 0) {
                    Drawable btnok = getResources().getDrawable(R.drawable.btn_bg);
                    btnRegistered.setEnabled(true);
                    btnRegistered.setBackground(btnok);

                } else {
                    Drawable btningok = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnRegistered.setEnabled(false);
                    btnRegistered.setBackground(btningok);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        etRegisteredpasswordtwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule again, applied when the repeat password changes.
                if (s.length() > 0 && etRegisteredcodetext.getText().length() > 0
                        && etRegisteredpassword.getText().length() > 0 && etRegisteredpasswordtwo.getText().length() > 0) {
                    Drawable btnok = getResources().getDrawable(R.drawable.btn_bg);
                    btnRegistered.setEnabled(true);
                    btnRegistered.setBackground(btnok);

                } else {
                    Drawable btningok = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnRegistered.setEnabled(false);
                    btnRegistered.setBackground(btningok);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    protected void onDestroy() {
        // Unbinding sets the view fields to null, so the countdown is cancelled here as well.
        // Otherwise a later tick would touch tvRegisteredgetcode after it became null. time is
        // still null if no SMS code was ever sent.
        super.onDestroy();
        /**
         * ButterKnife解除绑定
         */
        ButterKnife.unbind(this);
        //停止倒计时
        if (time != null) {
            time.cancel();
        }
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes with the exit transition after the base class has handled the toolbar back press.
        finishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registered_clear_phone:
                // Clearing the text fires the phone watcher with length 0, which hides this button
                // and disables the get-code link.
                etRegisteredPhone.getText().clear();
                break;
            case R.id.tv_registeredgetcode:
                // The checks run in order: empty phone, then phone format, then the protocol box.
                // The first failure shows a toast and returns, and the captcha dialog opens only
                // when all three pass.
                if (TextUtils.isEmpty(etRegisteredPhone.getText().toString())) {
                    ToastUtil.show(NewRegister.this, "手机号不能为空");
                    return;
                }

                if (!Validator.isMobile(etRegisteredPhone.getText().toString())) {
                    ToastUtil.show(NewRegister.this, "请输入正确的手机号");
                    return;
                }

                if (!cbBindProtocol.isChecked()) {
                    ToastUtil.show(NewRegister.this, "请阅读并勾选协议");
                    return;
                }
                showImgVerify();
                break;
            case R.id.btn_registered:
                // Only the protocol box is checked here; register checks the fields themselves.
                if (!cbBindProtocol.isChecked()) {
                    ToastUtil.show(NewRegister.this, "请阅读并勾选协议");
                    return;
                }
                register(etRegisteredPhone.getText().toString(),
                        etRegisteredcodetext.getText().toString()
                        , etRegisteredpassword.getText().toString(),
                        etRegisteredpasswordtwo.getText().toString()
                );
                break;

            case R.id.register_userPrivacy:
                Bundle userPrivacy = new Bundle();
                // Opens Agreement with a page bundled in the app's assets and a screen title.
                userPrivacy.putString("linkUrl", "file:///android_asset/agreement.html");
                userPrivacy.putString("title", "隐私协议");
                ActivityUtils.jumpToActivity(NewRegister.this, Agreement.class, userPrivacy);
                break;

            case R.id.register_userAgreement:
                Bundle userAgreement = new Bundle();
                userAgreement.putString("linkUrl", "file:///android_asset/compri.html");
                userAgreement.putString("title", "用户协议");
                ActivityUtils.jumpToActivity(NewRegister.this, Agreement.class, userAgreement);
                break;

            case R.id.cb_bind_protocol:
                // The checkbox has already toggled by the time the click listener runs, so
                // isChecked gives the new state and the background icon follows it.
                if (cbBindProtocol.isChecked()) {
                    Drawable icon_selected = getResources().getDrawable(R.mipmap.icon_selected);
                    cbBindProtocol.setBackground(icon_selected);
                } else {
                    Drawable icon_unselected = getResources().getDrawable(R.mipmap.icon_unselected);
                    cbBindProtocol.setBackground(icon_unselected);
                }
                break;
        }
    }

    /**
     * Inflates the captcha layout, loads an image for the current key, and builds a dialog that a
     * touch outside does not close. Tapping the image reloads it, back closes the dialog, and
     * submit stores the typed answer and requests the SMS code.
     */
    private void showImgVerify() {
        View view = LayoutInflater.from(NewRegister.this).inflate(R.layout.dialog_img_verify, null);
        final ImageView iv_verify = (ImageView) view.findViewById(R.id.iv_verify);
        final EditText etCode = (EditText) view.findViewById(R.id.et_code);
        GlideImageLoader.setGlideImage(NewRegister.this, iv_verify, getImgUrl(), R.mipmap.img_loading);
        dialog = new CustomDialog.Builder(NewRegister.this)
                .cancelTouchout(false)
                .view(view)
                .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_verify, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls getImgUrl again, so the new ts makes a new URL and a new captcha
                        // is fetched under the same key.
                        GlideImageLoader.setGlideImage(NewRegister.this, iv_verify, getImgUrl(), R.mipmap.img_loading);
                    }
                })
                .addViewOnclick(R.id.tv_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_up, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the captcha answer, stored in the code field for getCode. It
                        // differs from the SMS code, which register later reads from
                        // etRegisteredcodetext. An empty answer shows a toast and leaves the
                        // dialog open.
                        code = etCode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(NewRegister.this,"请输入正确答案");
                        }else{
                            getCode();
                            dialog.dismiss();
                        }
                    }
                })
                .build();

        dialog.show();
    }

    public String getImgUrl() {
        // Joins the current epoch milliseconds and a random int below 1,000,000,000 as decimal
        // text; for example, 1234 and 56 give 123456. Each call therefore builds a different URL,
        // so the image loader fetches a new captcha instead of reusing a cached one.
        ts = String.valueOf(new Date().getTime()) + new Random().nextInt(1000000000);
        return String.format("https://home.sample-service.example/wap/captcha.do?key=%s&ts=%s", key, ts);
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // params is shared by every request from this screen, so it is cleared first. This drops
        // keys left by an earlier request, such as password.
        params.clear();
        params.put("phone", etRegisteredPhone.getText().toString());
        params.put("captchaCode", code);
        params.put("key", key);
        try {
            // sign carries the phone number encrypted by SendSmsRsaUtil with its public key. If
            // encryption throws, the error is logged and shown as a toast.
            params.put("sign", SendSmsRsaUtil.encryptByPublicKey(etRegisteredPhone.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("加密失败", e.toString());
            ToastUtil.show(NewRegister.this, "加密失败");
        }

        // Tagged sendvalidcoderegister; loadNetResult handles the reply and starts the resend
        // countdown on success.
        requestNetPost("https://home.sample-service.example/wap/sendValidCodeRegisterByCaptcha.do", params, "sendvalidcoderegister", false, true);
    }


    /**
     * 用户注册
     *
     * @param phone
     * @param code
     * @param pwd
     * @param pwd2
     */
    public void register(String phone, String code, String pwd, String pwd2) {
        // Checks run in order: each empty field, then phone format, then whether the passwords
        // match. The first failure shows a toast and returns before anything is stored or sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            ToastUtil.show(this, "重复密码不能为空");
            return;
        }
        if (!Validator.isMobile(phone)) {
            ToastUtil.show(this, "请输入正确的手机号码");
            return;
        }

        // Compares the two password views directly rather than pwd and pwd2; when called from
        // onClick, both hold the same text.
        if (!etRegisteredpassword.getText().toString().equals(etRegisteredpasswordtwo.getText().toString())) {
            ToastUtil.show(this, "两次密码输入不一致");
            return;
        }

        // Saved only after every check passes, so the success event carries exactly what was
        // submitted.
        strRegisterPhoneNumber = phone;
        strRegisterSetLoginPassword = pwd;

        params.clear();
        params.put("phone", phone);
        params.put("validCode", code);
        params.put("password", pwd);

        // Tagged register. The loading dialog is shown right after the post and dismissed when
        // loadNetResult gets the reply.
        requestNetPost("https://home.sample-service.example/wap/register.do", params, "register", false, true);
        ShowDialog();
    }

    /**
     * 获取验证码
     *
     * @param mPhone
     */
    public void getCode(final String mPhone) {
        // The same checks as the other paths; a failure shows a toast and returns before any
        // subscription is made.
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.show(this, "手机号码不能为空");
            return;
        }
        if (!Validator.isMobile(mPhone)) {
            ToastUtil.show(this, "请输入正确的手机号码");
            return;
        }

        // This method sends nothing itself. It subscribes to clicks on the get-code view,
        // throttled so only the first click in each one-second window passes. Each click that
        // passes puts the phone into params and posts it to Urls.Post_SendCode under the tag
        // sendCode.
        RxView.clicks(tvRegisteredgetcode).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        params.put("phone", mPhone);
                        requestNetPost(Urls.Post_SendCode, params, "sendCode", false, true);
                    }
                });
    }

    /**
     * 网络加载返回
     *
     * @param tag
     * @param cacheTag
     * @param result
     * @param call
     * @param response
     * @param e
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class sees every reply first. The tag given to requestNetPost then picks the
        // branch, and tags not listed here are ignored.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "register":
                try {
                    com.meldalin.bean.Register resultRegisterInfo = gson.fromJson(result, com.meldalin.bean.Register.class);
                    // An extension equal to "1" means success: the loading dialog is dismissed, a
                    // success toast is shown, the saved phone and password are posted as a
                    // register_success FirstEvent, and the screen finishes. Any other value shows
                    // the server's message instead.
                    if (resultRegisterInfo.getExtension().equals(String.valueOf(1))) {
                        loadingDailog.dismiss();
                        ToastUtils.makeText(mContext, getResources().getString(R.string.register_success), Toast.LENGTH_SHORT);
                        /**
                         * 使用EventBus传递注册的手机号和密码
                         */
                        EventBus.getDefault().post(new FirstEvent("register_success", strRegisterPhoneNumber, strRegisterSetLoginPassword));
                        //关闭本界面
                        finish();
                    } else {
                        loadingDailog.dismiss();
                        ToastUtils.makeText(mContext, String.valueOf(resultRegisterInfo.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    // A reply that does not parse as Register still dismisses the loading dialog
                    // and shows the generic system message.
                    loadingDailog.dismiss();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                } catch (Resources.NotFoundException e1) {
                    // A missing string resource is only printed, and the loading dialog is not
                    // dismissed on this path.
                    e1.printStackTrace();
                }
                break;
            case "sendvalidcoderegister":
                try {
                    ValidUserInfo validUserInfo = gson.fromJson(result, ValidUserInfo.class);
                    if (validUserInfo.getExtension().equals(String.valueOf(1))) {
                        // Success starts the 60-second resend lock. Failure shows the server's
                        // message and leaves the get-code link as it was.
                        setCountDownTimer();
                    } else {
                        ToastUtil.show(mContext, String.valueOf(validUserInfo.getMessage()));
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();

                    ToastUtil.show(mContext, String.valueOf(getResources().getString(R.string.sysMessage)));
                }
                break;
            case "sendCode":
                // Both fields are read from the raw reply, and the message is shown whatever the
                // state is.
                String state = JsonHelper.getStateCode(result, "extension");
                String stateMessage = JsonHelper.getStateCode(result, "message");
                if ("1".equals(state)) {
                    ToastUtil.show(this, stateMessage);
                } else {
                    ToastUtil.show(this, stateMessage);
                }
                break;

        }
    }


    /**
     * The current countdown; null until the first successful SMS code request, and cancelled in
     * onDestroy.
     */
    private CountDownTimer time;

    /**
     * 计时器
     */
    private void setCountDownTimer() {
        // Runs 60,000 ms in 1,000 ms steps. Each tick disables the link and shows the whole
        // seconds left; for example, 42,300 ms shows 42. onFinish restores the label, the enabled
        // colors and clickability.
        time = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRegisteredgetcode.setClickable(false);

                tvRegisteredgetcode.setText(Html.fromHtml("重发" + "&nbsp;" + (millisUntilFinished / 1000) + "&nbsp;s"));
                Drawable tv_registeredgetcode = getResources().getDrawable(R.drawable.textview_round_border);
                tvRegisteredgetcode.setBackground(tv_registeredgetcode);
                tvRegisteredgetcode.setTextColor(getResources().getColor(R.color.c6));
                tvRegisteredgetcode.setEnabled(false);

            }

            @Override
            public void onFinish() {
                tvRegisteredgetcode.setClickable(true);
                tvRegisteredgetcode.setText(getResources().getString(R.string.getVerification_code));
                Drawable tv_registeredgetcode = getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvRegisteredgetcode.setBackground(tv_registeredgetcode);
                tvRegisteredgetcode.setTextColor(getResources().getColor(R.color.c11));
                tvRegisteredgetcode.setEnabled(true);
            }
        }.start();
    }
}
