/*
 * Feeds the filter popup's list: each row is a centred TextView built in code that shows a map's
 * "lev" value, and the row at selectedPosition gets the accent colour. setList replaces the data
 * and refreshes at once, while setSelectedPosition only stores the index, so the caller must
 * refresh the list for the new colour to show.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 筛选弹窗的列表：每行显示map中"lev"的值，选中的一行用主题色
 */
public class PopAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty list so getCount is 0 before setList is called.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    //选中的位置，默认第一行
    private int selectedPosition = 0;

    public PopAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // 行布局在代码中创建：一个居中的TextView
        TextView textView;
        // Only a TextView is reused; any other recycled view is replaced by a new one styled here,
        // so padding, gravity and size are set once per new row.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            // 12dp converted to pixels for this screen, e.g. 24px at a density of 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        // String.valueOf turns a missing "lev" key into the text "null" rather than failing.
        textView.setText(String.valueOf(list.get(position).get("lev")));
        // Colour is set on every call because a reused row may have been the selected one.
        textView.setTextColor(position == selectedPosition ? Color.parseColor("#1DBFB3") : Color.parseColor("#333333"));
        return textView;
    }
}
