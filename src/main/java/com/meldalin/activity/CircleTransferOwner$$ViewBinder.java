/*
 * Connects CircleTransferOwner's view fields and click handling to its layout. bind looks up each
 * required view by id, casts it into the matching field of the target, and sends clicks on the
 * cancel and search views to the target's onClick. unbind clears the same five fields so the
 * activity no longer refers to its views. bind must run after the layout is set, because
 * findRequiredView fails when a required id is missing.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleTransferOwner$$ViewBinder<T extends com.meldalin.activity.CircleTransferOwner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'"), R.id.searchLayout, "field 'searchLayout'");
    // The cancel view is looked up once and used for both the field and the click listener.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.InputEditText = finder.castView(finder.findRequiredView(source, R.id.InputEditText, "field 'InputEditText'"), R.id.InputEditText, "field 'InputEditText'");
    target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    target.showLayout = finder.castView(finder.findRequiredView(source, R.id.showLayout, "field 'showLayout'"), R.id.showLayout, "field 'showLayout'");
    // The search view only gets a click listener; no field is assigned from it here.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.searchLayout = null;
    target.cancel = null;
    target.InputEditText = null;
    target.toolBar = null;
    target.showLayout = null;
  }
}
