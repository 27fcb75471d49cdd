/*
 * Binds MainFragmentFound's toolBar field to the R.id.toolBar view: bind looks the view up in
 * source and casts it, failing if it is absent, and unbind clears the field again.
 */
package com.meldalin.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MainFragmentFound$$ViewBinder<T extends MainFragmentFound> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
    }
}
