/*
 * Stores the web screen's views on a YouzanWebActivity target by looking up and casting each one
 * by resource id: the go image, the toolbar, the progress bar and the X5WebView. unbind sets the
 * same four fields back to null. No click listeners are attached here.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class YouzanWebActivity$$ViewBinder<T extends com.meldalin.activity.YouzanWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all four ids or binding fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.<ImageView>castView(view, R.id.go, "field 'go'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.<Toolbar>castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.<ProgressBar>castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.mApplyWebview, "field 'mApplyWebview'");
    target.mApplyWebview = finder.<X5WebView>castView(view, R.id.mApplyWebview, "field 'mApplyWebview'");
  }

  @Override public void unbind(T target) {
    target.go = null;
    target.toolBar = null;
    target.pbProgressbar = null;
    target.mApplyWebview = null;
  }
}
