/*
 * Shows institution articles as rows of title, text and thumbnail, and opens FoundDetails with the
 * row's id and title when tapped. setDatas swaps in the caller's list instead of paging into its
 * own. onBindViewHolder and getItemCount read from whichever list was set last.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.FoundDetails;
import com.meldalin.bean.Orgsearch;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现机构适配器
 */
public class FoundOrganizationAdapter extends RecyclerView.Adapter<FoundOrganizationAdapter.ViewHolder> {
    private Context mContext;
    private List<Orgsearch.DataBean> datas;

    /**
     * Keeps the reference itself, so later changes the caller makes to that list show up here.
     * There is no page handling, and each call replaces the whole set.
     */
    public void setDatas(List<Orgsearch.DataBean> datas) {
        this.datas = datas;
    }

    public FoundOrganizationAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
    }


    @Override
    public FoundOrganizationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_organization_item, parent, false);
        return new FoundOrganizationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null title or text shows as an empty string instead of "null".
        holder.org_title.setText(String.valueOf(datas.get(position).getTitle() == null ? "" : datas.get(position).getTitle()));
        holder.org_content.setText(String.valueOf(datas.get(position).getText() == null ? "" : datas.get(position).getText()));
        // String.valueOf turns a null image into "null", which is not empty, so only a truly empty
        // string takes the placeholder branch. Anything else goes to Glide, with the same
        // placeholder as the error image.
        if (TextUtils.isEmpty(String.valueOf(datas.get(position).getImage())))
            holder.org_img.setImageResource(R.mipmap.img_150x150);
        else
            Glide.with(mContext).load(String.valueOf(datas.get(position).getImage())).error(R.mipmap.img_150x150).into(holder.org_img);

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the hospital and institution lists, this Bundle carries no "code" key,
                // only articleId and title. The title is not null-guarded here and can arrive as
                // "null".
                Bundle bundle = new Bundle();
                bundle.putString("articleId", String.valueOf(datas.get(position).getId()));
                bundle.putString("title", String.valueOf(datas.get(position).getTitle()));
                ActivityUtils.jumpToActivity((Activity) mContext, FoundDetails.class, bundle);

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the clickable RelativeLayout and the three content views once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item;
        TextView org_title;
        TextView org_content;
        ImageView org_img;

        public ViewHolder(View view) {
            super(view);
            item = (RelativeLayout) view.findViewById(R.id.item);
            org_title = (TextView) view.findViewById(R.id.org_title);
            org_content = (TextView) view.findViewById(R.id.org_content);
            org_img = (ImageView) view.findViewById(R.id.org_img);
        }
    }

}
