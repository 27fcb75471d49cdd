/*
 * Displays a paged list of hot topic posts in a RecyclerView, picking one of four row layouts per
 * post from its video flag and image count. getItemViewType chooses the layout, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills in author, title, counters, images and
 * up to two latest comments, handing comment rows to bindComment and title color to
 * selectDatabase. Read state lives in a greenDAO table of Articlefontbean records of type "Huati":
 * tapping a row writes a record if none exists and opens PostDetails. Later binds gray the title
 * while that record is at most 15 days old, and delete it once it is older. setDatass changes the
 * list without notifying the adapter, so the caller must refresh the RecyclerView afterwards.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.john.greendaodemo.gen.ArticlefontbeanDao;
import com.meldalin.R;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.ToOneself;
import com.meldalin.application.MyApplication;
import com.meldalin.articlefont.Articlefontbean;
import com.meldalin.bean.TopicDetailsBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用途:热门话题列表
 */
public class TopicHotAdapter extends RecyclerView.Adapter {
    /**
     * Cast to Activity for every page jump, so the adapter must be built with an Activity context
     * or those casts throw ClassCastException.
     */
    private Context mContext;//上下文
    /**
     * Raw list; only TopicDetailsBean.DataBean.ListBean entries are bound, and any other object
     * gets a text row that stays unfilled.
     */
    private List mData;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; 1 is not used by any branch.
     */
    public final int TYPE_0 = 0;//文本类型
    public final int TYPE_2_VIDEO = 2;//右侧视频类型
    public final int TYPE_3_IMAGE3 = 3;//下方3个图片类型
    public final int TYPE_4_IMAGE1 = 4;//右侧一个图片类型

    /**
     * These four fields keep only the holder of each type that was bound most recently; each bind
     * overwrites them, and nothing reads them after the bind.
     */
    private ViewHolderText viewHolderText;//文本类型
    private ViewHolderVideo viewHolderVideo;//右侧视频类型
    private ViewHolderImage3 viewHolderImage3;//下方3个图片类型
    private ViewHolderImage1 viewHolderImage1;//右侧一个图片类型

    /**
     * Shared extras for the PostDetails jump; each row click puts topicId, conversationId and
     * intentType into it before jumping, overwriting what an earlier click left.
     */
    private Bundle bundle;//存放键值对
    /**
     * Scratch field for the comment text being built; bindComment replaces it once per shown
     * comment.
     */
    private SpannableString span;
    /**
     * Id of the current user, compared with author and commenter ids to choose between ToOneself
     * and OthersHomePage; when empty, toOthersHomePage always opens OthersHomePage.
     */
    private String logId;
    /**
     * Read only when a row is clicked, so a later setConversationId call affects every click after
     * it.
     */
    private String conversationId;//当前会话ID
    /**
     * Whole days since a topic was last opened, written by selectDatabase before each comparison
     * with 15.
     */
    private long day;

    /**
     * The two span styles are created once here and reused on every comment string, because
     * updateDrawState keeps no per-string state.
     */
    public TopicHotAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList();
        bundle = new Bundle();
        mNoUnderlineSpan = new NoUnderlineSpan();
        mNoUnderlineSpan1 = new NoUnderlineSpan1();
    }

    /**
     * Page 1 replaces the list and any other page appends. A null list is ignored entirely, so
     * even a page-1 null keeps the old rows. No notify call is made here.
     */
    public void setDatass(List data, int page) {
        if (data != null) {
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(data);
        }
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The choice
     * must stay in step with the type codes from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.homepage_handpick_posted_item_text_, parent, false);
            holder = new ViewHolderText(view);
        } else if (viewType == TYPE_3_IMAGE3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.homepage_handpick_posted_item_image3_, parent, false);
            holder = new ViewHolderImage3(view);
        } else if (viewType == TYPE_4_IMAGE1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.homepage_handpick_posted_item_image1_, parent, false);
            holder = new ViewHolderImage1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.homepage_handpick_posted_item_video_, parent, false);
            holder = new ViewHolderVideo(view);
        }
        return holder;
    }

    /**
     * Re-derives the view type for the position and casts the holder to match. The four branches
     * fill the same header, counter and comment fields and differ only in their image part.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Positions that hold anything else are skipped, so a recycled holder there keeps the
        // content of its previous row.
        if (mData.get(position) instanceof TopicDetailsBean.DataBean.ListBean) {
            // getItemViewType gives the same answer onCreateViewHolder was given, so each cast
            // below matches the holder class created for that code.
            if (getItemViewType(position) == TYPE_0) {
                viewHolderText = (ViewHolderText) holder;
                //头像
                Glide.with(mContext)
                        .load(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicHeadpicture())).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext))
                        .into(viewHolderText.mHeadPortrait);
                // Listeners are set again on every bind, replacing those of the row this holder
                // showed before, so a recycled row opens the correct author.
                viewHolderText.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //昵称
                viewHolderText.mUserName.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicAuthname()));
                viewHolderText.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //标题
                selectDatabase(viewHolderText.mTitle, position);
                viewHolderText.mTitle.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTitle()));
                //浏览
                String nubmer = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseviewcount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueviewcount());
                viewHolderText.mPageViews.setText(String.valueOf(nubmer));
                //回复
                viewHolderText.mRevert.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount()));
                //点赞
                viewHolderText.mLike.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueagreecount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseagreecount()));
                //当前时间为几分钟前
                viewHolderText.mCurrTime.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getTimeInfo()));

                // Hides the comment block when the post has no comments, so it must run on every
                // bind to clear what a recycled holder showed.
                bindComment(viewHolderText.commentItem, viewHolderText.comment1, viewHolderText.comment2, viewHolderText.moveCount, position);
                // Passes the title view so a click can gray it right away, before the list refresh
                // redraws the row.
                toDetailsActivity(viewHolderText.item, position, viewHolderText.mTitle);

            } else if (getItemViewType(position) == TYPE_3_IMAGE3) {
                // Only posts with no video and three or more images reach here, so get(0), get(1)
                // and get(2) are in range. Images after the third are not shown. Each URL gets the
                // Tools.getShowWidth3_1 suffix, and disk caching is turned off.
                viewHolderImage3 = (ViewHolderImage3) holder;
                //头像
                Glide.with(mContext)
                        .load(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicHeadpicture())).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext))
                        .into(viewHolderImage3.mHeadPortrait);
                viewHolderImage3.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //昵称
                viewHolderImage3.mUserName.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicAuthname()));
                viewHolderImage3.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //标题
                selectDatabase(viewHolderImage3.mTitle, position);
                viewHolderImage3.mTitle.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTitle()));
                //浏览
                String nubmer = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseviewcount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueviewcount());
                viewHolderImage3.mPageViews.setText(String.valueOf(nubmer));
                //回复
                viewHolderImage3.mRevert.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount()));
                //点赞
                viewHolderImage3.mLike.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueagreecount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseagreecount()));
                //当前时间为几分钟前
                viewHolderImage3.mCurrTime.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getTimeInfo()));

                //下方3张图
                Glide.with(mContext)
                        .load(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().get(0) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage3.mContentImage1);
                // Same request as the first image but with index 1 and the middle ImageView.
                Glide.with(mContext)
                        .load(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().get(1) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage3.mContentImage2);
                // Index 2 is the last image shown; getItemViewType guarantees it exists for this
                // type.
                Glide.with(mContext)
                        .load(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().get(2) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage3.mContentImage3);

                bindComment(viewHolderImage3.commentItem, viewHolderImage3.comment1, viewHolderImage3.comment2, viewHolderImage3.moveCount, position);
                toDetailsActivity(viewHolderImage3.item, position, viewHolderImage3.mTitle);
            } else if (getItemViewType(position) == TYPE_4_IMAGE1) {
                // Reached for one or two images with no video; only get(0) is loaded into the
                // right-side image, even when a second image exists.
                viewHolderImage1 = (ViewHolderImage1) holder;
                //头像
                Glide.with(mContext)
                        .load(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicHeadpicture())).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext))
                        .into(viewHolderImage1.mHeadPortrait);
                viewHolderImage1.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //昵称
                viewHolderImage1.mUserName.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicAuthname()));
                viewHolderImage1.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //标题
                selectDatabase(viewHolderImage1.mTitle, position);
                viewHolderImage1.mTitle.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTitle()));
                //浏览
                String nubmer = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseviewcount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueviewcount());
                viewHolderImage1.mPageViews.setText(String.valueOf(nubmer));
                //回复
                viewHolderImage1.mRevert.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount()));
                //点赞
                viewHolderImage1.mLike.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueagreecount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseagreecount()));
                //当前时间为几分钟前
                viewHolderImage1.mCurrTime.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getTimeInfo()));

                //右侧一张图
                Glide.with(mContext)
                        .load(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().get(0) + Tools.getShowWidth3_1(mContext, 80))
                        .placeholder(R.mipmap.img_220x130)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(R.mipmap.img_220x130)
                        .into(viewHolderImage1.mRightImage);

                bindComment(viewHolderImage1.commentItem, viewHolderImage1.comment1, viewHolderImage1.comment2, viewHolderImage1.moveCount, position);
                toDetailsActivity(viewHolderImage1.item, position, viewHolderImage1.mTitle);
            } else {
                // Reached whenever getIsExistVideo is not "0", whatever the image count. The
                // thumbnail comes from getVideoImage plus the Tools.getShowWidth suffix, is
                // center-cropped and has no placeholder, only an error image.
                viewHolderVideo = (ViewHolderVideo) holder;
                //头像
                Glide.with(mContext)
                        .load(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicHeadpicture())).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext))
                        .into(viewHolderVideo.mHeadPortrait);
                viewHolderVideo.mHeadPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //昵称
                viewHolderVideo.mUserName.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicAuthname()));
                viewHolderVideo.mUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toOthersHomePage(position);
                    }
                });
                //标题
                selectDatabase(viewHolderVideo.mTitle, position);
                viewHolderVideo.mTitle.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTitle()));
                //浏览
                String nubmer = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseviewcount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueviewcount());
                viewHolderVideo.mPageViews.setText(String.valueOf(nubmer));
                //回复
                viewHolderVideo.mRevert.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount()));
                //点赞
                viewHolderVideo.mLike.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicTrueagreecount()
                        + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicFalseagreecount()));
                //当前时间为几分钟前
                viewHolderVideo.mCurrTime.setText(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getTimeInfo()));

                //视频图片
                Glide.with(mContext).load(((TopicDetailsBean.DataBean.ListBean) mData.get(position))
                        .getVideoImage() + Tools.getShowWidth(mContext, 80)).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .error(R.mipmap.img_220x130).into(viewHolderVideo.mVideoImage);

                // Comment binding and the row click work the same way as in the other three
                // layouts.
                bindComment(viewHolderVideo.commentItem, viewHolderVideo.comment1, viewHolderVideo.comment2, viewHolderVideo.moveCount, position);
                toDetailsActivity(viewHolderVideo.item, position, viewHolderVideo.mTitle);
            }
        }
    }

    /**
     * Text row when there is no video and no images. Three-image row for three or more images and
     * no video. One-image row for one or two images and no video. Any post whose flag is not "0"
     * becomes a video row. For example, flag "1" with three images gives TYPE_2_VIDEO.
     */
    @Override
    public int getItemViewType(int position) {
        // Anything that is not a ListBean returns TYPE_0, but onBindViewHolder then leaves that
        // row unfilled.
        if (mData.get(position) instanceof TopicDetailsBean.DataBean.ListBean) {
            //文本
            if (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getIsExistVideo().equals("0")
                    && ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().size() == 0) {
                // Both conditions must hold; a post with flag "0" and two images falls through to
                // the one-image check.
                return TYPE_0;
            } else if (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().size() >= 3
                    && ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getIsExistVideo().equals("0")) {/*3张图*/
                return TYPE_3_IMAGE3;
            } else if (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().size() > 0
                    && ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getImgList().size() < 3
                    && ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getIsExistVideo().equals("0")) {/*1张图*/
                // The range 1 to 2 is checked explicitly, so together with the two tests above
                // every image count with flag "0" is covered.
                return TYPE_4_IMAGE1;
            } else {/*视频*/
                // The only way here is a flag other than "0", because every image count with flag
                // "0" returned above.
                return TYPE_2_VIDEO;
            }
        } else {
            return TYPE_0;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Builds its own Bundle holding only friendId, so the shared field used for PostDetails is not
     * touched. The position is the one captured at bind time.
     */
    private void toOthersHomePage(int position) {
        final String friendId = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicEncryptAuthid());
        Bundle bundle = new Bundle();
        bundle.putString("friendId", friendId);
        // Without a logged-in id the author page is always the public OthersHomePage; ToOneself is
        // chosen only when logId equals the author's encrypted id exactly.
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

    //到详情页面
    private void toDetailsActivity(ConstraintLayout item, final int position, final TextView mTitle) {
        // Non-ListBean rows get no click listener, so a recycled holder there keeps the listener
        // set for its previous row.
        if (mData.get(position) instanceof TopicDetailsBean.DataBean.ListBean) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener writes into the shared bundle field at click time, so the
                    // latest conversationId is used and the keys from an earlier click are
                    // overwritten.
                    bundle.putString("topicId", String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getId()));
                    bundle.putString("conversationId", conversationId);
                    bundle.putString("intentType", "2");
                    // Grayed before the database check so the tapped title changes color at once,
                    // whether or not a read record already exists.
                    mTitle.setTextColor(Color.GRAY);
                    //根据ID和TYPE查询返回条数
                    List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder()
                            .where(ArticlefontbeanDao.Properties.Articleid.eq(String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getId())),
                                    ArticlefontbeanDao.Properties.Type.eq("Huati"))
                            .list();
                    // The first open stores a record stamped with the current time as yyyy-MM-dd
                    // HH:mm:ss, which is the format selectDatabase parses back. An existing record
                    // is left as it is, so its timestamp keeps the first open time.
                    if (articlefontbeans.size() == 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = sdf.format(new Date());
                        Articlefontbean articlefontbean = new Articlefontbean(null, String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getId()), "Huati", time);
                        // insertOrReplace writes the record through the shared DaoSession, so
                        // later selectDatabase queries on any row with this id find it.
                        MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbean);
                        mTitle.setTextColor(Color.GRAY);
                        ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                    } else {
                        ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                    }
                    // Rebinds every row, which runs selectDatabase again and keeps the tapped
                    // title gray from the stored record.
                    notifyDataSetChanged();
                }
            });
        }
    }

    //最新评论文本
    private void bindComment(RelativeLayout commentItem, TextView comment1, TextView comment2, TextView moveCount, final int position) {
        // Shows up to two comments from getCommentList as "name：text"; the name part is clickable
        // and opens the commenter's page. The hidden-reply count is the total minus the shown
        // comments.
        if (mData.get(position) instanceof TopicDetailsBean.DataBean.ListBean) {
            // An empty list hides the whole comment block; this matters because holders are
            // recycled from rows that had comments.
            if (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().size() > 0) {
                commentItem.setVisibility(View.VISIBLE);
                commentItem.setBackgroundColor(Color.parseColor("#e3e3e5"));
                // LinkMovementMethod is required for the ClickableSpan on each nickname to receive
                // taps.
                comment1.setMovementMethod(LinkMovementMethod.getInstance());
                comment2.setMovementMethod(LinkMovementMethod.getInstance());
                //有一条评论的处理
                if (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().size() > 0
                        && ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().size() < 2) {
                    // One comment: the second line is hidden and the bottom padding reset to 0,
                    // undoing the 8 px a recycled two-comment row set.
                    comment1.setVisibility(View.VISIBLE);
                    comment2.setVisibility(View.GONE);
                    comment1.setPadding(0, 0, 0, 0);
                    // The count uses the real list size. For example, total 5 with one listed
                    // gives "查看更多4条回复" and the link is visible; a total of 1 gives 0 and the link
                    // is hidden.
                    moveCount.setVisibility((((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount() -
                            ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().size()) > 0 ? View.VISIBLE : View.GONE);
                    moveCount.setText("查看更多" + (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount()
                            - ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().size()) + "条回复");

                    String user1 = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().get(0).getForumCommentUsername());
                    String content1 = String.valueOf("：" + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().get(0).getForumCommentNote());

                    // The full-width colon is one character, so with name "Ann" and note "hi" the
                    // name covers 0 to 3 and the content covers 3 to 6.
                    span = new SpannableString(user1 + content1);
                    // 点击昵称跳转到用户主页
                    span.setSpan(new ClickableSpan() {
                        // Reads the commenter id at click time from index 0 of the list now at
                        // this position; a null logId makes equals false, so OthersHomePage opens.
                        @Override
                        public void onClick(View view) {
                            // Replaces the shared field with an empty Bundle, which drops the
                            // topic extras left by an earlier row click; the jump itself uses the
                            // local bundle declared below.
                            bundle = new Bundle();
                            //跳转页面去处理
                            final String userId = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position))
                                    .getCommentList().get(0).getForumCommentEncryptUserid());
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", userId);
                            // Same rule as toOthersHomePage: ToOneself only when the commenter id
                            // equals logId.
                            ActivityUtils.jumpToActivity((Activity) mContext, userId.equals(logId) ? ToOneself.class : OthersHomePage.class, bundle);
                        }
                    }, 0, user1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Covers the same range as the ClickableSpan so the nickname draws blue and
                    // without an underline.
                    span.setSpan(mNoUnderlineSpan, 0, user1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Colors the colon and note black; the end index is the full string length.
                    span.setSpan(mNoUnderlineSpan1, user1.length(), user1.length() + content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    comment1.setText(span);

                } else {
                    // Two or more comments: only the first two are shown, and the first line gets
                    // 8 px of bottom padding to separate it from the second.
                    comment1.setVisibility(View.VISIBLE);
                    comment2.setVisibility(View.VISIBLE);
                    comment1.setPadding(0, 0, 0, 8);
                    // Here the hidden count always subtracts 2, whatever the list size. For
                    // example, total 7 gives "查看更多5条回复", and a total of 2 hides the link.
                    moveCount.setVisibility((((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount() - 2) > 0 ? View.VISIBLE : View.GONE);
                    moveCount.setText("查看更多" + (((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getForumTopicCommentcount() - 2) + "条回复");

                    String user1 = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().get(0).getForumCommentUsername());
                    String content1 = String.valueOf("：" + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().get(0).getForumCommentNote());

                    span = new SpannableString(user1 + content1);
                    // 点击昵称跳转到用户主页
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            bundle = new Bundle();
                            //跳转页面去处理
                            final String userId = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position))
                                    .getCommentList().get(0).getForumCommentEncryptUserid());
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", userId);
                            ActivityUtils.jumpToActivity((Activity) mContext, userId.equals(logId) ? ToOneself.class : OthersHomePage.class, bundle);
                        }
                    }, 0, user1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(mNoUnderlineSpan, 0, user1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(mNoUnderlineSpan1, user1.length(), user1.length() + content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    comment1.setText(span);

                    // The second comment is built the same way from index 1, which exists because
                    // this branch needs at least two entries.
                    String user2 = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().get(1).getForumCommentUsername());
                    String content2 = String.valueOf("：" + ((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getCommentList().get(1).getForumCommentNote());

                    // span is reassigned here; comment1 already holds the first string, so reusing
                    // the field does not affect it.
                    span = new SpannableString(user2 + content2);
                    // 点击昵称跳转到用户主页
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            bundle = new Bundle();
                            //跳转页面去处理
                            final String userId = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position))
                                    .getCommentList().get(1).getForumCommentEncryptUserid());
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", userId);
                            ActivityUtils.jumpToActivity((Activity) mContext, userId.equals(logId) ? ToOneself.class : OthersHomePage.class, bundle);
                        }
                    }, 0, user2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(mNoUnderlineSpan, 0, user2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(mNoUnderlineSpan1, user2.length(), user2.length() + content2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    comment2.setText(span);
                }
            } else {
                // Hides the block and leaves comment1, comment2 and moveCount with whatever text
                // they had before.
                commentItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One shared instance is set on every nickname range across all comment strings.
     */
    private NoUnderlineSpan mNoUnderlineSpan;

    //去除span原有的下划线
    public class NoUnderlineSpan extends UnderlineSpan {
        /**
         * Sets a fixed blue and turns the underline off; no other text attribute is changed for
         * the covered range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#409dde"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Shared style for the "：note" part of every comment string.
     */
    private NoUnderlineSpan1 mNoUnderlineSpan1;

    public class NoUnderlineSpan1 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Black text without underline for the comment body.
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holds views of the text-only row, looked up once when the holder is created. bindComment and
     * toDetailsActivity rely on item, commentItem, comment1, comment2 and moveCount being present
     * in the layout.
     */
    public static class ViewHolderText extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;//浏览次数
        TextView mRevert;//回复次数
        TextView mLike;//点赞
        TextView mCurrTime;//当前时间
        TextView mHot;//热门
        TextView mTitle;//标题
        RelativeLayout commentItem;//最新评论
        TextView comment1;//评论1
        TextView comment2;//评论2
        TextView moveCount;//剩余条数文本

        /**
         * Each id must exist in homepage_handpick_posted_item_text_; a missing id leaves the field
         * null, and the bind fails when it uses that field.
         */
        public ViewHolderText(View itemView) {
            super(itemView);
            item = (ConstraintLayout) itemView.findViewById(R.id.item);
            mHeadPortrait = (ImageView) itemView.findViewById(R.id.mHeadPortrait);
            mUserName = (TextView) itemView.findViewById(R.id.mUserName);
            mContent = (TextView) itemView.findViewById(R.id.mContent);
            mPageViews = (TextView) itemView.findViewById(R.id.mPageViews);
            mRevert = (TextView) itemView.findViewById(R.id.mRevert);
            mLike = (TextView) itemView.findViewById(R.id.mLike);
            mCurrTime = (TextView) itemView.findViewById(R.id.mCurrTime);
            mHot = (TextView) itemView.findViewById(R.id.mHot);
            mTitle = (TextView) itemView.findViewById(R.id.mTitle);
            commentItem = (RelativeLayout) itemView.findViewById(R.id.commentItem);
            comment1 = (TextView) itemView.findViewById(R.id.comment1);
            comment2 = (TextView) itemView.findViewById(R.id.comment2);
            moveCount = (TextView) itemView.findViewById(R.id.moveCount);
        }
    }

    /**
     * Adds the video thumbnail and play icon views to the fields that every row layout shares.
     */
    public static class ViewHolderVideo extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        ImageView mVideoImage;
        ImageView mVideoImagePlayer;
        TextView mUserName;
        TextView mContent;
        TextView mPageViews;//浏览次数
        TextView mRevert;//回复次数
        TextView mLike;//点赞
        TextView mCurrTime;//当前时间
        TextView mHot;//热门
        TextView mTitle;//标题
        RelativeLayout commentItem;//最新评论
        TextView comment1;//评论1
        TextView comment2;//评论2
        TextView moveCount;//剩余条数文本

        /**
         * Looks up views in homepage_handpick_posted_item_video_; only mVideoImage among the video
         * views is filled in by bind.
         */
        public ViewHolderVideo(View itemView) {
            super(itemView);
            item = (ConstraintLayout) itemView.findViewById(R.id.item);
            mHeadPortrait = (ImageView) itemView.findViewById(R.id.mHeadPortrait);
            mVideoImage = (ImageView) itemView.findViewById(R.id.mVideoImage);
            mVideoImagePlayer = (ImageView) itemView.findViewById(R.id.mVideoImagePlayer);
            mUserName = (TextView) itemView.findViewById(R.id.mUserName);
            mContent = (TextView) itemView.findViewById(R.id.mContent);
            mPageViews = (TextView) itemView.findViewById(R.id.mPageViews);
            mRevert = (TextView) itemView.findViewById(R.id.mRevert);
            mLike = (TextView) itemView.findViewById(R.id.mLike);
            mCurrTime = (TextView) itemView.findViewById(R.id.mCurrTime);
            mHot = (TextView) itemView.findViewById(R.id.mHot);
            mTitle = (TextView) itemView.findViewById(R.id.mTitle);
            commentItem = (RelativeLayout) itemView.findViewById(R.id.commentItem);
            comment1 = (TextView) itemView.findViewById(R.id.comment1);
            comment2 = (TextView) itemView.findViewById(R.id.comment2);
            moveCount = (TextView) itemView.findViewById(R.id.moveCount);
        }
    }

    /**
     * Adds three content image views to the shared row fields, filled in order from the first
     * three entries of getImgList.
     */
    public static class ViewHolderImage3 extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        ImageView mContentImage1;//图片1
        ImageView mContentImage2;//图片2
        ImageView mContentImage3;//图片3
        TextView mUserName;//昵称
        TextView mContent;
        TextView mPageViews;//浏览次数
        TextView mRevert;//回复次数
        TextView mLike;//点赞
        TextView mCurrTime;//当前时间
        TextView mHot;//热门
        TextView mTitle;//标题
        RelativeLayout commentItem;//最新评论
        TextView comment1;//评论1
        TextView comment2;//评论2
        TextView moveCount;//剩余条数文本

        /**
         * Looks up views in homepage_handpick_posted_item_image3_.
         */
        public ViewHolderImage3(View itemView) {
            super(itemView);
            item = (ConstraintLayout) itemView.findViewById(R.id.item);
            mHeadPortrait = (ImageView) itemView.findViewById(R.id.mHeadPortrait);
            mContentImage1 = (ImageView) itemView.findViewById(R.id.mContentImage1);
            mContentImage2 = (ImageView) itemView.findViewById(R.id.mContentImage2);
            mContentImage3 = (ImageView) itemView.findViewById(R.id.mContentImage3);
            mUserName = (TextView) itemView.findViewById(R.id.mUserName);
            mContent = (TextView) itemView.findViewById(R.id.mContent);
            mPageViews = (TextView) itemView.findViewById(R.id.mPageViews);
            mRevert = (TextView) itemView.findViewById(R.id.mRevert);
            mLike = (TextView) itemView.findViewById(R.id.mLike);
            mCurrTime = (TextView) itemView.findViewById(R.id.mCurrTime);
            mHot = (TextView) itemView.findViewById(R.id.mHot);
            mTitle = (TextView) itemView.findViewById(R.id.mTitle);
            commentItem = (RelativeLayout) itemView.findViewById(R.id.commentItem);
            comment1 = (TextView) itemView.findViewById(R.id.comment1);
            comment2 = (TextView) itemView.findViewById(R.id.comment2);
            moveCount = (TextView) itemView.findViewById(R.id.moveCount);
        }
    }

    /**
     * Adds one right-side image view to the shared row fields; it is loaded from the first entry
     * of getImgList.
     */
    public static class ViewHolderImage1 extends RecyclerView.ViewHolder {
        ConstraintLayout item;
        ImageView mHeadPortrait;
        ImageView mRightImage;//右侧图片1
        TextView mUserName;//昵称
        TextView mContent;
        TextView mPageViews;//浏览次数
        TextView mRevert;//回复次数
        TextView mLike;//点赞
        TextView mCurrTime;//当前时间
        TextView mHot;//热门
        TextView mTitle;//标题
        RelativeLayout commentItem;//最新评论
        TextView comment1;//评论1
        TextView comment2;//评论2
        TextView moveCount;//剩余条数文本

        /**
         * Looks up views in homepage_handpick_posted_item_image1_.
         */
        public ViewHolderImage1(View itemView) {
            super(itemView);
            item = (ConstraintLayout) itemView.findViewById(R.id.item);
            mHeadPortrait = (ImageView) itemView.findViewById(R.id.mHeadPortrait);
            mRightImage = (ImageView) itemView.findViewById(R.id.mRightImage);
            mUserName = (TextView) itemView.findViewById(R.id.mUserName);
            mContent = (TextView) itemView.findViewById(R.id.mContent);
            mPageViews = (TextView) itemView.findViewById(R.id.mPageViews);
            mRevert = (TextView) itemView.findViewById(R.id.mRevert);
            mLike = (TextView) itemView.findViewById(R.id.mLike);
            mCurrTime = (TextView) itemView.findViewById(R.id.mCurrTime);
            mHot = (TextView) itemView.findViewById(R.id.mHot);
            mTitle = (TextView) itemView.findViewById(R.id.mTitle);
            commentItem = (RelativeLayout) itemView.findViewById(R.id.commentItem);
            comment1 = (TextView) itemView.findViewById(R.id.comment1);
            comment2 = (TextView) itemView.findViewById(R.id.comment2);
            moveCount = (TextView) itemView.findViewById(R.id.moveCount);
        }
    }

    /**
     * Colors a title by read state: black when no "Huati" record exists for the topic id, gray
     * when the record is 15 days old or less. A record older than that is deleted and the title
     * set black.
     */
    private void selectDatabase(TextView mTitle, int position) {
        String articleId = String.valueOf(((TopicDetailsBean.DataBean.ListBean) mData.get(position)).getId());
        List<Articlefontbean> articlefontbeans = MyApplication.getInstance().getDaoSession().getArticlefontbeanDao()
                .queryBuilder()
                .where(ArticlefontbeanDao.Properties.Articleid.eq(articleId), ArticlefontbeanDao.Properties.Type.eq("Huati"))
                .list();
        // Both branches set a color, so the title never keeps the color from a recycled row.
        if (articlefontbeans.size() == 0) {
            //设置文字为黑色
            mTitle.setTextColor(Color.BLACK);
        } else {
            // The current time is formatted and then parsed back, which drops milliseconds so both
            // times are compared at whole-second precision.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowData = sdf.format(new Date());

            Date toBeTimeDate = null;
            try {
                // Only the first matching record is used; duplicates with the same id and type are
                // not looked at.
                toBeTimeDate = sdf.parse(articlefontbeans.get(0).getTime());
                long nowDataLong = sdf.parse(nowData).getTime();
                long timeDifferenceLong = nowDataLong - toBeTimeDate.getTime();
                // Integer division gives whole days, rounded down. For example, 20 days is
                // 1,728,000,000 ms, and /1000/86400 gives 20, while 15 days and 23 hours gives 15
                // and still counts as read.
                day = timeDifferenceLong / 1000 / (24 * 60 * 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The boundary is inclusive, so exactly 15 whole days is still gray.
            if (day <= 15) {
                //15天内已读,设置文字为灰色
                mTitle.setTextColor(Color.GRAY);
            } else {
                // Deleting the expired record means the next bind finds nothing and keeps the
                // title black until the row is opened again.
                Articlefontbean unique = articlefontbeans.get(0);
                MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(unique);
                //设置文字为黑色
                mTitle.setTextColor(Color.BLACK);
            }
        }
    }
}
