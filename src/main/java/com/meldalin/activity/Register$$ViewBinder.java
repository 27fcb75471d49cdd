/*
 * Connects each widget field of a Register screen to its view in the layout, and sends taps on
 * four views to the screen's onClick. bind looks up every view by resource id through the finder,
 * casts it to the field's widget type and stores it on the target. Four of those views also get a
 * click listener that forwards the tapped view to target.onClick. unbind sets the same ten fields
 * back to null, so it follows bind, and the fields cannot be used after it.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class Register$$ViewBinder<T extends Register> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so every id listed here must
   * exist in the layout. The description strings only appear in those error messages, naming the
   * field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view is reused for each lookup. The listeners below are set on whatever it
    // holds at that moment, so each setOnClickListener must stay directly after its own lookup.
    view = finder.findRequiredView(source, R.id.register_register, "field 'registerRegister'");
    target.registerRegister = finder.<TextView>castView(view, R.id.register_register, "field 'registerRegister'");
    view = finder.findRequiredView(source, R.id.register_logo, "field 'registerLogo'");
    target.registerLogo = finder.<ImageView>castView(view, R.id.register_logo, "field 'registerLogo'");
    view = finder.findRequiredView(source, R.id.register_phoneNumber, "field 'registerPhoneNumber'");
    target.registerPhoneNumber = finder.<EditText>castView(view, R.id.register_phoneNumber, "field 'registerPhoneNumber'");
    view = finder.findRequiredView(source, R.id.register_sendVerificationCode, "field 'registerSendVerificationCode' and method 'onClick'");
    target.registerSendVerificationCode = finder.<TextView>castView(view, R.id.register_sendVerificationCode, "field 'registerSendVerificationCode'");
    // DebouncingOnClickListener ignores repeat taps that arrive within the same frame, then calls
    // doClick. Here and below, each listener hands the tapped view to onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_verificationCode, "field 'registerVerificationCode'");
    target.registerVerificationCode = finder.<EditText>castView(view, R.id.register_verificationCode, "field 'registerVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_setLoginPassword, "field 'registerSetLoginPassword'");
    target.registerSetLoginPassword = finder.<EditText>castView(view, R.id.register_setLoginPassword, "field 'registerSetLoginPassword'");
    view = finder.findRequiredView(source, R.id.register_setLoginPassword2, "field 'registerSetLoginPassword2'");
    target.registerSetLoginPassword2 = finder.<EditText>castView(view, R.id.register_setLoginPassword2, "field 'registerSetLoginPassword2'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.<Button>castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_userAgreement, "field 'registerUserAgreement'");
    target.registerUserAgreement = finder.<TextView>castView(view, R.id.register_userAgreement, "field 'registerUserAgreement'");
    view = finder.findRequiredView(source, R.id.register_userPrivacy, "field 'register_userPrivacy' and method 'onClick'");
    target.register_userPrivacy = finder.<TextView>castView(view, R.id.register_userPrivacy, "field 'register_userPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The close view only gets a listener and is not stored on the target, since onClick
    // recognises it by id alone and there is no field for it.
    view = finder.findRequiredView(source, R.id.register_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the ten fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.registerRegister = null;
    target.registerLogo = null;
    target.registerPhoneNumber = null;
    target.registerSendVerificationCode = null;
    target.registerVerificationCode = null;
    target.registerSetLoginPassword = null;
    target.registerSetLoginPassword2 = null;
    target.btnRegister = null;
    target.registerUserAgreement = null;
    target.register_userPrivacy = null;
  }
}
