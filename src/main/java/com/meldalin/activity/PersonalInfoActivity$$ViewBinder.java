/*
 * Binds PersonalInfoActivity's toolBar and infoContext fields to the views with ids toolBar and
 * info_context, failing if either is absent, and resets both to null on unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.info_context, "field 'infoContext'");
    target.infoContext = finder.castView(view, R.id.info_context, "field 'infoContext'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.infoContext = null;
  }
}
