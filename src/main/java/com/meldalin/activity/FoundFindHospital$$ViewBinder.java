/*
 * Binds the three views FoundFindHospital reads into its package-visible fields by id, and clears
 * them again on unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class FoundFindHospital$$ViewBinder<T extends FoundFindHospital> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout without one of these ids fails here with
        // the quoted field description instead of leaving the field null; castView then casts the
        // view to the field's declared type.
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.isnull, "field 'isnull'");
        target.isnull = finder.castView(view, R.id.isnull, "field 'isnull'");
    }

    @Override
    public void unbind(T target) {
        target.editText = null;
        target.toolBar = null;
        target.isnull = null;
    }
}
