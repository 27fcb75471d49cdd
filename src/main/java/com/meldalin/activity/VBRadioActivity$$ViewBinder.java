/*
 * Wires the assessment screen's views into the activity's package-visible fields, and clears them
 * again. bind looks up each required view by resource id through the Finder, casts it to the
 * field's type and stores it. The next button and the video row also get a debouncing click
 * listener that forwards to the activity's onViewClicked. unbind nulls the same fields, so the
 * activity stops holding its views.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class VBRadioActivity$$ViewBinder<T extends com.meldalin.activity.VBRadioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field in that failure message, so a missing layout id fails at bind time instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view = finder.findRequiredView(source, R.id.title, "field 'title'");
      target.title = finder.castView(view, R.id.title, "field 'title'");
      view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
      target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.tv_title_top, "field 'tv_title_top'");
      target.tv_title_top = finder.castView(view, R.id.tv_title_top, "field 'tv_title_top'");
      view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide'");
      target.tvGuide = finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
      view = finder.findRequiredView(source, R.id.tv_title_number, "field 'tvTitleNumber'");
      target.tvTitleNumber = finder.castView(view, R.id.tv_title_number, "field 'tvTitleNumber'");
      view = finder.findRequiredView(source, R.id.tv_title_type, "field 'tvTitleType'");
      target.tvTitleType = finder.castView(view, R.id.tv_title_type, "field 'tvTitleType'");
      view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
      target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
      // view1 is declared as a plain View, so the found view is stored without a cast.
      view = finder.findRequiredView(source, R.id.view, "field 'view1'");
      target.view1 = view;
      view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
      target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so one quick double tap on next sends only one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View view) {
            target.onViewClicked(view);
          }
      });
      view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
      target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
      view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
      target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(android.view.View view) {
            target.onViewClicked(view);
          }
      });
      view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
      target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  /**
   * Must null the same fields that bind sets; a field bound above but left out here keeps its view
   * referenced after unbind.
   */
  @Override
  public void unbind(T target) {
      target.back = null;
      target.title = null;
      target.tv_title1 = null;
      target.tvTitle = null;
      target.tv_title_top = null;
      target.tvGuide = null;
      target.tvTitleNumber = null;
      target.tvTitleType = null;
      target.toolBar = null;
      target.view1 = null;
      target.btNext = null;
      target.llVideo = null;
      target.rlVideo = null;
      target.recyclerView = null;
  }
}
