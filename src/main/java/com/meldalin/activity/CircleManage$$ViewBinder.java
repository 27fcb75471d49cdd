/*
 * Binds CircleManage's toolbar and its two clickable rows to views in the activity layout, and
 * sends clicks on both rows to the activity's one onClick handler. unbind clears the same three
 * fields so the activity stops holding references to the views.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleManage$$ViewBinder<T extends CircleManage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        View circleManageView;
        circleManageView = finder.findRequiredView(source, R.id.click_circle_manage, "field 'clickCircleManage' and method 'onClick'");
        target.clickCircleManage = finder.castView(circleManageView, R.id.click_circle_manage, "field 'clickCircleManage'");
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // opens the next screen only once. Both rows share target.onClick, which tells them apart
        // by view id.
        circleManageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View transferCircleView;
        transferCircleView = finder.findRequiredView(source, R.id.click_transfer_circle, "field 'clickTransferCircle' and method 'onClick'");
        target.clickTransferCircle = finder.castView(transferCircleView, R.id.click_transfer_circle, "field 'clickTransferCircle'");
        transferCircleView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These are the same three fields bind sets. Each is nulled when CircleManage.onDestroy
        // calls ButterKnife.unbind.
        target.toolBar = null;
        target.clickCircleManage = null;
        target.clickTransferCircle = null;
    }
}
