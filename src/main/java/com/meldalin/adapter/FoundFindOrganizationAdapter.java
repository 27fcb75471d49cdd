/*
 * Lists institutions from a search, each row showing a name, an age remark, a second text field
 * and a five-star rating, and opens FoundDetails when tapped. setDatas takes the page number
 * first, clearing the list on page 1 and appending otherwise. onBindViewHolder fills a row and
 * attaches a listener that writes into the one Bundle created in the constructor.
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
import com.meldalin.bean.Screen;
import com.meldalin.ui.xlhratingbar_lib.XLHRatingBar;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现查找机构列表适配器
 */
public class FoundFindOrganizationAdapter extends RecyclerView.Adapter<FoundFindOrganizationAdapter.ViewHolder> {
    private Context mContxt;
    private List<Screen.DataBean> datas;
    private Bundle bundle;

    /**
     * With pegeNum 1 the earlier rows are dropped; with 2 or more, the new page is appended after
     * them.
     */
    public void setDatas(int pegeNum, List<Screen.DataBean> datas) {
        if (pegeNum == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }


    public FoundFindOrganizationAdapter(Context context) {
        this.mContxt = context;
        datas = new ArrayList<>();
        // This single Bundle is shared by every row's listener, and each tap overwrites the same
        // three keys before the jump.
        bundle = new Bundle();
    }

    @Override
    public FoundFindOrganizationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_find_organization_item, parent, false);
        return new FoundFindOrganizationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoundFindOrganizationAdapter.ViewHolder holder, final int position) {
        String title = String.valueOf(datas.get(position).getName());
        holder.title.setText(title);
        holder.content1.setText(String.valueOf(datas.get(position).getAgeRemark()));
        holder.content2.setText(String.valueOf(datas.get(position).getReachings()));
        // getStar is turned into text and parsed as an int, so a star value of 4 selects four of
        // the five stars. A value that is not a whole-number string throws NumberFormatException.
        holder.ratingBar.setCountSelected(Integer.parseInt(String.valueOf(datas.get(position).getStar())));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // code "1" is sent here, against "2" in the hospital list, with the same articleId
                // and title keys.
                bundle.putString("code", "1");
                bundle.putString("articleId", String.valueOf(datas.get(position).getId()));
                bundle.putString("title", String.valueOf(datas.get(position).getName()));
                // mContxt must be an Activity for this cast to succeed.
                ActivityUtils.jumpToActivity((Activity) mContxt, FoundDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView title;
        TextView content1;
        TextView content2;
        XLHRatingBar ratingBar;

        /**
         * The rating bar shows zero selected stars until onBindViewHolder sets the row's value.
         */
        public ViewHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.item);
            title = (TextView) view.findViewById(R.id.title);
            content1 = (TextView) view.findViewById(R.id.content1);
            content2 = (TextView) view.findViewById(R.id.content2);
            ratingBar = (XLHRatingBar) view.findViewById(R.id.ratingBar);

            ratingBar.setCountNum(5);//设置可以显示星星的总数量
            ratingBar.setCountSelected(0);//设置默认选中的数量
        }
    }
}
