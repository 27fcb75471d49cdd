/*
 * Runs the phone-and-password login page of a login screen whose pages sit in a ViewPager. It
 * checks the fields, posts them through BaseFragment's requestNetPost, and handles the reply in
 * loadNetResult under the tag "login" or "wxlogin". A successful reply is written field by field
 * into SPUtils. The same user is then logged into the Hyphenate IM client, and a JPush alias
 * derived from the token is set through mHandler. After three replies with extension 8, a drawn
 * verification code must also match. EventBus events from other screens can start a login after
 * registration, a WeChat authorization through ShareSDK, or the saving of WeChat or existing-user
 * data, with the shared params map and the wxLogin field carrying data between these steps.
 */
package com.meldalin.fragment;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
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
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.SPUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.meldalin.MainActivity;
import com.meldalin.R;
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

    @Bind(R.id.login_clear_phone)
    ImageButton loginClearPhone;
    @Bind(R.id.userPhone)
    EditText userPhone;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.passWord)
    EditText passWord;
    @Bind(R.id.tv_codeLogin)
    TextView tvCodeLogin;
    @Bind(R.id.tv_intentregistered)
    TextView tvIntentregistered;
    @Bind(R.id.intentforgetpassword)
    TextView intentforgetpassword;
    @Bind(R.id.tl_code)
    TextInputLayout tl_code;
    @Bind(R.id.verificationcode)
    EditText verificationcode;
    @Bind(R.id.login_verification_codeImg)
    ImageButton login_verification_codeImg;

    private Intent intent;
    /**
     * Holds the last phone number passed to login, so the request uses the same value that
     * loginConstraint checked.
     */
    private String strLoginPhoneNumber;
    private String strLoginPassword;
    private static final String TAG = "StandardFragment";
    private View view;
    private Platform wechat;
    /**
     * Counts replies with extension 8 for the fragment's whole life. Nothing in this class lowers
     * it, so once it reaches 3, every later such reply keeps the code field shown.
     */
    private int loginfailcount = 0;
    /**
     * Read only in the IM login error path, where it decides whether stored data is cleared and a
     * toast is shown.
     */
    private boolean progressShow;
    //验证码
    private String realCode;
    private String strValidCode = null;
    /*
        微信登录接口返回的数据
     */
    private WxLogin wxLogin;


    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected View initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates only once and then returns the same view object on later calls, along with
        // whatever text its fields already hold.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.fragment_standard, null);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        // Binding must come before the listener calls below, because they use the bound fields.
        // Registering with EventBus lets onEventMainThread receive FirstEvent posts until
        // onDestroyView unregisters it.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // All six clickable views share this fragment as listener, and onClick tells them apart by
        // view id.
        loginClearPhone.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvIntentregistered.setOnClickListener(this);
        intentforgetpassword.setOnClickListener(this);
        login_verification_codeImg.setOnClickListener(this);

    }

    @Override
    public void initListener() {
        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only at exactly 11 characters. For example, 10 characters
                // hides it, 11 shows it, and 12 hides it again.
                if (s.length() == 11) {
                    loginClearPhone.setVisibility(View.VISIBLE);
                } else {
                    loginClearPhone.setVisibility(View.GONE);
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
                                                // Enables the login button only when both the
                                                // password and the phone field are non-empty. This
                                                // runs only on password edits, so editing the phone
                                                // alone leaves the button as it was.
                                                if (s.length() > 0 && userPhone.getText().toString().length() > 0) {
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
                                            public void afterTextChanged(Editable s) {
                                            }
                                        }
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Unregistering right after stops events from reaching
        // handlers that use those fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_clear_phone:
                //清空按钮
                userPhone.getText().clear();
                // Clearing the password also fires the password watcher, which disables the login
                // button and greys it out.
                passWord.getText().clear();
                break;
            case R.id.btn_login:
                //点击登录按钮
                if (TextUtils.isEmpty(userPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "手机号不能为空");
                    return;
                }

                if (!Validator.isMobile(userPhone.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号");
                    return;
                }
                String strPhone = String.valueOf(userPhone.getText());
                String strPassword = String.valueOf(passWord.getText());
                login(strPhone, strPassword);
                break;
            case R.id.intentforgetpassword:
                //忘记密码
                Intent intent = new Intent(getActivity(), NewBackPasswordActivity.class);
                ActivityOptions options2 = ActivityOptions.makeSceneTransitionAnimation(getActivity(), intentforgetpassword, "");
                startActivity(intent, options2.toBundle());
                break;
            case R.id.tv_codeLogin:
                //切换验证码登录
                NewLogin activity = (NewLogin) getActivity();
                activity.setFragmentSkipInterface(new NewLogin.FragmentSkipInterface() {
                    @Override
                    public void gotoFragment(ViewPager mViewPager) {
                        mViewPager.setCurrentItem(1);
                    }
                });
                activity.skipToFragment();
                break;
            case R.id.tv_intentregistered:
                //点击注册按钮
                Intent intent1 = new Intent(getActivity(), NewRegister.class);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), tvIntentregistered, "");
                startActivity(intent1, options.toBundle());
                break;
            case R.id.login_verification_codeImg:
                //验证码
                login_verification_codeImg.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;
        }
    }

    /**
     * Returns true only when the phone is non-empty, the password is non-empty, and the trimmed
     * password has at least 6 characters. The first failing check shows its message and returns
     * false. For example, "  abc12  " trims to 5 characters and is rejected.
     */
    public boolean loginConstraint(Context context, String userPhone, String password) {
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.makeText(context, this.getResources().getString(R.string.isPhoneNumberNull), Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.makeText(context, this.getResources().getString(R.string.isPassWordNull), Toast.LENGTH_SHORT);
            return false;
        } else if (password.trim().length() < 6) {
            ToastUtils.makeText(context, this.getResources().getString(R.string.password_6_15), Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    private void login(String strPhone, String strPassword) {
        // The local database is closed before any check, even when the login then stops at the
        // network or field checks.
        DemoDBManager.getInstance().closeDB();
        strLoginPhoneNumber = strPhone;
        strLoginPassword = strPassword;
        // The typed code is read on every call, but it is compared only when tl_code is visible.
        strValidCode = String.valueOf(verificationcode.getText());

        if (!EaseCommonUtils.isNetWorkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (loginConstraint(mContext, strLoginPhoneNumber, strLoginPassword)) {
            // A hidden code field sends the request at once. A visible one needs a non-empty code
            // equal to realCode ignoring case; for example, typed "AbC4" matches stored "abc4".
            if (tl_code.getVisibility() == View.GONE) {
                //验证码隐藏状态
                params.clear();
                params.put("username", strLoginPhoneNumber);
                params.put("password", strLoginPassword);
                requestNetPost("https://api.example/wap/login.do", params, "login", false, true);
            } else if (tl_code.getVisibility() == View.VISIBLE) {
                //验证码显示状态
                if (TextUtils.isEmpty(strValidCode)) {
                    ToastUtils.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT);
                    return;
                } else if (strValidCode.equalsIgnoreCase(realCode)) {
                    params.clear();
                    params.put("username", strLoginPhoneNumber);
                    params.put("password", strLoginPassword);
                    requestNetPost("https://api.example/wap/login.do", params, "login", false, true);
                } else {
                    //验证码出错情况
                    ToastUtils.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT);
                    // A wrong code draws a new image and replaces realCode, so the next attempt
                    // must match the new code.
                    login_verification_codeImg.setImageBitmap(Code.getInstance().createBitmap());
                    realCode = Code.getInstance().getCode().toLowerCase();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Only the first matching branch runs. register_success and oldInfo are matched on the
        // event's code, while wx_login and saveInfo are matched on its message.
        String evt_code = event.getCode();
        String evt_arg1 = event.getArg1();
        String evt_arg2 = event.getArg2();

        if (!TextUtils.isEmpty(evt_code) && evt_code.equals("register_success")) {
            //注册成功后用传来的用户名和密码登录
            login(evt_arg1, evt_arg2);
        } else if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().equals("wx_login")) {
            ToastUtil.show(getActivity(), "通过EventBus传递的");
            if (!Tools.isWeixinAvilible(getActivity())) {
                ToastUtils.makeText(getActivity(), "未安装微信应用", Toast.LENGTH_SHORT);
            } else {
                wechat = ShareSDK.getPlatform(Wechat.NAME);
                //关闭授权，就不会获取到以前授权的策略
                wechat.removeAccount(true);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        platform.getDb().exportData();
                        String uid = platform.getDb().getUserId();
                        String icon = platform.getDb().getUserIcon();
                        String weixinUsername = platform.getDb().getUserName();

                        params.clear();
                        params.put("uid", uid);
                        params.put("icon", icon);
                        params.put("weixinUsername", weixinUsername);
                        if ("m".equals(platform.getDb().getUserGender())) {
                            params.put("gender", "1");
                        } else {
                            params.put("gender", "2");
                        }
                        // The request is not sent from here. A new thread posts message 1 to
                        // wxHandler, whose handleMessage sends the request with these params.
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
                // Starts the authorization, and the result arrives in the listener set above.
                wechat.showUser(null);
            }
        } else if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().equals("saveInfo")) {
            // saveInfo reads the wxLogin field, which only a "wxlogin" reply sets.
            saveInfo();
        } else if (!TextUtils.isEmpty(event.getCode()) && event.getCode().equals("oldInfo")) {
            String arg1 = event.getArg1();
            String arg2 = event.getArg2();
            String arg3 = event.getArg3();
            String arg4 = event.getArg4();
            // The four arguments are passed in order as user id, nickname, head picture and token.
            saveOldInfo(arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Built with no Looper argument, so it handles messages on the thread that created the
     * fragment. Message 1 sends the WeChat login request with the params filled in onComplete.
     */
    Handler wxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestNetPost("https://api.example/wap/weixinLogin.do", params, "wxlogin", false, true);
            }
        }
    };

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        // The base class handles the reply first. The switch then acts only on the two tags this
        // fragment sends, and other tags do nothing here.
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "login":
                try {
                    LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                    // A null parse result falls through with no message. The extension is compared
                    // as text, so a numeric 1 and the string "1" both match. Values other than 1,
                    // 8 and 12 show the generic sysMessage string.
                    if (loginBean != null) {
                        if (String.valueOf(loginBean.getExtension()).equals(String.valueOf(1))) {
                            //登录成功,保存登录信息到缓存
                            SPUtils.put(getActivity(), "id", String.valueOf(loginBean.getData().getId()));
                            SPUtils.put(getActivity(), "token", String.valueOf(loginBean.getData().getToken()));
                            SPUtils.put(getActivity(), "password", String.valueOf(loginBean.getData().getPassword()));
                            SPUtils.put(getActivity(), "ingClassId", String.valueOf(loginBean.getData().getUserId()));
                            SPUtils.put(getActivity(), "nickname", String.valueOf(loginBean.getData().getNickname()));
                            SPUtils.put(getActivity(), "medalCount", String.valueOf(loginBean.getData().getMedalCount()));
                            int sex = loginBean.getData().getSex();
                            // sex is stored as text; for example, 2 is stored as "2".
                            SPUtils.put(getActivity(), "sex", sex + "");
                            SPUtils.put(getActivity(), "phone", String.valueOf(loginBean.getData().getPhone()));
                            SPUtils.put(getActivity(), "name", String.valueOf(loginBean.getData().getName()));
                            SPUtils.put(getActivity(), "idPhoto", String.valueOf(loginBean.getData().getIdPhoto()));
                            SPUtils.put(getActivity(), "creatorUsername", String.valueOf(loginBean.getData().getCreatorUsername()));
                            SPUtils.put(getActivity(), "identityCard", String.valueOf(loginBean.getData().getIdentityCard()));
                            SPUtils.put(getActivity(), "headPicture", String.valueOf(loginBean.getData().getHeadPicture()));
                            SPUtils.put(getActivity(), "signature", String.valueOf(loginBean.getData().getSignature()));
                            SPUtils.put(getActivity(), "userTrainId", String.valueOf(loginBean.getData().getUserId()));

                            String user_id = String.valueOf(loginBean.getData().getId());
                            String nickname = String.valueOf(loginBean.getData().getNickname());
                            String headpic = String.valueOf(loginBean.getData().getHeadPicture());
                            String token = String.valueOf(loginBean.getData().getToken());
                            // huanXinLogin starts the IM login with a callback and returns, so
                            // MainActivity is started without waiting for the IM result.
                            huanXinLogin(user_id, nickname, headpic, token);

                            ActivityUtils.jumpToActivity(getActivity(), MainActivity.class, null);

                        } else if (String.valueOf(loginBean.getExtension()).equals(String.valueOf(8))) {
                            // Each extension 8 reply adds one. The first and second keep the code
                            // field hidden. The third and later ones show it with a freshly drawn
                            // code, and every one of them shows the server message.
                            loginfailcount++;
                            if (loginfailcount >= 3) {  //登录失败达到3次时显示验证码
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
                            ToastUtils.makeText(getActivity(), String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(getActivity(), String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "wxlogin":
                try {
                    // Kept in the field rather than a local so saveInfo, including a later
                    // saveInfo event, can read the same reply.
                    wxLogin = gson.fromJson(result, WxLogin.class);
                    if (wxLogin != null) {
                        if (String.valueOf(wxLogin.getExtension()).equals(String.valueOf(1))) {
                            //登录成功,保存登录信息到缓存
                            String phone = wxLogin.getData().getPhone();
                            // An empty or null phone sends the user to AssociatedPhoneActivity
                            // with the id and token. Otherwise the data is saved at once and the
                            // host activity finishes.
                            if (TextUtils.isEmpty(phone)) {
                                //绑定手机号码的页面，完成后   缓存信息，保存登录信息成功
                                ToastUtil.show(getActivity(), "未绑定手机号进入");
                                Intent intent = new Intent(getActivity(), AssociatedPhoneActivity.class);
                                intent.putExtra("id", String.valueOf(wxLogin.getData().getId()));
                                intent.putExtra("token", String.valueOf(wxLogin.getData().getToken()));
                                getActivity().startActivity(intent);
                            } else {
                                //存本地数据
                                ToastUtil.show(getActivity(), "直接微信登录进入saveInfo");
                                saveInfo();
                            }
                        } else if (String.valueOf(wxLogin.getExtension()).equals(String.valueOf(12))) {
                            ToastUtils.makeText(getActivity(), String.valueOf(wxLogin.getMessage()), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.makeText(getActivity(), String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(getActivity(), String.valueOf(this.getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }

    }


    /**
     * 环信登录的账户操作
     */
    private void huanXinLogin(final String usrID, String uNick, String newAvatar, String access_token) {
        // The IM user name is derived from the user id by Tools. It is stored under hxuserid and
        // used as both user name and password in the login below.
        final String hxid = Tools.getEasemobUsername(usrID);
        final String avatarUrl = newAvatar;
        final String nick = uNick;
        final String token = access_token;
        SPUtils.put(getActivity(), "hxuserid", hxid);
        DemoHelper.getInstance().setCurrentUserName(hxid);

        //调用登录SDK方法，登录IM服务器
        EMClient.getInstance().login(hxid, hxid, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.e("login: onSuccess: ", "onSuccess");

                // The alias is the token with each "-" replaced by "="; for example, "ab-cd-ef"
                // becomes "ab=cd=ef". mHandler then sets it through JPush.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, token.replace("-", "=")));

                // The cached avatar address is Urls.ip94 with the head picture path appended.
                // Tools.id and Tools.token hold the logged-in user for other code to read.
                UserCacheManager.save(hxid, nick, Urls.ip94+avatarUrl);
                Tools.id = usrID;
                Tools.token = token;

                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                String nickName = "";
                try {
                    // getPushConfigsFromServer or the update can throw HyphenateException, which
                    // is only printed. In that case the push nickname is not updated.
                    EMPushConfigs pushConfigsFromServer = EMClient.getInstance().pushManager().getPushConfigsFromServer();
                    nickName = pushConfigsFromServer.getDisplayNickname();
                    boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(nickName);
                    if (!updatenick) {
                        LogUtils.e("LoginActivity", "update current user nick fail");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int code, final String message) {
                LogUtils.e("login: onError: ", "" + code);
                // Code 200 finishes the host activity and then continues. Stored data is cleared
                // and the toast shown only when progressShow is true.
                if (code == 200) {
                    getActivity().finish();
                }
                if (!progressShow) {
                    return;
                }
                SPUtils.clear(getActivity());
                // The toast is posted to the UI thread because this callback is not assumed to run
                // on it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.makeText(getActivity(), getResources().getString(R.string.netException), Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.e("login: onProgress: ", "" + progress);
            }
        });
    }


    /**
     * Message codes handled by mHandler: MSG_SET_ALIAS carries the alias in obj, and DELETE_ALIAS
     * carries nothing.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int DELETE_ALIAS = 1002;
    /**
     * Receives JPush's result for setAliasAndTags. Code 0 only logs success. Code 6002, logged as
     * a timeout, posts the same alias again after 1000 * 60 = 60000 ms. Any other code is logged
     * as an error.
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
                    //延迟60秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    /**
     * Built on the thread that creates the fragment, so JPush calls start from there.
     * MSG_SET_ALIAS passes msg.obj as the alias with no tags, DELETE_ALIAS removes the alias, and
     * other codes are only logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(mContext,
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                case DELETE_ALIAS:
                    JPushInterface.deleteAlias(mContext, 9);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /*保存微信登录的基础信息*/
    private void saveInfo() {
        // Stores the same keys as the password-login branch, minus signature, but reads them from
        // wxLogin. It then starts the IM login and finishes the host activity.
        SPUtils.put(getActivity(), "token", String.valueOf(wxLogin.getData().getToken()));
        SPUtils.put(getActivity(), "id", String.valueOf(wxLogin.getData().getId()));
        SPUtils.put(getActivity(), "password", String.valueOf(wxLogin.getData().getPassword()));
        SPUtils.put(getActivity(), "ingClassId", String.valueOf(wxLogin.getData().getUserId()));
        SPUtils.put(getActivity(), "nickname", String.valueOf(wxLogin.getData().getNickname()));
        SPUtils.put(getActivity(), "medalCount", String.valueOf(wxLogin.getData().getMedalCount()));
        int sex = wxLogin.getData().getSex();
        SPUtils.put(getActivity(), "sex", sex + "");
        SPUtils.put(getActivity(), "phone", String.valueOf(wxLogin.getData().getPhone()));
        SPUtils.put(getActivity(), "name", String.valueOf(wxLogin.getData().getName()));
        SPUtils.put(getActivity(), "idPhoto", String.valueOf(wxLogin.getData().getIdPhoto()));
        SPUtils.put(getActivity(), "creatorUsername", String.valueOf(wxLogin.getData().getCreatorUsername()));
        SPUtils.put(getActivity(), "identityCard", String.valueOf(wxLogin.getData().getIdentityCard()));
        SPUtils.put(getActivity(), "headPicture", String.valueOf(wxLogin.getData().getHeadPicture()));
        SPUtils.put(getActivity(), "userTrainId", String.valueOf(wxLogin.getData().getUserId()));

        String user_id = String.valueOf(wxLogin.getData().getId());
        String nickname = String.valueOf(wxLogin.getData().getNickname());
        String headpic = String.valueOf(wxLogin.getData().getHeadPicture());
        String token = String.valueOf(wxLogin.getData().getToken());
        huanXinLogin(user_id, nickname, headpic, token);
        // finish is called as soon as huanXinLogin returns, before the IM login reports its
        // result.
        getActivity().finish();
        ToastUtil.show(getActivity(), "新用户发送销毁");
    }


    private void saveOldInfo(String usrId, String nickname, String headPic, String token) {
        // Takes the user data from the oldInfo event instead of wxLogin, and writes nothing to
        // SPUtils before the IM login.
        huanXinLogin(usrId, nickname, headPic, token);
        getActivity().finish();
        ToastUtil.show(getActivity(), "老用户发送销毁");
    }
}
