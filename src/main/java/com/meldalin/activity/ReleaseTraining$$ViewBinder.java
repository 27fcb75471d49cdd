/*
 * Binds ReleaseTraining's toolbar, its five buttons and llTestAll to the views of its layout, and
 * clears them again when ButterKnife.unbind runs in onDestroy.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ReleaseTraining$$ViewBinder<T extends ReleaseTraining> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a missing id makes findRequiredView fail with the quoted field name.
   * castView turns each found View into the Button, Toolbar or LinearLayout type its field
   * declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.btn_saomiao, "field 'btnSaomiao'");
    target.btnSaomiao = finder.castView(view, R.id.btn_saomiao, "field 'btnSaomiao'");
    view = finder.findRequiredView(source, R.id.btn_map, "field 'btnMap'");
    target.btnMap = finder.castView(view, R.id.btn_map, "field 'btnMap'");
    view = finder.findRequiredView(source, R.id.btn_selectmap, "field 'btnSelectmap'");
    target.btnSelectmap = finder.castView(view, R.id.btn_selectmap, "field 'btnSelectmap'");
    view = finder.findRequiredView(source, R.id.ll_test_all, "field 'llTestAll'");
    target.llTestAll = finder.castView(view, R.id.ll_test_all, "field 'llTestAll'");
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign'");
    target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
    view = finder.findRequiredView(source, R.id.btn_info, "field 'btnInfo'");
    target.btnInfo = finder.castView(view, R.id.btn_info, "field 'btnInfo'");
  }

  /**
   * Nulls all seven fields, so no view outlives the destroyed activity through them.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.btnSaomiao = null;
    target.btnMap = null;
    target.btnSelectmap = null;
    target.llTestAll = null;
    target.btnSign = null;
    target.btnInfo = null;
  }
}
