/*
 * Wires four views of TrainingDetails from its layout into the activity's fields and sends clicks
 * on the go view through a debouncing listener to the activity's onClick; unbind clears those
 * fields again.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.meldalin.x5webview.X5WebView;

public class TrainingDetails$$ViewBinder<T extends TrainingDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when a view id is absent, so the layout must hold all four ids; the
    // description string is what that error reports.
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // The debouncing listener drops taps that arrive while an earlier click is still pending, so
    // rapid taps on go reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.training_context, "field 'training_context'");
    target.training_context = finder.castView(view, R.id.training_context, "field 'training_context'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
  }

  @Override
  public void unbind(T target) {
    // Runs from onDestroy through ButterKnife.unbind; afterwards the view fields read as null,
    // which the null check in the progress callback tolerates.
    target.go = null;
    target.toolBar = null;
    target.training_context = null;
    target.pbProgressbar = null;
  }
}
