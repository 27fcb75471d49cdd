/*
 * Lists the user's replies to handpicked articles, showing the comment text, article title and
 * time in each row. Data arrives page by page through setmData. A tap logs an
 * "EnterEssenceDetailPage" analytics event and opens ArticleDetails with the row's essence id. A
 * long press reports the row position, stored as the view tag, to the registered
 * OnItemLongListener. The Context must be an Activity.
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
import com.meldalin.bean.MyReplyHandpickBean;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyReplyHandpickAdapter extends RecyclerView.Adapter<MyReplyHandpickAdapter.ViewHodler> implements View.OnLongClickListener {
    private Context mContext;
    private List<MyReplyHandpickBean.DataBean> mData;

    /**
     * Can stay null, and then long presses are swallowed without any effect.
     */
    private OnItemLongListener mOnItemLongListener;

    public void setmOnItemLongListener(OnItemLongListener onItemLongListener) {
        this.mOnItemLongListener = onItemLongListener;
    }

    public MyReplyHandpickAdapter(Context mContext) {
        this.mContext = mContext;
        this.mData = new ArrayList<>();
    }

    public List<MyReplyHandpickBean.DataBean> getmData() {
        return mData;
    }

    /**
     * Passing page 1 replaces the list and any other page extends it. For example, page 3 with 10
     * items after 20 rows gives 30. The caller must notify the adapter afterwards.
     */
    public void setmData(List<MyReplyHandpickBean.DataBean> mData, int page) {
        if (page == 1) {
            this.mData.clear();
        }
        this.mData.addAll(mData);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_reply_handpick_item, parent, false);
        ViewHodler hodler = new ViewHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final ViewHodler hodler, final int position) {
        hodler.content.setText(String.valueOf(mData.get(position).getForumCommentNote()));
        // The title comes from the essence (article) title, not a forum topic title.
        hodler.title.setText(String.valueOf(mData.get(position).getForumEssenceTitle()));
        hodler.updateTime.setText(String.valueOf(mData.get(position).getTimeInfo()));
        hodler.item.setOnLongClickListener(this);
        hodler.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // ArticleDetails reads the id under the key "essenceId", and the bundle carries it
                // as a String.
                bundle.putString("essenceId", String.valueOf(mData.get(position).getEssenceId()));
                MobclickAgent.onEvent((Activity)mContext,"EnterEssenceDetailPage");
                ActivityUtils.jumpToActivity((Activity) mContext, ArticleDetails.class, bundle);
            }
        });
        // The tag is set on every bind, so a recycled row reports its new position on a long
        // press.
        hodler.item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongListener != null) {
            mOnItemLongListener.onItemLongClick(v, (Integer) v.getTag());
        }
        // Always returns true, even when no listener is set, so a long press never falls through
        // to the tap that opens the article.
        return true;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        TextView content, title, updateTime;
        LinearLayout item;

        public ViewHodler(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            title = (TextView) itemView.findViewById(R.id.title);
            updateTime = (TextView) itemView.findViewById(R.id.updateTime);
        }
    }

    public interface OnItemLongListener {
        void onItemLongClick(View view, int position);
    }

}
