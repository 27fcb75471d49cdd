/*
 * Binds the required toolBar view into a SearchUser's field and nulls it on unbind, raising an
 * error in bind if that id is missing.
 */
package com.meldalin.activity;

import butterknife.ButterKnife;

import com.meldalin.R;

public class SearchUser$$ViewBinder<T extends SearchUser> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    }

    @Override
    public void unbind(T target) {
        target.toolBar =null;
    }
}
