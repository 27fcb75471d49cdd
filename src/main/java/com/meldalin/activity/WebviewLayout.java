/*
 * Shows a web page in an in-app web view and offers a share button for it. init reads a code extra
 * from the launch intent that selects either a passed-in link or a fixed service address, and for
 * banner and ad codes it also posts a view count. initData configures the web view and loads the
 * address only if it is http or https. Sharing needs the user id and token that onResume reloads;
 * onClick posts a request under a tag, and loadNetResult switches on that tag to open the share
 * popup or ask the user to log in.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ShareDateBean;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.Tools;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.Call;
import okhttp3.Response;

public class WebviewLayout extends BaseActivity {
    private X5WebView webView;

    ImageView go;
    Toolbar toolbar;
    ProgressBar pbProgressbar;

    private String linkUrl = null;
    private String userId;
    private String token;
    private String titleId;
    private String showType;
    private String htmlSource;
    private String code;
    private PopupWindowShare popupWindowShare;
    /**
     * A value of 1 from the extras hides the share button.
     */
    private int mJmpType = 0;
    /**
     * Last share payload, filled either from a server reply or from fixed text, and handed to the
     * popup.
     */
    private String setTitle, setText, setImageUrl, setVideoImage, setUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void init() {
        super.init();
        // Binding has to run before anything below touches go or toolbar, since those fields are
        // null until then.
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mJmpType = bundle.getInt("jmpWebType", 0);
            if (mJmpType != 1) {
                // String.valueOf turns a missing key into the text "null", which isWebUrl later
                // rejects, so nothing is loaded.
                linkUrl = String.valueOf(bundle.get("linkUrl"));
            } else {
                go.setVisibility(View.GONE);
                linkUrl = String.valueOf(bundle.get("linkUrl"));
            }
            // The same conversion gives "null" when no code was passed, which is why the check
            // below compares against that text rather than null.
            code = String.valueOf(bundle.get("code"));
            if (!code.equals("null")) {
                if (code.equals("1")) {
                    titleId = String.valueOf(bundle.get("id"));
                    showType = String.valueOf(bundle.get("showType"));
                    linkUrl = String.valueOf(bundle.get("linkUrl"));
                    bannerUpdateViews(titleId);
                } else if (code.equals("2")) {
                    titleId = String.valueOf(bundle.get("id"));
                    showType = String.valueOf(bundle.get("showType"));
                    // The address is built from the extras; for example, id 7 and showType 3 give
                    // bannerDetail.do?id=7&showType=3.
                    linkUrl = "http://app.service.example/common/banner/bannerDetail.do?id=" + titleId + "&showType=" + showType;
                    bannerUpdateViews(titleId);
                } else if (code.equals("5")) {
                    titleId = String.valueOf(bundle.get("id"));
                    showType = String.valueOf(bundle.get("showType"));
                    // Unlike the other branches, the view count is posted before the address is
                    // built; both only read titleId, so the order does not change the result.
                    bannerUpdateViews(titleId);
                    linkUrl = "http://app.service.example/wap/common/discover/article/detail.do?id=" + titleId;
                } else if (code.equals("1_1")) {
                    titleId = String.valueOf(bundle.get("id"));
                    showType = String.valueOf(bundle.get("showType"));
                    linkUrl = String.valueOf(bundle.get("linkUrl"));
                    adUpdate(titleId);
                } else if (code.equals("1_2")) {
                    titleId = String.valueOf(bundle.get("id"));
                    showType = String.valueOf(bundle.get("showType"));
                    linkUrl = "http://app.service.example/common/ad/adDetail.do?id=" + titleId + "&showType=" + showType;
                    adUpdate(titleId);
                } else if (code.equals("1_3")) {
                    titleId = String.valueOf(bundle.get("id"));
                    // showType is fixed at 2 in the address and never read from the extras, so the
                    // showType field stays null for this code.
                    linkUrl = "http://app.service.example/common/banner/bannerDetail.do?id=" + titleId + "&showType=2";
                    bannerUpdateViews(titleId);
                } else if (code.equals("level")) {
                    // The two level pages set their own toolbar title and hide sharing, so onClick
                    // has no branch for them.
                    go.setVisibility(View.GONE);
                    initToolBar(toolbar, true, "了解等级特权");
                    linkUrl = "http://app.service.example/common/expAndLevel/levelPrivilege.do";
                } else if (code.equals("levelPrivilege")) {
                    go.setVisibility(View.GONE);
                    initToolBar(toolbar, true, "经验规则");
                    linkUrl = "http://app.service.example/common/expAndLevel/expRule.do";
                } else if (code.equals("scanner")) {
                    initToolBar(toolbar, true, "");
                    titleId = String.valueOf(bundle.get("id"));
                    linkUrl = String.valueOf(bundle.get("linkUrl"));
                } else if (code.equals("ks")) {
                    titleId = String.valueOf(bundle.get("id"));
                    showType = String.valueOf(bundle.get("showType"));
                    linkUrl = String.valueOf(bundle.get("linkUrl"));
                } else {
                    initToolBar(toolbar, true, "");
                }
            } else {
                initToolBar(toolbar, true, "");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a login finished on another screen is seen when the user
        // returns here.
        userId = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        ShareDateBean shareDateBean;
        // Tags match the ones passed to requestNetPost in adUpdate, bannerUpdateViews and onClick,
        // so each reply reaches its own case.
        switch (tag) {
            case "bannerUpdateViews":
                try {
                    shareDateBean = gson.fromJson(result, ShareDateBean.class);
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                break;
            case "adUpdateViews":
                try {
                    shareDateBean = gson.fromJson(result, ShareDateBean.class);
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                break;
            case "clickParktTopic":
                shareDateBean = gson.fromJson(result, ShareDateBean.class);
                if (shareDateBean != null) {
                    // Comparing string forms matches whatever type getExtension returns; for
                    // example, 11 and "11" both become "11". Here 11 means a login is needed and 1
                    // means share data is present.
                    if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                        popupWindowShare.dismiss();
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                        setTitle = String.valueOf(shareDateBean.getData().getTitle());
                        setText = Tools.delHTMLTag(String.valueOf(shareDateBean.getData().getNote()));
                        setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                        setUrl = String.valueOf(shareDateBean.getData().getUrl());
                        // The popup is anchored at the bottom centre of the article_details_main
                        // view, which the layout is expected to contain. The share fields are
                        // filled only after the popup is shown.
                        popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The "topicId" label marks the payload as a topic share; the
                        // getShareParams case below passes an empty label instead.
                        popupWindowShare.setShare("topicId", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                        popupWindowShare.setessenceIdorTopicId(titleId);
                    }
                }
                break;
            case "getShareParams":
                try {
                    shareDateBean = gson.fromJson(result, ShareDateBean.class);
                    if (shareDateBean != null) {
                        if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(11))) {
                            popupWindowShare.dismiss();
                            DialogUtils.showDialogToLogin(this);
                        } else if (String.valueOf(shareDateBean.getExtension()).equals(String.valueOf(1))) {
                            setTitle = String.valueOf(shareDateBean.getData().getTitle());
                            setText = Tools.delHTMLTag(String.valueOf(shareDateBean.getData().getNote()));
                            setVideoImage = String.valueOf(shareDateBean.getData().getVideoImage());
                            setImageUrl = String.valueOf(shareDateBean.getData().getPicture());
                            setUrl = String.valueOf(shareDateBean.getData().getUrl());
                            popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            popupWindowShare.setessenceIdorTopicId(titleId);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    private void adUpdate(String titleId) {
        // params is shared with onClick and the other request, so it is cleared first to keep
        // their keys out of this post.
        params.clear();
        params.put("id", titleId);
        // The reply comes back through loadNetResult under the tag adUpdateViews.
        requestNetPost("http://app.service.example/common/ad/updateViews.do", params, "adUpdateViews", false, false);
    }

    private void bannerUpdateViews(String titleId) {
        params.clear();
        params.put("id", titleId);
        // Same pattern as adUpdate, but it posts to the banner counter and uses the tag
        // bannerUpdateViews.
        requestNetPost("http://app.service.example/common/banner/updateViews.do", params, "bannerUpdateViews", false, false);
    }

    @Override
    public void initView() {
        popupWindowShare = new PopupWindowShare(this);
        webView = (X5WebView) findViewById(R.id.webview);
        // go is already bound here, because init binds the views first.
        go.setImageResource(R.mipmap.btn_share_normal);
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings mWebSettings = webView.getSettings(); //取得Webview设置
        mWebSettings.setJavaScriptEnabled(true); //是否启用js
        mWebSettings.setDomStorageEnabled(true);    //DOM  Storage
        mWebSettings.setAllowFileAccess(true);    //设置启用或禁止文件访问
        mWebSettings.setAllowContentAccess(true);    //启用或禁止WebView访问内容URL
        // Sets the window pixel format to translucent before the page is loaded.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //页面缩放至适应屏幕宽度
        mWebSettings.setLoadWithOverviewMode(true);
        //支持viewport
        mWebSettings.setUseWideViewPort(true);
        //不显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //不显示垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web addresses stay in this view, because returning false lets it load them
                // itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle it
                try {
                    // Any other scheme, such as tel: or mailto:, is passed to the system as a view
                    // intent; if no app can open it, the exception is ignored.
                    Intent clickUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(clickUrl);
                } catch (Exception e) {
                    //无法打开该链接时忽略
                }
                // Returning true stops the web view from trying to load the non-web address
                // itself.
                return true;
            }
        });
        // Only http and https addresses are loaded; the text "null" from a missing extra parses
        // without a scheme, so it is skipped.
        if (isWebUrl(linkUrl)) {
            webView.loadUrl(linkUrl);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers callbacks that arrive after the views have been unbound.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    // The bar is shown while loading and hidden once progress reaches 100.
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {

            }

            // Page script can call this method through the object registered as AndroidJsBridge. A
            // non-empty message is shown as a short toast before the screen closes.
            @JavascriptInterface
            public void GoBack(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeText(WebviewLayout.this, msg, Toast.LENGTH_SHORT);
                }
                WebviewLayout.this.finish();
            }

        }, "AndroidJsBridge");
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * This client loads every requested URL in the same view and reports it as handled. initData
     * installs an anonymous client instead.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // The screen is closed after the base class has handled the back action.
        finish();
    }

    public void onClick() {
        // Both values come from onResume. If either is empty, any open popup is dismissed and a
        // login dialog is shown instead of sharing.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            // Banner and ad codes send the same four fields to different endpoints, and the reply
            // is routed to the getShareParams case.
            if (code.equals("1") || code.equals("2")) {
                params.clear();
                params.put("id", userId);
                params.put("token", token);
                params.put("titleId", titleId);
                params.put("showType", showType);
                requestNetPost("https://app.service.example/wapstage/banner/getShareParams.do", params, "getShareParams", false, false);

            } else if (code.equals("1_1") || code.equals("1_2")) {
                params.clear();
                params.put("id", userId);
                params.put("token", token);
                params.put("titleId", titleId);
                params.put("showType", showType);
                requestNetPost("https://app.service.example/wapstage/ad/getShareParams.do", params, "getShareParams", false, false);
            } else if (code.equals("5")) {
                params.clear();
                // This article request sends only the article id as "id" and no user credentials,
                // although a login is still required to reach this branch.
                params.put("id", titleId);
                requestNetPost("http://app.service.example/wap/common/discover/article/share.do?", params, "getShareParams", false, false);
            } else if (code.equals("scanner")) {
                params.clear();
                params.put("userId", userId);
                params.put("token", token);
                params.put("topicId", titleId);
                // The reply is routed to the clickParktTopic case, which labels the share with
                // "topicId".
                requestNetPost("https://topic.service.example/wap/push/topic/clickParktTopic.do", params, "clickParktTopic", false, false);
            } else if (code.equals("ks")) {
                // This exam entry needs no request: fixed share text, image and link go straight
                // to the popup.
                setTitle = "上岗考试成绩查询";
                setText = "孤独症康复教育上岗培训考试合格证考试成绩查询入口,分享给考过的老师查一查";
                setVideoImage = "";
                setImageUrl = "http://vbimage.media.example:8888/file/community/image/1510134256044-16546.png";
                setUrl = "http://app.service.example/wap/common/exam/toQueryScore.do";
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                // Codes without a branch here, such as the level pages, do nothing when tapped.
                popupWindowShare.setessenceIdorTopicId(titleId);
            }
        } else {
            popupWindowShare.dismiss();
            DialogUtils.showDialogToLogin(this);
        }
    }
}
