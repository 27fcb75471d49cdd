/*
 * Shows the operations menu for a post in two modes chosen by setCode. Mode 0 offers share,
 * contribute and delete; any other value offers share, collect and report. Each option posts a
 * FirstEvent with a "post_"-prefixed tag on the default EventBus and dismisses. Unlike the
 * constructor-only setup, setCode sets visibility in both branches, so it can be called again to
 * switch modes. setCollect and setContribute keep the collect and contribute buttons' text and
 * icon in step with their flags.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

public class PopupWindowOperationPost extends PopupWindow {
	private View mMenuView;

	private Button cancel;
	private RadioButton share;
	private RadioButton collect;
	private RadioButton inform,delete,contribute;
	/**
	 * Used only to load drawables for the collect and contribute buttons.
	 */
	private Activity mContext;
	private int code;
	/**
	 * isCollect drives what the collect click posts; isContribute is stored but not read here.
	 */
	private boolean isCollect,isContribute;
	private View lineinform;
	public PopupWindowOperationPost(Activity context) {
		super(context);
		mContext = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_operation, null);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		lineinform =  mMenuView.findViewById(R.id.lineinform);
		share = (RadioButton) mMenuView.findViewById(R.id.share);
		collect = (RadioButton) mMenuView.findViewById(R.id.collect);
		inform = (RadioButton) mMenuView.findViewById(R.id.inform);
		delete = (RadioButton) mMenuView.findViewById(R.id.delete);
		contribute = (RadioButton) mMenuView.findViewById(R.id.contribute);



		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// Cancel and a touch on the root view dismiss without posting any event.
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Returning true consumes the touch after dismissing.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}

		});

	}

	/**
	 * Listeners are attached here rather than in the constructor, so the options do nothing until
	 * this has been called once.
	 */
	public void setCode(int c){
		if (c==0) {
			inform.setVisibility(View.GONE);
			collect.setVisibility(View.GONE);
			lineinform.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			// Share posts the same "post_1001" tag in both modes.
			share.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("post_1001"));
					dismiss();
				}
			});
			contribute.setVisibility(View.VISIBLE);
			// This click is ignored after setContribute(true), because that call disables the
			// button.
			contribute.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("post_1007"));
					dismiss();
				}
			});
			delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("post_deleteed"));
					dismiss();
				}
			});
		}else{
			delete.setVisibility(View.GONE);
			contribute.setVisibility(View.GONE);
			inform.setVisibility(View.VISIBLE);
			collect.setVisibility(View.VISIBLE);
			lineinform.setVisibility(View.VISIBLE);
			share.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("post_1001"));
					dismiss();
				}
			});
			collect.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The event carries the state before the toggle: a collected post posts
					// ("post_1002", true) and then shows as not collected.
					if (isCollect) {
						EventBus.getDefault().post(new FirstEvent("post_1002",true));
						setCollect(false);
					}else{
						EventBus.getDefault().post(new FirstEvent("post_1002",false));
						setCollect(true);
					}
					dismiss();
				}
			});
			inform.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("post_1003"));
					dismiss();
				}
			});
		}

	}


	/**
	 * Sets the flag, label and top icon together; this is how the initial collected state should
	 * be applied.
	 */
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
		if (isCollect) {
			collect.setText("取消收藏");
			Drawable drawable = mContext.getResources().getDrawable(
					R.mipmap.btn_collection_selected);
			collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
					null);
		}else{
			collect.setText("收藏");
			Drawable drawable = mContext.getResources().getDrawable(
					R.mipmap.btn_collection);
			collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
					null);
		}

	}
	
	/**
	 * Disabling the button and making it unclickable blocks a second contribution and shows the
	 * done label and icon; passing false restores the clickable state.
	 */
	public void setContribute(boolean isContribute) {
		this.isContribute = isContribute;
		if (isContribute) {
			contribute.setClickable(false);
			contribute.setEnabled(false);
			contribute.setText("已投稿");
			Drawable drawable = mContext.getResources().getDrawable(
					R.mipmap.icon_contributeed);
			contribute.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
					null);
		}else{
			contribute.setClickable(true);
			contribute.setEnabled(true);
			contribute.setText("投稿");
			Drawable drawable = mContext.getResources().getDrawable(
					R.mipmap.icon_contribute);
			contribute.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
					null);
		}

	}
}
