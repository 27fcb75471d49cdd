/*
 * Shows discovery articles as rows of identify label, title and read count, and opens FoundDetails
 * when a row is tapped. The list is raw, and onBindViewHolder only fills rows whose entry is a
 * Discover.DataBean. setDiscover clears the list on page 1 and appends on later pages.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.FoundDetails;
import com.meldalin.bean.Discover;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FoundRankingAdapter extends RecyclerView.Adapter<FoundRankingAdapter.ViewHolder> {

    /**
     * A raw List, so any element type can be added, but only Discover.DataBean entries are shown
     * with content.
     */
    private List discover;
    private Context context;

    public FoundRankingAdapter(Context context) {
        this.context = context;
        discover = new ArrayList();
    }

    /**
     * Page 1 replaces what was there and other page numbers append, so 10 items on page 1 and 10
     * on page 2 give 20 rows.
     */
    public void setDiscover(List discover, int pegeNum) {
        if (pegeNum == 1) {
            this.discover.clear();
        }
        this.discover.addAll(discover);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_ranking_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An entry of any other type leaves the row's views and listener as they were.
        if (discover.get(position) instanceof Discover.DataBean) {
            holder.fount_type.setText(String.valueOf(((Discover.DataBean) discover.get(position)).getIdentify()));
            holder.found_content.setText(String.valueOf(((Discover.DataBean) discover.get(position)).getTitle()));
            // The page view count is followed by 个人已读, so a count of 120 shows as "120个人已读".
            holder.found_read_number.setText(String.valueOf(((Discover.DataBean) discover.get(position)).getPageView()) + "个人已读");

            // item点击事件
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the title and articleId keys with no "code" key. context must be an
                    // Activity for the cast to succeed.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", String.valueOf(((Discover.DataBean) discover.get(position)).getTitle()));
                    bundle.putString("articleId", String.valueOf(((Discover.DataBean) discover.get(position)).getId()));
                    ActivityUtils.jumpToActivity((Activity) context, FoundDetails.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including any that are not Discover.DataBean.
        return discover.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView fount_type; //发现类型
        TextView found_content; //内容
        TextView found_read_number;  //个人已读
        RelativeLayout item;


        public ViewHolder(View itemView) {
            super(itemView);
            fount_type = (TextView) itemView.findViewById(R.id.fount_type);
            found_content = (TextView) itemView.findViewById(R.id.found_content);
            found_read_number = (TextView) itemView.findViewById(R.id.found_read_number);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
        }
    }
}
