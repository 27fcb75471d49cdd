/*
 * Binds the toolbar and record list of a ReceiveRecordActivity by resource id, throwing if either
 * is missing. It nulls both fields on unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReceiveRecordActivity$$ViewBinder<T extends ReceiveRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.xv_receiverecord, "field 'xvReceiverecord'");
    target.xvReceiverecord = finder.castView(view, R.id.xv_receiverecord, "field 'xvReceiverecord'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.xvReceiverecord = null;
  }
}
