package com.meldalin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * Binder for SignListAdapter.ViewHolder, found by ButterKnife through this class name.
 * findRequiredView fails with the named field if an id is absent from the row layout.
 */
@SuppressWarnings("unchecked")
public class SignListAdapter$ViewHolder$$ViewBinder<T extends SignListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_join_name, "field 'textJoinName'");
        target.textJoinName = (TextView) finder.castView(view, R.id.text_join_name, "field 'textJoinName'");
        view = (View) finder.findRequiredView(source, R.id.text_join_phone, "field 'textJoinPhone'");
        target.textJoinPhone = (TextView) finder.castView(view, R.id.text_join_phone, "field 'textJoinPhone'");
        view = (View) finder.findRequiredView(source, R.id.text_join_state, "field 'textJoinState'");
        target.textJoinState = (TextView) finder.castView(view, R.id.text_join_state, "field 'textJoinState'");
        view = (View) finder.findRequiredView(source, R.id.text_join_operation, "field 'textJoinOperation'");
        target.textJoinOperation = (TextView) finder.castView(view, R.id.text_join_operation, "field 'textJoinOperation'");
    }

    @Override
    public void unbind(T target) {
        target.textJoinName = null;
        target.textJoinPhone = null;
        target.textJoinState = null;
        target.textJoinOperation = null;
    }
}
