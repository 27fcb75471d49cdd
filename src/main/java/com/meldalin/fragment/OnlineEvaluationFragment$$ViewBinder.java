/*
 * Binds the online evaluation fragment's views. bind looks up each required id, casts it into the
 * matching target field and gives the start button a debounced click handler that calls the
 * fragment's onViewClicked. unbind nulls the same six fields, so the fragment keeps no view
 * references once its view is gone.
 */
package com.meldalin.fragment;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class OnlineEvaluationFragment$$ViewBinder<T extends com.meldalin.fragment.OnlineEvaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // The description names both the field and the method, so a missing btn_start view is reported
    // for both uses.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    // The debouncing listener keeps a quick double tap from opening the evaluation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked();
      }
    });
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
    target.webView2 = finder.castView(finder.findRequiredView(source, R.id.webview2, "field 'webView2'"), R.id.webview2, "field 'webView2'");
    target.tv_title1 = finder.castView(finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'"), R.id.tv_title1, "field 'tv_title1'");
    target.tv_title2 = finder.castView(finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'"), R.id.tv_title2, "field 'tv_title2'");
  }

  @Override
  public void unbind(T target) {
    target.btnStart = null;
    target.llContent = null;
    target.webView = null;
    target.webView2 = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
  }
}
