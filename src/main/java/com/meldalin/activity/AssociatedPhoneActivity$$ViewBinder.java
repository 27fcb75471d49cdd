/*
 * Generated ButterKnife binder for AssociatedPhoneActivity. bind looks up six views by id and
 * writes them into the activity's package-private fields. unbind sets the same six fields back to
 * null. ButterKnife.bind in initView runs bind, and ButterKnife.unbind in onDestroy runs unbind,
 * so the fields are usable only between those two calls.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class AssociatedPhoneActivity$$ViewBinder<T extends AssociatedPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error if the id is absent from source, and the quoted field
   * text names the field in that error. castView casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.et_associatedphone, "field 'etAssociatedphone'");
    target.etAssociatedphone = finder.castView(view, R.id.et_associatedphone, "field 'etAssociatedphone'");
    view = finder.findRequiredView(source, R.id.im_clear_phone, "field 'imClearPhone'");
    target.imClearPhone = finder.castView(view, R.id.im_clear_phone, "field 'imClearPhone'");
    view = finder.findRequiredView(source, R.id.et_associatedphonecode, "field 'etAssociatedphonecode'");
    target.etAssociatedphonecode = finder.castView(view, R.id.et_associatedphonecode, "field 'etAssociatedphonecode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
  }

  /**
   * Drops every view reference so the activity's fields no longer point at views once it is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.etAssociatedphone = null;
    target.imClearPhone = null;
    target.etAssociatedphonecode = null;
    target.tvGetcode = null;
    target.btnComplete = null;
  }
}
