/*
 * Shows four groups of buttons, each switched by one number from the server. On every resume it
 * reads the saved id and token and posts them to the scale index endpoint. loadNetResult parses
 * the reply into scale, and shouHied then shows either a start button or a results-plus-retest
 * pair for each group. onClick reads the same scale to pass that number as assessId to a result
 * screen, or opens the group's test screen; the toolbar action opens FoundScaleMy.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.Scale;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class FoundScale extends BaseActivity {

    Toolbar toolBar;
    TextView btnViewResults1;
    TextView btnViewRetest1;
    TextView btnStartTesting1;
    TextView btnViewResults2;
    TextView btnViewRetest2;
    TextView btnStartTesting2;
    TextView btnViewResults3;
    TextView btnViewRetest3;
    TextView btnStartTesting3;
    TextView btnViewResults4;
    TextView btnViewRetest4;
    TextView btnStartTesting4;
    /**
     * Last parsed index reply; null until the first reply arrives. A failed parse keeps the
     * previous value, and onClick reads it for the results buttons.
     */
    private Scale scale;
    /**
     * A fresh Bundle is made on each results click, so no earlier assessId carries over.
     */
    private Bundle bundle;
    private String id;
    private String token;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_found_scale;
    }

    @Override
    public void init() {
        super.init();
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, since toolBar stays null until bind assigns it.
        initToolBar(toolBar, true, "\u91cf\u8868", "\u6211\u7684\u91cf\u8868");
        ActivityUtils.add(FoundScale.this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads both values again from shared preferences, so each request uses what is saved at
        // that moment.
        id = (String) SPUtils.get(getApplicationContext(), "id", "");
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // Fetching on every resume, not once, means returning from a test or result screen
        // refreshes the buttons with the server's latest numbers.
        getData();
    }

    private void getData() {
        // params is shared with other requests, so clearing it first keeps keys from an earlier
        // call out of this one.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        requestNetPost("http://app.example/wapstage/discover/scale/index.do", params, "index", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        // Only the "index" tag is handled here; other tags are processed by the base class alone.
        switch (tag) {
            case "index":
                try {
                    scale = gson.fromJson(result, Scale.class);
                    // Extension is compared by its string form, whatever type it has. 11 shows the
                    // login dialog, 1 updates the buttons, and any other value leaves them
                    // unchanged.
                    if (String.valueOf(scale.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(FoundScale.this);
                    } else if (String.valueOf(scale.getExtension()).equals(String.valueOf(1))) {
                        shouHied();
                    }
                } catch (JsonSyntaxException e) {
                    // On malformed JSON, the error is logged and the sysMessage text is shown, and
                    // scale keeps its previous value.
                    e.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    // 判断是否展示已测 + 展示重测
    private void shouHied() {
        // A group value of 0 shows only the start button; any other value hides it and shows
        // results and retest. For example, getAbc() returning 0 leaves only btnStartTesting1,
        // while 42 shows btnViewResults1 and btnViewRetest1.
        btnViewResults1.setVisibility(scale.getData().getAbc() == 0 ? View.GONE : View.VISIBLE);
        btnStartTesting1.setVisibility(scale.getData().getAbc() == 0 ? View.VISIBLE : View.GONE);
        btnViewRetest1.setVisibility(scale.getData().getAbc() == 0 ? View.GONE : View.VISIBLE);

        btnViewResults2.setVisibility(scale.getData().getCars() == 0 ? View.GONE : View.VISIBLE);
        btnStartTesting2.setVisibility(scale.getData().getCars() == 0 ? View.VISIBLE : View.GONE);
        btnViewRetest2.setVisibility(scale.getData().getCars() == 0 ? View.GONE : View.VISIBLE);

        btnViewResults3.setVisibility(scale.getData().getChat() == 0 ? View.GONE : View.VISIBLE);
        btnStartTesting3.setVisibility(scale.getData().getChat() == 0 ? View.VISIBLE : View.GONE);
        btnViewRetest3.setVisibility(scale.getData().getChat() == 0 ? View.GONE : View.VISIBLE);

        btnViewResults4.setVisibility(scale.getData().getMas() == 0 ? View.GONE : View.VISIBLE);
        btnStartTesting4.setVisibility(scale.getData().getMas() == 0 ? View.VISIBLE : View.GONE);
        btnViewRetest4.setVisibility(scale.getData().getMas() == 0 ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_view_results1:
                bundle = new Bundle();
                // The same number that set visibility is sent as text, so 42 reaches
                // FoundScaleTest1 as assessId "42".
                bundle.putString("assessId", String.valueOf(scale.getData().getAbc()));
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScaleTest1.class, bundle);
                break;
            // Retest and start share a case: both open the group's test screen with no extras.
            case R.id.btn_view_retest1:
            case R.id.btn_start_testing1:
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScale1.class, null);
                break;
            case R.id.btn_view_results2:
                bundle = new Bundle();
                bundle.putString("assessId", String.valueOf(scale.getData().getCars()));
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScaleTest2.class, bundle);
                break;
            case R.id.btn_view_retest2:
            case R.id.btn_start_testing2:
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScale2.class, null);
                break;
            case R.id.btn_view_results3:
                bundle = new Bundle();
                bundle.putString("assessId", String.valueOf(scale.getData().getChat()));
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScaleTest3.class, bundle);
                break;
            case R.id.btn_view_retest3:
            case R.id.btn_start_testing3:
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScale3.class, null);
                break;
            case R.id.btn_view_results4:
                bundle = new Bundle();
                bundle.putString("assessId", String.valueOf(scale.getData().getMas()));
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScaleTest4.class, bundle);
                break;
            case R.id.btn_view_retest4:
            case R.id.btn_start_testing4:
                ActivityUtils.jumpToActivity(FoundScale.this, FoundScale4.class, null);
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // This local shadows the bundle field, so opening FoundScaleMy leaves the field untouched.
        Bundle bundle = new Bundle();
        bundle.putString("foundScale", "foundScale");
        ActivityUtils.jumpToActivity(FoundScale.this, FoundScaleMy.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
