/*
 * Screen confirming a submission: initData binds the toolbar and know view and sets the toolbar
 * title, a tap on know closes the screen, and onDestroy releases the bindings.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;

public class ContributeSuccess extends BaseActivity {
    Toolbar toolBar;
    ImageView know;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contribute_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolBar, false, "提交成功", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Called by the view binder when know is tapped.
     */
    public void onClick() {
        finish();
    }
}
