/*
 * Builds a menu-row item by inflating a layout with two icons and a title into this LinearLayout,
 * then fills them from the myBar XML attributes. The shorter constructors delegate to the
 * three-argument one, so the views always exist before the attributes are applied.
 */
package com.meldalin.ui;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalin.R;

public class MyFragmentBarItem extends LinearLayout {

    /**
     * 用于展示图标1
     */
    private ImageView itemIv1;
    /**
     * 用于展示图标2
     */
    private ImageView itemIv2;
    /**
     * 用于展示标题
     */
    private TextView mTextTitle;

    public MyFragmentBarItem(Context context) {
        this(context,null);
    }

    public MyFragmentBarItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public MyFragmentBarItem(Context context,AttributeSet attrs,int defStyle){
        super(context, attrs,defStyle);

        initView();
        // Attributes are read only when built from XML; a resource id of 0 or an empty title
        // leaves what the inflated layout already shows, and a true hideIcon2 removes the second
        // icon from layout with GONE.
        if (attrs!=null){
            TintTypedArray a=TintTypedArray.obtainStyledAttributes(getContext(),attrs,R.styleable.myBar,defStyle,0);
            int drawable1=a.getResourceId(R.styleable.myBar_bar_icon1,0);
            if (drawable1>0) itemIv1.setImageResource(drawable1);
            int drawable2=a.getResourceId(R.styleable.myBar_bar_icon2,0);
            if (drawable2>0) itemIv2.setImageResource(drawable2);
            CharSequence title=a.getText(R.styleable.myBar_bar_title);
            if (title!=null&&title.length()>0) mTextTitle.setText(title);
            boolean hiddnIV2=a.getBoolean(R.styleable.myBar_bar_hideIcon2,false);
            if (hiddnIV2)itemIv2.setVisibility(GONE);

            // Recycling returns the styled-attribute array for reuse, so it must follow the last
            // read.
            a.recycle();
        }
    }

    private void initView() {
        // Inflated without a parent, so the layout root's own params are dropped; the explicit
        // MATCH_PARENT params with weight 1 below make it fill this item.
        View homeView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_baritem, null);
        itemIv1 = (ImageView) homeView.findViewById(R.id.my_item_iv1);
        mTextTitle = (TextView) homeView.findViewById(R.id.my_item_tv);
        itemIv2=(ImageView) homeView.findViewById(R.id.my_item_iv2);
        this.addView(homeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1));
    }
}
