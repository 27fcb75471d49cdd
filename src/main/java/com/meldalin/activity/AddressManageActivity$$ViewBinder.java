/*
 * Binds four views from the address-management layout into fields of AddressManageActivity and
 * sends clicks on the create-address button to onViewClicked through a debouncing listener. unbind
 * nulls the same four fields, so the activity must not touch them after unbinding.
 */
package com.meldalin.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the layout; the description
    // string is used only in that error message.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.btn_create_newaddress, "field 'btnCreateNewaddress' and method 'onViewClicked'");
    target.btnCreateNewaddress = finder.castView(view, R.id.btn_create_newaddress, "field 'btnCreateNewaddress'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not open two add-address screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_address, "field 'recyclerviewAddress'");
    target.recyclerviewAddress = finder.castView(view, R.id.recyclerview_address, "field 'recyclerviewAddress'");
    view = finder.findRequiredView(source, R.id.linear_noaddress, "field 'linearNoaddress'");
    target.linearNoaddress = finder.castView(view, R.id.linear_noaddress, "field 'linearNoaddress'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.btnCreateNewaddress = null;
    target.recyclerviewAddress = null;
    target.linearNoaddress = null;
  }
}
