/*
 * Shows a list of members, each with a circular head picture and a nickname, in a RecyclerView,
 * and reports a tapped member over the default EventBus. Data comes in through a constructor or
 * setmDatas. onCreateViewHolder inflates a row, ViewHolder caches its three views, and
 * onBindViewHolder fills them and attaches the click handler that posts a FirstEvent tagged
 * "newOwner".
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
import com.meldalin.bean.item;
import com.meldalin.utils.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TransferCircleOwnerAdapter extends RecyclerView.Adapter<TransferCircleOwnerAdapter.ViewHolder> {

    private List<item> mDatas;
    private Context mContext;

    /**
     * Leaves mDatas null, so getItemCount reports 0 until setmDatas supplies a list.
     */
    public TransferCircleOwnerAdapter(Context context){
        mContext = context;
    }

    public TransferCircleOwnerAdapter(Context context, List<item> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }
    /**
     * Swaps the backing list without any notify call, so rows change only when the RecyclerView is
     * next refreshed.
     */
    public void setmDatas(List<item> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_addmanage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If the picture cannot be loaded, Glide shows circle_head in its place.
        Glide.with(mContext)
                .load(String.valueOf(mDatas.get(position).getHeadPicture()))
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.circle_head)
                .into(holder.addmembers_headimg);
        holder.addmembers_Name.setText(String.valueOf(mDatas.get(position).getNickname()));
        holder.addmembers_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the id and nickname at click time, using the position captured during this
                // bind, and sends both with the "newOwner" tag to whichever subscriber handles
                // FirstEvent.
                String id = String.valueOf(mDatas.get(position).getId());
                String name = String.valueOf(mDatas.get(position).getNickname());
                EventBus.getDefault().post(new FirstEvent("newOwner" , id, name));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Checks for null so that the constructor without a list yields an empty view rather than
        // a NullPointerException.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout addmembers_item;
        ImageView addmembers_headimg;
        TextView addmembers_Name;

         public ViewHolder(View view) {
             super(view);
             addmembers_item = (LinearLayout) view.findViewById(R.id.addmembers_item);
             addmembers_headimg = (ImageView)view.findViewById(R.id.addmembers_headimg);
             addmembers_Name = (TextView)view.findViewById(R.id.addmembers_Name);
         }
     }
}
