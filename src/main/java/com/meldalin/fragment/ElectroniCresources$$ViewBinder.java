/*
 * Connects the single XRecyclerView field of ElectroniCresources to R.id.xv_electronicresources
 * when the fragment binds, and sets it back to null on unbind.
 */
package com.meldalin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ElectroniCresources$$ViewBinder<T extends ElectroniCresources> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xv_electronicresources, "field 'xvElectronicresources'");
        target.xvElectronicresources = finder.castView(view, R.id.xv_electronicresources, "field 'xvElectronicresources'");
    }

    @Override public void unbind(T target) {
        target.xvElectronicresources = null;
    }
}
