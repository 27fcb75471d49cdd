/*
 * Connects PKActivity's view fields to the views of its layout and later releases them, using
 * ButterKnife's Finder to look each view up by resource id and cast it to the field's declared
 * type. bind must run once the layout exists, because every lookup is required and fails when an
 * id is absent. It also attaches debounced click listeners to the four result views, and each of
 * those listeners forwards to the activity's onViewClicked. unbind resets the same forty-six
 * fields to null, so the activity stops holding the views.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.meldalin.ui.CircleProgressBar;
import com.meldalin.ui.NumberRollingView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets one binder serve PKActivity or any subclass, since it only touches
 * fields and a method declared on PKActivity; those members cannot be private, because they are
 * assigned and called directly from here.
 */
public class PKActivity$$ViewBinder<T extends PKActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches and target receives the views. Each step fetches a
   * view by id and then casts it to the field's type. The quoted string names the field only for
   * the error message, so a missing id or a view of the wrong class fails here rather than at
   * first use. target is final so the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached before the next lookup
    // overwrites the local, so it lands on the view just found.
    View view;
    // Each lookup is independent of the others, so their order does not change the result; only
    // the pairing of id, field and message inside a step matters.
    view = finder.findRequiredView(source, R.id.font_left, "field 'fontLeft'");
    target.fontLeft = finder.castView(view, R.id.font_left, "field 'fontLeft'");
    view = finder.findRequiredView(source, R.id.font_right, "field 'fontRight'");
    target.fontRight = finder.castView(view, R.id.font_right, "field 'fontRight'");
    view = finder.findRequiredView(source, R.id.linear_font, "field 'linearFont'");
    target.linearFont = finder.castView(view, R.id.linear_font, "field 'linearFont'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.relative_title, "field 'relativeTitle'");
    target.relativeTitle = finder.castView(view, R.id.relative_title, "field 'relativeTitle'");
    view = finder.findRequiredView(source, R.id.progress_userone, "field 'progressUserone'");
    target.progressUserone = finder.castView(view, R.id.progress_userone, "field 'progressUserone'");
    view = finder.findRequiredView(source, R.id.progress_usertwo, "field 'progressUsertwo'");
    target.progressUsertwo = finder.castView(view, R.id.progress_usertwo, "field 'progressUsertwo'");
    view = finder.findRequiredView(source, R.id.striping_left, "field 'stripingLeft'");
    target.stripingLeft = finder.castView(view, R.id.striping_left, "field 'stripingLeft'");
    // Field names here mix camelCase and underscores (image_go, relative_time, image_double,
    // linear_topic and others). The assignment and the message must match the activity's field
    // exactly, so a rename has to be made in bind, unbind and the activity together.
    view = finder.findRequiredView(source, R.id.image_go, "field 'image_go'");
    target.image_go = finder.castView(view, R.id.image_go, "field 'image_go'");
    view = finder.findRequiredView(source, R.id.striping_right, "field 'stripingRight'");
    target.stripingRight = finder.castView(view, R.id.striping_right, "field 'stripingRight'");
    view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne'");
    target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");
    view = finder.findRequiredView(source, R.id.image_userone, "field 'imageUserone'");
    target.imageUserone = finder.castView(view, R.id.image_userone, "field 'imageUserone'");
    view = finder.findRequiredView(source, R.id.relative_userone, "field 'relativeUserone'");
    target.relativeUserone = finder.castView(view, R.id.relative_userone, "field 'relativeUserone'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'imageTwo'");
    target.imageTwo = finder.castView(view, R.id.image_two, "field 'imageTwo'");
    view = finder.findRequiredView(source, R.id.image_usertwo, "field 'imageUsertwo'");
    target.imageUsertwo = finder.castView(view, R.id.image_usertwo, "field 'imageUsertwo'");
    view = finder.findRequiredView(source, R.id.relative_usertwo, "field 'relativeUsertwo'");
    target.relativeUsertwo = finder.castView(view, R.id.relative_usertwo, "field 'relativeUsertwo'");
    view = finder.findRequiredView(source, R.id.relative_time, "field 'relative_time'");
    target.relative_time = finder.castView(view, R.id.relative_time, "field 'relative_time'");
    view = finder.findRequiredView(source, R.id.image_big, "field 'imageBig'");
    target.imageBig = finder.castView(view, R.id.image_big, "field 'imageBig'");
    view = finder.findRequiredView(source, R.id.image_double, "field 'image_double'");
    target.image_double = finder.castView(view, R.id.image_double, "field 'image_double'");
    view = finder.findRequiredView(source, R.id.image_small, "field 'imageSmall'");
    target.imageSmall = finder.castView(view, R.id.image_small, "field 'imageSmall'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.relative_go, "field 'relativeGo'");
    target.relativeGo = finder.castView(view, R.id.relative_go, "field 'relativeGo'");
    view = finder.findRequiredView(source, R.id.relative_mes, "field 'relativeMes'");
    target.relativeMes = finder.castView(view, R.id.relative_mes, "field 'relativeMes'");
    view = finder.findRequiredView(source, R.id.topic_num, "field 'topicNum'");
    target.topicNum = finder.castView(view, R.id.topic_num, "field 'topicNum'");
    view = finder.findRequiredView(source, R.id.topic_type, "field 'topicType'");
    target.topicType = finder.castView(view, R.id.topic_type, "field 'topicType'");
    view = finder.findRequiredView(source, R.id.relative_type, "field 'relativeType'");
    target.relativeType = finder.castView(view, R.id.relative_type, "field 'relativeType'");
    view = finder.findRequiredView(source, R.id.text_topic, "field 'textTopic'");
    target.textTopic = finder.castView(view, R.id.text_topic, "field 'textTopic'");
    // The message names both the field and onViewClicked because this one view serves both
    // bindings; if the id is absent, the single failure covers both.
    view = finder.findRequiredView(source, R.id.result_one, "field 'resultOne' and method 'onViewClicked'");
    target.resultOne = finder.castView(view, R.id.result_one, "field 'resultOne'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap on an answer reaches onViewClicked once, and doClick receives the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four result views call the same method, and the view passed in is the only thing
        // here that tells them apart.
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as resultOne: a field assignment plus a debounced listener forwarding to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.result_two, "field 'resultTwo' and method 'onViewClicked'");
    target.resultTwo = finder.castView(view, R.id.result_two, "field 'resultTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.result_three, "field 'resultThree' and method 'onViewClicked'");
    target.resultThree = finder.castView(view, R.id.result_three, "field 'resultThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fourth and last of the clickable result views; the lookups after it bind fields only.
    view = finder.findRequiredView(source, R.id.result_four, "field 'resultFour' and method 'onViewClicked'");
    target.resultFour = finder.castView(view, R.id.result_four, "field 'resultFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_topic, "field 'linear_topic'");
    target.linear_topic = finder.castView(view, R.id.linear_topic, "field 'linear_topic'");
    view = finder.findRequiredView(source, R.id.text_time_center, "field 'text_time_center'");
    target.text_time_center = finder.castView(view, R.id.text_time_center, "field 'text_time_center'");
    // Unlike the other ids, this one is camelCase; the id, the field and the message all use that
    // same spelling.
    view = finder.findRequiredView(source, R.id.circleProgressBar, "field 'circleProgressBar'");
    target.circleProgressBar = finder.castView(view, R.id.circleProgressBar, "field 'circleProgressBar'");
    view = finder.findRequiredView(source, R.id.text_userone, "field 'textUserone'");
    target.textUserone = finder.castView(view, R.id.text_userone, "field 'textUserone'");
    view = finder.findRequiredView(source, R.id.text_grade, "field 'textGrade'");
    target.textGrade = finder.castView(view, R.id.text_grade, "field 'textGrade'");
    view = finder.findRequiredView(source, R.id.text_usertwo, "field 'textUsertwo'");
    target.textUsertwo = finder.castView(view, R.id.text_usertwo, "field 'textUsertwo'");
    view = finder.findRequiredView(source, R.id.text_gradetwo, "field 'textGradetwo'");
    target.textGradetwo = finder.castView(view, R.id.text_gradetwo, "field 'textGradetwo'");
    view = finder.findRequiredView(source, R.id.relative_nice, "field 'relativeNice'");
    target.relativeNice = finder.castView(view, R.id.relative_nice, "field 'relativeNice'");
    view = finder.findRequiredView(source, R.id.image_nice, "field 'imageNice'");
    target.imageNice = finder.castView(view, R.id.image_nice, "field 'imageNice'");
    view = finder.findRequiredView(source, R.id.text_ding, "field 'text_ding'");
    target.text_ding = finder.castView(view, R.id.text_ding, "field 'text_ding'");
    view = finder.findRequiredView(source, R.id.linear_gif, "field 'linear_gif'");
    target.linear_gif = finder.castView(view, R.id.linear_gif, "field 'linear_gif'");
    view = finder.findRequiredView(source, R.id.image_wait, "field 'image_wait'");
    // Final lookup. If any earlier required view was missing, an exception has already ended bind,
    // and every field after it stays unassigned.
    target.image_wait = finder.castView(view, R.id.image_wait, "field 'image_wait'");
  }

  /**
   * Resets every field that bind assigned, in the same order, so the activity no longer refers to
   * the view hierarchy. Only fields are touched here; the click listeners attached in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.fontLeft = null;
    target.fontRight = null;
    target.linearFont = null;
    target.text = null;
    target.imageBack = null;
    target.relativeTitle = null;
    target.progressUserone = null;
    target.progressUsertwo = null;
    target.stripingLeft = null;
    target.image_go = null;
    target.stripingRight = null;
    target.imageOne = null;
    target.imageUserone = null;
    target.relativeUserone = null;
    target.imageTwo = null;
    target.imageUsertwo = null;
    target.relativeUsertwo = null;
    target.relative_time = null;
    target.imageBig = null;
    target.image_double = null;
    target.imageSmall = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.relativeGo = null;
    target.relativeMes = null;
    target.topicNum = null;
    target.topicType = null;
    target.relativeType = null;
    target.textTopic = null;
    // From here on, any activity code that reads resultOne through resultFour, or any other bound
    // field, gets null, so it must not run after unbind.
    target.resultOne = null;
    target.resultTwo = null;
    target.resultThree = null;
    target.resultFour = null;
    target.linear_topic = null;
    target.text_time_center = null;
    target.circleProgressBar = null;
    target.textUserone = null;
    target.textGrade = null;
    target.textUsertwo = null;
    target.textGradetwo = null;
    target.relativeNice = null;
    target.imageNice = null;
    target.text_ding = null;
    target.linear_gif = null;
    target.image_wait = null;
  }
}
