/*
 * Binds the views of the giving screen's layout to the fields of GivingActivity and clears them
 * again. bind looks up each of seventeen views by resource id through ButterKnife's Finder, which
 * treats every one as required, then casts it to the field's declared type. unbind nulls the same
 * seventeen fields. The activity must call bind before it touches any of these fields.
 */
package com.meldalin.activity;

import android.view.View;

import com.meldalin.R;

/**
 * The type parameter lets the same binder fill any subclass of GivingActivity, because it only
 * writes the fields that GivingActivity declares.
 */
public class GivingActivity$$ViewBinder<T extends com.meldalin.activity.GivingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails at bind
   * time rather than leaving a null field. The quoted field name is passed into the error message.
   * Each view is looked up first and then cast by castView, which infers its target type from the
   * field it is assigned to.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.rl_day, "field 'rlDay'");
    target.rlDay = finder.castView(view, R.id.rl_day, "field 'rlDay'");
    view = finder.findRequiredView(source, R.id.tv_hours, "field 'tvHours'");
    target.tvHours = finder.castView(view, R.id.tv_hours, "field 'tvHours'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.rl_hour, "field 'rlHour'");
    target.rlHour = finder.castView(view, R.id.rl_hour, "field 'rlHour'");
    view = finder.findRequiredView(source, R.id.tv_mins, "field 'tvMins'");
    target.tvMins = finder.castView(view, R.id.tv_mins, "field 'tvMins'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.rl_min, "field 'rlMin'");
    target.rlMin = finder.castView(view, R.id.rl_min, "field 'rlMin'");
    view = finder.findRequiredView(source, R.id.tv_seconds, "field 'tvSeconds'");
    target.tvSeconds = finder.castView(view, R.id.tv_seconds, "field 'tvSeconds'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.rl_second, "field 'rlSecond'");
    target.rlSecond = finder.castView(view, R.id.rl_second, "field 'rlSecond'");
    view = finder.findRequiredView(source, R.id.giving_mRecyclerView, "field 'givingMRecyclerView'");
    target.givingMRecyclerView = finder.castView(view, R.id.giving_mRecyclerView, "field 'givingMRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_rules, "field 'ivRules'");
    target.ivRules = finder.castView(view, R.id.iv_rules, "field 'ivRules'");
    view = finder.findRequiredView(source, R.id.tv_usermun, "field 'tvUsermun'");
    target.tvUsermun = finder.castView(view, R.id.tv_usermun, "field 'tvUsermun'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity holds no view references after it
   * unbinds.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.tvDays = null;
    target.tvDay = null;
    target.rlDay = null;
    target.tvHours = null;
    target.tvHour = null;
    target.rlHour = null;
    target.tvMins = null;
    target.tvMin = null;
    target.rlMin = null;
    target.tvSeconds = null;
    target.tvSecond = null;
    target.rlSecond = null;
    target.givingMRecyclerView = null;
    target.ivRules = null;
    target.tvUsermun = null;
  }
}
