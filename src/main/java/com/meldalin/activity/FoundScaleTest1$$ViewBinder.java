/*
 * Connects the views of a FoundScaleTest1 screen to its fields and sends clicks on six of them to
 * the screen's onClick. bind looks up each required view by resource id in the source and casts it
 * into the matching field. It also attaches a DebouncingOnClickListener to each clickable view.
 * unbind clears the same nine fields, so it pairs with a prior bind and must not run before it.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScaleTest1$$ViewBinder<T extends FoundScaleTest1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view stops binding instead of leaving a null field. The same View object is then
    // reused for the click listener below.
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and cast in one expression, because no listener needs
    // the intermediate View.
    target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    target.resultTxt = finder.castView(finder.findRequiredView(source, R.id.resultTxt, "field 'resultTxt'"), R.id.resultTxt, "field 'resultTxt'");
    view = finder.findRequiredView(source, R.id.click_back, "field 'clickBack' and method 'onClick'");
    target.clickBack = finder.castView(view, R.id.click_back, "field 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.click_retest, "field 'clickRetest' and method 'onClick'");
    target.clickRetest = finder.castView(view, R.id.click_retest, "field 'clickRetest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.click_community, "field 'clickCommunity' and method 'onClick'");
    target.clickCommunity = finder.castView(view, R.id.click_community, "field 'clickCommunity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.click_hospital, "field 'clickHospital' and method 'onClick'");
    target.clickHospital = finder.castView(view, R.id.click_hospital, "field 'clickHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.click_library, "field 'clickLibrary' and method 'onClick'");
    target.clickLibrary = finder.castView(view, R.id.click_library, "field 'clickLibrary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.explains = finder.castView(finder.findRequiredView(source, R.id.explains, "field 'explains'"), R.id.explains, "field 'explains'");
  }

  @Override
  public void unbind(T target) {
    // Drops the target's references to the views. The listeners set in bind stay attached to the
    // views themselves.
    target.go = null;
    target.toolBar = null;
    target.resultTxt = null;
    target.clickBack = null;
    target.clickRetest = null;
    target.clickCommunity = null;
    target.clickHospital = null;
    target.clickLibrary = null;
    target.explains = null;
  }
}
