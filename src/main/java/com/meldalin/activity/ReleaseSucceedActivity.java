/*
 * The final screen of the publishing flow, as its "(3/3)" toolbar title shows, offering one link
 * onward to the training list. Views are bound in initView and released in onDestroy.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;

public class ReleaseSucceedActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolBar;
    TextView selectTraining;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_succeed;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "发布成功(3/3)");
        selectTraining.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        // Toolbar back only closes this screen.
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Opening TrainListActivity also finishes this screen, so Back from the list does not
        // return to the success page.
        switch (view.getId()) {
            case R.id.select_training:
                ActivityUtils.jumpToActivity(this, TrainListActivity.class, null);
                finish();
                break;
        }
    }
}
