/*
 * Shows the on-duty training application page in a web view, passing the stored ingClassId as the
 * userId query parameter, and supports image upload, preview and download for that page. When the
 * page asks for a file, the WebChromeClient callbacks store the pending callback in uploadFile
 * (single Uri) or uploadFiles (Uri array) and open a system image picker. onActivityResult then
 * hands the picked Uri, or null on cancel, to whichever callback is pending and clears it. Page
 * scripts can also open ViewPagerActivity with a list of image URLs or start a download through
 * ImgDownloads. Back navigation follows web history, and the view is destroyed with the activity.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ImgDownloads;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 上岗证学习详情
 */
public class IngClassStudyDetails extends BaseActivity {

    private Toolbar toolBar;
    private WebView webView;


    /**
     * Pending single-file callback from the openFileChooser variants; it is non-null only between
     * opening the picker and receiving its result.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-file callback from onShowFileChooser; it follows the same lifetime rule as
     * uploadFile.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private String ingClassId;

    @Override
    public void init() {
        super.init();
        ingClassId = (String) SPUtils.get(this, "ingClassId", "");
        Bundle extras = getIntent().getExtras();
    }

    @Override
    public int getLayoutResId() {
        // Reuses the knowledge-details layout, which supplies the toolBar and forum_context views
        // looked up below.
        return R.layout.activity_ingclass_know_details;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "上岗培训课申请", "");

        webView = ((WebView) findViewById(R.id.forum_context));
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示

        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false); // 滚动条不渐隐
        }

        // Gives the web view focus as if it had been touched, so form fields on the page can take
        // key input.
        webView.requestFocusFromTouch();
        webView.setVerticalScrollBarEnabled(false);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Read into a local that shadows the field. An empty value still loads the page, with an
        // empty userId.
        String ingClassId = (String) SPUtils.get(this, "ingClassId", "");
        webView.loadUrl("http://www.training-site.example/app/train/course/mountGuardInfo.do?userId="+ ingClassId);
        webView.setWebChromeClient(new WebChromeClient() {
            // The three openFileChooser overloads cover the different callback signatures a web
            // view engine may call. Each one keeps the single-Uri callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.i("test", "openFileChooser 2");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the engine the app will deliver the result through
                // filePathCallback, which onActivityResult does later.
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }
        });

        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {
            }

            @JavascriptInterface
            public void imgSrc(String aVideoId) {
                Bundle bundle = new Bundle();
                // Parses an array-like string by hand. ["a.jpg","b.jpg"] splits on commas into
                // ["a.jpg" and "b.jpg"]; stripping quotes and brackets then gives a.jpg and b.jpg.
                List<String> split = Arrays.asList(aVideoId.split(","));
                ArrayList<String> imgUrls = new ArrayList<String>();
                for (int i = 0; i < split.size(); i++) {
                    String s = split.get(i).replace("\"", "").replace("[", "").replace("]", "");
                    imgUrls.add(s);
                }
                bundle.putStringArrayList("imageList", imgUrls);
                // The preview always opens at the first image.
                bundle.putInt("position", 0);
                ActivityUtils.jumpToActivity(IngClassStudyDetails.this, ViewPagerActivity.class, bundle);
            }

            @JavascriptInterface
            public void downloadImg(String aVideoId) {
                // Passes the string from the page to ImgDownloads together with the activity
                // context.
                ImgDownloads.donwloadImg(mContext, aVideoId);
            }

        }, "a");
    }


    private void openFileChooseProcess() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for openable image content. Request code
        // 0 is the code onActivityResult matches.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        IngClassStudyDetails.this.startActivityForResult(
                Intent.createChooser(i, "test"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each pending callback gets one value and is then nulled, so a later picker result cannot
        // reach a stale callback. Result codes other than OK and CANCELED leave both callbacks as
        // they are.
        if (RESULT_OK == resultCode) {
            if (requestCode == 0) {
                if (null != uploadFile) {
                    // A null Intent yields a null Uri, which is passed on unchanged.
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    // The array callback always receives one element, even when that element is
                    // null.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (RESULT_CANCELED == resultCode) {
            // On cancel both callbacks receive null, so the page's pending file request completes
            // without a file.
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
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
        // Toolbar back steps through the page history first and closes the screen only when there
        // is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    //监听回退事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the web view has history; otherwise the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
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
        // Destroyed before super.onDestroy so the web view's resources go with the activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


}
