/*
 * Binds the toolbar, the history list and the empty-state layout of Bill_historyListActivity to
 * its fields, and clears them in unbind. Each view is required, so the layout must contain all
 * three ids. There are no click bindings here.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meldalin.R;

public class Bill_historyListActivity$$ViewBinder<T extends Bill_historyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.expandable_billhistory, "field 'expandableBillhistory'");
    target.expandableBillhistory = finder.castView(view, R.id.expandable_billhistory, "field 'expandableBillhistory'");
    view = finder.findRequiredView(source, R.id.linear_no, "field 'linear_no'");
    target.linear_no = finder.castView(view, R.id.linear_no, "field 'linear_no'");
  }

  /**
   * Nulls the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.expandableBillhistory = null;
    target.linear_no = null;
  }
}
