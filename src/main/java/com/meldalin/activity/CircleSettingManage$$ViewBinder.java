/*
 * Binds CircleSettingManage's toolbar, admin-count label and add-admin row to their layout ids,
 * and nulls them again on unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class CircleSettingManage$$ViewBinder<T extends com.meldalin.activity.CircleSettingManage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The recycler view is not bound here. The activity looks it up itself after binding.
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.manageNumber, "field 'manageNumber'");
    target.manageNumber = finder.castView(view, R.id.manageNumber, "field 'manageNumber'");
    view = finder.findRequiredView(source, R.id.manageItem, "field 'manageItem'");
    target.manageItem = finder.castView(view, R.id.manageItem, "field 'manageItem'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed activity drop its view references.
    target.toolBar = null;
    target.manageNumber = null;
    target.manageItem = null;
  }
}
