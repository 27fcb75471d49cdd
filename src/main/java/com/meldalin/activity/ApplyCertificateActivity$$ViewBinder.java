/*
 * Connects ApplyCertificateActivity's view fields to the views in its layout, wires one click
 * handler, and releases those references on unbind. ButterKnife.bind on the activity finds this
 * class by its name and calls bind. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. The cancel row is the only view that also gets a
 * listener, which forwards clicks to onViewClicked. unbind clears every field that bind set, so
 * the activity no longer holds the views.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class ApplyCertificateActivity$$ViewBinder<T extends ApplyCertificateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error carrying the quoted description if the id is absent from
   * the layout, and castView fails if the view's type does not match the field. A layout change
   * therefore breaks at bind time rather than showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_certificatename, "field 'tvCertificatename'");
    target.tvCertificatename = finder.castView(view, R.id.tv_certificatename, "field 'tvCertificatename'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.tv_coursenametip, "field 'tvCoursenametip'");
    target.tvCoursenametip = finder.castView(view, R.id.tv_coursenametip, "field 'tvCoursenametip'");
    view = finder.findRequiredView(source, R.id.tv_tv_coursename, "field 'tvTvCoursename'");
    target.tvTvCoursename = finder.castView(view, R.id.tv_tv_coursename, "field 'tvTvCoursename'");
    view = finder.findRequiredView(source, R.id.tv_classestiemtip, "field 'tvClassestiemtip'");
    target.tvClassestiemtip = finder.castView(view, R.id.tv_classestiemtip, "field 'tvClassestiemtip'");
    view = finder.findRequiredView(source, R.id.tv_classestiem, "field 'tvClassestiem'");
    target.tvClassestiem = finder.castView(view, R.id.tv_classestiem, "field 'tvClassestiem'");
    view = finder.findRequiredView(source, R.id.tv_classesaddresstip, "field 'tvClassesaddresstip'");
    target.tvClassesaddresstip = finder.castView(view, R.id.tv_classesaddresstip, "field 'tvClassesaddresstip'");
    view = finder.findRequiredView(source, R.id.tv_classesaddress, "field 'tvClassesaddress'");
    target.tvClassesaddress = finder.castView(view, R.id.tv_classesaddress, "field 'tvClassesaddress'");
    view = finder.findRequiredView(source, R.id.btn_arrow, "field 'btnArrow'");
    target.btnArrow = finder.castView(view, R.id.btn_arrow, "field 'btnArrow'");
    // The description names both the field and the handler because this one view serves both, and
    // the text appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.relative_cancelline, "field 'relativeCancelline' and method 'onViewClicked'");
    target.relativeCancelline = finder.castView(view, R.id.relative_cancelline, "field 'relativeCancelline'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_option, "field 'textoption'");
    target.textoption = finder.castView(view, R.id.text_option, "field 'textoption'");
  }

  /**
   * Nulls exactly the thirteen fields assigned in bind. The click listener stays attached to the
   * view itself.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.tvCertificatename = null;
    target.tvUsername = null;
    target.rlName = null;
    target.tvCoursenametip = null;
    target.tvTvCoursename = null;
    target.tvClassestiemtip = null;
    target.tvClassestiem = null;
    target.tvClassesaddresstip = null;
    target.tvClassesaddress = null;
    target.btnArrow = null;
    target.relativeCancelline = null;
    target.textoption = null;
  }
}
