/*
 * Shows a full-screen, non-focusable progress overlay made of a custom progress bar scaled from 0
 * to 100 and a text counter such as 3/10. The caller shows it, sends updates through
 * setProgressBar as work advances, and closes it with setDismiss. Because the popup does not take
 * focus, key events such as back still go to the activity underneath.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.ui.ProgressBar.CustomProgressBar;

public class PopupWindowProgress extends PopupWindow {

    private View mMenuView;
    private Context context;

    /**
     * These views belong to this instance, so setProgressBar updates only the views of
     * this popup.
     */
    private  CustomProgressBar crb_progress;
    private TextView  progresstext;
    private int tempNum;
    private int count;


    public PopupWindowProgress(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        mMenuView = inflater.inflate(R.layout.alert_dialog_progress, null);
        progresstext = (TextView) mMenuView.findViewById(R.id.progress);
        crb_progress = (CustomProgressBar) mMenuView.findViewById(R.id.crb_progress);

        // With a maximum of 100, the first argument of setProgressBar works as a percentage.
        crb_progress.setMaxProgress(100);
        crb_progress.setProgressColor(Color.parseColor("#1dbfb3"));
        crb_progress.setProgressDesc("");
        crb_progress.setIsShowDesc(false);

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体不获取焦点
        this.setFocusable(false);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);


        //mMenuView消费所有触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Consuming every touch blocks interaction with the screen while the progress is
            // shown.
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * Each argument must be a decimal integer string, or parseInt throws NumberFormatException
     * before either view is updated; for example ("40", "2", "5") moves the bar to 40 of 100 and
     * sets the label to "2/5".
     */
    public void setProgressBar(String s,String num, String tor){
        tempNum = Integer.parseInt(num);
        count = Integer.parseInt(tor);

        crb_progress.setCurProgress(Integer.parseInt(s),0);

        progresstext.setText(num+"/"+tor);


    }


public void setDismiss(){

    dismiss();
   }


}
