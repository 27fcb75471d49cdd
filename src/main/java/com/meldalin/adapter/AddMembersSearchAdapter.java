/*
 * Shows search results for the member picker with the same row content and the same selection
 * rules as the main picker, using the activity_addmembers_search layout. A row toggles its item's
 * ischeck flag only while isshowhied() is true, and each toggle posts FirstEvent "001" with the
 * whole list on the default EventBus. Unlike the main picker, the tap handler redraws the check
 * icon on the captured holder directly instead of rebinding the row. The adapter owns its list;
 * setmDatas refills it in place and leaves refreshing to the caller.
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

public class AddMembersSearchAdapter extends RecyclerView.Adapter<AddMembersSearchAdapter.ViewHolder> {
    private List<item> mDatas;
    private Context mContext;

    public List<item> getmDatas() {
        return mDatas;
    }

    /**
     * Clears and copies, so the caller's list is not shared; no notify call is made here.
     */
    public void setmDatas(List<item> items) {
        this.mDatas.clear();
        this.mDatas.addAll(items);
    }

    public AddMembersSearchAdapter (Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_addmembers_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean is captured for the click handler so the toggle changes this exact object.
        final item bean = mDatas.get(position);
        Glide.with(mContext).load(String.valueOf(mDatas.get(position).getHeadPicture()))//這是圖片位址(記得要是string)
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.circle_head)
                .into(holder.addmembers_headimg);

        holder.addmembers_Name.setText(String.valueOf(mDatas.get(position).getNickname())); //暱稱

        // The whole row is the tap target, not just the checkbox view.
        holder.addmembers_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.isshowhied()){
                    if (!bean.ischeck()) {
                        bean.setIscheck(true);
                        // Both branches post the same event after flipping the flag, so the
                        // subscriber always receives the updated list.
                        EventBus.getDefault().post(new FirstEvent("001",mDatas));
                    }else {
                        bean.setIscheck(false);
                        EventBus.getDefault().post(new FirstEvent("001",mDatas));
                    }
                    // No notifyItemChanged is issued, so this line alone updates the icon; for
                    // example, a tap on an unchecked enabled item sets ischeck true and draws
                    // select.
                    holder.addmembers_ib.setBackgroundResource(bean.ischeck() ? R.mipmap.select : R.mipmap.unselect); //三態
                }

            }
        });
        // At bind time disabled rows get the banned icon and enabled rows get the select/unselect
        // image for their check state; the click handler above updates it on tap.
        if(!bean.isshowhied()){
            holder.addmembers_ib.setBackgroundResource(R.mipmap.banselect);
        }else {
            holder.addmembers_ib.setBackgroundResource(bean.ischeck() ? R.mipmap.select : R.mipmap.unselect);
        }

    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list; the constructor always creates one.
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
