/*
 * Shows the privacy agreement layout under a toolbar titled 隐私协议 with back navigation enabled.
 * Views are bound in initData, pressing back finishes the screen, and onDestroy unbinds the views.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;

@Deprecated
public class Privacy extends BaseActivity {
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.agreement_title)
    TextView agreementTitle;
    @Bind(R.id.agreement_content)
    TextView agreementContent;

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding happens here rather than in the empty initView, and initToolBar depends on
        // toolBar already being non-null.
        ButterKnife.bind(this);
        initToolBar(toolBar,true,"隐私协议");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy;
    }
}
