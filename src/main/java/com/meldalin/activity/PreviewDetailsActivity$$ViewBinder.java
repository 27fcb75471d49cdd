/*
 * Binds the four view fields of PreviewDetailsActivity (toolbar, X5 web view, container layout and
 * progress bar) by looking up each id in the source and casting the result. On unbind it clears
 * the same four fields.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class PreviewDetailsActivity$$ViewBinder<T extends PreviewDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail, with the
   * quoted field description in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.preview_context, "field 'previewContext'");
    target.previewContext = finder.castView(view, R.id.preview_context, "field 'previewContext'");
    view = finder.findRequiredView(source, R.id.ll_preview_all, "field 'llPreviewAll'");
    target.llPreviewAll = finder.castView(view, R.id.ll_preview_all, "field 'llPreviewAll'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
  }

  /**
   * Nulls each bound field so the activity stops holding references to views from the destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.previewContext = null;
    target.llPreviewAll = null;
    target.pbProgressbar = null;
  }
}
