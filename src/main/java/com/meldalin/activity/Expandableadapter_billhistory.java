/*
 * Adapts a list of bill history beans to an expandable list. Each bean forms one group whose
 * header shows its year-month. The entries from that bean's getOrderArr become the children, each
 * showing title, apply time, price, content and payee. Group and child rows reuse recycled views
 * by keeping a holder of their text views in the view's tag. The list is read live on every call,
 * so its size and contents define what is drawn.
 */
package com.meldalin.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.bean.BillHistorybean;

import java.util.List;

class Expandableadapter_billhistory extends BaseExpandableListAdapter {

    Context context;
    /**
     * Kept as the reference passed to the constructor; after changing it, the list must be told
     * through notifyDataSetChanged.
     */
    List<BillHistorybean.DataBean> list_billhistory;

    class ViewHolder_Group {
        TextView text_time;
    }

    public Expandableadapter_billhistory(Context context, List<BillHistorybean.DataBean> list_billhistory) {
        this.context = context;
        this.list_billhistory = list_billhistory;
    }

    @Override
    public int getGroupCount() {
        return list_billhistory.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a bean whose order array holds 3 entries yields 3 child rows under its
        // header.
        return list_billhistory.get(groupPosition).getOrderArr().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_billhistory.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list_billhistory.get(groupPosition).getOrderArr().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The group position is not part of the child id, so child (0,1) and child (2,1) both get
        // id 1.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder_Group holder_group;
        if (convertView == null) {//如果是第一次打开
            // A first-time row is inflated without attaching it to a parent; the holder built next
            // stores its text view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_billrecyclerview_time, null, false);
            holder_group = new ViewHolder_Group();
            holder_group.text_time = (TextView) convertView.findViewById(R.id.text_billrecycler_time);
            // The tag carries the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder_group);
        } else {
            holder_group = (ViewHolder_Group) convertView.getTag();//取出holder
        }
        // Recycled rows always get their text overwritten here, so no stale header text remains.
        holder_group.text_time.setText(list_billhistory.get(groupPosition).getYearMonth());
        return convertView;
    }

    class ViewHolder {
        TextView texthistoryBillhead;
        TextView texthistoryBilltime;
        TextView texthistoryBillprice;
        TextView texthistoryBillcontent;
        TextView texthistoryBillcompany;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates a new child row the same way as the group header, filling a five-field
            // holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_billhistory, null, false);
            holder = new ViewHolder();
            holder.texthistoryBillcompany = (TextView) convertView.findViewById(R.id.text_history_billcompany);
            holder.texthistoryBillcontent = (TextView) convertView.findViewById(R.id.text_history_billcontent);
            holder.texthistoryBillprice = (TextView) convertView.findViewById(R.id.text_history_billprice);
            holder.texthistoryBilltime = (TextView) convertView.findViewById(R.id.text_history_billtime);
            holder.texthistoryBillhead = (TextView) convertView.findViewById(R.id.text_history_billhead);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();//取出holder
        }

        // Each field re-reads the child at the same two positions from the list, which keeps all
        // five fields on the same order entry.
        holder.texthistoryBillhead.setText(list_billhistory.get(groupPosition).getOrderArr().get(childPosition).getTitle());
        holder.texthistoryBilltime.setText(list_billhistory.get(groupPosition).getOrderArr().get(childPosition).getApplyTime());
        holder.texthistoryBillprice.setText(list_billhistory.get(groupPosition).getOrderArr().get(childPosition).getPrice());
        holder.texthistoryBillcontent.setText(list_billhistory.get(groupPosition).getOrderArr().get(childPosition).getContent());
        holder.texthistoryBillcompany.setText(list_billhistory.get(groupPosition).getOrderArr().get(childPosition).getPayee());
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means child rows are not treated as selectable, clickable items.
        return false;
    }


}
