/*
 * Shows the result of one completed assessment: it reads an assessment id and a scale flag from
 * the launch extras, posts two requests through requestNetPost, and fills the screen from the
 * replies in loadNetResult. The "scaleResult" reply supplies summary text and five domain scores
 * drawn on a radar chart. The "resultScale" reply supplies the title, note, images and link handed
 * to the share popup. init has to run before initData so that id, token and assessId are set when
 * the requests are built. initView registers with EventBus and onDestroy undoes it.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import com.meldalin.ui.RadarView.RadarView;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FoundScaleTest1 extends BaseActivity {

    Toolbar toolBar;
    ImageView go;
    TextView resultTxt;
    TextView clickBack;
    TextView clickRetest;
    RadioButton clickCommunity;
    RadioButton clickHospital;
    RadioButton clickLibrary;
    TextView explains;
    private RadarView radarView;
    private List<RadarData> dataList;
    /**
     * Sent as the type parameter of both result requests; FoundScaleTest2 sends its own value
     * here.
     */
    private static final String TYPE = "abc";
    private List<Map<String, Object>> map;
    private String id = null;
    private String token = null;
    /**
     * Stays null when the launch intent carries no extras, and then null is put into the request
     * parameters.
     */
    private String assessId = null;
    private PopupWindowShare popupWindowShare;
    private String setTitle;
    private String setText;
    private String setVideoImage;
    private String setImageUrl;
    private String setUrl;
    /**
     * Launch flag read in init; the click_back branch of onClick chooses where to go from it.
     */
    private String scale;


    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // String.valueOf turns a missing extra into the text "null" instead of a null
            // reference, and that text is what onClick compares scale against.
            assessId = String.valueOf(bundle.get("assessId"));
            scale = String.valueOf(bundle.get("scale"));
        }

        // Falls back to an empty string when nothing is stored; these values are reused by every
        // request this screen sends.
        id = (String) SPUtils.get(this.getApplicationContext(), "id", "");
        token = (String) SPUtils.get(this.getApplicationContext(), "token", "");
    }

    /**
     * Runs on the main thread for each FirstEvent posted while registered. Only the message
     * "scaleTest1", the tag given to the share popup in onClick, sends a request, and its tag
     * "shareScaleBrowse" has no case in loadNetResult.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg != null) {
            if (msg.equals("scaleTest1")) {
                // params is shared with the other requests, so it is cleared first to drop the
                // assessId and type left from earlier calls.
                params.clear();
                params.put("id", id);
                params.put("token", token);
                requestNetPost("http://app.example/wapstage/user/grew/scale/share.do", params, "shareScaleBrowse", false, false);
            }
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Binding has to come first so that toolBar, go and explains are set before the lines
        // below use them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(toolBar, true, "孤独症儿童行为量表");
        ActivityUtils.add(FoundScaleTest1.this);
        go.setImageResource(R.mipmap.btn_share_normal);
        // radarView is not among the fields the binder fills, so it is looked up here.
        radarView = (RadarView) findViewById(R.id.radarView);
        dataList = new ArrayList<>();
        popupWindowShare = new PopupWindowShare(FoundScaleTest1.this);
        String tipStr = getResources().getString(R.string.explain);
        // Splits the explanation resource at fixed offsets: characters 0–48 stay plain, 49–68 go
        // inside a red font tag, and the rest up to but not including the final character stays
        // plain. The resource must be at least 70 characters long or substring throws, and
        // rewording it means moving these offsets.
        String tip1 = tipStr.substring(0,49);
        String tip2 = tipStr.substring(49,69);
        String tip3 = tipStr.substring(69,tipStr.length()-1);
        explains.setText(Html.fromHtml(tip1+"<font color='#ff0000'>"+tip2+"</font>"+tip3));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        map = new ArrayList<>();

        // Both requests share params, so it is cleared and refilled before each. Their replies
        // reach loadNetResult under different tags and are handled independently of each other.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("assessId", assessId);
        params.put("type", TYPE);
        requestNetPost("http://app.example/wapstage/discover/scale/user/assess/result.do", params, "scaleResult", false, false);

        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("assessId", assessId);
        params.put("type", TYPE);
        requestNetPost("http://app.example/wapstage/discover/scale/share/result.do", params, "resultScale", false, false);
    }

    /**
     * Receives the clicks of the six views wired in the binder, each through a debounced listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go:
                // Opens the share popup at the bottom centre of the root layout and tags it
                // "scaleTest1", the message onEventMainThread listens for.
                popupWindowShare.showAtLocation((View) findViewById(R.id.article_details_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindowShare.setIsTopicOrScale("scaleTest1");
                break;
            case R.id.click_back:
                // When the extra was absent, scale is the text "null" and the screen just closes.
                // A value of "1" opens FoundScale and then calls exitAll, and any other value does
                // nothing.
                if (!scale.equals("null")){
                    if (scale.equals("1")) {
                        ActivityUtils.jumpToActivity(FoundScaleTest1.this, FoundScale.class, null);
                        ActivityUtils.exitAll();
                    }
                }else {
                    finish();
                }
                break;
            case R.id.click_retest:
                ActivityUtils.jumpToActivity(FoundScaleTest1.this, FoundScale1.class, null);
                // Closes this screen after starting the retest; FoundScaleTest2 keeps its own
                // screen open here.
                finish();
                break;
            case R.id.click_community:

                // Community is started with flag "1", then exitAll runs as in the click_back case.
                Bundle bundle1 = new Bundle();
                bundle1.putString("flag", "1");
                ActivityUtils.jumpToActivity(FoundScaleTest1.this, Community.class, bundle1);
                ActivityUtils.exitAll();
                break;
            case R.id.click_hospital:
                ActivityUtils.jumpToActivity(FoundScaleTest1.this, FoundFindHospital.class, null);
                break;
            case R.id.click_library:
                ActivityUtils.jumpToActivity(FoundScaleTest1.this, FoundLibrary.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception error) {
        // The base class sees every reply first, then the tag picks the bean the body is parsed
        // into.
        super.loadNetResult(tag, cacheTag, result, call, response, error);
        ScaleResult res;
        ShareCircleDateBean resultBean;
        switch (tag) {
            case "scaleResult":
                res = gson.fromJson(result, ScaleResult.class);
                // extension is compared as text, so a numeric 11 and a string "11" both match. 11
                // opens the login dialog, 1 fills the screen, and any other value leaves the
                // screen unchanged.
                if (String.valueOf(res.getExtension()).equals(String.valueOf(11))) {
                    DialogUtils.showDialogToLogin(FoundScaleTest1.this);
                } else if (String.valueOf(res.getExtension()).equals(String.valueOf(1))) {
                    resultTxt.setText(String.valueOf("\t\t\t\t" + res.getData().getPush()));

                    // Each domain score is divided by a fixed per-domain number and scaled to a
                    // percentage: a 感觉 score of 15 gives 15 / 30 * 100 = 50. A missing key becomes
                    // the text "null", which parseDouble cannot parse. The 生活自理 key is shown under
                    // the shorter label 生活.
                    RadarData radarData1 = new RadarData("感觉", Double.parseDouble(String.valueOf(res.getData().getDomain().get("感觉"))) / 30 * 100);
                    RadarData radarData2 = new RadarData("交往", Double.parseDouble(String.valueOf(res.getData().getDomain().get("交往"))) / 34 * 100);
                    RadarData radarData3 = new RadarData("生活", Double.parseDouble(String.valueOf(res.getData().getDomain().get("生活自理"))) / 25 * 100);
                    RadarData radarData4 = new RadarData("语言", Double.parseDouble(String.valueOf(res.getData().getDomain().get("语言"))) / 31 * 100);
                    RadarData radarData5 = new RadarData("运动", Double.parseDouble(String.valueOf(res.getData().getDomain().get("运动"))) / 38 * 100);

                    // Points are appended in this order without clearing dataList first, and
                    // setDataList then receives the whole list.
                    dataList.add(radarData1);
                    dataList.add(radarData2);
                    dataList.add(radarData3);
                    dataList.add(radarData4);
                    dataList.add(radarData5);

                    radarView.setDataList(dataList);
                }

                break;
            case "resultScale":
                resultBean = gson.fromJson(result, ShareCircleDateBean.class);
                // Gson returns null for an empty body, and this check covers that case.
                if (resultBean != null) {
                    if (String.valueOf(resultBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScaleTest1.this);
                    } else if (String.valueOf(resultBean.getExtension()).equals(String.valueOf(1))) {
                        setTitle = String.valueOf(resultBean.getData().getTitle());
                        setText = String.valueOf(resultBean.getData().getNote());
                        setVideoImage = String.valueOf(resultBean.getData().getVideoImage());
                        setImageUrl = String.valueOf(resultBean.getData().getPicture());
                        setUrl = String.valueOf(resultBean.getData().getUrl());
                        // Hands the share content to the popup with an empty first argument. Until
                        // this reply arrives, the popup holds no content from this screen.
                        popupWindowShare.setShare("", setTitle, setText, setImageUrl, setVideoImage, setUrl);
                        popupWindowShare.setessenceIdorTopicId(resultBean.getData().getId());
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onToolBarBack() {
        // Closes the screen whatever scale holds, unlike the click_back button.
        super.onToolBarBack();
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale_test_1;
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views and stops event delivery, undoing the two registrations made in
        // initView.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
