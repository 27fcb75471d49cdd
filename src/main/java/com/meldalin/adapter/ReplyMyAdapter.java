/*
 * Lists replies to the user's comments or posts, each row showing the replier's round avatar,
 * name, time, reply text, a hint line and an unread marker. setList feeds the backing list, either
 * replacing it or appending a page. Tapping the avatar calls the OnItemClickListener, and tapping
 * the row calls the OnItemContentClickListener; both receive the view and position. Either tap
 * also hides the marker and sets the bean's isupdate to 1, so a later rebind keeps the row read.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.ReplyListBean;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ReplyMyAdapter extends RecyclerView.Adapter<ReplyMyAdapter.ViewHolder> {
    private Context mContext;
    private List<ReplyListBean.DataBean.PushBeanListBean> list;
    private OnItemContentClickListener onItemContentClickListener;
    private OnItemClickListener onItemClickListener;
    //定义接口
    public interface OnItemContentClickListener {
        void onItemClick(View view, int position);
    }

    //定义方法并暴露接口
    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义方法并暴露接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * list is always null when the constructor runs, so this just creates the empty list that
     * setList clears or appends to.
     */
    public ReplyMyAdapter(Context mContext) {
        this.mContext = mContext;
        if (list == null) {
            list = new ArrayList<>();
        }
    }
    /**
     * Returns the live backing list, so changes made through it show up in the rows on the next
     * bind.
     */
    public List<ReplyListBean.DataBean.PushBeanListBean> getList(){
        return list;
    }
    /**
     * state 1 clears first for a fresh load; any other value appends, e.g. a second page of 10
     * after 10 rows gives 20. The passed list must not be null, since addAll reads it. No notify
     * call is made here.
     */
    public void setList(List<ReplyListBean.DataBean.PushBeanListBean> list,int state) {
        if(state==1){
            this.list.clear();
        }
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_reply_my_item, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // isupdate 0 marks an unread reply and shows the marker; any other value hides it.
        holder.isRead.setVisibility(String.valueOf(list.get(position).getIsupdate()).equals("0")?View.VISIBLE:View.GONE);
        Glide.with(mContext).load(String.valueOf(list.get(position).getAnswerPicture())).transform(new GlideCircleTransform(mContext)).into(holder.replyHead);
        holder.replyName.setText(String.valueOf(list.get(position).getAnswerName()));
        holder.time.setText(String.valueOf(list.get(position).getTimeInfo()));
        holder.clickContent.setText(String.valueOf(list.get(position).getAnswerNote()));
        // note "1" means the reply is on one of the user's comments, so the hint names the
        // comment's creator; any other value is taken as a reply to a post and shows the post
        // title.
        if (String.valueOf(list.get(position).getNote()).equals("1")) {
            holder.clickHint.setText(String.valueOf("回复我的评论：" + list.get(position).getCreatorRealname()));
        } else {
            holder.clickHint.setText(String.valueOf("回复我的帖子：" + list.get(position).getAnswerTitle()));
        }
        holder.replyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the row is marked read both on screen and in the
                // bean, so scrolling away and back keeps the marker hidden. The listener must be
                // set before a tap.
                onItemClickListener.onItemClick(v, position);
                holder.isRead.setVisibility(View.GONE);
                list.get(position).setIsupdate(1);
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the avatar tap, using the content listener, which must also be set
                // before a tap.
                onItemContentClickListener.onItemClick(v, position);
                holder.isRead.setVisibility(View.GONE);
                list.get(position).setIsupdate(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView replyHead,isRead;
        TextView replyName, time, clickContent,clickHint;
        RelativeLayout item;
        public ViewHolder(View itemView) {
            super(itemView);
            isRead=(ImageView)itemView.findViewById(R.id.isRead);
            replyHead = (ImageView) itemView.findViewById(R.id.reply_head);
            replyName = (TextView) itemView.findViewById(R.id.reply_name);
            time = (TextView) itemView.findViewById(R.id.time);
            clickContent = (TextView) itemView.findViewById(R.id.click_content);
            clickHint=(TextView) itemView.findViewById(R.id.click_hint);
            item=(RelativeLayout)itemView.findViewById(R.id.item);
        }
    }
}
