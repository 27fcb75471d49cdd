/*
 * Looks up the toolbar and the agreement title and content text views of Privacy by id and casts
 * each into its field. On unbind it clears those three fields.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class Privacy$$ViewBinder<T extends Privacy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes binding fail, with the
   * quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.agreement_title, "field 'agreementTitle'");
    target.agreementTitle = finder.castView(view, R.id.agreement_title, "field 'agreementTitle'");
    view = finder.findRequiredView(source, R.id.agreement_content, "field 'agreementContent'");
    target.agreementContent = finder.castView(view, R.id.agreement_content, "field 'agreementContent'");
  }

  /**
   * Drops all three view references so the activity stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.agreementTitle = null;
    target.agreementContent = null;
  }
}
