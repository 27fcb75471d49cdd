/*
 * Connects the add-address screen's fields to its layout views and routes clicks to the screen's
 * handler. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target activity. The area text, the area icon and the save button also get
 * click listeners that all forward to the same onViewClicked, which tells them apart by view id.
 * unbind clears each field reference but leaves the click listeners attached.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    target.editAddaddressName = finder.castView(finder.findRequiredView(source, R.id.edit_addaddress_name, "field 'editAddaddressName'"), R.id.edit_addaddress_name, "field 'editAddaddressName'");
    target.editAddaddressPhone = finder.castView(finder.findRequiredView(source, R.id.edit_addaddress_phone, "field 'editAddaddressPhone'"), R.id.edit_addaddress_phone, "field 'editAddaddressPhone'");
    View view;
    // One lookup serves both the field and the click listener, so the description names both;
    // findRequiredView fails with that text if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.text_addaddress_area, "field 'textAddaddressArea' and method 'onViewClicked'");
    target.textAddaddressArea = finder.castView(view, R.id.text_addaddress_area, "field 'textAddaddressArea'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_area, "field 'imageArea' and method 'onViewClicked'");
    target.imageArea = finder.castView(view, R.id.image_area, "field 'imageArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.editAddaddressAddress = finder.castView(finder.findRequiredView(source, R.id.edit_addaddress_address, "field 'editAddaddressAddress'"), R.id.edit_addaddress_address, "field 'editAddaddressAddress'");
    // The save button is bound the same way, so a double tap on it does not post the address
    // twice.
    view = finder.findRequiredView(source, R.id.btn_save_address, "field 'btnSaveAddress' and method 'onViewClicked'");
    target.btnSaveAddress = finder.castView(view, R.id.btn_save_address, "field 'btnSaveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the fields lets the views be released once the screen is gone.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.editAddaddressName = null;
    target.editAddaddressPhone = null;
    target.textAddaddressArea = null;
    target.imageArea = null;
    target.editAddaddressAddress = null;
    target.btnSaveAddress = null;
  }
}
