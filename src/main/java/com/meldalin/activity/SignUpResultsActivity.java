/*
 * Shows the result of a training sign-up from the status code passed in the extras. init reads id,
 * signUpStatus and tipMessage, and initData turns them into the result text, an optional tip and
 * whether the button for completing sign-up details is shown. onClick either opens
 * PerfectInfoActivity with the record id or jumps to TrainListActivity and calls
 * ActivityUtils.exitAll. The page registers itself with ActivityUtils so it is included in that
 * exit.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;

/**
 * 报名结果：培训报名（免费报名或支付后查询报名结果）之后显示。
 * 传入：signUpStatus 4/101 报名成功，9/102 排队中，105 已支付（报名处理中），106 支付失败；
 * id 报名记录id（userTrainId），trainId、needSignInfo、vbTrain 培训信息，tipMessage 服务器给的提示。
 * 成功后可去完善报名信息（PerfectInfoActivity），或回到我的培训。
 */
public class SignUpResultsActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView tvResult;
    private TextView tvTip;
    private TextView btnPerfect;
    private TextView btnBackMytrain;
    private String id;
    private String signUpStatus;
    private String tipMessage;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sign_up_results;
    }

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
            signUpStatus = extras.getString("signUpStatus");
            tipMessage = extras.getString("tipMessage");
        }
    }

    @Override
    public void initView() {
        //完善信息保存后 PerfectInfoActivity 用 exitAll 关掉本页
        ActivityUtils.add(this);
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "报名结果");
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        btnPerfect = (TextView) findViewById(R.id.btn_perfect);
        btnBackMytrain = (TextView) findViewById(R.id.btn_back_mytrain);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean success = true;
        // String.valueOf turns a missing status into "null", so the default branch handles it; a
        // switch on a null String would throw.
        switch (String.valueOf(signUpStatus)) {
            case "4":
            case "101":
                tvResult.setText("报名成功");
                break;
            case "9":
            case "102":
                tvResult.setText("排队成功");
                break;
            case "105":
                tvResult.setText("支付成功");
                break;
            // Every code not listed above, including 106 and a missing status, counts as a failure
            // and hides the button.
            default:
                success = false;
                tvResult.setText("支付失败");
                break;
        }
        //服务器提示为空（或 JsonHelper 取不到时的 "null"）不显示
        if (!TextUtils.isEmpty(tipMessage) && !"null".equals(tipMessage)) {
            tvTip.setText(tipMessage);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // The button needs both a success and an id: status "101" with an empty id hides it, while
        // status "105" with id "12" shows it.
        btnPerfect.setVisibility(success && !TextUtils.isEmpty(id) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        btnPerfect.setOnClickListener(this);
        btnBackMytrain.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_perfect:
                Bundle bundle = new Bundle();
                // The record id is sent under the key userTrainId.
                bundle.putString("userTrainId", id);
                ActivityUtils.jumpToActivity(this, PerfectInfoActivity.class, bundle);
                break;
            case R.id.btn_back_mytrain:
                //回到我的培训，关掉报名流程里的页面
                ActivityUtils.jumpToActivity(this, TrainListActivity.class, null);
                ActivityUtils.exitAll();
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
