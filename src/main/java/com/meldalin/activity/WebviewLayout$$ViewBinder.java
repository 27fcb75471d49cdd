/*
 * Connects WebviewLayout's share button, toolbar and progress bar to views found in the layout.
 * Taps on the button go through a debounced listener to the activity's onClick, and unbind clears
 * the references again.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class WebviewLayout$$ViewBinder<T extends com.meldalin.activity.WebviewLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all three ids; the description text
    // names the field in the failure message.
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolbar'"), R.id.toolBar, "field 'toolbar'");
    target.pbProgressbar = finder.castView(finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'"), R.id.pb_progressbar, "field 'pbProgressbar'");
  }

  /**
   * After this runs, callbacks that still touch these views must check for null, as the web view's
   * progress callback does.
   */
  @Override public void unbind(T target) {
    target.go = null;
    target.toolbar = null;
    target.pbProgressbar = null;
  }
}
