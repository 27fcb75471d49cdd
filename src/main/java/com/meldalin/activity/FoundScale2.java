/*
 * Shows a scale's description page from a bundled HTML asset in a WebView and reveals the start
 * button once the page finishes loading. It also fetches share details for the same scale from the
 * server, and the reply fills PopupWindowShare with title, text, images and link. The share icon
 * opens that popup. When an EventBus message equal to scaleStart2 arrives, the activity posts a
 * share record with the stored id and token. The start button opens FoundScale22.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.ShareCircleDateBean;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

public class FoundScale2 extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_2;
    }

    @Override
    public void initListener() {

    }

    ImageView go;
    Toolbar toolBar;
    WebView mWebView;
    TextView startTesting;
    /**
     * Read from SPUtils in init and sent with both network requests; they are empty strings when
     * nothing is stored.
     */
    private String id = null,token = null;


    @Override
    public void init() {
        super.init();
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        //注册Eventbus
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "量表详情");
        //自定义按钮
        go.setImageResource(R.mipmap.btn_share_normal);
        // The bound go view shows the share icon, and this popup is what it opens when tapped.
        popupWindowShare = new PopupWindowShare(this);
    }

    /**
     * 开始EventBus,接受另一个Activity发送过来的通知接收通知
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String flag = event.getMsg();
        // Events without a message are ignored, so equals is never called on null.
        if (flag==null)return;
        if (flag.equals("scaleStart2")) {
            //弹窗分享
            params.clear();
            params.put("id", id);
            params.put("token", token);
            // The reply arrives under the shareScaleBrowse tag, which loadNetResult passes only to
            // the base class.
            requestNetPost("http://api.assess.example/wapstage/user/grew/scale/share.do", params, "shareScaleBrowse", false, false);
        }
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go:
                // The popup is anchored to the bottom centre of the article_details_main view with
                // no offset, then marked with scaleStart2, the same value onEventMainThread
                // matches to record a share.
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //弹窗判断量表
                popupWindowShare.setIsTopicOrScale("scaleStart2");
                break;
            case R.id.start_testing:
                ActivityUtils.jumpToActivity(FoundScale2.this, FoundScale22.class, null);
                break;

        }
    }
    /**
     * Share fields filled from the detail reply and passed on to the popup.
     */
    private String setImageUrl, setUrl, setTitle, setText,setVideoImage;

    private PopupWindowShare popupWindowShare;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销Eventbus
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void loadNetResult(String tag, String cacheTag, final String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "detailScale":
                //将Json字符串直接解析成为实体
                ShareCircleDateBean scde = gson.fromJson(result, ShareCircleDateBean.class);
                // gson returns null for empty input, so a blank reply skips the update.
                if (scde != null) {
                    if (String.valueOf(scde.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    }else if(String.valueOf(scde.getExtension()).equals(String.valueOf(1))) {
                        //分享图标中圈子用
                        setTitle = String.valueOf(scde.getData().getTitle());
                        // String.valueOf turns a missing field into the text null; for example, an
                        // absent note is passed to the popup as "null" rather than as a null
                        // reference.
                        setText = String.valueOf(scde.getData().getNote());
                        setVideoImage = String.valueOf(scde.getData().getVideoImage());
                        setImageUrl = String.valueOf(scde.getData().getPicture());
                        setUrl = String.valueOf(scde.getData().getUrl());
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage,setUrl);
                        popupWindowShare.setessenceIdorTopicId(scde.getData().getId());
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取类实例
        WebSettings setting = mWebView.getSettings();
        //设置js可用
        setting.setJavaScriptEnabled(true);
        //自适应屏幕
        setting.setLoadWithOverviewMode(true);
        //不显示缩放按钮
        setting.setDisplayZoomControls(false);
        //禁止滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        //禁止上下滚动
        mWebView.setScrollContainer(false);

        // With LOAD_NO_CACHE, the page and its resources are loaded fresh each time rather than
        // from the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //加载网页
        mWebView.loadUrl("file:///android_asset/cars.html");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The start button is made visible only when the page reports full progress.
                if (newProgress == 100) {
                    startTesting.setVisibility(View.VISIBLE);
                }
            }
        });

        //获取量表详情数据
        params.clear();
        // params is cleared just above so keys from an earlier request are not sent; the reply
        // comes back tagged detailScale.
        params.put("id", id);
        params.put("token", token);
        params.put("type", "cars");
        requestNetPost("http://api.assess.example/wapstage/discover/scale/share/detail.do", params, "detailScale", false, false);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Back leaves at once, since this screen holds no unsaved answers.
        finish();
    }
}
