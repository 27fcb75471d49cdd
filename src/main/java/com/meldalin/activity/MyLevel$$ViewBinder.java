/*
 * Connects a MyLevel screen to its layout: bind looks up each widget by resource id in the given
 * source, casts it to the target field's type and stores it, and hooks two of the widgets to the
 * target's onClick. unbind clears every field that bind set, so bind must run first and unbind
 * afterwards. The fields line2, line3 and tosignin are plain View fields, so their lookups are
 * stored without a cast.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MyLevel$$ViewBinder<T extends com.meldalin.activity.MyLevel> implements ButterKnife.ViewBinder<T> { @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so a layout missing any of
    // these widgets fails when binding rather than later; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.my_head_image, "field 'myHeadImage'");
    target.myHeadImage = finder.castView(view, R.id.my_head_image, "field 'myHeadImage'");
    view = finder.findRequiredView(source, R.id.my_level, "field 'myLevel'");
    target.myLevel = finder.castView(view, R.id.my_level, "field 'myLevel'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.show_exp, "field 'showExp'");
    target.showExp = finder.castView(view, R.id.show_exp, "field 'showExp'");
    view = finder.findRequiredView(source, R.id.all_Privilege, "field 'allPrivilege' and method 'onClick'");
    target.allPrivilege = finder.castView(view, R.id.all_Privilege, "field 'allPrivilege'");
    // DebouncingOnClickListener filters rapid repeat taps so that one tap reaches onClick once;
    // onClick tells this view apart from tosignin by its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.show_privilege, "field 'showPrivilege'");
    target.showPrivilege = finder.castView(view, R.id.show_privilege, "field 'showPrivilege'");
    view = finder.findRequiredView(source, R.id.sixin, "field 'sixin'");
    target.sixin = finder.castView(view, R.id.sixin, "field 'sixin'");
    view = finder.findRequiredView(source, R.id.quanzi200, "field 'quanzi200'");
    target.quanzi200 = finder.castView(view, R.id.quanzi200, "field 'quanzi200'");
    view = finder.findRequiredView(source, R.id.quanzi500, "field 'quanzi500'");
    target.quanzi500 = finder.castView(view, R.id.quanzi500, "field 'quanzi500'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tosignin, "field 'tosignin' and method 'onClick'");
    target.tosignin = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.isNoPrivilege, "field 'isNoPrivilege'");
    target.isNoPrivilege = finder.castView(view, R.id.isNoPrivilege, "field 'isNoPrivilege'");
  }

  /**
   * Nulls each field so the target stops holding the views; the click listeners set in bind stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.myHeadImage = null;
    target.myLevel = null;
    target.pbProgressbar = null;
    target.showExp = null;
    target.allPrivilege = null;
    target.showPrivilege = null;
    target.sixin = null;
    target.quanzi200 = null;
    target.quanzi500 = null;
    target.line2 = null;
    target.line3 = null;
    target.tosignin = null;
    target.isNoPrivilege = null;
  }
}
