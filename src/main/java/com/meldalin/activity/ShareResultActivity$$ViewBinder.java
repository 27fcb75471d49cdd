/*
 * Binds the X5WebView with id xwebview into ShareResultActivity's field and nulls it on unbind;
 * the id must exist in the layout or the required lookup fails.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ShareResultActivity$$ViewBinder<T extends ShareResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xwebview, "field 'xwebview'");
    target.xwebview = finder.castView(view, R.id.xwebview, "field 'xwebview'");
  }

  @Override public void unbind(T target) {
    target.xwebview = null;
  }
}
