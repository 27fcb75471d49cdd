/*
 * Shows a list of `item` entries as rows with a circular head picture and a nickname, and reports
 * taps to the rest of the app. A tap posts a FirstEvent tagged "newAdmin" with the tapped item's
 * id on the default EventBus, so any subscriber can act without holding a reference to this
 * adapter. The adapter owns its list: setmDatas refills it in place and does not call any notify
 * method, so the caller must refresh the RecyclerView afterwards.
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

import java.util.ArrayList;
import java.util.List;

public class AddManageAdapter extends RecyclerView.Adapter<AddManageAdapter.ViewHolder> {
    private List<item> mDatas;
    private Context mContext;

    public List<item> getmDatas() {
        return mDatas;
    }


    public AddManageAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Clearing first makes repeated calls replace the rows instead of appending; the caller's list
     * is not kept, only its elements.
     */
    public void setmDatas(List<item> items) {
        this.mDatas.clear();
        this.mDatas.addAll(items);
    }


    @Override
    public AddManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_addmanage_item, parent, false);
        return new AddManageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // If the image load fails, Glide shows the circle_head placeholder instead, cropped by the
        // same circle transform.
        Glide.with(mContext).load(String.valueOf(mDatas.get(position).getHeadPicture()))//這是圖片位址(記得要是string)
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.circle_head)
                .into(holder.addmembers_headimg);

        holder.addmembers_Name.setText(String.valueOf(mDatas.get(position).getNickname())); //暱稱


        // The handler reads the item at the position captured when this row was bound, and sends
        // its id as text.
        holder.addmembers_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String id = String.valueOf(mDatas.get(position).getId());
                    EventBus.getDefault().post(new FirstEvent("newAdmin", id));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The null check returns zero rows; the constructor always creates the list, so this only
        // matters if a subclass changes it.
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout addmembers_item;    //areaitem
        ImageView addmembers_headimg;       //頭像
        TextView addmembers_Name;    //名字



        public ViewHolder(View view) {

            super(view);

            addmembers_item = (LinearLayout) view.findViewById(R.id.addmembers_item);
            addmembers_headimg = (ImageView) view.findViewById(R.id.addmembers_headimg);
            addmembers_Name = (TextView) view.findViewById(R.id.addmembers_Name);
        }
    }
}
