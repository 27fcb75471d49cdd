/*
 * Shows the user's training sign-ups as a list in which each row shows a poster, title, address,
 * time range, a badge, and a status label that may come with a reminder line holding an audit or
 * refund note. Callers fill the list through setData, either appending or replacing, and then
 * notify the adapter. Tapping a row opens ApplyCertificateActivity with the sign-up's id and name.
 * Rows are inflated from item_trainreuse, and ButterKnife fills the holder's fields.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.meldalin.activity.ApplyCertificateActivity;
import com.meldalin.bean.JoinTrainList;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyApplyAdapter extends RecyclerView.Adapter<MyApplyAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list and fills it only through setData, which adds the given items
     * into it.
     */
    private List<JoinTrainList.DataBean> list;

    public MyApplyAdapter(Context mContext) {
        list=new ArrayList<>();
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trainreuse, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder , final int position) {
        //加载图片
        Glide.with(mContext).load(Uri.parse(Urls.ip94+list.get(position).getPosterImage())).into(holder.imageView1);
        //标题
        holder.textTrainlistPlace.setText(list.get(position).getTrainTitle());
        //地址
        holder.textTrainlistAddress.setText(list.get(position).getTrainAddress());
        //时间
        if (StringUtil.isEmpty(list.get(position).getTrainStTime())){
            // With no start time the row shows a to-be-decided placeholder; otherwise start and
            // end are joined with a hyphen, so a null end time shows as "null".
            holder.textTrainlistTime.setText("待定");
        }else {
            holder.textTrainlistTime.setText(list.get(position).getTrainStTime()+"-"+list.get(position).getTrainEnTime());
        }
        //恩企类型
        if (list.get(position).getIsEnqi()==1){
            // The badge shows only when isEnqi is exactly 1 and is removed from the layout
            // otherwise.
            holder.iv_iseq.setVisibility(View.VISIBLE);
        }else {
            holder.iv_iseq.setVisibility(View.GONE);
        }
        //状态
        switch (list.get(position).getSignUpStatus()){
            // Each sign-up status sets its own label and colour: only status 1 uses the highlight
            // colour, statuses 3 and 8 share a label, and values outside 1 to 8 change nothing.
            case 1:
                holder.textTrainlistState.setText("报名成功");
                holder.textTrainlistState.setTextColor(Color.parseColor("#5CC9BF"));
                // The reminder line shows the audit note when one exists and is hidden when it is
                // null.
                if (list.get(position).getAuditMark()!=null) {
                    holder.relativeRemind.setVisibility(View.VISIBLE);
                    holder.tv_prompt.setText(list.get(position).getAuditMark());
                }else {
                    holder.relativeRemind.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.textTrainlistState.setText("排队中");
                if (list.get(position).getAuditMark()!=null) {
                    holder.relativeRemind.setVisibility(View.VISIBLE);
                    holder.tv_prompt.setText(list.get(position).getAuditMark());
                    holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                }else {
                    holder.relativeRemind.setVisibility(View.GONE);
                }
                break;
            case 3:
                holder.textTrainlistState.setText("退款处理中");
                holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                holder.relativeRemind.setVisibility(View.GONE);
                break;
            case 4:
                holder.textTrainlistState.setText("退款成功");
                holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                // Refunded and cancelled rows show the refund reason in the reminder line instead
                // of the audit note.
                if (list.get(position).getRefundReason()!=null) {
                    holder.relativeRemind.setVisibility(View.VISIBLE);
                    holder.tv_prompt.setText(list.get(position).getRefundReason());
                }else {
                    holder.relativeRemind.setVisibility(View.GONE);
                }
                break;
            case 5:
                holder.textTrainlistState.setText("退款失败");
                holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                holder.relativeRemind.setVisibility(View.GONE);
                break;
            case 6:
                holder.textTrainlistState.setText("已取消");
                holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                if (list.get(position).getRefundReason()!=null) {
                    holder.relativeRemind.setVisibility(View.VISIBLE);
                    holder.tv_prompt.setText(list.get(position).getRefundReason());
                }else {
                    holder.relativeRemind.setVisibility(View.GONE);
                }
                break;
            case 7:
                holder.textTrainlistState.setText("报名失败");
                holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                holder.relativeRemind.setVisibility(View.GONE);
                break;
            case 8:
                holder.textTrainlistState.setText("退款处理中");
                holder.textTrainlistState.setTextColor(Color.parseColor("#000000"));
                holder.relativeRemind.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reads the item at the position captured when the row was bound, and
                // passes its id as a string under "userTrainId" along with its name.
                Bundle bundle=new Bundle();
                bundle.putString("userTrainId",list.get(position).getId()+"");
                bundle.putString("name",list.get(position).getName());
                // mContext must be an Activity, since it is cast to one before the jump.
                ActivityUtils.jumpToActivity((Activity)mContext , ApplyCertificateActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Status 0 appends the new items, as for a further page, while any other status replaces the
     * list; the caller must notify the adapter afterwards, since nothing here does.
     */
    public void setData(List<JoinTrainList.DataBean> datas, int status) {
        if (status == 0){
            list.addAll(datas);
        }else {
            list.clear();
            list.addAll(datas);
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
         * ButterKnife.bind assigns the fields above from the row view by resource id.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row's position.
        return position;
    }
}
