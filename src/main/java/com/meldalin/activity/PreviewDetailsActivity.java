/*
 * Shows a training detail page in an X5 web view, loaded from the URL passed in the "htmlId"
 * extra, and lets the user publish the training from the toolbar action. Page scripts call back
 * into Java through the JavaScript object "a". videoIdFun posts a play-auth request whose reply in
 * loadNetResult opens SkinActivity. signUpIdFun fills a price popup and shows it over a dimmed
 * window. onToolExecute posts the training id together with the token and user id read in
 * onResume, and loadNetResult reacts to the publish reply. Each request reuses the shared params
 * map, so the map is cleared before it is filled.
 */
package com.meldalin.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CoursItemBean;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowTrainingPrice;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.x5webview.WebViewJavaScriptFunction;
import com.meldalin.x5webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class PreviewDetailsActivity extends BaseActivity {

    /**
     * Taken from the "htmlId" extra and passed straight to loadUrl; it stays null when the intent
     * carries no extras.
     */
    String htmlUrl;
    /**
     * Taken from the "trainID" extra and sent as trainBean.id when publishing.
     */
    String trainID;

    /**
     * Refreshed in onResume from shared preferences (empty string by default), so a publish sends
     * the values current at the last resume.
     */
    String token;
    String userId;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.preview_context)
    X5WebView previewContext;
    @Bind(R.id.ll_preview_all)
    LinearLayout llPreviewAll;

    @Bind(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    /**
     * Created once in initView and reused for every sign-up call from the page; its dismiss
     * listener restores the window alpha.
     */
    private PopupWindowTrainingPrice popupWindowTrainingPrice;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_details;
    }

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            htmlUrl = extras.getString("htmlId");
            trainID = extras.getString("trainID");
        }
    }

    @Override
    public void initView() {
        // Must run before initToolBar and the web view setup below, which dereference the bound
        // fields.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "培训详情", "发布");
        ActivityUtils.add(this);
        popupWindowTrainingPrice = new PopupWindowTrainingPrice(this);
        WebSettings webSettings = previewContext.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        previewContext.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        previewContext.setVerticalScrollBarEnabled(false); //垂直不显示小方块


        // The extension may be null, so the scroll-bar fading setting is applied only when it
        // exists.
        IX5WebViewExtension ix5 = previewContext.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        previewContext.loadUrl(htmlUrl);

        previewContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers progress callbacks that arrive after onDestroy has unbound
                // the field.
                if (pbProgressbar != null) {
                    pbProgressbar.setProgress(newProgress);
                    // The bar is hidden at exactly 100 and shown for any lower value, so a new
                    // load makes it visible again.
                    pbProgressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        // Exposed to page scripts as the global object "a"; only methods annotated with
        // @JavascriptInterface are reachable from JavaScript.
        previewContext.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void videoIdFun(final String videoId) {
                // Bridge calls arrive off the UI thread, so the request is posted to the UI
                // thread, where it shares the params map with onToolExecute.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the map drops keys left by an earlier request, such as token or
                        // trainBean.id.
                        params.clear();
                        params.put("videoId", videoId);
                        // The tag "GetVideoPlayAuth" routes the reply to the matching case in
                        // loadNetResult.
                        requestNetPost("http://topic.example/common/fileupload/getVideoPlayAuth.do", params, "GetVideoPlayAuth", false, false);
                    }
                });
            }

            @JavascriptInterface
            public void signUpIdFun(final String id, final String courseName, final String courseTime) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                int size=1;
                // courseName holds a JSON array of objects, and each object entry becomes a
                // name/price item. Example: [{"A":100,"B":200}] yields two items, A/100 and B/200.
                // The popup size is still 1, because size counts objects, not entries.
                List<Map<String,Object>> courseNameList  =   (List)JSONArray.parse(courseName);
                // If parsing yields null, the size falls back to 1 and the item list stays empty.
                if(courseNameList==null){
                    popupWindowTrainingPrice.setSize(size);
                }else{
                    popupWindowTrainingPrice.setSize(courseNameList.size());
                }
                List<CoursItemBean> list = new ArrayList<CoursItemBean>();
                if (courseNameList != null) {
                    for(Map<String,Object> map2:courseNameList){
                        Set set2 = map2.entrySet();
                        for (Iterator iterator2 = set2.iterator(); iterator2.hasNext();) {
                            Map.Entry mapentry2 = (Map.Entry) iterator2.next();
                            CoursItemBean coursItemBean = new CoursItemBean();
                            coursItemBean.setCourseName(String.valueOf(mapentry2.getKey()));
                            coursItemBean.setCourseprice(String.valueOf(mapentry2.getValue()));
                            list.add(coursItemBean);
                        }
                    }
                }

                popupWindowTrainingPrice.setCoursItemDate(list,courseTime);
                popupWindowTrainingPrice.setType(id,"2");
                // The popup is anchored to the web view and shown at the bottom centre of the
                // window.
                popupWindowTrainingPrice.showAtLocation((View) findViewById(R.id.preview_context),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The code is already on the UI thread here, so runOnUiThread runs this at once
                // and halves the window alpha while the popup is open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBackgroundAlpha(0.5f);
                    }
                });
                    }
                });
            }
        }, "a");

        // However the popup is dismissed, full window alpha is restored, undoing the dimming
        // applied in signUpIdFun.
        popupWindowTrainingPrice.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBackgroundAlpha(1.0f);
                    }
                });
            }
        });


    }
    /**
     * Changes the alpha of the whole activity window through its layout params. 0.5 dims the
     * window and 1.0 restores it. The attributes must be set back for the change to take effect.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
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
        switch (tag) {
            case "GetVideoPlayAuth":
                try {
                    GetVideoPlayAuth getVideoPlayAuth = gson.fromJson(result, GetVideoPlayAuth.class);
                    // Only extension values whose string form is "1" or "2" lead to an action. 1
                    // opens SkinActivity with the video id and play auth; 2 shows a failure toast;
                    // any other value does nothing.
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(1))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", String.valueOf(getVideoPlayAuth.getData().getVideoMeta().getVideoId()));
                        bundle.putString("authInfo", String.valueOf(getVideoPlayAuth.getData().getPlayAuth()));
                        ActivityUtils.jumpToActivity(this, SkinActivity.class, bundle);
                    }
                    if (String.valueOf(getVideoPlayAuth.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException j) {
                    // Malformed JSON is logged and reported as the system message string followed
                    // by a retry hint.
                    j.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "\n获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
                break;
            case "PostupdateTrainInfo":
                // JsonHelper reads the extension field, and only "1" counts as a successful
                // publish.
                String extension = JsonHelper.getStateCode(result, "extension");
                if ("1".equals(extension)) {
                    ActivityUtils.jumpToActivity(this,ReleaseSucceedActivity.class,null);
                    ActivityUtils.exitAll();
                } else {
                    ToastUtil.show(this, "发布培训失败！");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the progress callback checks pbProgressbar
        // for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the next publish uses whatever values are stored at that point.
        token = (String) SPUtils.get(this, "token", "");
        userId = (String) SPUtils.get(this, "id", "");
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        params.clear();
        params.put("token", token);
        params.put("userId", userId);
        params.put("trainBean.id", trainID);
        params.put("trainBean.isView", "2");
        // The reply comes back under the same tag and is handled by the PostupdateTrainInfo case
        // in loadNetResult.
        requestNetPost(Urls.PostupdateTrainInfo, params, "PostupdateTrainInfo", false, false);
    }
}
