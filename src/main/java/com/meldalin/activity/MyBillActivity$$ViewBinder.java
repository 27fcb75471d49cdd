/*
 * Binds the views of a MyBillActivity to its fields and sends clicks on the back button and the
 * two bill rows to onViewClicked. bind looks up each view by id, casts it where needed and stores
 * it; unbind sets all six fields back to null. The description strings only label the field or
 * method in the errors raised when a view is missing or has the wrong type.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view is reassigned on every lookup, so each listener must be attached right
   * after the lookup of its own view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is needed because the field is declared as a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.my_makebill, "field 'myMakebill' and method 'onViewClicked'");
    target.myMakebill = finder.castView(view, R.id.my_makebill, "field 'myMakebill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_billhistory, "field 'myBillhistory' and method 'onViewClicked'");
    target.myBillhistory = finder.castView(view, R.id.my_billhistory, "field 'myBillhistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind are not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.toolBar = null;
    target.view = null;
    target.myMakebill = null;
    target.myBillhistory = null;
  }
}
