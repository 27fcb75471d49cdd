/*
 * Lets a logged-in user view and manage account security. Each time the screen resumes, it reloads
 * the token and id from preferences and posts them to fetch the user's profile. loadNetResult then
 * shows the formatted phone number, hides the change-password row when there is no phone, and
 * shows whether WeChat is bound. Taps open the phone or password screens, start WeChat
 * authorization to bind the account, or confirm cancelling the account. Every server call goes
 * through the base activity's requestNetPost with a tag, and its reply returns in loadNetResult
 * under that tag; the shared params map carries the request fields. A successful cancellation
 * clears the push alias, the chat session and the stored credentials before opening the login
 * screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.BindWeiXin;
import com.meldalin.bean.LoginOff;
import com.meldalin.bean.ShowUserInfo;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.widget.CustomDialog;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class AccountSecurity extends BaseActivity {
    /**
     * Log tag used by the push alias callback.
     */
    private static final String TAG = "LoginActivity";

    RelativeLayout accountSecurityPhone;
    RelativeLayout accountSecurityUpdatapassword;
    Toolbar toolbar;
    RelativeLayout rl_isBindWechat;
    TextView tv_currentnumber;
    TextView tv_isBindWechat;
    RelativeLayout rl_cancel;

    /**
     * An empty token means not logged in; each guarded action then shows the login dialog instead.
     */
    private String token;
    private String id;

    /**
     * Kept in a field so the dialog's own button listeners, which are created before build
     * returns, can dismiss it.
     */
    private CustomDialog dialog;
    /**
     * Raw phone string from the last profile reply. It is set only when extension is "1" and a
     * phone is present.
     */
    private String strAccountSecurityNumber;
    /**
     * Carries the raw phone to UpdatePassword. It stays null until a profile reply with a phone
     * has arrived.
     */
    private Bundle bundle;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_security;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding must run before initToolBar, which uses the toolbar field.
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "帐号安全");
        // token and id are cached in fields. onResume reads them again from preferences, and the
        // click handlers use these copies.
        token = String.valueOf(SPUtils.get(AccountSecurity.this, "token", ""));
        id = String.valueOf(SPUtils.get(AccountSecurity.this, "id", ""));

    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the credentials again on every resume lets a token saved elsewhere while this
        // screen was paused take effect on return.
        token = String.valueOf(SPUtils.get(AccountSecurity.this, "token", ""));
        id = String.valueOf(SPUtils.get(AccountSecurity.this, "id", ""));
        //判断token是否为空
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(AccountSecurity.this);
        } else {
            // Fields are put into the base activity's shared params map, and the reply comes back
            // under the tag showuserinfo.
            params.put("token", token);
            params.put("id", id);
            requestNetPost("https://home.app.example/wap/showUserInfo.do", params, "showuserinfo", false, true);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // The base class sees every reply before it is handled here by tag.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "showuserinfo":
                try {
                    // A reply that does not parse as ShowUserInfo lands in the catch below, which
                    // shows the system message toast.
                    ShowUserInfo showUserInfo = gson.fromJson(result, ShowUserInfo.class);
                    if (!TextUtils.isEmpty(String.valueOf(showUserInfo.getExtension()))) {
                        // An extension of "11" only opens the login dialog. Any other value shows
                        // or hides the change-password row depending on whether a phone is
                        // present.
                        if (showUserInfo.getExtension().equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(AccountSecurity.this);
                        } else if (showUserInfo.getPhone() == null || TextUtils.isEmpty(String.valueOf(showUserInfo.getPhone()))) {   //  判断电话号码是否为空
                            // Without a phone there is no password to change, so the row is hidden.
                            accountSecurityUpdatapassword.setVisibility(View.GONE);
                        } else {
                            accountSecurityUpdatapassword.setVisibility(View.VISIBLE);
                        }
                        // The phone text, the WeChat status and the bundle are filled only when
                        // extension is "1".
                        if (showUserInfo.getExtension().equals(String.valueOf(1))) {
                            if (showUserInfo.getPhone() != null && !TextUtils.isEmpty(String.valueOf(showUserInfo.getPhone()))) {
                                strAccountSecurityNumber = String.valueOf(showUserInfo.getPhone());
                                // The WeChat flag is read from the raw JSON rather than from the
                                // parsed object.
                                String isBindWechat = JsonHelper.getStateCode(result, "isBindWechat");
								//手机号显示 123-4567-8901
                                StringBuilder stringBuilder = new StringBuilder();
                                // Numbers shorter than 11 characters are shown as they are; otherwise
                                // anything after the 11th is dropped. Example: "13812345678" becomes "138-1234-5678".
                                if (strAccountSecurityNumber.length() >= 11) {
                                    stringBuilder.append(strAccountSecurityNumber.substring(0,3));
                                    stringBuilder.append("-");
                                    stringBuilder.append(strAccountSecurityNumber.substring(3,7));
                                    stringBuilder.append("-");
                                    stringBuilder.append(strAccountSecurityNumber.substring(7,11));
                                } else {
                                    stringBuilder.append(strAccountSecurityNumber);
                                }
                                tv_currentnumber.setText(stringBuilder.toString());
                                // A bound account makes the row unclickable and recolours the
                                // status. An unbound one keeps the row clickable, so a tap starts
                                // wxBind.
                                if("1".equals(isBindWechat)){
                                    tv_isBindWechat.setText("已绑定");
                                    rl_isBindWechat.setClickable(false);
                                    tv_isBindWechat.setTextColor(getResources().getColor(R.color.c11));
                                }else{
                                    tv_isBindWechat.setText("未绑定");
                                    rl_isBindWechat.setClickable(true);
                                }
                                // A fresh bundle is built on every reply, so UpdatePassword
                                // receives the latest phone.
                                bundle = new Bundle();
                                bundle.putString("phone", strAccountSecurityNumber);
                            } else {
                                accountSecurityUpdatapassword.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
            case "bindwx":
                // The message field is shown either way; only an extension of "1" also closes this
                // screen.
                BindWeiXin bindWeiXin = gson.fromJson(result,BindWeiXin.class);
                String status = JsonHelper.getStateCode(result, "message");
                if("1".equals(bindWeiXin.getExtension())){
                    ToastUtil.show(this,status);
                    finish();
                }else{
                    ToastUtil.show(this,status);
                }
                break;
            case "loginoff":   //注销
                LoginOff loginOff = gson.fromJson(result, LoginOff.class);
                // The cancellation result comes from the off field of the raw JSON.
                String retcode = JsonHelper.getStateCode(result, "off");
                // Only when the server has cancelled the account is the local session cleared and
                // the login screen shown; otherwise its message is shown.
                if (!"1".equals(retcode)) {
                    ToastUtil.show(AccountSecurity.this, String.valueOf(JsonHelper.getStateCode(result, "message")));
                    break;
                }
                ToastUtil.show(AccountSecurity.this, "注销成功请重新登录");
                // loadRemoveUser opens the login screen and finishes this one.
                loadRemoveUser();
                break;



        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The phone, set-password and change-password rows all check the cached token first
            // and show the login dialog when it is empty.
            case R.id.account_security_phone:   //设置电话号码
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(AccountSecurity.this);
                    return;
                } else {
                    ActivityUtils.jumpToActivity(AccountSecurity.this, UpdatePhoneActivity.class, null);
                }
                break;
            case R.id.account_setuppassword_phone:  //找回密码
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(AccountSecurity.this);
                    return;
                } else {
                    ActivityUtils.jumpToActivity(AccountSecurity.this, SetPasswordActivity.class, null);
                }
                break;
            case R.id.account_security_updatapassword:  //修改密码
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(AccountSecurity.this);
                    return;
                } else {
                    // bundle may still be null here if no profile with a phone has loaded yet.
                    ActivityUtils.jumpToActivity(AccountSecurity.this, UpdatePassword.class, bundle);
                }
                break;
            case R.id.rl_cancel:
                // Cancelling asks for confirmation first; its token check happens only when the
                // confirm button is pressed.
                showCancel();
                break;
            case R.id.rl_isBindWechat:
                wxBind();
                break;


        }
    }
    /**
     * 注销账号弹框
     */
    private void showCancel() {
        View view = LayoutInflater.from(AccountSecurity.this).inflate(R.layout.dialog_login_cancel, null);
        dialog = new CustomDialog.Builder(AccountSecurity.this)
                .cancelTouchout(false)
                .view(view)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.tv_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(token)){
                            ToastUtil.show(AccountSecurity.this, "请先登录");
                        }else{
                            // params is cleared before it is filled, so no fields left from
                            // earlier requests are sent with the cancellation.
                            params.clear();
                            params.put("token", token);
                            params.put("id", id);
                            requestNetPost("https://home.app.example/wap/loginOff.do", params, "loginoff", false, true);
                        }
                        // The dialog closes whether or not the request was sent; any outcome is
                        // reported later through loadNetResult.
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }


    /**
     * 退出登录时的逻辑
     */
    private void loadRemoveUser() {
        // An empty alias clears this device's push alias, and the result is only logged by
        // mAliasCallback.
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, mAliasCallback);
        // The chat client logs out, then id, token and phone are blanked, so later reads of the
        // token treat the user as logged out.
        EMClient.getInstance().logout(true,null);
        SPUtils.put(AccountSecurity.this, "id", "");
        SPUtils.put(AccountSecurity.this, "token", "");
        SPUtils.put(AccountSecurity.this, "phone", "");
        // The login screen is opened before this screen finishes.
        ActivityUtils.jumpToActivity(AccountSecurity.this, NewLogin.class, null);
        finish();
    }

    /**
     * 设置别名的回调
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code , String alias, Set<String> tags) {
            // Every result is only logged; nothing here retries a failed call.
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
                    break;
            }
        }
    };


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private Platform wechat;
    public void wxBind(){
            // Without the WeChat app installed, only a toast is shown and no authorization starts.
            if(!Tools.isWeixinAvilible(getApplicationContext())){
                ToastUtils.makeText(this,"未安装微信应用",Toast.LENGTH_SHORT);
            }else{
                wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Clearing any stored authorization makes the showUser call below authorize again
                // instead of reusing cached data.
                wechat.removeAccount(true);
                //执行返回来的结果，对结果进行处理，以便于我们对用户的个人信息的得到
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    //安卓要操作最好添加一个handler来处理数据
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        //从数据库中获取返回的用户信息，数据库中信息会缓存
                        platform.getDb().exportData();

                        //用户的唯一ID
                        String openId = platform.getDb().getUserId();
                        // params is filled inside the callback and read only later, when wxHandler
                        // handles the message.
                        params.clear();
                        params.put("id", id);
                        params.put("token", token);
                        params.put("uid", openId);
                        // The worker thread just posts message 1, so the bind request itself is
                        // made by wxHandler rather than on the callback's thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                wxHandler.sendMessage(msg);
                            }
                        });
                        thread.start();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Errors and cancellation are only logged; the binding status on screen
                        // stays as it was.
                        throwable.printStackTrace();
                        Log.i("log","------onError  ---------");

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.i("log","------onCancel  ---------");
                    }

                });
                // showUser starts authorization, and the listener set above receives the outcome.
                wechat.showUser(null);

            }

        }
        /**
         * Created as a field, this handler is bound to the looper of the thread that constructs
         * the activity, so requestNetPost runs there.
         */
        Handler wxHandler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message code other than 1 is ignored.
                if(msg.what==1){
                    requestNetPost(Urls.Post_BindWeixin, params, "bindwx", false,true);
                }
            }
        };

}
