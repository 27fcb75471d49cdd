/*
 * Binds the four views that CircleName reads and routes taps on the right-hand view to its
 * onClick, then releases them in unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleName$$ViewBinder<T extends com.meldalin.activity.CircleName> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the message names both the field
    // and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // ButterKnife's debouncing listener passes quick repeated taps through as one, so a double tap
    // on the right view reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.name_number, "field 'nameNumber'");
    target.nameNumber = finder.castView(view, R.id.name_number, "field 'nameNumber'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields on unbind stops the activity from keeping references to views once it is
    // destroyed.
    target.right = null;
    target.toolBar = null;
    target.name = null;
    target.nameNumber = null;
  }
}
