/*
 * Binds Redeem's toolbar, redeem-code field and redeem button by id. It also routes the button's
 * clicks to Redeem.onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat
 * clicks so one press sends one request. unbind clears the three view fields but leaves the click
 * listener on the view.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class Redeem$$ViewBinder<T extends Redeem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.et_redeem_code, "field 'etRedeemCode'");
    target.etRedeemCode = finder.castView(view, R.id.et_redeem_code, "field 'etRedeemCode'");
    // The same view lookup serves both the btnRedeem field and its click handler, so the
    // description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onViewClicked'");
    target.btnRedeem = finder.castView(view, R.id.btn_redeem, "field 'btnRedeem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.etRedeemCode = null;
    target.btnRedeem = null;
  }
}
