/*
 * Connects the eight views of a ranking row to RankListAdapter.ViewHolder's fields: rank number,
 * head image, nickname, grade, beaten-count text and the three medal images. bind looks up each id
 * and casts it to the field's type, and unbind nulls all eight so the holder drops its view
 * references.
 */
package com.meldalin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RankListAdapter$ViewHolder$$ViewBinder<T extends RankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row, naming the quoted field in the
    // error. castView fails when the view's class does not match the field, so image_head must be
    // a RoundedImageView.
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'textUsername'");
    target.textUsername = finder.castView(view, R.id.text_username, "field 'textUsername'");
    view = finder.findRequiredView(source, R.id.text_grade, "field 'textGrade'");
    target.textGrade = finder.castView(view, R.id.text_grade, "field 'textGrade'");
    view = finder.findRequiredView(source, R.id.text_beatpeople, "field 'textBeatpeople'");
    target.textBeatpeople = finder.castView(view, R.id.text_beatpeople, "field 'textBeatpeople'");
    view = finder.findRequiredView(source, R.id.image_tong, "field 'image_tong'");
    target.image_tong = finder.castView(view, R.id.image_tong, "field 'image_tong'");
    view = finder.findRequiredView(source, R.id.image_yin, "field 'image_yin'");
    target.image_yin = finder.castView(view, R.id.image_yin, "field 'image_yin'");
    view = finder.findRequiredView(source, R.id.image_jin, "field 'image_jin'");
    target.image_jin = finder.castView(view, R.id.image_jin, "field 'image_jin'");
  }

  @Override public void unbind(T target) {
    target.rank = null;
    target.imageHead = null;
    target.textUsername = null;
    target.textGrade = null;
    target.textBeatpeople = null;
    target.image_tong = null;
    target.image_yin = null;
    target.image_jin = null;
  }
}
