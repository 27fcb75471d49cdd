/*
 * Hosts an ExcellentarticleFragment under a toolbar. initView binds the views and sets the
 * toolbar's title and back button. initData places the fragment into the frame container, and
 * toolbar back closes the activity.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.ExcellentarticleFragment;

public class ExcellentarticleActivity extends BaseActivity {
    FrameLayout framelayout;
    Toolbar toolBar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_excellentarticle;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        FrameLayout framelayout= (FrameLayout) findViewById(R.id.framelayout);
        initToolBar(toolBar,true,"精品文章");
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // replace removes any fragment already in the container before adding the new one, so
        // repeated calls leave only one article fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,new ExcellentarticleFragment()).commit();
    }
    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Finishes the activity after the base class's back handling.
        finish();
    }

}
