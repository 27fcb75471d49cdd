/*
 * Feeds a RecyclerView with a mixed list of advertisement entries and forum essence posts, and
 * picks one of five row layouts for each item from its class, its video flag and its image count.
 * getItemViewType decides the layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder works out the type again to fill the row, wire the profile and detail clicks,
 * and colour the title. Read state lives in a greenDAO table of Articlefontbean rows tagged
 * "Handpick". Binding reads that table to grey titles opened within the last 15 days and deletes
 * older records, while an item click inserts a record before opening the details screen. setDatass
 * only swaps the list contents, so the caller must notify the adapter afterwards.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.john.greendaodemo.gen.ArticlefontbeanDao;
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.application.MyApplication;
import com.meldalin.articlefont.Articlefontbean;
import com.meldalin.bean.Banner_Bean;
import com.meldalin.bean.EssencePosted;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter is declared without a holder type parameter, so each bind must cast the holder to
 * the class that onCreateViewHolder built for the same view type.
 */
public class HomePageHandpickAdapter extends RecyclerView.Adapter{
    /**
     * These are the view type codes returned by getItemViewType and matched in both
     * onCreateViewHolder and onBindViewHolder. TYPE_1 is an advertisement, and TYPE_2_VIDEO is
     * returned for every post whose video flag is not "0".
     */
    public final int TYPE_0 = 0;
    public final int TYPE_1 = 1;
    public final int TYPE_2_VIDEO = 2;
    public final int TYPE_3_IMAGE3 = 3;
    public final int TYPE_4_IMAGE1 = 4;
    /**
     * This list mixes Banner_Bean.DataBean.AdBean and EssencePosted.DataBean elements.
     * getItemViewType casts every non-ad element to EssencePosted.DataBean without a check, so any
     * other element class makes it throw ClassCastException.
     */
    private List datas;
    /**
     * Used for Glide requests and as the navigation source. Every click handler casts it to
     * Activity, so the adapter must be built with an Activity context.
     */
    private Context context;
    /**
     * One Bundle shared by all post item clicks. Each click overwrites its "essenceId" key just
     * before ArticleDetails is opened, so the extras always carry the most recently clicked post.
     */
    private Bundle bundle;
    /**
     * Age in whole days of a post's read record. Each bind writes it and compares it with 15 right
     * away. Because it is a field, it keeps its last value between binds when parsing fails.
     */
    private long day;
    /**
     * Id of the signed-in user, compared with a post author's encrypted id to choose between the
     * own-profile screen and someone else's. A null or empty value is treated as logged out
     * through TextUtils.isEmpty.
     */
    private String logId;

    /**
     * The list starts empty, so getItemCount returns 0 until setDatass supplies items.
     */
    public HomePageHandpickAdapter(Context context,String logId) {
        this.context = context;
        bundle = new Bundle();
        datas = new ArrayList<>();
        this.logId = logId;
    }

    @Override
    public int getItemViewType(int position) {
        // The ad check comes first because only non-ad elements may be cast to
        // EssencePosted.DataBean below.
        if (datas.get(position) instanceof Banner_Bean.DataBean.AdBean){
            return TYPE_1;
        } else {
            // A flag of "0" with no images gives a text-only row. String.valueOf lets the flag be
            // compared as text whatever its declared type.
            if (String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsExistVideo()).equals("0") && ((EssencePosted.DataBean) datas.get(position)).getImgList().size() == 0){
                //纯文字
                return TYPE_0;
            }
            // A flag of "0" with three or more images gives the three-image row. Only the first
            // three images are ever loaded for it.
            if (((EssencePosted.DataBean) datas.get(position)).getImgList().size() >= 3 && String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsExistVideo()).equals("0")){
                //3图
                return TYPE_3_IMAGE3;
            }
            // A flag of "0" with one or two images gives the single-image row. Example: flag "0"
            // with 2 images fails the first two tests, passes this one and returns TYPE_4_IMAGE1.
            // Flag "1" with 5 images fails all three tests and falls through to TYPE_2_VIDEO.
            if (((EssencePosted.DataBean) datas.get(position)).getImgList().size() < 3 && String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsExistVideo()).equals("0")){
                //1图
                if (((EssencePosted.DataBean) datas.get(position)).getImgList().size() > 0){
                    //1图
                    return TYPE_4_IMAGE1;
                }
            }
            // 视频 + 图
            return TYPE_2_VIDEO;
        }
    }

    /**
     * Replaces the contents of the existing list object, copying references from the given list,
     * so later changes to that list do not reach the adapter. No notify call is made here, so rows
     * refresh only when the caller notifies. A null argument throws from addAll.
     */
    public void setDatass(List list) {
        datas.clear();
        datas.addAll(list);
    }

    /**
     * Maps each view type to its layout and holder. Any code that matches no branch gets the video
     * layout, in step with the fallback in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_1) {
            // Passing the parent with attachToRoot false lets the layout params resolve while
            // leaving it to RecyclerView to attach the row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item_ad, parent , false);
            holder = new ViewHodlerAd(view);
        } else if (viewType == TYPE_0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_homepage_handpick_posted_item_text, parent , false);
            holder = new ViewHolderText(view);
        } else if (viewType == TYPE_3_IMAGE3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_homepage_handpick_posted_item_image3, parent , false);
            holder = new ViewHolderImage3(view);
        } else if (viewType == TYPE_4_IMAGE1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_homepage_handpick_posted_item_image1, parent , false);
            holder = new ViewHolderImage1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_homepage_handpick_posted_item_video, parent , false);
            holder = new ViewHolderVideo(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The holder of each kind that was bound last. Each bind of that kind reassigns it, and the
     * post item click listeners read these fields at the time they run.
     */
    private ViewHodlerAd viewHodlerAd;
    private ViewHolderText viewHolderText;
    private ViewHolderImage3 viewHolderImage3;
    private ViewHolderVideo viewHolderVideo;
    private ViewHolderImage1 viewHolderImage1;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type is derived again from the data instead of from the holder, so the casts
        // below rely on the data at this position not changing between create and bind.
        if (getItemViewType(position) == TYPE_1) {
            // A second class check guards the AdBean casts in this branch.
            if (datas.get(position) instanceof Banner_Bean.DataBean.AdBean) {
                viewHodlerAd = (ViewHodlerAd) holder;
                // Visibility is set on every bind, so a recycled ad row always shows its
                // container.
                viewHodlerAd.advertisingItem.setVisibility(View.VISIBLE);
                viewHodlerAd.advertising_authorname.setText(String.valueOf(((Banner_Bean.DataBean.AdBean) datas.get(position)).getAuthor()));
                viewHodlerAd.advertising_title.setText(String.valueOf(((Banner_Bean.DataBean.AdBean) datas.get(position)).getTitle()));
                // The ad image URL joins Urls.ip94, the picture path and the suffix from
                // Tools.getShowWidth(context, 80). DiskCacheStrategy.NONE keeps it off Glide's
                // disk cache, and the advertisement mipmap covers both loading and failure.
                Glide.with(context)
                        .load(Urls.ip94 + ((Banner_Bean.DataBean.AdBean) datas.get(position)).getPicture() + Tools.getShowWidth(context, 80))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.img_advertisement)
                        .error(R.mipmap.img_advertisement)
                        .into(viewHodlerAd.advertising_img);
                // The listener reads datas.get(position) when clicked, using the position captured
                // at bind time rather than the holder's current adapter position.
                viewHodlerAd.advertisingItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showType routes the click. A value starting with "1" opens WebviewLayout
                        // with code "1_1" plus linkUrl, and one starting with "2" opens it with
                        // code "1_2" and no link. Any other value does nothing. Example: "12"
                        // starts with "1" and takes the first branch.
                        String showType = String.valueOf(((Banner_Bean.DataBean.AdBean) datas.get(position)).getShowType());
                        String id = String.valueOf(((Banner_Bean.DataBean.AdBean) datas.get(position)).getId());
                        // Each ad click builds a fresh Bundle, unlike post item clicks, which
                        // reuse the shared field.
                        Bundle bundle = new Bundle();
                        if (showType.startsWith("1")) {
                            String linkUrl = String.valueOf(((Banner_Bean.DataBean.AdBean) datas.get(position)).getLinkUrl());
                            bundle.putString("code", "1_1");
                            bundle.putString("id", id);
                            bundle.putString("showType", showType);
                            bundle.putString("linkUrl", linkUrl);
                            ActivityUtils.jumpToActivity((Activity) context, WebviewLayout.class, bundle);
                        } else if (showType.startsWith("2")) {
                            bundle.putString("code", "1_2");
                            bundle.putString("id", id);
                            bundle.putString("showType", showType);
                            ActivityUtils.jumpToActivity((Activity) context, WebviewLayout.class, bundle);
                        }
                    }
                });
            }
        } else if (datas.get(position) instanceof EssencePosted.DataBean){
            if (getItemViewType(position) == TYPE_0) {
                viewHolderText = (ViewHolderText) holder;
                // The avatar URL gets a fixed suffix and a GlideCircleTransform. circle_head is
                // shown while loading and on failure.
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getForumEssenceHeadpicture() + "@60w80Q_r")
                        .placeholder(R.mipmap.circle_head)
                        .error(R.mipmap.circle_head)
                        .transform(new GlideCircleTransform(context))
                        .into(viewHolderText.mHeadPortrait);
                // Avatar clicks send the author's encrypted id as "friendId". When logged out, or
                // when the author is someone else, OthersHomePage opens; only when logId equals
                // the author id does ToOneself open.
                viewHolderText.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                // The user name uses the same routing as the avatar, so both targets lead to the
                // same screen for a given post.
                viewHolderText.mUserName.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceAuthname()));
                viewHolderText.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                // The post id is final so the item click listener can reuse it as the key of the
                // read record.
                final String essenceid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid());
                // Looks up read records whose Articleid is this post and whose Type is "Handpick".
                // An empty result means the post was never opened or its record has expired.
                List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (list.size() == 0){
                    //设置默认颜色
                    viewHolderText.mContent.setTextColor(Color.BLACK);
                } else {
                    //按已读天数决定颜色，超过15天删除已读记录
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The current time is formatted and parsed back, so both instants carry
                    // whole-second precision in the same pattern as the stored string.
                    String format = simpleDateFormat.format(new Date());
                    Date endTime = null,str_d2 = null;

                    try {
                        // Only the first matching record is considered, even if the query returns
                        // several.
                        endTime = simpleDateFormat.parse(list.get(0).getTime());
                        str_d2 = simpleDateFormat.parse(format);
                        // Integer division truncates to whole days. Example: 16 days is
                        // 1,382,400,000 ms; dividing by 1000 gives 1,382,400, and dividing by
                        // 86400 gives 16, which is over 15. An age of 15 days 23 hours gives 15,
                        // and the title stays grey.
                        day = (str_d2.getTime() - endTime.getTime())/1000/86400;
                    } catch (ParseException e) {
                        // A parse failure is only printed, and the colour below is then chosen
                        // from whatever value day already held.
                        e.printStackTrace();
                    }
                    // Up to 15 days the title is grey. Beyond that the first record is deleted and
                    // the title turns black, so a later bind or click treats the post as unread
                    // again.
                    if (day <= 15){
                        viewHolderText.mContent.setTextColor(Color.GRAY);
                    } else {
                        Articlefontbean f = list.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(f);
                        viewHolderText.mContent.setTextColor(Color.BLACK);
                    }
                }
                viewHolderText.mContent.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceTitle()));
                // The views shown combine the false and true view counters, and the like count two
                // lines below combines the false and true agree counters in the same way.
                String pageViews = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseviewcount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueviewcount());
                viewHolderText.mPageViews.setText(pageViews);
                viewHolderText.mRevert.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceCommentcount()));
                viewHolderText.mLike.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseagreecount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueagreecount()));
                // Both branches set the label because holders are recycled. GONE makes the hidden
                // label take no space in the row.
                if (String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsHot()).equals("1")){
                    viewHolderText.mHot.setVisibility(View.VISIBLE);
                    viewHolderText.mHot.setText("热门");
                } else {
                    viewHolderText.mHot.setVisibility(View.GONE);
                }
                viewHolderText.mCurrTime.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getTimeInfo()));
                // On a click the post id goes into the shared bundle, the analytics event is
                // logged, and the read table is checked again at click time, since the bind-time
                // result may be out of date.
                viewHolderText.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("essenceId", String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid()));
                        // Records a Umeng analytics event named EnterEssenceDetailPage on every
                        // open, whether the post was read before or not.
                        MobclickAgent.onEvent((Activity) context, "EnterEssenceDetailPage");
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                        if (list.size() == 0){
                            //添加已读内容
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The timestamp uses the same pattern that binding parses, so the age
                            // calculation can read it back.
                            String format = simpleDateFormat.format(new Date());
                            // The record carries the post id, the "Handpick" tag and the formatted
                            // time, matching the fields the bind query filters on.
                            Articlefontbean f = new Articlefontbean(null,essenceid,"Handpick",format);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(f);
                            // The title is greyed at once so the change shows before the rebind.
                            viewHolderText.mContent.setTextColor(Color.GRAY);
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }else {
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }
                        // Rebinds every row so the read colours are worked out again from the
                        // table after an insert.
                        notifyDataSetChanged();
                    }
                });
            } else if (getItemViewType(position) == TYPE_3_IMAGE3) {
                viewHolderImage3 = (ViewHolderImage3) holder;
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getForumEssenceHeadpicture() + "@60w80Q_r")
                        .placeholder(R.mipmap.circle_head)
                        .error(R.mipmap.circle_head)
                        .transform(new GlideCircleTransform(context))
                        .into(viewHolderImage3.mHeadPortrait);
                viewHolderImage3.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                viewHolderImage3.mUserName.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceAuthname()));
                viewHolderImage3.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                // This row also keys its read record on the post id, so the same post has one
                // shared record whichever layout shows it.
                final String essenceid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid());
                List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (list.size() == 0){
                    //设置默认颜色
                    viewHolderImage3.mContent.setTextColor(Color.BLACK);
                } else {
                    //按已读天数决定颜色，超过15天删除已读记录
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format = simpleDateFormat.format(new Date());
                    Date endTime = null,str_d2 = null;

                    try {
                        endTime = simpleDateFormat.parse(list.get(0).getTime());
                        str_d2 = simpleDateFormat.parse(format);
                        day = (str_d2.getTime() - endTime.getTime())/1000/86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (day <= 15){
                        viewHolderImage3.mContent.setTextColor(Color.GRAY);
                    } else {
                        Articlefontbean f = list.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(f);
                        viewHolderImage3.mContent.setTextColor(Color.BLACK);
                    }
                }
                viewHolderImage3.mContent.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceTitle()));
                String pageViews = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseviewcount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueviewcount());
                viewHolderImage3.mPageViews.setText(pageViews);
                viewHolderImage3.mRevert.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceCommentcount()));
                viewHolderImage3.mLike.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseagreecount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueagreecount()));
                if (String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsHot()).equals("1")){
                    viewHolderImage3.mHot.setVisibility(View.VISIBLE);
                    viewHolderImage3.mHot.setText("热门");
                } else {
                    viewHolderImage3.mHot.setVisibility(View.GONE);
                }
                viewHolderImage3.mCurrTime.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getTimeInfo()));
                // Indexes 0 to 2 stay in range because TYPE_3_IMAGE3 requires at least three
                // images. Each request uses the Tools.getShowWidth3_1 suffix, no disk cache, and
                // no Glide transition animation.
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getImgList().get(0) + Tools.getShowWidth3_1(context, 80))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .placeholder(R.mipmap.img_220x130)
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage3.mContentImage1);
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getImgList().get(1) + Tools.getShowWidth3_1(context, 80))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .placeholder(R.mipmap.img_220x130)
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage3.mContentImage2);
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getImgList().get(2) + Tools.getShowWidth3_1(context, 80))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .placeholder(R.mipmap.img_220x130)
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage3.mContentImage3);
                // The click behaves like the text row's, but it greys this row's title through the
                // viewHolderImage3 field.
                viewHolderImage3.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("essenceId", String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid()));
                        MobclickAgent.onEvent((Activity) context, "EnterEssenceDetailPage");
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                        if (list.size() == 0){
                            //添加已读内容
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String format = simpleDateFormat.format(new Date());
                            Articlefontbean f = new Articlefontbean(null,essenceid,"Handpick",format);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(f);
                            viewHolderImage3.mContent.setTextColor(Color.GRAY);
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }else {
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else if (getItemViewType(position) == TYPE_4_IMAGE1) {
                viewHolderImage1 = (ViewHolderImage1) holder;
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getForumEssenceHeadpicture() + "@60w80Q_r")
                        .placeholder(R.mipmap.circle_head)
                        .error(R.mipmap.circle_head)
                        .transform(new GlideCircleTransform(context))
                        .into(viewHolderImage1.mHeadPortrait);
                viewHolderImage1.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                viewHolderImage1.mUserName.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceAuthname()));
                viewHolderImage1.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                final String essenceid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid());
                List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (list.size() == 0){
                    //设置默认颜色
                    viewHolderImage1.mContent.setTextColor(Color.BLACK);
                } else {
                    //按已读天数决定颜色，超过15天删除已读记录
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format = simpleDateFormat.format(new Date());
                    Date endTime = null,str_d2 = null;

                    try {
                        endTime = simpleDateFormat.parse(list.get(0).getTime());
                        str_d2 = simpleDateFormat.parse(format);
                        day = (str_d2.getTime() - endTime.getTime())/1000/86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (day <= 15){
                        viewHolderImage1.mContent.setTextColor(Color.GRAY);
                    } else {
                        Articlefontbean f = list.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(f);
                        viewHolderImage1.mContent.setTextColor(Color.BLACK);
                    }
                }
                viewHolderImage1.mContent.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceTitle()));
                String pageViews = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseviewcount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueviewcount());
                viewHolderImage1.mPageViews.setText(pageViews);
                viewHolderImage1.mRevert.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceCommentcount()));
                viewHolderImage1.mLike.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseagreecount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueagreecount()));
                if (String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsHot()).equals("1")){
                    viewHolderImage1.mHot.setVisibility(View.VISIBLE);
                    viewHolderImage1.mHot.setText("热门");
                } else {
                    viewHolderImage1.mHot.setVisibility(View.GONE);
                }
                viewHolderImage1.mCurrTime.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getTimeInfo()));
                // Index 0 is in range because TYPE_4_IMAGE1 requires at least one image. A second
                // image, if present, is not shown.
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getImgList().get(0) + Tools.getShowWidth3_1(context, 80))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .placeholder(R.mipmap.img_220x130)
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage1.mRightImage);
                // Clicking works like the other post rows, greying the title through the
                // viewHolderImage1 field.
                viewHolderImage1.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("essenceId", String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid()));
                        MobclickAgent.onEvent((Activity) context, "EnterEssenceDetailPage");
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                        if (list.size() == 0){
                            //添加已读内容
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String format = simpleDateFormat.format(new Date());
                            Articlefontbean f = new Articlefontbean(null,essenceid,"Handpick",format);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(f);
                            viewHolderImage1.mContent.setTextColor(Color.GRAY);
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }else {
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // The video row is reached for any post whose flag is not "0", whatever its image
                // count.
                viewHolderVideo = (ViewHolderVideo) holder;
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getForumEssenceHeadpicture() + "@60w80Q_r")
                        .placeholder(R.mipmap.circle_head)
                        .error(R.mipmap.circle_head)
                        .transform(new GlideCircleTransform(context))
                        .into(viewHolderVideo.mHeadPortrait);
                viewHolderVideo.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                viewHolderVideo.mUserName.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceAuthname()));
                viewHolderVideo.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String encryptAuthid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", encryptAuthid);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(encryptAuthid)) {
                                ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                final String essenceid = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid());
                List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                if (list.size() == 0){
                    //设置默认颜色
                    viewHolderVideo.mContent.setTextColor(Color.BLACK);
                } else {
                    //按已读天数决定颜色，超过15天删除已读记录
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String format = simpleDateFormat.format(new Date());
                    Date endTime = null,str_d2 = null;

                    try {
                        endTime = simpleDateFormat.parse(list.get(0).getTime());
                        str_d2 = simpleDateFormat.parse(format);
                        day = (str_d2.getTime() - endTime.getTime())/1000/86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (day <= 15){
                        viewHolderVideo.mContent.setTextColor(Color.GRAY);
                    } else {
                        Articlefontbean f = list.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(f);
                        viewHolderVideo.mContent.setTextColor(Color.BLACK);
                    }
                }
                viewHolderVideo.mContent.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceTitle()));
                String pageViews = String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseviewcount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueviewcount());
                viewHolderVideo.mPageViews.setText(pageViews);
                viewHolderVideo.mRevert.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceCommentcount()));
                viewHolderVideo.mLike.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumEssenceFalseagreecount() + ((EssencePosted.DataBean) datas.get(position)).getForumEssenceTrueagreecount()));
                // Both branches set VISIBLE, so every video row shows the label and only its text
                // depends on isHot.
                if (String.valueOf(((EssencePosted.DataBean) datas.get(position)).getIsHot()).equals("1")){
                    viewHolderVideo.mHot.setVisibility(View.VISIBLE);
                    viewHolderVideo.mHot.setText("热门视频");
                } else {
                    viewHolderVideo.mHot.setVisibility(View.VISIBLE);
                    viewHolderVideo.mHot.setText("视频");
                }
                viewHolderVideo.mCurrTime.setText(String.valueOf(((EssencePosted.DataBean) datas.get(position)).getTimeInfo()));
                // The video cover is cropped to fill its view and fetched without disk caching.
                // Only an error image is set; there is no placeholder.
                Glide.with(context)
                        .load(((EssencePosted.DataBean) datas.get(position)).getVideoImage() + Tools.getShowWidth(context, 80))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderVideo.mVideoImage);
                // Clicking opens ArticleDetails like the other post rows and greys the title
                // through the viewHolderVideo field.
                viewHolderVideo.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("essenceId", String.valueOf(((EssencePosted.DataBean) datas.get(position)).getForumCountEssenceid()));
                        MobclickAgent.onEvent((Activity) context, "EnterEssenceDetailPage");
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(essenceid),ArticlefontbeanDao.Properties.Type.eq("Handpick")).list();
                        if (list.size() == 0){
                            //添加已读内容
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String format = simpleDateFormat.format(new Date());
                            Articlefontbean f = new Articlefontbean(null,essenceid,"Handpick",format);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(f);
                            viewHolderVideo.mContent.setTextColor(Color.GRAY);
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }else {
                            ActivityUtils.jumpToActivity((Activity) context, ArticleDetails.class,bundle);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Holder for the text-only layout. It finds its views once at construction; each id must exist
     * in that layout, or findViewById leaves the field null and binding fails.
     */
    public static class ViewHolderText extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;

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
        }
    }

    /**
     * Holder for the three-image layout. Its three image views receive imgList entries 0, 1 and 2
     * in order.
     */
    public static class ViewHolderImage3 extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        ImageView mContentImage1;
        ImageView mContentImage2;
        ImageView mContentImage3;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;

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
        }
    }

    /**
     * Holder for the single-image layout. mRightImage receives the first entry of imgList.
     */
    public static class ViewHolderImage1 extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        ImageView mRightImage;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;

        public ViewHolderImage1(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            mHeadPortrait = itemView.findViewById(R.id.mHeadPortrait);
            mRightImage = itemView.findViewById(R.id.mRightImage);
            mUserName = itemView.findViewById(R.id.mUserName);
            mContent = itemView.findViewById(R.id.mContent);
            mPageViews = itemView.findViewById(R.id.mPageViews);
            mRevert = itemView.findViewById(R.id.mRevert);
            mLike = itemView.findViewById(R.id.mLike);
            mCurrTime = itemView.findViewById(R.id.mCurrTime);
            mHot = itemView.findViewById(R.id.mHot);
        }
    }

    /**
     * Holder for the video layout. mVideoImage receives the cover loaded from getVideoImage.
     */
    public static class ViewHolderVideo extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        ImageView mVideoImage;
        ImageView mVideoImagePlayer;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;
        TextView mRevert;
        TextView mLike;
        TextView mCurrTime;
        TextView mHot;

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
        }
    }

    /**
     * Holder for the advertisement layout. advertisingItem is both the click target and the view
     * made visible on each bind.
     */
    public static class ViewHodlerAd extends RecyclerView.ViewHolder {
        LinearLayout advertisingItem;
        ImageView advertising_img;
        TextView advertising_authorname;
        TextView advertising_title;
        public ViewHodlerAd(View view) {
            super(view);
            advertisingItem = view.findViewById(R.id.advertisingItem);
            advertising_authorname = view.findViewById(R.id.advertising_authorname);
            advertising_title = view.findViewById(R.id.advertising_title);
            advertising_img = view.findViewById(R.id.advertising_img);
        }
    }
}
