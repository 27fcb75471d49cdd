/*
 * Binds four views of a Questionnaire activity to its package-visible fields by resource id and
 * clears them on unbind. Each findRequiredView call throws when the id is missing from the
 * inflated layout, and the quoted text names the field in that error, so layout ids must stay in
 * step with these fields.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class Questionnaire$$ViewBinder<T extends Questionnaire> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.pbProgressbar = null;
    target.title = null;
    target.go = null;
  }
}
