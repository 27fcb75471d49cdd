/*
 * Shows a user-train information page in an X5 web view and lets the page trigger a refusal that
 * is posted to the server. init reads userTrainId from the intent extras and the stored id and
 * token to build the page URL. initView binds the views and registers the activity with
 * ActivityUtils. initData configures the web view, loads the URL and exposes a JavaScript bridge
 * named "a". When the page calls transmission, a dialog collects a reason, its confirm button
 * posts it, and loadNetResult handles the reply under the tag PostrefuseUser.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalInfoActivity extends BaseActivity {


    /**
     * These three are filled only when the intent carries extras; otherwise they stay null, as
     * does htmlUrl.
     */
    private String userTrainId;
    private String userId;
    private String token;
    Toolbar toolBar;
    X5WebView infoContext;
    private EditText et_cancelttext;
    private Button btn_cancel_canelcanel;
    private Button btn_cancel_rightright;
    private AlertDialog dialog;
    private TextView tv_tip;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_info;
    }

    String htmlUrl;

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userTrainId = bundle.getString("userTrainId");
            userId = (String) SPUtils.get(this, "id", "");
            token = (String) SPUtils.get(this, "token", "");
            // Example: with userId u1, token t and userTrainId 7, the URL is the POSTUserTrainInfo
            // base followed by ?userId=u1&token=t&userTrainId=7.
            htmlUrl = Urls.POSTUserTrainInfo + "?userId=" + userId + "&token="
                    + token + "&userTrainId=" + userTrainId;
        }
    }

    @Override
    public void initView() {
        // Binding has to come before initToolBar, which receives toolBar, because the field is
        // null until bind runs.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "个人信息");
        // Registers the activity with ActivityUtils, whose exitAll is called after a successful
        // refusal.
        ActivityUtils.add(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses infoContext, so it depends on the bind in initView having run, and on htmlUrl
        // having been set by init.
        WebSettings webSettings = infoContext.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        infoContext.setHorizontalScrollBarEnabled(false);
        infoContext.setVerticalScrollBarEnabled(false);
        IX5WebViewExtension X5WebViewExtension = infoContext.getX5WebViewExtension();
        if (X5WebViewExtension != null) {
            X5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        infoContext.loadUrl(htmlUrl);

        // The progress callback is empty, so load progress is not shown anywhere.
        infoContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Exposed to the page as "a"; the page calls transmission() to open the refusal dialog
        infoContext.addJavascriptInterface(new WebViewJavaScriptFunction() {
            // Bridge calls from JavaScript arrive off the UI thread, so the dialog is created and
            // shown through runOnUiThread.
            @JavascriptInterface
            public void transmission(final String showText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertdialog(showText);
                    }
                });
            }

            // The interface's required method does nothing here; only transmission does any work.
            @Override
            public void onJsFunctionCalled(String showText) {

            }
        }, "a");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Builds a new dialog on each call and overwrites the dialog and view fields, so the buttons
     * and loadNetResult act on the most recent dialog.
     */
    private void showAlertdialog(String showText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalInfoActivity.this);
        View view = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.alert_canceltraining, null, false);
        btn_cancel_canelcanel = (Button) view.findViewById(R.id.btn_cancel_canelcanel);
        btn_cancel_rightright = (Button) view.findViewById(R.id.btn_cancel_rightright);
        et_cancelttext = (EditText) view.findViewById(R.id.et_cancelttext);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        et_cancelttext.setHint("请填写拒绝理由");
        tv_tip.setVisibility(View.GONE);
        builder.setView(view);
        dialog = builder.create();
        btn_cancel_canelcanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_cancel_rightright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason is rejected with a toast and the dialog stays open; any
                // non-empty text, even spaces only, is sent.
                if (!et_cancelttext.getText().toString().equals("")) {
                    // params belongs to the base class, so clearing it drops fields left over from
                    // earlier requests before this request's four are added.
                    params.clear();
                    params.put("userId", userId);
                    params.put("token", token);
                    params.put("userTrainId", userTrainId);
                    params.put("refundReason", et_cancelttext.getText().toString());
                    // The tag PostrefuseUser routes the reply to the matching case in
                    // loadNetResult.
                    requestNetPost(Urls.PostrefuseUser, params, "PostrefuseUser", false, false);
                } else {
                    ToastUtil.show(PersonalInfoActivity.this, "拒绝理由不能为空");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Only the refusal tag is handled here; any other tag does nothing beyond the base class's
        // processing.
        switch (tag) {
            case "PostrefuseUser":
                // Success means the state code read under "extension" equals "1". The train list
                // is then started before exitAll is called on the registered activities, this one
                // among them.
                if ("1".equals(JsonHelper.getStateCode(result, "extension"))) {
                    startActivity(new Intent(PersonalInfoActivity.this, TrainListActivity.class));
                    ActivityUtils.exitAll();
                } else {
                    ToastUtil.show(PersonalInfoActivity.this, "网络错误,拒绝失败。");
                }
                // The dialog is dismissed in both outcomes, so after a failure the page has to
                // trigger a new dialog before the user can retry.
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears toolBar and infoContext through the binder's unbind after the base class has run
        // its own teardown.
        ButterKnife.unbind(this);
    }
}
