/*
 * Shows the result of one assessment for a second scale, with summary text and share content but
 * no radar chart. The two result requests are sent from onResume, so they repeat each time the
 * screen returns to the foreground, and only when the externalStart extra was absent. init reads
 * the launch extras, onResume reloads id and token and posts the requests, and loadNetResult fills
 * resultTxt and the share popup from the replies. A "scaleTest2" FirstEvent triggers a separate
 * request, and EventBus registration in initView is undone in onDestroy.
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

public class FoundScaleTest2 extends BaseActivity {

    Toolbar toolBar;
    ImageView go;
    TextView resultTxt;
    TextView clickBack;
    TextView clickRetest;
    RadioButton clickCommunity;
    RadioButton clickHospital;
    RadioButton clickLibrary;
    private List<RadarData> dataList;
    /**
     * Sent as the type parameter of both result requests.
     */
    private static final String TYPE = "cars";
    private List<Map<String,Object>>map;
    /**
     * Holds the text "null" when the extra is absent, the only case in which onResume requests
     * results.
     */
    private String externalStart;
    private String id = null;
    private String token = null;
    private String assessId = null;
    private PopupWindowShare popupWindowShare;
    private String setTitle;
    private String setText;
    private String setVideoImage;
    private String setImageUrl;
    private String setUrl;
    private String scale;


    @Override
    public void init() {
        super.init();
        // Every extra passes through String.valueOf, so a missing one becomes the text "null" that
        // onResume and onClick test for.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            externalStart = String.valueOf(bundle.get("externalStart"));
            assessId = String.valueOf(bundle.get("assessId"));
            scale = String.valueOf(bundle.get("scale"));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(toolBar,true,"儿童期孤独症评定量表");
        ActivityUtils.add(FoundScaleTest2.this);
        go.setImageResource(R.mipmap.btn_share_normal);
        dataList = new ArrayList<>();
        popupWindowShare = new PopupWindowShare(FoundScaleTest2.this);
    }

    /**
     * Only the "scaleTest2" message, the tag given to the share popup in onClick, sends the
     * "shareScaleBrowse" request, which loadNetResult does not handle.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg!=null){
            if (msg.equals("scaleTest2")){
                params.clear();
                params.put("id",id);
                params.put("token",token);
                requestNetPost("http://app.example/wapstage/user/grew/scale/share.do",params,"shareScaleBrowse",false,false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // id and token are read here rather than in init, so a value stored while the screen was
        // in the background is used when it returns.
        id = (String) SPUtils.get(this.getApplicationContext(), "id", "");
        token = (String) SPUtils.get(this.getApplicationContext(), "token", "");
        // Only an absent externalStart, the text "null", requests results. Any present value, even
        // an empty string, skips both requests and leaves resultTxt and the share content unset.
        if (externalStart.equals("null")){
            // params is shared, so it is cleared and refilled before each of the two requests.
            params.clear();
            params.put("id",id);
            params.put("token",token);
            params.put("assessId",assessId);
            params.put("type",TYPE);
            requestNetPost("http://app.example/wapstage/discover/scale/user/assess/result.do",params,"scaleResult",false,false);
            params.clear();
            params.put("id",id);
            params.put("token",token);
            params.put("assessId",assessId);
            params.put("type",TYPE);
            requestNetPost("http://app.example/wapstage/discover/scale/share/result.do",params,"resultScale",false,false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        map = new ArrayList<>();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the share popup at the bottom centre of the root layout, tagged with the
            // message onEventMainThread expects.
            case R.id.go:
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("scaleTest2");
                break;
            case R.id.click_back:
                // An absent scale extra closes the screen, "1" returns to FoundScale and calls
                // exitAll, and any other value does nothing.
                if (!scale.equals("null")){
                    if (scale.equals("1")) {
                        ActivityUtils.jumpToActivity(FoundScaleTest2.this, FoundScale.class, null);
                        ActivityUtils.exitAll();
                    }
                }else {
                finish();
                }
                break;
            case R.id.click_retest:
                // Starts FoundScale2 but leaves this screen open.
                ActivityUtils.jumpToActivity(FoundScaleTest2.this, FoundScale2.class, null);
                break;
            case R.id.click_community:
                Bundle bundle1 = new Bundle();
                // Community receives flag "1" before exitAll runs.
                bundle1.putString("flag","1");
                ActivityUtils.jumpToActivity(FoundScaleTest2.this, Community.class,bundle1);
                ActivityUtils.exitAll();
                break;
            case R.id.click_hospital:
                ActivityUtils.jumpToActivity(FoundScaleTest2.this, FoundFindHospital.class, null);
                break;
            case R.id.click_library:
                ActivityUtils.jumpToActivity(FoundScaleTest2.this, FoundLibrary.class, null);
                break;
            default:
                break;
        }
    }
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception error) {
        super.loadNetResult(tag, cacheTag, result, call, response, error);
        ScaleResult res;
        ShareCircleDateBean resultBean;
        switch (tag){
            case "scaleResult":
                res = gson.fromJson(result, ScaleResult.class);
                // extension is compared as text: 11 asks the user to log in, 1 shows the result,
                // and anything else changes nothing.
                if (String.valueOf(res.getExtension()).equals(String.valueOf(11))){
                    DialogUtils.showDialogToLogin(FoundScaleTest2.this);
                }else if (String.valueOf(res.getExtension()).equals(String.valueOf(1))){
                    // Only the summary text is shown here; the domain scores in the reply are not
                    // read.
                    resultTxt.setText(String.valueOf("\t\t\t\t"+res.getData().getPush()));
                }
                break;
            case "resultScale":
                resultBean = gson.fromJson(result, ShareCircleDateBean.class);
                // Gson yields null for an empty body, so nothing is shown in that case.
                if (resultBean != null) {
                    if (String.valueOf(resultBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScaleTest2.this);
                    } else if (String.valueOf(resultBean.getExtension()).equals(String.valueOf(1))) {
                        setTitle = String.valueOf(resultBean.getData().getTitle());
                        setText = String.valueOf(resultBean.getData().getNote());
                        setVideoImage = String.valueOf(resultBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(resultBean.getData().getPicture());
                        setUrl = String.valueOf(resultBean.getData().getUrl());
                        // Gives the popup the content it shares later, with an empty first
                        // argument.
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                        popupWindowShare.setessenceIdorTopicId(resultBean.getData().getId());
                    }
                }
                break;
            default:break;
        }
    }


    @Override
    public void onToolBarBack() {
        // Closes the screen without checking scale, unlike the click_back button.
        super.onToolBarBack();
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_test_2;
    }
    @Override
    protected void onDestroy() {
        // Releases the bound views and stops event delivery registered in initView.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
