/*
 * Shows circle member rows with nickname and avatar, and a remove button when the viewer's
 * identity is "1" or "2". The button is hidden on the viewer's own row, found by comparing the row
 * id with the loginId given to the constructor. Remove taps go through the adapter's own onClick,
 * which reads the row position stored in the button's tag and hands it to the OnItemClickListener
 * set by the caller.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapter itself is the single click listener for every remove button, so no listener object
 * is created per row.
 */
public class CircleMemberSearchAdapter extends RecyclerView.Adapter<CircleMemberSearchAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Map<String, Object>> datas;

    private boolean isShowHied;
    private Bundle bundle;
    private int width;
    private String groupId,loginId;
    private String identity;

    /**
     * Null until setmOnItemClickListener is called; remove taps are dropped while it is null.
     */
    private CircleMemberSearchAdapter.OnItemClickListener mOnItemClickListener = null;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setmOnItemClickListener(CircleMemberSearchAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * loginId is compared with each row's id to hide remove on the viewer's own row.
     */
    public CircleMemberSearchAdapter(Context context, String loginId) {
        mContext = context;
        datas = new ArrayList<>();
        bundle = new Bundle();
        this.loginId = loginId;
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes alter the rows directly.
     */
    public List<Map<String, Object>> getDatas() {
        return datas;
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list, and makes no
     * notify call.
     */
    public void setDatas(List<Map<String, Object>> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView member_name;
        ImageView manageHeadImage;
        View line;
        TextView remove;
        boolean isShowHied;

        public ViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
            remove = (TextView) itemView.findViewById(R.id.remove);
            member_name = (TextView) itemView.findViewById(R.id.member_name);
            manageHeadImage = (ImageView) itemView.findViewById(R.id.manageHeadImage);

        }
    }

    @Override
    public CircleMemberSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //设置显示的item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_members_manage_delete_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleMemberSearchAdapter.ViewHolder holder, final int position) {

        //设置名字和头像
        holder.member_name.setText(String.valueOf(datas.get(position).get("nickname")));
        // headPicture is loaded unchanged, with no size suffix, and circle_head is shown if the
        // load fails.
        Glide.with(mContext).load(String.valueOf(datas.get(position).get("headPicture"))).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.manageHeadImage);


        //根据是否是管理员判断是否有减号(识别id)
        String Id = String.valueOf(datas.get(position).get("id"));
        // identity must be set before binding, because equals is called on it here.
        if(identity.equals("1")||identity.equals("2")){
            if(Id.equals(loginId)){
                holder.remove.setVisibility(View.GONE);
            }else{
                holder.remove.setVisibility(View.VISIBLE);
            }
        }else{
            holder.remove.setVisibility(View.GONE);
        }



        holder.remove.setOnClickListener(CircleMemberSearchAdapter.this);
        // The tag is rewritten on every bind, so a recycled button reports its current position.
        holder.remove.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Only remove buttons use this listener, and each was tagged with an Integer position
            // in onBindViewHolder, so the cast holds.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

}
