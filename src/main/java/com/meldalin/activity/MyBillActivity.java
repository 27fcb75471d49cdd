/*
 * Shows the invoice menu screen and opens either the order list for a new invoice or the invoice
 * history, depending on which row was tapped.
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

public class MyBillActivity extends BaseActivity {

    ImageView back;
    TextView title;
    Toolbar toolBar;
    View view;
    RelativeLayout myMakebill;
    RelativeLayout myBillhistory;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initView() {
        // initData passes toolBar to initToolBar, and the field is set only by this bind.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "开具发票");
    }

    @Override
    public void initListener() {

    }

    /**
     * Only the two menu rows are matched; any other id, including back, falls through the switch
     * and does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_makebill:
                ActivityUtils.jumpToActivity(this, Bill_OrderListActivity.class, null);
                break;
            case R.id.my_billhistory:
                ActivityUtils.jumpToActivity(this, Bill_historyListActivity.class, null);
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
