/*
 * Connects SignIn's fields and click handling to its layout. bind looks up seventeen views by id,
 * casts each to its field's type and stores it. It also gives seven clickable views a listener
 * that passes the clicked view to target.onClick, where the view's id picks the action. Four of
 * those seven (rlsignin_post, rlreply_post, rlshare_measure_table, rlcomplete_assess) are wired
 * only for clicks and never stored. unbind clears the seventeen fields but leaves the click
 * listeners attached.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class SignIn$$ViewBinder<T extends com.meldalin.activity.SignIn> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in and is passed straight to each
   * findRequiredView; target is the activity whose fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is typed as a plain View, so the found view is stored without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'onClick'");
    target.btnSignin = finder.castView(view, R.id.btn_signin, "field 'btnSignin'");
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // re-enabled it after the previous one, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here until the head-picture row are display-only labels and arrow images,
    // which SignIn fills from the expDetail reply.
    view = finder.findRequiredView(source, R.id.curSigninExp, "field 'curSigninExp'");
    target.curSigninExp = finder.castView(view, R.id.curSigninExp, "field 'curSigninExp'");
    view = finder.findRequiredView(source, R.id.missionscount, "field 'missionscount'");
    target.missionscount = finder.castView(view, R.id.missionscount, "field 'missionscount'");
    view = finder.findRequiredView(source, R.id.signin_post_count, "field 'signin_post_count'");
    target.signin_post_count = finder.castView(view, R.id.signin_post_count, "field 'signin_post_count'");
    view = finder.findRequiredView(source, R.id.reply_post_count, "field 'reply_post_count'");
    target.reply_post_count = finder.castView(view, R.id.reply_post_count, "field 'reply_post_count'");
    view = finder.findRequiredView(source, R.id.share_measure_table_count, "field 'share_measure_table_count'");
    target.share_measure_table_count = finder.castView(view, R.id.share_measure_table_count, "field 'share_measure_table_count'");
    view = finder.findRequiredView(source, R.id.complete_assess_count, "field 'complete_assess_count'");
    target.complete_assess_count = finder.castView(view, R.id.complete_assess_count, "field 'complete_assess_count'");
    view = finder.findRequiredView(source, R.id.signin_to_completetxt, "field 'signin_to_completetxt'");
    target.signin_to_completetxt = finder.castView(view, R.id.signin_to_completetxt, "field 'signin_to_completetxt'");
    view = finder.findRequiredView(source, R.id.signinRightImg, "field 'signinRightImg'");
    target.signinRightImg = finder.castView(view, R.id.signinRightImg, "field 'signinRightImg'");
    view = finder.findRequiredView(source, R.id.signin_to_complete, "field 'signin_to_complete'");
    target.signin_to_complete = finder.castView(view, R.id.signin_to_complete, "field 'signin_to_complete'");
    view = finder.findRequiredView(source, R.id.signin_bindphoneRightImg, "field 'signin_bindphoneRightImg'");
    target.signin_bindphoneRightImg = finder.castView(view, R.id.signin_bindphoneRightImg, "field 'signin_bindphoneRightImg'");
    // The head-picture row is both stored and clickable, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.rlsignin_set_head, "field 'rlsignin_set_head' and method 'onClick'");
    target.rlsignin_set_head = finder.castView(view, R.id.rlsignin_set_head, "field 'rlsignin_set_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlsignin_bindphone, "field 'rlsignin_bindphone' and method 'onClick'");
    target.rlsignin_bindphone = finder.castView(view, R.id.rlsignin_bindphone, "field 'rlsignin_bindphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views only receive listeners, since SignIn holds no field for them.
    view = finder.findRequiredView(source, R.id.rlsignin_post, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlreply_post, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlshare_measure_table, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlcomplete_assess, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; each view keeps its listener, and that listener still holds
   * target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.view = null;
    target.title = null;
    target.back = null;
    target.btnSignin = null;
    target.curSigninExp = null;
    target.missionscount = null;
    target.signin_post_count = null;
    target.reply_post_count = null;
    target.share_measure_table_count = null;
    target.complete_assess_count = null;
    target.signin_to_completetxt = null;
    target.signinRightImg = null;
    target.signin_to_complete = null;
    target.signin_bindphoneRightImg = null;
    target.rlsignin_set_head = null;
    target.rlsignin_bindphone = null;
  }
}
