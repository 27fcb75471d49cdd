/*
 * Binds VbVideoDetails' player view, five text views and teacher image from a layout source into
 * the activity's fields, and clears them again on unbind.
 */
package com.meldalin.activity;

import butterknife.ButterKnife;

import com.meldalin.R;

public class VbVideoDetails$$ViewBinder<T extends com.meldalin.activity.VbVideoDetails>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when an id
   * is absent from source. castView converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mAliyunVodPlayerView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'"), R.id.video_view, "field 'mAliyunVodPlayerView'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.tvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
    target.tvClass = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
    target.ivTeacherPic = finder.castView(finder.findRequiredView(source, R.id.iv_teacherPic, "field 'ivTeacherPic'"), R.id.iv_teacherPic, "field 'ivTeacherPic'");
  }

  /**
   * Nulls all seven bound fields so the target stops referencing the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAliyunVodPlayerView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvAuthor = null;
    target.tvClass = null;
    target.ivTeacherPic = null;
  }
}
