/*
 * Binds the submit-success screen's toolbar and know image to the target's fields, and makes a tap
 * on know call the target's no-argument onClick through a debouncing listener; unbind clears both
 * fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class ContributeSuccess$$ViewBinder<T extends ContributeSuccess> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    // The description text appears in the error raised if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.know, "field 'know' and method 'onClick'");
    target.know = finder.castView(view, R.id.know, "field 'know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.know = null;
  }
}
