/*
 * Shows member items in a RecyclerView, each row with a nickname, a circle-cropped head picture
 * and a divider line, and reports row taps to one registered listener. setDatas copies the
 * caller's items into the adapter's own list. onBindViewHolder fills a row and stores its position
 * as the row's tag. The adapter's own onClick reads that tag back and passes the position to
 * OnItemClickListener. setDatas does not refresh the RecyclerView, so the caller has to notify it
 * after changing data.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.item;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class CircleSettingManagerAdapter extends RecyclerView.Adapter<CircleSettingManagerAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private boolean isShowHied;
    private Bundle bundle;
    private List<item> datas;
    private String identity;
    private String groupId;

    private int width;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Until a listener is set, onClick drops taps, because it checks for null first.
     */
    public void setmOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public CircleSettingManagerAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        bundle = new Bundle();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Returns the adapter's live list, so edits to it change what later binds show.
     */
    public List<item> getDatas() {
        return datas;
    }

    /**
     * Copies the items instead of keeping the caller's reference, so later changes to the argument
     * are not seen; a null argument throws at addAll.
     */
    public void setDatas(List<item> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_members_manage_delete_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        LinearLayout manageItem;
        ImageView manageHeadImage;
        TextView member_name;
        TextView remove;
        boolean isShowHied;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            manageItem = (LinearLayout) itemView.findViewById(R.id.manageItem);
            remove = (TextView) itemView.findViewById(R.id.remove);
            member_name = (TextView) itemView.findViewById(R.id.member_name);
            manageHeadImage = (ImageView) itemView.findViewById(R.id.manageHeadImage);
        }
    }

    @Override
    public void onBindViewHolder(final CircleSettingManagerAdapter.ViewHolder holder, final int position) {
        // The divider is hidden only on the first row so the list does not start with a line; both
        // branches are needed because recycled holders keep their old visibility.
        if (position == 0){
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Appending "" turns a null nickname into the text "null" instead of throwing.
        holder.member_name.setText(datas.get(position).getNickname() + "");
        // String.valueOf turns a null picture into the string "null", so that load fails and the
        // circle_head placeholder is shown.
        Glide.with(mContext).load(String.valueOf(datas.get(position).getHeadPicture())).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.manageHeadImage);
        // The remove control is always hidden in this list.
        holder.remove.setVisibility(View.GONE);
        // Every row shares this adapter as its click listener; the tag set next is what tells rows
        // apart.
        holder.manageItem.setOnClickListener(this);
        holder.manageItem.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // The cast unboxes the Integer position stored by setTag in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }
}
