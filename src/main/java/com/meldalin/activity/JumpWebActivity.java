/*
 * Shows a web page from the linkurl extra in an X5WebView, with a toolbar, progress bar and share
 * icon. initData configures the page settings, installs the URL filter and the progress handler,
 * then loads the link. The share icon opens a share popup for that same link. Back from the
 * toolbar or the hardware key steps back through page history and finishes the activity only when
 * no history is left.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class JumpWebActivity extends BaseActivity {
    ImageView back;
    TextView title;
    ImageView go;
    Toolbar toolBar;
    ProgressBar pbProgressbar;
    X5WebView webview;
    /**
     * Read once in initData and reused as the share target. It stays the first page's address even
     * after in-page navigation.
     */
    private String linkurl;
    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "");
        // Switches the right toolbar icon to the share image. Its click is set in initListener.
        go.setImageResource(R.mipmap.btn_share_normal);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jump_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // getExtras() must not be null, so the activity has to be started with a linkurl extra.
        linkurl = getIntent().getExtras().getString("linkurl");

        WebSettings webSettings = webview.getSettings();
        // Wide viewport together with overview mode fits wide pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // The client is set before loadUrl, so redirects of the first page already pass through
        // the pay-link check.
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(linkurl);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    // The bar hides at exactly 100 and shows for any lower value, so it reappears
                    // when another page starts loading.
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

        });


    }

    @Override
    public void initListener() {
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowShare share = new PopupWindowShare(JumpWebActivity.this);
                share.setShare("","VB-MAPP软件评估师","点击进行查询","http://img3.media.example/file/community/image/1536920869233-14170.png","",linkurl);
                // The popup is anchored at the bottom center of the view with id ll.
                share.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM|Gravity.CENTER,0,0);
            }
        });
    }

    // Hands WeChat pay links over to the system instead of loading them in the page
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    @Override
    public void onToolBarBack() {
        // After super runs, the page history decides: goBack while there is history, otherwise
        // finish.
        super.onToolBarBack();
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the hardware back key the same history-then-finish behaviour as the toolbar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
        return false;
    }
}
