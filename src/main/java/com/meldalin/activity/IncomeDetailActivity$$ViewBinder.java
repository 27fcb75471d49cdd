/*
 * Binds the toolBar and listview fields of an IncomeDetailActivity to their layout views by
 * resource id, failing when either is missing, and unbind sets both back to null.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class IncomeDetailActivity$$ViewBinder<T extends IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.listview = null;
    }
}
