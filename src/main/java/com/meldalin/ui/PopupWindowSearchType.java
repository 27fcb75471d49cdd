/*
 * Shows a small drop-down with three search-scope buttons and broadcasts the chosen one over the
 * default EventBus. On each tap, all three labels are reset to black, a searchType event carrying
 * the tapped button's text is posted, that button is highlighted and the popup closes. The buttons
 * belong to this instance, so the highlight stays in place and marks the current choice the next
 * time the same popup is shown.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

public class PopupWindowSearchType extends PopupWindow {
    private View mMenuView;
    private Button btn_all, btn_post, btn_user;


    public PopupWindowSearchType(Activity activity) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_searchtype, null);
        btn_all = (Button) mMenuView.findViewById(R.id.btn_all);
        btn_post = (Button) mMenuView.findViewById(R.id.btn_post);
        btn_user = (Button) mMenuView.findViewById(R.id.btn_user);


        btn_all.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The reset has to come first so that only the newly chosen button stays
                // highlighted. The three listeners differ only in which button they pass.
                setResetTextColor();
                postSearchType(btn_all);
                setTextColor(btn_all);
                dismiss();

            }
        });

        btn_post.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setResetTextColor();
                postSearchType(btn_post);
                setTextColor(btn_post);
                dismiss();


            }
        });

        btn_user.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setResetTextColor();
                postSearchType(btn_user);
                setTextColor(btn_user);
                dismiss();


            }
        });

        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_searchtype));

        //触摸mMenuView时销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Any touch that no button handles, starting with the initial down event, closes the
            // popup without posting a choice.
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();

                return true;
            }
        });

    }

    /**
     * Subscribers receive the visible label, so changing a button's text in the layout also
     * changes the value they get.
     */
    private void postSearchType(Button btn_searchtype) {
        EventBus.getDefault().post(new FirstEvent("searchType", String.valueOf(btn_searchtype.getText())));
    }

    private void setTextColor(Button btn) {
        btn.setTextColor(Color.parseColor("#1dbfb3"));
    }

    /**
     * Clears the highlight left by an earlier choice.
     */
    private void setResetTextColor() {

        btn_post.setTextColor(Color.parseColor("#000000"));
        btn_all.setTextColor(Color.parseColor("#000000"));
        btn_user.setTextColor(Color.parseColor("#000000"));


    }

}
