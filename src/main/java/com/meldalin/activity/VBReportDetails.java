/*
 * Shows an assessment report in an X5 WebView. The page is loaded from the report URL with the
 * stored user id, the token and a date passed in the intent, and a loading dialog covers it until
 * progress reaches 100. The page can call back through a JavaScript object named "a" to close the
 * screen with RESULT_OK. Its file inputs are routed to a system image picker, whose result comes
 * back through onActivityResult into the pending WebView callback. A toolbar button opens a share
 * popup whose link is prepared in initData.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowShareForVB;
import com.meldalin.widget.CustomDialog;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 评估报告
 */
public class VBReportDetails extends BaseActivity implements View.OnClickListener{
    private WebView webView;
    private CustomDialog customDialog;
    private Toolbar toolBar;
    private ImageView go;
    private PopupWindowShareForVB popupWindowShare;
    private  String token;
    private  String userid;
    /**
     * Both values come from the launching intent's extras; when a key is missing, String.valueOf
     * turns the null into the text "null". name stays empty when there are no extras at all.
     */
    private  String date;
    private  String name="";

    @Override
    public void init() {
        super.init();
        // Id and token are read from shared preferences; together with date they build the report
        // URL in initView and the share link in initData.
        userid = (String) SPUtils.get(VBReportDetails.this, "id", "");
        token = (String) SPUtils.get(VBReportDetails.this, "token", "");
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            date=String.valueOf(bundle.get("date"));
            name=String.valueOf(bundle.get("ChildrenName"));
        }

    }



    @Override
    public void initView() {
        toolBar =  findViewById(R.id.toolBar);
        go =  findViewById(R.id.go);
        initToolBar(toolBar, true, name+"的评估报告");
        go.setOnClickListener(this);
        go.setImageResource(R.mipmap.btn_share_normal);
        // 挂载弹出选择框
        popupWindowShare = new PopupWindowShareForVB(this);

        //获取webview对象
        webView = findViewById(R.id.forum_context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //设置只执行不显示滚动条的策略
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();

        // The X5 extension object may be null, so the fade setting is applied only when it exists.
        if (ix5 !=null){
            ix5.setScrollBarFadingEnabled(false);
        }

        webView.requestFocusFromTouch();
        webView.setVerticalScrollBarEnabled(false);
        // 使用半透明像素格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // WebView加载web资源
        webView.loadUrl( Urls.presentationInfoPage+ "?userId="+userid+"&token="+token+"&date="+date );

        // 显示等待数据加载的效果
        showLoadingDialog();

        // 设置状态改变监听
        webView.setWebChromeClient( new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载进度完成，关闭加载的dialog
                if (newProgress == 100) {
                    // The dialog is created in showLoadingDialog; the null check keeps a progress
                    // callback from failing when no dialog exists yet.
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                }
            }

            // Each openFileChooser variant keeps the single-Uri callback and starts the same image
            // picker; the picked Uri is handed back in onActivityResult.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            // This path keeps the Uri-array callback; returning true tells the WebView the
            // callback will be answered later, from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

        });


        // Exposed to page JavaScript under the name "a"; the empty onJsFunctionCalled does
        // nothing.
        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {

            }

            // The @JavascriptInterface annotation makes this method callable from the page. It
            // ignores id, returns RESULT_OK to the caller and closes the screen.
            @JavascriptInterface
            public void openVideoListPage(String id) {
                setResult(RESULT_OK);
                finish();
            }

        }, "a");

    }

    private void showLoadingDialog() {
        View customview = LayoutInflater.from(this).inflate(R.layout.dialog_vb_end, null);
        ImageView ivLoading = customview.findViewById(R.id.iv_loading);
        TextView tvLoading = (TextView) customview.findViewById(R.id.tv_loading);

        tvLoading.setText("加载中...");

        ivLoading.setImageResource(R.drawable.animation_loading);
        // The cast holds only if animation_loading is a frame animation; start() runs its frames
        // while the dialog is showing.
        final AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
        drawable.start();
        // The iv_cancel view in the dialog layout lets the user dismiss it before loading
        // finishes; otherwise onProgressChanged dismisses it at 100.
        customDialog = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(customview)
                .widthpx(-1)
                .heightpx(-2)
                .style(R.style.AlertDialogStyle)
                .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                })
                .build();
        customDialog.show();
    }

    /**
     * Asks for any openable image through a chooser; request code 0 is the one onActivityResult
     * answers.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT); // 选择图片
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The shared link reuses the report URL with the user id and date but without the token,
        // and adds type=1.
        popupWindowShare.setShare("", name+"宝宝  评估报告", "VB-MAPP综合评估及改善计划", "" ,"",Urls.presentationInfoPage+ "?userId="+userid+"&date="+date +"&type="+1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_know_details2;
    }

    /**
     * Pending picker callbacks: the WebView sets one or the other, and each is cleared after it
     * receives a value, so it is answered only once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 0 is handled. The picked Uri goes to whichever callback is
            // pending, and the array form gets it wrapped in a one-element array. If data is null
            // the value is null, so the array form receives {null}.
            switch (requestCode) {
                case 0:
                    if (null != uploadFile) {
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (null != uploadFiles) {
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled pick answers any pending callback with null, so the page's request
            // completes. Results other than OK or cancelled leave the callbacks pending.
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
    public void onToolBarBack() {
        // Toolbar back reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when the WebView has history, and even then it closes the
        // screen with RESULT_CANCELED instead of going back a page. Otherwise the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, while the activity still exists.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
       // Only the share button is handled; the popup is shown at the bottom centre of the ll_main
       // view.
       switch (v.getId()){
           case R.id.go:
               // 打开分享
               popupWindowShare.showAtLocation((View) findViewById(R.id.ll_main),
                       Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
               break;
       }
    }
}
