/*
 * Connects the about screen's layout to an AboutApp instance. bind looks up each view by resource
 * id in the given source, casts it into the matching field, and gives five rows a click listener
 * that forwards to the target's single onClick method. The privacy and agreement rows are wired
 * for clicks only and are never stored in a field. unbind clears the six stored fields, so the
 * fields hold views only between bind and unbind.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class AboutApp$$ViewBinder<T extends com.meldalin.activity.AboutApp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the layout lacks one of these ids, bind fails with the quoted
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.about_app_Number, "field 'aboutAppNumber'");
    target.aboutAppNumber = finder.castView(view, R.id.about_app_Number, "field 'aboutAppNumber'");
    view = finder.findRequiredView(source, R.id.advice_feedbackVersion, "field 'adviceFeedbackVersion' and method 'onClick'");
    target.adviceFeedbackVersion = finder.castView(view, R.id.advice_feedbackVersion, "field 'adviceFeedbackVersion'");
    // The debouncing listener ignores taps that arrive in quick succession. All rows pass their
    // view to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_app_advice_feedback, "field 'aboutAppAdviceFeedback' and method 'onClick'");
    target.aboutAppAdviceFeedback = finder.castView(view, R.id.about_app_advice_feedback, "field 'aboutAppAdviceFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_app_score, "field 'aboutAppScore' and method 'onClick'");
    target.aboutAppScore = finder.castView(view, R.id.about_app_score, "field 'aboutAppScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, so unbind has nothing to reset for this row or the next.
    view = finder.findRequiredView(source, R.id.about_app_privacy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_app_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the references held by the target are dropped; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.logo = null;
    target.aboutAppNumber = null;
    target.adviceFeedbackVersion = null;
    target.aboutAppAdviceFeedback = null;
    target.aboutAppScore = null;
  }
}
