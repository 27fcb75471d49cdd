/*
 * Backs an ExpandableListView of bill orders grouped by year-month; each group is a DataBean and
 * its children are that bean's order array. Group rows show the month text. Child rows show the
 * order name, the price after a ¥ sign and a checkbox that mirrors the order's checked flag. A
 * checkbox tap writes the new state into the order bean, calls change() on the owning
 * Bill_OrderListActivity and then refreshes the list. Checked state therefore lives in the bean
 * list, not in the views.
 */
package com.meldalin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.Bill_OrderListActivity;
import com.meldalin.bean.BillOrderListbean;

import java.util.List;

public class Expandablelistview_billlist extends BaseExpandableListAdapter {

    Bill_OrderListActivity context;
    /**
     * Kept by reference, not copied, so the caller's changes to this list show up after a refresh.
     */
    List<BillOrderListbean.DataBean> list_group;

    public Expandablelistview_billlist(List<BillOrderListbean.DataBean> list_group, Bill_OrderListActivity context) {

        this.context = context;
        this.list_group = list_group;

    }


    @Override
    public int getGroupCount() {
        return list_group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's order array is non-null; a null array throws here.
        return list_group.get(groupPosition).getOrderArr().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list_group.get(groupPosition).getOrderArr().get(childPosition);
    }

    /**
     * Ids are only positions, which matches hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder_Group holder;
        // A new view is inflated only when nothing is recycled; its holder is kept in the tag so
        // later calls skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the item's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_billrecyclerview_time, null, false);
            holder = new ViewHolder_Group();
            holder.text_time = (TextView) convertView.findViewById(R.id.text_billrecycler_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder_Group) convertView.getTag();
        }
        holder.text_time.setText(list_group.get(groupPosition).getYearMonth());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder_child holder_child;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_billrecyclerview_billitem, null, false);
            holder_child = new ViewHolder_child();
            holder_child.text_title = (TextView) convertView.findViewById(R.id.text_billitem);
            holder_child.text_money = (TextView) convertView.findViewById(R.id.text_billmoney);
            holder_child.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_billitem);
            convertView.setTag(holder_child);
        } else {
            holder_child = (ViewHolder_child) convertView.getTag();
        }
        holder_child.text_title.setText(list_group.get(groupPosition).getOrderArr().get(childPosition).getName());
        holder_child.text_money.setText("¥" + list_group.get(groupPosition).getOrderArr().get(childPosition).getPrice());
        // Set from the bean on every bind, because a recycled checkbox would otherwise keep the
        // state of the row it showed before.
        holder_child.checkBox.setChecked(list_group.get(groupPosition).getOrderArr().get(childPosition).getisChecked());


        // An OnClickListener is used rather than a checked-change listener, so the setChecked call
        // above does not trigger a write-back.
        holder_child.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already toggled, so isChecked gives
                // the new value.
                list_group.get(groupPosition).getOrderArr().get(childPosition).setisChecked(holder_child.checkBox.isChecked());
                // The bean is updated before change() runs, so the activity sees the new checked
                // state.
                context.change();
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolder_Group {
        TextView text_time;

    }

    class ViewHolder_child {
        TextView text_title;
        TextView text_money;
        CheckBox checkBox;
    }
}
