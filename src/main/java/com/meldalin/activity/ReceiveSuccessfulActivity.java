/*
 * Shows a confirmation screen after a successful claim. It reads the item name and the email
 * address from the launching Intent's extras and puts them into a tip message. The screen closes
 * from either the toolbar back action or the continue button. Views are bound through ButterKnife
 * in initView and released in onDestroy.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;

public class ReceiveSuccessfulActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolBar;
    TextView tvTip;
    Button btnContinue;

    private String email, goodname;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receivesuccessful;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // Without extras, both strings stay null, and string concatenation later prints them as
        // "null" in the tip.
        if (null != bundle) {
            goodname = bundle.getString("goodname");
            email = bundle.getString("email");
        }
    }

    @Override
    public void initView() {
        // Binding has to come first, because toolBar, tvTip and btnContinue are only filled in by
        // ReceiveSuccessfulActivity$$ViewBinder.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "领取成功");
        btnContinue.setOnClickListener(this);
        tvTip.setText(goodname+"会在24小时内\n 给您发送到"+ email +"邮箱，请注意查收");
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // btn_continue is the one view registered with this listener here, and it finishes the
        // screen the same way the toolbar back action does.
        switch (v.getId()) {
            case R.id.btn_continue:
                finish();
                break;
        }
    }
}
