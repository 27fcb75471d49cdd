/*
 * Binds the post-success screen's views to the target's fields and routes their clicks. bind looks
 * up each view by id in source, casts it into the matching field, and for right, the three share
 * icons and the contribute button installs a listener that forwards to onViewClicked. unbind nulls
 * the same six fields, so bind must run before the target touches them.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class ContributePostSuccess$$ViewBinder<T extends ContributePostSuccess> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is not in source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // DebouncingOnClickListener ignores clicks that come right after a click it just handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onViewClicked'");
    target.imgWechat = finder.castView(view, R.id.img_wechat, "field 'imgWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sina, "field 'imgSina' and method 'onViewClicked'");
    target.imgSina = finder.castView(view, R.id.img_sina, "field 'imgSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qzone, "field 'imgQzone' and method 'onViewClicked'");
    target.imgQzone = finder.castView(view, R.id.img_qzone, "field 'imgQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_contribute, "field 'btnContribute' and method 'onViewClicked'");
    target.btnContribute = finder.castView(view, R.id.btn_contribute, "field 'btnContribute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bind set; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.right = null;
    target.toolBar = null;
    target.imgWechat = null;
    target.imgSina = null;
    target.imgQzone = null;
    target.btnContribute = null;
  }
}
