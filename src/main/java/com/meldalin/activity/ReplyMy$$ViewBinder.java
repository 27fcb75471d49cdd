/*
 * Looks up the toolbar and the empty-state layout in the source view tree by resource id, casts
 * them and assigns them to the target's fields on bind, then nulls both fields on unbind.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ReplyMy$$ViewBinder<T extends ReplyMy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.no_reply, "field 'no_reply'");
    target.no_reply = finder.castView(view, R.id.no_reply, "field 'no_reply'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.no_reply = null;
  }
}
