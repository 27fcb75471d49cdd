/*
 * Shows a resource's detail page in an X5 web view and acts on calls the page makes through a
 * JavaScript bridge named "a": closing the screen, sharing, starting a video and claiming the
 * resource. Login data read in init builds the page URL and is sent with each request. Claiming by
 * email takes two steps: the page's receive call stores goodsId and opens the email popup, and the
 * popup's callback validates the address and posts the claim. Network replies return to
 * loadNetResult by tag, which opens the video player or the success screen.
 */
package com.meldalin.activity;

import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.callback.ReceivePopupCallback;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupAlready;
import com.meldalin.ui.PopupResourcesEmail;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ResourcesDetailsActivity extends BaseActivity {

    /**
     * Assigned by the generated binder during ButterKnife.bind and cleared by ButterKnife.unbind
     * in onDestroy.
     */
    X5WebView webviewDetails;
    private PopupWindowShare popupWindowShare;
    private String token;         //用户token
    private String userId;        //用户id
    private PopupResourcesEmail popupResourcesEmail;
    private PopupAlready popupAlready;
    private String htmlUrl;
    /**
     * Id placed in the page URL; it comes from the "resourcesid" extra, or from "goodsId" when a
     * "type" extra is present.
     */
    private String resourcesid;
    /**
     * Set by the page's receive call and sent as activeBean.goodsId when the email is submitted,
     * so the popup callback depends on receive having run first.
     */
    private String goodsId;
    private String userPhone;
    private String type;
    /**
     * email keeps the last submitted address so the success screen can show it.
     */
    private String goodname, email;
    /**
     * Kept apart from the inherited params so the video-code request does not pick up the entries
     * added there for the play-auth request.
     */
    public Map<String, String> paramscode = new HashMap<String, String>();

    @Override
    public void init() {
        super.init();
        Bundle bundle = this.getIntent().getExtras();
        // Each value falls back to an empty string when nothing is stored; an empty token is what
        // the share and receive handlers treat as not logged in.
        userId = (String) SPUtils.get(ResourcesDetailsActivity.this, "id", "");
        token = (String) SPUtils.get(ResourcesDetailsActivity.this, "token", "");
        userPhone = (String) SPUtils.get(ResourcesDetailsActivity.this, "phone", "");
        // The type check runs after the resourcesid check, so when both extras are given, the
        // goodsId extra is the one used.
        if (bundle != null) {
            if (bundle.getString("resourcesid") != null) {
                resourcesid = bundle.getString("resourcesid");
            }
            goodname = bundle.getString("goodname");
            if (bundle.getString("type") != null) {
                type = bundle.getString("type");
                resourcesid = bundle.getString("goodsId");
            }
            if ("1".equals(type)) {
                htmlUrl = "https://topic.sample-host.example/wap/push/activegoods/rdetail.do?id=" + resourcesid + "&userId=" + userId + "&token=" + token;
            } else {
                htmlUrl = "https://topic.sample-host.example/wap/push/activegoods/rdetail.do?id=" + resourcesid + "&userId=" + userId + "&token=" + token;
            }
        }
    }

    @Override
    public void initView() {
        // Must run before the settings below, because webviewDetails is null until the binder
        // assigns it.
        ButterKnife.bind(this);
        popupWindowShare = new PopupWindowShare(ResourcesDetailsActivity.this);
        popupResourcesEmail = new PopupResourcesEmail(ResourcesDetailsActivity.this);

        WebSettings webSettings = webviewDetails.getSettings();
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            webSettings.setMixedContentMode(0);
        }
        webSettings.setJavaScriptEnabled(true);                         /*支持JS*/
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(false);                        /*解决图片不显示*/
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The DOM database and the application cache share one webcache folder under the app's
        // private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);

        webviewDetails.setHorizontalScrollBarEnabled(false);
        webviewDetails.setVerticalScrollBarEnabled(false);              /*去除滚动条*/

        IX5WebViewExtension ix5 = webviewDetails.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        /*设置透明色*/
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The same URL is loaded again after a successful claim, so the page reflects the new
        // state.
        webviewDetails.loadUrl(htmlUrl);

        //邮件接口回调
        popupResourcesEmail.setCallback(new ReceivePopupCallback() {
            @Override
            public void PostReceivePopup(String str) {
                // An empty or malformed address only shows a toast and leaves the popup up; a
                // valid one is kept in email and posted with the tag "receive".
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(ResourcesDetailsActivity.this, "邮箱不可为空");
                } else if (!Validator.isEmail(str)) {
                    ToastUtil.show(ResourcesDetailsActivity.this, "邮箱格式不正确");
                } else {
                    params.put("userId", userId);
                    params.put("token", token);
                    email = str;
                    params.put("activeBean.email", str);
                    params.put("activeBean.goodsId", goodsId);
                    params.put("activeBean.phone", userPhone);
                    requestNetPost(Urls.Post_rBuy, params, "receive", false, false);
                }
            }
        });

        //webview回调
        webviewDetails.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {

            }

            // Methods marked @JavascriptInterface can be called from page script through the
            // object registered as "a". WebView runs them off the main thread, which is why the
            // handlers below that show popups or send requests post their work to runOnUiThread.
            @JavascriptInterface
            public void previousPage(String webShuju) {
                ResourcesDetailsActivity.this.finish();
            }

            @JavascriptInterface
            public void sharePage(final String encryptUserId, final String title, final String desc, final String img) {
                ResourcesDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty token counts as logged in. The share link is the site host
                        // followed by the encryptUserId passed from the page, and the popup is
                        // shown bottom-centred relative to ll_all.
                        if (!TextUtils.isEmpty(token)) {
                            String note = "";
                            String need = "";
                            popupWindowShare.setShare(need, title, desc, img, note, "http://topic.sample-host.example" + encryptUserId);
                            //展示PopupWindow窗口
                            popupWindowShare.showAtLocation((android.view.View) findViewById(R.id.ll_all),
                                    Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                        } else {
                            // Without a token, the share popup is dismissed and the login dialog
                            // is shown instead.
                            popupWindowShare.dismiss();
                            DialogUtils.showDialogToLogin(ResourcesDetailsActivity.this);
                        }
                    }
                });
            }

            @JavascriptInterface  /*视频联网*/
            public void videoId(final String videoId, final String objectId) {
                //获取服务器对playauth 进行获取
                ResourcesDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Two requests go out: Post_rBuy with videoCode and videoId from
                        // paramscode, tagged "Post_rBuy", which has no case in loadNetResult here,
                        // and the play-auth request with the inherited params, whose reply opens
                        // the player.
                        params.put("videoId", videoId);
                        paramscode.clear();
                        paramscode.put("videoCode", videoId);
                        paramscode.put("videoId", objectId);
                        requestNetPost(Urls.Post_rBuy, paramscode, "Post_rBuy", false, false);

                        requestNetPost("http://topic.sample-host.example/common/fileupload/getVideoPlayAuth.do", params, "GetVideoPlayAuth", false, false);
                    }
                });
            }

            @JavascriptInterface  /*领取资源*/
            public void receive(final String id, final String type, final String emailaddress) {
                ResourcesDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type "1" needs a login and opens the email popup after remembering the
                        // id; any other type shows PopupAlready with the address the page
                        // supplied.
                        if (type.equals("1")) {
                            if (TextUtils.isEmpty(token)) {
                                DialogUtils.showDialogToLogin(ResourcesDetailsActivity.this);
                            } else {
                                //跳出填写邮箱界面
                                goodsId = id;
                                popupResourcesEmail.showAtLocation((android.view.View) findViewById(R.id.ll_all),
                                        Gravity.CENTER, 0, 0);
                            }
                        } else {
                            //        跳出本次领取成功界面
                            popupAlready = new PopupAlready(ResourcesDetailsActivity.this, emailaddress);
                            popupAlready.showAtLocation((android.view.View) findViewById(R.id.ll_all),
                                    Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }
        }, "a");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound web view field after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Tags not listed here, including "Post_rBuy", get no handling beyond the super call
        // above.
        switch (tag) {
            case "GetVideoPlayAuth":
                try {
                    GetVideoPlayAuth getVideoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                    // An extension of 1 opens SkinActivity with the video id and play auth, 2
                    // shows a retry toast, and any other value does nothing here. A reply that
                    // fails to parse shows the system message followed by the same retry text.
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", String.valueOf(getVideoPlayAuth.getData().getVideoMeta().getVideoId()));
                        bundle.putString("authInfo", String.valueOf(getVideoPlayAuth.getData().getPlayAuth()));
                        ActivityUtils.jumpToActivity(this, SkinActivity.class, bundle);
                    }
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                    ToastUtils2.makeText(ResourcesDetailsActivity.this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
                break;
            case "receive":
                // JsonHelper.getStateCode pulls single fields out of the raw reply; only "1"
                // counts as success.
                String extension = JsonHelper.getStateCode(result, "extension");
                String message = JsonHelper.getStateCode(result, "message");
                // On success the popup closes, the page reloads, and ReceiveSuccessfulActivity
                // gets the goods name from the launch extras and the email just submitted.
                // Otherwise the server message is shown in a toast and the popup closes.
                if ("1".equals(extension)) {
                    popupResourcesEmail.dismiss();
                    webviewDetails.loadUrl(htmlUrl);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodname", goodname);
                    bundle.putString("email", email);
                    ActivityUtils.jumpToActivity(this, ReceiveSuccessfulActivity.class, bundle);
                } else {
                    ToastUtil.show(ResourcesDetailsActivity.this, message);
                    popupResourcesEmail.dismiss();
                }
                break;

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resourcesdetails;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
    }
}
