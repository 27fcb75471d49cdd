/*
 * Runs a login screen that signs users in with a phone number and an SMS code. Typing eleven
 * characters enables the get-code button. Tapping it, once the number and the agreement box pass
 * their checks, opens an image captcha dialog. Confirming the captcha posts the phone number, the
 * captcha answer, the session key and an RSA-encrypted sign to request the SMS, and a successful
 * reply starts a 60-second resend countdown. The login button posts the phone number and the code.
 * loadNetResult, switched on the request tag, saves the returned profile to SPUtils, starts the
 * chat login, queues the push alias through mHandler and opens MainActivity.
 */
package com.meldalin.fragment.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.Agreement;
import com.meldalin.activity.NewLogin;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.LoginBean;
import com.meldalin.global.Urls;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.cache.UserCacheManager;
import com.meldalin.ui.CantGetCodeDialog;
import com.meldalin.ui.GlideImageLoader;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.SendSmsRsaUtil;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.utils.Validator;
import com.meldalin.widget.CustomDialog;

import java.util.Date;
import java.util.Random;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class CodeLoginFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CodeLoginFragment";
    /**
     * These fields have no access modifier, so they are package-visible and the generated
     * CodeLoginFragment$$ViewBinder in the same package can assign and clear them.
     */
    EditText etUserPhone;
    ImageButton loginClearPhone;
    EditText etCodetext;
    TextView tvGetcode;
    TextView tvNotcode;
    Button btnLogin;
    TextView tvIntentpassword;

    TextView register_userAgreement;
    TextView register_userPrivacy;
    CheckBox cbBindProtocol;
    /**
     * Returns false instead of throwing while cbBindProtocol is null, which is the case before
     * ButterKnife.bind runs and after unbind clears it.
     */
    public boolean getChecked() {
        if (cbBindProtocol != null) {
            return cbBindProtocol.isChecked();
        }
        return false;
    }
    /**
     * Root view cached by initContentView and reused on later calls.
     */
    private View view;
    private LoadingDailog loadingDailog;
    private CustomDialog dialog;
    /**
     * Random id from getUUID, set once in initView. The same value goes into every captcha image
     * URL and into the SMS request's params, so the image and the request share one key.
     */
    private String key;
    /**
     * Rewritten on every getImgUrl call and used only to build that URL.
     */
    private String ts;
    /**
     * Captcha answer stored by the dialog's confirm button and read later by getCode. It is a
     * field because the dialog's callback and getCode run at different times.
     */
    private String code;
    /**
     * Resend countdown created after each successful send. onDestroyView cancels it.
     */
    private CountDownTimer time;
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and then returns the cached view, so a rebuilt view
        // hierarchy gets the same View back, along with any text already typed. Inflating with a
        // null parent means the root's layout params are not taken from the container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_codelogin, null);
        }
        return view;
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view) {
        // Must come first, because it fills the view fields that the listener calls below
        // dereference.
        ButterKnife.bind(this, view);
        // A fresh key for each view setup. Every captcha image and SMS request made through this
        // view uses it.
        key = getUUID();
        loginClearPhone.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvIntentpassword.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        register_userAgreement.setOnClickListener(this);
        register_userPrivacy.setOnClickListener(this);
        tvNotcode.setOnClickListener(this);
        cbBindProtocol.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Phone watcher that sets the enabled state of both the get-code button and the login
        // button.
        etUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a length of exactly 11 enables get-code and shows the clear button, so 10
                // or 12 characters both disable it. The check counts characters only, and
                // Validator.isMobile runs later on click.
                if (charSequence.length() == 11) {
                    loginClearPhone.setVisibility(View.VISIBLE);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvGetcode.setBackground(drawable);
                    tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c11));
                    tvGetcode.setEnabled(true);
                } else {
                    loginClearPhone.setVisibility(View.GONE);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.textview_round_border);
                    tvGetcode.setBackground(drawable);
                    tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c6));
                    tvGetcode.setEnabled(false);
                }
                // Login needs a phone longer than 10 characters plus some code text. For example,
                // 11 digits with code 1234 enables it, and deleting one digit disables it again.
                // The code watcher below uses a looser phone check, so whichever watcher fired
                // last decides the state.
                if (charSequence.length() > 10 && etCodetext.getText().toString().length() > 0) {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.btn_bg);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(drawable);
                } else {
                    btnLogin.setEnabled(false);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnLogin.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Code watcher that recomputes only the login button.
        etCodetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here any non-empty phone is enough, so typing a code after a 5-digit phone still
                // enables login. codeLogin validates both fields again when the button is tapped.
                if (charSequence.length() > 0 && etUserPhone.getText().toString().length() > 0) {
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.btn_bg);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(drawable);
                } else {
                    btnLogin.setEnabled(false);
                    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnLogin.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops further onTick and onFinish calls, which would otherwise
        // dereference tvGetcode after unbind has cleared it.
        ButterKnife.unbind(this);
        if (time != null) {
            time.cancel();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both values are trimmed before codeLogin validates them, so surrounding spaces
                // neither fail the checks nor reach the request.
                codeLogin(etUserPhone.getText().toString().trim(), etCodetext.getText().toString().trim());
                break;
            case R.id.cb_bind_protocol:
                // CheckBox toggles its own state before the click listener runs, so isChecked
                // already holds the new value and the icon is swapped to match it.
                if (cbBindProtocol.isChecked()) {
                    Drawable checkedDra = getResources().getDrawable(R.mipmap.icon_selected);
                    cbBindProtocol.setBackground(checkedDra);
                } else {
                    Drawable unCheckedDra = getResources().getDrawable(R.mipmap.icon_unselected);
                    cbBindProtocol.setBackground(unCheckedDra);
                }
                break;
            case R.id.login_clear_phone:
                // Clearing the text fires the phone watcher with length 0, which hides this button
                // again and disables both get-code and login.
                etUserPhone.getText().clear();
                break;
            case R.id.register_userAgreement:
                Bundle register_userag = new Bundle();
                // Both agreement links open the same Agreement activity, passing a bundled asset
                // page and a title in the extras.
                register_userag.putString("linkUrl", "file:///android_asset/compri.html");
                register_userag.putString("title", "用户协议");
                ActivityUtils.jumpToActivity(getActivity(), Agreement.class, register_userag);
                break;
            case R.id.register_userPrivacy:
                Bundle register_userpr = new Bundle();
                register_userpr.putString("linkUrl", "file:///android_asset/agreement.html");
                register_userpr.putString("title", "隐私协议");
                ActivityUtils.jumpToActivity(getActivity(), Agreement.class, register_userpr);
                break;
            case R.id.tv_getcode:
                // Checks run in this order: empty number, then number format, then agreement box.
                // The first failure shows a toast and returns, so the captcha dialog opens only
                // when all three pass.
                if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "手机号不能为空");
                    return;
                }
                if (!Validator.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号");
                    return;
                }
                if (!cbBindProtocol.isChecked()) {
                    ToastUtil.show(getActivity(), "请阅读并勾选协议");
                    return;
                }
                showImgVerify();
                break;
            case R.id.tv_intentpassword:
                // The host is cast to NewLogin, so a different host activity throws
                // ClassCastException here. The callback registered here selects page 0 of whatever
                // ViewPager it receives.
                NewLogin newlogin = (NewLogin) getActivity();
                newlogin.setFragmentSkipInterface(new NewLogin.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager viewPager) {
                        viewPager.setCurrentItem(0);
                    }
                });
                newlogin.skipToFragment();
                break;
            case R.id.tv_notcode:
                // Local variable that shadows the dialog field; it shows a separate help dialog.
                CantGetCodeDialog dialog = new CantGetCodeDialog(getActivity());
                dialog.show();
                break;
        }
    }

    private void showImgVerify() {
        // Builds the captcha dialog around an inflated layout. The image and the answer field are
        // local, and the click handlers capture them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_verify, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_verify);
        EditText etCode = (EditText) view.findViewById(R.id.et_code);
        // Every getImgUrl call makes a new ts, so each load requests a distinct URL while the key
        // stays the same.
        GlideImageLoader.setGlideImage(getActivity(), imageView, getImgUrl(), R.mipmap.img_loading);
        // Stored in the field so that the back and confirm handlers can dismiss it. Touching
        // outside the dialog does not close it.
        dialog = new CustomDialog.Builder(getActivity())
                .cancelTouchout(false)
                .view(view)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_verify, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the image loads a new captcha under the same key.
                        GlideImageLoader.setGlideImage(getActivity(), imageView, getImgUrl(), R.mipmap.img_loading);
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
                    public void onClick(View view) {
                        // Only rejects an empty answer, and nothing here compares it with the
                        // image. For a non-empty answer, getCode posts first and the dialog closes
                        // afterwards.
                        code = etCode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(getActivity(), "请输入正确答案");
                        } else {
                            getCode(etUserPhone.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Builds the captcha image URL from the key and a new ts, and stores that ts in the field as a
     * side effect.
     */
    public String getImgUrl() {
        // Concatenates the current epoch milliseconds with a random number below 1,000,000,000 as
        // text. For example, time 1000 and random 42 give "100042".
        ts = new Date().getTime() + "" + new Random().nextInt(1000000000);
        String url = "http://captcha.example/wap/captcha.do?key=%s&ts=%s";
        return String.format(url, key, ts);
    }

    /**
     * 验证码登录请求
     *
     * @param phone
     * @param validCode
     */
    public void codeLogin( String phone, String validCode) {
        // Checks run in this order: empty phone, empty code, phone format, agreement box. Each
        // failure returns with a toast before the loading dialog appears or any request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getActivity(), "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            ToastUtil.show(getActivity(), "验证码不能为空");
            return;
        }
        if (!Validator.isMobile(phone)) {
            ToastUtil.show(getActivity(), "请输入正确的手机号码");
            return;
        }
        if (!cbBindProtocol.isChecked()) {
            ToastUtil.show(getActivity(), "请阅读并勾选协议");
            return;
        }
        // The loading dialog is built once and shown again on later attempts. The CodeLogin branch
        // of loadNetResult dismisses it.
        if(loadingDailog == null) {
            loadingDailog = new LoadingDailog.Builder(getActivity())
                    .setMessage("登录中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
            loadingDailog.show();
        }else {
            loadingDailog.show();
        }
        // Posts through the inherited params map. The "CodeLogin" tag routes the reply to the
        // matching branch of loadNetResult.
        params.put("phone",phone);
        params.put("validCode",validCode);
        requestNetPost(Urls.Post_CodeLogin,params,"CodeLogin",false,false);
    }

    public void getCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getActivity(), "手机号不能为空");
            return;
        }
        // Sends the phone number, the captcha answer stored in code and the session key from
        // initView. The captcha image was requested under that same key.
        params.put("phone",phone);
        params.put("captchaCode",code);
        params.put("key",key);
        // sign is the phone number encrypted by SendSmsRsaUtil. If encryption throws, the error is
        // logged and the request is still sent without putting a sign.
        try {
            params.put("sign",SendSmsRsaUtil.encryptByPublicKey(phone));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("加密失败",e.toString());
        }
        requestNetPost(Urls.Post_SendLoginCode,params,"sendCode",false,false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class handles the result first, and then the tag selects this fragment's own
        // handling.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "CodeLogin":
                // extension is the status field. Only 1, 8 and 12 pass the filter below, and any
                // other value shows the wrong-code toast and stops.
                String jsonCode = JsonHelper.getStateCode(result, "extension");
                // Dismissed before the status filter, so the dialog also closes when the code is
                // rejected.
                if (loadingDailog != null) {
                    loadingDailog.dismiss();
                }
                if (!"1".equals(jsonCode) && !"8".equals(jsonCode) && !"12".equals(jsonCode)) {
                    ToastUtil.show(getActivity(), "请输入正确的验证码");
                    return;
                }
                try {
                    // Parsed with the inherited gson. A malformed body goes to the
                    // JsonSyntaxException handler below, which shows the generic system message.
                    LoginBean  userInfobean = gson.fromJson(result, LoginBean.class);
                    if (userInfobean != null) {
                        // Status 1 means success. Each profile field is stored in SPUtils as a
                        // string, and a null object field is stored as the text "null" through
                        // String.valueOf. The chat login then starts, and MainActivity opens
                        // without waiting for it.
                        if (String.valueOf(userInfobean.getExtension()).equals(String.valueOf("1"))) {
                            //                        保存登录信息
                            SPUtils.put(getActivity(), "id", String.valueOf(userInfobean.getData().getId()));
                            SPUtils.put(getActivity(), "token", String.valueOf(userInfobean.getData().getToken()));
                            SPUtils.put(getActivity(), "password", String.valueOf(userInfobean.getData().getPassword()));
                            // Both ingClassId here and userTrainId further down hold getUserId().
                            SPUtils.put(getActivity(), "ingClassId", String.valueOf(userInfobean.getData().getUserId()));
                            SPUtils.put(getActivity(), "nickname", String.valueOf(userInfobean.getData().getNickname()));
                            SPUtils.put(getActivity(), "medalCount", String.valueOf(userInfobean.getData().getMedalCount()));
                            int sex = userInfobean.getData().getSex();
                            SPUtils.put(getActivity(), "sex", "" + sex);
                            SPUtils.put(getActivity(), "phone", String.valueOf(userInfobean.getData().getPhone()));
                            SPUtils.put(getActivity(), "name", String.valueOf(userInfobean.getData().getName()));
                            SPUtils.put(getActivity(), "idPhoto", String.valueOf(userInfobean.getData().getIdPhoto()));
                            SPUtils.put(getActivity(), "creatorUsername", String.valueOf(userInfobean.getData().getCreatorUsername()));
                            SPUtils.put(getActivity(), "identityCard", String.valueOf(userInfobean.getData().getIdentityCard()));
                            SPUtils.put(getActivity(), "headPicture", String.valueOf(userInfobean.getData().getHeadPicture()));
                            SPUtils.put(getActivity(), "signature", String.valueOf(userInfobean.getData().getSignature()));
                            SPUtils.put(getActivity(), "userTrainId", String.valueOf(userInfobean.getData().getUserId()));
                            // The user id string is passed to huanXinLogin as both its id and its
                            // password argument.
                            String userId = String.valueOf(userInfobean.getData().getId());
                            huanXinLogin(userId, userId, String.valueOf(userInfobean.getData().getNickname()), String.valueOf(userInfobean.getData().getHeadPicture()), String.valueOf(userInfobean.getData().getToken()));
                            ActivityUtils.jumpToActivity(getActivity(), MainActivity.class, null);
                    } else if (String.valueOf(userInfobean.getExtension()).equals(String.valueOf("8"))) {
                        ToastUtils.makeText(getActivity(), String.valueOf(userInfobean.getMessage()), Toast.LENGTH_SHORT);
                    } else if (String.valueOf(userInfobean.getExtension()).equals(String.valueOf("12"))) {
                        ToastUtils.makeText(getActivity(), String.valueOf(userInfobean.getMessage()), Toast.LENGTH_LONG);
                    } else {
                        ToastUtils.makeText(getActivity(), String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    }
                }
            } catch (JsonSyntaxException e1) {
                e1.printStackTrace();
                ToastUtils2.makeText(getActivity(), String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
            }
                break;
            case "sendCode":
                // The server message is shown either way. Only status 1 starts the resend
                // countdown.
                String stateCode = JsonHelper.getStateCode(result, "extension");
                String stateMsg = JsonHelper.getStateCode(result, "message");
                if ("1".equals(stateCode)) {
                    ToastUtil.show(getActivity(), stateMsg);
                    setCountDownTimer();
                } else {
                    ToastUtil.show(getActivity(), stateMsg);
                }
                break;
        }
    }

    /**
     * Set to true just before the chat login starts and read in onError to decide whether the
     * failure toast is shown.
     */
    private boolean progressShow;
    /**
     * Message codes that mHandler switches on.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int DELETE_ALIAS = 1002;
    private void huanXinLogin(String id, String password, final String nickName, final String headApic, final String token) {
        // The chat username is derived from the id by Tools.getEasemobUsername. It is saved as
        // hxuserid, set as the current user name, and passed to the login as both the username and
        // the password.
        final String userId = Tools.getEasemobUsername(id);
        SPUtils.put(getActivity(), "hxuserid", userId);
        DemoHelper.getInstance().setCurrentUserName(userId);
        progressShow = true;
        // The success and failure outcomes arrive only through these callbacks. onError switches
        // to the UI thread with runOnUiThread before showing its toast.
        EMClient.getInstance().login(userId, userId , new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("login: onSuccess: ", "onSuccess");
                // The token, with every '-' replaced by '=', becomes the JPush alias. For example,
                // token "ab-cd" gives "ab=cd". It is handed to mHandler, which makes the JPush
                // call.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,token.replace("-", "=")));
                // Caches the chat user's nickname and avatar URL, formed as Urls.ip94 followed by
                // the picture path.
                UserCacheManager.save(userId, nickName, Urls.ip94+ headApic);
                Tools.id = id;
                Tools.token = token;
                // Loads the stored groups and conversations into the chat client after a
                // successful login.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                String userName = "";
                try {
                    // Reads the display nickname from the server's push config and writes it back
                    // as the push nickname. A false result is logged, and a HyphenateException is
                    // only printed.
                    userName = EMClient.getInstance().pushManager().getPushConfigsFromServer().getDisplayNickname();
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(userName);
                    if (!updatenick) {
                        LogUtils.e("LoginActivity", "update current user nick fail");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int code, final String message) {
                LogUtils.e("login: onError: ", code + "");
                // Code 200 finishes the host activity and skips the toast.
                if (code == 200) {
                    getActivity().finish();
                    return;
                }
                if (!progressShow) {
                    return;
                }
                // Any other error, while progressShow is true, clears all SPUtils data, including
                // the profile saved just before the login, and then shows the network-error toast.
                SPUtils.clear(getActivity());
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils2.makeText(getActivity(), getResources().getString(R.string.netException), Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.e("login: onProgress: ", progress + "");
            }
        });
    }
    /**
     * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment, and JPush calls go through that looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("CodeLoginFragment", "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(mContext,
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                case DELETE_ALIAS:
                    JPushInterface.deleteAlias(mContext, 9);
                    break;
                default:
                    Log.i("CodeLoginFragment", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Result handler for the alias call. Code 0 only logs. Code 6002 queues the same alias again
     * through mHandler, so repeated timeouts keep retrying once a minute until another code
     * arrives. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("CodeLoginFragment", "Set tag and alias success");
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    Log.i("CodeLoginFragment", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("CodeLoginFragment", "Failed with errorCode = " + code);
            }
        }
    };
    private void setCountDownTimer() {
        // Runs for 60,000 ms and ticks every 1,000 ms. The label shows the whole seconds left, so
        // 59,999 ms shows 59 because of integer division.
        time = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reapplies the disabled look, because the phone watcher enables
                // tvGetcode again whenever the phone length passes through 11 during the
                // countdown.
                tvGetcode.setClickable(false);
                long seconds = millisUntilFinished / 1000;
                // Html.fromHtml renders &nbsp; as a non-breaking space, which keeps the number on
                // the same line as its label.
                String str = "重发&nbsp;" + seconds + "&nbsp;s";
                tvGetcode.setText(Html.fromHtml(str));
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.textview_round_border);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c6));
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the label, the highlighted border, the color and the enabled state,
                // whatever the phone field holds at that moment.
                tvGetcode.setClickable(true);
                tvGetcode.setText(getResources().getString(R.string.getVerification_code));
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c11));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }

}
