/*
 * Shows comments on an article detail screen as RecyclerView rows, each with a circular avatar,
 * the commenter's name, the comment time and the comment text. Callers feed pages of
 * Orglist.DataBean.CommentArrBean through setDatas, which rebuilds the list on page 1 and appends
 * on later pages. onBindViewHolder then reads the entry at each position into the views that the
 * ViewHolder looked up once per row.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.bean.Orglist;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情评论适配器
 */
public class FoundDetailsAdapter extends RecyclerView.Adapter<FoundDetailsAdapter.ViewHolder> {
    private Context mContext;
    private List<Orglist.DataBean.CommentArrBean> datas;
    private String logId;

    /**
     * A pageNum of 1 drops earlier entries, so a refresh starts over; any other value appends, so
     * pages 1 and then 2 of 10 items each leave 20 rows. The incoming elements are added into this
     * adapter's own list rather than the caller's list being kept.
     */
    public void setDatas(List<Orglist.DataBean.CommentArrBean> datas, int pageNum) {
        if (pageNum == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    private int code;

    public FoundDetailsAdapter(Context mContext, String logId) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        this.logId = logId;
    }


    @Override
    public FoundDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_found_all_details_item, parent, false);
        return new FoundDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //回复Icon
        Glide.with(mContext).load(String.valueOf(datas.get(position).getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(datas.get(position).getHeadPicture() + "@60w80Q_r") : String.valueOf(datas.get(position).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.answerImg);
        //回复者名称
        if (datas.get(position).getAnonymous() == 1)
            holder.answerName.setText("匿名");
        else
            holder.answerName.setText(String.valueOf(datas.get(position).getNickname()));
        //回复时间
        holder.timeInfo.setText(String.valueOf(datas.get(position).getCommentTime()));
        //评论内容
        holder.anseerContent.setText(String.valueOf(datas.get(position).getContent()));
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the four views once, when the row is inflated, so that binding only has to set
     * their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView answerImg;
        TextView answerName;
        TextView anseerContent;
        TextView timeInfo;

        public ViewHolder(View view) {
            super(view);
            answerImg = (ImageView) view.findViewById(R.id.answerImg);
            answerName = (TextView) view.findViewById(R.id.answerName);
            anseerContent = (TextView) view.findViewById(R.id.anseerContent);
            timeInfo = (TextView) view.findViewById(R.id.timeInfo);
        }
    }
}
