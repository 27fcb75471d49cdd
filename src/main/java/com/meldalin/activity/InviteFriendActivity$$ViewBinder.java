/*
 * Binds InviteFriendActivity's view fields to the views in its layout and sends clicks on three of
 * them to the activity's onViewClicked. bind looks up each id through the ButterKnife Finder,
 * which throws if a required view is missing, then casts the view to the field's declared type and
 * assigns it. unbind nulls the same sixteen fields so the activity stops referring to them. bind
 * has to run after the layout is set and before any code reads these fields.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by InviteFriendActivity, and the activity's fields have no access modifier, so this
 * binder in the same package can write them directly.
 */
public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for each of the three views that get both a field and a click listener,
    // so each listener goes on the same instance that was just assigned.
    View view;
    // The description names both the field and the method, so an error for a missing id says what
    // needed that view.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the next
    // main-loop pass, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method, and onViewClicked tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // Views without listeners are looked up and cast in one expression. castView checks the view
    // against the field's type and throws on a mismatch.
    target.imageUserone = finder.castView(finder.findRequiredView(source, R.id.image_userone, "field 'imageUserone'"), R.id.image_userone, "field 'imageUserone'");
    target.imageUsertwo = finder.castView(finder.findRequiredView(source, R.id.image_usertwo, "field 'imageUsertwo'"), R.id.image_usertwo, "field 'imageUsertwo'");
    target.textRoomid = finder.castView(finder.findRequiredView(source, R.id.text_roomid, "field 'textRoomid'"), R.id.text_roomid, "field 'textRoomid'");
    target.textMessage = finder.castView(finder.findRequiredView(source, R.id.text_message, "field 'textMessage'"), R.id.text_message, "field 'textMessage'");
    target.bgFlower = finder.castView(finder.findRequiredView(source, R.id.bg_flower, "field 'bgFlower'"), R.id.bg_flower, "field 'bgFlower'");
    target.imageBig = finder.castView(finder.findRequiredView(source, R.id.image_big, "field 'imageBig'"), R.id.image_big, "field 'imageBig'");
    target.imageMiddle = finder.castView(finder.findRequiredView(source, R.id.image_middle, "field 'imageMiddle'"), R.id.image_middle, "field 'imageMiddle'");
    target.imageSmall = finder.castView(finder.findRequiredView(source, R.id.image_small, "field 'imageSmall'"), R.id.image_small, "field 'imageSmall'");
    target.imageHuan = finder.castView(finder.findRequiredView(source, R.id.image_huan, "field 'imageHuan'"), R.id.image_huan, "field 'imageHuan'");
    view = finder.findRequiredView(source, R.id.image_center, "field 'imageCenter' and method 'onViewClicked'");
    target.imageCenter = finder.castView(view, R.id.image_center, "field 'imageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.RelativeCenter = finder.castView(finder.findRequiredView(source, R.id.relative_center, "field 'RelativeCenter'"), R.id.relative_center, "field 'RelativeCenter'");
    target.relativeOne = finder.castView(finder.findRequiredView(source, R.id.relative_one, "field 'relativeOne'"), R.id.relative_one, "field 'relativeOne'");
    target.relativeTwo = finder.castView(finder.findRequiredView(source, R.id.relative_two, "field 'relativeTwo'"), R.id.relative_two, "field 'relativeTwo'");
    target.linearCenter = finder.castView(finder.findRequiredView(source, R.id.linear_center, "field 'linearCenter'"), R.id.linear_center, "field 'linearCenter'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set. The click listeners attached in bind are left on their
    // views.
    target.imageBack = null;
    target.imageUserone = null;
    target.imageUsertwo = null;
    target.textRoomid = null;
    target.textMessage = null;
    target.bgFlower = null;
    target.imageBig = null;
    target.imageMiddle = null;
    target.imageSmall = null;
    target.imageHuan = null;
    target.imageCenter = null;
    target.RelativeCenter = null;
    target.relativeOne = null;
    target.relativeTwo = null;
    target.linearCenter = null;
    target.btnStart = null;
  }
}
