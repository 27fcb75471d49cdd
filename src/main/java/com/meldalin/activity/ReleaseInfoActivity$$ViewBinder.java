/*
 * Wires the ten view fields of ReleaseInfoActivity to its layout: bind looks each id up in source,
 * casts the view to the field's declared type and assigns it, and unbind clears the same fields
 * again. ReleaseInfoActivity reaches this class through ButterKnife.bind in onCreate and initView
 * and through ButterKnife.unbind in onDestroy. The fields are package-private, so this class in
 * the same package can set them directly.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReleaseInfoActivity$$ViewBinder<T extends ReleaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails the bind
   * instead of leaving a null field, and the quoted text names the field in that failure. castView
   * converts the found View to the field's type, for example RoundedImageView for ivReleaseimage.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_releasename, "field 'tvReleasename'");
    target.tvReleasename = finder.castView(view, R.id.tv_releasename, "field 'tvReleasename'");
    view = finder.findRequiredView(source, R.id.iv_releaseimage, "field 'ivReleaseimage'");
    target.ivReleaseimage = finder.castView(view, R.id.iv_releaseimage, "field 'ivReleaseimage'");
    view = finder.findRequiredView(source, R.id.tv_releasetime, "field 'tvReleasetime'");
    target.tvReleasetime = finder.castView(view, R.id.tv_releasetime, "field 'tvReleasetime'");
    view = finder.findRequiredView(source, R.id.tv_releaseaddress, "field 'tvReleaseaddress'");
    target.tvReleaseaddress = finder.castView(view, R.id.tv_releaseaddress, "field 'tvReleaseaddress'");
    view = finder.findRequiredView(source, R.id.tv_perfect, "field 'tvPerfect'");
    target.tvPerfect = finder.castView(view, R.id.tv_perfect, "field 'tvPerfect'");
    view = finder.findRequiredView(source, R.id.ll_releaseinfo, "field 'llReleaseinfo'");
    target.llReleaseinfo = finder.castView(view, R.id.ll_releaseinfo, "field 'llReleaseinfo'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_signmoney, "field 'tvSignmoney'");
    target.tvSignmoney = finder.castView(view, R.id.tv_signmoney, "field 'tvSignmoney'");
    view = finder.findRequiredView(source, R.id.rl_cancelitem, "field 'rlCancelitem'");
    target.rlCancelitem = finder.castView(view, R.id.rl_cancelitem, "field 'rlCancelitem'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after onDestroy.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.tvReleasename = null;
    target.ivReleaseimage = null;
    target.tvReleasetime = null;
    target.tvReleaseaddress = null;
    target.tvPerfect = null;
    target.llReleaseinfo = null;
    target.tvNum = null;
    target.tvSignmoney = null;
    target.rlCancelitem = null;
  }
}
