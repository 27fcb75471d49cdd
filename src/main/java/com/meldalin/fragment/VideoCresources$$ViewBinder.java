/*
 * Binds the required xv_videcresources view into the fragment's list field and clears it on
 * unbind, so the fragment drops the reference when its view is destroyed.
 */
package com.meldalin.fragment;

import butterknife.ButterKnife;

import com.meldalin.R;

public class VideoCresources$$ViewBinder<T extends com.meldalin.fragment.VideoCresources> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.xvVidecresources = finder.castView(finder.findRequiredView(source, R.id.xv_videcresources, "field 'xvVidecresources'"), R.id.xv_videcresources, "field 'xvVidecresources'");
  }

  @Override
  public void unbind(T target) {
    target.xvVidecresources = null;
  }
}
