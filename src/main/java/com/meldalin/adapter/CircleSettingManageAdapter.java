/*
 * Lists members with avatar and nickname; tapping a row posts a "setManage" FirstEvent with that
 * member's id on the default EventBus, for a subscriber to handle.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Desc: 设置圈子管理员页面的adapter
 */
public class CircleSettingManageAdapter extends RecyclerView.Adapter<CircleSettingManageAdapter.ViewHolder>{


    private Context mContext;
    private List<Map<String, Object>> datas;

    public CircleSettingManageAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself instead of copying it, so later changes to that list show up
     * here; no notify call is made.
     */
    public void setDatas(List<Map<String, Object>> datas) {

        this.datas = datas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout manageItem;
        ImageView deleteimage,manageHeadImage;
        TextView manageName;

        public ViewHolder(View itemView) {
            super(itemView);

            manageItem = (LinearLayout) itemView.findViewById(R.id.manageItem);
            deleteimage = (ImageView) itemView.findViewById(R.id.deleteimage);
            manageHeadImage =  itemView.findViewById(R.id.manageHeadImage);
            manageName =  itemView.findViewById(R.id.manageName);

        }
    }


    @Override
    public CircleSettingManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //设置显示的item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_circle_setting_manage_item, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final CircleSettingManageAdapter.ViewHolder holder, final int position) {
        //设置头像和昵称
        Glide.with(mContext).load(String.valueOf(datas.get(position).get("headPicture"))).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.manageHeadImage);
        holder.manageName.setText(String.valueOf(datas.get(position).get("nickname")));

        //点击发送设置管理员事件
        holder.manageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is read at tap time, using the position captured when the row was bound.
                String id = String.valueOf(datas.get(position).get("id"));
                EventBus.getDefault().post(new FirstEvent("setManage",id));
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list passed to setDatas makes this call throw a NullPointerException.
        return datas.size();
    }
}
