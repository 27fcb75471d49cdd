/*
 * Lists hospitals found by a search as rows of name, province and level, and opens FoundDetails
 * when a row is tapped. setDatas replaces the list on page 1 and appends on later pages.
 * onBindViewHolder fills each row and attaches a click listener that packs the row's id and name
 * into a Bundle.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.FoundDetails;
import com.meldalin.bean.HosScreen;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现查找医院列表
 */
public class FoundFindHospitalAdapter extends RecyclerView.Adapter<FoundFindHospitalAdapter.ViewHolder> {
    private Context mContext;
    private List<HosScreen.DataBean> datas;
    private Bundle bundle;

    /**
     * Page 1 clears the stored rows, and any other page number appends, so results build up as
     * further pages arrive.
     */
    public void setDatas(List<HosScreen.DataBean> datas, int pageNum) {
        if (pageNum == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    public FoundFindHospitalAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
    }


    @Override
    public FoundFindHospitalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_find_hospital_item, parent, false);
        return new FoundFindHospitalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(String.valueOf(datas.get(position).getName()));
        holder.provinceDesc.setText(String.valueOf(datas.get(position).getProvinceDesc()));
        holder.lev.setText(String.valueOf(datas.get(position).getLev()));

        // The listener keeps the position given at bind time and reads that entry when tapped. It
        // sends code "2" with articleId and title to FoundDetails, while the institution list
        // sends "1" under the same keys. mContext must be an Activity, or the cast throws
        // ClassCastException.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Bundle on every tap holds only this row's values.
                bundle = new Bundle();
                bundle.putString("code", "2");
                bundle.putString("articleId", String.valueOf(datas.get(position).getId()));
                bundle.putString("title", String.valueOf(datas.get(position).getName()));
                ActivityUtils.jumpToActivity((Activity) mContext, FoundDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * item is the row's clickable container, and the three TextViews hold the name, province and
     * level.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;

        TextView name;
        TextView provinceDesc;
        TextView lev;

        public ViewHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.item);

            name = (TextView) view.findViewById(R.id.name);
            provinceDesc = (TextView) view.findViewById(R.id.provinceDesc);
            lev = (TextView) view.findViewById(R.id.lev);
        }
    }

}
