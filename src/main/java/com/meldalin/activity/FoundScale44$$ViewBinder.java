/*
 * Binds FoundScale44's toolbar and results button from the view tree to its fields and gives the
 * button a debounced click listener; unbind clears both fields.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScale44$$ViewBinder<T extends FoundScale44> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.btnViewResults1, "field 'btnViewResults1', method 'onClick', and method 'onClick'");
    target.btnViewResults1 = finder.castView(view, R.id.btnViewResults1, "field 'btnViewResults1'");
    // Each debounced click calls onClick(View), which does the submit, and then the empty
    // onClick(); findRequiredView throws if either id is missing from the layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.btnViewResults1 = null;
  }
}
