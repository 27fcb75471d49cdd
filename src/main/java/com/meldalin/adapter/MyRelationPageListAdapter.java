/*
 * Shows a paged list of users as RecyclerView rows, each with a round avatar, a nickname and a
 * follow-state button. Callers feed pages through setAllData, and each bind reads the row's bean
 * by position. Tapping a row opens OthersHomePage for that row's id. Taps on the button are passed
 * to the registered OnItemClickListener, with the row position read from the button's tag. The
 * Context must be an Activity, because both the avatar loading and the row navigation use it.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.meldalin.activity.OthersHomePage;
import com.meldalin.bean.RelationPageListBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MyRelationPageListAdapter extends RecyclerView.Adapter<MyRelationPageListAdapter.Viewholder> implements View.OnClickListener {
    private Context mConetx;
    private List<RelationPageListBean.DataBean> allData;
    /**
     * Id compared against each row's id to decide whether that row shows the button.
     */
    private String currId;

    public MyRelationPageListAdapter(Context context, String id) {
        this.mConetx = context;
        allData = new ArrayList<>();
        currId = id;
    }

    /**
     * Returns the backing list itself, not a copy, so changes a caller makes to it change what the
     * adapter shows.
     */
    public List<RelationPageListBean.DataBean> getAllData() {
        return allData;
    }

    /**
     * Page 1 replaces the contents and any later page is appended, so page 1, then page 2 with 10
     * items, on top of 20 items gives 30 rows. Nothing here notifies the RecyclerView, so the
     * caller must notify the adapter after each call.
     */
    public void setAllData(List<RelationPageListBean.DataBean> dataBeans, int page) {
        if(page == 1){
            allData.clear();
        }
        allData.addAll(dataBeans);
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_attentionlist_item, parent, false);
        Viewholder viewholder = new Viewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        // The adapter itself is the button's click handler, and the position stored as the tag
        // tells onClick which row was tapped.
        holder.click_relation.setOnClickListener(this);
        holder.click_relation.setTag(position);

        // Loads the avatar cropped to a circle, and shows the circle_head placeholder if the load
        // fails.
        Glide.with(mConetx).load(String.valueOf(allData.get(position).getHeadPicture())).transform(new GlideCircleTransform(mConetx)).error(R.mipmap.circle_head).into(holder.relation_head);
        // A missing nickname is shown as "unknown" instead of an empty label.
        holder.relation_name.setText(String.valueOf(allData.get(position).getNickname() == null ? "unknown" : allData.get(position).getNickname()));
        // String.valueOf lets the row id be compared with the String currId whatever type the bean
        // uses for it.
        if(currId.equals(String.valueOf(allData.get(position).getId()))){
            holder.click_relation.setVisibility(View.GONE);
        }else{
            holder.click_relation.setVisibility(View.VISIBLE);

        }
        // Only the values "2" and "1" pick the label, background and text colour of the button.
        if (String.valueOf(allData.get(position).getIsAttention()).equals("2")) {
            holder.click_relation.setText("关注");
            holder.click_relation.setBackgroundResource(R.mipmap.btn_unrelation);
            holder.click_relation.setTextColor(Color.parseColor("#1dbfb3"));
        } else if (String.valueOf(allData.get(position).getIsAttention()).equals("1")) {
            holder.click_relation.setText("已关注");
            holder.click_relation.setBackgroundResource(R.mipmap.btn_relationed);
            holder.click_relation.setTextColor(Color.parseColor("#afafb2"));
        }
        // A new listener is created on every bind so it captures this bind's position, and the
        // row's id is sent to the next screen as "friendId".
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("friendId", String.valueOf(allData.get(position).getId()));
                ActivityUtils.jumpToActivity((Activity) mConetx, OthersHomePage.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allData.size();
    }

    public static class Viewholder extends RecyclerView.ViewHolder{
        ImageView relation_head;
        TextView relation_name,click_relation;
        LinearLayout item;
        public Viewholder(View itemView) {
            super(itemView);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            relation_head = (ImageView) itemView.findViewById(R.id.relation_head);
            relation_name = (TextView) itemView.findViewById(R.id.relation_name);
            click_relation = (TextView) itemView.findViewById(R.id.click_relation);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and until then button taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener=null;
    public static interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    /**
     * Relies on the Integer tag set in onBindViewHolder, so this handler must only be attached to
     * views bound there.
     */
    @Override
    public void onClick(View view) {
        if(mOnItemClickListener !=null){
            mOnItemClickListener.onItemClick(view,(Integer) view.getTag());
        }
    }
}
