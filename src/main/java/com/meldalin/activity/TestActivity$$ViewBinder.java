/*
 * Binds the text view of a TestActivity by id into its text field, failing if the view is missing,
 * and sets that field back to null on unbind.
 */
package com.meldalin.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
  }
}
