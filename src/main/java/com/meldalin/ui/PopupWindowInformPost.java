/*
 * Builds a full-screen report dialog where the user picks one of three reasons in a radio group,
 * can type an explanation, and confirms to post a FirstEvent on the default EventBus. The radio
 * listener and the text watcher both read selectIndex to decide whether confirm is enabled.
 * Options 1 and 2 enable it at once, while option 3 needs more than three characters of text.
 * Confirming does not close the window; it closes through cancel, a touch on the root view, or
 * setCode(1).
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

public class PopupWindowInformPost extends PopupWindow {

	private View mMenuView;
	private RadioGroup radioGroup_inform;
	private RadioButton inform1,inform2,inform3;
	private EditText informContent;
	private Button cancel,btn_confirm;
	// chosen report option (1-3), posted together with the report text
	private int selectIndex = 1,code;
	private String strInform;
	/**
	 * Kept so the anonymous listeners can reach resources and the input method service after
	 * construction.
	 */
	private Context context;

	public PopupWindowInformPost(final Activity context) {
		super(context);
		this.context=context;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_inform, null);
		
		cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
		informContent = (EditText) mMenuView.findViewById(R.id.informContent);
		radioGroup_inform = (RadioGroup) mMenuView.findViewById(R.id.radioGroup_inform);
		inform1 = (RadioButton) mMenuView.findViewById(R.id.inform1);
		inform2 = (RadioButton) mMenuView.findViewById(R.id.inform2);
		inform3 = (RadioButton) mMenuView.findViewById(R.id.inform3);
		// The checked option always gets inform_unselected and the other two get inform_selected;
		// this first call makes the icons match the default selection, option 1.
		Drawable drawable = context.getResources().getDrawable(
				R.mipmap.inform_unselected);
		inform1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
				null);
		// Each case sets selectIndex, the hint, the confirm button's enabled state and colour, and
		// all three icons, so the display never depends on the previous selection.
		radioGroup_inform
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group,
					int checkedId) {
				switch (radioGroup_inform.getCheckedRadioButtonId()) {
				case R.id.inform1:
					selectIndex=1;
					btn_confirm.setEnabled(true);
					btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
					
					informContent.setHint("请具体说明问题，我们将尽快处理");
					
					Drawable drawable1 = context.getResources().getDrawable(
							R.mipmap.inform_unselected);
					inform1.setCompoundDrawablesWithIntrinsicBounds(drawable1, null,
							null, null);
					Drawable drawable2 = context.getResources().getDrawable(
							R.mipmap.inform_selected);
					inform2.setCompoundDrawablesWithIntrinsicBounds(drawable2, null,
							null, null);
					Drawable drawable3 = context.getResources().getDrawable(
							R.mipmap.inform_selected);
					inform3.setCompoundDrawablesWithIntrinsicBounds(drawable3, null,
							null, null);
					break;
				case R.id.inform2:
					selectIndex=2;
					btn_confirm.setEnabled(true);
					btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
					informContent.setHint("请具体说明问题，我们将尽快处理");
					
					Drawable drawable4 = context.getResources().getDrawable(
							R.mipmap.inform_selected);
					inform1.setCompoundDrawablesWithIntrinsicBounds(drawable4, null,
							null, null);
					Drawable drawable5 = context.getResources().getDrawable(
							R.mipmap.inform_unselected);
					inform2.setCompoundDrawablesWithIntrinsicBounds(drawable5, null,
							null, null);
					Drawable drawable6 = context.getResources().getDrawable(
							R.mipmap.inform_selected);
					inform3.setCompoundDrawablesWithIntrinsicBounds(drawable6, null,
							null, null);
					break;
				// Option 3 checks the text already typed, so switching to it after typing keeps
				// its state consistent: "abcd" (4 chars) enables confirm, "abc" (3) disables it
				// and greys the text.
				case R.id.inform3:
					selectIndex=3;
					informContent.setHint("请具体说明问题，我们将尽快处理");
					btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
					strInform = String.valueOf(informContent.getText());
					if (strInform.length()>3) {
						btn_confirm.setEnabled(true);
						btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
					}else{
						btn_confirm.setEnabled(false);
						btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
					}
					
					Drawable drawable7 = context.getResources().getDrawable(
							R.mipmap.inform_selected);
					inform1.setCompoundDrawablesWithIntrinsicBounds(drawable7, null,
							null, null);
					Drawable drawable8 = context.getResources().getDrawable(
							R.mipmap.inform_selected);
					inform2.setCompoundDrawablesWithIntrinsicBounds(drawable8, null,
							null, null);
					Drawable drawable9 = context.getResources().getDrawable(
							R.mipmap.inform_unselected);
					inform3.setCompoundDrawablesWithIntrinsicBounds(drawable9, null,
							null, null);
					break;
				default:
					break;
				}
			}
		});

		btn_confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The posted event carries the tag "post_10003", the option number as a string and
				// the raw text; option 2 with nothing typed posts ("post_10003", "2", "").
				strInform = String.valueOf(informContent.getText());
				if (selectIndex==3&&strInform==null) {
					informContent.setHint("请填写举报原因");
					btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
				}else{
					EventBus.getDefault().post(new FirstEvent("post_10003",String.valueOf(selectIndex),strInform));
					
				}
			}
		}
				);
		
		// The watcher runs on every edit after the radio listener's initial decision.
		informContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any text longer than three characters enables confirm whatever the option, but
				// at three or fewer only option 3 disables it, so options 1 and 2 stay enabled
				// with short or empty text.
				if (s.length()>3) {
					btn_confirm.setTextColor(context.getResources().getColor(R.color.black));
					btn_confirm.setEnabled(true);
				}else{
					if (selectIndex==3) {
						btn_confirm.setTextColor(context.getResources().getColor(R.color.color_afafb2));
						btn_confirm.setEnabled(false);

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			} 

		});

		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The keyboard is hidden before dismissing so it does not stay open over the
				// screen underneath.
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(informContent.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

				dismiss();
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable is required for the EditText inside the popup to take keyboard input.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// ARGB colour: alpha 0xB0 (176 of 255, about 69%) over black dims whatever lies behind the
		// full-screen popup.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	
		// Touches that reach the root view dismiss the dialog, since its children do not consume
		// them; because the popup is MATCH_PARENT, this covers the dimmed area around the content.
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(informContent.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

				dismiss();
				return true;
			}

		});

	}

    /**
     * Only the value 1 closes the window; any other code is just stored.
     */
    public void setCode(int c){
    	this.code = c;
    	if (code==1) {
			dismiss();
		}
    }
}
