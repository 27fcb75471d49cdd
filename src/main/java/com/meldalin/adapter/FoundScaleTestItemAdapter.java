/*
 * Shows a multiple-choice scale test one question at a time in a single RecyclerView row. list
 * holds every question and mdata holds the questions reached so far; the last element of mdata is
 * the current one, so mdata's size is the current question number. Choosing an option disables all
 * options, marks the choice with an icon and posts a "nextTest" FirstEvent on the EventBus. If
 * questions remain, a short CountDownTimer then appends the next question from list to mdata,
 * rebinds the row and resets the icons. Both lists must be supplied through setList and setMdata,
 * with mdata non-empty, before the row is bound.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.bean.Abc_Scale_1;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FoundScaleTestItemAdapter extends RecyclerView.Adapter<FoundScaleTestItemAdapter.ViewHolder> {
    private Context mContext;
    private List<Abc_Scale_1.DataBean> list;//完整数据
    private List<Abc_Scale_1.DataBean> mdata;//显示数据
    /**
     * Holds the most recently started advance timer so that a later bind can cancel it; each new
     * answer overwrites it.
     */
    private CountDownTimer time;

    /**
     * Keeps the passed list itself rather than a copy; the timer later appends to it, so the
     * caller's list grows as questions advance.
     */
    public void setMdata(List<Abc_Scale_1.DataBean> mdata) {
        this.mdata = mdata;
    }

    public void setList(List<Abc_Scale_1.DataBean> list) {
        this.list = list;
    }

    public FoundScaleTestItemAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
        mdata = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_scale_test_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one row, because the single row shows only the current question; this is why
        // onBindViewHolder ignores position.
        return 1;

    }

    /**
     * Reads only the last element of mdata, which is the current question, so mdata must hold at
     * least one item. The number shown is mdata's size: for example, three shown questions give
     * "3.". The first two option texts are always set with no size check, and the remaining five
     * buttons depend on the choice count.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //题目序号
        holder.testNo.setText(String.valueOf(mdata.size() + "."));
        //题目文字
        holder.testTitle.setText(String.valueOf(mdata.get(mdata.size() - 1).getQueTitle()));
        //单选框数据
        holder.radioButton1.setText(mdata.get(mdata.size() - 1).getChooseMap().get(0));
        holder.radioButton2.setText(mdata.get(mdata.size() - 1).getChooseMap().get(1));
        // Button n (3 to 7) is shown only when the choice count exceeds n-1. With four choices,
        // buttons 3 and 4 are visible and buttons 5 to 7 are gone, and the texts below are set
        // only for the visible ones.
        holder.radioButton3.setVisibility(mdata.get(mdata.size() - 1).getChooseMap().size() > 2 ? View.VISIBLE : View.GONE);
        holder.radioButton4.setVisibility(mdata.get(mdata.size() - 1).getChooseMap().size() > 3 ? View.VISIBLE : View.GONE);
        holder.radioButton5.setVisibility(mdata.get(mdata.size() - 1).getChooseMap().size() > 4 ? View.VISIBLE : View.GONE);
        holder.radioButton6.setVisibility(mdata.get(mdata.size() - 1).getChooseMap().size() > 5 ? View.VISIBLE : View.GONE);
        holder.radioButton7.setVisibility(mdata.get(mdata.size() - 1).getChooseMap().size() > 6 ? View.VISIBLE : View.GONE);
        if (mdata.get(mdata.size() - 1).getChooseMap().size() > 2)
            holder.radioButton3.setText(mdata.get(mdata.size() - 1).getChooseMap().get(2));
        if (mdata.get(mdata.size() - 1).getChooseMap().size() > 3)
            holder.radioButton4.setText(mdata.get(mdata.size() - 1).getChooseMap().get(3));
        if (mdata.get(mdata.size() - 1).getChooseMap().size() > 4)
            holder.radioButton5.setText(mdata.get(mdata.size() - 1).getChooseMap().get(4));
        if (mdata.get(mdata.size() - 1).getChooseMap().size() > 5)
            holder.radioButton6.setText(mdata.get(mdata.size() - 1).getChooseMap().get(5));
        if (list.get(mdata.size() - 1).getChooseMap().size() > 6)
            holder.radioButton7.setText(mdata.get(mdata.size() - 1).getChooseMap().get(6));
        //隐藏选中对勾
        holder.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option runs the same steps, in slightly different order, and reports its
                // own letter A to G: advance only if questions remain, uncheck the button, disable
                // all options, mark the chosen one with the select icon, and post the answer.
                switch (checkedId) {
                    //选项1
                    case R.id.radioButton1:
                        // When mdata already holds every question, this is the last one: the event
                        // is still posted, but no timer starts, so nothing advances.
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        // The button is unchecked straight away, so its chosen state shows only
                        // through the select30x30 drawable set below.
                        holder.radioButton1.setChecked(false);
                        // The event carries "nextTest", the current question's queNumber, the
                        // option letter and the count of questions shown so far.
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "A", String.valueOf(mdata.size())));
                        // Disabling all options right after the pick stops a second tap from
                        // posting another answer while the timer runs; the next bind enables them
                        // again.
                        setEnabled(holder);
                        holder.radioButton1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);

                        break;
                    //选项2
                    case R.id.radioButton2:
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        holder.radioButton2.setChecked(false);
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "B", String.valueOf(mdata.size())));
                        setEnabled(holder);
                        holder.radioButton2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);

                        break;
                    //选项3
                    case R.id.radioButton3:
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        holder.radioButton3.setChecked(false);
                        setEnabled(holder);
                        holder.radioButton3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "C", String.valueOf(mdata.size())));

                        break;
                    //选项4
                    case R.id.radioButton4:
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        holder.radioButton4.setChecked(false);
                        setEnabled(holder);
                        holder.radioButton4.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "D", String.valueOf(mdata.size())));

                        break;
                    //选项5
                    case R.id.radioButton5:
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        holder.radioButton5.setChecked(false);
                        setEnabled(holder);
                        holder.radioButton5.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "E", String.valueOf(mdata.size())));

                        break;
                    //选项6
                    case R.id.radioButton6:
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        holder.radioButton6.setChecked(false);
                        setEnabled(holder);
                        holder.radioButton6.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "F", String.valueOf(mdata.size())));

                        break;
                    //选项7
                    case R.id.radioButton7:
                        if (mdata.size() != list.size())
                            setCountDownTimer(holder);
                        holder.radioButton7.setChecked(false);
                        setEnabled(holder);
                        holder.radioButton7.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select30x30, 0, 0, 0);
                        EventBus.getDefault().post(new FirstEvent("nextTest", String.valueOf(mdata.get(mdata.size() - 1).getQueNumber()), "G", String.valueOf(mdata.size())));

                        break;
                }
            }
        });
        //单选框恢复可点击
        holder.radioButton1.setEnabled(true);
        holder.radioButton2.setEnabled(true);
        holder.radioButton3.setEnabled(true);
        holder.radioButton4.setEnabled(true);
        holder.radioButton5.setEnabled(true);
        holder.radioButton6.setEnabled(true);
        holder.radioButton7.setEnabled(true);
        // Any bind cancels a pending advance timer; a timer that has already finished is
        // unaffected.
        if (time != null)
            time.cancel();
    }

    /**
     * 计时器  延时切换题目
     *
     * @param holder
     */
    public void setCountDownTimer(final ViewHolder holder) {
        // The total of 300 ms is shorter than the 1000 ms tick interval, so onTick does no work
        // and the timer acts as a roughly 300 ms delay before onFinish.
        time = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                        // Index mdata.size() - 1 + 1 equals mdata's size, which is the question
                        // after the current one: with 3 shown, it appends list index 3, the fourth
                        // question. This holds only while mdata is a prefix of list in the same
                        // order.
                        mdata.add(list.get(mdata.size() - 1+1));
                // Rebinding the single row shows the new last question and, through
                // onBindViewHolder, enables the options again.
                notifyDataSetChanged();
                // The select icon set on the answered option is cleared here, because binding sets
                // texts and visibility but not drawables.
                reset(holder);

            }
        }.start();
    }

    /**
     * 可否点击化参数
     *
     * @param holde
     */
    public void setEnabled(ViewHolder holde) {
        // Only disables the seven options; they are enabled again in onBindViewHolder.
        holde.radioButton1.setEnabled(false);
        holde.radioButton2.setEnabled(false);
        holde.radioButton3.setEnabled(false);
        holde.radioButton4.setEnabled(false);
        holde.radioButton5.setEnabled(false);
        holde.radioButton6.setEnabled(false);
        holde.radioButton7.setEnabled(false);

    }

    /**
     * 恢复初始状态
     */
    public void reset(ViewHolder holde) {
        // Puts the unselect icon back on all seven options, whether or not they are visible.
        holde.radioButton1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
        holde.radioButton2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
        holde.radioButton3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
        holde.radioButton4.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
        holde.radioButton5.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
        holde.radioButton6.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
        holde.radioButton7.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselect30x30, 0, 0, 0);
    }

    /**
     * The fields stay package-private so the ViewBinder in this package can assign them; the
     * constructor's ButterKnife.bind fills all ten from the inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView testNo;
        TextView testTitle;
        RadioGroup radio;
        RadioButton radioButton1;
        RadioButton radioButton2;
        RadioButton radioButton3;
        RadioButton radioButton4;
        RadioButton radioButton5;
        RadioButton radioButton6;
        RadioButton radioButton7;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
