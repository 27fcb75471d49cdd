/*
 * Shows a web questionnaire in an X5 WebView and loads it with the stored user id and token. When
 * the page asks for a file, the request goes to a system image picker, and the pick comes back to
 * the page through a stored callback. Share and close actions sit on the toolbar views. Back
 * presses step through the WebView history before closing. init must run before initView, because
 * initView reads id and token to decide whether to load the page at all.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class Questionnaire extends BaseActivity {
    Toolbar toolBar;
    private WebView mQuestionnaireWebview;
    public String token;
    public String id;
    /**
     * Callback from the single-Uri openFileChooser overloads. At most one is pending, and it is
     * nulled once answered.
     */
    private ValueCallback<Uri> uploadFile;
    ProgressBar pbProgressbar;
    TextView title;
    /**
     * Fixed share title, text and image, passed to the share popup when the share button is
     * tapped.
     */
    private String setTitle = "儿童能力调查表";
    private String setText = "到康苗进行评估之前，请家长先将“儿童能力调查表”的99道题填写完整。";
    private String setImageUrl = "http://app.carehub.example/f2e/app-h5/research/img/dc.jpg";
    private String setUrl;
    private String setVideoImage;
    private String linkUrl;
    private String showType;
    private String setTitleId;
    private String titleId;
    ImageView go;
    private PopupWindowShare popupWindowShare;
    private String code;
    /**
     * Callback from onShowFileChooser, which takes an array of Uris. It is kept apart from
     * uploadFile because the two expect different result types.
     */
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * 读取本地保存的登录信息
     */
    @Override
    public void init() {
        // Appending "" turns whatever SPUtils returns into a String. A missing key gives the ""
        // default, which initView treats as not logged in.
        token = SPUtils.get(this, "token", "") + "";
        id = SPUtils.get(this, "id", "") + "";
    }


    @Override
    public void initView() {
        // Must come before toolBar and go are used below; until then both are null.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "关闭");
        go.setImageResource(R.mipmap.btn_share_normal);
        popupWindowShare = new PopupWindowShare(this);
        // The WebView is looked up by hand rather than through the generated binder, so it is not
        // cleared by unbind.
        mQuestionnaireWebview = (WebView) findViewById(R.id.mQuestionnaireWebview);
        mQuestionnaireWebview.setHorizontalScrollBarEnabled(false);// 水平不显示
        mQuestionnaireWebview.setVerticalScrollBarEnabled(false); // 垂直不显示
        //使用X5内核滚动条不自动隐藏
        IX5WebViewExtension ix5 = mQuestionnaireWebview.getX5WebViewExtension();
        // The extension can be null, so the scroll-bar fading setting applies only when it is
        // present.
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        mQuestionnaireWebview.requestFocusFromTouch();
        mQuestionnaireWebview.setVerticalScrollBarEnabled(false);
        // Without an id the activity closes and shows a toast, and no page is loaded. Otherwise
        // the id is passed through Tools.getEasemobUsername and sent with the token in the query
        // string.
        if (TextUtils.isEmpty(id)) {
            finish();
            ToastUtils2.makeText(this, "登录已失效", Toast.LENGTH_SHORT);
        } else {
            String url = "https://app.carehub.example/wapstage/research/children/index.do?id=" + Tools.getEasemobUsername(id) + "&token=" + token;
            mQuestionnaireWebview.loadUrl(url);
        }
        mQuestionnaireWebview.setWebChromeClient(new WebChromeClient() {

            // Each openFileChooser overload only records its callback and opens the same picker;
            // the accept type and capture hints are ignored.
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = uploadMsg;
                openFileChooseProcess();

            }

            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
                Log.i("test", "openFileChooser 2");
                uploadFile = uploadMsg;
                openFileChooseProcess();

            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");

                uploadFile = uploadMsg;
                openFileChooseProcess();

            }

            // Returning true tells the web engine that the result will come through
            // filePathCallback, which onActivityResult answers later.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                Questionnaire.this.uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Keeps the bar visible while loading and hides it once progress reaches 100.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);

                }

            }

        });
    }

    /**
     * Asks for any openable image. Request code 0 is the one onActivityResult matches before
     * delivering to the callbacks.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);


        i.setType("image/*");

        startActivityForResult(Intent.createChooser(i, "test"), 0);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the pending single callback gets the picked Uri, and the array callback gets
        // it wrapped. For example, picking content Uri u delivers u and [u]. Intent data may be
        // null; then null is delivered.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

                    // Either callback is nulled after one delivery, so a later picker result never
                    // reaches a request the page has already closed.
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadFiles = null;
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, both pending callbacks receive null so the page's file input is released,
            // and both are cleared.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }

        }
    }

    @Override
    public void initListener() {
        // Tapping the title closes the activity.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs both id and token; otherwise a login dialog is shown.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(Questionnaire.this);
                } else {
                    setUrl = "http://app.carehub.example/wap/common/share/children/research/index.do";
                    // The popup is anchored at the bottom centre of article_details_main, and its
                    // content is filled right after it is shown.
                    popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Toolbar back goes to the previous web page while history exists and closes only from the
        // first page.
        if (mQuestionnaireWebview.canGoBack()) {
            mQuestionnaireWebview.goBack();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView has history. Otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mQuestionnaireWebview.canGoBack()) {
            if (mQuestionnaireWebview.canGoBack()) {
                mQuestionnaireWebview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. unbind then clears the bound view
        // fields.
        if (mQuestionnaireWebview != null) {
            mQuestionnaireWebview.destroy();
        }

        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
