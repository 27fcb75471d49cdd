/*
 * Copies views from the inflated layout into the activity's view fields and clears them again.
 * bind looks up each id through the Finder, fails on any id that is absent, casts the view to the
 * field's declared type and stores it on the target; unbind sets the same eighteen fields back to
 * null. The activity runs bind through ButterKnife.bind in initView and unbind through
 * ButterKnife.unbind in onDestroy, so the fields hold views only between those two calls.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * The bound T extends ConfirmOrderActivity lets this binder serve that activity or any subclass,
 * since it only writes fields declared on ConfirmOrderActivity.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for the ids; the quoted text on each call names the
   * field in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup; each pair of lines finds the view and then stores its
    // cast form, so a layout lacking any of these ids stops the binding at that field.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_trainingcity, "field 'tvTrainingcity'");
    target.tvTrainingcity = finder.castView(view, R.id.tv_trainingcity, "field 'tvTrainingcity'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view = finder.findRequiredView(source, R.id.tv_tv_coursename, "field 'tvTvCoursename'");
    target.tvTvCoursename = finder.castView(view, R.id.tv_tv_coursename, "field 'tvTvCoursename'");
    view = finder.findRequiredView(source, R.id.tv_classestiem, "field 'tvClassestiem'");
    target.tvClassestiem = finder.castView(view, R.id.tv_classestiem, "field 'tvClassestiem'");
    view = finder.findRequiredView(source, R.id.tv_classesaddress, "field 'tvClassesaddress'");
    target.tvClassesaddress = finder.castView(view, R.id.tv_classesaddress, "field 'tvClassesaddress'");
    view = finder.findRequiredView(source, R.id.tv_orderprice, "field 'tvOrderprice'");
    target.tvOrderprice = finder.castView(view, R.id.tv_orderprice, "field 'tvOrderprice'");
    view = finder.findRequiredView(source, R.id.tv_payprice, "field 'tvPayprice'");
    target.tvPayprice = finder.castView(view, R.id.tv_payprice, "field 'tvPayprice'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
    target.tvUserphone = finder.castView(view, R.id.tv_userphone, "field 'tvUserphone'");
    view = finder.findRequiredView(source, R.id.tv_useraddress, "field 'tvUseraddress'");
    target.tvUseraddress = finder.castView(view, R.id.tv_useraddress, "field 'tvUseraddress'");
    view = finder.findRequiredView(source, R.id.ll_intent, "field 'llIntent'");
    target.llIntent = finder.castView(view, R.id.ll_intent, "field 'llIntent'");
    view = finder.findRequiredView(source, R.id.ll_useraddressinfo, "field 'llUseraddressinfo'");
    target.llUseraddressinfo = finder.castView(view, R.id.ll_useraddressinfo, "field 'llUseraddressinfo'");
  }

  /**
   * Dropping the references keeps no views reachable from the activity after teardown; any later
   * call through one of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.tvTrainingcity = null;
    target.tvCity = null;
    target.rlCity = null;
    target.tvTvCoursename = null;
    target.tvClassestiem = null;
    target.tvClassesaddress = null;
    target.tvOrderprice = null;
    target.tvPayprice = null;
    target.ivAdd = null;
    target.btnPay = null;
    target.llAll = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvUserphone = null;
    target.tvUseraddress = null;
    target.llIntent = null;
    target.llUseraddressinfo = null;
  }
}
