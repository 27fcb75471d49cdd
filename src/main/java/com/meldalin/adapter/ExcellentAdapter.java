/*
 * Binds a list of community posts into a RecyclerView, using one layout for every row: avatar and
 * name, title, counts, up to two comment previews, a type label, time info, and either image
 * thumbnails or a video cover. Rows live in a private list that setDatas refills, and
 * onBindViewHolder reads that list by position. It also wires click listeners that open a profile
 * screen or PostDetails through ActivityUtils, passing ids in a Bundle. Read state is kept in the
 * Articlefontbean table reached through the app's DaoSession. Opening a post inserts a timestamped
 * record and calls notifyDataSetChanged, and binding shows a grey title while that record is at
 * most 15 days old.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.example.john.greendaodemo.gen.ArticlefontbeanDao;
import com.meldalin.R;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.ToOneself;
import com.meldalin.application.MyApplication;
import com.meldalin.articlefont.Articlefontbean;
import com.meldalin.bean.ExcellentarticleBean;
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
 * Each row is bound from one ListBean. The Context is cast to Activity in every click handler, so
 * the adapter must be built with an Activity context or the first click throws ClassCastException.
 */
public class ExcellentAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list. setDatas copies elements into it rather than keeping the
     * caller's list, so later changes to the caller's list do not reach the adapter.
     */
    private List<ExcellentarticleBean.DataBean.ListBean> datas;
    private Context mContext;
    /**
     * getItemViewType only ever returns TYPE_0, so TYPE_1 never reaches onCreateViewHolder or
     * onBindViewHolder in this class.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_0 = 0;
    /**
     * Post click handlers replace this field with a fresh Bundle before filling it, so extras from
     * an earlier click never carry into the next jump.
     */
    private Bundle bundle;
    private ViewHodlerAd viewHodlerAd;
    /**
     * Points at whichever holder was bound most recently. The listeners below use a final local
     * copy instead, because by click time this field may belong to another row.
     */
    private ViewHolderText viewHolderText;
    /**
     * Rebuilt for each comment line on every bind. Once it is passed to setText, reassigning the
     * field does not change text already shown.
     */
    private SpannableString span;
    /**
     * Whole days since a post was first opened, computed during bind. It is a field, so a failed
     * date parse leaves the previous row's value in place for the 15-day check.
     */
    private long day;
    /**
     * Colours the commenter-name part of a comment line. One instance is attached to every row's
     * span, which works because it holds no per-row state.
     */
    private NoUnderlineSpan mNoUnderlineSpan;
    private NoUnderlineSpan1 mNoUnderlineSpan1;
    /**
     * Id of the signed-in user. It is compared with a clicked author's id to choose between
     * ToOneself and OthersHomePage, and an empty value always leads to OthersHomePage.
     */
    private String logId;

    /**
     * Replaces all rows but does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards. A null list throws from addAll after the old rows have
     * already been cleared.
     */
    public void setDatas(List<ExcellentarticleBean.DataBean.ListBean> datas, int code) {
        this.datas.clear();
        this.datas.addAll(datas);

    }

    /**
     * Caches every view of homepage_community_item once per inflated row, so binding does no view
     * lookups.
     */
    public static class ViewHolderText extends RecyclerView.ViewHolder {
        LinearLayout item, itemList;
        ImageView communityContentImg, communityHead, itemList0, itemList1, itemList2, videoImage;
        TextView communityUserName, communityContent, communityBrowseNumber, communityDiscussNumber, communityThumbNumber, updateTime, type;
        RelativeLayout video_rl, commentItem;
        TextView comment1, comment2, moveCount;

        public ViewHolderText(View view) {
            super(view);
            video_rl = view.findViewById(R.id.video_rl);
            item = view.findViewById(R.id.item);
            itemList = view.findViewById(R.id.itemList);
            communityContentImg = view.findViewById(R.id.community_content_Img);
            communityHead = view.findViewById(R.id.community_head);
            communityUserName = view.findViewById(R.id.community_userName);
            communityContent = view.findViewById(R.id.community_content);
            itemList0 = view.findViewById(R.id.itemList0);
            itemList1 = view.findViewById(R.id.itemList1);
            itemList2 = view.findViewById(R.id.itemList2);
            videoImage = view.findViewById(R.id.videoImage);
            communityBrowseNumber = view.findViewById(R.id.community_browseNumber);
            communityDiscussNumber = view.findViewById(R.id.community_discussNumber);
            communityThumbNumber = view.findViewById(R.id.community_ThumbNumber);
            updateTime = view.findViewById(R.id.updateTime);
            type = view.findViewById(R.id.type);
            commentItem = view.findViewById(R.id.commentItem);
            comment1 = view.findViewById(R.id.comment1);
            comment2 = view.findViewById(R.id.comment2);
            moveCount = view.findViewById(R.id.moveCount);
        }
    }

    /**
     * Holds views found by the advertising item ids. onCreateViewHolder in this class never builds
     * it.
     */
    public static class ViewHodlerAd extends RecyclerView.ViewHolder {
        LinearLayout advertisingItem, advertisingItem_line;
        TextView communityAuthorname, communityTitle;
        ImageView communityImg;

        public ViewHodlerAd(View view) {
            super(view);
            advertisingItem = view.findViewById(R.id.advertisingItem);
            communityAuthorname = view.findViewById(R.id.community__authorname);
            communityTitle = view.findViewById(R.id.community__title);
            communityImg = view.findViewById(R.id.community__img);
            advertisingItem_line = view.findViewById(R.id.advertisingItem_line);
        }
    }

    /**
     * Fields start out null in a new instance, so both span objects are always created here and
     * then shared by every bind.
     */
    public ExcellentAdapter(Context context, String logId) {
        mContext = context;
        bundle = new Bundle();
        datas = new ArrayList<>();
        if (mNoUnderlineSpan == null) {
            mNoUnderlineSpan = new NoUnderlineSpan();
        }
        if (mNoUnderlineSpan1 == null) {
            mNoUnderlineSpan1 = new NoUnderlineSpan1();
        }
        this.logId = logId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout. Passing false lets the
        // RecyclerView attach the view itself while still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_community_item, parent, false);
        return new ViewHolderText(view);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type, which makes the cast in onBindViewHolder hold for every holder this
        // adapter creates.
        return TYPE_0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_0) {
            this.viewHolderText = (ExcellentAdapter.ViewHolderText) holder;
            // Anonymous listeners can capture only effectively final locals. This copy ties each
            // listener to this row's holder, not to the shared field.
            final ViewHolderText viewHolderText = this.viewHolderText;
            // The list type makes this true for every non-null element. A null element skips all
            // binding, and the row keeps its recycled content.
            if (datas.get(position) instanceof ExcellentarticleBean.DataBean.ListBean) {
                // A picture path containing "/file" gets the fixed suffix appended before loading,
                // and any other value is loaded unchanged. The circle transform crops the avatar,
                // and the placeholder also stands in on errors.
                Glide.with(mContext).load(String.valueOf(datas.get(position).getForumTopicHeadpicture()).indexOf("/file") != -1 ? String.valueOf(datas.get(position).getForumTopicHeadpicture() + "@60w80Q_r") : String.valueOf(datas.get(position).getForumTopicHeadpicture())).placeholder(R.mipmap.circle_head).dontAnimate().error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(viewHolderText.communityHead);
                // Avatar and name share the same navigation: an empty logId goes to
                // OthersHomePage, a match with the author's id goes to ToOneself, and anything
                // else goes to OthersHomePage. The id is read from datas when clicked, using the
                // bind-time position.
                viewHolderText.communityHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String friendId = String.valueOf(datas.get(position).getForumTopicEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", friendId);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(friendId)) {
                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });

                // String.valueOf turns a null author name into the text "null" instead of
                // throwing.
                viewHolderText.communityUserName.setText(String.valueOf(datas.get(position).getForumTopicAuthname()));
                viewHolderText.communityUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String friendId = String.valueOf(datas.get(position).getForumTopicEncryptAuthid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", friendId);
                        if (TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                        } else {
                            if (logId.equals(friendId)) {
                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });


                // The topic id, converted to text, is the key shared by the bind-time lookup and
                // the records inserted by the click handlers.
                String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                // This runs a database query on the main thread for every bound row. It matches
                // both the article id and the "Community" type.
                List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId), ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                // No record means the post is treated as unread and gets a black title.
                if (list.size() == 0) {
                    viewHolderText.communityContent.setTextColor(Color.BLACK);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The current time is formatted and then parsed again, which drops
                    // milliseconds. Both sides of the subtraction then have whole-second
                    // precision.
                    String nowTime = sdf.format(new Date());
                    Date saveTime = null;
                    try {
                        saveTime = sdf.parse(list.get(0).getTime());
                        // Integer division truncates toward zero. For example, 1,382,400,000 ms
                        // becomes 1,382,400 s, which is 16 days, and 1,375,000,000 ms becomes
                        // 1,375,000 s, which truncates to 15 days.
                        day = (sdf.parse(nowTime).getTime() - saveTime.getTime()) / 1000 / 86400;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Fifteen whole days or less keeps the title grey. A day value of 15 covers
                    // anything under 16 full days.
                    if (day <= 15) {
                        viewHolderText.communityContent.setTextColor(Color.GRAY);
                    } else {
                        Articlefontbean articlefontbean = list.get(0);
                        // An expired record is deleted here, during bind. The next open of the
                        // post therefore inserts a fresh timestamp and starts a new 15-day window.
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(articlefontbean);
                        viewHolderText.communityContent.setTextColor(Color.BLACK);
                    }
                }

                // The title is set after its colour is chosen, so both come from this bind and not
                // from the recycled row.
                viewHolderText.communityContent.setText(String.valueOf(datas.get(position).getForumTopicTitle()));
                viewHolderText.communityDiscussNumber.setText(String.valueOf(datas.get(position).getForumTopicCommentcount()));
                String zm = String.valueOf(datas.get(position).getForumTopicFalseagreecount() + datas.get(position).getForumTopicTrueagreecount());//点赞
                viewHolderText.communityThumbNumber.setText(zm);
                String ll = String.valueOf(datas.get(position).getForumTopicFalseviewcount() + datas.get(position).getForumTopicTrueviewcount());
                viewHolderText.communityBrowseNumber.setText((ll));

                // The comment block is hidden entirely when the list is empty. The branches below
                // still reset comment1 and comment2 for the empty case.
                viewHolderText.commentItem.setVisibility(datas.get(position).getCommentList().size() > 0 ? View.VISIBLE : View.GONE);
                if (datas.get(position).getCommentList().size() == 1) {
                    // The hidden-reply count is the total comment count minus the one preview
                    // shown. For example, a count of 5 shows 4, and a count of 1 gives 0, which
                    // hides the label even though its text is still set.
                    viewHolderText.moveCount.setVisibility((datas.get(position).getForumTopicCommentcount() - datas.get(position).getCommentList().size()) > 0 ? View.VISIBLE : View.GONE);
                    viewHolderText.moveCount.setText("查看更多" + (datas.get(position).getForumTopicCommentcount() - datas.get(position).getCommentList().size()) + "条回复");
                    viewHolderText.comment1.setVisibility(View.VISIBLE);
                    viewHolderText.comment2.setVisibility(View.GONE);
                    String user1 = String.valueOf(datas.get(position).getCommentList().get(0).getForumCommentUsername());
                    // The full-width colon is part of the content string, so tapping it opens the
                    // post rather than the profile.
                    String content1 = String.valueOf("：" + datas.get(position).getCommentList().get(0).getForumCommentNote());
                    span = new SpannableString(user1+content1);
                    // Covers only the name, from 0 to user1.length(). For a name "Amy" with
                    // content "：hi", the name span is 0 to 3 and the post span is 3 to 6. The span
                    // flags only matter for edits, and a SpannableString's text never changes.
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle = new Bundle();
                            String friendId = String.valueOf(datas.get(position).getCommentList().get(0).getForumCommentEncryptUserid());
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", friendId);
                            // Uses the local bundle declared just above, which shadows the field.
                            // The self check mirrors the avatar listener: a non-empty logId equal
                            // to the commenter's id opens ToOneself.
                            ActivityUtils.jumpToActivity((Activity) mContext, !TextUtils.isEmpty(logId) && logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, bundle);
                        }
                    }, 0, user1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Covers the colon and the comment text. It does the same work as the item
                    // click, but also passes anchor "comment" so the detail screen can target the
                    // comment area.
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle = new Bundle();
                            String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                            bundle.putString("topicId", topicId);
                            bundle.putString("anchor", "comment");
                            // The title turns grey right away, before any database work, so the
                            // row looks read even if the query is slow.
                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            // Unlike the bind-time lookup, this matches the article id alone, so a
                            // record of any type prevents a new insert.
                            List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId)).list();
                            if (list.size() == 0) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String de = sdf.format(new Date());
                                // A null id lets the database assign one. The record stores the
                                // topic id, the "Community" type and the current time in the
                                // format the bind-time parser expects.
                                Articlefontbean articlefontbean = new Articlefontbean(null, topicId, "Community", de);
                                MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                                viewHolderText.communityContent.setTextColor(Color.GRAY);
                                bundle.putString("topicId", topicId);
                                // The analytics event is logged on both branches. Only the insert
                                // differs between them.
                                MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                                bundle.putString("intentType", "1");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            } else {
                                bundle.putString("topicId", topicId);
                                MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                                bundle.putString("intentType", "1");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }
                            // Rebinding every row makes other rows that show this topic pick up
                            // the new record and its grey title.
                            notifyDataSetChanged();
                        }
                    }, user1.length(), user1.length() + content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Setting these colour spans after the clickable spans lets their draw state
                    // win for the same ranges. The name is drawn in #409dde and the content in
                    // black, both without underline.
                    span.setSpan(mNoUnderlineSpan, 0, user1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(mNoUnderlineSpan1, user1.length(), user1.length() + (content1.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolderText.comment1.setText(span);

                } else if (datas.get(position).getCommentList().size() >= 2) {
                    // With two or more comments, only two previews are shown, so the hidden count
                    // is the total minus 2. For example, a count of 7 shows 5, and a count of 2
                    // hides the label.
                    viewHolderText.moveCount.setVisibility((datas.get(position).getForumTopicCommentcount() - 2) > 0 ? View.VISIBLE : View.GONE);
                    viewHolderText.moveCount.setText("查看更多" + (datas.get(position).getForumTopicCommentcount() - 2) + "条回复");

                    viewHolderText.comment1.setVisibility(View.VISIBLE);
                    //第一条
                    String user1 = String.valueOf(datas.get(position).getCommentList().get(0).getForumCommentUsername());
                    String content1 = String.valueOf("：" + datas.get(position).getCommentList().get(0).getForumCommentNote());
                    // Built the same way as the single-comment case, with a name span that opens
                    // the profile and a content span that opens the post.
                    span = new SpannableString(user1 + content1);
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle = new Bundle();
                            String friendId = String.valueOf(datas.get(position).getCommentList().get(0).getForumCommentEncryptUserid());
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", friendId);
                            ActivityUtils.jumpToActivity((Activity) mContext, !TextUtils.isEmpty(logId) && logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, bundle);
                        }
                    }, 0, user1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle = new Bundle();
                            String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                            bundle.putString("topicId", topicId);
                            bundle.putString("anchor", "comment");
                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId)).list();
                            if (list.size() == 0) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String de = sdf.format(new Date());
                                Articlefontbean articlefontbean = new Articlefontbean(null, topicId, "Community", de);
                                MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                                viewHolderText.communityContent.setTextColor(Color.GRAY);
                                bundle.putString("topicId", topicId);
                                MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                                bundle.putString("intentType", "1");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            } else {
                                bundle.putString("topicId", topicId);
                                MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                                bundle.putString("intentType", "1");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }
                            notifyDataSetChanged();
                        }
                    }, user1.length(), user1.length() + content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(mNoUnderlineSpan, 0, user1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(mNoUnderlineSpan1, user1.length(), user1.length() + (content1.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolderText.comment1.setText(span);

                    //第二条
                    viewHolderText.comment2.setVisibility(View.VISIBLE);
                    // The second preview reads element 1, which this branch's size check
                    // guarantees exists.
                    String user2 = String.valueOf(datas.get(position).getCommentList().get(1).getForumCommentUsername());
                    String content2 = String.valueOf("：" + datas.get(position).getCommentList().get(1).getForumCommentNote());
                    // The field is replaced here, but comment1 already holds the previous
                    // SpannableString, so the first line is unaffected.
                    span = new SpannableString(user2 + content2);
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle = new Bundle();
                            String friendId = String.valueOf(datas.get(position).getCommentList().get(1).getForumCommentEncryptUserid());
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", friendId);
                            ActivityUtils.jumpToActivity((Activity) mContext, !TextUtils.isEmpty(logId) && logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, bundle);
                        }
                    }, 0, user2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle = new Bundle();
                            String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                            bundle.putString("topicId", topicId);
                            bundle.putString("anchor", "comment");
                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId)).list();
                            if (list.size() == 0) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String de = sdf.format(new Date());
                                Articlefontbean articlefontbean = new Articlefontbean(null, topicId, "Community", de);
                                MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                                viewHolderText.communityContent.setTextColor(Color.GRAY);
                                bundle.putString("topicId", topicId);
                                MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                                bundle.putString("intentType", "1");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            } else {
                                bundle.putString("topicId", topicId);
                                MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                                bundle.putString("intentType", "1");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }
                            notifyDataSetChanged();
                        }
                    }, user2.length(), user2.length() + content2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(mNoUnderlineSpan, 0, user2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(mNoUnderlineSpan1, user2.length(), user2.length() + (content2.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolderText.comment2.setText(span);
                } else {
                    // With no comments the block is already hidden, and both lines are reset so a
                    // recycled holder cannot keep the old previews.
                    viewHolderText.comment1.setVisibility(View.GONE);
                    viewHolderText.comment2.setVisibility(View.GONE);
                }
                // moveCount and the whole comment block both pass anchor "toComment", which
                // differs from the "comment" anchor used by the comment-text spans.
                viewHolderText.moveCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle = new Bundle();
                        String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                        bundle.putString("topicId", topicId);
                        bundle.putString("anchor", "toComment");
                        viewHolderText.communityContent.setTextColor(Color.GRAY);
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId)).list();
                        if (list.size() == 0) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String de = sdf.format(new Date());
                            Articlefontbean articlefontbean = new Articlefontbean(null, topicId, "Community", de);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        } else {
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }
                        notifyDataSetChanged();
                    }
                });
                // Taps on the comment block outside the clickable spans land here.
                viewHolderText.commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle = new Bundle();
                        String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                        bundle.putString("topicId", topicId);
                        bundle.putString("anchor", "toComment");
                        viewHolderText.communityContent.setTextColor(Color.GRAY);
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId)).list();
                        if (list.size() == 0) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String de = sdf.format(new Date());
                            Articlefontbean articlefontbean = new Articlefontbean(null, topicId, "Community", de);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        } else {
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }
                        notifyDataSetChanged();
                    }
                });
                // The label priority is hot video, then video, then hot, then no label. Values are
                // compared as text, so only the exact string "1" counts as set.
                if (String.valueOf(datas.get(position).getIsExistVideo()).equals("1")) {
                    if (String.valueOf(datas.get(position).getForumTopicIshot()).equals("1")) {
                        viewHolderText.type.setVisibility(View.VISIBLE);
                        viewHolderText.type.setText("热门视频");
                    } else {
                        viewHolderText.type.setVisibility(View.VISIBLE);
                        viewHolderText.type.setText("视频");
                    }
                } else if (String.valueOf(datas.get(position).getForumTopicIshot()).equals("1")) {
                    viewHolderText.type.setVisibility(View.VISIBLE);
                    viewHolderText.type.setText("热门");
                } else {
                    viewHolderText.type.setVisibility(View.GONE);
                }
                // A null or empty time info shows "0".
                if (datas.get(position).getTimeInfo() == null || TextUtils.isEmpty(String.valueOf(datas.get(position).getTimeInfo()))) {
                    viewHolderText.updateTime.setText("0");
                } else {
                    viewHolderText.updateTime.setText(String.valueOf(datas.get(position).getTimeInfo()));
                }
                // Only the exact value "0" takes the image path. Any other value, including a null
                // shown as "null", takes the video-cover path.
                if (String.valueOf(datas.get(position).getIsExistVideo()).equals("0")) {

                    // Three or more images fill the three-thumbnail grid from the first three
                    // entries, and any further images are not shown. With fewer than three, the
                    // grid is hidden.
                    if (datas.get(position).getImgList().size() >= 3) {
                        viewHolderText.itemList.setVisibility(View.VISIBLE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        // Disk caching is off for these thumbnails, so each load is fetched again
                        // unless Glide's memory cache still holds it.
                        Glide.with(mContext).load(datas.get(position).getImgList().get(0) + Tools.getShowWidth3_1(mContext, 80)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.img_220x130).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.itemList0);
                        Glide.with(mContext).load(datas.get(position).getImgList().get(1) + Tools.getShowWidth3_1(mContext, 80)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.img_220x130).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.itemList1);
                        Glide.with(mContext).load(datas.get(position).getImgList().get(2) + Tools.getShowWidth3_1(mContext, 80)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.img_220x130).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.itemList2);
                    } else {
                        viewHolderText.itemList.setVisibility(View.GONE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                    }

                    // One or two images show only the first as a single image. Zero images, or the
                    // three-or-more case, end in the else branch, which hides the single image
                    // again.
                    if (datas.get(position).getImgList().size() > 0 && datas.get(position).getImgList().size() < 3) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolderText.communityContentImg.getLayoutParams();
                        // The width is a third of the screen after 40 is subtracted, using integer
                        // division. For example, a 1080-pixel display gives 1040 / 3 = 346.
                        params.width = (((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 40) / 3;
                        viewHolderText.communityContentImg.setLayoutParams(params);
                        viewHolderText.communityContentImg.setVisibility(View.VISIBLE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        Glide.with(mContext).load(datas.get(position).getImgList().get(0) + Tools.getShowWidth3_1(mContext, 80)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.img_220x130).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.communityContentImg);
                    } else {
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                    }


                } else {
                    // The cover is loaded only when a video image is present. With a null cover,
                    // the image and video views are hidden.
                    if (datas.get(position).getVideoImage() != null) {
                        // Showing the video container also hides both image views, so a recycled
                        // row that had images does not show them under the cover.
                        viewHolderText.video_rl.setVisibility(View.VISIBLE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        viewHolderText.itemList.setVisibility(View.GONE);
                        // The suffix appended to the cover URL comes from Tools.getShowWidth.
                        // String.valueOf wraps the concatenation, so the value passed in is always
                        // a String.
                        Glide.with(mContext)
                                .load(String.valueOf(datas.get(position).getVideoImage() + Tools.getShowWidth(mContext, 80)))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // On failure, the placeholder is set as a background
                                        // behind the error state.
                                        viewHolderText.videoImage.setBackground(null);
                                        viewHolderText.videoImage.setBackgroundResource(R.mipmap.img_220x130);
                                        // Returning false in both callbacks lets Glide continue
                                        // its normal handling, placing the loaded drawable or the
                                        // failure state into the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // On success, the background is cleared to plain black
                                        // behind the loaded cover.
                                        viewHolderText.videoImage.setBackground(null);
                                        viewHolderText.videoImage.setBackgroundColor(Color.parseColor("#000000"));
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .into(viewHolderText.videoImage);
                    } else {
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        viewHolderText.itemList.setVisibility(View.GONE);
                    }
                }
                // Tapping anywhere on the row opens the post without an anchor. It records the
                // read state in the same way as the comment and more-replies handlers.
                viewHolderText.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String topicId = String.valueOf(datas.get(position).getForumCountTopicid());
                        bundle = new Bundle();
                        bundle.putString("topicId", topicId);
                        viewHolderText.communityContent.setTextColor(Color.GRAY);
                        List<Articlefontbean> list = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId)).list();
                        if (list.size() == 0) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String de = sdf.format(new Date());
                            Articlefontbean articlefontbean = new Articlefontbean(null, topicId, "Community", de);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            // A fresh Bundle here drops the topicId put in earlier, and the lines
                            // below add it back along with intentType "1".
                            bundle = new Bundle();
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        } else {
                            bundle = new Bundle();
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }
                        // Rebinding all rows reruns the 15-day lookup, which now finds the record
                        // inserted above.
                        notifyDataSetChanged();
                    }
                });

            }
        }

    }

    /**
     * Extends UnderlineSpan only to hook updateDrawState. It draws the comment text in black with
     * no underline, overriding the link styling of the clickable span in the same range.
     */
    public class NoUnderlineSpan1 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(Color.parseColor("#000000"));  //设置文字颜色
            tp.setUnderlineText(false);        //去掉下划线
        }
    }

    /**
     * Draws the commenter's name in #409dde with no underline. The ClickableSpan's default link
     * colour and underline would otherwise apply.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(Color.parseColor("#409dde"));  //设置文字颜色
            tp.setUnderlineText(false);        //去掉下划线
        }
    }
}
