/*
 * Binds CancelTrainActivity's tip text and back button to its fields and wires the button through
 * a debouncing listener to target.onViewClicked. unbind clears both fields so the binder keeps no
 * view references.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CancelTrainActivity$$ViewBinder<T extends CancelTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_back_mytrain, "field 'btnBackMytrain' and method 'onViewClicked'");
    target.btnBackMytrain = finder.castView(view, R.id.btn_back_mytrain, "field 'btnBackMytrain'");
    // The debounce drops a repeat click while one is being handled, so a double tap opens the
    // training list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTip = null;
    target.btnBackMytrain = null;
  }
}
