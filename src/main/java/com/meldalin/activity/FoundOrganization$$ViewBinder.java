/*
 * Looks up the toolBar view by id during binding, casts it and stores it on the FoundOrganization
 * instance. unbind nulls that field once the activity no longer needs it.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class FoundOrganization$$ViewBinder<T extends FoundOrganization> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
  }
}
