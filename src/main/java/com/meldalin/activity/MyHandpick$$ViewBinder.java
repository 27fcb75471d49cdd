/*
 * Connects MyHandpick's toolbar, two clickable views and the empty-state views to their layout
 * ids, failing with the quoted description if an id is missing or of the wrong type. The go and
 * hintImage views both forward clicks to the activity's single onClick, which tells them apart by
 * view id. unbind nulls the five fields that bind set.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class MyHandpick$$ViewBinder<T extends com.meldalin.activity.MyHandpick> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // ButterKnife's DebouncingOnClickListener ignores a tap that comes before the previous click
    // has been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.hintImage, "field 'hintImage' and method 'onClick'");
    target.hintImage = finder.castView(view, R.id.hintImage, "field 'hintImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.no_handpick, "field 'noHandpick'");
    target.noHandpick = finder.castView(view, R.id.no_handpick, "field 'noHandpick'");
    view = finder.findRequiredView(source, R.id.is_empty_prompt, "field 'is_empty_prompt'");
    target.is_empty_prompt = finder.castView(view, R.id.is_empty_prompt, "field 'is_empty_prompt'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.go = null;
    target.hintImage = null;
    target.noHandpick = null;
    target.is_empty_prompt = null;
  }
}
