/*
 * Adapter feeding a RecyclerView feed that mixes banner ads with forum posts, choosing one of five
 * row layouts per item. The caller fills mData through setDatass; getItemViewType then classifies
 * each item from its class, its video flag and its image count, and onBindViewHolder fills the
 * matching holder. Post rows grey their title when the local greenDAO table holds a "Handpick"
 * visit record for that post that is at most 15 days old, and delete older records. A tap on a
 * post records a visit, fires analytics events and opens the details screen. A tap on an author
 * name opens either the user's own page or another user's page, depending on logId.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.john.greendaodemo.gen.ArticlefontbeanDao;
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.application.MyApplication;
import com.meldalin.articlefont.Articlefontbean;
import com.meldalin.bean.HomePageListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Raw List items are expected to be either BannerBean (ads) or TopicBean (posts); every cast in
 * this class depends on that, and mContext must be an Activity because the navigation helpers cast
 * it to one.
 */
public class HomePagesAdapter extends RecyclerView.Adapter {
    /**
     * Backing list owned by the adapter; setDatass replaces its contents in place rather than
     * swapping the reference, so the list passed in is never held.
     */
    private List mData;
    private Context mContext;
    /**
     * Shared bundle reused by every post-click listener; each click assigns a fresh Bundle before
     * filling it, so earlier values do not leak into the next jump.
     */
    private Bundle bundle;
    /**
     * Id of the logged-in user, compared with a post author's id to decide which profile screen to
     * open; null or empty means no one is logged in.
     */
    private String logId;
    private SpannableString span;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_0 is
     * a text-only post and TYPE_1 is an ad.
     */
    public final int TYPE_0 = 0;
    public final int TYPE_1 = 1;
    public final int TYPE_2_VIDEO = 2;//视频
    public final int TYPE_3_IMAGE3 = 3;//3张图
    public final int TYPE_4_IMAGE1 = 4;//右边1张图片
    private NoUnderlineSpan mNoUnderlineSpan;//点亮状态的下划线,去除蓝色下划线
    private NoUnderlineSpan1 mNoUnderlineSpan1;//正常状态的下划线,去除蓝色下划线
    /**
     * Each of these holds the holder most recently bound for its type and is overwritten on every
     * bind, so it only refers to the row currently being filled.
     */
    private ViewHolderText viewHolderText;
    private ViewHolderImage3 viewHolderImage3;
    private ViewHolderImage1 viewHolderImage1;
    private ViewHolderVideo viewHolderVideo;
    private ViewHodlerAd viewHodlerAd;


    /**
     * Builds empty state: the list starts empty, so getItemCount is 0 until setDatass is called.
     */
    public HomePagesAdapter(Context context, String logId) {
        this.mContext = context;
        mData = new ArrayList();
        bundle = new Bundle();
        this.logId = logId;
        mNoUnderlineSpan = new NoUnderlineSpan();
        mNoUnderlineSpan1 = new NoUnderlineSpan1();
    }

    /**
     * 适配器类向外部提供的设置列表内容的方法
     *
     * @param list 列表内容
     */
    public void setDatass(List list) {
        // Clearing then adding replaces the whole feed; no notify call is made here, so the caller
        // must notify the adapter afterwards for the RecyclerView to redraw.
        this.mData.clear();
        this.mData.addAll(list);
    }

    /**
     * Inflates the layout for the type code; any code other than 0, 1, 3 or 4 falls through to the
     * video layout, which is how TYPE_2_VIDEO is served.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The ad check comes first so the later branches only ever see post types.
        if (viewType == TYPE_1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item_ad, parent, false);
            viewHolder = new HomePagesAdapter.ViewHodlerAd(view);
        } else if (viewType == TYPE_0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item_text, parent, false);
            viewHolder = new HomePagesAdapter.ViewHolderText(view);
        } else if (viewType == TYPE_3_IMAGE3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item_image3, parent, false);
            viewHolder = new HomePagesAdapter.ViewHolderImage3(view);
        } else if (viewType == TYPE_4_IMAGE1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item_image1, parent, false);
            viewHolder = new HomePagesAdapter.ViewHolderImage1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item_video, parent, false);
            viewHolder = new HomePagesAdapter.ViewHolderVideo(view);
        }
        return viewHolder;
    }

    /**
     * Classifies an item by class, then by video flag and image count; the flag is compared as a
     * string, so only a value printing as "0" counts as "no video".
     */
    @Override
    public int getItemViewType(int position) {
        // Worked cases for a TopicBean: flag "0" with 0 images gives TYPE_0, flag "0" with 2
        // images gives TYPE_4_IMAGE1, flag "0" with 5 images gives TYPE_3_IMAGE3, and any flag
        // other than "0" gives TYPE_2_VIDEO whatever the image count.
        if (mData.get(position) instanceof HomePageListBean.DataBean.AdAndBannerBean.BannerBean) {//判断是否是广告
            return TYPE_1;
        } else if (String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getIsExistVideo()).equals("0")
                && ((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().size() == 0) {//判断是否是纯文本的
            return TYPE_0;
        } else if (((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().size() >= 3
                && String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getIsExistVideo()).equals("0")) {//判断是否是三图的
            return TYPE_3_IMAGE3;
        } else if (((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().size() > 0
                && ((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().size() < 3
                && String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getIsExistVideo()).equals("0")) {//判断是否是单图列表
            return TYPE_4_IMAGE1;
        } else {//视频item
            return TYPE_2_VIDEO;
        }
    }

    /**
     * Age in whole days of the last visit record, written by each post bind and read straight
     * after it within that same bind.
     */
    private long day;

    /**
     * Fills a row in two stages: ads are handled first, then posts, each post type running the
     * same read-marker logic before filling its own images.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType is recomputed here and in each branch below, so the classification rules
        // live in one method only.
        if (getItemViewType(position) == TYPE_1) {//广告item赋值
            if (mData.get(position) instanceof HomePageListBean.DataBean.AdAndBannerBean.BannerBean) {
                viewHodlerAd = (ViewHodlerAd) holder;
                viewHodlerAd.advertisingItem.setVisibility(View.VISIBLE);
                viewHodlerAd.advertising_authorname.setText("");
                viewHodlerAd.advertising_title.setText(String.valueOf(((HomePageListBean.DataBean.AdAndBannerBean.BannerBean) mData.get(position)).getTitle()));
                // Ad image URL is built as Urls.ip94 plus the banner's picture path plus the
                // suffix returned by Tools.getShowWidth(mContext, 80); caching is off, and the ad
                // placeholder is used both while loading and on error.
                Glide.with(mContext).load(Urls.ip94 + ((HomePageListBean.DataBean.AdAndBannerBean.BannerBean) mData.get(position)).getPicture() + Tools.getShowWidth(mContext, 80)).diskCacheStrategy(DiskCacheStrategy.NONE).
                        placeholder(R.mipmap.img_advertisement).error(R.mipmap.img_advertisement).into(viewHodlerAd.advertising_img);
                // The listener reads the banner through the bound position when it is tapped, so
                // it depends on mData still holding the same item at that index.
                viewHodlerAd.advertisingItem.setOnClickListener(new View.OnClickListener() {//广告item点击事件,跳转到广告详情
                    @Override
                    public void onClick(View view) {
                        String showType = String.valueOf(((HomePageListBean.DataBean.AdAndBannerBean.BannerBean) mData.get(position)).getShowType());
                        String id = String.valueOf(((HomePageListBean.DataBean.AdAndBannerBean.BannerBean) mData.get(position)).getId());
                        Bundle bundle = new Bundle();
                        // Routing uses the first character of showType: "1…" opens the web view
                        // with code "1_1" and the link URL, "2…" opens it with code "1_2" and no
                        // link, and any other value does nothing on tap.
                        if (showType.startsWith("1")) {
                            String linkUrl = String.valueOf(((HomePageListBean.DataBean.AdAndBannerBean.BannerBean) mData.get(position)).getLinkUrl());
                            bundle.putString("code", "1_1");
                            bundle.putString("id", id);
                            bundle.putString("showType", showType);
                            bundle.putString("linkUrl", linkUrl);
                            ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);
                        } else if (showType.startsWith("2")) {
                            bundle.putString("code", "1_2");
                            bundle.putString("id", id);
                            bundle.putString("showType", showType);
                            ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);
                        }
                    }
                });
            }
        } else if (mData.get(position) instanceof HomePageListBean.DataBean.TopicBean) {//帖子item
            // Text-only post; the three post branches after it repeat these steps on their own
            // holder types.
            if (getItemViewType(position) == TYPE_0) {//纯文本item
                viewHolderText = (ViewHolderText) holder;

                // Author name is shown via String.valueOf, so a null name shows as the text "null"
                // rather than failing.
                viewHolderText.mUserName.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceAuthname()));
                viewHolderText.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOthersHomePage(position);
                    }
                });
                // The post id is turned into a string because visit records store article ids as
                // strings, keyed together with the type "Handpick".
                String essenceId = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId());
                List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().
                        where(ArticlefontbeanDao.Properties.Articleid.eq(essenceId), ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                // No record means the post is treated as unread and its title is drawn black.
                if (articlefontbeans.size() == 0) {
                    viewHolderText.mTitle.setTextColor(Color.BLACK);
                } else {

                    // The current time is formatted and then parsed back so that both timestamps
                    // pass through the same second-precision pattern before subtraction.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format1 = format.format(new Date());
                    try {
                        Date parse = format.parse(articlefontbeans.get(0).getTime());
                        // Millisecond difference divided by 1000 and then by 86400 gives whole
                        // days, truncated toward zero: a visit 15 days and 23 hours ago gives 15,
                        // and one 16 days and 3 hours ago gives 16.
                        day = (format.parse(format1).getTime() - parse.getTime()) / 1000 / 86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Records up to 15 whole days old keep the title grey; an older record is
                    // removed from the database, so the post shows as unread from then on.
                    if (day <= 15) {
                        viewHolderText.mTitle.setTextColor(Color.GRAY);
                    } else {//超时,删除该条浏览记录
                        // Only the first matching record is deleted; the query filters on both
                        // article id and type.
                        Articlefontbean articlefontbean = articlefontbeans.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(articlefontbean);
                        viewHolderText.mTitle.setTextColor(Color.BLACK);
                    }
                }

                // Title text is set after its color, and the color choice above does not depend on
                // the text.
                viewHolderText.mTitle.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTitle()));
                setVisibilityConetnt(viewHolderText.mContent, position);
                viewHolderText.mContent.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceText()));
                // The false and true view counts are joined with + before being turned into a
                // string, which gives their numeric sum when both getters return numbers.
                String forumEssenceViewcount = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceFalseviewcount() + ((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTrueviewcount());
                viewHolderText.mPageViews.setText(forumEssenceViewcount + "浏览量");
                viewHolderText.mRevert.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceCommentcount()) + "评论");
                // Tap handling for the whole row is attached last, after the title view it greys
                // on click has been filled.
                toDetailsActivity(viewHolderText.item, position, viewHolderText.mTitle);

            } else if (getItemViewType(position) == TYPE_3_IMAGE3) {
                // Three-image post; it runs the same visit-record and text steps as the text
                // branch before loading the images.
                viewHolderImage3 = (ViewHolderImage3) holder;
                viewHolderImage3.mUserName.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceAuthname()));

                viewHolderImage3.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOthersHomePage(position);
                    }
                });

                // Same visit-record lookup as the text branch: up to 15 days old gives a grey
                // title, older records are deleted and the title is drawn black.
                String essenceId = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId());
                List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().
                        where(ArticlefontbeanDao.Properties.Articleid.eq(essenceId), ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (articlefontbeans.size() == 0) {
                    viewHolderImage3.mTitle.setTextColor(Color.BLACK);
                } else {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format1 = format.format(new Date());
                    try {
                        Date parse = format.parse(articlefontbeans.get(0).getTime());
                        day = (format.parse(format1).getTime() - parse.getTime()) / 1000 / 86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (day <= 15) {
                        viewHolderImage3.mTitle.setTextColor(Color.GRAY);
                    } else {//超时,删除该条浏览记录
                        Articlefontbean articlefontbean = articlefontbeans.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(articlefontbean);
                        viewHolderImage3.mTitle.setTextColor(Color.BLACK);
                    }
                }

                viewHolderImage3.mTitle.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTitle()));
                setVisibilityConetnt(viewHolderImage3.mContent, position);
                viewHolderImage3.mContent.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceText()));
                String forumEssenceViewcount = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceFalseviewcount() + ((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTrueviewcount());
                viewHolderImage3.mPageViews.setText(forumEssenceViewcount + "浏览量");
                viewHolderImage3.mRevert.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceCommentcount()) + "评论");
                // Indexes 0, 1 and 2 are safe here because this type is only chosen when the image
                // list has at least three entries; any further images are not shown.
                Glide.with(mContext).load(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().get(0) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderImage3.mContentImage1);
                Glide.with(mContext).load(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().get(1) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderImage3.mContentImage2);
                Glide.with(mContext).load(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().get(2) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderImage3.mContentImage3);
                // Row tap opens the details screen and greys this holder's title.
                toDetailsActivity(viewHolderImage3.item, position, viewHolderImage3.mTitle);

            } else if (getItemViewType(position) == TYPE_4_IMAGE1) {
                // Single-image post, chosen for one or two images; only the first image is loaded,
                // into the right-hand slot.
                viewHolderImage1 = (ViewHolderImage1) holder;
                viewHolderImage1.mUserName.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceAuthname()));
                viewHolderImage1.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOthersHomePage(position);
                    }
                });

                String essenceId = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId());
                List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().
                        where(ArticlefontbeanDao.Properties.Articleid.eq(essenceId), ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (articlefontbeans.size() == 0) {
                    viewHolderImage1.mTitle.setTextColor(Color.BLACK);
                } else {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format1 = format.format(new Date());
                    try {
                        Date parse = format.parse(articlefontbeans.get(0).getTime());
                        day = (format.parse(format1).getTime() - parse.getTime()) / 1000 / 86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (day <= 15) {
                        viewHolderImage1.mTitle.setTextColor(Color.GRAY);
                    } else {//超时,删除该条浏览记录
                        Articlefontbean articlefontbean = articlefontbeans.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(articlefontbean);
                        viewHolderImage1.mTitle.setTextColor(Color.BLACK);
                    }
                }

                viewHolderImage1.mTitle.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTitle()));
                setVisibilityConetnt(viewHolderImage1.mContent, position);
                viewHolderImage1.mContent.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceText()));
                String forumEssenceViewcount = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceFalseviewcount() + ((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTrueviewcount());
                viewHolderImage1.mPageViews.setText(forumEssenceViewcount + "浏览量");
                viewHolderImage1.mRevert.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceCommentcount()) + "评论");
                // Image URL is the stored path plus the suffix from
                // Tools.getShowWidth3_1(mContext, 80), with disk caching off and animation
                // disabled.
                Glide.with(mContext).load(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getImgList().get(0) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderImage1.mRightImage);
                toDetailsActivity(viewHolderImage1.item, position, viewHolderImage1.mTitle);

            } else {
                // Video post: chosen whenever the video flag is not "0", so it shows the post's
                // video cover image rather than its image list.
                viewHolderVideo = (ViewHolderVideo) holder;
                viewHolderVideo.mUserName.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceAuthname()));
                viewHolderVideo.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOthersHomePage(position);
                    }
                });

                String essenceId = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId());
                List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().
                        where(ArticlefontbeanDao.Properties.Articleid.eq(essenceId), ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (articlefontbeans.size() == 0) {
                    viewHolderVideo.mTitle.setTextColor(Color.BLACK);
                } else {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format1 = format.format(new Date());
                    try {
                        Date parse = format.parse(articlefontbeans.get(0).getTime());
                        day = (format.parse(format1).getTime() - parse.getTime()) / 1000 / 86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (day <= 15) {
                        viewHolderVideo.mTitle.setTextColor(Color.GRAY);
                    } else {//超时,删除该条浏览记录
                        Articlefontbean articlefontbean = articlefontbeans.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(articlefontbean);
                        viewHolderVideo.mTitle.setTextColor(Color.BLACK);
                    }
                }

                viewHolderVideo.mTitle.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTitle()));
                setVisibilityConetnt(viewHolderVideo.mContent, position);
                viewHolderVideo.mContent.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceText()));
                String forumEssenceViewcount = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceFalseviewcount() + ((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceTrueviewcount());
                viewHolderVideo.mPageViews.setText(forumEssenceViewcount + "浏览量");
                viewHolderVideo.mRevert.setText(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceCommentcount()) + "评论");
                // Cover URL uses the full-width suffix from Tools.getShowWidth and is
                // center-cropped; it has an error image but no placeholder.
                Glide.with(mContext).load(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getVideoImage() + Tools.getShowWidth(mContext, 80))
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderVideo.mVideoImage);
                toDetailsActivity(viewHolderVideo.item, position, viewHolderVideo.mTitle);
            }

        }
    }

    private void setVisibilityConetnt(TextView content, int position) {
        if (mData.get(position) instanceof HomePageListBean.DataBean.TopicBean) {
            if (TextUtils.isEmpty(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceText())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 跳转用户详情方法
     *
     * @param position 列表位置
     */
    private void toOthersHomePage(int position) {
        // Builds a bundle holding the author id as "friendId", the same key whichever screen
        // opens.
        String forumEssenceAuthid2 = String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getForumEssenceAuthid());
        Bundle bundle = new Bundle();
        bundle.putString("friendId", forumEssenceAuthid2);
        // With no logged-in id every author opens OthersHomePage; only an exact string match with
        // logId opens ToOneself instead.
        if (TextUtils.isEmpty(logId)) {
            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
        } else {
            if (logId.equals(forumEssenceAuthid2)) {
                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle);
            } else {
                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
            }
        }


    }

    /**
     * 跳转详情页方法
     */
    private void toDetailsActivity(ConstraintLayout item, int position, TextView mTitle) {
        // Does nothing for non-post items; for posts it installs a click listener that reads the
        // item by position at tap time.
        if (mData.get(position) instanceof HomePageListBean.DataBean.TopicBean) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Bundle is assigned to the shared field on each tap, so only this
                    // post's essenceId is passed on.
                    bundle = new Bundle();
                    bundle.putString("essenceId", String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId()));
                    // This event is logged on every tap, before the visit record is checked.
                    MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                    // The title is greyed at once so the row looks read even before the rebind
                    // below runs.
                    mTitle.setTextColor(Color.GRAY);
                    // Looks for an existing "Handpick" visit record for this post id, using the
                    // same key the bind code uses.
                    List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().
                            where(ArticlefontbeanDao.Properties.Articleid.eq(String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId())), ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                    // A record is created only on the first visit; a later visit keeps the stored
                    // time, so the 15-day window counts from the first recorded visit until the
                    // bind code deletes it.
                    if (articlefontbeans.size() == 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String str = simpleDateFormat.format(new Date());

                        // The null first argument leaves the record's id empty; the record stores
                        // the post id, the type "Handpick" and the current time in the same
                        // pattern the bind code parses.
                        Articlefontbean articlefontbean = new Articlefontbean(null, String.valueOf(((HomePageListBean.DataBean.TopicBean) mData.get(position)).getId()), "Handpick", str);
                        // insertOrReplace writes the record through the session, so the next bind
                        // of this row finds it and keeps the title grey.
                        MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                        mTitle.setTextColor(Color.GRAY);
                        MobclickAgent.onEvent((Activity) mContext, "index_IntentArticleDetails");
                        ActivityUtils.jumpToActivity((Activity) mContext, ArticleDetails.class, bundle);
                    } else {
                        // Existing-record path: same analytics event and navigation, but no
                        // database write.
                        MobclickAgent.onEvent((Activity) mContext, "index_IntentArticleDetails");
                        ActivityUtils.jumpToActivity((Activity) mContext, ArticleDetails.class, bundle);
                    }
                    // Rebinds every row so all titles reflect the updated visit records.
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Counts ads and posts together, since both live in the one mixed list.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }


    //纯文本
    public static class ViewHolderText extends RecyclerView.ViewHolder {

        /**
         * Views of a text-only post row, looked up once by id when the holder is created; the bind
         * code uses the row container, author name, title, content, view count and comment count.
         */
        ConstraintLayout item;
        ImageView mHeadPortrait;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;
        TextView mTitle;
        RelativeLayout commentItem;
        TextView comment1;
        TextView comment2;
        TextView moveCount;

        /**
         * Each lookup uses the ids of the text layout inflated in onCreateViewHolder; the other
         * post holders reuse the same ids for their shared views.
         */
        public ViewHolderText(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            mHeadPortrait = itemView.findViewById(R.id.mHeadPortrait);
            mUserName = itemView.findViewById(R.id.mUserName);
            mContent = itemView.findViewById(R.id.mContent);
            mPageViews = itemView.findViewById(R.id.mPageViews);
            mRevert = itemView.findViewById(R.id.mRevert);
            mLike = itemView.findViewById(R.id.mLike);
            mCurrTime = itemView.findViewById(R.id.mCurrTime);
            mHot = itemView.findViewById(R.id.mHot);
            mTitle = itemView.findViewById(R.id.mTitle);
            commentItem = itemView.findViewById(R.id.commentItem);
            comment1 = itemView.findViewById(R.id.comment1);
            comment2 = itemView.findViewById(R.id.comment2);
            moveCount = itemView.findViewById(R.id.moveCount);
        }
    }

    //视频
    public static class ViewHolderVideo extends RecyclerView.ViewHolder {

        /**
         * Views of a video post row; it shares the post fields of the text holder and adds the
         * cover and player overlay images.
         */
        ConstraintLayout item;
        ImageView mHeadPortrait;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;
        TextView mTitle;
        RelativeLayout commentItem;
        TextView comment1;
        TextView comment2;
        TextView moveCount;
        /**
         * mVideoImage receives the cover through Glide; mVideoImagePlayer is only looked up here
         * and is not set by the bind code.
         */
        ImageView mVideoImage, mVideoImagePlayer;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            mHeadPortrait = itemView.findViewById(R.id.mHeadPortrait);
            mVideoImage = itemView.findViewById(R.id.mVideoImage);
            mVideoImagePlayer = itemView.findViewById(R.id.mVideoImagePlayer);
            mUserName = itemView.findViewById(R.id.mUserName);
            mContent = itemView.findViewById(R.id.mContent);
            mPageViews = itemView.findViewById(R.id.mPageViews);
            mRevert = itemView.findViewById(R.id.mRevert);
            mLike = itemView.findViewById(R.id.mLike);
            mCurrTime = itemView.findViewById(R.id.mCurrTime);
            mHot = itemView.findViewById(R.id.mHot);
            mTitle = itemView.findViewById(R.id.mTitle);
            commentItem = itemView.findViewById(R.id.commentItem);
            comment1 = itemView.findViewById(R.id.comment1);
            comment2 = itemView.findViewById(R.id.comment2);
            moveCount = itemView.findViewById(R.id.moveCount);
        }
    }

    //右边1张图
    public static class ViewHolderImage1 extends RecyclerView.ViewHolder {

        /**
         * Views of a one-image post row; it shares the post fields and adds the right-hand image
         * slot.
         */
        ConstraintLayout item;
        ImageView mHeadPortrait;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;
        TextView mTitle;
        RelativeLayout commentItem;
        TextView comment1;
        TextView comment2;
        TextView moveCount;
        ImageView mRightImage;

        public ViewHolderImage1(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            mHeadPortrait = itemView.findViewById(R.id.mHeadPortrait);
            // mRightImage is the only image slot this layout has, which is why binding uses only
            // index 0 of the image list.
            mRightImage = itemView.findViewById(R.id.mRightImage);
            mUserName = itemView.findViewById(R.id.mUserName);
            mContent = itemView.findViewById(R.id.mContent);
            mPageViews = itemView.findViewById(R.id.mPageViews);
            mRevert = itemView.findViewById(R.id.mRevert);
            mLike = itemView.findViewById(R.id.mLike);
            mCurrTime = itemView.findViewById(R.id.mCurrTime);
            mHot = itemView.findViewById(R.id.mHot);
            mTitle = itemView.findViewById(R.id.mTitle);
            commentItem = itemView.findViewById(R.id.commentItem);
            comment1 = itemView.findViewById(R.id.comment1);
            comment2 = itemView.findViewById(R.id.comment2);
            moveCount = itemView.findViewById(R.id.moveCount);
        }
    }

    //三张图
    public static class ViewHolderImage3 extends RecyclerView.ViewHolder {

        /**
         * Views of a three-image post row; it shares the post fields and adds three image slots
         * filled from list indexes 0 to 2.
         */
        ConstraintLayout item;
        ImageView mHeadPortrait;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;
        TextView mTitle;
        RelativeLayout commentItem;
        TextView comment1;
        TextView comment2;
        TextView moveCount;
        /**
         * The three slots map in order to the first three entries of the post's image list.
         */
        ImageView mContentImage1, mContentImage2, mContentImage3;

        public ViewHolderImage3(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            mHeadPortrait = itemView.findViewById(R.id.mHeadPortrait);
            mContentImage1 = itemView.findViewById(R.id.mContentImage1);
            mContentImage2 = itemView.findViewById(R.id.mContentImage2);
            mContentImage3 = itemView.findViewById(R.id.mContentImage3);
            mUserName = itemView.findViewById(R.id.mUserName);
            mContent = itemView.findViewById(R.id.mContent);
            mPageViews = itemView.findViewById(R.id.mPageViews);
            mRevert = itemView.findViewById(R.id.mRevert);
            mLike = itemView.findViewById(R.id.mLike);
            mCurrTime = itemView.findViewById(R.id.mCurrTime);
            mHot = itemView.findViewById(R.id.mHot);
            mTitle = itemView.findViewById(R.id.mTitle);
            commentItem = itemView.findViewById(R.id.commentItem);
            comment1 = itemView.findViewById(R.id.comment1);
            comment2 = itemView.findViewById(R.id.comment2);
            moveCount = itemView.findViewById(R.id.moveCount);
        }
    }

    //广告
    public static class ViewHodlerAd extends RecyclerView.ViewHolder {
        /**
         * Views of a banner ad row: a clickable container, author and title text, and the ad
         * image.
         */
        LinearLayout advertisingItem;
        TextView advertising_authorname, advertising_title;
        ImageView advertising_img;

        public ViewHodlerAd(View itemView) {
            super(itemView);
            // advertisingItem is made visible and given the click listener on each bind; the
            // author text is always cleared to an empty string.
            advertisingItem = itemView.findViewById(R.id.advertisingItem);
            advertising_authorname = itemView.findViewById(R.id.advertising_authorname);
            advertising_title = itemView.findViewById(R.id.advertising_title);
            advertising_img = itemView.findViewById(R.id.advertising_img);
        }
    }

    /**
     * Span that subclasses UnderlineSpan but turns the underline off while forcing a fixed text
     * color onto the paint.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // The color is parsed from the literal on each draw-state update;
            // setUnderlineText(false) removes the underline the parent class would add.
            ds.setColor(Color.parseColor("#409dde"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as the span above but with a different fixed color, for the normal, not highlighted,
     * state.
     */
    public class NoUnderlineSpan1 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // As above, the color literal is parsed on every update and the underline stays
            // disabled.
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
        }
    }


}
