/*
 * Binds the progress bar, the X5WebView and the toolbar of AdvertisingActivity from its layout.
 * unbind nulls the same three fields; the activity's progress callback checks pbProgressbar for
 * null, so it is safe to call after unbinding.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class AdvertisingActivity$$ViewBinder<T extends AdvertisingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.training_context, "field 'trainingContext'");
    target.trainingContext = finder.castView(view, R.id.training_context, "field 'trainingContext'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override public void unbind(T target) {
    target.pbProgressbar = null;
    target.trainingContext = null;
    target.toolBar = null;
  }
}
