/*
 * Shows a full-screen confirmation popup whose message and event tag come from setTitle. Confirm
 * posts a FirstEvent with that tag on the default EventBus but leaves the popup open. Cancel and
 * any touch reaching the root view dismiss it.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

public class PopupWindowOwner extends PopupWindow {

	private View mMenuView;
	private Button btn_cancel, btn_confirm;
	private TextView ownerHint;
	private Context context;
	/**
	 * Event name posted on confirm; null until setTitle is first called.
	 */
	private String tag;
	public PopupWindowOwner(final Activity context) {
		super(context);
		
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_owner, null);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
		ownerHint = (TextView) mMenuView.findViewById(R.id.ownerHint);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts whatever tag the last setTitle call stored, and the popup stays open.
				EventBus.getDefault().post(new FirstEvent(tag));
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// ARGB translucent black (alpha 0xB0, about 69%) dims the screen behind the full-screen
		// popup.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});

	}
	
	/**
	 * Call this before showing the popup so the message text and the confirm event match.
	 */
	public void setTitle(String str,String tag){
		ownerHint.setText(str);
		this.tag = tag;
	}
}
