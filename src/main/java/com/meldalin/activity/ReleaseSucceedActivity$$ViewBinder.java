/*
 * Connects ReleaseSucceedActivity's toolBar and selectTraining fields to their layout views in
 * bind, failing if either id is missing, and nulls both again in unbind when the activity is
 * destroyed.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ReleaseSucceedActivity$$ViewBinder<T extends ReleaseSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.select_training, "field 'selectTraining'");
    target.selectTraining = finder.castView(view, R.id.select_training, "field 'selectTraining'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.selectTraining = null;
  }
}
