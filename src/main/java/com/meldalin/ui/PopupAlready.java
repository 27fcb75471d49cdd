/*
 * A full-screen popup with a fixed "already received" title, the caller's content text and an OK
 * button that dismisses it. A null content is shown as empty text. It exposes no callback, so a
 * caller can learn that it closed only through PopupWindow's own dismiss listener.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.R;

/**
 * 资源已领取的提示框，content 为领取时填写的邮箱（或资源关联的课程名）
 */
public class PopupAlready extends PopupWindow {
    private View mMenuView;
    private TextView tv_title, tv_content;
    private Button btn_ok;

    public PopupAlready(Activity context, String content) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_already, null);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_content = (TextView) mMenuView.findViewById(R.id.tv_content);
        btn_ok = (Button) mMenuView.findViewById(R.id.btn_ok);
        tv_title.setText("您已领取过该资源");
        tv_content.setText(content == null ? "" : content);
        btn_ok.setText("知道了");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT height makes this popup cover the whole window, unlike the bottom menus
        // that wrap their content.
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }
}
