/*
 * Finds the right-hand toolbar text view and the toolbar in the source by resource id and casts
 * each into the matching FoundCircle field. Unbind sets both fields back to null, so the activity
 * keeps no view references.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

@SuppressWarnings("ALL")
public class FoundCircle$$ViewBinder<T extends com.meldalin.activity.FoundCircle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override
  public void unbind(T target) {
    target.right = null;
    target.toolBar = null;
  }
}
