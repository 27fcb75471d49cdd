/*
 * Attaches the address-list row's views to an AddressAdapter.ViewHolder. bind looks up each of
 * nine views by id inside the row's source view, casts it to the holder field's type and stores
 * it. A missing id makes findRequiredView fail with the field description given. No click
 * listeners are set here; the adapter attaches them each time a row is bound. unbind sets every
 * field back to null.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the holder and source is the inflated row view that the holder's constructor passes
   * to ButterKnife.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.textAddressName = finder.castView(finder.findRequiredView(source, R.id.text_address_name, "field 'textAddressName'"), R.id.text_address_name, "field 'textAddressName'");
    target.textAddressPhone = finder.castView(finder.findRequiredView(source, R.id.text_address_phone, "field 'textAddressPhone'"), R.id.text_address_phone, "field 'textAddressPhone'");
    target.textAddressAddress = finder.castView(finder.findRequiredView(source, R.id.text_address_address, "field 'textAddressAddress'"), R.id.text_address_address, "field 'textAddressAddress'");
    target.checkboxAddress = finder.castView(finder.findRequiredView(source, R.id.checkbox_address, "field 'checkboxAddress'"), R.id.checkbox_address, "field 'checkboxAddress'");
    target.linearEditaddress = finder.castView(finder.findRequiredView(source, R.id.linear_editaddress, "field 'linearEditaddress'"), R.id.linear_editaddress, "field 'linearEditaddress'");
    target.linearDeleteaddress = finder.castView(finder.findRequiredView(source, R.id.linear_deleteaddress, "field 'linearDeleteaddress'"), R.id.linear_deleteaddress, "field 'linearDeleteaddress'");
    target.linearDefaultaddress = finder.castView(finder.findRequiredView(source, R.id.linear_defaultaddress, "field 'linearDefaultaddress'"), R.id.linear_defaultaddress, "field 'linearDefaultaddress'");
    target.linearAddress = finder.castView(finder.findRequiredView(source, R.id.linear_address, "field 'linearAddress'"), R.id.linear_address, "field 'linearAddress'");
    target.textDefault = finder.castView(finder.findRequiredView(source, R.id.text_default, "field 'textDefault'"), R.id.text_default, "field 'textDefault'");
  }

  /**
   * Only references are cleared; listeners the adapter put on these views stay on them.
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
