/*
 * Feeds a RecyclerView with one user's activity feed. Entries are posts or essence articles (type
 * 3 or 4) or circle creations (type 5), and a single placeholder row stands in when the list is
 * empty. The profile user given to the constructor supplies the head picture and the sex that
 * picks 他 or 她, while setmData supplies the entries page by page. getItemViewType maps each entry
 * to a layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from
 * the entry and the user. Tapping a post or article row opens PostDetails or ArticleDetails with
 * the entry id.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.PostDetails;
import com.meldalin.bean.OthersBean;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OthersHomePageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * Holders cast during onBindViewHolder; each ends up pointing at the last bound holder of its
     * kind and is read nowhere else.
     */
    private ViewHoderItem viewHoderItem;
    private ViewHoderItemCircle viewHolderItemCircle;
    private ViewHodlerItemNull viewHodlerItemNull;
    /**
     * Entries in display order; created in the constructor and afterwards only cleared or
     * appended, so it is never null.
     */
    private List<OthersBean.DataBean.TrendsBean> mData;
    private Context mContext;
    private OthersBean.DataBean.AppSimpleUserBeanBean userBean;
    private String sex;

    public OthersHomePageAdapter(Context context, OthersBean.DataBean.AppSimpleUserBeanBean bean) {
        this.mContext = context;
        mData = new ArrayList<>();
        this.userBean = bean;
    }

    /**
     * Returns the live list, so a caller that changes it changes what the adapter shows.
     */
    public List<OthersBean.DataBean.TrendsBean> getmData() {
        return mData;
    }

    /**
     * Page 1 replaces the entries and any other page appends, e.g. 10 entries followed by page 2
     * with 10 more gives 20 rows. list must not be null, and nothing here notifies the
     * RecyclerView.
     */
    public void setmData(List<OthersBean.DataBean.TrendsBean> list, int currpage) {
        if (currpage==1) {
            mData.clear();
        }
        mData.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports the placeholder type; getItemCount then gives 1 row, so position
        // is 0 here.
        if (mData.size() == 0) {
            return TYPE_2;
        }else {
            if (String.valueOf(mData.get(position).getType()).equals("3") ||
                    String.valueOf(mData.get(position).getType()).equals("4")) {
                return TYPE_0;
            } else if (String.valueOf(mData.get(position).getType()).equals("5")) {
                return TYPE_1;
            }
        }
        // Types other than 3, 4 and 5 reach the base method, which returns 0, so they use the
        // TYPE_0 post/article layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a viewType outside 0 to 2, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_0) {
            View headview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_others_homepage_item, parent, false);
            viewHolder = new ViewHoderItem(headview);
        } else if (viewType == TYPE_1) {
            View headview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_others_homepage_item_circle, parent, false);
            viewHolder = new ViewHoderItemCircle(headview);
        }else if(viewType == TYPE_2){
            View headview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_others_homepage_item_null, parent, false);
            viewHolder = new ViewHodlerItemNull(headview);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The type is recomputed from position so the cast below matches the holder that
        // onCreateViewHolder built for this row.
        if (getItemViewType(position) == TYPE_0) {
            viewHoderItem = (ViewHoderItem) holder;

            viewHoderItem.item.setVisibility(View.VISIBLE);
            //性别(1男)
            if (String.valueOf(userBean.getSex()).equals("1")) {
                viewHoderItem.otherTa.setText("他");
            } else {
                viewHoderItem.otherTa.setText("她");
            }

            viewHoderItem.otherContent.setVisibility(View.VISIBLE);
            viewHoderItem.otherContent.setText(String.valueOf(mData.get(position).getTitle()));
            viewHoderItem.otherBrowseNumber.setText(String.valueOf(mData.get(position).getViewcount()));
            viewHoderItem.otherDiscussNumber.setText(String.valueOf(mData.get(position).getCommentcount()));
            viewHoderItem.otherThumbNumber.setText(String.valueOf(mData.get(position).getAgreecount()));
            viewHoderItem.updateTime.setText(String.valueOf(mData.get(position).getTimeInfo()));

            //头像
            Glide.with(mContext).load(String.valueOf(userBean.getHeadPicture()))
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.circle_head)
                    .into(viewHoderItem.otherHead);//头像

            // Type 3 is labelled as a published post, type 4 as a new essence article.
            if (String.valueOf(mData.get(position).getType()).equals("3")) {
                viewHoderItem.otherTacontent.setText("发布了帖子");
            } else if (String.valueOf(mData.get(position).getType()).equals("4")) {
                viewHoderItem.otherTacontent.setText("新增了精华文章");
            }
            //是否有视频(1-是)加载视频封面
            if (String.valueOf(mData.get(position).getIsExistVideo()).equals("1")) {
                viewHoderItem.videoRl.setVisibility(View.VISIBLE);
                //视频封面
                final ImageView coverImage = viewHoderItem.videoImage;
                // Covers are not written to Glide's disk cache and appear without animation.
                Glide.with(mContext).load(String.valueOf(mData.get(position).getVideoImage()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load puts the img_220x130 placeholder behind the view;
                                // returning false still lets Glide run its own failure handling.
                                coverImage.setBackgroundResource(R.mipmap.img_220x130);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A loaded cover gets a black background; returning false lets
                                // Glide place the drawable into videoImage.
                                coverImage.setBackgroundColor(Color.parseColor("#000000"));
                                return false;
                            }
                        }).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .into(viewHoderItem.videoImage);
            } else {
                viewHoderItem.videoRl.setVisibility(View.GONE);
            }


            // The listener keeps this bind's position and reads mData at click time, so it opens
            // whatever entry sits at that index when tapped.
            viewHoderItem.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转详情页面
                    Bundle bundle1 = new Bundle();

                    // Type 3 sends topicId to PostDetails; every other type sends essenceId to
                    // ArticleDetails. For example, a type 4 entry with id 57 opens ArticleDetails
                    // with essenceId "57".
                    if (String.valueOf(mData.get(position).getType()).equals("3")) {
                        bundle1.putString("topicId", String.valueOf(mData.get(position).getId()));
                        LogUtils.e("Bundle", "topicId-------" + String.valueOf(mData.get(position).getId()));
                    } else {
                        bundle1.putString("essenceId", String.valueOf(mData.get(position).getId()));
                        LogUtils.e("Bundle", "essenceId-----" + String.valueOf(mData.get(position).getId()));
                    }
                    Intent intent = new Intent(mContext,
                            String.valueOf(mData.get(position).getType()).equals("3") ?
                                    PostDetails.class : ArticleDetails.class);
                    intent.putExtras(bundle1);
                    mContext.startActivity(intent);

                }
            });


        } else if (getItemViewType(position) == TYPE_1) {
            viewHolderItemCircle = (ViewHoderItemCircle) holder;

            viewHolderItemCircle.item.setVisibility(View.VISIBLE);
            //头像
            Glide.with(mContext).load(String.valueOf(userBean.getHeadPicture()))
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.circle_head)
                    .into(viewHolderItemCircle.otherHead);//头像

            if (String.valueOf(userBean.getSex()).equals("1")) {
                viewHolderItemCircle.otherTa.setText("他");
            } else {
                viewHolderItemCircle.otherTa.setText("她");
            }
            viewHolderItemCircle.otherTacOntent.setText("创建了圈子");

            //圈子图片
            Glide.with(mContext).load(String.valueOf(mData.get(position).getContentDisplayMetrics()))
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.circle_head)
                    .into(viewHolderItemCircle.circleImg);

            viewHolderItemCircle.circleName.setText(String.valueOf(mData.get(position).getTitle()));
            // Shows members over capacity, e.g. 12 members and 50 max users give "12/50".
            viewHolderItemCircle.circleNum.setText(String.valueOf(
                    mData.get(position).getMemberCount() + "/" + mData.get(position).getMaxUsers()));
            // A null description or time falls back to "" so the view does not show the text
            // "null".
            viewHolderItemCircle.circleAddress.setText(String.valueOf(mData.get(position).getDescription() == null ? "" :
                    mData.get(position).getDescription()));

            viewHolderItemCircle.timeInfo.setText(String.valueOf(mData.get(position).getTimeInfo() == null ? "" :
                    mData.get(position).getTimeInfo()));

        } else if(getItemViewType(position) == TYPE_2){
            viewHodlerItemNull = (ViewHodlerItemNull) holder;
            // Reached only for an empty list; the message uses 他 when sex is "1" and 她 otherwise.
            if (mData.size() <= 0) {
                viewHodlerItemNull.null_data.setVisibility(View.VISIBLE);
                viewHodlerItemNull.null_data.setText(String.valueOf(userBean.getSex()).equals("1")?"他还没有任何动态":"她还没有任何动态");

            } else {
                viewHodlerItemNull.null_data.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder appears, e.g. 0 entries give 1
        // and 5 entries give 5.
        return mData.size() == 0 ? 1 : mData.size();
    }

    /*
           我的动态，帖子跟精华文章的viewholder
            */
    public static class ViewHoderItem extends RecyclerView.ViewHolder {
        ImageView otherHead;
        TextView otherTa, otherTacontent, otherContent, otherBrowseNumber, otherDiscussNumber, otherThumbNumber, type, updateTime;
        LinearLayout postedBrowse, otherDiscuss, otherThumb, item;
        ImageView imgContentPlay, videoImage;
        RelativeLayout videoRl;

        /**
         * Used for activity_others_homepage_item rows; each field is looked up by id with
         * findViewById, and an id absent from the layout leaves its field null.
         */
        public ViewHoderItem(View itemView) {
            super(itemView);
            //头像
            otherHead = (ImageView) itemView.findViewById(R.id.other_head);
            //他/她
            otherTa = (TextView) itemView.findViewById(R.id.other_ta);
            //发布的帖子、文章
            otherTacontent = (TextView) itemView.findViewById(R.id.other_tacontent);
            //帖子文字内容或者文章文字
            otherContent = (TextView) itemView.findViewById(R.id.other_content);

            //视频封面
            videoImage = (ImageView) itemView.findViewById(R.id.videoImage);
            //视频播放
            imgContentPlay = (ImageView) itemView.findViewById(R.id.imgContentPlay);
            type = (TextView) itemView.findViewById(R.id.type);
            //是否有视频的根布局
            videoRl = (RelativeLayout) itemView.findViewById(R.id.video_rl);
            //浏览人数
            otherBrowseNumber = (TextView) itemView.findViewById(R.id.other_browseNumber);
            //浏览人数的根布局
            postedBrowse = (LinearLayout) itemView.findViewById(R.id.posted_browse);
            //讨论人数
            otherDiscussNumber = (TextView) itemView.findViewById(R.id.other_discussNumber);
            //评论的根布局
            otherDiscuss = (LinearLayout) itemView.findViewById(R.id.other_discuss);
            //赞了多少次
            otherThumbNumber = (TextView) itemView.findViewById(R.id.other_ThumbNumber);
            //点赞的根布局
            otherThumb = (LinearLayout) itemView.findViewById(R.id.other_Thumb);
            //发布时间
            updateTime = (TextView) itemView.findViewById(R.id.updateTime);

            //最外层布局
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }


    /*

       发布圈子的view

    */
    public static class ViewHoderItemCircle extends RecyclerView.ViewHolder {
        ImageView otherHead;
        TextView otherTa;
        TextView otherTacOntent;
        ImageView circleImg;
        LinearLayout item;
        TextView circleName, circleNumtext, circleNum, circleAddress, timeInfo;

        /**
         * Used for activity_others_homepage_item_circle rows; each field is looked up by id with
         * findViewById, so an id absent from the layout leaves its field null.
         */
        public ViewHoderItemCircle(View itemView) {
            super(itemView);
            //头像
            otherHead = (ImageView) itemView.findViewById(R.id.other_head);
            //他/她
            otherTa = (TextView) itemView.findViewById(R.id.other_ta);
            //创建了圈子
            otherTacOntent = (TextView) itemView.findViewById(R.id.other_tac_ontent);
            //圈子图片
            circleImg = (ImageView) itemView.findViewById(R.id.circle_img);

            //名称
            circleName = (TextView) itemView.findViewById(R.id.circle_name);
            //人数
            circleNumtext = (TextView) itemView.findViewById(R.id.circle_numtext);
            //人数
            circleNum = (TextView) itemView.findViewById(R.id.circle_num);
            //地址
            circleAddress = (TextView) itemView.findViewById(R.id.circle_address);

            //时间
            timeInfo = (TextView) itemView.findViewById(R.id.timeInfo);


            //最外层布局
            item = (LinearLayout) itemView.findViewById(R.id.item);

        }
    }

    /**
     * Holder for the activity_others_homepage_item_null placeholder row, whose null_data text
     * carries the empty-feed message.
     */
    public static class ViewHodlerItemNull extends RecyclerView.ViewHolder {
        TextView null_data;

        public ViewHodlerItemNull(android.view.View itemView) {
            super(itemView);
            null_data = (TextView) itemView.findViewById(R.id.null_data);
        }
    }
}
