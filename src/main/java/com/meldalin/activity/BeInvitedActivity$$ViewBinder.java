/*
 * Connects BeInvitedActivity's view fields to its layout when ButterKnife.bind is called. bind
 * looks up each id in the source with findRequiredView, which fails with an error naming the field
 * if the view is absent, and then casts the view to the field's type. The btn_prepare view also
 * gets a click listener that forwards to onViewClicked. unbind sets the same eleven fields back to
 * null.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class BeInvitedActivity$$ViewBinder<T extends BeInvitedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.image_userone, "field 'imageUserone'");
    target.imageUserone = finder.castView(view, R.id.image_userone, "field 'imageUserone'");
    view = finder.findRequiredView(source, R.id.relative_one, "field 'relativeOne'");
    target.relativeOne = finder.castView(view, R.id.relative_one, "field 'relativeOne'");
    view = finder.findRequiredView(source, R.id.image_usertwo, "field 'imageUsertwo'");
    target.imageUsertwo = finder.castView(view, R.id.image_usertwo, "field 'imageUsertwo'");
    view = finder.findRequiredView(source, R.id.relative_two, "field 'relativeTwo'");
    target.relativeTwo = finder.castView(view, R.id.relative_two, "field 'relativeTwo'");
    view = finder.findRequiredView(source, R.id.text_roomid, "field 'textRoomid'");
    target.textRoomid = finder.castView(view, R.id.text_roomid, "field 'textRoomid'");
    view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
    target.textMessage = finder.castView(view, R.id.text_message, "field 'textMessage'");
    view = finder.findRequiredView(source, R.id.linear_center, "field 'linearCenter'");
    target.linearCenter = finder.castView(view, R.id.linear_center, "field 'linearCenter'");
    view = finder.findRequiredView(source, R.id.bg_flower, "field 'bgFlower'");
    target.bgFlower = finder.castView(view, R.id.bg_flower, "field 'bgFlower'");
    view = finder.findRequiredView(source, R.id.btn_prepare, "field 'btnPrepare' and method 'onViewClicked'");
    target.btnPrepare = finder.castView(view, R.id.btn_prepare, "field 'btnPrepare'");
    // DebouncingOnClickListener drops extra taps that come in quick succession, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.head = null;
    target.imageUserone = null;
    target.relativeOne = null;
    target.imageUsertwo = null;
    target.relativeTwo = null;
    target.textRoomid = null;
    target.textMessage = null;
    target.linearCenter = null;
    target.bgFlower = null;
    target.btnPrepare = null;
  }
}
