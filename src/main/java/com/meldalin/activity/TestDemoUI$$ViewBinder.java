/*
 * Fills every view field of TestDemoUI from its layout and clears those fields again when
 * unbinding. ButterKnife.bind(this) in TestDemoUI.initView runs bind(), and
 * ButterKnife.unbind(this) runs unbind(). The back-key handler and onDestroy both call unbind.
 * Each lookup pairs a resource id with the field of the same meaning. Each field has a text
 * description that ButterKnife puts into its error message when a view cannot be found or cast.
 * TestDemoUI reads these fields only between the two calls, since before bind and after unbind
 * they are null.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.library.SmoothCheckBox;

import com.meldalin.R;

/**
 * The type parameter lets bind() and unbind() assign the activity's fields directly, with no
 * reflection, so each bound field in TestDemoUI must stay non-private.
 */
public class TestDemoUI$$ViewBinder<T extends com.meldalin.activity.TestDemoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves views against source, which is the activity itself when called from
   * ButterKnife.bind(this). Lookups run in order and stop at the first id the layout lacks by
   * throwing, so fields bound before that point stay set and the rest stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it has been cast
    // into its field.
    View view;
    // The quoted field name is only used to build the exception message if the id is absent from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    // castView casts to the declared field type, here Toolbar, and fails with the same description
    // if the view in the layout has another class.
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");

    // The SmoothCheckBox fields that TestDemoUI.InitCheckBoxDate reads to build the sign-up field
    // JSON start here, one per optional applicant field.
    view = finder.findRequiredView(source, R.id.cb_name, "field 'cbName'");
    target.cbName = finder.castView(view, R.id.cb_name, "field 'cbName'");

    view = finder.findRequiredView(source, R.id.cb_sex, "field 'cbSex'");
    target.cbSex = finder.castView(view, R.id.cb_sex, "field 'cbSex'");

    view = finder.findRequiredView(source, R.id.cb_phone, "field 'cbPhone'");
    target.cbPhone = finder.castView(view, R.id.cb_phone, "field 'cbPhone'");

    view = finder.findRequiredView(source, R.id.cb_idnum, "field 'cbIdnum'");
    target.cbIdnum = finder.castView(view, R.id.cb_idnum, "field 'cbIdnum'");

    view = finder.findRequiredView(source, R.id.cb_address, "field 'cbAddress'");
    target.cbAddress = finder.castView(view, R.id.cb_address, "field 'cbAddress'");

    view = finder.findRequiredView(source, R.id.cb_email, "field 'cbEmail'");
    target.cbEmail = finder.castView(view, R.id.cb_email, "field 'cbEmail'");

    view = finder.findRequiredView(source, R.id.cb_birthdate, "field 'cbBirthdate'");
    target.cbBirthdate = finder.castView(view, R.id.cb_birthdate, "field 'cbBirthdate'");

    view = finder.findRequiredView(source, R.id.cb_institutions, "field 'cbInstitutions'");
    target.cbInstitutions = finder.castView(view, R.id.cb_institutions, "field 'cbInstitutions'");

    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");

    // Container of the optional checkboxes, which the sign-up radio group shows or hides.
    view = finder.findRequiredView(source, R.id.ll_checkbox_all, "field 'llCheckboxAll'");
    target.llCheckboxAll = finder.castView(view, R.id.ll_checkbox_all, "field 'llCheckboxAll'");

    // Radio buttons and their groups; TestDemoUI listens on the groups, while it checks and locks
    // the buttons directly when the fee option changes.
    view = finder.findRequiredView(source, R.id.rb_address_yes, "field 'rbAddressYes'");
    target.rbAddressYes = finder.castView(view, R.id.rb_address_yes, "field 'rbAddressYes'");

    view = finder.findRequiredView(source, R.id.rb_address_no, "field 'rbAddressNo'");
    target.rbAddressNo = finder.castView(view, R.id.rb_address_no, "field 'rbAddressNo'");

    view = finder.findRequiredView(source, R.id.rg_address, "field 'rgAddress'");
    target.rgAddress = finder.castView(view, R.id.rg_address, "field 'rgAddress'");

    view = finder.findRequiredView(source, R.id.rb_sign_yes, "field 'rbSignYes'");
    target.rbSignYes = finder.castView(view, R.id.rb_sign_yes, "field 'rbSignYes'");

    view = finder.findRequiredView(source, R.id.rb_sign_no, "field 'rbSignNo'");
    target.rbSignNo = finder.castView(view, R.id.rb_sign_no, "field 'rbSignNo'");

    view = finder.findRequiredView(source, R.id.rg_sign, "field 'rgSign'");
    target.rgSign = finder.castView(view, R.id.rg_sign, "field 'rgSign'");

    view = finder.findRequiredView(source, R.id.rb_costtype_free, "field 'rbCosttypeFree'");
    target.rbCosttypeFree = finder.castView(view, R.id.rb_costtype_free, "field 'rbCosttypeFree'");

    view = finder.findRequiredView(source, R.id.rb_costtype_charge, "field 'rbCosttypeCharge'");
    target.rbCosttypeCharge = finder.castView(view, R.id.rb_costtype_charge, "field 'rbCosttypeCharge'");

    view = finder.findRequiredView(source, R.id.rg_cost, "field 'rgCost'");
    target.rgCost = finder.castView(view, R.id.rg_cost, "field 'rgCost'");

    // The free and charged containers; TestDemoUI toggles their visibility, and its validation
    // reads which one is visible to decide which count and price fields to require.
    view = finder.findRequiredView(source, R.id.ll_free_all, "field 'llFreeAll'");
    target.llFreeAll = finder.castView(view, R.id.ll_free_all, "field 'llFreeAll'");

    view = finder.findRequiredView(source, R.id.ll_charge_all, "field 'llChargeAll'");
    target.llChargeAll = finder.castView(view, R.id.ll_charge_all, "field 'llChargeAll'");

    // Clickable labels that open the start and end pickers, each followed by the text view that
    // displays the chosen time.
    view = finder.findRequiredView(source, R.id.training_time, "field 'trainingTime'");
    target.trainingTime = finder.castView(view, R.id.training_time, "field 'trainingTime'");

    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
    target.tvStarttime = finder.castView(view, R.id.tv_starttime, "field 'tvStarttime'");

    view = finder.findRequiredView(source, R.id.training_timeend, "field 'trainingTimeend'");
    target.trainingTimeend = finder.castView(view, R.id.training_timeend, "field 'trainingTimeend'");

    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");

    // Despite its name, TestDemoUI uses this view as the tap target that opens the image and video
    // picker.
    view = finder.findRequiredView(source, R.id.info_gender, "field 'infoGender'");
    target.infoGender = finder.castView(view, R.id.info_gender, "field 'infoGender'");

    // Cover image that Glide fills after an upload, and the play icon made visible only for a
    // video cover.
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");

    view = finder.findRequiredView(source, R.id.iv_isplay, "field 'ivIsplay'");
    target.ivIsplay = finder.castView(view, R.id.iv_isplay, "field 'ivIsplay'");

    // Place label filled from the place picker, followed by the editable title, address, count and
    // price fields checked before moving on.
    view = finder.findRequiredView(source, R.id.trining_place, "field 'triningPlace'");
    target.triningPlace = finder.castView(view, R.id.trining_place, "field 'triningPlace'");

    view = finder.findRequiredView(source, R.id.trining_title, "field 'triningTitle'");
    target.triningTitle = finder.castView(view, R.id.trining_title, "field 'triningTitle'");

    view = finder.findRequiredView(source, R.id.trining_address, "field 'triningAddress'");
    target.triningAddress = finder.castView(view, R.id.trining_address, "field 'triningAddress'");

    view = finder.findRequiredView(source, R.id.trining_cansignnull, "field 'triningCansignnull'");
    target.triningCansignnull = finder.castView(view, R.id.trining_cansignnull, "field 'triningCansignnull'");

    view = finder.findRequiredView(source, R.id.trining_signprice, "field 'triningSignprice'");
    target.triningSignprice = finder.castView(view, R.id.trining_signprice, "field 'triningSignprice'");

    view = finder.findRequiredView(source, R.id.trining_applynum, "field 'triningApplynum'");
    target.triningApplynum = finder.castView(view, R.id.trining_applynum, "field 'triningApplynum'");

    // Row layouts around the checkboxes; TestDemoUI gives some of them click listeners so tapping
    // a row toggles its box.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");

    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");

    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");

    view = finder.findRequiredView(source, R.id.ll_idnum, "field 'llIdnum'");
    target.llIdnum = finder.castView(view, R.id.ll_idnum, "field 'llIdnum'");

    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");

    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");

    view = finder.findRequiredView(source, R.id.ll_institutions, "field 'llInstitutions'");
    target.llInstitutions = finder.castView(view, R.id.ll_institutions, "field 'llInstitutions'");

    view = finder.findRequiredView(source, R.id.ll_birthdate, "field 'llBirthdate'");
    target.llBirthdate = finder.castView(view, R.id.ll_birthdate, "field 'llBirthdate'");

    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
  }

  /**
   * Nulls each field that bind() set, so the activity no longer holds the views once it unbinds,
   * and any later access to these fields throws.
   */
  @Override
  public void unbind(T target) {
    // Clears fields in the same order as bind(), which keeps the two lists easy to compare when a
    // field is added or removed.
    target.toolBar = null;
    target.cbName = null;
    target.cbSex = null;
    target.cbPhone = null;
    target.cbIdnum = null;
    target.cbAddress = null;
    target.cbEmail = null;
    target.cbBirthdate = null;
    target.cbInstitutions = null;
    target.cbWx = null;
    target.llCheckboxAll = null;
    target.rbAddressYes = null;
    target.rbAddressNo = null;
    target.rgAddress = null;
    target.rbSignYes = null;
    target.rbSignNo = null;
    target.rgSign = null;
    target.rbCosttypeFree = null;
    target.rbCosttypeCharge = null;
    target.rgCost = null;
    target.llFreeAll = null;
    target.llChargeAll = null;
    target.trainingTime = null;
    target.tvStarttime = null;
    target.trainingTimeend = null;
    target.tvEndtime = null;
    target.infoGender = null;
    target.rlImg = null;
    target.ivIsplay = null;
    target.triningPlace = null;
    target.triningTitle = null;
    target.triningAddress = null;
    target.triningCansignnull = null;
    target.triningSignprice = null;
    target.triningApplynum = null;
    target.llName = null;
    target.llSex = null;
    target.llPhone = null;
    target.llIdnum = null;
    target.llEmail = null;
    target.llAddress = null;
    target.llInstitutions = null;
    target.llBirthdate = null;
    target.llWx = null;
  }
}
