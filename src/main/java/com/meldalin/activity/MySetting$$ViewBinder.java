/*
 * Wires the views of a MySetting screen to its fields and to its click handling. bind looks up
 * each view by id in the source, casts it to the field's type, stores it on the target, and for
 * six of them installs a listener that forwards the click to target.onClick. unbind clears the
 * same eight fields, so it pairs with an earlier bind and drops the references into the view tree.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class MySetting$$ViewBinder<T extends MySetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted string names
    // the field and method in that error, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.my_setting_personal_data, "field 'mySettingPersonalData' and method 'onClick'");
    target.mySettingPersonalData = finder.castView(view, R.id.my_setting_personal_data, "field 'mySettingPersonalData'");
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // reaches onClick once; all six listeners call the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The shared local view is reassigned by each lookup, so each listener has to be attached
    // before the next findRequiredView call.
    view = finder.findRequiredView(source, R.id.my_setting_account_security, "field 'mySettingAccountSecurity' and method 'onClick'");
    target.mySettingAccountSecurity = finder.castView(view, R.id.my_setting_account_security, "field 'mySettingAccountSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_message_remind, "field 'mySettingMessageRemind' and method 'onClick'");
    target.mySettingMessageRemind = finder.castView(view, R.id.my_setting_message_remind, "field 'mySettingMessageRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_clear_cache, "field 'mySettingClearCache' and method 'onClick'");
    target.mySettingClearCache = finder.castView(view, R.id.my_setting_clear_cache, "field 'mySettingClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_about_app, "field 'mySettingAboutApp' and method 'onClick'");
    target.mySettingAboutApp = finder.castView(view, R.id.my_setting_about_app, "field 'mySettingAboutApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_exitlogin, "field 'mySettingExitlogin' and method 'onClick'");
    target.mySettingExitlogin = finder.castView(view, R.id.my_setting_exitlogin, "field 'mySettingExitlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The two views bound below get a field but no listener, so taps on them never reach onClick.
    view = finder.findRequiredView(source, R.id.clear_cache_number, "field 'clearCacheNumber'");
    target.clearCacheNumber = finder.castView(view, R.id.clear_cache_number, "field 'clearCacheNumber'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override public void unbind(T target) {
    // Nulls every field set in bind, including the two without listeners; the listeners themselves
    // stay attached to the views.
    target.mySettingPersonalData = null;
    target.mySettingAccountSecurity = null;
    target.mySettingMessageRemind = null;
    target.mySettingClearCache = null;
    target.mySettingAboutApp = null;
    target.mySettingExitlogin = null;
    target.clearCacheNumber = null;
    target.toolBar = null;
  }
}
