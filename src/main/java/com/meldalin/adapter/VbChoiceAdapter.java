/*
 * Renders assessment answer options as checkbox rows, each with five text fields, and keeps which
 * options are selected plus the text typed for each option. The selected list holds option
 * positions and drives the checked state, colours and example visibility in convert. addSelected
 * toggles a position for multiple choice, while setSelected keeps just one. etBeans runs parallel
 * to data with one EtBean per option, focus listeners copy field text into it, and getEtBeans and
 * getSelected expose both lists to the owner.
 */
package com.meldalin.adapter;

import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldalin.R;
import com.meldalin.adapter.holder.BaseViewHolderHelper;
import com.meldalin.bean.EtBean;
import com.meldalin.bean.StartAssessmentBean;

import java.util.ArrayList;
import java.util.List;

public class VbChoiceAdapter extends BaseQuickAdapter<StartAssessmentBean.DataBean.OptionsBean, BaseViewHolderHelper> {
    List<StartAssessmentBean.DataBean.OptionsBean> data = new ArrayList<>();
    List<EtBean> etBeans = new ArrayList<>();

    /**
     * Holds positions in data, not option objects; convert finds each item's position with
     * data.indexOf, so equal options share the position of the first match.
     */
    List<Integer> selected = new ArrayList<>();

    public VbChoiceAdapter(List<StartAssessmentBean.DataBean.OptionsBean> data, List<EtBean> etBeans) {
        super(R.layout.item_vb_choice_list, data);
        this.data = data;
        this.etBeans =etBeans;
    }

    public List<EtBean> getEtBeans() {
        return etBeans;
    }

    public List<Integer> getSelected() {
        return selected;
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, final StartAssessmentBean.DataBean.OptionsBean item) {

        // The example block appears only when the option has an example (hasExample is 1) and is
        // selected; a checkbox tap is routed to the adapter's child-click listener.
        helper.setVisible(R.id.ll_radio_example,
                item.getHasExample() == 1&&selected.contains(data.indexOf(item)) ?View.VISIBLE: View.GONE)
                .setChecked(R.id.cb,selected.contains(data.indexOf(item)))
                .setBackgroundRes(R.id.cb,selected.contains(data.indexOf(item))? R.drawable.radiobutton_background_checked:R.drawable.radiobutton_background_unchecked)
                .setTextColor(R.id.tv_cb_num,selected.contains(data.indexOf(item)) ? mContext.getResources().getColor(R.color.color_FF26B8AE) : mContext.getResources().getColor(R.color.color_FF424242))
                .setTextColor(R.id.tv_cb_center,selected.contains(data.indexOf(item)) ? mContext.getResources().getColor(R.color.color_FF26B8AE) : mContext.getResources().getColor(R.color.color_FF424242))
                .setText(R.id.tv_cb_num,"("+item.getOptionNum()+")")
                .setText(R.id.tv_cb_center,item.getOptionText())
                .addOnClickListener(R.id.cb);

        // Requires etBeans to have an entry for every index in data; the fields are refilled from
        // it because a recycled row still holds another option's text.
        final EtBean etBean= etBeans.get(data.indexOf(item));

        helper.setEditText(R.id.et1, etBean.getEt1());
        helper.setEditText(R.id.et2, etBean.getEt2());
        helper.setEditText(R.id.et3, etBean.getEt3());
        helper.setEditText(R.id.et4, etBean.getEt4());
        helper.setEditText(R.id.et5, etBean.getEt5());

        final EditText et1= helper.getView(R.id.et1);
        final EditText et2= helper.getView(R.id.et2);
        final EditText et3= helper.getView(R.id.et3);
        final EditText et4= helper.getView(R.id.et4);
        final EditText et5= helper.getView(R.id.et5);

        // Listeners are replaced on every bind, so a recycled row writes into the current option's
        // bean; saving on both gaining and losing focus keeps the latest text.
        et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                etBean.setEt1(et1.getText().toString());
            }
        });
        et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                etBean.setEt2(et2.getText().toString());
            }
        });
        et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                etBean.setEt3(et3.getText().toString());
            }
        });
        et4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                etBean.setEt4(et4.getText().toString());
            }
        });
        et5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                etBean.setEt5(et5.getText().toString());
            }
        });


    }

    /**
     * Toggles a position: with selected [2], addSelected(2) gives [] and addSelected(4) gives [2,
     * 4]; rows show the change only when they are rebound.
     */
    public void addSelected(int position){
        if (selected.contains(position)){
            // Boxing the int selects remove(Object), which deletes the value rather than the
            // element at that index.
            selected.remove(new Integer(position));
        }else {
            selected.add(position);
        }
    }

    /**
     * Single-choice mode: after setSelected(3) the list is exactly [3].
     */
    public void setSelected(int position){
        selected.clear();
        selected.add(position);
    }
}
