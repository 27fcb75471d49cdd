/*
 * Connects the ArticleDetails layout to the activity's view fields. bind looks up each view by
 * resource id in source and casts it into the matching field of target. For six clickable views it
 * also installs a DebouncingOnClickListener that forwards the tap to target.onClick. unbind nulls
 * every field that bind set. findRequiredView gets a description string for its failure message,
 * so a layout without one of these ids fails inside bind instead of leaving a null field. bind has
 * to run before the activity reads these fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

/**
 * T is bounded by ArticleDetails so the assignments compile against its package-private fields,
 * which ties this binder to that package and to those field names.
 */
public class ArticleDetails$$ViewBinder<T extends ArticleDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a castView to the field's declared type, so renaming a field or a
   * layout id means changing both lines of its pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    view = finder.findRequiredView(source, R.id.edittext_linearLayout, "field 'edittext_linearLayout'");
    target.edittext_linearLayout = finder.castView(view, R.id.edittext_linearLayout, "field 'edittext_linearLayout'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom'");
    target.btn_bottom = finder.castView(view, R.id.btn_bottom, "field 'btn_bottom'");
    view = finder.findRequiredView(source, R.id.inputContent, "field 'inputContent'");
    target.inputContent = finder.castView(view, R.id.inputContent, "field 'inputContent'");
    // The description names both the field and the click method, so a failed lookup reports that
    // the onClick wiring is affected too.
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, which keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All six click targets share target.onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.article_comment, "field 'articleComment' and method 'onClick'");
    target.articleComment = finder.castView(view, R.id.article_comment, "field 'articleComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.article_Praise_him, "field 'articlePraiseHim' and method 'onClick'");
    target.articlePraiseHim = finder.castView(view, R.id.article_Praise_him, "field 'articlePraiseHim'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.article_Praise_img, "field 'article_Praise_img'");
    target.article_Praise_img = finder.castView(view, R.id.article_Praise_img, "field 'article_Praise_img'");
    view = finder.findRequiredView(source, R.id.article_Praise_text, "field 'article_Praise_text'");
    target.article_Praise_text = finder.castView(view, R.id.article_Praise_text, "field 'article_Praise_text'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.back_my, "field 'back_my' and method 'onClick'");
    target.back_my = finder.castView(view, R.id.back_my, "field 'back_my'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.send_my, "field 'send_my' and method 'onClick'");
    target.send_my = finder.castView(view, R.id.send_my, "field 'send_my'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tool_my, "field 'tool_my'");
    target.tool_my = finder.castView(view, R.id.tool_my, "field 'tool_my'");
    view = finder.findRequiredView(source, R.id.imageView_quanping, "field 'imageView_quanping' and method 'onClick'");
    target.imageView_quanping = finder.castView(view, R.id.imageView_quanping, "field 'imageView_quanping'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_loading is hidden later from the web view's onPageFinished in ArticleDetails.
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
  }

  /**
   * Clears exactly the sixteen fields that bind assigns; the click listeners already set on the
   * views are left in place.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.go = null;
    target.edittext_linearLayout = null;
    target.btn_bottom = null;
    target.inputContent = null;
    target.send = null;
    target.articleComment = null;
    target.articlePraiseHim = null;
    target.article_Praise_img = null;
    target.article_Praise_text = null;
    target.pbProgressbar = null;
    target.back_my = null;
    target.send_my = null;
    target.tool_my = null;
    target.imageView_quanping = null;
    target.ll_loading = null;
  }
}
