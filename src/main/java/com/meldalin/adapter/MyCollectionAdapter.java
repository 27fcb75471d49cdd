/*
 * Shows the user's collected forum items, each of which is either an essence article or a topic
 * post, as chosen by the row's type field. When the text form of type is "0", binding reads the
 * title, author and comment count from the essence fields; otherwise it reads the topic fields. A
 * tap opens ArticleDetails or PostDetails with the matching id. Long presses go through the
 * adapter itself: each row stores its position as a view tag, and onLongClick forwards that
 * position to the registered OnItemLongListener.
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
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.PostDetails;
import com.meldalin.bean.MyCollectionBean;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> implements View.OnLongClickListener {
    /**
     * Created once and never reassigned; setmData copies data into it, so the caller's list is not
     * held.
     */
    private List<MyCollectionBean.DataBean> mData;
    private Context mContext;
    /**
     * May stay null. Long presses are then consumed and do nothing.
     */
    private OnItemLongListener mOnItemLongListener;

    public void setmOnItemLongListener(OnItemLongListener onItemLongListener) {
        mOnItemLongListener = onItemLongListener;
    }

    public MyCollectionAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    public List<MyCollectionBean.DataBean> getmData() {
        return mData;
    }

    public void setmData(List<MyCollectionBean.DataBean> data) {
        // Clearing before addAll makes this a full replacement. A null argument throws at addAll
        // after the clear, which leaves the list empty.
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_collection_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // type is compared as text, so both a numeric 0 and the string "0" pick the essence
        // fields, and anything else, null included, picks the topic fields.
        holder.post_content.setText(String.valueOf(String.valueOf(mData.get(position).getType()).equals("0") ?
                mData.get(position).getForumEssenceTitle() : mData.get(position).getForumTopicTitle()));
        holder.auth.setText(String.valueOf(String.valueOf(mData.get(position).getType()).equals("0") ?
                mData.get(position).getForumEssenceAuthname() : mData.get(position).getForumTopicAuthname()));
        holder.commentCount.setText(String.valueOf(String.valueOf(mData.get(position).getType()).equals("0") ?
                mData.get(position).getForumEssenceCommentcount() : mData.get(position).getForumTopicCommentcount()));

        // One adapter instance serves as the long-click listener for every row; the tag set at the
        // end of the bind tells the rows apart.
        holder.item.setOnLongClickListener(this);

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key and the id change together. Type "0" puts getEssenceId under essenceId,
                // and any other type puts getTopicId under topicId, matching the screen chosen
                // below.
                bundle.putString(String.valueOf(mData.get(position).getType()).equals("0") ? "essenceId" : "topicId",
                        String.valueOf(String.valueOf(mData.get(position).getType()).equals("0") ? mData.get(position).getEssenceId() : mData.get(position).getTopicId()));
                // The same analytics event name is logged for both detail screens before
                // navigation.
                MobclickAgent.onEvent(((Activity) mContext), "EnterForumDetailPage");
                ActivityUtils.jumpToActivity(((Activity) mContext), String.valueOf(mData.get(position).getType()).equals("0") ? ArticleDetails.class : PostDetails.class, bundle);
            }
        });
        // Refreshed on every bind so a recycled view reports its current position; onLongClick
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
        // Returning true consumes the long press even when no listener is set.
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
        TextView post_content;
        LinearLayout item;
        TextView auth;
        TextView commentCount;

        public ViewHolder(View itemView) {
            super(itemView);
            post_content = ((TextView) itemView.findViewById(R.id.post_content));
            auth = ((TextView) itemView.findViewById(R.id.auth));
            commentCount = ((TextView) itemView.findViewById(R.id.commentCount));
            item = ((LinearLayout) itemView.findViewById(R.id.item));
        }
    }
}
