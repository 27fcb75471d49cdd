/*
 * Binds the details screen: go, toolBar, publish and pbProgressbar are looked up as required views
 * and cast onto the target's fields. Both go and publish get debounced listeners that pass the
 * clicked view to target.onClick(View), which tells them apart by id. The recycler view is not
 * bound here; FoundDetails looks it up itself. unbind nulls the four fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundDetails$$ViewBinder<T extends com.meldalin.activity.FoundDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // Passing p0 on lets one onClick method serve both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
  }

  @Override
  public void unbind(T target) {
    target.go = null;
    target.toolBar = null;
    target.publish = null;
    target.pbProgressbar = null;
  }
}
