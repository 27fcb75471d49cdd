/*
 * Shows the same full-screen three-option report popup from the alert_dialog_inform layout and
 * posts the choice on the default EventBus as a FirstEvent tagged "10004". The constructor wires
 * the radio group, text watcher and confirm listener around the shared fields selectIndex and
 * strInform, and only then configures the window. This order works because the listeners are bound
 * to the inflated views, not to the window. Cancel and backdrop touches close the popup without
 * hiding the soft keyboard, and setCode(1) closes it as well.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

public class PopupWindowInform2 extends PopupWindow {
    private EditText informContent;
    private RadioGroup radioGroup_inform;
    private RadioButton inform1, inform2, inform3;
    private Button btn_confirm;
    private Button cancel;
    private View mMenuView;
    private Context context;
    /**
     * Option currently chosen, 1 to 3. It defaults to 1, so an untouched group reports option 1.
     */
    private int selectIndex;
    /**
     * Text read from informContent when confirming or when option 3 is picked.
     */
    private String strInform;
    /**
     * Last value handed to setCode; it is read only there.
     */
    private int code;

    public PopupWindowInform2(Activity context) {
        super(context);
        this.context = context;
        selectIndex = 1;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; width and height are forced to MATCH_PARENT further down
        // instead.
        mMenuView = inflater.inflate(R.layout.alert_dialog_inform, null);

        cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_confirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
        informContent = (EditText) mMenuView.findViewById(R.id.informContent);
        radioGroup_inform = (RadioGroup) mMenuView.findViewById(R.id.radioGroup_inform);
        inform1 = (RadioButton) mMenuView.findViewById(R.id.inform1);
        inform2 = (RadioButton) mMenuView.findViewById(R.id.inform2);
        inform3 = (RadioButton) mMenuView.findViewById(R.id.inform3);

        // Gives inform1 the checked-style icon to match the default selectIndex of 1; the other
        // two keep the layout's icons until the selection changes.
        inform1.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.mipmap.inform_unselected), null, null, null);// 设置左图标

        radioGroup_inform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group; an id outside the three cases, such as -1
                // after clearing, leaves all state untouched.
                switch (group.getCheckedRadioButtonId()) {
                    // Options 1 and 2 enable confirm immediately, since they require no text.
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
                    // Option 3 gates confirm on the current text length. For example, "ab" gives a
                    // grey, disabled button, while "abcd" gives a black, enabled one. Later edits
                    // are tracked by the text watcher.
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
                // Confirm only posts the event; closing is left to setCode, cancel or a touch on
                // the backdrop.
                strInform = String.valueOf(informContent.getText());
                if (selectIndex == 3 && strInform == null) {
                    informContent.setHint("请填写举报原因");
                    btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
                } else {
                    // The tag "10004" is what tells this popup's reports apart from the "10003"
                    // ones sent by PopupWindowInform; the option is sent as a string such as "1",
                    // along with the raw text.
                    EventBus.getDefault().post(
                            new FirstEvent("10004", String.valueOf(selectIndex), strInform));
                }
            }
        });

        informContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than three characters enables confirm for every option. Three or fewer
                // disables it only under option 3, for example deleting "abcd" down to "abc".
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

            // Left empty; the button state depends only on onTextChanged.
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
                // Closes without hiding the soft keyboard, unlike the cancel handler in
                // PopupWindowInform.
                dismiss();
            }
        });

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
        // 触摸弹出框即关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Any touch that reaches the root view's own listener closes the popup and is
            // consumed; the keyboard is not hidden here either.
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    /**
     * Stores the code and closes the popup only when it equals 1; any other value just updates the
     * field.
     */
    public void setCode(int code) {
        this.code = code;
        if (code == 1) {
            dismiss();
        }
    }

}
