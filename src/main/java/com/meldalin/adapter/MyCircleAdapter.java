/*
 * Binds group rows into a RecyclerView, each showing a name, a description, a member count against
 * capacity, a round avatar and an owner marker. The targetId given at construction decides what a
 * tap does. When it is null, a tap opens a group chat for the row's Easemob group id; otherwise it
 * opens CircleInfo with the row's id. setmData swaps the whole list reference and makes no notify
 * call, so the caller must refresh the adapter itself.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.CircleInfo;
import com.meldalin.bean.MyGroupBean;
import com.meldalin.haunxin.ui.ChatActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyCircleAdapter extends RecyclerView.Adapter<MyCircleAdapter.ViewHolder> {
    /**
     * Starts as an empty list. setmData replaces the reference, so the caller's list becomes the
     * adapter's own storage and any later edits to it show on the next bind.
     */
    private List<MyGroupBean.DataBean> mData;
    private Context mContext;
    /**
     * Only ever tested against null; its content is never read.
     */
    private String targetId;

    public List<MyGroupBean.DataBean> getmData() {
        return mData;
    }

    public void setmData(List<MyGroupBean.DataBean> mData) {
        this.mData = mData;
    }

    /**
     * The context is later cast to Activity in the click handler, so a non-Activity context fails
     * with ClassCastException on the first tap.
     */
    public MyCircleAdapter(Context mContext, String targetId) {
        this.mContext = mContext;
        mData = new ArrayList<>();
        this.targetId = targetId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_circle_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.circle_name.setText(String.valueOf(mData.get(position).getName()));
        // A null description shows as an empty string rather than the text "null".
        holder.circle_introduce.setText(String.valueOf(mData.get(position).getDescription() == null ? "" : mData.get(position).getDescription()));
        // The owner marker is hidden only when the text form of isOwner equals "2"; any other
        // value, null included, shows it.
        holder.master.setVisibility(String.valueOf(mData.get(position).getIsOwner()).equals("2") ? View.GONE : View.VISIBLE);
        // For example, memberCount 12 and maxusers 50 display as "12/50".
        holder.circle_num.setText(String.valueOf(mData.get(position).getMemberCount()) + "/" + String.valueOf(mData.get(position).getMaxusers()));
        // The URL is the head picture path followed by the suffix that Tools.getShowWidth4_1
        // returns for 80. A failed load falls back to circle_head, and GlideCircleTransform crops
        // the image to a circle.
        Glide.with(mContext).load(mData.get(position).getHeadPicture() + Tools.getShowWidth4_1(mContext, 80)).
                error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.circle_img);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so if the list changes without a rebind, a
                // tap reads whatever row now sits at that index.
                if (targetId == null) {
                    String d = String.valueOf(mData.get(position).getEasemobGroupId());
                    Intent intent = new Intent(((Activity) mContext), ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", d);
                    ((Activity) mContext).startActivityForResult(intent, 0);
                } else {
                    String mId = String.valueOf(mData.get(position).getId());
                    Bundle bundle = new Bundle();
                    // CircleInfo receives the row id as a string under the key groupId.
                    bundle.putString("groupId", mId);
                    ActivityUtils.jumpToActivity(((Activity) mContext), CircleInfo.class, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item;
        ImageView circle_img;
        TextView circle_name;
        LinearLayout master;
        TextView circle_num;
        TextView circle_introduce;

        public ViewHolder(View itemView) {
            super(itemView);
            item = ((RelativeLayout) itemView.findViewById(R.id.item));
            circle_img = ((ImageView) itemView.findViewById(R.id.circle_img));
            circle_name = ((TextView) itemView.findViewById(R.id.circle_name));
            circle_num = ((TextView) itemView.findViewById(R.id.circle_num));
            circle_introduce = ((TextView) itemView.findViewById(R.id.circle_introduce));
            master = ((LinearLayout) itemView.findViewById(R.id.master));
        }
    }
}
