/*
 * Binds the nine views of a MyApplyAdapter.ViewHolder by resource id, casting each to its field's
 * type, and clears them on unbind. findRequiredView fails with the quoted field description when
 * the row layout lacks an id, so every id here must exist in the layout the adapter inflates and
 * match its field's view class.
 */
package com.meldalin.adapter;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MyApplyAdapter$ViewHolder$$ViewBinder<T extends MyApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The source is the row's root view given to ButterKnife.bind, and the finder searches it
        // for each id in turn.
        target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
        target.textTrainlistPlace = finder.castView(finder.findRequiredView(source, R.id.text_trainlist_place, "field 'textTrainlistPlace'"), R.id.text_trainlist_place, "field 'textTrainlistPlace'");
        target.textTrainlistTime = finder.castView(finder.findRequiredView(source, R.id.text_trainlist_time, "field 'textTrainlistTime'"), R.id.text_trainlist_time, "field 'textTrainlistTime'");
        target.textTrainlistAddress = finder.castView(finder.findRequiredView(source, R.id.text_trainlist_address, "field 'textTrainlistAddress'"), R.id.text_trainlist_address, "field 'textTrainlistAddress'");
        target.relativeRemind = finder.castView(finder.findRequiredView(source, R.id.relative_remind, "field 'relativeRemind'"), R.id.relative_remind, "field 'relativeRemind'");
        target.textTrainlistState = finder.castView(finder.findRequiredView(source, R.id.text_trainlist_state, "field 'textTrainlistState'"), R.id.text_trainlist_state, "field 'textTrainlistState'");
        target.btnArrow = finder.castView(finder.findRequiredView(source, R.id.btn_arrow, "field 'btnArrow'"), R.id.btn_arrow, "field 'btnArrow'");
        target.tv_prompt = finder.castView(finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'"), R.id.tv_prompt, "field 'tv_prompt'");
        target.iv_iseq = finder.castView(finder.findRequiredView(source, R.id.iv_iseq, "field 'iv_iseq'"), R.id.iv_iseq, "field 'iv_iseq'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null releases the row views the holder kept.
        target.imageView1 = null;
        target.textTrainlistPlace = null;
        target.textTrainlistTime = null;
        target.textTrainlistAddress = null;
        target.relativeRemind = null;
        target.textTrainlistState = null;
        target.btnArrow = null;
        target.tv_prompt = null;
        target.iv_iseq = null;
    }
}
