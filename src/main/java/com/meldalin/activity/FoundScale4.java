/*
 * Shows a scale's introduction page and leads on to the test. initData loads a bundled HTML page
 * into a WebView and shows the start button once the page reports full progress. It also requests
 * the scale's share details, which fill a share popup when the server answers with code 1. The
 * share icon opens that popup and sets "scaleStart4" on it. An EventBus event with that same
 * message makes the screen post a share record. The start button opens FoundScale44.
 */
package com.meldalin.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class FoundScale4 extends BaseActivity {


    @Bind(R.id.go)
    ImageView go;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.start_testing)
    TextView startTesting;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_4;
    }

    @Override
    public void initListener() {

    }

    private PopupWindowShare popupWindowShare;
    private String setTitle, setText, setImageUrl, setUrl, setVideoImage;


    @Override
    public void init() {
        super.init();
        // The id and token are read once here, with an empty default, and are not refreshed later.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "量表详情");
        go.setImageResource(R.mipmap.btn_share_normal);
        popupWindowShare = new PopupWindowShare(this);

    }


    private String id = null;
    private String token = null;

    @Override
    public void initData(Bundle bundle) {
        //设置 WebView
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);//设置WebView不显示缩放按钮
        mWebView.setHorizontalScrollBarEnabled(false);//禁用横向滚动条
        mWebView.setVerticalScrollBarEnabled(false);//禁用纵向滚动条
        mWebView.setScrollContainer(false);//禁用滚动条
        // Caching is turned off, so the asset page is loaded fresh each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开始加载本地html文件
        mWebView.loadUrl("file:///android_asset/mas.html");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // onProgressChanged can report 100 more than once; setting the button visible
                // again has no further effect.
                if (newProgress == 100) {
                    startTesting.setVisibility(View.VISIBLE);
                }
            }
        });

        // params is shared between requests, so it is cleared before this request's keys and the
        // "mas" type are added.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("type", "mas");
        // The "detailScale" tag selects the matching case in loadNetResult.
        requestNetPost("http://app.scalehub.example/wapstage/discover/scale/share/detail.do", params, "detailScale", false, false);

    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg != null) {
            // Only this exact message triggers the share request, which sends just the id and
            // token with no type.
            if (msg.equals("scaleStart4")) {
                params.clear();
                params.put("id", id);
                params.put("token", token);
                requestNetPost("http://app.scalehub.example/wapstage/user/grew/scale/share.do", params, "shareScaleBrowse", false, false);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "detailScale"://加载量表详情

                // Gson returns null for an empty body, and the null check covers that case.
                ShareCircleDateBean shareCircleDateBean = gson.fromJson(result, ShareCircleDateBean.class);
                if (shareCircleDateBean != null) {
                    // Code 11 shows the login dialog and code 1 fills the share data. Any other
                    // code leaves the popup without share details.
                    if (String.valueOf(shareCircleDateBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScale4.this);
                    } else if (String.valueOf(shareCircleDateBean.getExtension()).equals(String.valueOf(1))) {
                        // String.valueOf turns a missing field into the text "null", and that text
                        // is what the popup receives.
                        setTitle =String.valueOf(shareCircleDateBean.getData().getTitle());
                        setText = String.valueOf(shareCircleDateBean.getData().getNote());
                        setVideoImage =String.valueOf(shareCircleDateBean.getData().getVideoImage());
                        setImageUrl =String.valueOf(shareCircleDateBean.getData().getPicture());
                        setUrl =String.valueOf(shareCircleDateBean.getData().getUrl());
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                        popupWindowShare.setessenceIdorTopicId(shareCircleDateBean.getData().getId());

                    }
                }
                break;
        }
    }

    @SuppressLint({"NonConstantResourceId", "NonConstantResourceId"})
    @OnClick({R.id.go, R.id.start_testing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go:
                // The popup is shown at the bottom centre of the article_details_main view. It is
                // then set to "scaleStart4", the same message that onEventMainThread listens for.
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("scaleStart4");
                break;
            case R.id.start_testing:
                // No extras are passed; the test screen starts with an empty bundle.
                ActivityUtils.jumpToActivity(FoundScale4.this, FoundScale44.class, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Back closes this screen directly, without a confirmation dialog.
        finish();
    }
}
