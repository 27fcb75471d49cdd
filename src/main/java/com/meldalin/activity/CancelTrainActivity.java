/*
 * Shows the outcome screen after a training signup is cancelled, using the "type" extra to decide
 * how the tip text appears. The button goes back to TrainListActivity and closes this screen.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;

public class CancelTrainActivity extends BaseActivity {

    TextView tvTip;
    TextView btnBackMytrain;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cancel_train;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with "type"; with no extras, bundle is null and
        // this line throws.
        String type = bundle.getString("type");
        // "nofree" shows the tip with its layout text and "isfree" hides it. "cancel" shows it
        // with the text "this event has been cancelled". Any other value leaves the tip as the
        // layout defines it.
        if (type.equals("nofree")) {
            tvTip.setVisibility(View.VISIBLE);
        } else if (type.equals("isfree")) {
            tvTip.setVisibility(View.GONE);
        } else if (type.equals("cancel")) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("本次活动已经取消");
        }


    }

    @Override
    public void initListener() {

    }

    public void onViewClicked() {
        // finish removes this screen so Back does not return to it.
        ActivityUtils.jumpToActivity(CancelTrainActivity.this, TrainListActivity.class, null);
        finish();
    }
}
