/*
 * Assigns JumpWebActivity's six view fields from its layout by id, casting each to the field's
 * type and throwing if an id is missing. unbind clears them again. No listeners are set here; the
 * share icon's click is wired in the activity's initListener.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class JumpWebActivity$$ViewBinder<T extends JumpWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Lookups go through source, so bind has to run after the activity's content view is set.
    target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.go = finder.castView(finder.findRequiredView(source, R.id.go, "field 'go'"), R.id.go, "field 'go'");
    target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    target.pbProgressbar = finder.castView(finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'"), R.id.pb_progressbar, "field 'pbProgressbar'");
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields that bind assigned.
    target.back = null;
    target.title = null;
    target.go = null;
    target.toolBar = null;
    target.pbProgressbar = null;
    target.webview = null;
  }
}
