/*
 * Binds a feed of followed users' posts into a RecyclerView, where each row is either an essence
 * post (type "0") or a topic post (any other type), and almost every field read picks the matching
 * getter on that test. setDatass fills the owned list, and getItemCount reports one row when the
 * list is empty so onBindViewHolder can show an empty-state message instead. A local database
 * table of Articlefontbean records, keyed by post id plus "Handpick" or "Community", tracks which
 * titles were opened. Binding greys titles opened within 15 days and deletes older records. A row
 * click inserts a record and opens the detail screen, while avatar and name clicks open a profile
 * screen.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.ToOneself;
import com.meldalin.application.MyApplication;
import com.meldalin.articlefont.Articlefontbean;
import com.meldalin.bean.AttentionBean;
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
 * One view holder type serves both the data rows and the single empty-state row, so every bind
 * sets the visibility of each view it uses.
 */
public class HomePageAttentionAdapter extends RecyclerView.Adapter<HomePageAttentionAdapter.ViewHolderText> {

    private Context context; // 上下文
    /**
     * A single Bundle is created once and shared by all row click handlers; each click puts its
     * post id key into it before navigating.
     */
    private Bundle bundle;// 存储参数
    /**
     * Created in the constructor and never reassigned, so it is never null; setDatass only clears
     * it or adds to it.
     */
    private List<AttentionBean.DataBean> datas; // 用于定义从接口回来的数据
    /**
     * Holds the holder most recently passed to onBindViewHolder.
     */
    private HomePageAttentionAdapter.ViewHolderText viewHolderText;
    /**
     * Whole days between a read record's stored time and now, computed during binding and compared
     * against 15.
     */
    private long day;
    /**
     * Replaced on every setDatass call, even when appending. Binding compares it to an author id
     * to pick the self profile screen, and the empty row compares it to "1" to pick its message.
     */
    private String id;

    // 数据传递，第一页时清空旧数据
    public void setDatass(List<AttentionBean.DataBean> datas, int page, String id) {
        // Page 1 replaces the list and other pages append; for example, page 1 with 10 items then
        // page 2 with 10 items leaves 20. The method does not notify the adapter, so the caller
        // must do that after it returns.
        if (page == 1) {
            this.datas.clear();
        }
        // Passing a null list makes addAll throw NullPointerException; an empty list on page 1
        // just leaves the adapter showing the empty row.
        this.id = id;
        this.datas.addAll(datas);
    }

    // 构造函数
    public HomePageAttentionAdapter(Context context) {
        // Click handlers cast this to Activity for navigation and analytics, so an Activity
        // context is required.
        this.context = context;
        bundle = new Bundle();
        this.datas = new ArrayList<>();
    }

    @Override
    public HomePageAttentionAdapter.ViewHolderText onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the same
        // layout holds both the data views and the empty message.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_handpick_posted_item, parent, false);
        return new HomePageAttentionAdapter.ViewHolderText(view);
    }

    @Override
    public void onBindViewHolder(final HomePageAttentionAdapter.ViewHolderText viewHolderText, final int position) {
        this.viewHolderText = viewHolderText;
        // With an empty list, getItemCount still returns 1 and position 0 arrives here, so it
        // falls through to the empty-state branch at the end instead of indexing datas.
        if (!(datas.size() == 0)) {
            viewHolderText.item.setVisibility(View.VISIBLE);
            viewHolderText.isEmpty.setVisibility(View.GONE);

            // Only the first row shows the section title; the explicit GONE is needed because
            // recycled holders keep whatever visibility they had before.
            if (position == 0) {
                viewHolderText.attention_title.setVisibility(View.VISIBLE);
            } else {
                viewHolderText.attention_title.setVisibility(View.GONE);
            }

            // 头像
            Glide.with(context).load(String.valueOf(datas.get(position).getType()).equals("0") ? datas.get(position).getForumEssenceHeadpicture() + "@60w80Q_r" : datas.get(position).getForumTopicHeadpicture() + "@60w80Q_r").placeholder(R.mipmap.circle_head).dontAnimate().error(R.mipmap.circle_head).transform(new GlideCircleTransform(context)).into(viewHolderText.posted_head);

            // 头像点击事件
            viewHolderText.posted_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The author id is read at click time for this position and sent as "friendId"
                    // to whichever profile screen is chosen.
                    String id = String.valueOf(String.valueOf(datas.get(position).getType()).equals("0") ? datas.get(position).getForumEssenceEncryptAuthid() : datas.get(position).getForumTopicEncryptAuthid());
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", id);
                    // With no stored id every tap opens OthersHomePage; with stored id "abc", an
                    // author id "abc" opens ToOneself and any other id opens OthersHomePage.
                    if (TextUtils.isEmpty(HomePageAttentionAdapter.this.id)) {
                        ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                    } else {
                        if (HomePageAttentionAdapter.this.id.equals(id)) {
                            ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                        } else {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        }
                    }
                }
            });

            // 昵称
            viewHolderText.posted_userName.setText(String.valueOf(String.valueOf(datas.get(position).getType()).equals("0") ? datas.get(position).getForumEssenceAuthname() : datas.get(position).getForumTopicAuthname()));

            // 用户名点击事件
            viewHolderText.posted_userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same routing as the avatar handler above, so a change to one should be made
                    // to the other.
                    String id = String.valueOf(String.valueOf(datas.get(position).getType()).equals("0") ? datas.get(position).getForumEssenceEncryptAuthid() : datas.get(position).getForumTopicEncryptAuthid());
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", id);
                    if (TextUtils.isEmpty(HomePageAttentionAdapter.this.id)) {
                        ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                    } else {
                        if (HomePageAttentionAdapter.this.id.equals(id)) {
                            ActivityUtils.jumpToActivity((Activity) context, ToOneself.class, bundle);
                        } else {
                            ActivityUtils.jumpToActivity((Activity) context, OthersHomePage.class, bundle);
                        }
                    }
                }
            });

            // 接口返回的id
            final String attenid = String.valueOf(String.valueOf(datas.get(position).getType()).equals("0") ? datas.get(position).getEssenceId() : datas.get(position).getTopicId());

            // 在数据库中拿数据
            List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(attenid), ArticlefontbeanDao.Properties.Type.eq(String.valueOf(this.datas.get(position).getType()).equals("0") ? "Handpick" : "Community")).list();

            // 标题颜色：15天内看过的显示灰色，过期记录删除
            if (articlefontbeans.size() == 0) {
                // No read record means the post was not opened, or its record expired and was
                // deleted on an earlier bind.
                viewHolderText.posted_content.setTextColor(Color.BLACK);
            } else {
                // Now is formatted and then parsed with the same pattern as the stored time, so
                // both dates have whole-second precision before they are subtracted.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = df.format(new Date());
                try {
                    // Only the first matching record is checked, even if the query returns
                    // several.
                    Date startTime = df.parse(articlefontbeans.get(0).getTime());
                    Date endTime = df.parse(time);
                    // 判断时间差
                    long timeCompute = endTime.getTime() - startTime.getTime();
                    // 将毫秒转换为天
                    day = timeCompute / 1000 / 60 / 60 / 24;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (day <= 15) {
                    viewHolderText.posted_content.setTextColor(Color.GRAY);
                } else {
                    Articlefontbean bean = articlefontbeans.get(0);
                    // Deleting the expired record means later binds find none and show black until
                    // the post is opened again.
                    MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(bean);
                    viewHolderText.posted_content.setTextColor(Color.BLACK);
                }
            }

            // 标题
            viewHolderText.posted_content.setText(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceTitle() : this.datas.get(position).getForumTopicTitle()));

            // REPLY NUM
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceCommentcount() : this.datas.get(position).getForumTopicCommentcount()))) {
                // The comment count is shown as returned; "0" is used only when the converted
                // value is empty.
                viewHolderText.posted_discussNumber.setText("0");
            } else {
                viewHolderText.posted_discussNumber.setText(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceCommentcount() : this.datas.get(position).getForumTopicCommentcount()));
            }

            // LIKE NUM
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceFalseagreecount() : this.datas.get(position).getForumTopicFalseagreecount()))) {
                viewHolderText.posted_ThumbNumber.setText("0");
            } else {
                // The shown like count joins the false and true agree counts of the row type with
                // +, although the emptiness check looks only at the false count.
                viewHolderText.posted_ThumbNumber.setText(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceFalseagreecount() + this.datas.get(position).getForumEssenceTrueagreecount() : this.datas.get(position).getForumTopicFalseagreecount() + this.datas.get(position).getForumTopicTrueagreecount()));
            }

            // Browse NUM
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceFalseviewcount() : this.datas.get(position).getForumTopicFalseviewcount()))) {
                viewHolderText.posted_browseNumber.setText("0");
            } else {
                // Views follow the same pattern as likes: false and true view counts joined with
                // +, with emptiness checked on the false count only.
                viewHolderText.posted_browseNumber.setText(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getForumEssenceFalseviewcount() + this.datas.get(position).getForumEssenceTrueviewcount() : this.datas.get(position).getForumTopicFalseviewcount() + this.datas.get(position).getForumTopicTrueviewcount()));
            }

            // 类型标签（视频、热门）
            if (String.valueOf(this.datas.get(position).getIsExistVideo()).equals("1")) {
                // The hot test reads both the essence and the topic hot flags whatever the row
                // type. Video plus hot, video only, and hot only each set their own label text,
                // and neither hides the tag.
                if (String.valueOf(this.datas.get(position).getEssenceIsHot()).equals("1") || String.valueOf(this.datas.get(position).getTopicIsHot()).equals("1")) {
                    viewHolderText.type.setVisibility(View.VISIBLE);
                    viewHolderText.type.setText("\u70ed\u95e8\u89c6\u9891");

                } else {
                    viewHolderText.type.setVisibility(View.VISIBLE);
                    viewHolderText.type.setText("\u89c6\u9891");
                }
            } else {
                if (String.valueOf(this.datas.get(position).getEssenceIsHot()).equals("1") || String.valueOf(this.datas.get(position).getTopicIsHot()).equals("1")) {
                    viewHolderText.type.setVisibility(View.VISIBLE);
                    viewHolderText.type.setText("\u70ed\u95e8");
                } else {
                    viewHolderText.type.setVisibility(View.GONE);
                }
            }

            // 更新时间
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getEssenceTimeInfo() : this.datas.get(position).getTopicTimeInfo()))) {
                // "0" is shown if the time info used by the row type is empty.
                viewHolderText.updateTime.setText("0");
            } else {
                viewHolderText.updateTime.setText(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getEssenceTimeInfo() : this.datas.get(position).getTopicTimeInfo()));
            }

            // 根据返回的IsExistVideo来判断有没有视频
            if (String.valueOf(this.datas.get(position).getIsExistVideo()).equals("0")) {
                // 三张图处理
                if ((String.valueOf(this.datas.get(position).getType()).equals("0") && this.datas.get(position).getEssenceImgList() != null && this.datas.get(position).getEssenceImgList().size() >= 3)
                        || (!String.valueOf(this.datas.get(position).getType()).equals("0") && this.datas.get(position).getTopicImgList() != null && this.datas.get(position).getTopicImgList().size() >= 3)) {
                    // 展示三张图
                    viewHolderText.itemList.setVisibility(View.VISIBLE);
                    // This branch runs when the row type's list has three or more images. Only the first
                    // three are loaded, and the single image and video area are hidden.
                    viewHolderText.video_rl.setVisibility(View.GONE);
                    viewHolderText.posted_content_Img.setVisibility(View.GONE);


                    // Each of the first three images has a width suffix from Tools appended to its
                    // URL, is not written to Glide's disk cache, and has a fixed placeholder and
                    // error drawable.
                    Glide.with(context).load(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getEssenceImgList().get(0) + Tools.getShowWidth3_1(context, 80) : this.datas.get(position).getTopicImgList().get(0) + Tools.getShowWidth3_1(context, 80))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.itemList0);
                    Glide.with(context).load(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getEssenceImgList().get(1) + Tools.getShowWidth3_1(context, 80) : this.datas.get(position).getTopicImgList().get(1) + Tools.getShowWidth3_1(context, 80))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.itemList1);
                    Glide.with(context).load(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getEssenceImgList().get(2) + Tools.getShowWidth3_1(context, 80) : this.datas.get(position).getTopicImgList().get(2) + Tools.getShowWidth3_1(context, 80))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.itemList2);
                } else {
                    // Fewer than three images, or a null list, hides all three image layouts here;
                    // the single-image check that follows may show one again.
                    viewHolderText.itemList.setVisibility(View.GONE);
                    viewHolderText.posted_content_Img.setVisibility(View.GONE);
                    viewHolderText.video_rl.setVisibility(View.GONE);
                }

                // 单张图处理
                if ((String.valueOf(this.datas.get(position).getType()).equals("0") && this.datas.get(position).getEssenceImgList() != null && this.datas.get(position).getEssenceImgList().size() > 0 && this.datas.get(position).getEssenceImgList().size() < 3)
                        || (!String.valueOf(this.datas.get(position).getType()).equals("0") && this.datas.get(position).getTopicImgList() != null && this.datas.get(position).getTopicImgList().size() > 0 && this.datas.get(position).getTopicImgList().size() < 3)) {
                    // 单张图宽度为屏幕的三分之一
                    RelativeLayout.LayoutParams layoutParamsImg = (RelativeLayout.LayoutParams) viewHolderText.posted_content_Img
                            .getLayoutParams();
                    WindowManager wm = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    // Display width in pixels minus 40, divided by 3; on a 1080 px screen that is
                    // 1040 / 3 = 346 px.
                    int width = wm.getDefaultDisplay().getWidth();
                    int widthReal = width - 40;
                    layoutParamsImg.width = widthReal / 3;
                    // The holder's own layout params object is changed and reapplied, so the width
                    // is reset on every bind that reaches here.
                    viewHolderText.posted_content_Img.setLayoutParams(layoutParamsImg);
                    viewHolderText.posted_content_Img.setVisibility(View.VISIBLE);
                    viewHolderText.video_rl.setVisibility(View.GONE);

                    Glide.with(context).load(String.valueOf(String.valueOf(this.datas.get(position).getType()).equals("0") ? this.datas.get(position).getEssenceImgList().get(0) + Tools.getShowWidth3_1(context, 80) : this.datas.get(position).getTopicImgList().get(0) + Tools.getShowWidth3_1(context, 80))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(viewHolderText.posted_content_Img);
                } else {
                    // Hiding these here covers the three-image case as well as the no-image case.
                    viewHolderText.posted_content_Img.setVisibility(View.GONE);
                    viewHolderText.video_rl.setVisibility(View.GONE);
                }
            } else {
                // 视频处理
                viewHolderText.video_rl.setVisibility(View.VISIBLE);
                // The image layouts are hidden because a holder recycled from an image row may
                // still show them.
                viewHolderText.posted_content_Img.setVisibility(View.GONE);
                viewHolderText.itemList.setVisibility(View.GONE);
                // Failure puts the fallback drawable behind the cover, and success paints a black
                // background behind it. Both callbacks return false, so Glide still does its
                // default handling of the result.
                Glide.with(context).load(this.datas.get(position).getVideoImage() + Tools.getShowWidth(context, 80)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolderText.videoImage.setBackground(null);
                        viewHolderText.videoImage.setBackgroundResource(R.mipmap.img_220x130);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolderText.videoImage.setBackground(null);
                        viewHolderText.videoImage.setBackgroundColor(Color.parseColor("#000000"));
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(viewHolderText.videoImage);
            }

            // 点击事件
            viewHolderText.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The key is "essenceId" for type "0" and "topicId" otherwise, holding the
                    // matching post id as text.
                    bundle.putString(String.valueOf(HomePageAttentionAdapter.this.datas.get(position).getType()).equals("0") ? "essenceId" : "topicId", String.valueOf(String.valueOf(HomePageAttentionAdapter.this.datas.get(position).getType()).equals("0") ? HomePageAttentionAdapter.this.datas.get(position).getEssenceId() : HomePageAttentionAdapter.this.datas.get(position).getTopicId()));
                    // An analytics event is recorded on every row click, before the read-record
                    // check.
                    MobclickAgent.onEvent((Activity) context, "EnterForumDetailPage");
                    // 点击事件，点完标题变色，存数据库
                    List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(attenid), ArticlefontbeanDao.Properties.Type.eq(String.valueOf(HomePageAttentionAdapter.this.datas.get(position).getType()).equals("0") ? "Handpick" : "Community")).list();
                    if (articlefontbeans.size() == 0) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = df.format(new Date());
                        // The record stores the post id, type label and the current time in the
                        // same pattern the bind step parses. Reopening a post never refreshes the
                        // time, so the 15-day window counts from its first open.
                        Articlefontbean bean = new Articlefontbean(null, attenid, String.valueOf(HomePageAttentionAdapter.this.datas.get(position).getType()).equals("0") ? "Handpick" : "Community", time);
                        MyApplication.getInstance().getDaoSession().insertOrReplace(bean);
                        // The title is greyed at once so the row changes before the detail screen
                        // covers it.
                        viewHolderText.posted_content.setTextColor(Color.GRAY);
                        ActivityUtils.jumpToActivity((Activity) context, String.valueOf(HomePageAttentionAdapter.this.datas.get(position).getType()).equals("0") ? ArticleDetails.class : PostDetails.class, bundle);
                    } else {
                        ActivityUtils.jumpToActivity((Activity) context, String.valueOf(HomePageAttentionAdapter.this.datas.get(position).getType()).equals("0") ? ArticleDetails.class : PostDetails.class, bundle);
                    }
                    // Rebinding every row makes the title colours be read again from the database.
                    HomePageAttentionAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            // Reached only for the single placeholder row that getItemCount reports for an empty
            // list.
            viewHolderText.item.setVisibility(View.GONE);
            viewHolderText.isEmpty.setVisibility(View.VISIBLE);
            // String.valueOf keeps a null id from throwing here; only the exact text "1" picks the
            // attention_isEmpty message.
            if (String.valueOf(id).equals("1")) {
                viewHolderText.isEmpty.setText(String.valueOf(context.getResources().getString(R.string.attention_isEmpty)));
            } else {
                viewHolderText.isEmpty.setText(String.valueOf(context.getResources().getString(R.string.is_no_attention)));
            }
        }
    }

    // 用于返回数据的个数
    @Override
    public int getItemCount() {
        // One placeholder row is reported when there is no data, so 0 items gives 1 and 5 items
        // gives 5.
        return (datas.size() == 0 ?  1 : datas.size());
    }

    // 定义内部类，用于初始化布局
    public static class ViewHolderText extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder in the constructor, so binding only sets their
         * content and visibility.
         */
        TextView updateTime, attention_title, isEmpty, type, posted_userName, posted_ThumbNumber, posted_browseNumber, posted_discussNumber, posted_content;
        ImageView posted_head, videoImage, posted_content_Img, itemList0, itemList1, itemList2;
        LinearLayout container, item, itemList;
        RelativeLayout video_rl;

        public ViewHolderText(View itemView) {
            super(itemView);
            // The ids must exist in homepage_handpick_posted_item, the layout inflated in
            // onCreateViewHolder.
            attention_title = (TextView) itemView.findViewById(R.id.attention_title);
            isEmpty = (TextView) itemView.findViewById(R.id.isEmpty);
            video_rl = (RelativeLayout) itemView.findViewById(R.id.video_rl);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            itemList = (LinearLayout) itemView.findViewById(R.id.itemList);
            itemList0 = (ImageView) itemView.findViewById(R.id.itemList0);
            itemList1 = (ImageView) itemView.findViewById(R.id.itemList1);
            itemList2 = (ImageView) itemView.findViewById(R.id.itemList2);
            posted_head = (ImageView) itemView.findViewById(R.id.posted_head);
            posted_userName = (TextView) itemView.findViewById(R.id.posted_userName);
            posted_content = (TextView) itemView.findViewById(R.id.posted_content);
            videoImage = (ImageView) itemView.findViewById(R.id.videoImage);
            posted_content_Img = (ImageView) itemView.findViewById(R.id.posted_content_Img);
            posted_browseNumber = (TextView) itemView.findViewById(R.id.posted_browseNumber);
            posted_discussNumber = (TextView) itemView.findViewById(R.id.posted_discussNumber);
            posted_ThumbNumber = (TextView) itemView.findViewById(R.id.posted_ThumbNumber);
            updateTime = (TextView) itemView.findViewById(R.id.updateTime);
            type = (TextView) itemView.findViewById(R.id.type);
        }
    }
}
