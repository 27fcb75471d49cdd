/*
 * Binds the nine view fields of an IDCertificationActivity to views in its layout, found by
 * resource id through a ButterKnife finder. bind looks up each id with findRequiredView and then
 * casts the view to the field's type, so every id must exist in the layout. unbind sets the same
 * fields back to null. The activity calls bind from initView and unbind from onDestroy, so the
 * fields hold views only between those two calls.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class IDCertificationActivity$$ViewBinder<T extends IDCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only used in the message the finder reports when the id is
        // absent or the cast to the field's type fails.
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.my_username, "field 'myUsername'");
        target.myUsername = finder.castView(view, R.id.my_username, "field 'myUsername'");
        view = finder.findRequiredView(source, R.id.my_idmun, "field 'myIdmun'");
        target.myIdmun = finder.castView(view, R.id.my_idmun, "field 'myIdmun'");
        view = finder.findRequiredView(source, R.id.iv_idmun_positivw, "field 'ivIdmunPositivw'");
        target.ivIdmunPositivw = finder.castView(view, R.id.iv_idmun_positivw, "field 'ivIdmunPositivw'");
        view = finder.findRequiredView(source, R.id.idnum_positive, "field 'idnumPositive'");
        target.idnumPositive = finder.castView(view, R.id.idnum_positive, "field 'idnumPositive'");
        view = finder.findRequiredView(source, R.id.iv_idmun_reverse, "field 'ivIdmunReverse'");
        target.ivIdmunReverse = finder.castView(view, R.id.iv_idmun_reverse, "field 'ivIdmunReverse'");
        view = finder.findRequiredView(source, R.id.ll_idnum_reverse, "field 'llIdnumReverse'");
        target.llIdnumReverse = finder.castView(view, R.id.ll_idnum_reverse, "field 'llIdnumReverse'");
        view = finder.findRequiredView(source, R.id.text_zheng, "field 'text_zheng'");
        target.text_zheng = finder.castView(view, R.id.text_zheng, "field 'text_zheng'");
        view = finder.findRequiredView(source, R.id.text_fan, "field 'text_fan'");
        target.text_fan = finder.castView(view, R.id.text_fan, "field 'text_fan'");
    }

    /**
     * Clears exactly the fields that bind set, so the finished activity no longer holds references
     * to its views.
     */
    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.myUsername = null;
        target.myIdmun = null;
        target.ivIdmunPositivw = null;
        target.idnumPositive = null;
        target.ivIdmunReverse = null;
        target.llIdnumReverse = null;
        target.text_zheng = null;
        target.text_fan = null;
    }
}
