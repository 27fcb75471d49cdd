/*
 * Binds MyApplyFragment's empty-state layout lldefault, list rvMyapply and empty-state text
 * tv_nulltext by their ids. Each view is required, so bind fails if the layout lacks any of them.
 * unbind sets all three fields back to null, and the fragment must not touch them until it is
 * bound again.
 */
package com.meldalin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyApplyFragment$$ViewBinder<T extends MyApplyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_default, "field 'lldefault'");
        target.lldefault = finder.castView(view, R.id.ll_default, "field 'lldefault'");
        view = finder.findRequiredView(source, R.id.rv_myapply, "field 'rvMyapply'");
        target.rvMyapply = finder.castView(view, R.id.rv_myapply, "field 'rvMyapply'");
        view = finder.findRequiredView(source, R.id.tv_nulltext, "field 'tv_nulltext'");
        target.tv_nulltext = finder.castView(view, R.id.tv_nulltext, "field 'tv_nulltext'");
    }

    @Override
    public void unbind(T target) {
        target.lldefault = null;
        target.rvMyapply = null;
        target.tv_nulltext = null;
    }
}
