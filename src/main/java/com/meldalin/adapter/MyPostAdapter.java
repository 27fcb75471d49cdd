/*
 * Lists the user's forum posts page by page; setmData appends a page, clearing first when page is
 * 1. Each row shows the title, browse and thumb figures, the comment count, the time and a video
 * badge. A tap logs an analytics event and opens PostDetails with the post's topic id. The adapter
 * itself handles long presses: each row tags its position, and onLongClick forwards that position
 * to the OnItemLongListener if one is set.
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
import com.meldalin.activity.PostDetails;
import com.meldalin.bean.MyPostBean;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.ViewHolder> implements View.OnLongClickListener {
    private Context mContext;
    private List<MyPostBean.DataBean> mData;
    /**
     * May stay null. Long presses are then consumed and do nothing.
     */
    private OnItemLongListener mOnItemLongListener;

    public void setmOnItemLongListener(OnItemLongListener onItemLongListener) {
        mOnItemLongListener = onItemLongListener;
    }

    public List<MyPostBean.DataBean> getmData() {
        return mData;
    }

    /**
     * Page 1 drops the earlier rows and any other page value appends. No notify call is made, so
     * the caller refreshes the adapter.
     */
    public void setmData(List<MyPostBean.DataBean> data, int page) {
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(data);
    }

    public MyPostAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_post_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The first row hides its divider.
        holder.line.setVisibility(position == 0 ? View.GONE:View.VISIBLE);
        holder.postContent.setText(String.valueOf(mData.get(position).getForumTopicTitle()));
        // Browse and thumb figures each combine the false and true counts of the same post with +.
        holder.communityBrowseNumber.setText(String.valueOf(mData.get(position).getForumTopicFalseviewcount() + mData.get(position).getForumTopicTrueviewcount()));
        holder.communityDiscussNumber.setText(String.valueOf(mData.get(position).getForumTopicCommentcount()));
        holder.communityThumbNumber.setText(String.valueOf(mData.get(position).getForumTopicFalseagreecount() + mData.get(position).getForumTopicTrueagreecount()));
        // The badge is visible only when the text form of isExistVideo is "1"; its text is set on
        // every bind regardless.
        holder.type.setVisibility(String.valueOf(mData.get(position).getIsExistVideo()).equals("1") ? View.VISIBLE : View.GONE);
        holder.type.setText("视频");
        // The same adapter instance listens on every row; the tag set at the end of the bind
        // identifies which row was pressed.
        holder.item.setOnLongClickListener(this);
        holder.updateTime.setText(String.valueOf(mData.get(position).getTimeInfo()));

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id comes from getForumCountTopicid and is passed as a string under topicId.
                bundle.putString("topicId", String.valueOf(mData.get(position).getForumCountTopicid()));
                MobclickAgent.onEvent(((Activity) mContext), "EnterForumDetailPage");
                ActivityUtils.jumpToActivity(((Activity) mContext), PostDetails.class, bundle);
            }
        });
        // Refreshed on every bind so a recycled view reports its current index; onLongClick
        // unboxes it to int.
        holder.item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongListener != null) {
            mOnItemLongListener.onItemLongClick(v, (int) v.getTag());
        }
        // Returning true consumes the long press even when no listener is registered.
        return true;
    }

    /**
     * 长按点击监听事件
     */
    public interface OnItemLongListener {
        /**
         * position is the adapter index read from the row's view tag.
         */
        void onItemLongClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView postContent;
        TextView communityBrowseNumber;
        TextView communityDiscussNumber;
        TextView communityThumbNumber;
        TextView type;
        TextView updateTime;
        RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            postContent = ((TextView) itemView.findViewById(R.id.post_content));
            communityBrowseNumber = ((TextView) itemView.findViewById(R.id.community_browseNumber));
            communityDiscussNumber = ((TextView) itemView.findViewById(R.id.community_discussNumber));
            communityThumbNumber = ((TextView) itemView.findViewById(R.id.community_ThumbNumber));
            type = ((TextView) itemView.findViewById(R.id.type));
            updateTime = (TextView) itemView.findViewById(R.id.updateTime);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
        }
    }
}
