/*
 * Wires the views of FoundScaleTest4's layout to that activity's fields and click handling. bind
 * finds eight views by id in the source and casts each into its field on the target. Six of them
 * get a listener that forwards to target.onClick, which picks the action by view id: go,
 * clickBack, clickRetest, clickCommunity, clickHospital and clickLibrary. unbind nulls the same
 * eight fields when the page is torn down.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScaleTest4$$ViewBinder<T extends FoundScaleTest4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting this description if the id is not in the layout, so
    // every id here must exist; the text itself only serves that message.
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // DebouncingOnClickListener swallows extra clicks until the next main-thread frame, so rapid
    // taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar and result text are only read or written, so they get a field and no listener.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.resultTxt, "field 'resultTxt'");
    target.resultTxt = finder.castView(view, R.id.resultTxt, "field 'resultTxt'");
    view = finder.findRequiredView(source, R.id.click_back, "field 'clickBack' and method 'onClick'");
    target.clickBack = finder.castView(view, R.id.click_back, "field 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The single view variable is overwritten by each lookup, so each listener is attached before
    // the next lookup.
    view = finder.findRequiredView(source, R.id.click_retest, "field 'clickRetest' and method 'onClick'");
    target.clickRetest = finder.castView(view, R.id.click_retest, "field 'clickRetest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_community, "field 'clickCommunity' and method 'onClick'");
    target.clickCommunity = finder.castView(view, R.id.click_community, "field 'clickCommunity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_hospital, "field 'clickHospital' and method 'onClick'");
    target.clickHospital = finder.castView(view, R.id.click_hospital, "field 'clickHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_library, "field 'clickLibrary' and method 'onClick'");
    target.clickLibrary = finder.castView(view, R.id.click_library, "field 'clickLibrary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's fields are cleared; listeners set during bind remain on the views.
    target.go = null;
    target.toolBar = null;
    target.resultTxt = null;
    target.clickBack = null;
    target.clickRetest = null;
    target.clickCommunity = null;
    target.clickHospital = null;
    target.clickLibrary = null;
  }
}
