/*
 * A WebView from the X5 SDK that installs its own WebViewClient and turns JavaScript on in the
 * constructor, so every instance starts with these settings.
 */
package com.meldalin.x5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5内核的WebView：默认开启JavaScript，链接在本WebView中打开
 * 页面可再用setWebViewClient / getSettings覆盖这些默认值
 */
public class X5WebView extends WebView {

    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link, whatever its URL, is loaded into this same view; returning true tells
            // the SDK the load was already handled.
            view.loadUrl(url);
            return true;
        }
    };

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Applied in the only constructor, the one with an AttributeSet that layout inflation
        // uses. Callers can still replace the client afterwards.
        this.setWebViewClient(client);
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
    }
}
