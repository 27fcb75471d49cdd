/*
 * Binds the search screen's views to a FoundLibrarySearch instance and clears them again, so the
 * activity's package-private fields need no manual lookup. bind resolves each required view by id,
 * casts it and stores it on the target, and gives the finish button its click handler; unbind
 * nulls the same four fields so the destroyed activity holds no view references.
 */
package com.meldalin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FoundLibrarySearch$$ViewBinder<T extends FoundLibrarySearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // The finish view is both stored and wired. Its debouncing listener drops rapid repeat clicks
    // and forwards the rest to target.onClick(), which closes the screen.
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.isnull, "field 'isnull'");
    target.isnull = finder.castView(view, R.id.isnull, "field 'isnull'");
  }

  /**
   * Releases exactly the fields that bind set. Any view added to bind must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.editText = null;
    target.finish = null;
    target.mRecyclerView = null;
    target.isnull = null;
  }
}
