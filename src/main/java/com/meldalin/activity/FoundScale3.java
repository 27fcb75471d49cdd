/*
 * Shows a scale's introduction from a local HTML asset and offers sharing and a start button. init
 * reads id and token, initView binds the views and registers with EventBus, and initData sets up
 * the WebView and requests the scale's share details. loadNetResult copies those details into the
 * share popup. The start button appears once the page has loaded and opens FoundScale33, and a
 * FirstEvent with message scaleStart3 posts a share record.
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

import butterknife.Bind;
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

/**
 * 量表
 */
public class FoundScale3 extends BaseActivity {
    private String id = null;
    private String token = null;
    @Bind(R.id.go)
    ImageView go;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.start_testing)
    TextView startTesting;
    private PopupWindowShare popupWindowShare;

    /**
     * id and token default to an empty string when SPUtils has none, and every request this screen
     * makes uses them.
     */
    @Override
    public void init() {
        super.init();
        id = ((String) SPUtils.get(getApplicationContext(), "id", ""));
        token = ((String) SPUtils.get(getApplicationContext(), "token", ""));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_3;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "量表详情");
        go.setImageResource(R.mipmap.btn_share_normal);
        popupWindowShare = new PopupWindowShare(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled for the page, and LOAD_NO_CACHE makes it load from its source each
        // time instead of the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setHorizontalScrollBarEnabled(false);//水平滚动条
        mWebView.setVerticalScrollBarEnabled(false);//垂直滚动条
        mWebView.setScrollContainer(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        String path = "file:///android_asset/chat.html";
        mWebView.loadUrl(path);
        // Progress runs from 0 to 100, and only at 100 does the start button become visible, so
        // testing can begin only after the page has loaded.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    startTesting.setVisibility(View.VISIBLE);
                }
            }

        });
        // params is shared with other requests, so it is cleared before the detail request's id,
        // token and type chat are added.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("type", "chat");
        requestNetPost("http://api.scaleapp.example/wapstage/discover/scale/share/detail.do", params, "detailScale", false, false);
    }

    /**
     * Reacts only to the message scaleStart3, the same tag the share click gives the popup, by
     * posting a share record for this user. A null or different message is ignored.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg != null && msg.equals("scaleStart3")) {
            params.clear();
            params.put("id", id);
            params.put("token", token);
            requestNetPost("http://api.scaleapp.example/wapstage/user/grew/scale/share.do", params, "shareScaleBrowse", false, false);
        }
    }

    /**
     * Share content filled from the detailScale reply and passed to the popup.
     */
    private String setText;
    private String setUrl;
    private String setImageUrl;
    private String setVideoImage;
    private String setTitle;

    /**
     * For detailScale, extension 11 asks the user to log in. Extension 1 copies the title, note,
     * video image, picture and url into the popup, along with the item id. Other values and a null
     * parse result change nothing.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "detailScale":
                ShareCircleDateBean scaleBean = gson.fromJson(result, ShareCircleDateBean.class);
                if (scaleBean != null) {
                    if (String.valueOf(scaleBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(scaleBean.getExtension()).equals(String.valueOf(1))) {
                        setTitle = String.valueOf(scaleBean.getData().getTitle());
                        setText = String.valueOf(scaleBean.getData().getNote());
                        setVideoImage = String.valueOf(scaleBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(scaleBean.getData().getPicture());
                        setUrl = String.valueOf(scaleBean.getData().getUrl());
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                        popupWindowShare.setessenceIdorTopicId(scaleBean.getData().getId());
                    }
                }
                break;
        }
    }

    /**
     * The share icon shows the popup at the bottom centre of article_details_main and tags it
     * scaleStart3. The start button opens FoundScale33 with no extras.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                // 点击分享
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("scaleStart3");
                break;
            case R.id.start_testing:
                // 开始测试
                ActivityUtils.jumpToActivity(this, FoundScale33.class, null);
                break;
        }
    }

    /**
     * Unregisters from EventBus so share events stop arriving once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Toolbar back closes the screen at once, with no confirmation.
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
