/*
 * Shows a multi-select member picker in which each `item` row has a head picture, a nickname and a
 * three-state check icon. An item is selectable only while isshowhied() is true; tapping such a
 * row flips its ischeck flag and posts FirstEvent "001" carrying the whole list, so a subscriber
 * can read every checked item in one pass. After each toggle the row is rebound with
 * notifyItemChanged, and onBindViewHolder redraws the icon from the item's flags. setmDatas
 * refills the adapter's own list without notifying.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.item;
import com.meldalin.utils.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddMembersAdapter extends RecyclerView.Adapter<AddMembersAdapter.ViewHolder> {
    private List<item> mDatas;
    private Context mContext;

    public List<item> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the contents rather than the list, so a reference taken earlier from getmDatas
     * stays valid; call notifyDataSetChanged afterwards.
     */
    public void setmDatas(List<item> items) {
        this.mDatas.clear();
        this.mDatas.addAll(items);
    }

    public AddMembersAdapter (Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_addmembers_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The click handler captures this bean, so a tap toggles the object itself rather than
        // looking it up again by index.
        final item bean = mDatas.get(position);
        Glide.with(mContext).load(String.valueOf(mDatas.get(position).getHeadPicture()))//這是圖片位址(記得要是string)
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.circle_head)
                .into(holder.addmembers_headimg);

        holder.addmembers_Name.setText(String.valueOf(mDatas.get(position).getNickname())); //暱稱

        holder.addmembers_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with isshowhied() false ignore taps entirely, so their check state cannot
                // change here.
                if(bean.isshowhied()){
                if (!bean.ischeck()) {
                    bean.setIscheck(true);
                    // The event carries the adapter's own list, not a copy, so the subscriber sees
                    // the flag already updated.
                    EventBus.getDefault().post(new FirstEvent("001",mDatas));
                    // Rebinding this row reruns the icon logic below, which is how the new check
                    // state becomes visible.
                    notifyItemChanged(position);
                }else {
                    bean.setIscheck(false);
                    EventBus.getDefault().post(new FirstEvent("001",mDatas));
                    notifyItemChanged(position);
                }
            }
            }
        });
        // The order matters: the check state sets select or unselect first, and a disabled item
        // then overrides it with banselect, whatever its ischeck value.
        holder.addmembers_ib.setBackgroundResource(bean.ischeck() ? R.mipmap.select : R.mipmap.unselect); //三態
        if(!bean.isshowhied()){
            holder.addmembers_ib.setBackgroundResource(R.mipmap.banselect);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout addmembers_item;    //areaitem
        CheckBox addmembers_ib;       //勾選框
        ImageView addmembers_headimg;       //頭像
        TextView addmembers_Name;    //名字



        public ViewHolder(View view) {

            super(view);

            addmembers_item = (LinearLayout) view.findViewById(R.id.addmembers_item);
            addmembers_ib = (CheckBox) view.findViewById(R.id.addmembers_ib);
            addmembers_headimg = (ImageView) view.findViewById(R.id.addmembers_headimg);
            addmembers_Name = (TextView) view.findViewById(R.id.addmembers_Name);
        }
    }
}
