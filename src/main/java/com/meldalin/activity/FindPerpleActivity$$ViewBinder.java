/*
 * Connects a FindPerpleActivity instance to the views of its inflated layout. bind looks up each
 * view by resource id, casts it to the declared type of the matching field on the target and
 * stores it there. The start-find button also gets a click listener that routes to the activity's
 * onViewClicked. unbind clears the same fields, so bind has to run before any activity code
 * touches them.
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
import com.meldalin.ui.LeftRotateTextView;
import com.meldalin.ui.Star;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over T so that subclasses of FindPerpleActivity can reuse this binder; every field it
 * writes is assigned directly, so those fields must stay non-private on the activity.
 */
public class FindPerpleActivity$$ViewBinder<T extends FindPerpleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView and, for the button, on to setOnClickListener.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout that drops any of these ids breaks binding when bind runs rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    // castView converts the found view to the field's declared type; if the layout uses an
    // incompatible widget class for this id, the cast fails and reports the same description.
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.text_grade, "field 'textGrade'");
    target.textGrade = finder.castView(view, R.id.text_grade, "field 'textGrade'");
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.image_big, "field 'imageBig'");
    target.imageBig = finder.castView(view, R.id.image_big, "field 'imageBig'");
    view = finder.findRequiredView(source, R.id.image_middle, "field 'imageMiddle'");
    target.imageMiddle = finder.castView(view, R.id.image_middle, "field 'imageMiddle'");
    view = finder.findRequiredView(source, R.id.image_small, "field 'imageSmall'");
    target.imageSmall = finder.castView(view, R.id.image_small, "field 'imageSmall'");
    view = finder.findRequiredView(source, R.id.image_huan, "field 'imageHuan'");
    target.imageHuan = finder.castView(view, R.id.image_huan, "field 'imageHuan'");
    view = finder.findRequiredView(source, R.id.image_sao, "field 'imageSao'");
    target.imageSao = finder.castView(view, R.id.image_sao, "field 'imageSao'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    // The description names both the field and the method because this one view serves two
    // bindings, so a missing id is reported once for both.
    view = finder.findRequiredView(source, R.id.btn_startfind, "field 'btnStartfind' and method 'onViewClicked'");
    target.btnStartfind = finder.castView(view, R.id.btn_startfind, "field 'btnStartfind'");
    // The listener is attached to the same view just cast into btnStartfind;
    // DebouncingOnClickListener drops further clicks that arrive before its re-enable step, posted
    // to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter, which lets the anonymous listener call back into the bound
        // activity.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.head2, "field 'head2'");
    target.head2 = finder.castView(view, R.id.head2, "field 'head2'");
    view = finder.findRequiredView(source, R.id.bg_flower, "field 'bg_flower'");
    target.bg_flower = finder.castView(view, R.id.bg_flower, "field 'bg_flower'");
    view = finder.findRequiredView(source, R.id.font_left, "field 'fontLeft'");
    target.fontLeft = finder.castView(view, R.id.font_left, "field 'fontLeft'");
    view = finder.findRequiredView(source, R.id.font_right, "field 'fontRight'");
    target.fontRight = finder.castView(view, R.id.font_right, "field 'fontRight'");
    view = finder.findRequiredView(source, R.id.linear_font, "field 'linearFont'");
    target.linearFont = finder.castView(view, R.id.linear_font, "field 'linearFont'");
    view = finder.findRequiredView(source, R.id.relative_top, "field 'relativeTop'");
    target.relativeTop = finder.castView(view, R.id.relative_top, "field 'relativeTop'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relativeBottom'");
    target.relativeBottom = finder.castView(view, R.id.relative_bottom, "field 'relativeBottom'");
    view = finder.findRequiredView(source, R.id.relative_wait, "field 'relative_wait'");
    target.relative_wait = finder.castView(view, R.id.relative_wait, "field 'relative_wait'");
    view = finder.findRequiredView(source, R.id.text_xie_left, "field 'textXieLeft'");
    target.textXieLeft = finder.castView(view, R.id.text_xie_left, "field 'textXieLeft'");
    // The id is spelled text_xie_Right with a capital R and must match the layout id exactly as
    // written.
    view = finder.findRequiredView(source, R.id.text_xie_Right, "field 'textXieRight'");
    target.textXieRight = finder.castView(view, R.id.text_xie_Right, "field 'textXieRight'");
    view = finder.findRequiredView(source, R.id.image_userone, "field 'imageUserone'");
    target.imageUserone = finder.castView(view, R.id.image_userone, "field 'imageUserone'");
    view = finder.findRequiredView(source, R.id.userone_name, "field 'useroneName'");
    target.useroneName = finder.castView(view, R.id.userone_name, "field 'useroneName'");
    view = finder.findRequiredView(source, R.id.userone_grade, "field 'useroneGrade'");
    target.useroneGrade = finder.castView(view, R.id.userone_grade, "field 'useroneGrade'");
    view = finder.findRequiredView(source, R.id.userone_star, "field 'useroneStar'");
    target.useroneStar = finder.castView(view, R.id.userone_star, "field 'useroneStar'");
    view = finder.findRequiredView(source, R.id.relative_userone, "field 'relativeUserone'");
    target.relativeUserone = finder.castView(view, R.id.relative_userone, "field 'relativeUserone'");
    view = finder.findRequiredView(source, R.id.image_usertwo, "field 'imageUsertwo'");
    target.imageUsertwo = finder.castView(view, R.id.image_usertwo, "field 'imageUsertwo'");
    view = finder.findRequiredView(source, R.id.usertwo_name, "field 'usertwoName'");
    target.usertwoName = finder.castView(view, R.id.usertwo_name, "field 'usertwoName'");
    view = finder.findRequiredView(source, R.id.usertwo_grade, "field 'usertwoGrade'");
    target.usertwoGrade = finder.castView(view, R.id.usertwo_grade, "field 'usertwoGrade'");
    view = finder.findRequiredView(source, R.id.usertwo_star, "field 'usertwoStar'");
    target.usertwoStar = finder.castView(view, R.id.usertwo_star, "field 'usertwoStar'");
    view = finder.findRequiredView(source, R.id.relative_usertwo, "field 'relativeUsertwo'");
    target.relativeUsertwo = finder.castView(view, R.id.relative_usertwo, "field 'relativeUsertwo'");
    // image_center is the last view bound; the activity hides it again once its fade or scale
    // animations end.
    view = finder.findRequiredView(source, R.id.image_center, "field 'image_center'");
    target.image_center = finder.castView(view, R.id.image_center, "field 'image_center'");
  }

  /**
   * unbind is the counterpart of bind and sets to null each of the 31 fields that bind assigned,
   * in the same order.
   */
  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views; any code that reads these
    // fields after unbind sees null.
    target.imageBack = null;
    target.textGrade = null;
    target.star = null;
    target.imageBig = null;
    target.imageMiddle = null;
    target.imageSmall = null;
    target.imageHuan = null;
    target.imageSao = null;
    target.imageHead = null;
    target.btnStartfind = null;
    target.head2 = null;
    target.bg_flower = null;
    target.fontLeft = null;
    target.fontRight = null;
    target.linearFont = null;
    target.relativeTop = null;
    target.relativeBottom = null;
    target.relative_wait = null;
    target.textXieLeft = null;
    target.textXieRight = null;
    target.imageUserone = null;
    target.useroneName = null;
    target.useroneGrade = null;
    target.useroneStar = null;
    target.relativeUserone = null;
    target.imageUsertwo = null;
    target.usertwoName = null;
    target.usertwoGrade = null;
    target.usertwoStar = null;
    target.relativeUsertwo = null;
    target.image_center = null;
  }
}
