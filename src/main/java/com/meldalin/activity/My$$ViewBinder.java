/*
 * Binds the views of a My activity to its fields and sends clicks on three of them to its onClick
 * method. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. unbind sets the same seven fields back to null. The quoted description strings
 * only label the field or method in the errors that findRequiredView and castView raise when a
 * view is missing or has the wrong type.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class My$$ViewBinder<T extends My> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener has to come right
   * after the lookup of its own view; moving one would attach the listener to a different view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.my_head_image, "field 'myHeadImage' and method 'onClick'");
    target.myHeadImage = finder.castView(view, R.id.my_head_image, "field 'myHeadImage'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a fast double tap on the head image calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_gender, "field 'myGender' and method 'onClick'");
    target.myGender = finder.castView(view, R.id.my_gender, "field 'myGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_nickname, "field 'myNickname'");
    target.myNickname = finder.castView(view, R.id.my_nickname, "field 'myNickname'");
    view = finder.findRequiredView(source, R.id.my_signatureContent, "field 'signatureContent'");
    target.signatureContent = finder.castView(view, R.id.my_signatureContent, "field 'signatureContent'");
    view = finder.findRequiredView(source, R.id.rl_idcertification, "field 'rl_idcertification' and method 'onClick'");
    target.rl_idcertification = finder.castView(view, R.id.rl_idcertification, "field 'rl_idcertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certification, "field 'tvCertification'");
    target.tvCertification = finder.castView(view, R.id.tv_certification, "field 'tvCertification'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.myHeadImage = null;
    target.myGender = null;
    target.myNickname = null;
    target.signatureContent = null;
    target.rl_idcertification = null;
    target.tvCertification = null;
  }
}
