/*
 * Binds the required recyclerview and ll_null views into the fragment's list and empty-placeholder
 * fields, and nulls both on unbind so no view is held after destroy.
 */
package com.meldalin.fragment;

import butterknife.ButterKnife;

import com.meldalin.R;

public class VideoRecommendedFragment$$ViewBinder<T extends com.meldalin.fragment.VideoRecommendedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'");
    target.llNull = finder.castView(finder.findRequiredView(source, R.id.ll_null, "field 'llNull'"), R.id.ll_null, "field 'llNull'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.llNull = null;
  }
}
