/*
 * Binds the ranking screen's back image, share image, list and rank text by resource id. Clicks on
 * both images go to the single onViewClicked method, which tells them apart by view id. Every
 * lookup is required, so the layout must contain all four ids, or binding throws with the quoted
 * field name.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted to the main thread. This keeps a fast double tap from running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = finder.castView(view, R.id.image_share, "field 'imageShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.textmy_rank, "field 'textmy_rank'");
    target.textmy_rank = finder.castView(view, R.id.textmy_rank, "field 'textmy_rank'");
  }

  @Override
  public void unbind(T target) {
    // Clears all four fields set in bind, including the two views whose click listeners were
    // attached.
    target.imageBack = null;
    target.imageShare = null;
    target.recyclerview = null;
    target.textmy_rank = null;
  }
}
