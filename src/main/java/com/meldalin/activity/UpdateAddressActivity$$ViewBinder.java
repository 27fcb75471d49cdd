/*
 * Connects the address-editing screen's views to its fields and click handling. bind looks up each
 * view by resource id in source, casts it into the matching field of target, and gives the area
 * text, the area image and the save button a debouncing listener. That listener forwards the
 * tapped view to onViewClicked, which tells the three apart by id. unbind sets the same seven
 * fields back to null.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class UpdateAddressActivity$$ViewBinder<T extends UpdateAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, because the three clickable views need the raw View
        // to attach a listener after the cast.
        View view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.edit_addaddress_name, "field 'editAddaddressName'");
        target.editAddaddressName = finder.castView(view, R.id.edit_addaddress_name, "field 'editAddaddressName'");
        view = finder.findRequiredView(source, R.id.edit_addaddress_phone, "field 'editAddaddressPhone'");
        target.editAddaddressPhone = finder.castView(view, R.id.edit_addaddress_phone, "field 'editAddaddressPhone'");
        view = finder.findRequiredView(source, R.id.text_addaddress_area, "field 'textAddaddressArea' and method 'onViewClicked'");
        target.textAddaddressArea = finder.castView(view, R.id.text_addaddress_area, "field 'textAddaddressArea'");
        // All three listeners call the same handler with the tapped view, so adding a clickable
        // view here needs a matching id case in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_area, "field 'imageArea' and method 'onViewClicked'");
        target.imageArea = finder.castView(view, R.id.image_area, "field 'imageArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_addaddress_address, "field 'editAddaddressAddress'");
        target.editAddaddressAddress = finder.castView(view, R.id.edit_addaddress_address, "field 'editAddaddressAddress'");
        view = finder.findRequiredView(source, R.id.btn_save_address, "field 'btnSaveAddress' and method 'onViewClicked'");
        target.btnSaveAddress = finder.castView(view, R.id.btn_save_address, "field 'btnSaveAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.editAddaddressName = null;
        target.editAddaddressPhone = null;
        target.textAddaddressArea = null;
        target.imageArea = null;
        target.editAddaddressAddress = null;
        target.btnSaveAddress = null;
    }
}
