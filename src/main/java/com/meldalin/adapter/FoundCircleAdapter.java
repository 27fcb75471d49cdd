/*
 * Lists circles with an avatar, a name, a member count over the maximum, a description and a join
 * button, and supports paged loading. setDatas clears the list on page 1 and appends otherwise.
 * onBindViewHolder styles the join button from the item's identity. The join button starts
 * FoundCircleJoin for a result with request code 1, and a row tap opens CircleInfo with the group
 * id, identity and easemob id. Only HotCircleList.DataBean items are bound; others keep whatever a
 * recycled view showed.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.CircleInfo;
import com.meldalin.activity.FoundCircleJoin;
import com.meldalin.bean.HotCircleList;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class FoundCircleAdapter extends RecyclerView.Adapter<FoundCircleAdapter.ViewHolder>{
    private Context mContext;
    private List datas;
    /**
     * A field that is replaced with a new Bundle on each tap, so no extras carry over between
     * taps.
     */
    private Bundle bundle;

    public FoundCircleAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList();
    }

    /**
     * Page 1 replaces the items and any other page appends; for example, 20 items and then page 2
     * with 20 gives 40. A null list throws at addAll.
     */
    public void setDatas(List datas, int page) {
        if (page == 1) this.datas.clear();
        this.datas.addAll(datas);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView circle_img;
        TextView circle_name;
        TextView circle_num;
        TextView circle_join;
        TextView circle_introduce;
        RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_img = (ImageView) itemView.findViewById(R.id.circle_img);
            circle_name = (TextView )itemView.findViewById(R.id.circle_name);
            circle_num = (TextView) itemView.findViewById(R.id.circle_num);
            circle_introduce = (TextView) itemView.findViewById(R.id.circle_introduce);
            circle_join = (TextView) itemView.findViewById(R.id.circle_join);
            item = itemView.findViewById(R.id.item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_circle_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (datas.get(position) instanceof HotCircleList.DataBean){
            // A fixed suffix is appended to the image URL before loading; on failure the
            // circle_head placeholder is shown, cropped to a circle.
            Glide.with(mContext).load(String.valueOf(((HotCircleList.DataBean)datas.get(position)).getImg() + "@180w80Q_r")).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.circle_img);
            holder.circle_name.setText(String.valueOf(((HotCircleList.DataBean)datas.get(position)).getName()));
            // Joins the two counts with a slash; for example, 12 members out of 50 is shown as
            // 12/50.
            holder.circle_num.setText(String.valueOf(((HotCircleList.DataBean)datas.get(position)).getMemberCount() + "/" + ((HotCircleList.DataBean)datas.get(position)).getMaxusers()));
            // A null description is shown as empty text instead of "null".
            holder.circle_introduce.setText(String.valueOf(((HotCircleList.DataBean)datas.get(position)).getDescription() == null ? "" : ((HotCircleList.DataBean)datas.get(position)).getDescription()));
            // An identity of "0" enables the button with the add background; any other value,
            // including null, which String.valueOf turns into "null", disables it with the other
            // style.
            if (String.valueOf(((HotCircleList.DataBean)datas.get(position)).getIdentity()).equals("0")){
                holder.circle_join.setBackgroundResource(R.mipmap.add_bg);
                holder.circle_join.setTextColor(Color.parseColor("#1dbfb3"));
                holder.circle_join.setText("加入");
                holder.circle_join.setEnabled(true);
            } else {
                holder.circle_join.setTextColor(Color.parseColor("#afafb2"));
                holder.circle_join.setBackgroundResource(R.mipmap.isadd_bg);
                holder.circle_join.setText("已加入");
                holder.circle_join.setEnabled(false);
            }

            // The listener is set on every row, but a disabled view does not deliver clicks, so
            // only "0" rows can start the join screen.
            holder.circle_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result comes back to the hosting Activity's onActivityResult with
                    // request code 1; the cast requires an Activity context.
                    Intent intent = new Intent((Activity)mContext, FoundCircleJoin.class);
                    bundle = new Bundle();
                    // The id is read when the tap happens, using the position captured at bind
                    // time.
                    bundle.putString("groupId", String.valueOf(((HotCircleList.DataBean)datas.get(position)).getId()));
                    intent.putExtras(bundle);
                    ((Activity)mContext).startActivityForResult(intent, 1);
                }
            });

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bundle = new Bundle();
                    bundle.putString("groupId", String.valueOf(((HotCircleList.DataBean)datas.get(position)).getId()));
                    bundle.putString("identity", String.valueOf(((HotCircleList.DataBean)datas.get(position)).getIdentity()));
                    // All three values are sent as strings, so null fields arrive as "null".
                    bundle.putString("easemobId", String.valueOf(((HotCircleList.DataBean)datas.get(position)).getEasemobId()));
                    ActivityUtils.jumpToActivity((Activity)mContext, CircleInfo.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
