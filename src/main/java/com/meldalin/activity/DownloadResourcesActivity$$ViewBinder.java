/*
 * Fills the activity's three view fields from its layout when bound and sets them back to null
 * when unbound, so those fields hold views only between ButterKnife.bind and ButterKnife.unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DownloadResourcesActivity$$ViewBinder<T extends DownloadResourcesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and then cast to its field's type; the quoted text names the
    // field in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.resources_list, "field 'resourcesList'");
    target.resourcesList = finder.castView(view, R.id.resources_list, "field 'resourcesList'");
  }

  @Override
  public void unbind(T target) {
    target.go = null;
    target.toolBar = null;
    target.resourcesList = null;
  }
}
