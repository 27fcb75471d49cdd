/*
 * Lists subjects in a RecyclerView. Each row loads a cover image with Glide from Urls.ip94 joined
 * to the item's image path and shows the item's name. A tap opens the FoundSubject activity with
 * the item's id and name in a Bundle under "subId" and "name". setDatas fills the one backing list
 * by appending or replacing; it calls no notify method, so callers refresh the adapter themselves.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.meldalin.activity.FoundSubject;
import com.meldalin.bean.FoundSubjectList;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FoundSubjectAdapter extends RecyclerView.Adapter<FoundSubjectAdapter.ViewHolder> {
    /**
     * This is a raw list; rows whose element is not a FoundSubjectList.DataBean get nothing bound.
     */
    private List datas;
    private Context context;

    public FoundSubjectAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * 0 加载更多  1 下拉刷新
     *
     * @param datas
     * @param type
     */
    public void setDatas(List datas, int type) {
        // Type 1 clears the list first, and any other value appends: holding 10 items, adding 5
        // with type 0 gives 15, while type 1 gives 5.
        if (type == 1)
            this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_subject_item, parent, false);
        ViewHolder viewHolde = new ViewHolder(view);
        return viewHolde;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (datas.get(position) instanceof FoundSubjectList.DataBean) {
            // If loading fails, the img_220x130 image is shown instead.
            Glide.with(context)
                    .load(Urls.ip94 + ((FoundSubjectList.DataBean) datas.get(position)).getCoverImgSrc())
                    .error(R.mipmap.img_220x130)
                    .into(holder.coverImgSrc);
            holder.name.setText(String.valueOf((((FoundSubjectList.DataBean) datas.get(position)).getName())));
            holder.Subject_Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The listener reads datas at tap time using the bound position, so it
                    // reflects the list as it is at that moment.
                    bundle.putString("subId", String.valueOf(((FoundSubjectList.DataBean) datas.get(position)).getId()));
                    bundle.putString("name", String.valueOf(((FoundSubjectList.DataBean) datas.get(position)).getName()));
                    // The context is cast to Activity, so the adapter must be created with an
                    // Activity.
                    ActivityUtils.jumpToActivity((Activity) context, FoundSubject.class, bundle);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImgSrc;
        TextView name;
        RelativeLayout Subject_Item;
        public ViewHolder(View view) {
            super(view);
            coverImgSrc = (ImageView) view.findViewById(R.id.coverImgSrc);
            name = (TextView) view.findViewById(R.id.name);
            Subject_Item=(RelativeLayout)view.findViewById(R.id.Subject_Item);
        }
    }
}
