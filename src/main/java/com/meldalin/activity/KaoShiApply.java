/*
 * Shows the exam sign-up web page in an X5 web view and adds native controls around it. init reads
 * the stored token and id, and initView relies on them to build the page address or to close the
 * screen when the id is empty. initView also installs a chrome client that drives the progress bar
 * and routes the page's file requests to a system image picker. The picker's answer returns
 * through onActivityResult, which passes the chosen Uri to whichever callback is pending and
 * clears it. The share icon opens a share popup, and back navigation walks the web history before
 * closing.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 上岗培训考试报名
 */
public class KaoShiApply extends BaseActivity {
    Toolbar toolBar;
    ImageView go;
    TextView title;
    ProgressBar pbProgressbar;
    /**
     * Filled in init with the stored token and user id; an empty value counts as logged out here
     * and in the share click handler.
     */
    public String token;
    public String id;
    private PopupWindowShare popupWindowShare;
    WebView webView;
    private String setVideoImage;
    private String setImageUrl;
    /**
     * uploadFile holds the single-Uri callback from the openFileChooser forms, and uploadFiles
     * holds the array callback from onShowFileChooser. Each is cleared after it gets a value, so
     * the page is answered once per request.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Fixed title and text handed to the share popup together with the image fields and setUrl.
     */
    private String setTitle = "孤独症康复教育上岗培训合格证考试考点报名";
    private String setText = "您的好友，邀请您一起参加上岗培训考试！";
    private String setTitleId;
    private String setUrl;
    private int goindex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_kaoshiapply;
    }

    @Override
    public void init() {
        // SPUtils.get is given "" as the default, so with nothing stored, String.valueOf yields an
        // empty string.
        token = String.valueOf(SPUtils.get(this, "token", ""));
        id = String.valueOf(SPUtils.get(this, "id", ""));
    }

    @Override
    public void initView() {
        // Binding must come before the lines below because toolBar, go and pbProgressbar are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "关闭");
        go.setImageResource(R.mipmap.btn_share_normal);
        popupWindowShare = new PopupWindowShare(this);
        // The web view is not one of the bound fields, so it is looked up by hand here.
        webView = (WebView) findViewById(R.id.mApplyWebview);
        webView.setHorizontalScrollBarEnabled(false);//滚动条都不显示
        webView.setVerticalScrollBarEnabled(false); //滚动条都不显示
        // The X5 extension may be null, and it is only used after that check.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (null != ix5) { // 这块地方是去掉右边的滚动条
        ix5.setScrollBarFadingEnabled(false);
        }
        webView.requestFocusFromTouch();
        webView.setVerticalScrollBarEnabled(false);
        // With no stored id the screen finishes and shows a login-expired toast, and the page is
        // never loaded.
        if (TextUtils.isEmpty(id)) {
            finish();
            ToastUtils2.makeText(this, "登录已失效", Toast.LENGTH_SHORT);
        } else {
            // The page address carries the converted id and the raw token as query parameters.
            webView.loadUrl("https://app.demo-site.example/wap/common/exam/list.do?id=" + Tools.getEasemobUsername(id) + "&token=" + token);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Checked for null because unbind clears the field while page callbacks may still
                // arrive. For example, progress 40 shows the bar at 40, and progress 100 hides it.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }


            // This and the other two openFileChooser forms all store the single-Uri callback in
            // uploadFile and open the same picker, so only the latest request is kept.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

        });
        // Exposed to page script under the name "a". A call to GoToYKT opens IngClass and ignores
        // its data argument.
        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @JavascriptInterface
            public void GoToYKT(final String data) {
                ActivityUtils.jumpToActivity(KaoShiApply.this, IngClass.class, null);
            }

            @Override
            public void onJsFunctionCalled(String tag) {

            }

        }, "a");
    }

    private void openFileChooseProcess() {
        // The chooser is limited to openable image content, and request code 0 is what
        // onActivityResult matches on.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    private final static int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * A successful pick under request code 0 goes to every pending callback. The single-Uri
     * callback gets the Uri itself, and the array callback gets a one-element array.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // Returns early when no callback is waiting, for example after both were already
            // answered.
            if (requestCode == 0) {
                if (null == uploadFile && null == uploadFiles)
                    return;
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel both pending callbacks receive null, which tells the web view that nothing
            // was picked, and they are cleared so a later request can set them again.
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
        // Sharing needs both id and token. The popup is shown at the bottom of the root view, and
        // then it receives the share content and the topic id.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
                    setUrl = "http://app.demo-site.example/wap/common/exam/toShare.do";
                    popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                    popupWindowShare.setessenceIdorTopicId(setTitleId);
                } else {
                    DialogUtils.showDialogToLogin(KaoShiApply.this);
                }
            }
        });
        // Tapping the title closes the screen without walking the web history.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // The toolbar back button steps back through web history while there is any and closes the
        // activity only when none remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and view unbinding comes last.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The back key is consumed only while the web view can go back. Otherwise the default handling
     * runs, which closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
