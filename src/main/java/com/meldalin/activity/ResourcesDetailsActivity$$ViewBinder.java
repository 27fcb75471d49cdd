/*
 * Finds the X5 web view by its resource id in the source view tree, casts it and assigns it to the
 * target's webviewDetails field on bind; unbind clears that field.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ResourcesDetailsActivity$$ViewBinder<T extends ResourcesDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_details, "field 'webviewDetails'");
    target.webviewDetails = finder.castView(view, R.id.webview_details, "field 'webviewDetails'");
  }

  @Override public void unbind(T target) {
    target.webviewDetails = null;
  }
}
