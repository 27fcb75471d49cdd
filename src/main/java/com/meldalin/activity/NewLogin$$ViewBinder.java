/*
 * Binds NewLogin's six annotated view fields to views looked up by id in the given source, and
 * clears them all again on unbind so the activity no longer holds the views. Each lookup is
 * immediately cast and stored into the matching field of the target.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class NewLogin$$ViewBinder<T extends NewLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source's layout, and the quoted field
    // description is what appears in that failure's message.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    view = finder.findRequiredView(source, R.id.tv_casuallylook, "field 'tvCasuallylook'");
    target.tvCasuallylook = finder.castView(view, R.id.tv_casuallylook, "field 'tvCasuallylook'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.vp_login, "field 'vpLogin'");
    target.vpLogin = finder.castView(view, R.id.vp_login, "field 'vpLogin'");
    view = finder.findRequiredView(source, R.id.iv_wxlogin, "field 'iv_wxlogin'");
    target.iv_wxlogin = finder.castView(view, R.id.iv_wxlogin, "field 'iv_wxlogin'");
  }

  /**
   * Reached through ButterKnife.unbind in NewLogin.onDestroy and nulls exactly the six fields
   * assigned in bind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.go = null;
    target.tvCasuallylook = null;
    target.toolBar = null;
    target.vpLogin = null;
    target.iv_wxlogin = null;
  }
}
