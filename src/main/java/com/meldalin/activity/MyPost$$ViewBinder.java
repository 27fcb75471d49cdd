/*
 * Copies four views from the inflated layout into the matching fields of a MyPost activity and
 * clears them again on unbind; the RecyclerView field is not covered here.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MyPost$$ViewBinder<T extends MyPost> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a required view by id and casts it to the field's type. The quoted
   * description names the field in the error reported when a view is missing, so the layout must
   * contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.un_content, "field 'un_content'");
    target.un_content = finder.castView(view, R.id.un_content, "field 'un_content'");
    view = finder.findRequiredView(source, R.id.is_empty_prompt, "field 'is_empty_prompt'");
    target.is_empty_prompt = finder.castView(view, R.id.is_empty_prompt, "field 'is_empty_prompt'");
    view = finder.findRequiredView(source, R.id.toCommunity, "field 'toCommunity'");
    target.toCommunity = finder.castView(view, R.id.toCommunity, "field 'toCommunity'");
  }

  /**
   * Called from ButterKnife.unbind so the activity drops its view references when it is destroyed.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.un_content = null;
    target.is_empty_prompt = null;
    target.toCommunity = null;
  }
}
