/*
 * Feeds a RecyclerView with topic cards from a list that setDatas replaces or extends;
 * getItemCount reports its size. onBindViewHolder binds only TopicBean.DataBean elements, filling
 * the title, intro and post-count text and loading a background picture through Glide from the
 * Urls.ip94 prefix. The picture goes into a custom ViewTarget that sets the row layout's
 * background rather than an ImageView source. Tapping a card opens TopicsDetailsActivity with the
 * topic id, or only shows a toast when the topic has no posts.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldalin.R;
import com.meldalin.activity.TopicsDetailsActivity;
import com.meldalin.bean.TopicBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicsItemAdapter extends RecyclerView.Adapter<TopicsItemAdapter.myViewHolder> {
    private Context context;
    /**
     * Raw List so setDatas can take any element type; onBindViewHolder checks each element with
     * instanceof before casting it.
     */
    private List datas;     //存储数据
    private myViewHolder myViewHolder;

    public TopicsItemAdapter(Context context) {
        this.context = context;
        datas = new ArrayList();
    }

    /**
     * A clearcode of 1 replaces the list and any other value appends to it. A null list leaves
     * the data untouched, and nothing here refreshes the view.
     */
    public void setDatas(List list, int clearcode) {

        if (list != null) {
            //当拿去下一页数据 不清除原数据

            if (clearcode == 1)
                datas.clear();
            datas.addAll(list);
        }
    }

    private myViewHolder viewholder;

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topics_list_item, parent, false);
        viewholder=new myViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(TopicsItemAdapter.myViewHolder myViewHolder, int position) {
        this.myViewHolder=myViewHolder;
        //获取数据集中数据
        if(datas.get(position) instanceof TopicBean.DataBean) {
            final TopicBean.DataBean bean = (TopicBean.DataBean) datas.get(position);

            myViewHolder.tv_topics_title.setText(String.valueOf(bean.getConversationName()));
            myViewHolder.tv_topics_text.setText(String.valueOf(bean.getConversationIntor()));
            // For a count of 12 the label reads "帖子数量：12".
            myViewHolder.tv_topics_count.setText(String.valueOf("帖子数量："+bean.getTopicCount()));
            // getConversationImg must be non-null, since equals is called on it; an empty path
            // skips the network load and uses the default background.
            if(!bean.getConversationImg().equals("")){
                //专题列表图片
                Glide.with(context)
                        .load(Urls.ip94 + bean.getConversationImg())
                        .error(R.mipmap.bg_topicitem_defaultimg)
                        .into(new ViewTarget(myViewHolder.rl_posics_item_bg) {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                if(resource!=null){
                                    // The target is a RelativeLayout, not an ImageView, so the
                                    // loaded Drawable becomes its background; getCurrent applies
                                    // the drawable's current state or frame.
                                    this.getView().setBackground(((Drawable) resource).getCurrent());
                                }
                            }
                        });
            } else {
                // Clearing cancels any Glide load still pending on this recycled view, so a
                // picture requested for an earlier row cannot land on top of the default
                // background set next.
                Glide.with(context).clear(myViewHolder.rl_posics_item_bg);
                myViewHolder.rl_posics_item_bg.setBackgroundResource(R.mipmap.bg_topicitem_defaultimg);
            }
            // A new listener is set on every bind, so the captured bean always matches the row now
            // shown.
            myViewHolder.rl_posics_item_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A topic with zero posts gets a toast instead of opening the details screen.
                    if(bean.getTopicCount()==0){
                        ToastUtil.show(context,"暂无帖子！");
                    }
                    else {
                        Intent intent=new Intent();
                        intent.setClass(context, TopicsDetailsActivity.class);
                        // The id is sent as a String extra under conversationId, so the receiving
                        // screen must read it as a String.
                        intent.putExtra("conversationId",String.valueOf(bean.getId()));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //ViewHolder  存储子项View实例
    public class myViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_topics_title;
        public TextView tv_topics_text;
        public TextView tv_topics_count;
        /**
         * Row root that carries both the loaded background picture and the click listener.
         */
        public RelativeLayout rl_posics_item_bg;
        public myViewHolder(View view) {
            super(view);
            tv_topics_title         = view.findViewById(R.id.tv_topics_title);
            tv_topics_text          = view.findViewById(R.id.tv_topics_text);
            tv_topics_count         = view.findViewById(R.id.tv_topics_count);
            rl_posics_item_bg       = view.findViewById(R.id.rl_posics_item_bg);
        }
    }
}
