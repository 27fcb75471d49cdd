/*
 * Sign-in screen that logs the user in with phone number and password, or through WeChat
 * authorization, then signs in to the Hyphenate chat service and registers a JPush alias. Clicks
 * come in through onClick. The password path runs login(), then loginConstraint, then
 * requestNetPost with tag "login". The WeChat path runs the ShareSDK callback, then wxHandler,
 * then requestNetPost with tag "wxlogin". Both replies come back in loadNetResult, which copies
 * the user's fields into SPUtils preferences and calls huanXinLogin, whose success posts to
 * mHandler to set the push alias. After more than three failed password logins a captcha row
 * appears, and login() then checks the typed code against realCode.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.LoginBean;
import com.meldalin.bean.WxLogin;
import com.meldalin.global.Urls;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.cache.UserCacheManager;
import com.meldalin.haunxin.db.DemoDBManager;
import com.meldalin.jpush.receiver.TagAliasOperatorHelper;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.Code;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录页面
 */
@Deprecated
public class Login extends BaseActivity {

    /**
     * Package-private so the generated view binder can assign these views; they are null until
     * ButterKnife.bind runs and again after unbind.
     */
    Button loginRegister;
    Button loginClose;
    ImageButton loginClearPhone;
    TextView loginRetrievePassword;
    Button btnLogin;
    EditText loginPhoneNumber;
    EditText loginPassword;
    ImageButton loginWx;
    ImageButton loginVerificationCodeImg;
    EditText loginVerificationCode;
    RelativeLayout itemVerificationCode;
    private String strLoginPhoneNumber;
    private String strLoginPassword;
    private String strValidCode = null;
    /**
     * Counts replies with extension 8 for the life of this activity instance; it is never reset,
     * so once the captcha row is shown it stays shown for further failures.
     */
    private int loginfailcount = 0;
    public static final int REQUEST_CODE_SETNICK = 1;
    /**
     * Zero is used both as the request code for starting Register and as the result code that
     * onActivityResult treats as "registration finished".
     */
    private int REQUEST_CODE = 0;
    private String username;
    private String userpassword;
    private Intent intent;
    private String tag_2;
    private Bundle bundle;
    private String updateusername;
    private String newpassword;
    private boolean progressShow;
    private Platform wechat;
    private WxLogin wxLogin;
    /**
     * Lower-cased text of the captcha currently drawn in loginVerificationCodeImg; null until a
     * captcha is first generated.
     */
    private String realCode;

    private boolean autoLogin = false;

    private static final String TAG = "LoginActivity";
    /**
     * What codes for mHandler: MSG_SET_ALIAS carries the alias string in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int DELETE_ALIAS = 1002;


    /**
     * 做初始化位置的工作
     */
    @Override
    public void init() {
        // tag_2 stays null unless the starting intent carries extras with that key; a non-null
        // value makes a successful chat login post a refresh event.
        super.init();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            tag_2 = bundle.getString("tag_2");
        }
    }

    /**
     * 实现具体的initView方法视图层的初始化工作；
     */
    @Override
    public void initView() {

        // The saved username defaults to "", so on first use the phone field is left empty.
        username = String.valueOf(SPUtils.get(this, "username", ""));

        if (!TextUtils.isEmpty(username)) {
            // loginPhoneNumber is assigned by ButterKnife.bind in initData, so this needs that
            // bind to have run first.
            loginPhoneNumber.setText(username);
        }
    }

    /**
     * 实现具体的initData方法做初始化数据工作；
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills all the view fields through the generated binder and sets up its click listeners;
        // everything that touches a view depends on this call.
        ButterKnife.bind(this);
        intent = new Intent();

    }

    /**
     * 实现具体的initListener方法做初始化监听器工作；
     */
    @Override
    public void initListener() {
        //限制登入按钮
        if (null != loginPhoneNumber) {
            loginPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The login button is enabled only when both fields have text. The password
                    // length is read at the moment the phone text changes, so the two watchers
                    // together keep the button state in step with either field.
                    if (s.length() > 0 && loginPassword.getText().length() > 0) {
                        btnLogin.setAlpha(1);
                        btnLogin.setEnabled(true);
                    } else {
                        // 0.4 alpha gives the disabled look; the click is blocked by
                        // setEnabled(false), not by the alpha.
                        btnLogin.setAlpha((float) 0.4);
                        btnLogin.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
        }

        //限制登入按钮
        if (null != loginPassword) {
            loginPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0 && loginPhoneNumber.getText().length() > 0) {
                        btnLogin.setAlpha(1);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setAlpha((float) 0.4);
                        btnLogin.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_register:
                //跳转到注册页面
                intent.setClass(this, Register.class);
                // Register's reply comes back in onActivityResult, where result code 0 fills both
                // fields and logs in automatically.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.login_close://关闭按钮
                finish();
                break;
            case R.id.btn_login:
                //登录
                login();
                break;
            case R.id.login_clear_phone:
                // Clears both fields; the text watchers then run and disable the login button.
                loginPhoneNumber.setText("");
                loginPassword.setText("");
                break;
            case R.id.login_retrieve_password:
                //忘记密码
                ActivityUtils.jumpToActivity(Login.this, ValiduserinfoOne.class, null);
                break;
            case R.id.login_wx:
                //跳转到微信登录
                if (!Tools.isWeixinAvilible(getApplicationContext())) {
                    ToastUtils.makeText(Login.this, "未安装微信应用", Toast.LENGTH_SHORT);
                    return;
                }
                wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.removeAccount(true);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Reads the WeChat user's id, icon, name and gender from the platform's
                        // account store into the shared params map. The map is cleared first so no
                        // keys from an earlier request remain.
                        platform.getDb().exportData();
                        String openId = platform.getDb().getUserId();//获取唯一识别码
                        String userIcon = platform.getDb().getUserIcon();//获取头像
                        String userName = platform.getDb().getUserName();
                        params.clear();
                        params.put("uid", openId);
                        params.put("icon", userIcon);
                        params.put("weixinUsername", userName);
                        // Only "m" maps to gender "1"; any other value, including an empty or
                        // missing gender, is sent as "2".
                        if ("m".equals(platform.getDb().getUserGender())) {
                            params.put("gender", "1");
                        } else {
                            params.put("gender", "2");
                        }
                        //将获取的用户信息传入后台
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                wxHandler.sendMessage(msg);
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
                // Starts the WeChat authorization; the result arrives in the listener set above.
                wechat.showUser(null);
                // Locks the WeChat button against repeat taps until setCountDownTimer's timer
                // finishes and makes it clickable again.
                loginWx.setClickable(false);
                setCountDownTimer();
                break;
            case R.id.login_verification_codeImg:
                // Draws a new captcha and records its text. createBitmap comes first so that
                // getCode returns the code just drawn, stored lower-cased for the case-insensitive
                // check in login().
                loginVerificationCodeImg.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;

            default:
                break;
        }
    }

    /**
     * 登入页面跳转逻辑
     */
    private void login() {
        // Closes the local chat database before a new user may sign in.
        DemoDBManager.getInstance().closeDB();
        strLoginPhoneNumber = String.valueOf(loginPhoneNumber.getText());
        strLoginPassword = String.valueOf(loginPassword.getText());
        strValidCode = String.valueOf(loginVerificationCode.getText());

        // With no network the method only shows a toast and sends nothing.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            //无网络时候的样式;
            Toast.makeText(Login.this, R.string.network_isnot_available,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // loginConstraint shows its own toast on failure, so this branch only has to handle the
        // valid case.
        if (loginConstraint(mContext, strLoginPhoneNumber, strLoginPassword)) {
            // When the captcha row is GONE, the first three failures have not yet been passed and
            // no code is needed; when it is VISIBLE the typed code must match first.
            if (itemVerificationCode.getVisibility() == View.GONE){
                //调登入接口
                params.clear();
                params.put("username", strLoginPhoneNumber);
                params.put("password", strLoginPassword);
                requestNetPost("https://app-host.example/wap/login.do", params, "login", false, true);
            }else if (itemVerificationCode.getVisibility() == View.VISIBLE){
                // An empty code is rejected without regenerating the image. A wrong code, for
                // example "ab3k" typed against "ab3x", shows an error and draws a fresh captcha,
                // so each wrong guess needs a new code. Only a match sends the request.
                if(TextUtils.isEmpty(strValidCode)) {
                    ToastUtils.makeText(Login.this, "验证码不能为空", Toast.LENGTH_SHORT);
                } else if(!strValidCode.equalsIgnoreCase(realCode)) {
                    //输错验证码则刷新验证码
                    ToastUtils.makeText(Login.this, "验证码错误", Toast.LENGTH_SHORT);
                    //重新加载图片
                    loginVerificationCodeImg.setImageBitmap(Code.getInstance().createBitmap());
                    //更换验证码
                    realCode = Code.getInstance().getCode().toLowerCase();
                } else {
                    //调登入接口
                    params.clear();
                    params.put("username", strLoginPhoneNumber);
                    params.put("password", strLoginPassword);
                    requestNetPost("https://app-host.example/wap/login.do", params, "login", false, true);
                }
            }

        }
    }

    /**
     * 登陆环信
     */
    private void huanXinLogin(final String id, final String password, final String nickName, final String headPicture, final String token) {
        //登录环信账号
        final String hxId = Tools.getEasemobUsername(id);
        // The derived chat id is stored and also passed as both the username and the password of
        // the chat login.
        SPUtils.put(this, "hxuserid", hxId);
        DemoHelper.getInstance().setCurrentUserName(hxId);
        // Asynchronous: the activity has usually already called finish() when these callbacks run,
        // so they must not rely on the views being shown.
        EMClient.getInstance().login(hxId, hxId, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("login: onSuccess: ", "onSuccess");
                // The alias is the server token with every '-' turned into '=', e.g. "ab-cd-ef"
                // becomes "ab=cd=ef". Sending it through mHandler moves the JPush call onto the
                // main thread.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, token.replace("-", "=")));
                // Caches the nickname and avatar for this chat id; the avatar path is appended to
                // Urls.ip94 to form a full address.
                UserCacheManager.save(hxId, nickName, Urls.ip94 + headPicture);
                //服务器绑定的ID
                Tools.id = id;
                //服务器绑定的token
                Tools.token = token;
                // 加载群组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // 更新当前用户的推送昵称
                String nick = "";
                // A failure to fetch or update the push nickname is only logged, so the login
                // still counts as successful.
                try {
                    nick = EMClient.getInstance().pushManager().getPushConfigsFromServer().getDisplayNickname();
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(nick);
                    if (!updatenick) {
                        LogUtils.e("LoginActivity", "update current user nick fail");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                //通知订单页面刷新
                if (tag_2 != null) {
                    // Posted only when the screen was opened with tag_2, so that a listening order
                    // page can reload after sign-in.
                    FirstEvent firstEvent = new FirstEvent("onRefresh");
                    EventBus.getDefault().post(firstEvent);
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("login: onError: ", i + "");
                // Error code 200 closes the screen; every other code goes on to the progressShow
                // check.
                if (i == 200) {
                    finish();
                }
                // While progressShow is false the method returns here, leaving the preferences
                // alone and showing no toast.
                if (!progressShow) {
                    return;
                }
                //clear数据
                SPUtils.clear(Login.this);
                // Chat callbacks are not bound to the UI thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.makeText(Login.this, getResources().getString(R.string.netException), Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtils.e("login: onProgress: ", i + "");
            }
        });
    }

    /**
     * 处理接口返回结果
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        // Dispatches on the tag passed to requestNetPost: "login" for password sign-in, "wxlogin"
        // for WeChat. Any other tag is ignored here after the base class has handled it.
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "login":
                try {
                    LogUtils.e("--------", "login");
                    // Malformed JSON is caught below and shown as the generic system message. A
                    // null result from Gson skips every branch and shows nothing.
                    LoginBean user = gson.fromJson(result, LoginBean.class);//返回值判断
                    if (user != null) {
                        // Extension is compared as text, so an int 1 and a string "1" both match,
                        // and a null extension becomes "null" and falls through to the generic
                        // message.
                        if (String.valueOf(user.getExtension()).equals(String.valueOf(1))) {
                            // 存储token
                            SPUtils.put(Login.this, "id", String.valueOf(user.getData().getId()));
                            SPUtils.put(Login.this, "token", String.valueOf(user.getData().getToken()));
                            SPUtils.put(Login.this, "password", String.valueOf(user.getData().getPassword()));
                            SPUtils.put(Login.this, "ingClassId", String.valueOf(user.getData().getUserId()));
                            SPUtils.put(Login.this, "nickname", String.valueOf(user.getData().getNickname()));
                            SPUtils.put(Login.this, "medalCount", String.valueOf(user.getData().getMedalCount()));
                            LogUtils.e("--------", "login1");
                            SPUtils.put(Login.this, "sex", user.getData().getSex() + "");
                            SPUtils.put(Login.this, "phone", String.valueOf(user.getData().getPhone()));
                            SPUtils.put(Login.this, "name", String.valueOf(user.getData().getName()));
                            SPUtils.put(Login.this, "idPhoto", String.valueOf(user.getData().getIdPhoto()));
                            SPUtils.put(Login.this, "creatorUsername", String.valueOf(user.getData().getCreatorUsername()));
                            SPUtils.put(Login.this, "identityCard", String.valueOf(user.getData().getIdentityCard()));
                            SPUtils.put(Login.this, "headPicture", String.valueOf(user.getData().getHeadPicture()));
                            SPUtils.put(Login.this, "signature", String.valueOf(user.getData().getSignature()));
                            // userTrainId is written only when no value is stored yet, so the
                            // first login's userId is kept for later logins.
                            if (TextUtils.isEmpty((String) SPUtils.get(Login.this, "userTrainId", ""))) {
                                SPUtils.put(Login.this, "userTrainId", String.valueOf(user.getData().getUserId()));
                            } else {
                                LogUtils.e("--------", "login2");
                            }

                            // 登录环信
                            String id = String.valueOf(user.getData().getId());
                            // Both the server id and the password argument get the user's id; the
                            // chat login is started and the screen closed right away without
                            // waiting for its result.
                            huanXinLogin(id, id, String.valueOf(user.getData().getNickname()),
                                    String.valueOf(user.getData().getHeadPicture()), String.valueOf(user.getData().getToken()));
                            finish();
                        } else if (String.valueOf(user.getExtension()).equals(String.valueOf(8))) {//登录失败
                            // Extension 8 is a failed login. With the > 3 test, failures 1 to 3
                            // keep the captcha hidden and the 4th and later ones show it with a
                            // fresh code.
                            loginfailcount++;
                            if (loginfailcount > 3) {
                                itemVerificationCode.setVisibility(View.VISIBLE);
                                //重新加载验证码
                                loginVerificationCodeImg.setImageBitmap(Code.getInstance().createBitmap());
                                //产生验证码
                                realCode = Code.getInstance().getCode().toLowerCase();
                            } else {
                                itemVerificationCode.setVisibility(View.GONE);
                            }
                            ToastUtils.makeText(Login.this, String.valueOf(user.getMessage()), Toast.LENGTH_SHORT);
                        } else if (String.valueOf(user.getExtension()).equals(String.valueOf(12))) {
                            ToastUtils.makeText(Login.this, String.valueOf(user.getMessage()), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.makeText(Login.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(Login.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            // Extension 1 with an empty phone sends the user to WxBindPhone with the id and token;
            // any other success goes straight to saveInfo.
            case "wxlogin":
                try {
                    wxLogin = gson.fromJson(result, WxLogin.class);
                    if (wxLogin != null) {
                        if (String.valueOf(wxLogin.getExtension()).equals(String.valueOf(1))) {//wxlogin 扩展码为1 登录成功
                            // 手机号为空则跳转到绑定手机号
                            if (TextUtils.isEmpty(wxLogin.getData().getPhone())) {
                                LogUtils.e("--------", "wxloginPhoneIsNull");
                                Intent intent = new Intent(Login.this, WxBindPhone.class);//跳转到绑定手机页面,携带id , token.
                                intent.putExtra("id", String.valueOf(wxLogin.getData().getId()));
                                intent.putExtra("token", String.valueOf(wxLogin.getData().getToken()));
                                // Only the class, medal and train ids are stored here. The token
                                // and the rest are stored later by saveInfo, once the bind page
                                // returns result code 2.
                                SPUtils.put(Login.this, "ingClassId", String.valueOf(wxLogin.getData().getUserId()));
                                SPUtils.put(Login.this, "medalCount", String.valueOf(wxLogin.getData().getMedalCount()));
                                SPUtils.put(Login.this, "userTrainId", String.valueOf(wxLogin.getData().getUserId()));
                                Log.e(TAG, "----------wxlogin------");
                                // Started with request code 0; onActivityResult dispatches on the
                                // result code only, so 2 from this page leads to saveInfo.
                                startActivityForResult(intent, 0);
                            } else {
                                saveInfo();
                                LogUtils.e("--------", "wxloginPhoneNotIsNull");
                            }
                        } else if (String.valueOf(wxLogin.getExtension()).equals(String.valueOf(12))) {
                            ToastUtils.makeText(Login.this, String.valueOf(wxLogin.getMessage()), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.makeText(Login.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(Login.this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }

    }

    /**
     * Stores the WeChat login's token, id and related ids, then signs in to chat and closes the
     * screen. It needs wxLogin to hold a successful "wxlogin" reply; it is reached both directly
     * and from onActivityResult.
     */
    private void saveInfo() {
        LogUtils.e("--------", "wxloginsaveInfo");
        SPUtils.put(Login.this, "token", String.valueOf(wxLogin.getData().getToken()));
        SPUtils.put(Login.this, "id", String.valueOf(wxLogin.getData().getId()));
        SPUtils.put(Login.this, "password", String.valueOf(wxLogin.getData().getPassword()));
        SPUtils.put(Login.this, "ingClassId", String.valueOf(wxLogin.getData().getUserId()));
        SPUtils.put(Login.this, "medalCount", String.valueOf(wxLogin.getData().getMedalCount()));
        SPUtils.put(Login.this, "userTrainId", String.valueOf(wxLogin.getData().getUserId()));
        // 登录环信
        String id = String.valueOf(wxLogin.getData().getId());
        huanXinLogin(id, id, String.valueOf(wxLogin.getData().getNickname()), String.valueOf(wxLogin.getData().getHeadPicture()), String.valueOf(wxLogin.getData().getToken()));
        finish();
    }

    /**
     * Checks in order and stops at the first failure, with a toast. The length test uses the
     * trimmed password, so "  abc  " (trimmed to "abc", 3 characters) fails the minimum of 6. The
     * phone is checked only for emptiness, not format.
     */
    public boolean loginConstraint(Context context, String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeText(context, getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.makeText(context, getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (password.trim().length() < 6) {
            ToastUtils.makeText(context, getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * 处理注册页面和绑定手机页面返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 0 (the value of REQUEST_CODE) with a data intent means Register returned
        // credentials: both fields are filled and login() runs as if the button were pressed.
        if (resultCode == REQUEST_CODE) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                username = String.valueOf(bundle.get("userPhone"));
                userpassword = String.valueOf(bundle.get("userPassword"));
                loginPhoneNumber.setText(username);
                loginPassword.setText(userpassword);
                login();//登录跳转
            }
        } else if (resultCode == 2) {
            // Result code 2 comes from the phone-binding page and finishes the WeChat login with
            // the stored wxLogin reply.
            saveInfo();
        }
    }

    /**
     * Held so onDestroy can cancel it; it is replaced on each WeChat tap.
     */
    private CountDownTimer time;

    private void setCountDownTimer() {
        // The total time is 600 ms and the tick interval is 1000 ms, so no tick arrives and
        // onFinish makes the WeChat button clickable again about 0.6 s after start.
        time = new CountDownTimer(600, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loginWx.setClickable(true);
            }
        }.start();
    }

    Handler wxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Sends the params filled in the WeChat callback; the reply arrives in
                    // loadNetResult under "wxlogin".
                    requestNetPost("http://app-host.example/wap/weixinLogin.do", params, "wxlogin", false, true);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the pending timer first, so onFinish does not touch loginWx after the views are
        // unbound below.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
        // ButterKnife.unbind calls the generated binder's unbind, which sets every view field to
        // null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * 可以处理回调的细节
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is success. Code 6002 (timeout) schedules the same alias through mHandler
            // again after 1000 * 60 = 60000 ms, and keeps doing so for each further timeout. Other
            // codes are only logged.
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
     * A bean created with the activity; the shown methods do not read it.
     */
    public TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();

    /**
     * Main-thread handler for push alias work: huanXinLogin and the timeout retry post
     * MSG_SET_ALIAS, and each is handled by a JPush call here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // msg.obj must be a String alias, as posted by huanXinLogin and the retry
                    // path; tags are passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case DELETE_ALIAS:
                    // The second argument is the sequence number JPush passes back with the result
                    // of this request.
                    JPushInterface.deleteAlias(Login.this, 9);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

}
