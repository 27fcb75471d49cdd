/*
 * Wires ShowMapActivity's toolBar and mMapView fields to the views with ids toolBar and map in the
 * given source, and nulls both on unbind; each lookup fails with the quoted field name if its id
 * is absent.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.meldalin.R;

public class ShowMapActivity$$ViewBinder<T extends com.meldalin.activity.ShowMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.mMapView = null;
  }
}
