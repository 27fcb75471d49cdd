/*
 * Screen that links a phone number to the account given by id and token. The user types a number,
 * passes an image captcha to have a verification code sent, then submits the number and the code.
 * Each request goes through the inherited requestNetPost with a tag, and loadNetResult branches on
 * that tag to handle the reply. One key, made in initView, goes with every captcha image URL and
 * with the send-code request. A successful send starts a 60-second countdown on the get-code
 * button, and a successful bind saves account data, posts an EventBus event and closes the screen.
 */
package com.meldalin.activity;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.NewWeiXinBindPhone;
import com.meldalin.bean.SendValidCodeBindPhone;
import com.meldalin.bean.WeiXinBindPhone;
import com.meldalin.ui.GlideImageLoader;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.utils.Validator;
import com.meldalin.widget.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

//关联手机
public class AssociatedPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Written by the generated ViewBinder when ButterKnife.bind runs in initView, and nulled on
     * unbind. They are package-private so the binder can assign them.
     */
    Toolbar toolBar;
    EditText etAssociatedphone;
    ImageButton imClearPhone;
    EditText etAssociatedphonecode;
    TextView tvGetcode;
    Button btnComplete;
    /**
     * Number read from the input at the last get-code or complete click. getCode sends this stored
     * value, not the field's current text.
     */
    private String strBindPhoneNumber;
    private String strVerificationCode;
    /**
     * Account identifiers sent with both requests. They come from the launching Intent, or from
     * SPUtils when there is no Intent.
     */
    private String id;
    private String token;
    /**
     * Resend countdown, kept so setCountDownTimer can cancel an earlier one and onDestroy can stop
     * it.
     */
    private CountDownTimer time;
    /**
     * Captcha dialog, held in a field so its own click listeners can dismiss it.
     */
    private CustomDialog dialog;
    /**
     * Made once by getUUID in initView. It stays the same for every captcha image and for the
     * send-code request.
     */
    private String key;
    /**
     * Captcha answer typed in the dialog; getCode sends it.
     */
    private String code;
    /**
     * Set by each getImgUrl call and used only inside that URL.
     */
    private String ts;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_associatedphone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void init() {
        super.init();
        // getStringExtra returns null for a missing extra, so id or token can be null when the
        // Intent lacks them. The SPUtils fallback, with an empty-string default, is used only when
        // getIntent returns null.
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
    public void initView() {

        // Must run before any view field is touched, because it fills those fields through the
        // generated ViewBinder.
        ButterKnife.bind(this);

        initToolBar(toolBar, true, "");

        // The key is fixed for the screen's lifetime, so refreshing the captcha image changes only
        // ts.
        key = getUUID();

        // Clicks on the two inputs reach onClick but hit empty cases.
        etAssociatedphone.setOnClickListener(this);
        etAssociatedphonecode.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        imClearPhone.setOnClickListener(this);


    }

    @Override
    public void initListener() {
        etAssociatedphone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Exactly 11 characters shows the clear button and gives get-code its active style and
            // enabled state; any other length hides the button and greys get-code. Complete needs
            // more than 10 phone characters and a non-empty code field. For example, 11 digits
            // plus code 1234 enables it, while 10 digits does not.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 11) {
                    imClearPhone.setVisibility(View.VISIBLE);
                    Drawable navigationIcon = getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvGetcode.setBackground(navigationIcon);
                    tvGetcode.setTextColor(getResources().getColor(R.color.c11));
                    tvGetcode.setEnabled(true);

                } else {
                    imClearPhone.setVisibility(View.GONE);
                    Drawable navigationIcon = getResources().getDrawable(R.drawable.textview_round_border);
                    tvGetcode.setBackground(navigationIcon);
                    tvGetcode.setTextColor(getResources().getColor(R.color.c6));
                    tvGetcode.setEnabled(false);
                }
                if (s.length() > 10 && etAssociatedphonecode.getText().toString().length() > 0) {
                    Drawable navigationIcon = getResources().getDrawable(R.drawable.btn_bg);
                    btnComplete.setEnabled(true);
                    btnComplete.setBackground(navigationIcon);

                } else {
                    Drawable navigationIcon = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnComplete.setEnabled(false);
                    btnComplete.setBackground(navigationIcon);
                }
            }
        });
        etAssociatedphonecode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This rule enables complete whenever both fields are non-empty, with no length
                // check on the phone. The phone watcher applies its own length rule each time the
                // phone changes.
                if (s.length() > 0 && etAssociatedphone.getText().toString().length() > 0) {
                    Drawable navigationIcon = getResources().getDrawable(R.drawable.btn_bg);
                    btnComplete.setEnabled(true);
                    btnComplete.setBackground(navigationIcon);

                } else {
                    Drawable navigationIcon = getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnComplete.setEnabled(false);
                    btnComplete.setBackground(navigationIcon);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_associatedphone:
                break;
            case R.id.et_associatedphonecode:
                break;
            case R.id.tv_getcode:
                // The number is stored before validation so getCode, called later from the dialog,
                // sends it. A number that fails Validator.isMobile toasts and returns before the
                // captcha dialog opens.
                strBindPhoneNumber = etAssociatedphone.getText().toString();

                if (!Validator.isMobile(etAssociatedphone.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAssociatedphone.getText().toString())) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }

                showImgVerify();
                break;
            case R.id.btn_complete:
                // The checks run in order: empty phone, then mobile format, then empty code. Each
                // failure shows a toast and returns without a request.
                strVerificationCode = etAssociatedphonecode.getText().toString();
                strBindPhoneNumber = etAssociatedphone.getText().toString();

                if (TextUtils.isEmpty(etAssociatedphone.getText().toString())) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }
                if (!Validator.isMobile(etAssociatedphone.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAssociatedphonecode.getText().toString())) {
                    ToastUtil.show(this, "验证码不能为空");
                    return;
                }
                // params is the inherited request map. put replaces any earlier value under the
                // same key. The reply comes back in loadNetResult under the tag weixinBindPhone.
                params.put("phone", strBindPhoneNumber);
                params.put("validCode", strVerificationCode);
                params.put("id", id);
                params.put("token", token);
                requestNetPost("https://app.example/wap/weixinBindPhone.do", params, "weixinBindPhone", false, true);
                break;
            case R.id.im_clear_phone:
                // Clearing fires the phone watcher with length 0, which hides this button and
                // disables get-code and complete.
                etAssociatedphone.getText().clear();
                break;
        }
    }

    /**
     * Builds a dialog with the captcha image, an answer field, and back and submit actions, and
     * shows it. Touching outside the dialog does not cancel it. Tapping the image loads a new one
     * through getImgUrl.
     */
    private void showImgVerify() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_img_verify, null);
        ImageView imageView = v.findViewById(R.id.iv_verify);
        EditText etCode = v.findViewById(R.id.et_code);

        GlideImageLoader.setGlideImage(this, imageView, getImgUrl(), R.mipmap.img_loading);
        // The width and height values equal Android's MATCH_PARENT (-1) and WRAP_CONTENT (-2).
        dialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(v)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_verify, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideImageLoader.setGlideImage(AssociatedPhoneActivity.this, imageView, getImgUrl(), R.mipmap.img_loading);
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
                        // An empty answer only toasts and leaves the dialog open. Otherwise the
                        // answer goes into the code field, which getCode reads, and the dialog
                        // closes after the request is sent.
                        code = etCode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(AssociatedPhoneActivity.this, "请输入正确答案");
                        } else {
                            getCode();
                            dialog.dismiss();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    public String getImgUrl() {
        // ts is the current time in milliseconds followed by a random int from 0 to 999999999,
        // joined as text. For example, time 1000 and random 42 give "100042". Each call yields a
        // different URL, so the loader fetches a new image while key stays the same.
        ts = new Date().getTime() + "" + new Random().nextInt(1000000000);
        return String.format("http://app.example/wap/captcha.do?key=%s&ts=%s", key, ts);
    }

    public void getCode() {
        // Clears the shared params map first, so only these five keys go out. The reply returns
        // under the tag sendvalidcodebindphone.
        params.clear();
        params.put("captchaCode", code);
        params.put("key", key);
        params.put("phone", strBindPhoneNumber);
        params.put("id", id);
        params.put("token", token);
        requestNetPost("https://app.example/wap/sendValidCodeBindPhoneByCaptcha.do", params, "sendvalidcodebindphone", false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling stops the countdown callbacks, which write to tvGetcode, after unbind has set
        // that field to null.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes the screen after the base class has handled the back action.
        finish();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class calls this for each finished request. The reply's extension field picks
        // the branch, compared as text against "1", "2" and "11".
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "weixinBindPhone"://微信绑定手机
                try {
                    // A reply with a non-null data value is parsed as NewWeiXinBindPhone, which
                    // can carry a full account. Without data, it is parsed as WeiXinBindPhone.
                    String data = JsonHelper.getStateCode(result, "data");
                    if (data != null) {
                        NewWeiXinBindPhone newWeiXinBindPhone = gson.fromJson(result, NewWeiXinBindPhone.class);
                        if (!TextUtils.isEmpty(String.valueOf(newWeiXinBindPhone.getExtension()))) {
                            // Extension "11" opens the login dialog. "1" with a token inside data
                            // replaces the stored account. Any other value shows the server's
                            // message.
                            if (newWeiXinBindPhone.getExtension().equals(String.valueOf(11))) {
                                DialogUtils.showDialogToLogin(this);
                            } else if (newWeiXinBindPhone.getExtension().equals(String.valueOf(1))) {
                                String token = JsonHelper.getStateCode(data, "token");
                                // When data holds no token, nothing is saved and the screen stays
                                // open.
                                if (token != null) {

                                    // SPUtils.clear runs before the writes, and the current app
                                    // version code is put back right after it, followed by the new
                                    // account's fields.
                                    SPUtils.clear(this);
                                    SPUtils.put(this, "currVersionCode", String.valueOf(Tools.getVersionCode(this)));
                                    SPUtils.put(this, "id", String.valueOf(newWeiXinBindPhone.getData().getId()));
                                    SPUtils.put(this, "token", String.valueOf(newWeiXinBindPhone.getData().getToken()));
                                    SPUtils.put(this, "password", String.valueOf(newWeiXinBindPhone.getData().getPassword()));
                                    SPUtils.put(this, "ingClassId", String.valueOf(newWeiXinBindPhone.getData().getUserId()));
                                    SPUtils.put(this, "nickname", String.valueOf(newWeiXinBindPhone.getData().getNickname()));
                                    SPUtils.put(this, "medalCount", String.valueOf(newWeiXinBindPhone.getData().getMedalCount()));
                                    SPUtils.put(this, "sex", newWeiXinBindPhone.getData().getSex() + "");
                                    SPUtils.put(this, "phone", String.valueOf(newWeiXinBindPhone.getData().getPhone()));
                                    SPUtils.put(this, "name", String.valueOf(newWeiXinBindPhone.getData().getName()));
                                    SPUtils.put(this, "idPhoto", String.valueOf(newWeiXinBindPhone.getData().getIdPhoto()));

                                    SPUtils.put(this, "creatorUsername", String.valueOf(newWeiXinBindPhone.getData().getCreatorUsername()));
                                    SPUtils.put(this, "identityCard", String.valueOf(newWeiXinBindPhone.getData().getIdentityCard()));
                                    SPUtils.put(this, "headPicture", String.valueOf(newWeiXinBindPhone.getData().getHeadPicture()));
                                    SPUtils.put(this, "signature", String.valueOf(newWeiXinBindPhone.getData().getSignature()));

                                    // Same userId value as the one stored under ingClassId.
                                    SPUtils.put(this, "userTrainId", String.valueOf(newWeiXinBindPhone.getData().getUserId()));

                                    // The oldInfo event carries id, nickname, head picture and
                                    // token to EventBus subscribers, and the screen closes right
                                    // after posting it.
                                    EventBus.getDefault().post(new FirstEvent("oldInfo", newWeiXinBindPhone.getData().getId(), newWeiXinBindPhone.getData().getNickname(), newWeiXinBindPhone.getData().getHeadPicture(), newWeiXinBindPhone.getData().getToken()));
                                    finish();
                                }
                            } else {
                                ToastUtils.makeText(mContext, String.valueOf(newWeiXinBindPhone.getMessage()), Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        WeiXinBindPhone weiXinBindPhone = gson.fromJson(result, WeiXinBindPhone.class);
                        // Only the phone key is updated here, with the number stored at the
                        // complete click, and subscribers get a saveInfo event before the screen
                        // closes.
                        if (weiXinBindPhone.getExtension().equals(String.valueOf(1))) {//手机号已成功关联绑定
                            ToastUtils.makeText(mContext, getResources().getString(R.string.register_success), Toast.LENGTH_SHORT);
                            EventBus.getDefault().post(new FirstEvent("saveInfo"));
                            SPUtils.put(this, "phone", strBindPhoneNumber);
                            finish();
                        } else {
                            ToastUtils.makeText(mContext, String.valueOf(weiXinBindPhone.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    // A malformed reply shows the generic sysMessage toast, while a missing
                    // resource is only logged.
                    ex.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case "sendvalidcodebindphone": {
                try {
                    SendValidCodeBindPhone sendValidCodeBindPhone = gson.fromJson(result, SendValidCodeBindPhone.class);
                    // Extension "1" starts the resend countdown and shows the server's message.
                    // "2" shows a fixed already-bound toast, "11" does nothing, and other values
                    // show the server's message.
                    if (!TextUtils.isEmpty(String.valueOf(sendValidCodeBindPhone.getExtension()))) {
                        if (sendValidCodeBindPhone.getExtension().equals(String.valueOf(11))) {
                        } else if (sendValidCodeBindPhone.getExtension().equals(String.valueOf(1))) {
                            setCountDownTimer();
                            ToastUtils.makeText(mContext, String.valueOf(sendValidCodeBindPhone.getMessage()), Toast.LENGTH_SHORT);
                        } else if (sendValidCodeBindPhone.getExtension().equals(String.valueOf(2))) {
                            ToastUtils2.makeText(mContext, "手机号已被绑定", Toast.LENGTH_SHORT);
                        }else{
                            ToastUtils.makeText(mContext, String.valueOf(sendValidCodeBindPhone.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                    // The break sits inside try, so after a JsonSyntaxException control runs to
                    // the end of the switch, which is also the end of the method.
                    break;
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    private void setCountDownTimer() {
        // Cancelling first means repeated successful sends never leave two timers writing to the
        // button.
        if (time != null) {
            time.cancel();
        }
        // Total of 60000 ms with a tick every 1000 ms.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Each tick disables the button and applies the grey style, replacing whatever the
                // phone watcher last set.
                tvGetcode.setClickable(false);
                // Whole seconds left, truncated: 59870 ms gives 59. Html.fromHtml turns each
                // &nbsp; into a non-breaking space around the number.
                long l = millisUntilFinished / 1000;
                tvGetcode.setText(((Html.fromHtml("重发" + "&nbsp;" + l + "&nbsp;" + "s"))));
                Drawable navigationIcon = getResources().getDrawable(R.drawable.textview_round_border);
                tvGetcode.setBackground(navigationIcon);
                tvGetcode.setTextColor(getResources().getColor(R.color.c6));
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the get-code label and the active style and enables the button,
                // whatever length the phone text has.
                tvGetcode.setClickable(true);
                tvGetcode.setText(getResources().getString(R.string.getVerification_code));
                Drawable navigationIcon = getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvGetcode.setBackground(navigationIcon);
                tvGetcode.setTextColor(getResources().getColor(R.color.c11));
                tvGetcode.setEnabled(true);
            }
        };
        time.start();
    }
}
