/*
 * Shows a web form page inside an X5 web view and lets that page control the screen through a
 * JavaScript bridge. init builds the page address from a user id read from shared preferences.
 * initView configures the web view and then loads that address, so it relies on init having
 * already set htmlUrl. A chrome client drives the progress bar and lifts the image block once
 * loading begins. The bridge object "a" lets the page close the activity or hide and show the back
 * image, and onResume shows that image again.
 */
package com.meldalin.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class EnterInfoActivity extends BaseActivity {


    Toolbar toolBar;
    ProgressBar pbProgressbar;
    X5WebView enterContext;
    ImageView back;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_enter_info;
    }

    private String hxUserId;
    private String htmlUrl;
    @Override
    public void init() {
        super.init();
        // Falls back to the given default when no "hxuserid" entry is stored; the id is appended
        // to the query without encoding.
        hxUserId = (String) SPUtils.get(this, "hxuserid", "");
        htmlUrl = "http://app.care-portal.example/wap/common/discover/org/toAdd.do?publisherId=" + hxUserId + "&addType=2";
    }

    @Override
    public void initView() {
        // Must run before initToolBar and the web view setup, because toolBar and enterContext
        // stay null until they are bound.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "入驻申请表");
        // 设置属性
        WebSettings webSetting = enterContext.getSettings();
        //启用 JavaScript
        webSetting.setJavaScriptEnabled(true);
        //自适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        //设置渲染优先级为高
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //把图片加载放在最后来加载渲染
        webSetting.setBlockNetworkImage(true);
        //使用默认缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSetting.setDatabaseEnabled(true);
        // The database and the application cache share one directory under the app's internal
        // files folder.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSetting.setDatabasePath(cacheDirPath);
        webSetting.setAppCachePath(cacheDirPath);

        //开启 Application Caches
        webSetting.setAppCacheEnabled(true);
        enterContext.setHorizontalScrollBarEnabled(false);//水平不显示
        enterContext.setVerticalScrollBarEnabled(false); //垂直不显示

        IX5WebViewExtension x5WebViewExtension = enterContext.getX5WebViewExtension();
        // The X5 extension can be null, so scrollbar fading is only switched off when it is
        // present.
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        enterContext.loadUrl(htmlUrl);
        enterContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载进度进行监听
                if (pbProgressbar != null) {
                    // newProgress runs from 0 to 100; at 40 the bar shows 40 and stays visible,
                    // and only at exactly 100 is it set to GONE.
                    pbProgressbar.setProgress(newProgress);
                    //当加载到100%之后,隐藏掉进度条
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    // Runs on every progress callback rather than only at 100, so images blocked
                    // during setup begin loading as soon as progress is first reported.
                    enterContext.getSettings().setBlockNetworkImage(false);
                }
            }

        });
        // Page scripts reach this object under the name "a", and only methods marked
        // @JavascriptInterface are callable. Those calls arrive off the UI thread, so view changes
        // are posted to the back view.
        enterContext.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void showHtml(int a) {
                // The argument is ignored; any call closes this screen.
                finish();

            }
            //在界面线程上隐藏返回按钮
            @JavascriptInterface
            public void showMap(boolean b) {
                back.post(new Runnable() {
                    @Override
                    public void run() {
                        back.setVisibility(View.GONE);
                    }
                });
            }
            //在界面线程上重新显示返回按钮
            @JavascriptInterface
            public void closeMap(boolean b) {
                // The extra thread only posts to the back view, so the visible result matches
                // showMap's direct post, but reversed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        back.post(new Runnable() {
                            @Override
                            public void run() {
                                back.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }).start();
            }
            }, "a");

        }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Closes the screen after the base class has handled the toolbar back action.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window rather than resizing it, so the focused form field stays
        // visible; STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Undoes any earlier showMap call that hid the back image whenever the screen returns to
        // the foreground.
        back.setVisibility(View.VISIBLE);
    }
}
