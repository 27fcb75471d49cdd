/*
 * Finds the send text view, the toolbar, the note edit field and the remaining-count text view in
 * the source by resource id. It casts each into the matching FoundCircleJoin field, and unbind
 * sets all four back to null. The send view also gets a click listener that calls the activity's
 * onClick, so pressing it posts the join request.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

@SuppressWarnings("ALL")
public class FoundCircleJoin$$ViewBinder<T extends com.meldalin.activity.FoundCircleJoin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap sends a single request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.join_content, "field 'joinContent'");
    target.joinContent = finder.castView(view, R.id.join_content, "field 'joinContent'");
    view = finder.findRequiredView(source, R.id.join_content_number, "field 'joinContentNumber'");
    target.joinContentNumber = finder.castView(view, R.id.join_content_number, "field 'joinContentNumber'");
  }

  @Override
  public void unbind(T target) {
    target.right = null;
    target.toolBar = null;
    target.joinContent = null;
    target.joinContentNumber = null;
  }
}
