/*
 * Displays a bundled HTML page with a share icon and a start button. initData configures the web
 * view and loads the local page, revealing the start button once progress reaches 100. It also
 * posts id, token and type "abc" for share details, which loadNetResult copies into the
 * PopupWindowShare. Tapping the share icon shows that popup with the marker "scaleStart1". An
 * EventBus message equal to that marker triggers a post of id and token to the scale share
 * endpoint, and the start button opens FoundScale11.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.ShareCircleDateBean;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

public class FoundScale1 extends BaseActivity {

    ImageView go;
    Toolbar toolBar;
    WebView mWebView;
    TextView startTesting;
    /**
     * Start as null; init fills them from shared preferences with "" as the default. initData puts
     * them into params, so init must run before it.
     */
    private String id = null;
    private String token = null;

    /**
     * The share fields are set only when the detail reply has extension 1; until then they stay
     * null.
     */
    private String setImageUrl;
    private String setVideoImage;
    private PopupWindowShare popupWindowShare;
    private String setTitle;
    private String setText;
    private String setUrl;

    @Override
    public void initData(Bundle savedInstanceState) {
        // mWebView must already be bound by initView, or this first call throws.
        mWebView.getSettings().setJavaScriptEnabled(true);

        //设置加载进来的页面自适应手机屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //不显示缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);
        //去滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollContainer(false);
        // 不使用缓存:
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl("file:///android_asset/abc.html");

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the exact value 100 reveals the button, and nothing hides it again
                // afterwards.
                if (newProgress == 100) {
                    startTesting.setVisibility(View.VISIBLE);// 网页加载完成
                }
            }
        });

        // params is shared, so clearing it first keeps earlier keys out; the "detailScale" tag
        // routes the reply in loadNetResult.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("type", "abc");
        requestNetPost("http://app.example/wapstage/discover/scale/share/detail.do", params, "detailScale", false, false);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        // Runs on the main thread and ignores null messages and any message other than
        // "scaleStart1".
        if (msg != null) {
            if (msg.equals("scaleStart1")) {
                params.clear();
                params.put("id", id);
                params.put("token", token);
                // The "shareScaleBrowse" reply has no case in loadNetResult, so only the base
                // class handles it.
                requestNetPost("http://app.example/wapstage/user/grew/scale/share.do", params, "shareScaleBrowse", false, false);
            }
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        switch (tag) {
            case "detailScale":
                ShareCircleDateBean shareCircleDateBean = gson.fromJson(result,
                        ShareCircleDateBean.class);
                // Gson yields null for empty input, which skips everything. Extension 11 shows the
                // login dialog, 1 fills the share fields, and other values leave them unchanged.
                if (shareCircleDateBean != null) {
                    if (String.valueOf(shareCircleDateBean.getExtension()).
                            equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScale1.this);
                    } else if (String.valueOf(shareCircleDateBean.getExtension()).
                            equals(String.valueOf(1))) {
                        // String.valueOf turns a null field into the text "null", so the popup
                        // receives that text rather than a null.
                        setTitle = String.valueOf(shareCircleDateBean.getData().getTitle());
                        setText = String.valueOf(shareCircleDateBean.getData().getNote());
                        setVideoImage = String.valueOf(shareCircleDateBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(shareCircleDateBean.getData().getPicture());
                        setUrl = String.valueOf(shareCircleDateBean.getData().getUrl());
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl,
                                setVideoImage, setUrl);
                        popupWindowShare.setessenceIdorTopicId(shareCircleDateBean.getData().getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_1;
    }

    @Override
    public void init() {
        super.init();
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "\u91cf\u8868\u8be6\u60c5");
        go.setImageResource(R.mipmap.btn_share_normal);
        popupWindowShare = new PopupWindowShare(this);
    }

    @Override
    public void initListener() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go:
                // The popup anchors at the bottom centre of the view with id article_details_main,
                // and gets the same marker that onEventMainThread listens for.
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("scaleStart1");
                break;
            case R.id.start_testing:
                ActivityUtils.jumpToActivity(FoundScale1.this, FoundScale11.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in initView, so events stop reaching this
        // instance after it closes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
