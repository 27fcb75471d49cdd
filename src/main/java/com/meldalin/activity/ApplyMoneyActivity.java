/*
 * Shows the sign-up count and amount for one training passed in through the intent, and offers two
 * actions. init reads the training id, count and amount from the extras, and initView binds the
 * views. initData then copies the count and amount into those views, so it depends on both init
 * and initView having run first. Tapping the linearTixian row shows an information dialog, and the
 * toolbar action opens MoneyDetailActivity for the same training.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;

public class ApplyMoneyActivity extends BaseActivity {
    Toolbar toolBar;
    TextView textPersonCount;
    TextView textMoneyCount;
    RelativeLayout linearTixian;

    private String trainId;
    private String factSignNum;
    private String realAmount;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_money;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textPersonCount.setText(factSignNum);
        textMoneyCount.setText(realAmount);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "报名金额", "明细", 0, 0);
    }

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        // Without extras the three values stay null, so initData sets null text and the detail
        // screen receives a null trainId.
        if (extras != null) {
            trainId = extras.getString("trainId");
            factSignNum = extras.getString("factSignNum");
            realAmount = extras.getString("realAmount");
        }
    }

    @Override
    public void initListener() {
        linearTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceDialog();
            }
        });
    }

    private void showServiceDialog() {
        //Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog's only button just dismisses it; the row triggers nothing else.
        View alterLayout = View.inflate(this, R.layout.alert_reflect, null);
        Button btnOk = alterLayout.findViewById(R.id.alert_btn);
        builder.setView(alterLayout);
        final AlertDialog alert = builder.create();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // Forwards the training id read in init, which is null if the intent carried no extras.
        Bundle bundle = new Bundle();
        bundle.putString("trainId", trainId);
        ActivityUtils.jumpToActivity(ApplyMoneyActivity.this, MoneyDetailActivity.class, bundle);
    }
}
