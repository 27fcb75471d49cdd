/*
 * Wires FoundScale11's toolbar and results button from the layout into the activity and routes
 * taps on the results button to its onClick; unbind clears both references.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScale11$$ViewBinder<T extends FoundScale11> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    // The same view gets both the field and the click listener, and DebouncingOnClickListener
    // drops rapid repeat taps before calling onClick.
    view = finder.findRequiredView(source, R.id.btnViewResults1, "field 'btnViewResults1' and method 'onClick'");
    target.btnViewResults1 = finder.castView(view, R.id.btnViewResults1, "field 'btnViewResults1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.btnViewResults1 = null;
  }
}
