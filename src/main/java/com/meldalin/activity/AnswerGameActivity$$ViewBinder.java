/*
 * Connects AnswerGameActivity's view fields to the views of its layout and sends clicks on eight
 * of those views to onViewClicked. bind looks up each id in source, casts the view to the field's
 * type and assigns it, adding a click listener where a handler is declared. unbind sets all
 * sixteen fields back to null, so the fields are only usable between a bind and its matching
 * unbind.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.meldalin.ui.Star;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * T is bounded by AnswerGameActivity, so the same binder serves that activity and any subclass of
 * it.
 */
public class AnswerGameActivity$$ViewBinder<T extends com.meldalin.activity.AnswerGameActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error quoting the description string when the id is not
   * found in source, so every one of these ids must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, here ImageView, and uses the
    // second description only in its error message.
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // The debouncing listener drops extra clicks that arrive before the first has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onViewClicked'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as the header, avatar, name, rank and star bar get a field but no
    // click listener.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'textUsername'");
    target.textUsername = finder.castView(view, R.id.text_username, "field 'textUsername'");
    view = finder.findRequiredView(source, R.id.text_grade, "field 'textGrade'");
    target.textGrade = finder.castView(view, R.id.text_grade, "field 'textGrade'");
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.text_headnum, "field 'textHeadnum'");
    target.textHeadnum = finder.castView(view, R.id.text_headnum, "field 'textHeadnum'");
    view = finder.findRequiredView(source, R.id.Relative_user, "field 'RelativeUser' and method 'onViewClicked'");
    target.RelativeUser = finder.castView(view, R.id.Relative_user, "field 'RelativeUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_advertising, "field 'imageAdvertising' and method 'onViewClicked'");
    target.imageAdvertising = finder.castView(view, R.id.image_advertising, "field 'imageAdvertising'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_paiwei, "field 'imagePaiwei' and method 'onViewClicked'");
    target.imagePaiwei = finder.castView(view, R.id.image_paiwei, "field 'imagePaiwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_friendfight, "field 'imageFriendfight' and method 'onViewClicked'");
    target.imageFriendfight = finder.castView(view, R.id.image_friendfight, "field 'imageFriendfight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_rankinglist, "field 'imageRankinglist' and method 'onViewClicked'");
    target.imageRankinglist = finder.castView(view, R.id.image_rankinglist, "field 'imageRankinglist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_rule, "field 'textRule' and method 'onViewClicked'");
    target.textRule = finder.castView(view, R.id.text_rule, "field 'textRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading spinner and its container are hidden by the activity once the profile reply has
    // been shown.
    view = finder.findRequiredView(source, R.id.z_loading, "field 'zLoading'");
    target.zLoading = finder.castView(view, R.id.z_loading, "field 'zLoading'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
  }

  /**
   * Clears every bound field so the activity keeps no views after unbinding; the listeners set in
   * bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.textTime = null;
    target.head = null;
    target.imageHead = null;
    target.textUsername = null;
    target.textGrade = null;
    target.star = null;
    target.textHeadnum = null;
    target.RelativeUser = null;
    target.imageAdvertising = null;
    target.imagePaiwei = null;
    target.imageFriendfight = null;
    target.imageRankinglist = null;
    target.textRule = null;
    target.zLoading = null;
    target.llLoading = null;
  }
}
