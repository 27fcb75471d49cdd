/*
 * Binds the toolbar, the two text fields and the confirm button of AdviceFeedback. The confirm
 * button calls the activity's no-argument onClick through a debouncing listener, so rapid taps
 * send one request. unbind nulls all four fields, and AdviceFeedback calls it from onDestroy.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class AdviceFeedback$$ViewBinder<T extends AdviceFeedback> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.advice_feedback_content, "field 'adviceFeedbackContent'");
    target.adviceFeedbackContent = finder.castView(view, R.id.advice_feedback_content, "field 'adviceFeedbackContent'");
    view = finder.findRequiredView(source, R.id.contact_way, "field 'contactWay'");
    target.contactWay = finder.castView(view, R.id.contact_way, "field 'contactWay'");
    // The description names both the field and the method, because findRequiredView uses it only
    // in the error it throws when the id is missing.
    view = finder.findRequiredView(source, R.id.advice_feedback_confirm, "field 'adviceFeedbackConfirm' and method 'onClick'");
    target.adviceFeedbackConfirm = finder.castView(view, R.id.advice_feedback_confirm, "field 'adviceFeedbackConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.adviceFeedbackContent = null;
    target.contactWay = null;
    target.adviceFeedbackConfirm = null;
  }
}
