package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * Binds each field to its view by id. The fields are assigned directly, so they must stay
 * non-private and in this package.
 */
public class IDCertificationActivity$$ViewBinder<T extends IDCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id, and castView throws if the view has
        // a different type. So every id below must exist in the layout with this class.
        view = (View) finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = (Toolbar) finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = (View) finder.findRequiredView(source, R.id.my_username, "field 'myUsername'");
        target.myUsername = (EditText) finder.castView(view, R.id.my_username, "field 'myUsername'");
        view = (View) finder.findRequiredView(source, R.id.my_idmun, "field 'myIdmun'");
        target.myIdmun = (EditText) finder.castView(view, R.id.my_idmun, "field 'myIdmun'");
        view = (View) finder.findRequiredView(source, R.id.iv_idmun_positivw, "field 'ivIdmunPositivw'");
        target.ivIdmunPositivw = (ImageView) finder.castView(view, R.id.iv_idmun_positivw, "field 'ivIdmunPositivw'");
        view = (View) finder.findRequiredView(source, R.id.idnum_positive, "field 'idnumPositive'");
        target.idnumPositive = (RelativeLayout) finder.castView(view, R.id.idnum_positive, "field 'idnumPositive'");
        view = (View) finder.findRequiredView(source, R.id.iv_idmun_reverse, "field 'ivIdmunReverse'");
        target.ivIdmunReverse = (ImageView) finder.castView(view, R.id.iv_idmun_reverse, "field 'ivIdmunReverse'");
        view = (View) finder.findRequiredView(source, R.id.ll_idnum_reverse, "field 'llIdnumReverse'");
        target.llIdnumReverse = (RelativeLayout) finder.castView(view, R.id.ll_idnum_reverse, "field 'llIdnumReverse'");
        view = (View) finder.findRequiredView(source, R.id.text_zheng, "field 'text_zheng'");
        target.text_zheng = (TextView) finder.castView(view, R.id.text_zheng, "field 'text_zheng'");
        view = (View) finder.findRequiredView(source, R.id.text_fan, "field 'text_fan'");
        target.text_fan = (TextView) finder.castView(view, R.id.text_fan, "field 'text_fan'");
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind in onDestroy. Nulling the fields lets the destroyed
        // activity's views be collected, but any use after that sees null.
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
