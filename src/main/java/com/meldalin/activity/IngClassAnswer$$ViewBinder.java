/*
 * Binds an IngClassAnswer screen's toolbar, back icon, list and three buttons from its view
 * hierarchy, and routes clicks on the three buttons to the target's onViewClicked, which tells
 * them apart by view id. bind must run before those fields are read, and unbind clears them again.
 */
package com.meldalin.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class IngClassAnswer$$ViewBinder<T extends IngClassAnswer> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up the id in source and throws with the quoted description if
   * the view is absent; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // ButterKnife's debouncing listener ignores further clicks until the main loop has finished
    // the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_repeat_look, "field 'btnRepeatLook' and method 'onViewClicked'");
    target.btnRepeatLook = finder.castView(view, R.id.btn_repeat_look, "field 'btnRepeatLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_playnext, "field 'btnPlaynext' and method 'onViewClicked'");
    target.btnPlaynext = finder.castView(view, R.id.btn_playnext, "field 'btnPlaynext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field but leaves the click listeners on the views; ButterKnife.unbind in the
   * activity's onDestroy ends up here.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.back = null;
    target.mRecyclerView = null;
    target.btnSubmit = null;
    target.btnRepeatLook = null;
    target.btnPlaynext = null;
  }
}
