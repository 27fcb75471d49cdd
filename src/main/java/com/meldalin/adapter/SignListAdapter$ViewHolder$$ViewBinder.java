/*
 * Fills the four TextView fields of SignListAdapter.ViewHolder from its row layout through
 * ButterKnife. bind finds each required id in source and casts it into the matching field. unbind
 * sets the same fields back to null.
 */
package com.meldalin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

@SuppressWarnings("unchecked")
public class SignListAdapter$ViewHolder$$ViewBinder<T extends SignListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so the row
        // layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.text_join_name, "field 'textJoinName'");
        target.textJoinName = finder.castView(view, R.id.text_join_name, "field 'textJoinName'");
        view = finder.findRequiredView(source, R.id.text_join_phone, "field 'textJoinPhone'");
        target.textJoinPhone = finder.castView(view, R.id.text_join_phone, "field 'textJoinPhone'");
        view = finder.findRequiredView(source, R.id.text_join_state, "field 'textJoinState'");
        target.textJoinState = finder.castView(view, R.id.text_join_state, "field 'textJoinState'");
        view = finder.findRequiredView(source, R.id.text_join_operation, "field 'textJoinOperation'");
        target.textJoinOperation = finder.castView(view, R.id.text_join_operation, "field 'textJoinOperation'");
    }

    @Override
    public void unbind(T target) {
        target.textJoinName = null;
        target.textJoinPhone = null;
        target.textJoinState = null;
        target.textJoinOperation = null;
    }
}
