/*
 * Shows a web page in an X5WebView below a toolbar, with both the title and the page taken from
 * the launching Intent's extras. With no extras, the title is empty and nothing is loaded. The web
 * view is destroyed together with the Activity.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.x5webview.X5WebView;

/**
 * 协议页：标题取 "title"，网页取 "linkUrl"（如用户协议、隐私协议的 assets 页面）
 */
public class Agreement extends BaseActivity {

    private Toolbar toolbar;
    private X5WebView webView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        webView = (X5WebView) findViewById(R.id.agreement_webview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // A missing "title" extra becomes "", so initToolBar never receives null from this line.
        String title = bundle == null ? "" : bundle.getString("title", "");
        initToolBar(toolbar, true, title);
        if (bundle != null && bundle.getString("linkUrl") != null) {
            webView.loadUrl(bundle.getString("linkUrl"));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the Activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
