/*
 * Binds each view field of TrainReuseAdapter.ViewHolder to the view with the matching id in the
 * item layout, and releases them again. bind is reached through ButterKnife.bind in the holder's
 * constructor; findRequiredView fails, naming the quoted field, when an id is absent from the
 * layout, and castView converts the found view to the field's declared type. unbind nulls the same
 * nine fields so the holder stops referencing the views.
 */
package com.meldalin.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * T is bounded to the holder type so the assignments below can reach its package-private fields.
 */
public class TrainReuseAdapter$ViewHolder$$ViewBinder<T extends TrainReuseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    // Each find-and-cast pair reuses the single view variable; the quoted text only labels the
    // field in the error message.
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.text_trainlist_place, "field 'textTrainlistPlace'");
    target.textTrainlistPlace = finder.castView(view, R.id.text_trainlist_place, "field 'textTrainlistPlace'");
    view = finder.findRequiredView(source, R.id.text_trainlist_time, "field 'textTrainlistTime'");
    target.textTrainlistTime = finder.castView(view, R.id.text_trainlist_time, "field 'textTrainlistTime'");
    view = finder.findRequiredView(source, R.id.text_trainlist_address, "field 'textTrainlistAddress'");
    target.textTrainlistAddress = finder.castView(view, R.id.text_trainlist_address, "field 'textTrainlistAddress'");
    view = finder.findRequiredView(source, R.id.relative_remind, "field 'relativeRemind'");
    target.relativeRemind = finder.castView(view, R.id.relative_remind, "field 'relativeRemind'");
    view = finder.findRequiredView(source, R.id.text_trainlist_state, "field 'textTrainlistState'");
    target.textTrainlistState = finder.castView(view, R.id.text_trainlist_state, "field 'textTrainlistState'");
    view = finder.findRequiredView(source, R.id.btn_arrow, "field 'btnArrow'");
    target.btnArrow = finder.castView(view, R.id.btn_arrow, "field 'btnArrow'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
    view = finder.findRequiredView(source, R.id.iv_iseq, "field 'iv_iseq'");
    target.iv_iseq = finder.castView(view, R.id.iv_iseq, "field 'iv_iseq'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; stateColors is not a bound view and is left
    // as it is.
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
