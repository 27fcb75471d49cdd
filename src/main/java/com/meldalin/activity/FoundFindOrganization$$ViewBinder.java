/*
 * Connects the five view fields of the organization search screen to views in a layout. bind looks
 * up each view by its resource id and casts it to the field's type. unbind clears the same fields,
 * so the screen stops holding those views.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class FoundFindOrganization$$ViewBinder<T extends FoundFindOrganization> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If the layout lacks any of these ids, binding fails at once with a
     * message that names the field, instead of leaving a null field to fail later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.editText = finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.isnull = finder.castView(finder.findRequiredView(source, R.id.isnull, "field 'isnull'"), R.id.isnull, "field 'isnull'");
        target.tv_review = finder.castView(finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'"), R.id.tv_review, "field 'tv_review'");
        target.ll_review = finder.castView(finder.findRequiredView(source, R.id.ll_review, "field 'll_review'"), R.id.ll_review, "field 'll_review'");
    }

    @Override
    public void unbind(T target) {
        target.editText = null;
        target.toolBar = null;
        target.isnull = null;
        target.tv_review = null;
        target.ll_review = null;
    }
}
