/*
 * Connects each view field of PerfectInfoActivity to the widget with the matching resource id, and
 * releases those fields again. bind looks up every id in source through the ButterKnife Finder,
 * casts the widget to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. The two methods have to name the same fields. bind can only succeed once
 * the activity's layout is in place, because each lookup searches the existing view hierarchy and
 * a missing id is an error.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * Implements ButterKnife's ViewBinder for PerfectInfoActivity and its subclasses, so
 * ButterKnife.bind(this) and ButterKnife.unbind(this) in the activity end up in the two methods
 * below.
 */
public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity itself, and finder decides
   * how to search it. Each pair of lines first finds the widget by id, then castView casts it to
   * the field's type, so a layout widget whose class doesn't match its field fails here rather
   * than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each widget is stored in its field right after
    // it is found.
    View view;
    // The quoted text only names the field in the error raised when the id is not present in
    // source's view hierarchy.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.info_nick, "field 'infoNick'");
    target.infoNick = finder.castView(view, R.id.info_nick, "field 'infoNick'");
    view = finder.findRequiredView(source, R.id.txt_idcard, "field 'txtIdcard'");
    target.txtIdcard = finder.castView(view, R.id.txt_idcard, "field 'txtIdcard'");
    view = finder.findRequiredView(source, R.id.info_idcard, "field 'infoIdcard'");
    target.infoIdcard = finder.castView(view, R.id.info_idcard, "field 'infoIdcard'");
    view = finder.findRequiredView(source, R.id.txt_region, "field 'txtRegion'");
    target.txtRegion = finder.castView(view, R.id.txt_region, "field 'txtRegion'");
    view = finder.findRequiredView(source, R.id.info_region, "field 'infoRegion'");
    target.infoRegion = finder.castView(view, R.id.info_region, "field 'infoRegion'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.info_address, "field 'infoAddress'");
    target.infoAddress = finder.castView(view, R.id.info_address, "field 'infoAddress'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.info_phone, "field 'infoPhone'");
    target.infoPhone = finder.castView(view, R.id.info_phone, "field 'infoPhone'");
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_email, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.info_email, "field 'infoEmail'");
    target.infoEmail = finder.castView(view, R.id.info_email, "field 'infoEmail'");
    view = finder.findRequiredView(source, R.id.txt_institutions, "field 'txtInstitutions'");
    target.txtInstitutions = finder.castView(view, R.id.txt_institutions, "field 'txtInstitutions'");
    view = finder.findRequiredView(source, R.id.info_institutions, "field 'infoInstitutions'");
    target.infoInstitutions = finder.castView(view, R.id.info_institutions, "field 'infoInstitutions'");
    view = finder.findRequiredView(source, R.id.txt_noteinfo, "field 'txtNoteinfo'");
    target.txtNoteinfo = finder.castView(view, R.id.txt_noteinfo, "field 'txtNoteinfo'");
    view = finder.findRequiredView(source, R.id.info_noteinfo, "field 'infoNoteinfo'");
    target.infoNoteinfo = finder.castView(view, R.id.info_noteinfo, "field 'infoNoteinfo'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.info_main, "field 'infoMain'");
    target.infoMain = finder.castView(view, R.id.info_main, "field 'infoMain'");
    // The rl_ rows bound from here on are the containers that the activity makes visible according
    // to the server's field list.
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.rl_idnum, "field 'rlIdnum'");
    target.rlIdnum = finder.castView(view, R.id.rl_idnum, "field 'rlIdnum'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.rl_detailaddress, "field 'rlDetailaddress'");
    target.rlDetailaddress = finder.castView(view, R.id.rl_detailaddress, "field 'rlDetailaddress'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.rl_mali, "field 'rlMali'");
    target.rlMali = finder.castView(view, R.id.rl_mali, "field 'rlMali'");
    view = finder.findRequiredView(source, R.id.rl_organization, "field 'rlOrganization'");
    target.rlOrganization = finder.castView(view, R.id.rl_organization, "field 'rlOrganization'");
    view = finder.findRequiredView(source, R.id.rl_remark, "field 'rlRemark'");
    target.rlRemark = finder.castView(view, R.id.rl_remark, "field 'rlRemark'");
    view = finder.findRequiredView(source, R.id.rl_wx, "field 'rlWx'");
    target.rlWx = finder.castView(view, R.id.rl_wx, "field 'rlWx'");
    view = finder.findRequiredView(source, R.id.rl_birthdate, "field 'rlBirthdate'");
    target.rlBirthdate = finder.castView(view, R.id.rl_birthdate, "field 'rlBirthdate'");
    view = finder.findRequiredView(source, R.id.info_rbirthdate, "field 'infoRbirthdate'");
    target.infoRbirthdate = finder.castView(view, R.id.info_rbirthdate, "field 'infoRbirthdate'");
    view = finder.findRequiredView(source, R.id.info_wx, "field 'infoWx'");
    target.infoWx = finder.castView(view, R.id.info_wx, "field 'infoWx'");
    // The two radio buttons and their group are bound separately, because the activity listens on
    // the group and compares the checked id with these buttons' ids.
    view = finder.findRequiredView(source, R.id.rb_sex_man, "field 'rbSexMan'");
    target.rbSexMan = finder.castView(view, R.id.rb_sex_man, "field 'rbSexMan'");
    view = finder.findRequiredView(source, R.id.rb_sex_woman, "field 'rbSexWoman'");
    target.rbSexWoman = finder.castView(view, R.id.rb_sex_woman, "field 'rbSexWoman'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
  }

  /**
   * Nulls the same fields bind set, so the activity no longer references its views after
   * onDestroy. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.infoNick = null;
    target.txtIdcard = null;
    target.infoIdcard = null;
    target.txtRegion = null;
    target.infoRegion = null;
    target.txtAddress = null;
    target.infoAddress = null;
    target.txtPhone = null;
    target.infoPhone = null;
    target.txtEmail = null;
    target.infoEmail = null;
    target.txtInstitutions = null;
    target.infoInstitutions = null;
    target.txtNoteinfo = null;
    target.infoNoteinfo = null;
    target.btnSave = null;
    target.infoMain = null;
    target.rlName = null;
    target.rlSex = null;
    target.rlIdnum = null;
    target.rlAddress = null;
    target.rlDetailaddress = null;
    target.rlPhone = null;
    target.rlMali = null;
    target.rlOrganization = null;
    target.rlRemark = null;
    target.rlWx = null;
    target.rlBirthdate = null;
    target.infoRbirthdate = null;
    target.infoWx = null;
    target.rbSexMan = null;
    target.rbSexWoman = null;
    target.rgSex = null;
  }
}
