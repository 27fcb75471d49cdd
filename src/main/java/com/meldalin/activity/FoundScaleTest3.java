/*
 * Shows the outcome of one finished "chat" scale assessment and lets the user share it or leave
 * for other pages. On every resume the page reads the stored id and token and posts two requests
 * for the assessId it was opened with. One reply fills resultTxt; the other supplies the title,
 * note, images and link for the share popup. Replies arrive in loadNetResult, matched by the tag
 * given to each request. A FirstEvent carrying "scaleTest3" on EventBus triggers one further share
 * request, and clicks on the bound views all land in onClick, which dispatches by view id.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.ScaleResult;
import com.meldalin.bean.ShareCircleDateBean;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.ui.RadarView.RadarData;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 测试结果页面
 */
public class FoundScaleTest3 extends BaseActivity {
    /**
     * id and token are re-read from SPUtils in onResume and become "" when nothing is stored;
     * assessId comes from the launch extras and stays null when the page was started without
     * extras.
     */
    private String id = null, token = null, assessId = null;
    /**
     * Left non-private so FoundScaleTest3$$ViewBinder, in the same package, can assign these
     * views.
     */
    ImageView go;
    Toolbar toolBar;
    TextView resultTxt;
    TextView clickBack;
    TextView clickRetest;
    RadioButton clickCommunity;
    RadioButton clickHospital;
    RadioButton clickLibrary;

    //区分跳转来源: null-未跳转 1-从量表页面跳转
    private String scale;
    private List<RadarData> dataList;
    private List<Map<String, Object>> map;
    private PopupWindowShare popupWindowShare;

    private String setTitle, setText, setVideoImage, setImageUrl, setUrl;
    private static final String TYPE = "chat";//量表答题标识

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // String.valueOf turns an absent key into the text "null", not a null reference; for
            // example extras without "scale" give scale = "null", which onClick's back case checks
            // for.
            assessId = String.valueOf(bundle.get("assessId"));
            scale = String.valueOf(bundle.get("scale"));
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so FirstEvent only reaches this page
        // while it exists.
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "婴幼儿孤独症筛查量表");
        ActivityUtils.add(this);
        // Runs after ButterKnife.bind, which is what makes go non-null at this point.
        go.setImageResource(R.mipmap.btn_share_normal);//设置分享按钮的样式
        dataList = new ArrayList<>();
        popupWindowShare = new PopupWindowShare(this);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        // Matches the string onClick hands to the share popup through setIsTopicOrScale, so events
        // meant for other pages are ignored.
        if (msg != null && msg.equals("scaleTest3")) {
            params.clear();
            // Reuses the id and token last read in onResume; the reply tag shareScaleBrowse has an
            // empty case in loadNetResult.
            params.put("id", id);
            params.put("token", token);
            requestNetPost("https://app.service.example/wapstage/user/grew/scale/share.do", params, "shareScaleBrowse",
                    false, false);
        }
    }

    //量表结果
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and on each return to the page, so both requests repeat
        // every time.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // params is one shared map, so each request clears it and puts all four keys again rather
        // than relying on what the previous request left.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("assessId", assessId);
        params.put("type", TYPE);
        requestNetPost("https://app.service.example/wapstage/discover/scale/user/assess/result.do", params,
                "scaleResult", false, false);

        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("assessId", assessId);
        params.put("type", TYPE);
        requestNetPost("https://app.service.example/wapstage/discover/scale/share/result.do", params, "resultScale",
                false, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_test_3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        map = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "scaleResult":
                ScaleResult scaleResult = gson.fromJson(result, ScaleResult.class);
                // extension is compared as text so the test holds whatever type getExtension
                // returns: 11 opens the login dialog, 1 shows the result, and any other code
                // leaves the page unchanged.
                if (String.valueOf(scaleResult.getExtension()).equals(String.valueOf(11))) {
                    DialogUtils.showDialogToLogin(FoundScaleTest3.this);
                } else if (String.valueOf(scaleResult.getExtension()).equals(String.valueOf(1))) {
                    // The four leading tabs indent the first line of the result text.
                    resultTxt.setText(String.valueOf("\t\t\t\t" + scaleResult.getData().getPush()));
                }
                break;

            case "resultScale":
                ShareCircleDateBean resultBean = gson.fromJson(result, ShareCircleDateBean.class);
                if (resultBean != null) {
                    if (String.valueOf(resultBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScaleTest3.this);
                    } else if (String.valueOf(resultBean.getExtension()).equals(String.valueOf(1))) {
                        // Each field passes through String.valueOf, so a missing value becomes the
                        // text "null" inside the share content.
                        setTitle = String.valueOf(resultBean.getData().getTitle());
                        setText = String.valueOf(resultBean.getData().getNote());
                        setVideoImage = String.valueOf(resultBean.getData().getVideoImage());//视频封面
                        setImageUrl = String.valueOf(resultBean.getData().getPicture());
                        setUrl = String.valueOf(resultBean.getData().getUrl());
                        //分享的图片、文字、标题、URL
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                        // The data id is handed to the popup separately from the share text.
                        popupWindowShare.setessenceIdorTopicId(resultBean.getData().getId());
                    }
                }
                break;

            case "shareScaleBrowse":
                break;
        }
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.go:
                // The popup opens at the bottom centre of the view with id article_details_main,
                // then is tagged "scaleTest3", the message onEventMainThread waits for.
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("scaleTest3");
                break;
            case R.id.click_back:
                // Back depends on how the page was opened: scale "1" jumps to FoundScale and then
                // calls ActivityUtils.exitAll, while no extras (null) or no "scale" key ("null")
                // just finish this page.
                if (scale != null && !scale.equals("null")) {
                    if (scale.equals("1")) {
                        ActivityUtils.jumpToActivity(FoundScaleTest3.this, FoundScale.class, null);
                        ActivityUtils.exitAll();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.click_retest:
                // Finishing after the jump keeps this result page from staying below the new test.
                ActivityUtils.jumpToActivity(FoundScaleTest3.this, FoundScale3.class, null);
                finish();
                break;
            case R.id.click_community:
                // Only this case uses the bundle: flag "1" goes to Community, and exitAll follows
                // the jump.
                bundle.putString("flag", "1");
                ActivityUtils.jumpToActivity(FoundScaleTest3.this, Community.class, bundle);
                ActivityUtils.exitAll();
                break;
            case R.id.click_hospital:
                // Hospital and library open on top without finishing this page, so going back
                // returns here.
                ActivityUtils.jumpToActivity(FoundScaleTest3.this, FoundFindHospital.class, null);
                break;
            case R.id.click_library:
                ActivityUtils.jumpToActivity(FoundScaleTest3.this, FoundLibrary.class, null);
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Toolbar back closes the page unconditionally, unlike the click_back button.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and stops EventBus delivery, undoing the setup done in initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
