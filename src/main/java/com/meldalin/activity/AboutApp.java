/*
 * Shows the about screen. initData binds the views, sets up the toolbar with back navigation and
 * fills in the app version. onClick sends taps on the rows to the feedback screen, the app store,
 * or an Agreement screen that loads a bundled HTML file. The views are bound in initData and
 * released in onDestroy, so they are usable only between those two calls.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.Tools;

public class AboutApp extends BaseActivity {


    Toolbar toolBar;
    ImageView logo;
    TextView aboutAppNumber;
    RelativeLayout adviceFeedbackVersion;
    RelativeLayout aboutAppAdviceFeedback;
    RelativeLayout aboutAppScore;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding must come first, because initToolBar and the version text use fields that stay
        // null until it runs.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "关于云帆应用");

        //设置版本号
        aboutAppNumber.setText(Tools.getVersion(this));
    }

    @Override
    public void initView() {

    }


    @Override
    public void initListener() {

    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Besides whatever the base class does, the toolbar's back button closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the version row reaches this method but does nothing.
            case R.id.advice_feedbackVersion:
                break;

            case R.id.about_app_advice_feedback: //意见反馈
                ActivityUtils.jumpToActivity(this, AdviceFeedback.class, null);
                break;
            case R.id.about_app_score://给我们评分
                Tools.openAppStore(this);
                break;
            case R.id.about_app_privacy://隐私协议
                // The privacy and agreement rows open the same Agreement screen. They differ only
                // in the asset file passed as linkUrl and the title shown.
                Bundle bundle1 = new Bundle();
                bundle1.putString("linkUrl", "file:///android_asset/agreement.html");
                bundle1.putString("title","隐私协议");
                ActivityUtils.jumpToActivity(this, Agreement.class, bundle1);

                break;
            case R.id.about_app_agreement://使用协议
                Bundle bundle2 = new Bundle();
                bundle2.putString("linkUrl", "file:///android_asset/compri.html");
                bundle2.putString("title","用户协议");
                ActivityUtils.jumpToActivity(this, Agreement.class, bundle2);
                break;
        }
    }
}
