/*
 * Copies the toolbar and go views of a SystemNotification from the source into its toolBar and go
 * fields, casting each to its field type and failing if either id is absent; unbind sets both
 * fields back to null.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class SystemNotification$$ViewBinder<T extends SystemNotification> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    target.go = finder.castView(finder.findRequiredView(source, R.id.go, "field 'go'"), R.id.go, "field 'go'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.go = null;
  }
}
