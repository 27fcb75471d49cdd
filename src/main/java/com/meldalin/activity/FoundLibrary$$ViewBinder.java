/*
 * Binds FoundLibrary's toolbar and search field into its package-visible fields by id; unbind
 * nulls them, which FoundLibrary triggers from onDestroy.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.meldalin.R;

public class FoundLibrary$$ViewBinder<T extends FoundLibrary> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The toolbar is found under R.id.toolBar but stored in the field named toolbar, and a
        // missing view fails with the quoted description.
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolBar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.editText = null;
    }
}
