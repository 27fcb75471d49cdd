/*
 * Binds the five views of the newer phone-change screen into an UpdatePhoneActivity target and
 * nulls them on unbind. It attaches no listeners, so the activity wires its own clicks.
 */
package com.meldalin.activity;

import butterknife.ButterKnife;

import com.meldalin.R;

public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is looked up as required and cast to its field type. A missing id fails with
        // the quoted field name.
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.etBeforephone = finder.castView(finder.findRequiredView(source, R.id.et_beforephone, "field 'etBeforephone'"), R.id.et_beforephone, "field 'etBeforephone'");
        target.etBeforecode = finder.castView(finder.findRequiredView(source, R.id.et_beforecode, "field 'etBeforecode'"), R.id.et_beforecode, "field 'etBeforecode'");
        target.tvGetcode = finder.castView(finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'"), R.id.tv_getcode, "field 'tvGetcode'");
        target.btn_updatenext = finder.castView(finder.findRequiredView(source, R.id.btn_updatenext, "field 'btn_updatenext'"), R.id.btn_updatenext, "field 'btn_updatenext'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so nothing should touch them once the activity is
        // destroyed.
        target.toolBar = null;
        target.etBeforephone = null;
        target.etBeforecode = null;
        target.tvGetcode = null;
        target.btn_updatenext = null;
    }
}
