/*
 * QR code scanning screen. initView makes the window full screen and sets up the ScannerView to
 * read only QR codes, with a beep, a prompt and a laser line. On each decode the listener branches
 * on the text. A topicId link opens WebviewLayout. A phoneScanLogin URL on the service host is
 * posted with the stored id and token. Anything else gets an invalid-code toast and scanning
 * restarts. loadNetResult closes the screen when the login post succeeds, or shows the server
 * message and resumes scanning. onResume forwards to the scanner view and reloads id and token
 * each time.
 */
package com.meldalin.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.PublicBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.SystemStatusManager;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 二维码扫描界面
 */
public class Scanner extends BaseActivity {

    private ImageView back;
    private ScannerView mScannerView;
    /**
     * When non-null, the Back key restarts scanning instead of leaving; resetStatusView clears it.
     */
    private Result mLastResult;
    /**
     * id and token are refreshed in every onResume and sent with the scan-login request.
     */
    private String id;
    private String token;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        // Hides the status bar so the camera preview can fill the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //去掉标题
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setTranslucentStatus();
        back = findViewById(R.id.back);
        mScannerView = findViewById(R.id.scanner_view);
        mScannerView.setMediaResId(R.raw.beep);
        mScannerView
                .setDrawText("请在【电脑-谷歌浏览器-输入网址】\napp.sample-service.example/ft", true);
        mScannerView.setDrawTextColor(Color.WHITE);
        mScannerView.setScanMode("QR_CODE");
        mScannerView.setLaserLineResId(R.mipmap.wx_scan_line);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call,
                              Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result,call,response,e);
        switch (tag) {
            case "Scanner":
                try {
                    PublicBean bean = gson.fromJson(result, PublicBean.class);
                    // Extension 11 opens the login dialog and 1 closes the screen. Any other value
                    // shows the server message and restarts the preview after 2000 ms, so another
                    // code can be scanned.
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        finish();
                    } else {
                        ToastUtils2.makeText(mContext,bean.getMessage(),Toast.LENGTH_SHORT);
                        mScannerView.restartPreviewAfterDelay(2000);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, "验证失败请重试", Toast.LENGTH_SHORT);
                    finish();
                }
                break;
        }
    }

    @Override
    public void initListener() {
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {

            @Override
            public void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap bitmap) {
                String str = String.valueOf(result.getText());
                // Example: text ending in "?topicId=42" gives topicPart "topicId=42", and removing
                // "topicId=" leaves "42" as the id passed on.
                if (str.contains("topicId")) {
                    String topicPart = str.substring(str.indexOf("topicId="), str.length());
                    String s = topicPart.replace("topicId=", "");
                    // WebviewLayout receives the source marker "scanner", the extracted id and the
                    // full scanned link.
                    Bundle bundle = new Bundle();
                    bundle.putString("code", "scanner");
                    bundle.putString("id", s);
                    bundle.putString("linkUrl", str);
                    ActivityUtils.jumpToActivity(Scanner.this, WebviewLayout.class, bundle);
                } else if (str.contains("phoneScanLogin") && isServiceUrl(str)) {
                    params.clear();
                    params.put("id", id);
                    params.put("token", token);
                    requestNetPost(str, params, "Scanner", false,true);

                } else {
                    // Restarting the preview after 2000 ms lets scanning resume after an
                    // unrecognised code.
                    ToastUtil.show(Scanner.this, "无效二维码");
                    mScannerView.restartPreviewAfterDelay(2000);
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scannerview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        // The scanner view gets its resume before the stored id and token are reread, so values
        // saved elsewhere while this screen was hidden are used for the next login post.
        mScannerView.onResume();
        resetStatusView();
        super.onResume();
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    protected void onPause() {
        // The scanner view is paused before the activity's own onPause.
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With a pending result, Back restarts scanning at once (0 ms) and is consumed;
                // otherwise default Back handling runs.
                if (mLastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 延迟重新扫描
     */
    private void restartPreviewAfterDelay(long delayMS) {
        mScannerView.restartPreviewAfterDelay(delayMS);
        resetStatusView();
    }

    private void resetStatusView() {
        mLastResult = null;

    }

    private boolean isServiceUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "app.sample-service.example".equalsIgnoreCase(uri.getHost());
    }


    //沉浸式状态栏
    @TargetApi(19)
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so it is set only there; the tint
        // manager below is set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }

        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);

    }
}
