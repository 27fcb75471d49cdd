/*
 * Binds the nine views of AddressAdapter.ViewHolder to their fields by resource id through
 * ButterKnife's Finder, and clears them again on unbind. ButterKnife.bind(this, view) in the
 * holder's constructor finds this class by its name and calls bind with the holder as target and
 * the row view as source. Each field goes through findRequiredView, which fails with an error
 * naming the field when the id is absent from the layout, then castView, which casts the found
 * view to the field's declared type.
 */
package com.meldalin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions only name fields in error messages; every id here must exist in
   * adapter_addresslist or binding fails for the whole row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_address_name, "field 'textAddressName'");
    target.textAddressName = finder.castView(view, R.id.text_address_name, "field 'textAddressName'");
    view = finder.findRequiredView(source, R.id.text_address_phone, "field 'textAddressPhone'");
    target.textAddressPhone = finder.castView(view, R.id.text_address_phone, "field 'textAddressPhone'");
    view = finder.findRequiredView(source, R.id.text_address_address, "field 'textAddressAddress'");
    target.textAddressAddress = finder.castView(view, R.id.text_address_address, "field 'textAddressAddress'");
    view = finder.findRequiredView(source, R.id.checkbox_address, "field 'checkboxAddress'");
    target.checkboxAddress = finder.castView(view, R.id.checkbox_address, "field 'checkboxAddress'");
    view = finder.findRequiredView(source, R.id.linear_editaddress, "field 'linearEditaddress'");
    target.linearEditaddress = finder.castView(view, R.id.linear_editaddress, "field 'linearEditaddress'");
    view = finder.findRequiredView(source, R.id.linear_deleteaddress, "field 'linearDeleteaddress'");
    target.linearDeleteaddress = finder.castView(view, R.id.linear_deleteaddress, "field 'linearDeleteaddress'");
    view = finder.findRequiredView(source, R.id.linear_defaultaddress, "field 'linearDefaultaddress'");
    target.linearDefaultaddress = finder.castView(view, R.id.linear_defaultaddress, "field 'linearDefaultaddress'");
    view = finder.findRequiredView(source, R.id.linear_address, "field 'linearAddress'");
    target.linearAddress = finder.castView(view, R.id.linear_address, "field 'linearAddress'");
    view = finder.findRequiredView(source, R.id.text_default, "field 'textDefault'");
    target.textDefault = finder.castView(view, R.id.text_default, "field 'textDefault'");
  }

  /**
   * Nulling all nine fields drops the holder's references to its views; any use of a field after
   * unbind finds null.
   */
  @Override public void unbind(T target) {
    target.textAddressName = null;
    target.textAddressPhone = null;
    target.textAddressAddress = null;
    target.checkboxAddress = null;
    target.linearEditaddress = null;
    target.linearDeleteaddress = null;
    target.linearDefaultaddress = null;
    target.linearAddress = null;
    target.textDefault = null;
  }
}
