/*
 * Attaches the other_discuss view of a post row to the holder's otherDiscuss field through Butter
 * Knife's finder, and clears that field in unbind so the holder stops referencing the view.
 */
package com.meldalin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class OthersHomePageAdapter$ViewHoderItem$$ViewBinder<T extends OthersHomePageAdapter.ViewHoderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.other_discuss, "field 'otherDiscuss'");
    target.otherDiscuss = finder.castView(view, R.id.other_discuss, "field 'otherDiscuss'");
  }

  @Override public void unbind(T target) {
    target.otherDiscuss = null;
  }
}
