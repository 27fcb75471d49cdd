/*
 * Supplies layout resource id 0 to the base activity and does no view, data or listener setup.
 */
package com.meldalin.activity;

import android.os.Bundle;

import com.meldalin.base.BaseActivity;

public class MultiSelectActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }



}
