/*
 * Drives phone-and-password login, adding a typed captcha after repeated failures, and WeChat
 * login started by EventBus events. A click on the login button passes phone-format and protocol
 * checks, then login() validates the fields and posts a request tagged "login". loadNetResult
 * parses the reply, stores the profile in SPUtils, and calls huanXinLogin, which signs into
 * Hyphenate chat and then sets a JPush alias through mHandler. The WeChat path fills the inherited
 * params map in a ShareSDK callback and posts a "wxlogin" request through wxHandler. Every request
 * reuses that one params map, and wxLogin holds the last WeChat reply until saveInfo reads it.
 */
package com.meldalin.fragment.login;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.Agreement;
import com.meldalin.activity.AssociatedPhoneActivity;
import com.meldalin.activity.NewBackPasswordActivity;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.NewRegister;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.LoginBean;
import com.meldalin.bean.WxLogin;
import com.meldalin.global.Urls;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.cache.UserCacheManager;
import com.meldalin.haunxin.db.DemoDBManager;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.Code;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.utils.Validator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class StandardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the generated binder can write these fields; they stay null until
     * ButterKnife.bind runs in initView.
     */
    ImageButton loginClearPhone;
    EditText userPhone;
    Button btnLogin;
    EditText passWord;
    TextView tvCodeLogin;
    TextView tvIntentregistered;
    TextInputLayout tl_code;
    EditText verificationcode;
    TextView intentforgetpassword;
    ImageButton login_verification_codeImg;
    TextView register_userAgreement;
    TextView register_userPrivacy;
    CheckBox cbBindProtocol;

    /**
     * Set to true before each chat login; the chat error callback clears preferences and shows a
     * toast only while this is true.
     */
    private boolean progressShow;//环信
    /**
     * Filled from getUUID() on each initView call.
     */
    private String key;
    private String strLoginPhoneNumber;
    private String strLoginPassword;
    /**
     * Lowercased text of the captcha read right after each new captcha bitmap is made; login()
     * compares the typed code against it.
     */
    private String realCode;
    /**
     * The captcha the user typed, reread from verificationcode on every login() call.
     */
    private String strValidCode = null;
    private LoadingDailog loadingDailog;
    // 代表登陆报错次数
    private int loginfailcount = 0;  // 失败登陆次数统计
    private static final String TAG = "StandardFragment";
    private View view;
    /**
     * The last parsed "wxlogin" reply. saveInfo reads its data, so it must be non-null before a
     * "saveInfo" event arrives.
     */
    private WxLogin wxLogin;
    private Platform wechat;
    /**
     * Built with the no-argument Handler, so it runs on the Looper of the thread that creates the
     * fragment. Message what 1 posts the WeChat login with whatever params the ShareSDK callback
     * last filled.
     */
    Handler wxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //提交微信登录
                requestNetPost("http://api.example/wap/weixinLogin.do", params, "wxlogin", false, true);
            }
        }
    };

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so later calls return the same view tree and the text already
        // entered in it, instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_standard, null);
        }
        return view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View headerView) {
        // Binding must come first because every listener call below dereferences a bound field.
        // The EventBus registration is paired with the unregister call in onDestroyView.
        ButterKnife.bind(this, headerView);
        EventBus.getDefault().register(this);
        this.key = getUUID();

        loginClearPhone.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvIntentregistered.setOnClickListener(this);
        intentforgetpassword.setOnClickListener(this);
        login_verification_codeImg.setOnClickListener(this);

        register_userAgreement.setOnClickListener(this);
        register_userPrivacy.setOnClickListener(this);
        cbBindProtocol.setOnClickListener(this);
    }


    @Override
    public void initListener() {
        // The two watchers together keep btnLogin enabled only while both fields hold text. Each
        // one checks its own new text and the other field's current text. For example, phone "138"
        // with an empty password leaves the button disabled with the grey background.
        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only at exactly 11 characters; 10 or 12 characters hide
                // it.
                if (s.length() == 11) {
                    loginClearPhone.setVisibility(View.VISIBLE);
                } else {
                    loginClearPhone.setVisibility(View.GONE);
                }
                if (s.length() > 0 && passWord.getText().toString().length() > 0) {
                    Drawable mDrawable = getActivity().getResources().getDrawable(R.drawable.btn_bg);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(mDrawable);
                } else {
                    btnLogin.setEnabled(false);
                    Drawable mDrawable = getActivity().getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnLogin.setBackground(mDrawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && userPhone.getText().toString().length() > 0) {
                    Drawable mDrawable = getActivity().getResources().getDrawable(R.drawable.btn_bg);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(mDrawable);
                } else {
                    btnLogin.setEnabled(false);
                    Drawable mDrawable = getActivity().getResources().getDrawable(R.drawable.btn_bg_gray);
                    btnLogin.setBackground(mDrawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 获取协议勾选框的状态
     */
    public boolean getChecked() {
        if (cbBindProtocol != null) {
            return cbBindProtocol.isChecked();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intentforgetpassword:
                ActivityOptions options6 = ActivityOptions.makeSceneTransitionAnimation(getActivity(), intentforgetpassword, "");
                startActivity(new Intent(getActivity(), NewBackPasswordActivity.class), options6.toBundle());
                break;
            case R.id.tv_codeLogin:
                // Assumes the host activity is NewLogin. It installs a callback that moves the
                // pager to page 1, then asks the activity to run that callback.
                NewLogin newLogin = (NewLogin) getActivity();
                newLogin.setFragmentSkipInterface(new NewLogin.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager viewPager) {
                        viewPager.setCurrentItem(1);
                    }
                });
                newLogin.skipToFragment();
                break;
            case R.id.tv_intentregistered:
                ActivityOptions options5 = ActivityOptions.makeSceneTransitionAnimation(getActivity(), tvIntentregistered, "");
                startActivity(new Intent(getActivity(), NewRegister.class), options5.toBundle());
                break;
            case R.id.login_clear_phone:
                // Clearing both fields fires the watchers, which disable the login button again.
                userPhone.getText().clear();
                passWord.getText().clear();
                break;
            case R.id.login_verification_codeImg:
                //获取验证码
                login_verification_codeImg.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;
            case R.id.btn_login:
                //登录
                if (TextUtils.isEmpty(userPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "手机号不能为空");
                    return;
                } else if (!Validator.isMobile(userPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号");
                    return;
                }
                if (!cbBindProtocol.isChecked()) {
                    ToastUtil.show(getActivity(), "请阅读并勾选协议");
                    return;
                }
                // String.valueOf on an Editable yields its current text.
                login(String.valueOf(userPhone.getText()), String.valueOf(passWord.getText()));

                break;
            case R.id.register_userAgreement:
                Bundle mBundle = new Bundle();
                mBundle.putString("linkUrl", "file:///android_asset/compri.html");
                mBundle.putString("title", "用户协议");
                ActivityUtils.jumpToActivity(getActivity(), Agreement.class, mBundle);
                break;
            case R.id.register_userPrivacy:
                Bundle mBundle2 = new Bundle();
                mBundle2.putString("linkUrl", "file:///android_asset/agreement.html");
                mBundle2.putString("title", "隐私协议");
                ActivityUtils.jumpToActivity(getActivity(), Agreement.class, mBundle2);
                break;
            case R.id.cb_bind_protocol:
                if (cbBindProtocol.isChecked()) {
                    // The box's background is swapped by hand to match the state it has after the
                    // click.
                    Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_selected);
                    cbBindProtocol.setBackground(mDrawable);
                } else {
                    Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_unselected);
                    cbBindProtocol.setBackground(mDrawable);
                }
                break;
        }
    }

    /**
     * 根据 用户输入的各个字段进行登录的前提约束
     */
    public boolean loginConstraint(Context mContext, String strLoginPhoneNumber, String strLoginPassword) {
        if (TextUtils.isEmpty(strLoginPhoneNumber)) {
            ToastUtils.makeText(mContext, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(strLoginPassword)) {
            ToastUtils.makeText(mContext, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (strLoginPassword.trim().length() < 6) {
            ToastUtils.makeText(mContext, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void login(String account, String password) {
        // Closes the DemoDBManager database before any checks, so it is closed even when this
        // attempt stops early.
        DemoDBManager.getInstance().closeDB();
        this.strLoginPhoneNumber = account;
        this.strLoginPassword = password;
        strValidCode = String.valueOf(verificationcode.getText());
        // With no network, a loading dialog that is already showing is dismissed and no request is
        // sent.
        if (!EaseCommonUtils.isNetWorkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_isnot_available, Toast.LENGTH_SHORT);
            ToastUtil.show(getActivity(), "当前无网络,请检查网络");
            if (loadingDailog != null) {
                loadingDailog.dismiss();
            }
            return;
        }
        if (loginConstraint(mContext, strLoginPhoneNumber, strLoginPassword)) {
            // The captcha row's visibility picks the path: GONE posts at once, VISIBLE first
            // checks the typed captcha, and INVISIBLE sends nothing.
            if (tl_code.getVisibility() == View.GONE) {
                ShowDialog();
                // params is an inherited map shared with the WeChat path. Clearing it first keeps
                // uid, icon or gender keys out of the password request.
                params.clear();
                params.put("username", strLoginPhoneNumber);
                params.put("password", strLoginPassword);
                requestNetPost("https://api.example/wap/login.do", params, "login", false, true);
            } else if (tl_code.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(strValidCode)) {
                    ToastUtils.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT);
                    return;
                } else if (!strValidCode.equalsIgnoreCase(realCode)) {
                    ToastUtils.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT);
                    login_verification_codeImg.setImageBitmap(Code.getInstance().createBitmap());
                    realCode = Code.getInstance().getCode().toLowerCase();
                    return;
                }
                ShowDialog();
                params.clear();
                params.put("username", strLoginPhoneNumber);
                params.put("password", strLoginPassword);
                requestNetPost("https://api.example/wap/login.do", params, "login", false, true);
            }
        }
    }

    /**
     * ShowLoadingDialog
     */
    private void ShowDialog() {
        // The dialog is built once and reused. The back key can cancel it, but a touch outside it
        // cannot.
        if (null == loadingDailog) {
            loadingDailog = new LoadingDailog.Builder(getActivity())
                    .setMessage("登录中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
            loadingDailog.show();
        } else {
            loadingDailog.show();
        }
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String register_success = event.getCode();
        String a1 = event.getArg1();
        String a2 = event.getArg2();
        if (!TextUtils.isEmpty(register_success) && register_success.equals("register_success")) {
            login(a1, a2);
        }
        //微信登录
        else if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().equals("wx_login")) {
            boolean isWeixinAvialible = Tools.isWeixinAvilible(getActivity());
            if (!isWeixinAvialible) {
                ToastUtils.makeText(getActivity(), "未安装微信应用", Toast.LENGTH_SHORT);
            } else {
                wechat = ShareSDK.getPlatform(Wechat.NAME);
                // The stored account is dropped before showUser, so each WeChat login goes through
                // the platform again.
                wechat.removeAccount(true);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Copies user id, icon and name into the shared params. Gender "m" maps to
                        // "1"; any other value, null included, maps to "2".
                        platform.getDb().exportData();
                        String userid = platform.getDb().getUserId();
                        String icon = platform.getDb().getUserIcon();
                        String userName = platform.getDb().getUserName();
                        params.clear();
                        params.put("uid", userid);
                        params.put("icon", icon);
                        params.put("weixinUsername", userName);
                        if ("m".equals(platform.getDb().getUserGender())) {
                            params.put("gender", "1");
                        } else {
                            params.put("gender", "2");
                        }

                        // The message goes through wxHandler, so the request itself is posted on
                        // that handler's Looper thread rather than on this new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                wxHandler.sendMessage(message);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.printStackTrace();
                        Log.i("log", "------onError  ---------");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.i("log", "------onCancel  ---------");
                    }
                });
                // Starts the user-info request; the result arrives in the listener set above.
                wechat.showUser(null);
            }
            //保存微信数据
        } else if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().equals("saveInfo")) {
            saveInfo();
        } else if (!TextUtils.isEmpty(event.getCode()) && event.getCode().equals("oldInfo")) {
            String oldInfo1 = event.getArg1();
            String oldInfo2 = event.getArg2();
            String oldInfo3 = event.getArg3();
            String oldInfo4 = event.getArg4();
            saveOldInfo(oldInfo1, oldInfo2, oldInfo3, oldInfo4);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "wxlogin":
                try {
                    wxLogin = gson.fromJson(result, WxLogin.class);
                    if (wxLogin != null) {
                        // Both sides are compared as strings, so a numeric 1 and a string "1" both
                        // match, and a null extension becomes "null" and falls to the last branch.
                        if (String.valueOf(wxLogin.getExtension()).equals(String.valueOf(1))) {
                            // With extension 1, an empty phone opens AssociatedPhoneActivity with
                            // the reply's id and token; otherwise saveInfo stores the profile and
                            // finishes the activity.
                            if (TextUtils.isEmpty(wxLogin.getData().getPhone())) {
                                final Intent intent = new Intent(getActivity(), AssociatedPhoneActivity.class);
                                intent.putExtra("id", String.valueOf(wxLogin.getData().getId()));
                                intent.putExtra("token", String.valueOf(wxLogin.getData().getToken()));
                                getActivity().startActivity(intent);

                            } else {
                                saveInfo();

                            }
                        } else if (String.valueOf(wxLogin.getExtension()).equals(String.valueOf(12))) {

                            ToastUtils.makeText(getActivity(), String.valueOf(wxLogin.getMessage()), Toast.LENGTH_LONG);

                        } else {
                            ToastUtils.makeText(getActivity(), String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(getActivity(), String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
                break;
            case "login":
                try {
                    LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                    // Dismissed before any branch, so a null reply or an error code also closes
                    // the dialog.
                    if (loadingDailog != null) {
                        loadingDailog.dismiss();
                    }
                    if (loginBean != null) {
                        if (String.valueOf(loginBean.getExtension()).equals(String.valueOf(1))) {
                            // String.valueOf stores a null field as the text "null". getUserId is
                            // saved under both "ingClassId" and "userTrainId".
                            SPUtils.put(getActivity(), "id", String.valueOf(loginBean.getData().getId()));
                            SPUtils.put(getActivity(), "token", String.valueOf(loginBean.getData().getToken()));
                            SPUtils.put(getActivity(), "password", String.valueOf(loginBean.getData().getPassword()));
                            SPUtils.put(getActivity(), "ingClassId", String.valueOf(loginBean.getData().getUserId()));
                            SPUtils.put(getActivity(), "nickname", String.valueOf(loginBean.getData().getNickname()));
                            SPUtils.put(getActivity(), "medalCount", String.valueOf(loginBean.getData().getMedalCount()));
                            SPUtils.put(getActivity(), "sex", loginBean.getData().getSex() + "");
                            SPUtils.put(getActivity(), "phone", String.valueOf(loginBean.getData().getPhone()));
                            SPUtils.put(getActivity(), "name", String.valueOf(loginBean.getData().getName()));
                            SPUtils.put(getActivity(), "idPhoto", String.valueOf(loginBean.getData().getIdPhoto()));
                            SPUtils.put(getActivity(), "creatorUsername", String.valueOf(loginBean.getData().getCreatorUsername()));
                            SPUtils.put(getActivity(), "identityCard", String.valueOf(loginBean.getData().getIdentityCard()));
                            SPUtils.put(getActivity(), "headPicture", String.valueOf(loginBean.getData().getHeadPicture()));
                            SPUtils.put(getActivity(), "signature", String.valueOf(loginBean.getData().getSignature()));
                            SPUtils.put(getActivity(), "userTrainId", String.valueOf(loginBean.getData().getUserId()));
                            // The jump to MainActivity runs right after starting the chat login
                            // and does not wait for its callback.
                            huanXinLogin(String.valueOf(loginBean.getData().getId()),
                                    String.valueOf(loginBean.getData().getNickname()),
                                    String.valueOf(loginBean.getData().getHeadPicture()),
                                    String.valueOf(loginBean.getData().getToken()));
                            // 登录成功跳转到主界面
                            ActivityUtils.jumpToActivity(getActivity(), MainActivity.class, null);
                        } else if (String.valueOf(loginBean.getExtension()).equals(String.valueOf(8))) {
                            // Example: the first and second replies with extension 8 keep the row
                            // GONE; the third shows it with a new captcha.
                            loginfailcount++;
                            // 失败三次及以上时显示验证码
                            if (loginfailcount >= 3) {
                                tl_code.setVisibility(View.VISIBLE);
                                login_verification_codeImg.setImageBitmap(Code.getInstance().createBitmap());
                                realCode = Code.getInstance().getCode().toLowerCase();
                            } else {
                                tl_code.setVisibility(View.GONE);
                            }
                            ToastUtils.makeText(getActivity(), String.valueOf(loginBean.getMessage()), Toast.LENGTH_SHORT);
                        } else if (String.valueOf(loginBean.getExtension()).equals(String.valueOf(12))) {
                            ToastUtils.makeText(getActivity(), String.valueOf(loginBean.getMessage()), Toast.LENGTH_LONG);
                        } else {
                            ToastUtil.show(getActivity(), "登录失败,请检查网络");
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(getActivity(), String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //登录环信用户信息
    private void huanXinLogin(final String userId, final String nickName, final String headUrl, final String token) {
        // The derived chat username is saved as "hxuserid", set as the current user, and used as
        // both username and password in EMClient.login.
        final String id = Tools.getEasemobUsername(userId);
        SPUtils.put(getActivity(), "hxuserid",id);
        DemoHelper.getInstance().setCurrentUserName(id);
        // The activity is captured now so the callbacks can still finish it or show toasts after
        // the fragment has detached.
        final Activity activity = getActivity();
        progressShow = true;
        EMClient.getInstance().login(id, id, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("login: onSuccess: ", "onSuccess");
                // The JPush alias is the token with every "-" replaced by "="; for example "ab-cd"
                // becomes "ab=cd". Sending it through mHandler makes the alias call run on that
                // handler's thread.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, token.replace("-", "=")));
                // The cached avatar URL is Urls.ip94 followed by headUrl.
                UserCacheManager.save(id, nickName, Urls.ip94 + headUrl);
                Tools.id = userId;
                Tools.token = token;

                // 加载群组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // 更新当前用户的推送nickname
                String nick = "";
                try {
                    // Reads the display nickname from the server and writes it back as the push
                    // nickname. A HyphenateException from either call is printed, and the rest of
                    // onSuccess has already run.
                    EMPushConfigs emPushConfigs = EMClient.getInstance().pushManager().getPushConfigsFromServer();
                    nick = emPushConfigs.getDisplayNickname();
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(nick);

                    if (!updatenick) {
                        LogUtils.e("LoginActivity", "update current user nick fail");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, final String message) {
                LogUtils.e("login: onError: ", code + "");
                // Error code 200 finishes the captured activity without clearing preferences or
                // showing a toast.
                if (code == 200) {
                    activity.finish();
                    return;
                }
                if (!progressShow) {
                    return;
                }
                // Any other error clears every saved preference, including the profile just
                // stored, then shows the toast on the UI thread.
                SPUtils.clear(activity);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils2.makeText(activity, activity.getResources().getString(R.string.netException), Toast.LENGTH_LONG);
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
     * Message codes handled by mHandler.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int DELETE_ALIAS = 1002;

    /**
     * Result 0 only logs. Result 6002 re-sends MSG_SET_ALIAS with the same alias after 1000 * 60 =
     * 60 000 ms, so retries continue for as long as 6002 comes back. Any other code is logged as
     * an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    /**
     * MSG_SET_ALIAS casts msg.obj to the alias string and sets it with null tags, reporting to
     * mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(mContext,(String) msg.obj,null,mAliasCallback);
                    break;
                case DELETE_ALIAS:
                    JPushInterface.deleteAlias(mContext, 9);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Needs wxLogin with data. It writes the same keys as the password-login success path except
     * "signature", starts the chat login, and finishes the host activity instead of opening
     * MainActivity.
     */
    private void saveInfo() {
        SPUtils.put(getActivity(), "token", String.valueOf(wxLogin.getData().getToken()));
        SPUtils.put(getActivity(), "id", String.valueOf(wxLogin.getData().getId()));
        SPUtils.put(getActivity(), "password", String.valueOf(wxLogin.getData().getPassword()));
        SPUtils.put(getActivity(), "ingClassId", String.valueOf(wxLogin.getData().getUserId()));
        SPUtils.put(getActivity(), "nickname", String.valueOf(wxLogin.getData().getNickname()));
        SPUtils.put(getActivity(), "medalCount", String.valueOf(wxLogin.getData().getMedalCount()));
        SPUtils.put(getActivity(), "sex", wxLogin.getData().getSex() + "");
        SPUtils.put(getActivity(), "phone", String.valueOf(wxLogin.getData().getPhone()));
        SPUtils.put(getActivity(), "name", String.valueOf(wxLogin.getData().getName()));
        SPUtils.put(getActivity(), "idPhoto", String.valueOf(wxLogin.getData().getIdPhoto()));
        SPUtils.put(getActivity(), "creatorUsername", String.valueOf(wxLogin.getData().getCreatorUsername()));
        SPUtils.put(getActivity(), "identityCard", String.valueOf(wxLogin.getData().getIdentityCard()));
        SPUtils.put(getActivity(), "headPicture", String.valueOf(wxLogin.getData().getHeadPicture()));
        SPUtils.put(getActivity(), "userTrainId", String.valueOf(wxLogin.getData().getUserId()));

        huanXinLogin(
                String.valueOf(wxLogin.getData().getId()),
                String.valueOf(wxLogin.getData().getNickname()),
                String.valueOf(wxLogin.getData().getHeadPicture()),
                String.valueOf(wxLogin.getData().getToken()));

        getActivity().finish();
    }


    /**
     * Starts the chat login with the values from the event as given and finishes the activity
     * without writing any preferences here.
     */
    private void saveOldInfo(String userId, String nickName, String headUrl, String token) {
        huanXinLogin(userId, nickName, headUrl, token);
        getActivity().finish();
    }
}
