/*
 * A hub screen whose buttons start map navigation, open a popup, or jump to the sign-up results,
 * map and publish screens. initView binds the views, sends every button to onClick and creates the
 * popup once. The popup's dismiss listener resets the window alpha through setBackgroundAlpha.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.ui.PopupWindowoCuoursePrice;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.MapUtil;
import com.meldalin.utils.ToastUtil;

public class ReleaseTraining extends BaseActivity implements View.OnClickListener {


    Toolbar toolBar;
    Button btnSaomiao;
    Button btnMap;
    Button btnSelectmap;
    LinearLayout llTestAll;
    Button btnSign;
    Button btnInfo;

    private PopupWindowoCuoursePrice popupWindowoCuoursePrice;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_training;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        btnSaomiao.setOnClickListener(this);
        btnMap.setOnClickListener(this);
        btnSelectmap.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        btnInfo.setOnClickListener(this);

        // One popup instance is reused for every btn_selectmap tap, and each dismissal returns the
        // window alpha to 1f, fully opaque.
        popupWindowoCuoursePrice = new PopupWindowoCuoursePrice(this);
        popupWindowoCuoursePrice.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar,true,"发布培训");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Two independent checks run in turn. Each map app that is installed gets a route
            // request with fixed coordinate strings, and each missing one gets a toast plus a
            // store-page intent, so one tap can start two activities.
            case R.id.btn_saomiao:
                if (MapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                    MapUtil.getBaiduMapUri(this, "39.98871 ", "116.43234", "39.91441", "116.40405");
                } else {
                    ToastUtil.show(this, "您尚未安装百度地图");
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                if (MapUtil.isInstallByRead("com.autonavi.minimap")) {
                    MapUtil.getGaoDeMapUri(this, "39.92848272", "116.39560823", "39.98848272", "116.47560823");
                } else {
                    ToastUtil.show(this, "您尚未安装高德地图");
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.btn_selectmap:
                // A fresh, unattached View is passed as the anchor on each tap.
                popupWindowoCuoursePrice.showPopupWindow(new View(this), this);

                break;
            case R.id.btn_map:
                ActivityUtils.jumpToActivity(this, ShowMapActivity.class, null);
                break;
            case R.id.btn_sign:
                ActivityUtils.jumpToActivity(this, com.meldalin.activity.SignUpResultsActivity.class, null);
                break;
            case R.id.btn_info:
                ActivityUtils.jumpToActivity(this, com.meldalin.activity.PublishTrainActivity.class, null);
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Toolbar back closes this screen after the base handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Sets the alpha of the whole activity window, from 0f transparent to 1f opaque. Writing the
     * attributes back through setAttributes is what applies the change.
     */
    public void setBackgroundAlpha(float b) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = b;
        getWindow().setAttributes(lp);
    }
}
