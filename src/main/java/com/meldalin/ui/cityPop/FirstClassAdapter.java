/*
 * Feeds a list of FirstClassItem names and highlights the row at selectedPosition with its own
 * text and background colors. The selection is only an index stored here. setSelectedPosition does
 * not redraw, so a new highlight appears only once the list rebuilds its rows, for example after
 * notifyDataSetChanged.
 */
package com.meldalin.ui.cityPop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldalin.R;

import java.util.List;

/**
 * 省份筛选弹窗的列表：每行一个省份名，选中的那行用主题色文字、白底，其余灰底。
 */
public class FirstClassAdapter extends BaseAdapter {

    private final Context context;
    private final List<FirstClassItem> list;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public FirstClassAdapter(Context context, List<FirstClassItem> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_first_class, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_first_class_name);
        name.setText(list.get(position).getName());
        // Both the text color and the background are set on every call, because a recycled
        // convertView may still carry the highlight of another row.
        boolean selected = position == selectedPosition;
        name.setTextColor(selected ? 0xFF1DBFB3 : 0xFF333333);
        convertView.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
        return convertView;
    }
}
