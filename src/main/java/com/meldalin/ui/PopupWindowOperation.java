/*
 * Shows an operations menu (share, collect, report, delete) for an item. The constructor hides
 * delete and contribute, and none of the option buttons do anything until setCode wires their
 * click listeners according to the caller's mode. Collect state is kept in isCollect and mirrored
 * in the button's label and icon by setCollect. A collect click posts the state before toggling
 * it, then flips it. Contribute is hidden at construction, and no code here shows it again.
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

public class PopupWindowOperation extends PopupWindow {
    private View mMenuView;

    private Button cancel;
    private RadioButton share;
    private RadioButton collect;
    private RadioButton inform,delete,contribute;
    /**
     * Used only to load drawables in setCollect.
     */
    private Activity mContext;
    private int code;
    /**
     * True while the item counts as collected; read by the collect listener and changed only
     * through setCollect.
     */
    private boolean isCollect;
    private View lineinform;
    public PopupWindowOperation(Activity context) {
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
        
        // Both start hidden; only setCode(0, 1) brings delete back.
        delete.setVisibility(View.GONE);
        contribute.setVisibility(View.GONE);
        
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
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
     * With c == 0 the report, separator and collect views are hidden, and flag 1 swaps share for
     * delete. Any other c only attaches listeners and changes no visibility, so views hidden by an
     * earlier c == 0 call stay hidden.
     */
    public void setCode(int c,int flag){
    	if (c==0) {
    		inform.setVisibility(View.GONE);
    		lineinform.setVisibility(View.GONE);
    		collect.setVisibility(View.GONE);
    		if (flag==1) {
    			share.setVisibility(View.GONE);
    			delete.setVisibility(View.VISIBLE);
    			delete.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					EventBus.getDefault().post(new FirstEvent("essenceDelete"));
    					dismiss();
    				}
    			});
			}else{
				share.setVisibility(View.VISIBLE);
				share.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					EventBus.getDefault().post(new FirstEvent("1001"));
    					dismiss();
    				}
    			});
			}
		}else{
			share.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("1001"));
					dismiss();
				}
			});
			collect.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The event carries the old state: if the item was collected it posts ("1002",
					// true) and the label then switches back to the plain collect text.
					if (isCollect) {
						EventBus.getDefault().post(new FirstEvent("1002",true));
						setCollect(false);
					}else{
						EventBus.getDefault().post(new FirstEvent("1002",false));
						setCollect(true);
					}
					dismiss();
				}
			});
			inform.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EventBus.getDefault().post(new FirstEvent("1003"));
					dismiss();
				}
			});
		}
    	
    }
    

	/**
	 * Updates the flag, the label and the top icon together, so callers should set the initial
	 * state through this method rather than the field.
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
}
