/*
 * Shows a full-screen payment chooser with an amount label, two pay images and a cancel text. Both
 * pay images route through this class's onClick, which passes the tapped view to the listener
 * registered with setOnPayClickListener, so the caller tells the two choices apart by view id. The
 * popup does not handle the payment itself and does not dismiss on a pay tap; closing it after a
 * choice is left to the listener.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.R;

public class PopupWindowPay extends PopupWindow implements View.OnClickListener {

    private TextView tv_cancel, tv_money;
    private View mMenuView;
    private Context context;
    private onPayClickListener onPayClickListener;
    private ImageView iv_pay1, iv_pay2;


    /**
     * Replaces any earlier listener; passing null makes pay taps do nothing.
     */
    public void setOnPayClickListener(PopupWindowPay.onPayClickListener onPayClickListener) {

        this.onPayClickListener = onPayClickListener;
    }

    public PopupWindowPay(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        mMenuView = inflater.inflate(R.layout.popup_pay, null);
        tv_money = (TextView) mMenuView.findViewById(R.id.tv_money);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        iv_pay1 = (ImageView) mMenuView.findViewById(R.id.iv_pay1);
        iv_pay2 = (ImageView) mMenuView.findViewById(R.id.iv_pay2);
        iv_pay1.setOnClickListener(this);
        iv_pay2.setOnClickListener(this);
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();

            }
        });
        // mMenuView消费所有触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Returning true consumes every touch that no child handled, so taps on the dimmed
            // area neither close the popup nor pass through to the screen underneath.
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Taps made before a listener is set are dropped silently.
        if (onPayClickListener != null) {
            onPayClickListener.onPayClick(view);
        }
    }

    /**
     * The amount is inserted as given, with no formatting or validation; for example
     * setMoney("12.50") shows "￥ 12.50元", and a null argument shows the word null.
     */
    public void setMoney(String money) {
        tv_money.setText("￥ " + money + "元");
    }

    public interface onPayClickListener {
        void onPayClick(View view);
    }
}
