/*
 * Backs the invoice content choice list: each row is inflated from item_billdetail and shows the
 * name of one ContentListBean from the list passed to the constructor.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.bean.Billdetail;

import java.util.List;

/**
 * 开票页选择发票内容的列表，每行显示一项内容名称；点选由调用方的 OnItemClickListener 处理
 */
public class Billdetailadapter extends BaseAdapter {
    Context mContext;
    List<Billdetail.ContentListBean> list;

    public Billdetailadapter(Context context, List<Billdetail.ContentListBean> data) {
        mContext = context;
        list = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws no rows instead of failing.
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
        // A recycled row is reused when one is passed in; only a new row is inflated, with
        // attachToRoot false because the list attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_billdetail, parent, false);
        }
        TextView text_name = (TextView) convertView.findViewById(R.id.text_name);
        // The name is set on every call, since a reused row still shows the text of its earlier
        // position.
        text_name.setText(list.get(position).getName());
        return convertView;
    }
}
