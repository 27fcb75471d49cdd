/*
 * Wires the new-phone screen's views into the activity's fields by layout id and clears them
 * again, so the activity can use its widgets only between bind and unbind.
 */
package com.meldalin.activity;

import butterknife.ButterKnife;

import com.meldalin.R;

public class UpdateNewPhoneActivity$$ViewBinder<T extends UpdateNewPhoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each required view in source and casts it to the field's type. The quoted name
     * appears in the error raised when an id is missing or has the wrong type. No click listeners
     * are attached here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.etNewphone = finder.castView(finder.findRequiredView(source, R.id.et_newphone, "field 'etNewphone'"), R.id.et_newphone, "field 'etNewphone'");
        target.imClearPhone = finder.castView(finder.findRequiredView(source, R.id.im_clear_phone, "field 'imClearPhone'"), R.id.im_clear_phone, "field 'imClearPhone'");
        target.etNewcode = finder.castView(finder.findRequiredView(source, R.id.et_newcode, "field 'etNewcode'"), R.id.et_newcode, "field 'etNewcode'");
        target.tvGetcode = finder.castView(finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'"), R.id.tv_getcode, "field 'tvGetcode'");
        target.btnNewisok = finder.castView(finder.findRequiredView(source, R.id.btn_newisok, "field 'btnNewisok'"), R.id.btn_newisok, "field 'btnNewisok'");
    }

    @Override public void unbind(T target) {
        target.toolBar = null;
        target.etNewphone = null;
        target.imClearPhone = null;
        target.etNewcode = null;
        target.tvGetcode = null;
        target.btnNewisok = null;
    }
}
