/*
 * Lists the user's replies to community topics, showing the comment text, topic title and time for
 * each one. Data arrives page by page through setmData. A tap on a row logs an
 * "EnterForumDetailPage" analytics event and opens PostDetails with the row's topic id. A long
 * press is passed to the registered OnItemLongListener with the row position, which is stored in
 * the row's tag. The Context must be an Activity for both the analytics call and the navigation.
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
import com.meldalin.activity.PostDetails;
import com.meldalin.bean.MyReplyCommunityBean;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyReplyCommunityAdapter extends RecyclerView.Adapter<MyReplyCommunityAdapter.ViewHodler> implements View.OnLongClickListener {
    private Context mContext;
    private List<MyReplyCommunityBean.DataBean> mData;

    /**
     * Optional, and when it is unset a long press is still consumed but nothing happens.
     */
    private MyReplyCommunityAdapter.OnItemLongListener mOnItemLongListener;

    public void setmOnItemLongListener(MyReplyCommunityAdapter.OnItemLongListener onItemLongListener) {
        this.mOnItemLongListener = onItemLongListener;
    }

    public MyReplyCommunityAdapter(Context mContext) {
        this.mContext = mContext;
        this.mData = new ArrayList<>();
    }

    public List<MyReplyCommunityBean.DataBean> getmData() {
        return mData;
    }

    /**
     * Page 1 clears the old rows before appending and later pages only append. The adapter is not
     * notified here, so the caller must do that.
     */
    public void setmData(List<MyReplyCommunityBean.DataBean> mData, int page) {
        if (page == 1) {
            this.mData.clear();
        }
        this.mData.addAll(mData);
    }

    @Override
    public MyReplyCommunityAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_reply_community_item, parent, false);
        MyReplyCommunityAdapter.ViewHodler hodler = new MyReplyCommunityAdapter.ViewHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final MyReplyCommunityAdapter.ViewHodler hodler, final int position) {
        hodler.content.setText(String.valueOf(mData.get(position).getForumCommentNote()));
        hodler.title.setText(String.valueOf(mData.get(position).getForumTopicTitle()));
        hodler.updateTime.setText(String.valueOf(mData.get(position).getTimeInfo()));
        // One adapter-wide long-click handler serves every row, and it finds the row through the
        // tag set at the end of this method.
        hodler.item.setOnLongClickListener(this);
        hodler.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // PostDetails receives the topic id under the key "topicId".
                bundle.putString("topicId", String.valueOf(mData.get(position).getTopicId()));
                MobclickAgent.onEvent((Activity)mContext,"EnterForumDetailPage");
                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
            }
        });
        hodler.item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returning true marks the long press as consumed, so the row's click listener does not also
     * fire and open the topic.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongListener != null) {
            mOnItemLongListener.onItemLongClick(v, (Integer) v.getTag());
        }
        return true;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        TextView content, title, updateTime;
        LinearLayout item;

        public ViewHodler(View itemView) {
            super(itemView);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            content = (TextView) itemView.findViewById(R.id.content);
            title = (TextView) itemView.findViewById(R.id.title);
            updateTime = (TextView) itemView.findViewById(R.id.updateTime);
        }
    }

    public interface OnItemLongListener {
        void onItemLongClick(View view, int position);
    }

}
