/*
 * Shows a toolbar and a list from activity_income_detail. initView binds both views through
 * ButterKnife, while initData and initListener are empty, so nothing here fills the list.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;

public class IncomeDetailActivity extends BaseActivity {
    Toolbar toolBar;
    ListView listview;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {

    }
}
