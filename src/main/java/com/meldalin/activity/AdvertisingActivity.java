/*
 * Shows a web page whose URL the caller passes under the "linkurl" extra. The page appears in an
 * X5WebView under a toolbar, with a progress bar above it. initData loads the URL and attaches a
 * progress handler. It then sets up the web view: JavaScript, DOM and database storage, and an app
 * cache in a "webcache" directory under the app's files directory.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class AdvertisingActivity extends BaseActivity {

    Toolbar toolBar;
    ProgressBar pbProgressbar;
    X5WebView trainingContext;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_advertising;

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar,true,"");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must start this screen with extras holding a "linkurl" string.
        Intent intent =getIntent();
        Bundle bundle=intent.getExtras();
        String str =bundle.getString("linkurl");
        trainingContext.loadUrl(str);
        trainingContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The progress bar is checked for null because the binder nulls it on unbind.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(i);
                    // At 100 the bar is hidden, and any lower value shows it again, so a later
                    // navigation inside the page brings the bar back.
                    if (i == 100) {
                        pbProgressbar.setVisibility(View.GONE);
                    } else {
                        pbProgressbar.setVisibility(View.VISIBLE);
                    }
                    // This lifts the image block set further down on every progress update, so
                    // text can lay out first and network images load once progress is reported.
                    trainingContext.getSettings().setBlockNetworkImage(false);
                }
            }


        });
        WebSettings webSettings = trainingContext.getSettings();
        //开启JavaScript支持  
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //加快HTML网页加载完成的速度
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 图片的阻塞问题
        webSettings.setBlockNetworkImage(true);

        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
       // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT);

        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // The same directory serves as both the database path and the app cache path.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        //设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        //设置  Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);

    }



    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
