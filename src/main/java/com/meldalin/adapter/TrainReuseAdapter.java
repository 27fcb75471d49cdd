/*
 * Shows trainings a user has joined as RecyclerView rows, from a JoinTrainList.DataBean list that
 * setData appends to or replaces. onBindViewHolder fills poster, title, address and time range,
 * shows the iv_iseq marker when isEnqi is 1, and maps trainStatus codes 1 to 10 onto a state label
 * and the visibility of the remark area. The label colour is restored on each bind from a
 * ColorStateList cached on the holder, so the colour given to status 4 does not carry into
 * recycled rows. A tap packs the row's fields into a Bundle as strings and opens
 * ReleaseInfoActivity.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.ReleaseInfoActivity;
import com.meldalin.bean.JoinTrainList;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TrainReuseAdapter extends RecyclerView.Adapter<TrainReuseAdapter.ViewHolder> {

    /**
     * Backing list for every row; setData is its only writer in this class, and callers must
     * notify the adapter themselves after changing it.
     */
    private List<JoinTrainList.DataBean> list=new ArrayList<>();
    private Context mContext;
    public TrainReuseAdapter(Context mContext){
        this.mContext=mContext;
    }

    @Override
    public TrainReuseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trainreuse,parent,false);
        return new TrainReuseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The poster path is appended to the Urls.ip94 prefix and parsed as a Uri before Glide
        // loads it into the rounded image.
        Glide.with(mContext).load(Uri.parse(Urls.ip94+list.get(position).getPosterImage())).into(holder.imageView1);
        holder.textTrainlistPlace.setText(list.get(position).getTrainTitle());
        holder.textTrainlistAddress.setText(list.get(position).getTrainAddress());
        // Start and end are joined by a dash, so 09:00 and 17:00 become "09:00-17:00"; a null
        // value prints as "null".
        holder.textTrainlistTime.setText(list.get(position).getTrainStTime()+"-"+list.get(position).getTrainEnTime());
        if (list.get(position).getIsEnqi()==1){
            holder.iv_iseq.setVisibility(View.VISIBLE);
        }else {
            holder.iv_iseq.setVisibility(View.GONE);
        }
        // The first bind captures the layout's own label colours before anything changes them;
        // later binds on this holder reuse that copy.
        if (holder.stateColors==null){
            holder.stateColors=holder.textTrainlistState.getTextColors();
        }
        // Resetting before the status branch stops a colour set for an earlier row from surviving
        // into this one.
        holder.textTrainlistState.setTextColor(holder.stateColors);
        // Codes of 0 or below skip the whole branch, so this bind leaves the label and the remark
        // area as they were.
        if (list.get(position).getTrainStatus()>0){
            int status=list.get(position).getTrainStatus();
            if (status==1){
                holder.textTrainlistState.setText("未通过");
                // getMark must be non-null; the remark area appears only for a rejected entry with
                // a non-empty mark, which is then shown in tv_prompt.
                if (list.get(position).getMark().equals("")){
                    holder.relativeRemind.setVisibility(View.GONE);
                }else {
                    holder.relativeRemind.setVisibility(View.VISIBLE);
                    holder.tv_prompt.setText(list.get(position).getMark());
                }
            }else if (status==2){
                holder.textTrainlistState.setText("审核中");
                holder.relativeRemind.setVisibility(View.GONE);
            }else if (status==3){
                holder.textTrainlistState.setText("未开始");
                holder.relativeRemind.setVisibility(View.GONE);
            }else if (status==4){
                holder.textTrainlistState.setText("报名中");
                // Status 4 is the only one with its own text colour here.
                holder.textTrainlistState.setTextColor(Color.parseColor("#5CC9BF"));
                holder.relativeRemind.setVisibility(View.GONE);
            }else if (status==5){
                holder.textTrainlistState.setText("报名截止");
                holder.relativeRemind.setVisibility(View.GONE);
            }else if (status==6){
                holder.textTrainlistState.setText("已结束");
                holder.relativeRemind.setVisibility(View.GONE);
            }else if (status==7){
                holder.textTrainlistState.setText("已结算");
                holder.relativeRemind.setVisibility(View.GONE);
            }else if (status==8){
                holder.textTrainlistState.setText("已取消");
                holder.relativeRemind.setVisibility(View.GONE);
            }
            else if (status==9){
                holder.textTrainlistState.setText("参加排队");
                holder.relativeRemind.setVisibility(View.GONE);
            }
            else if (status==10){
                holder.textTrainlistState.setText("已报满");
                holder.relativeRemind.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The empty-string prefix turns numbers and nulls into text such as "3" or "null";
                // detailAddress and posterImage are put in unchanged.
                bundle.putString("trainTitle",""+list.get(position).getTrainTitle());
                bundle.putString("trainStTime",""+list.get(position).getTrainStTime());
                bundle.putString("trainEnTime",""+list.get(position).getTrainEnTime());
                bundle.putString("factSignNum",""+list.get(position).getFactSignNum());
                bundle.putString("detailAddress",list.get(position).getDetailAddress());
                bundle.putString("posterImage",list.get(position).getPosterImage());
                bundle.putString("isFree",""+list.get(position).getIsFree());
                bundle.putString("id",""+list.get(position).getId());
                bundle.putString("realAmount",""+list.get(position).getRealAmount());
                bundle.putString("refundAmount",""+list.get(position).getRefundAmount());
                bundle.putString("name",""+list.get(position).getUserName());
                bundle.putString("factListNum",""+list.get(position).getFactListNum());
                bundle.putString("trainStatus",""+list.get(position).getTrainStatus());
                // mContext must be an Activity, or this cast throws ClassCastException when a row
                // is tapped.
                ActivityUtils.jumpToActivity((Activity) mContext, ReleaseInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Here typecode 0 appends and any other value replaces the list. beans must be non-null for
     * addAll.
     */
    public void setData(List<JoinTrainList.DataBean> beans,int typecode){
        if (typecode==0){
            list.addAll(beans);
        }else {
            // Clearing and refilling keeps the same list instance that getItemCount and
            // onBindViewHolder read.
            list.clear();
            list.addAll(beans);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView1;
        TextView textTrainlistPlace;
        TextView textTrainlistTime;
        TextView textTrainlistAddress;
        RelativeLayout relativeRemind;
        TextView textTrainlistState;
        ImageView btnArrow;
        TextView tv_prompt;
        ImageView iv_iseq;
        /**
         * Not a bound view; set by the first onBindViewHolder and kept for the holder's lifetime.
         */
        ColorStateList stateColors;
        ViewHolder(View view) {
            super(view);
            // Fills the nine view fields through the binder class for this holder, so a missing id
            // fails here, when the row is created.
            ButterKnife.bind(this, view);
        }
    }
}
