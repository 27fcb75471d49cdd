/*
 * Wires the views of the circle-creation screen into the activity's fields and sends their clicks
 * to its single onClick handler. bind finds each required view by resource id and casts it into
 * the matching field. For the head image, the address row and both size buttons, it also attaches
 * a listener that forwards the clicked view to target.onClick, which then switches on the view id.
 * unbind nulls the same seven fields, so the activity stops holding its views.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleCreate$$ViewBinder<T extends com.meldalin.activity.CircleCreate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.circle_create_head_image, "field 'circleCreateHeadImage' and method 'onClick'");
    target.circleCreateHeadImage = finder.castView(view, R.id.circle_create_head_image, "field 'circleCreateHeadImage'");
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The nickname and address views get no listener; onToolExecute reads their text when the form
    // is submitted.
    view = finder.findRequiredView(source, R.id.circle_create_nickname, "field 'circleCreateNickname'");
    target.circleCreateNickname = finder.castView(view, R.id.circle_create_nickname, "field 'circleCreateNickname'");
    view = finder.findRequiredView(source, R.id.circle_create_address, "field 'circleCreateAddress'");
    target.circleCreateAddress = finder.castView(view, R.id.circle_create_address, "field 'circleCreateAddress'");
    view = finder.findRequiredView(source, R.id.click_circleaddress, "field 'clickCircleaddress' and method 'onClick'");
    target.clickCircleaddress = finder.castView(view, R.id.click_circleaddress, "field 'clickCircleaddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_create_200, "field 'circleCreate200' and method 'onClick'");
    target.circleCreate200 = finder.castView(view, R.id.circle_create_200, "field 'circleCreate200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_create_500, "field 'circleCreate500' and method 'onClick'");
    target.circleCreate500 = finder.castView(view, R.id.circle_create_500, "field 'circleCreate500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every field that bind assigns, so a field added to bind also needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.circleCreateHeadImage = null;
    target.circleCreateNickname = null;
    target.circleCreateAddress = null;
    target.clickCircleaddress = null;
    target.circleCreate200 = null;
    target.circleCreate500 = null;
  }
}
