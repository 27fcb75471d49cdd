/*
 * Lists the user's essence articles page by page, with a review state for each row. setDatas
 * appends a page and clears first when page is 1; it makes no notify call. Rows with status 0 or 5
 * show the normal block with time and stats. Other rows show a review block with a logo and a
 * status message. Every tap opens ArticleDetails with the row's essence id and logs an analytics
 * event.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.bean.EssencePosted;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyHandPickAdapter extends RecyclerView.Adapter<MyHandPickAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; incoming pages are copied in, not held.
     */
    private List<EssencePosted.DataBean> datas = new ArrayList<>();

    public MyHandPickAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<EssencePosted.DataBean> datas, int page) {
        // Page 1 means a refresh. For example, page 1 with 10 items followed by page 2 with 10
        // gives 20 rows, and another page 1 with 10 items brings it back to 10.
        if (page == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_handpick_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the first row hides its top separator.
        holder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.handpick_title.setText(String.valueOf(datas.get(position).getForumEssenceTitle()));

        // Both blocks have their visibility set in each branch because holders are recycled;
        // setting only one would leave the previous row's block showing.
        if (datas.get(position).getForumEssenceStatus() == 0 || (datas.get(position).getForumEssenceStatus() == 5)) {
            holder.normal.setVisibility(View.VISIBLE);
            holder.notNormal.setVisibility(View.GONE);
            holder.handpick_updateTime.setText(String.valueOf(datas.get(position).getTimeInfo()));
            // The browse and thumb figures come from the Falseviewcount and Falseagreecount
            // fields.
            holder.handpick_browseNumber.setText(String.valueOf(datas.get(position).getForumEssenceFalseviewcount()));
            holder.handpick_discussNumber.setText(String.valueOf(datas.get(position).getForumEssenceCommentcount()));
            holder.handpick_ThumbNumber.setText(String.valueOf(datas.get(position).getForumEssenceFalseagreecount()));
        } else {
            holder.normal.setVisibility(View.GONE);
            holder.notNormal.setVisibility(View.VISIBLE);
            holder.stateimg.setImageResource(R.mipmap.icon_logo);
            // Status 1 shows the failed-review text and status 2 the in-review text. Any other
            // status besides 0 and 5 reaches neither branch, so stateText and handpick_updateTime2
            // keep what the previous bind set.
            if (datas.get(position).getForumEssenceStatus() == 1) {
                holder.handpick_updateTime2.setText(String.valueOf(datas.get(position).getTimeInfo()));
                holder.stateText.setText("未通过审核");
            } else if (datas.get(position).getForumEssenceStatus() == 2) {
                holder.stateText.setText("正在审核...");
                holder.handpick_updateTime2.setText(String.valueOf(datas.get(position).getTimeInfo()));
            }
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id comes from getForumCountEssenceid and is passed as a string under
                // essenceId.
                bundle.putString("essenceId", String.valueOf(datas.get(position).getForumCountEssenceid()));
                MobclickAgent.onEvent(((Activity) mContext), "EnterEssenceDetailPage");
                ActivityUtils.jumpToActivity(((Activity) mContext), ArticleDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the views of both row layouts; normal and notNormal are the two blocks toggled by
     * status.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView handpick_title;
        TextView handpick_browseNumber;
        TextView handpick_discussNumber;
        TextView handpick_ThumbNumber;
        TextView handpick_updateTime;
        TextView stateText;
        TextView handpick_updateTime2;
        LinearLayout item;
        LinearLayout normal;
        LinearLayout notNormal;
        ImageView stateimg;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            handpick_title = ((TextView) itemView.findViewById(R.id.handpick_title));
            handpick_browseNumber = (TextView) itemView.findViewById(R.id.handpick_browseNumber);
            handpick_discussNumber = ((TextView) itemView.findViewById(R.id.handpick_discussNumber));
            handpick_ThumbNumber = (TextView) itemView.findViewById(R.id.handpick_ThumbNumber);
            handpick_updateTime = ((TextView) itemView.findViewById(R.id.handpick_updateTime));
            handpick_updateTime2 = ((TextView) itemView.findViewById(R.id.handpick_updateTime2));
            stateText = ((TextView) itemView.findViewById(R.id.stateText));
            item = ((LinearLayout) itemView.findViewById(R.id.item));
            normal = ((LinearLayout) itemView.findViewById(R.id.normal));
            notNormal = ((LinearLayout) itemView.findViewById(R.id.notNormal));
            stateimg = ((ImageView) itemView.findViewById(R.id.stateimg));
        }
    }
}
