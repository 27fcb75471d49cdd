/*
 * Looks up the fragment's list, placeholder layout and empty-text view by resource ID and assigns
 * them to its package-visible fields in bind. unbind clears those fields so the fragment stops
 * holding its views.
 */
package com.meldalin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyReleaseFragment$$ViewBinder<T extends MyReleaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the ID is missing from the
    // layout, so all three views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_myapply, "field 'rvMyapply'");
    target.rvMyapply = finder.castView(view, R.id.rv_myapply, "field 'rvMyapply'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'lldefault'");
    target.lldefault = finder.castView(view, R.id.ll_default, "field 'lldefault'");
    view = finder.findRequiredView(source, R.id.tv_nulltext, "field 'tv_nulltext'");
    target.tv_nulltext = finder.castView(view, R.id.tv_nulltext, "field 'tv_nulltext'");
  }

  @Override public void unbind(T target) {
    target.rvMyapply = null;
    target.lldefault = null;
    target.tv_nulltext = null;
  }
}
