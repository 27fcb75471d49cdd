/*
 * Shows a web page whose address is passed in the launching intent under "url". initView binds the
 * views and sets up the toolbar. initData then configures scroll bars, loads the page and attaches
 * a progress callback. The callback fills the progress bar and hides it once loading reaches 100.
 * The toolbar's back action closes the screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class YouzanWebActivity extends BaseActivity {
    ImageView go;
    Toolbar toolBar;
    ProgressBar pbProgressbar;
    X5WebView mApplyWebview;
    private String url;
    private String token;
    private String id;

    @Override
    public void initView() {
        //绑定view
        ButterKnife.bind(this);
        // 设置toolbar
        initToolBar(toolBar, true, "关闭");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取要打开的url
        if (getIntent().getExtras().getString("url") != null) {
            // The address is read from the extras bundle, which is expected to be present. When
            // "url" is missing, url stays null and that is what loadUrl receives.
            url = getIntent().getExtras().getString("url");
        }
        // String.valueOf turns the stored values into strings. An unset key gives "".
        token = String.valueOf(SPUtils.get(this, "token", ""));
        id = String.valueOf(SPUtils.get(this, "id", ""));
        mApplyWebview.setHorizontalScrollBarEnabled(false);//水平不显示小横条
        mApplyWebview.setVerticalScrollBarEnabled(false); //垂直不显示小横条
        // The extension object is checked for null before use, so the scroll-bar fading call runs
        // only when it is available.
        IX5WebViewExtension ix5 = mApplyWebview.getX5WebViewExtension();
        if (null != ix5) {
            ix5.setScrollBarFadingEnabled(false);
        }
        mApplyWebview.requestFocusFromTouch();
        mApplyWebview.setVerticalScrollBarEnabled(false);
        mApplyWebview.loadUrl(url);
        mApplyWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check lets progress callbacks arriving after the views are unbound do
                // nothing.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    // At 100 the bar is hidden, and at any lower value it is shown again. For
                    // example, 40 shows it and 100 hides it.
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_youzan_web;
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }


}
