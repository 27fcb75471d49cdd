/*
 * Binds the views of an AnswerGame_My screen to its fields and hooks up its back and share clicks,
 * then clears those fields again on unbind. bind looks up each view by id in the source, casts it
 * to the field's type and stores it on the target. The back and share views also get a listener
 * that forwards to the target's onViewClicked. unbind nulls the same thirteen fields, so the
 * fields are usable only between a bind and the next unbind.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class AnswerGame_My$$ViewBinder<T extends AnswerGame_My> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and castView fails when the type does not match;
   * the quoted field and method names go into that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // A debouncing listener keeps rapid repeated taps from producing repeated calls, so a double
    // tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = finder.castView(view, R.id.image_share, "field 'imageShare'");
    // Back and share share one handler; onViewClicked tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.text_numzong, "field 'textNumzong'");
    target.textNumzong = finder.castView(view, R.id.text_numzong, "field 'textNumzong'");
    view = finder.findRequiredView(source, R.id.text_shenglv, "field 'textShenglv'");
    target.textShenglv = finder.castView(view, R.id.text_shenglv, "field 'textShenglv'");
    view = finder.findRequiredView(source, R.id.text_beatpeople, "field 'textBeatpeople'");
    target.textBeatpeople = finder.castView(view, R.id.text_beatpeople, "field 'textBeatpeople'");
    view = finder.findRequiredView(source, R.id.radarView, "field 'radarView'");
    target.radarView = finder.castView(view, R.id.radarView, "field 'radarView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.title = null;
    target.imageShare = null;
    target.head = null;
    target.imageHead = null;
    target.textUsername = null;
    target.textGrade = null;
    target.star = null;
    target.textNumzong = null;
    target.textShenglv = null;
    target.textBeatpeople = null;
    target.radarView = null;
    target.listView = null;
  }
}
