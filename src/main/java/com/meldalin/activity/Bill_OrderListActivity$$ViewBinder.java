/*
 * Binds the views of Bill_OrderListActivity's layout to the activity's fields and clears them
 * again. bind looks up each required view by id in source, casts it to the field's type and
 * assigns it on target. The view for text_next also gets a debouncing click listener that forwards
 * to target.onViewClicked. bind has to run before the activity reads any of these fields, and
 * unbind nulls them all so the binder keeps no view references.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class Bill_OrderListActivity$$ViewBinder<T extends Bill_OrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required view that is missing makes the finder fail with the quoted field description, so
   * every id here must exist in the layout passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.expandablelistview, "field 'expandablelistview'");
    target.expandablelistview = finder.castView(view, R.id.expandablelistview, "field 'expandablelistview'");
    // The description names both the field and the method because this one view supplies the
    // textNext field and is also the click target for onViewClicked.
    view = finder.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onViewClicked'");
    target.textNext = finder.castView(view, R.id.text_next, "field 'textNext'");
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled, so a double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_conut_class, "field 'textConutClass'");
    target.textConutClass = finder.castView(view, R.id.text_conut_class, "field 'textConutClass'");
    view = finder.findRequiredView(source, R.id.text_conut_price, "field 'textConutPrice'");
    target.textConutPrice = finder.castView(view, R.id.text_conut_price, "field 'textConutPrice'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.linear_no, "field 'linear_no'");
    target.linear_no = finder.castView(view, R.id.linear_no, "field 'linear_no'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listener stays on the view and goes away
   * with it.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.toolBar = null;
    target.expandablelistview = null;
    target.textNext = null;
    target.textConutClass = null;
    target.textConutPrice = null;
    target.linear = null;
    target.linear_no = null;
  }
}
