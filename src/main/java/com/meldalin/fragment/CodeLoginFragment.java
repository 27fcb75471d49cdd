/*
 * Runs a phone-number plus SMS-code login screen inside a login ViewPager. Text watchers enable
 * the get-code button at 11 phone characters and enable the login button once both fields have
 * text. A get-code click validates the number, starts a 60 s countdown and posts a "sendCode"
 * request. A login click validates and posts "CodeLogin". loadNetResult routes each response by
 * its tag; on a successful login it stores the user's fields in SPUtils, starts an asynchronous
 * chat login through huanXinLogin, and opens MainActivity. After the chat login succeeds, mHandler
 * sets a JPush alias derived from the token, and mAliasCallback retries that on timeout.
 */
package com.meldalin.fragment;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.Agreement;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.LoginBean;
import com.meldalin.global.Urls;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.cache.UserCacheManager;
import com.meldalin.ui.CantGetCodeDialog;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.utils.Validator;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class CodeLoginFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CodeLoginFragment";

    //MSG
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Message codes used as Message.what; mHandler.handleMessage dispatches on them.
     */
    private static final int DELETE_ALIAS = 1002;

    /**
     * These widget fields are package-private because CodeLoginFragment$$ViewBinder assigns them
     * directly. Making them private would break binding.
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
    /**
     * Holds the countdown currently running. Each get-code click replaces it, and onDestroyView
     * cancels the latest one.
     */
    private CountDownTimer time;
    /**
     * While this is false, huanXinLogin's onError returns right after its code-200 check, without
     * clearing preferences or showing the network toast.
     */
    private boolean progressShow;

    /**
     * Caches the inflated root so that repeated initContentView calls on the same instance reuse
     * one view instead of inflating the layout again.
     */
    private View view;

    /**
     * Receives the result of JPushInterface.setAliasAndTags. Code 0 is logged as success. Code
     * 6002 is logged as a timeout, and the same alias is posted back to mHandler after 1000 * 60 =
     * 60000 ms, which repeats the attempt. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * alias request posted from the chat login callback therefore runs that JPush call on this
     * handler's thread, not on the callback's thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_SET_ALIAS: // 设置别名
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(mContext,
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                case DELETE_ALIAS: // 删除别名
                    JPushInterface.deleteAlias(mContext,9);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };


    /**
     * Inflates with a null parent, so the layout's root does not get layout parameters from a
     * container here. When view is already set, the existing instance is returned as is.
     */
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_codelogin, null);
        }
        return view;
    }


    @Override
    public void initView(View view) {
        // Binding has to come first, because the listener registrations below and the watchers in
        // initListener dereference these fields.
        ButterKnife.bind(this, view);
        loginClearPhone.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvIntentpassword.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
        register_userAgreement.setOnClickListener(this);
        register_userPrivacy.setOnClickListener(this);
        tvNotcode.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
        // Checks only the length, not the format. At exactly 11 characters the clear button
        // appears and get-code becomes enabled with the c11 styling. At 10 or 12 characters it is
        // hidden and disabled with the c6 styling. The format check happens later, on click.
        // During a countdown this watcher can re-enable the button, but the next onTick disables
        // it again within a second.
        etUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    loginClearPhone.setVisibility(View.VISIBLE);
                    Drawable drawable =
                            getActivity().getResources().getDrawable(R.drawable.textview_round_border_c11);
                    tvGetcode.setBackground(drawable);
                    tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c11));
                    tvGetcode.setEnabled(true);
                } else {
                    loginClearPhone.setVisibility(View.GONE);
                    Drawable drawable =
                            getActivity().getResources().getDrawable(R.drawable.textview_round_border);
                    tvGetcode.setBackground(drawable);
                    tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c6));
                    tvGetcode.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs only when the code field changes. Editing the phone field alone does not
        // re-evaluate the login button. The button is enabled when the code is non-empty and the
        // phone text is non-empty.
        etCodetext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && etUserPhone.getText().toString().length() > 0) {
                    Drawable drawable =
                            getActivity().getResources().getDrawable(R.drawable.btn_bg);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(drawable);
                } else {
                    btnLogin.setEnabled(false);
                    Drawable drawable =
                            getActivity().getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnLogin.setBackground(drawable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Cancelling the timer after unbind matters because otherwise onTick or onFinish would keep
     * writing to tvGetcode, which unbind has just set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (time != null) {
            time.cancel();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_clear_phone:
                // Clearing the field fires the phone watcher with length 0, which hides this
                // button and disables get-code.
                etUserPhone.getText().clear();
                break;
            case R.id.btn_login:// 登陆
                // Both values are trimmed before validation, so an input that is only spaces
                // counts as empty in codeLogin.
                codeLogin(etUserPhone.getText().toString().trim(), etCodetext.getText().toString().trim());
                break;
            case R.id.register_userAgreement:// 用户协议
                ActivityUtils.jumpToActivity(getActivity(), Agreement.class, null);
                break;
            case R.id.register_userPrivacy://隐私条款
                Bundle bundle1 = new Bundle();
                // The WebviewLayout activity is opened on a bundled asset page, with jmpWebType
                // set to 1.
                bundle1.putInt("jmpWebType",1);
                bundle1.putString("linkUrl","file:///android_asset/compri.html");
                ActivityUtils.jumpToActivity(getActivity(), WebviewLayout.class, bundle1);
                break;

            case R.id.tv_getcode:// 获取验证码
                // The checks run on the untrimmed text: first empty, then Validator.isMobile. Only
                // the number sent to getCode is trimmed.
                if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "手机号不能为空");
                } else if (!Validator.isMobile(etUserPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号");
                } else {
                    // The countdown starts before the request is sent, so the button is locked for
                    // 60 s whether or not sending the code succeeds.
                    setCountDownTimer();
                    getCode(etUserPhone.getText().toString().trim());
                }
                break;
            case R.id.tv_intentpassword:// 账号登录
                // Assumes the host activity is NewLogin; any other host makes this cast throw
                // ClassCastException. The callback installed here switches the pager to page 0,
                // and skipToFragment is then expected to invoke it.
                NewLogin activity = (NewLogin) getActivity();
                activity.setFragmentSkipInterface(new NewLogin.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager viewPager) {
                        viewPager.setCurrentItem(0);
                    }
                });
                activity.skipToFragment();
                break;
            case R.id.tv_notcode:// 提示弹窗
                new CantGetCodeDialog(getActivity()).show();
                break;

        }
    }

    // 验证码登录接口
    public void codeLogin(String phone, String validCode) {
        // Checks run in order (empty phone, empty code, then phone format), and the first failure
        // shows a toast and stops. params is the base class's shared map, and only phone and
        // validCode are put into it here. The tag "CodeLogin" is what routes the response back in
        // loadNetResult.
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
        params.put("phone", phone);
        params.put("validCode", validCode);
        requestNetPost(Urls.Post_CodeLogin, params, "CodeLogin", false, false);
    }

    // 获取验证码接口
    public void getCode(String phone) {
        // Repeats the empty check because this public method can be called without the click
        // handler's validation. The tag "sendCode" selects the matching branch in loadNetResult.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getActivity(), "手机号不能为空");
            return;
        }
        params.put("phone", phone);
        requestNetPost(Urls.Post_SendCode, params, "sendCode", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "CodeLogin":
                // The top-level "extension" value, read with JsonHelper, must be "1" before the
                // full LoginBean is parsed. Otherwise the response's "message" is shown, or
                // sysMessage if that is empty.
                if ("1".equals(JsonHelper.getStateCode(result, "extension"))) {
                    try {
                        // 解析后台返回json
                        LoginBean bean = gson.fromJson(result, LoginBean.class);
                        if (bean != null) {
                            // The value is compared as text through String.valueOf, so the check
                            // works whatever type getExtension returns. Value 8 gives a short
                            // toast of the server message, 12 gives a long one, and anything else
                            // shows sysMessage.
                            if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                                // 保存用户信息并进入主界面
                                SPUtils.put(getActivity(), "id", String.valueOf(bean.getData().getId()));
                                SPUtils.put(getActivity(), "token", String.valueOf(bean.getData().getToken()));
                                SPUtils.put(getActivity(), "password", String.valueOf(bean.getData().getPassword()));
                                SPUtils.put(getActivity(), "ingClassId", String.valueOf(bean.getData().getUserId()));
                                SPUtils.put(getActivity(), "nickname", String.valueOf(bean.getData().getNickname()));
                                SPUtils.put(getActivity(), "medalCount", String.valueOf(bean.getData().getMedalCount()));
                                int sex1 = bean.getData().getSex();
                                SPUtils.put(getActivity(), "sex", sex1 + "");
                                SPUtils.put(getActivity(), "phone", String.valueOf(bean.getData().getPhone()));
                                SPUtils.put(getActivity(), "name", String.valueOf(bean.getData().getName()));
                                SPUtils.put(getActivity(), "idPhoto", String.valueOf(bean.getData().getIdPhoto()));
                                SPUtils.put(getActivity(), "creatorUsername", String.valueOf(bean.getData().getCreatorUsername()));
                                SPUtils.put(getActivity(), "identityCard", String.valueOf(bean.getData().getIdentityCard()));
                                SPUtils.put(getActivity(), "headPicture", String.valueOf(bean.getData().getHeadPicture()));
                                SPUtils.put(getActivity(), "signature", String.valueOf(bean.getData().getSignature()));
                                SPUtils.put(getActivity(), "userTrainId", String.valueOf(bean.getData().getUserId()));
                                //登录环信
                                String userName = String.valueOf(bean.getData().getId());
                                String userNick = String.valueOf(bean.getData().getNickname());
                                String userHeadPicture =String.valueOf(bean.getData().getHeadPicture());
                                String token = String.valueOf(bean.getData().getToken());
                                huanXinLogin(userName, userName, userNick,userHeadPicture,token);
                                // MainActivity is opened straight away. huanXinLogin only starts
                                // an asynchronous login, and its callbacks arrive later.
                                ActivityUtils.jumpToActivity(getActivity(), MainActivity.class, null);
                            } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(8))) {
                                ToastUtils.makeText(getActivity(), String.valueOf(bean.getMessage()), Toast.LENGTH_SHORT);
                            } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(12))) {
                                ToastUtils.makeText(getActivity(), String.valueOf(bean.getMessage()), Toast.LENGTH_LONG);
                            } else {
                                ToastUtils.makeText(getActivity(), getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                            }
                        }
                    } catch (JsonSyntaxException el) {
                        el.printStackTrace();
                        ToastUtils2.makeText(getActivity(), getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                    }
                } else {
                    String loginMessage = JsonHelper.getStateCode(result, "message");
                    ToastUtil.show(getActivity(), TextUtils.isEmpty(loginMessage) ? getResources().getString(R.string.sysMessage) : loginMessage);
                }
                break;
            case "sendCode":
                // The server's message is shown whatever the extension value is.
                String extension = JsonHelper.getStateCode(result, "extension");
                String message = JsonHelper.getStateCode(result, "message");
                if ("1".equals(extension)) {
                    ToastUtil.show(getActivity(), message);
                } else {
                    ToastUtil.show(getActivity(), message);
                }
                break;
        }
    }

    // 登陆环信
    private void huanXinLogin(String userName, String userPwd, final String userNick, final String userHeadPicture, final String token) {
        // Tools.getEasemobUsername converts the account id into the chat user name. That name is
        // stored as "hxuserid", set on DemoHelper before login, and passed to EMClient.login as
        // both user name and password.
        final String username = Tools.getEasemobUsername(userName);
        SPUtils.put(getActivity(), "hxuserid", username);
        DemoHelper.getInstance().setCurrentUserName(username);
        EMClient.getInstance().login(username, username, new EMCallBack() {

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.e("login: onProgress: ", progress + "");
            }

            @Override
            public void onSuccess() {
                LogUtils.e("login: onSuccess: ", "onSuccess");
                // The alias is the token with every "-" replaced by "=", for example "ab-cd"
                // becomes "ab=cd". It goes through mHandler so that the JPush call runs on the
                // handler's thread.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, token.replace("-", "=")));
                // The cached avatar URL is Urls.ip94 followed by the head-picture path returned by
                // the server.
                UserCacheManager.save(username, userNick, Urls.ip94 + userHeadPicture);
                // These static fields make the id and token visible to any code that reads Tools.
                Tools.id = userName;
                Tools.token = token;
                // 加载所有群组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                String nick = "";
                // 更新个人信息
                try {
                    // Reads the display nickname from the push configuration on the server and
                    // writes it back as the push nickname. HyphenateException from either call is
                    // printed and otherwise ignored.
                    nick = EMClient.getInstance().pushManager().getPushConfigsFromServer().getDisplayNickname();
                    if (!EMClient.getInstance().pushManager().updatePushNickname(nick)) {
                        LogUtils.e("LoginActivity", "update current user nick fail");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("login: onError: ", code + "");
                // 返回是重复登录则结束本页面
                if (code == 200) {
                    getActivity().finish();
                }
                if (!progressShow) {
                    return;
                }
                // SPUtils.clear removes all saved preferences, including everything stored by the
                // CodeLogin branch. The toast is posted through runOnUiThread so it is shown on
                // the UI thread.
                SPUtils.clear(getActivity());// 清除本地保存的信息
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils2.makeText(getActivity(), getResources().getString(R.string.netException), Toast.LENGTH_LONG);
                    }
                });
            }
        });

    }

    // 验证码状态
    private void setCountDownTimer() {
        // Runs for 1000 * 60 = 60000 ms with a tick every 1000 ms. The label shows the whole
        // seconds left by integer division: with 45300 ms remaining it reads "重发 45 s", where the
        // &nbsp; entities render as non-breaking spaces through Html.fromHtml.
        time = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetcode.setClickable(false);
                tvGetcode.setText(Html.fromHtml("重发&nbsp;" + millisUntilFinished / 1000 + "&nbsp;s"));

                Drawable drawable =
                        getActivity().getResources().getDrawable(R.drawable.textview_round_border);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c6));
                // Each tick reapplies the disabled c6 style, which overrides the phone watcher if
                // it re-enabled the button during the countdown.
                tvGetcode.setEnabled(false);
            }

            @Override

            public void onFinish() {
                // Restores the get-code label and the enabled c11 style. This happens even if the
                // phone field no longer holds 11 characters.
                tvGetcode.setClickable(true);
                tvGetcode.setText(getResources().getString(R.string.getVerification_code));

                Drawable drawable =
                        getActivity().getResources().getDrawable(R.drawable.textview_round_border_c11);
                tvGetcode.setBackground(drawable);
                tvGetcode.setTextColor(getActivity().getResources().getColor(R.color.c11));
                tvGetcode.setEnabled(true);
            }
        }.start();
    }


    @Override
    protected void lazyLoadData() {
    }
}
