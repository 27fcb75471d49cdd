/*
 * Finds FoundScaleMy's toolbar, the toTest text view and the no_test layout in the view tree and
 * assigns them to its fields; unbind sets all three back to null.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class FoundScaleMy$$ViewBinder<T extends FoundScaleMy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toTest, "field 'toTest'");
    target.toTest = finder.castView(view, R.id.toTest, "field 'toTest'");
    // The no_test id fills the field noTest; findRequiredView throws if any of these ids is
    // missing.
    view = finder.findRequiredView(source, R.id.no_test, "field 'noTest'");
    target.noTest = finder.castView(view, R.id.no_test, "field 'noTest'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.toTest = null;
    target.noTest = null;
  }
}
