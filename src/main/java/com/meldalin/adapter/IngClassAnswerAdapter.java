/*
 * Lists an exercise question with its answer options. The title row shows a correct or wrong
 * marker, and option rows report check changes to an outside listener together with the answer
 * bean and its adapter position. Whether an option reacts is decided at bind time by its isEnable
 * field.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meldalin.R;
import com.meldalin.bean.findExercise;

import java.util.List;

//答案的adapter
public class IngClassAnswerAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_0 = 0;

    public static final int TYPE_1 = 1;

    private Context mContext;

    private OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public IngClassAnswerAdapter(Context context, List<T> data) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_0, R.layout.activity_ingclass_answer_item_title);
        addItemType(TYPE_1, R.layout.activity_ingclass_answer_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, T item) {
        switch (helper.getItemViewType()) {
            case TYPE_0:
                final findExercise.DataBean.Title title = (findExercise.DataBean.Title) item;
                helper.setText(R.id.tv_title, String.valueOf(title.getT1()));
                // An isCorrect of 0 hides the marker, 1 shows the correct icon, and any other
                // value, such as 2, shows the error icon.
                if (title.getIsCorrect() == 0) {
                    helper.setVisible(R.id.iv_isCorrect, false);
                } else if (title.getIsCorrect() == 1) {
                    helper.setVisible(R.id.iv_isCorrect, true);
                    helper.setBackgroundRes(R.id.iv_isCorrect, R.mipmap.icon_answerselectcorrect);
                } else {
                    helper.setVisible(R.id.iv_isCorrect, true);
                    helper.setBackgroundRes(R.id.iv_isCorrect, R.mipmap.icon_answerselecterror);
                }
                // Disables the whole title row view, so it does not respond to clicks.
                helper.itemView.setEnabled(false);
                break;
            case TYPE_1:
                final findExercise.DataBean.answer answer = (findExercise.DataBean.answer) item;
                helper.setText(R.id.ck_option, String.valueOf(answer.getAnswers()));
                // Any isSelect other than 0 shows the selected background; the selection is shown
                // by the drawable, not by the checkbox state.
                helper.setBackgroundRes(R.id.ck_option, answer.getIsSelect() == 0 ? R.drawable.icon_unanswerselected : R.drawable.icon_answerselected);//已点击或未点击标识
                // Only options with isEnable 0 forward check changes, and the adapter position is
                // read when the change happens, not at bind time.
                if (answer.getIsEnable() == 0) {
                    helper.setOnCheckedChangeListener(R.id.ck_option, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            onCheckedChangeListener.onCheckedChanged(buttonView, answer, isChecked, helper.getAdapterPosition());
                        }
                    });
                } else {
                    // Holders are recycled, so clearing the listener stops a disabled option from
                    // keeping one left behind by an earlier enabled answer.
                    helper.setOnCheckedChangeListener(R.id.ck_option, (CompoundButton.OnCheckedChangeListener) null);
                }
                break;
        }
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(CompoundButton buttonView, findExercise.DataBean.answer answerbean, boolean isChecked, int adapterPosition);
    }
}
