/*
 * A full-screen popup showing a fixed title and a four-item rules text, with a close image that
 * dismisses it. It has no setters or callbacks; all text is set in the constructor.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.R;

/**
 * 赠品领取页的活动规则
 */
public class PopupGoodsRules extends PopupWindow {
    private View mMenuView;
    private TextView tv_title, tv_rules;
    private ImageView iv_close;

    public PopupGoodsRules(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_goods_rules, null);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_rules = (TextView) mMenuView.findViewById(R.id.tv_rules);
        iv_close = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_title.setText("领取规则");
        // The rules are a single string with newline separators, so each rule starts on its own
        // line.
        tv_rules.setText("1. 每位用户每种赠品限领一份；\n"
                + "2. 实物赠品请填写收货人、电话和地址，我们将尽快寄出；\n"
                + "3. 电子资源将发送至您填写的邮箱，请注意查收；\n"
                + "4. 活动截止后赠品将无法领取。");
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // Being focusable, the popup receives key events, so the Back key can close it as well as
        // the close image.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }
}
