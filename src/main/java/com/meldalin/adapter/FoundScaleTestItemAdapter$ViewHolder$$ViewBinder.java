/*
 * Fills the view fields of a FoundScaleTestItemAdapter.ViewHolder from its inflated row, and
 * empties them again on unbind. bind takes each id in turn through the ButterKnife Finder: it
 * looks the view up in source and casts it to the field's type. unbind sets the same ten fields to
 * null. The holder's constructor calls ButterKnife.bind, so the fields are set before the adapter
 * reads them.
 */
package com.meldalin.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class FoundScaleTestItemAdapter$ViewHolder$$ViewBinder<T extends FoundScaleTestItemAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails for an id that is missing from the layout, and the quoted text names
     * the field in that failure. So the row layout must contain all ten ids, including all seven
     * radio buttons, even when some of them are later hidden.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.test_no, "field 'testNo'");
        target.testNo = finder.castView(view, R.id.test_no, "field 'testNo'");
        view = finder.findRequiredView(source, R.id.test_title, "field 'testTitle'");
        target.testTitle = finder.castView(view, R.id.test_title, "field 'testTitle'");
        view = finder.findRequiredView(source, R.id.radio, "field 'radio'");
        target.radio = finder.castView(view, R.id.radio, "field 'radio'");
        view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
        target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
        view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
        target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
        view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
        target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
        view = finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4'");
        target.radioButton4 = finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
        view = finder.findRequiredView(source, R.id.radioButton5, "field 'radioButton5'");
        target.radioButton5 = finder.castView(view, R.id.radioButton5, "field 'radioButton5'");
        view = finder.findRequiredView(source, R.id.radioButton6, "field 'radioButton6'");
        target.radioButton6 = finder.castView(view, R.id.radioButton6, "field 'radioButton6'");
        view = finder.findRequiredView(source, R.id.radioButton7, "field 'radioButton7'");
        target.radioButton7 = finder.castView(view, R.id.radioButton7, "field 'radioButton7'");
    }

    /**
     * Clears every field that bind set, so the holder keeps no reference to the row's views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.testNo = null;
        target.testTitle = null;
        target.radio = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.radioButton4 = null;
        target.radioButton5 = null;
        target.radioButton6 = null;
        target.radioButton7 = null;
    }
}
