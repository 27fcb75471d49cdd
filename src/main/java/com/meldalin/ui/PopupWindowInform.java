/*
 * Shows a full-screen report popup with three reason options and a free-text field, and posts the
 * chosen report on the default EventBus. The constructor inflates the layout, looks up its views
 * and wires listeners that share the fields selectIndex and strInform. The radio group listener
 * records the option and updates the icons and confirm button, the text watcher re-checks the
 * length rule as the user types, and the confirm listener reads both to build a FirstEvent tagged
 * "10003". Cancel and a backdrop touch hide the soft keyboard before closing, while setCode(1)
 * closes without doing so.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

/**
 * 举报
 */
public class PopupWindowInform extends PopupWindow {
    private EditText informContent;
    private RadioGroup radioGroup_inform;
    private RadioButton inform1, inform2, inform3;
    private Button btn_confirm;
    private Button cancel;
    private View mMenuView;
    private Context context;
    /**
     * Option currently chosen, 1 to 3. It starts at 1, so confirming before touching the group
     * reports option 1, which matches the initial icon given to inform1.
     */
    private int selectIndex;
    /**
     * Text last read from informContent; it is rewritten on each confirm and each time option 3 is
     * picked.
     */
    private String strInform;
    /**
     * Last value passed to setCode; it is compared only inside setCode itself.
     */
    private int code;

    /**
     * Builds the whole popup up front; it appears only when the caller uses one of the PopupWindow
     * show methods.
     */
    public PopupWindowInform(Activity context) {
        super(context);
        this.context = context;
        selectIndex = 1;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root layout params are not resolved against a
        // parent; the window size is set explicitly below instead.
        mMenuView = inflater.inflate(R.layout.alert_dialog_inform, null);

        cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_confirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
        informContent = (EditText) mMenuView.findViewById(R.id.informContent);
        radioGroup_inform = (RadioGroup) mMenuView.findViewById(R.id.radioGroup_inform);
        inform1 = (RadioButton) mMenuView.findViewById(R.id.inform1);
        inform2 = (RadioButton) mMenuView.findViewById(R.id.inform2);
        inform3 = (RadioButton) mMenuView.findViewById(R.id.inform3);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击外部关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Takes the window token from the text field. HIDE_NOT_ALWAYS hides
                // only a keyboard that was not forced open.
                imm.hideSoftInputFromWindow(informContent
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 关闭键盘
                // Every touch delivered to the root view's own listener closes the popup, so taps
                // on the dimmed area around the child controls act as a cancel.
                dismiss();
                // Returning true consumes the touch, so nothing else handles it after the dismiss.
                return true;
            }
        });

        // Only inform1 gets its icon here, matching the default selectIndex of 1; inform2 and
        // inform3 keep the layout's icons until the checked button changes.
        inform1.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.mipmap.inform_unselected), null, null, null);// 设置左图标

        radioGroup_inform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches on the group's current checked id; any id other than the three, such as
                // -1 after the group is cleared, matches no case and changes nothing.
                switch (group.getCheckedRadioButtonId()) {
                    // Options 1 and 2 need no text, so confirm is enabled at once; the checked
                    // button gets inform_unselected and the other two get inform_selected.
                    case R.id.inform1:
                        selectIndex = 1;
                        btn_confirm.setEnabled(true);
                        btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
                        informContent.setHint("请具体说明问题，我们将尽快处理");
                        inform1.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_unselected), null, null, null);// 设置左图标
                        inform2.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_selected), null, null, null);// 设置左图标
                        inform3.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_selected), null, null, null);// 设置左图标

                        break;
                    case R.id.inform2:
                        selectIndex = 2;
                        btn_confirm.setEnabled(true);
                        btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
                        informContent.setHint("请具体说明问题，我们将尽快处理");
                        inform1.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_selected), null, null, null);// 设置左图标
                        inform2.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_unselected), null, null, null);// 设置左图标
                        inform3.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_selected), null, null, null);// 设置左图标

                        break;
                    // Option 3 needs more than three characters of text: with "abc" already typed,
                    // confirm turns grey and disabled, and with "abcd" it stays enabled and black.
                    case R.id.inform3:
                        selectIndex = 3;
                        informContent.setHint("请具体说明问题，我们将尽快处理");
                        btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
                        strInform = String.valueOf(informContent.getText());
                        if (strInform.length() > 3) {
                            btn_confirm.setEnabled(true);
                            btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
                        } else {
                            btn_confirm.setEnabled(false);
                            btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
                        }
                        inform1.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_selected), null, null, null);// 设置左图标
                        inform2.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_selected), null, null, null);// 设置左图标
                        inform3.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.mipmap.inform_unselected), null, null, null);// 设置左图标

                        break;
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the report without closing the popup; it stays open until setCode(1),
                // cancel or a backdrop touch.
                strInform = String.valueOf(informContent.getText());
                if (selectIndex == 3 && strInform == null) {
                    informContent.setHint("请填写举报原因");
                    btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
                } else {
                    // The event carries the tag "10003", the option number as a string such as
                    // "2", and the typed text, which may be empty for options 1 and 2.
                    EventBus.getDefault().post(
                            new FirstEvent("10003", String.valueOf(selectIndex), strInform));
                }
            }
        });

        informContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. More than three characters enables confirm for any option.
                // Three or fewer disables it only under option 3, so options 1 and 2 stay enabled
                // even with empty text.
                if (s.length() > 3) {
                    btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
                    btn_confirm.setEnabled(true);
                } else {
                    if (selectIndex == 3) {
                        btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
                        btn_confirm.setEnabled(false);
                    }
                }
            }

            // Not used; only onTextChanged drives the button state.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the text field's window token so the keyboard opened for it is closed
                // before the popup goes away.
                imm.hideSoftInputFromWindow(informContent
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 关闭键盘
                //取消弹窗
                dismiss();
            }
        });
    }

    /**
     * Stores the code and closes the popup when it is 1; any other value only updates the field.
     * Unlike cancel and the backdrop touch, this path leaves the soft keyboard as it is.
     */
    public void setCode(int code) {
        this.code = code;
        if (code == 1) {
            dismiss();
        }
    }

}
