/*
 * Connects the invoice screen's fields to the views of its layout and sends taps on its clickable
 * views to onViewClicked. bind looks up each id in source, casts the view to the field's type and
 * stores it on the target. unbind clears those same fields. The quoted descriptions are only used
 * in the error Butter Knife raises when an id is missing or a cast fails. bind must run before the
 * activity reads any of these fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class MakebillActivity$$ViewBinder<T extends MakebillActivity> implements ViewBinder<T> {
  /**
   * Every lookup here is required. A missing id makes findRequiredView throw rather than leave the
   * field null, so the layout must contain all eighteen ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    // A view that also takes clicks is looked up once and used for both the field and the
    // listener. Its description names both uses, so a failure message points at either one.
    view = finder.findRequiredView(source, R.id.radio_headtype_person, "field 'radioHeadtypePerson' and method 'onViewClicked'");
    target.radioHeadtypePerson = finder.castView(view, R.id.radio_headtype_person, "field 'radioHeadtypePerson'");
    // The debouncing listener drops further taps until its re-enable post runs on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_headtype_company, "field 'radioHeadtypeCompany' and method 'onViewClicked'");
    target.radioHeadtypeCompany = finder.castView(view, R.id.radio_headtype_company, "field 'radioHeadtypeCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group itself also gets a click listener. onViewClicked has no case for this id, so the
    // group's selection reaches the activity through the checked-change listener set in
    // initListener.
    view = finder.findRequiredView(source, R.id.radio_headtype, "field 'radioHeadtype' and method 'onViewClicked'");
    target.radioHeadtype = finder.castView(view, R.id.radio_headtype, "field 'radioHeadtype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_billhead, "field 'editBillhead'");
    target.editBillhead = finder.castView(view, R.id.edit_billhead, "field 'editBillhead'");
    view = finder.findRequiredView(source, R.id.edit_billcode, "field 'editBillcode'");
    target.editBillcode = finder.castView(view, R.id.edit_billcode, "field 'editBillcode'");
    view = finder.findRequiredView(source, R.id.text_billdetails, "field 'textBilldetails' and method 'onViewClicked'");
    target.textBilldetails = finder.castView(view, R.id.text_billdetails, "field 'textBilldetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_billmoney, "field 'textBillmoney'");
    target.textBillmoney = finder.castView(view, R.id.text_billmoney, "field 'textBillmoney'");
    view = finder.findRequiredView(source, R.id.text_billmoney_noenough, "field 'textBillmoneyNoenough'");
    target.textBillmoneyNoenough = finder.castView(view, R.id.text_billmoney_noenough, "field 'textBillmoneyNoenough'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    view = finder.findRequiredView(source, R.id.edit_userphone, "field 'editUserphone'");
    target.editUserphone = finder.castView(view, R.id.edit_userphone, "field 'editUserphone'");
    view = finder.findRequiredView(source, R.id.text_userarea, "field 'textUserarea' and method 'onViewClicked'");
    target.textUserarea = finder.castView(view, R.id.text_userarea, "field 'textUserarea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_useraddress, "field 'editUseraddress'");
    target.editUseraddress = finder.castView(view, R.id.edit_useraddress, "field 'editUseraddress'");
    // Taps on the submit button go to onViewClicked, which validates the form and sends the
    // invoice request.
    view = finder.findRequiredView(source, R.id.button_makebill, "field 'buttonMakebill' and method 'onViewClicked'");
    target.buttonMakebill = finder.castView(view, R.id.button_makebill, "field 'buttonMakebill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_success, "field 'll_pay_success'");
    target.ll_pay_success = finder.castView(view, R.id.ll_pay_success, "field 'll_pay_success'");
    view = finder.findRequiredView(source, R.id.ll_pay_fail, "field 'll_pay_fail'");
    target.ll_pay_fail = finder.castView(view, R.id.ll_pay_fail, "field 'll_pay_fail'");
    view = finder.findRequiredView(source, R.id.text_detailed_address, "field 'textDetailedAddress'");
    target.textDetailedAddress = finder.castView(view, R.id.text_detailed_address, "field 'textDetailedAddress'");
    view = finder.findRequiredView(source, R.id.linear_billcode, "field 'linear_billcode'");
    target.linear_billcode = finder.castView(view, R.id.linear_billcode, "field 'linear_billcode'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.radioHeadtypePerson = null;
    target.radioHeadtypeCompany = null;
    target.radioHeadtype = null;
    target.editBillhead = null;
    target.editBillcode = null;
    target.textBilldetails = null;
    target.textBillmoney = null;
    target.textBillmoneyNoenough = null;
    target.editUsername = null;
    target.editUserphone = null;
    target.textUserarea = null;
    target.editUseraddress = null;
    target.buttonMakebill = null;
    target.ll_pay_success = null;
    target.ll_pay_fail = null;
    target.textDetailedAddress = null;
    target.linear_billcode = null;
  }
}
