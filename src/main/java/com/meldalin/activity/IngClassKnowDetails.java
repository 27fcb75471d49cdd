/*
 * Shows a course-information web page in an X5 web view and lets page scripts open the
 * course-details screen through a bridge object. initView sets up the view, loads the page and
 * registers the bridge. The page's history drives both the toolbar back button and the hardware
 * back key, and the view is destroyed with the activity. loadNetResult handles replies tagged
 * "GetVideoPlayAuth" and opens SkinActivity with the video id and play auth when the reply reports
 * success.
 */
package com.meldalin.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 知识讲堂详情
 */
public class IngClassKnowDetails extends BaseActivity {

    private Toolbar toolBar;
    private X5WebView forumContext;

    private String ingClassId;

    @Override
    public void init() {
        super.init();
        // Value stored under "ingClassId" in shared preferences, or an empty string if nothing was
        // stored.
        ingClassId = (String) SPUtils.get(this, "ingClassId", "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_know_details;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "课程详情", "");

        forumContext = ((X5WebView) findViewById(R.id.forum_context));
        forumContext.setHorizontalScrollBarEnabled(false);// 水平不显示
        forumContext.setVerticalScrollBarEnabled(false); // 垂直不显示

        // getX5WebViewExtension can return null, so scroll-bar fading is only configured when the
        // extension exists.
        IX5WebViewExtension ix5 = forumContext.getX5WebViewExtension();

        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false); // 滚动条不渐隐
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        forumContext.loadUrl("http://www.training-site.example/app/train/course/courseInfo.do" );
        forumContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });

        // Methods marked @JavascriptInterface on this object become callable from page scripts
        // under the name "a". onJsFunctionCalled is required by the interface and does nothing
        // here.
        forumContext.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {
            }

            @JavascriptInterface
            public void videoTypeFun(String aVideoId) {
                // Opens IngClassDetails with the fixed string extras isFreee "0", classId "23" and
                // tagMount "0".
                Bundle bundle = new Bundle();
                bundle.putString("isFreee", "0");
                bundle.putString("classId", "23");
                bundle.putString("tagMount", "0");
                ActivityUtils.jumpToActivity(IngClassKnowDetails.this, IngClassDetails.class, bundle);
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
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Dispatches on the request tag after the base class has seen the response; other tags are
        // ignored.
        switch (tag) {
            case "GetVideoPlayAuth":
                try {
                        GetVideoPlayAuth getVideoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                        // extension is compared as text, so the test works whether the field is
                        // numeric or a string. A value of 1 opens the player, 2 shows a failure
                        // toast, and anything else leaves the switch.
                        if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vid", String.valueOf(getVideoPlayAuth.getData().getVideoMeta().getVideoId()));
                            bundle.putString("authInfo", String.valueOf(getVideoPlayAuth.getData().getPlayAuth()));
                            ActivityUtils.jumpToActivity(this, SkinActivity.class, bundle);
                        } else if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                            ToastUtils2.makeText(this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                        } else
                            break;
                } catch (JsonSyntaxException e1) {
                    // Only malformed JSON is caught here; it is logged, and a toast shows the
                    // sysMessage string followed by the failure text.
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }


            // Also reached by fall-through from the case above, which then just breaks.
            default:
                break;
        }
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Toolbar back steps through the page history first and closes the screen only when there
        // is no history left.
        if (forumContext.canGoBack()) {
            forumContext.goBack();
        } else {
            finish();
        }
    }


    //监听回退事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the web view has history; otherwise the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && forumContext.canGoBack()) {
            if (forumContext.canGoBack()) {
                forumContext.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy so its engine resources go with the
        // activity. The null check covers an activity destroyed before initView ran.
        if (forumContext != null) {
            forumContext.destroy();
        }
        super.onDestroy();
    }


}
