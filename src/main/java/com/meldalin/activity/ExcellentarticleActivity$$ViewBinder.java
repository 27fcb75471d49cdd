/*
 * Binds the frame container and toolbar of an ExcellentarticleActivity through required lookups,
 * and clears both fields again on unbind.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ExcellentarticleActivity$$ViewBinder<T extends com.meldalin.activity.ExcellentarticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  /**
   * Nulls the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.framelayout = null;
    target.toolBar = null;
  }
}
