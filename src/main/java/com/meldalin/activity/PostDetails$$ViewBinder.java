/*
 * Connects a PostDetails instance to its layout for ButterKnife. bind looks up each view by id in
 * source, casts it into the matching field on target, and for the tappable views adds a listener
 * that forwards the tap to target.onClick. unbind sets every one of the 17 fields back to null.
 * The field names, the ids and the onClick wiring must stay in step with PostDetails and its
 * layout, or bind fails when it runs.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

/**
 * Binds the views of PostDetails to their fields (the @Bind field and the package-level view
 * fields) and routes the taps that onClick's switch handles to it.
 */
public class PostDetails$$ViewBinder<T extends PostDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source; the description string only feeds
   * that error message, which names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for each lookup, so the listener set after each cast
    // belongs to the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    // Field names do not always match ids: web_loading_bar goes to pbProgressbar, article_comment
    // goes to articleComment.
    view = finder.findRequiredView(source, R.id.web_loading_bar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.web_loading_bar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.edittext_linearLayout, "field 'edittext_linearLayout'");
    target.edittext_linearLayout = finder.castView(view, R.id.edittext_linearLayout, "field 'edittext_linearLayout'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom'");
    target.btn_bottom = finder.castView(view, R.id.btn_bottom, "field 'btn_bottom'");
    view = finder.findRequiredView(source, R.id.inputContent, "field 'inputContent'");
    target.inputContent = finder.castView(view, R.id.inputContent, "field 'inputContent'");
    // The description names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // DebouncingOnClickListener filters out rapid repeated taps before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The tapped view is passed on, so onClick must tell these views apart by their id.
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
    // The praise image and praise text are bound without a listener, so taps on them do not reach
    // onClick.
    view = finder.findRequiredView(source, R.id.article_Praise_img, "field 'article_Praise_img'");
    target.article_Praise_img = finder.castView(view, R.id.article_Praise_img, "field 'article_Praise_img'");
    view = finder.findRequiredView(source, R.id.article_Praise_text, "field 'article_Praise_text'");
    target.article_Praise_text = finder.castView(view, R.id.article_Praise_text, "field 'article_Praise_text'");
    view = finder.findRequiredView(source, R.id.reply_count, "field 'replyCount'");
    target.replyCount = finder.castView(view, R.id.reply_count, "field 'replyCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    // The last of the seven views that forward taps to onClick.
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
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
  }

  /**
   * Only the fields are cleared; the listeners set during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.pbProgressbar = null;
    target.edittext_linearLayout = null;
    target.btn_bottom = null;
    target.inputContent = null;
    target.send = null;
    target.articleComment = null;
    target.articlePraiseHim = null;
    target.article_Praise_img = null;
    target.article_Praise_text = null;
    target.replyCount = null;
    target.title = null;
    target.back_my = null;
    target.send_my = null;
    target.tool_my = null;
    target.imageView_quanping = null;
    target.ll_loading = null;
  }
}
