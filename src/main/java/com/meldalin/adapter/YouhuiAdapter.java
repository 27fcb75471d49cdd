/*
 * Lists coupon codes in a BaseAdapter, each row showing an image chosen by coupon type, the code,
 * a copy button and a use button. Tapping copy puts the code on the clipboard, records that row in
 * flag and redraws the list. Only that row then reads 复制成功 (copied), while the others read 点击复制
 * (tap to copy). Tapping use opens YouzanWebActivity with a fixed url extra.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.YouzanWebActivity;
import com.meldalin.bean.MyListbean;
import com.meldalin.utils.ActivityUtils;

import java.util.List;

public class YouhuiAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Position of the last row whose code was copied; it starts at 100 and is replaced only by a
     * copy click.
     */
    int flag = 100;//判断是那一条被点击了  方便改变位置
    List<MyListbean.DataBean> list;

    public YouhuiAdapter(Context context, List<MyListbean.DataBean> data) {
        list = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call instead of reusing convertView, so no view state
        // carries across rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_youhui, null, false);
        ImageView guige = (ImageView) view.findViewById(R.id.image_ma);
        final TextView text_yhm = (TextView) view.findViewById(R.id.text_yhm);
        final TextView text_fuzhi = (TextView) view.findViewById(R.id.text_fuzhi);
        TextView text_use = (TextView) view.findViewById(R.id.text_use);
        // Coupon types 1 to 5 each pick their own image; any other type keeps whatever the layout
        // sets for image_ma.
        if (list.get(position).getCouponType() == 2) {//38
            guige.setImageResource(R.mipmap.list38);
        } else if (list.get(position).getCouponType() == 3) {//58
            guige.setImageResource(R.mipmap.list58);
        } else if (list.get(position).getCouponType() == 4) {//108
            guige.setImageResource(R.mipmap.list108);
        } else if (list.get(position).getCouponType() == 5) {//258
            guige.setImageResource(R.mipmap.list258);
        } else if (list.get(position).getCouponType() == 1) {
            guige.setImageResource(R.mipmap.list8);
        }
        text_yhm.setText(list.get(position).getCoupon());
        text_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed code; notifyDataSetChanged makes getView run again so that
                // the copy button labels follow the new flag.
                cm.setText(text_yhm.getText().toString());
                flag = position;
                notifyDataSetChanged();
            }
        });
        if (position == flag) {
            text_fuzhi.setText("复制成功");
            text_fuzhi.setBackgroundResource(R.mipmap.invitego);
        } else {
            text_fuzhi.setText("点击复制");
            text_fuzhi.setBackgroundResource(R.mipmap.bg_youzan);
        }

        text_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("url", "https://h5.youzan.com/v2/showcase/homepage?kdt_id=YOUR_SHOP_ID");
                // Casts mContext to Activity, so the adapter must be built with an Activity
                // context.
                ActivityUtils.jumpToActivity((Activity) mContext,YouzanWebActivity.class,b);
            }
        });
        return view;
    }
}
