/*
 * Binds a RecyclerView list of forum comments: each entry that is a FindOneTopic comment bean
 * becomes a card showing a floor number, level badge, avatar, name, time, text and up to two reply
 * lines, while any other entry type hides the card. Reply lines are SpannableStrings whose
 * character offsets are computed from name and content lengths, with ClickableSpans placed on
 * names and content. A name or avatar tap launches an activity through ActivityUtils, using
 * ToOneself when the tapped id equals logId and OthersHomePage otherwise. A content or reply tap
 * copies the item's fields into adapter fields and posts a FirstEvent on the default EventBus. The
 * host must call setAuthid and fill the list with setDatas, then notify the adapter, before rows
 * are bound.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.CommentInfo;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.bean.FindOneTopic;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one flat item list plus two ids it compares against: logId decides profile routing and
 * authid decides where the 楼主 markers appear. Most other String fields are scratch space that
 * click handlers overwrite just before posting an event, so at any moment they describe only the
 * most recent tap, not any particular row.
 */
public class PostDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used for the Glide avatar load and, cast to Activity, for every navigation tap. A context
     * that is not an Activity only fails at tap time, with a ClassCastException inside the click
     * handler.
     */
    private Context mContext;
    /**
     * Each reply render assigns a fresh SpannableString here and then hands it to a TextView. The
     * field therefore only ever holds the last string built, and nothing reads it back later.
     */
    private SpannableString span;

    /**
     * Id of the viewer as passed to the constructor. Every profile tap and every reply content tap
     * calls logId.equals, so it must be non-null before the user can tap anything.
     */
    private String logId;
    /**
     * Written only through setAuthid. Each bind compares it with commenter ids to decide which
     * names get the 楼主 marker, so it must be set before the first bind.
     */
    private String authid;
    /**
     * answerId, Userid, eUserid, id, name, head and commentContent are filled by the click
     * handlers right before a FirstEvent post. Their meaning depends on which handler ran last:
     * after a reply tap Userid holds a user id, but after a tap on the more-replies label it holds
     * a comment id.
     */
    private String answerId;
    /**
     * Set only inside the more-replies click handler, from the tapped comment's essence id, and
     * then copied into the bundle that opens CommentInfo.
     */
    private String essenceId = null;

    private String Userid = null;
    private String eUserid;
    private String encryptUserid = null;
    private String id = null;
    private String name = null;
    private String head = null;
    private String commentContent = null;

    private int mPosition = 0;
    private String playth;
    private String video;

    public AliyunVodPlayerView mAliyunVodPlayerView;
    private String intentPlayth;
    private String intentVideo;
    private String intentTime;
    /**
     * Points at the holder most recently passed to onBindViewHolder. Click handlers are created
     * during that bind, but their bodies read datas and the adapter fields, not this reference, so
     * rebinding another row does not redirect earlier taps.
     */
    private ViewholderComment viewholderComment;

    /**
     * Raw list that may hold objects of any type. Only FindOneTopic.DataBeanX.CommentListBean
     * entries are drawn; other entries still count toward getItemCount but render as a hidden
     * card.
     */
    private List datas;


    /**
     * The three no-underline spans are created once and reused for every reply string. Each render
     * builds a new SpannableString, and within one string each instance is set once, so the
     * instances never have to cover two ranges of the same text.
     */
    private NoUnderlineSpan mNoUnderlineSpan;
    private NoUnderlineSpan2 mNoUnderlineSpan2;
    private NoUnderlineSpan1 mNoUnderlineSpan1;
    /**
     * Starts as an empty bean so the bind code can call getData without a null bean. While getData
     * returns null, level badges are hidden; setLvBean swaps in real data.
     */
    private FindOneTopic.DataBeanX.UserLevelBean lvBean;

    /**
     * Starts with an empty list, fresh span instances and an empty level bean. logId is stored as
     * given, so a null logId causes no error here and only surfaces later, when a tap calls
     * logId.equals.
     */
    public PostDetailsAdapter(Context mContext, String logId) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        mNoUnderlineSpan = new NoUnderlineSpan();
        mNoUnderlineSpan2 = new NoUnderlineSpan2();
        mNoUnderlineSpan1 = new NoUnderlineSpan1();
        lvBean = new FindOneTopic.DataBeanX.UserLevelBean();
        this.logId = logId;

    }

    public void setOnImageClick(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    public void setmListener(ConfigurationChanged changed) {
        this.changed = changed;
    }

    /**
     * Replaces the level lookup used by later binds. Rows that are already bound keep their badge
     * text until they are rebound, and a null argument makes the next comment bind throw on
     * getData.
     */
    public void setLvBean(FindOneTopic.DataBeanX.UserLevelBean lvBean) {
        this.lvBean = lvBean;
    }

    /**
     * code 1 clears the list before adding, and any other value appends. Neither path notifies the
     * adapter, so the caller has to. Duplicates are kept as given, and a null list throws inside
     * addAll.
     */
    public void setDatas(List datas, int code) {
        // Clearing before appending lets one call replace the whole list. Example: with 3 items
        // held, setDatas(listOf2, 1) leaves 2 items, while setDatas(listOf2, 0) leaves 5.
        if (code == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    /**
     * String.valueOf on a String argument turns null into the four-letter text "null", so after
     * any call authid is non-null and the equals checks in bind cannot throw. Before the first
     * call authid is still null.
     */
    public void setAuthid(String authid) {
        this.authid = String.valueOf(authid);
    }

    public static final int TYPE_3 = 3;

    /**
     * viewType is ignored and the one comment layout is always inflated, so every holder is a
     * ViewholderComment and the cast in onBindViewHolder always holds. Passing false for
     * attachToRoot leaves attaching the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_post_details_item_comment, viewGroup, false);
        return new ViewholderComment(view);
    }

    /**
     * The position parameter is captured by every listener and span created here. A tap therefore
     * reads datas.get(position) when it happens, which gives the item now at that index and not a
     * snapshot taken at bind time. Visibility is set on both sides of each check because recycled
     * holders otherwise keep the previous row's state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast cannot fail, because onCreateViewHolder only ever returns ViewholderComment.
        viewholderComment = (ViewholderComment) holder;

        // Comment beans are drawn in this branch. Non-comment entries fall to the else at the end
        // and hide commentItem. Inside this branch the avatar is loaded through Glide with a
        // circle transform and a placeholder image. A picture URL that contains "/file" gets the
        // fixed suffix "@60w80Q_r" appended first; any other URL is loaded unchanged.
        if (datas.get(position) instanceof FindOneTopic.DataBeanX.CommentListBean) {//评论
            viewholderComment.commentItem.setVisibility(View.VISIBLE);
            // The floor number comes from the bean's own getPosition, not from the adapter
            // position. For example, a bean whose getPosition is 3 shows "第3楼" wherever it sits in
            // the list.
            viewholderComment.master_no.setText("第" + ((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getPosition() + "楼");
            viewholderComment.level.setVisibility(View.VISIBLE);
            // The level map is keyed by String.valueOf of the commenter's encrypted id. A null map
            // hides the badge, a missing key shows "LV.0", and a hit shows "LV." plus the stored
            // value, so a stored 5 gives "LV.5".
            if (lvBean.getData() != null) {
                if (lvBean.getData().containsKey(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid()))) {
                    viewholderComment.level.setText("LV." + lvBean.getData().get(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid())));
                } else {
                    viewholderComment.level.setText("LV.0");
                }
            } else {
                viewholderComment.level.setVisibility(View.GONE);
            }
            //头像
            Glide
                    .with(mContext)
                    .load
                            (String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentHeadpicture()).indexOf("/file") != -1 ?
                                    String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentHeadpicture() + "@60w80Q_r") :
                                    String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentHeadpicture())
                    )
                    .dontAnimate()
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.circle_head)
                    .error(R.mipmap.circle_head)
                    .into(viewholderComment.answerImg);

            // The avatar tap and the name tap below both put the commenter's encrypted id under
            // "friendId". When the id equals logId the tap opens ToOneself, otherwise it opens
            // OthersHomePage. The id is read again from datas at tap time.
            viewholderComment.answerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    Bundle mBundle = new Bundle();
                    mBundle.putString("friendId", friendId);
                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                }
            });
            //姓名
            viewholderComment.answerName.setText(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentUsername()));
            // Same routing as the avatar tap, so tapping either the name or the picture reaches
            // the same profile page.
            viewholderComment.answerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    Bundle mBundle = new Bundle();
                    mBundle.putString("friendId", friendId);
                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                }
            });
            //时间
            viewholderComment.timeInfo.setText(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getTimeInfo()));
            //内容
            viewholderComment.anseerContent.setText(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentNote()));
            // The 楼主 badge appears only when authid matches the top comment author's id as a
            // string. With authid "u1", a comment by "u1" shows the badge and a comment by "u2"
            // hides it.
            if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid()))) {
                viewholderComment.master.setVisibility(View.VISIBLE);
                viewholderComment.master.setText("楼主");
            } else {
                viewholderComment.master.setVisibility(View.GONE);
            }
            // Tapping the comment text fills id, answerId, Userid, name, head and commentContent
            // from this comment, then posts "post_1004" with "1" as the eighth argument. answerId,
            // Userid and the last argument all carry the same author id here.
            viewholderComment.anseerContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentUsername());
                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentHeadpicture());
                    commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentNote());
                    EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "1", Userid));
                }
            });
            /*+++回复按钮*/
            viewholderComment.answerBtn.setOnClickListener(new View.OnClickListener() {
                // The reply button posts "post_1005" with six arguments: author id, comment id,
                // name, avatar and the author id again as answerId. No comment text is included in
                // this event.
                @Override
                public void onClick(View v) {
                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentUsername());
                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentHeadpicture());
                    EventBus.getDefault().post(new FirstEvent("post_1005", Userid, id, name, head, answerId));
                }
            });

            //空条目的点击事件
            viewholderComment.commentItem.setOnClickListener(new View.OnClickListener() {
                // Tapping the card's blank area sets the same fields as the reply button and posts
                // the same "post_1005" event.
                @Override
                public void onClick(View v) {
                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentUsername());
                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentHeadpicture());
                    EventBus.getDefault().post(new FirstEvent("post_1005", Userid, id, name, head, answerId));
                }
            });

            // The preview block is shown when getAnswerCount is above zero. The text inside comes
            // from getAnswerList, and the count and the list are read separately.
            if (((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerCount() > 0) {
                // The container is made visible before the lines inside it are rendered, so a row
                // recycled from a row without replies shows the preview again.
                viewholderComment.child_comments.setVisibility(View.VISIBLE);
                // The loop body does not use i to pick a reply. Every pass rebuilds line one from
                // reply 0 and, from i = 1 on, line two from reply 1. A list of 3 builds the same
                // two strings on every pass, and the last pass decides. With 1 reply line two is
                // hidden. With an empty list neither line is rewritten and both keep their old
                // text.
                for (int i = 0; i < ((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().size(); i++) {
                    //无回复
                    if ((TextUtils.isEmpty(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername()))) {
                        // Reached when reply 0 has an empty or null addressee name, as judged by
                        // TextUtils.isEmpty. BusName and content go through String.valueOf, so the
                        // span offsets use the lengths of exactly the text that is shown.
                        String BusName = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                        String content = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                        //楼主回复
                        if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid()))) {
                            // The text is BusName + "-楼主：" + content, which puts four marker
                            // characters between name and content. With BusName "Ann" (3) and
                            // content "hi" (2) the string is 9 characters: '-' at 3, 楼主 at 4–5,
                            // '：' at 6, content at 7–8.
                            span = new SpannableString(BusName + "-楼主：" + content);
                            // In that example the "#FFA500" span covers [4,6), only 楼主. The
                            // "#000000" span starts at 6 and ends at 3+1+2+1+2 = 9, the end of the
                            // string, so it covers the colon and the content.
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1, BusName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            //楼主姓名的点击事件
                            span.setSpan(new ClickableSpan() {
                                // The name tap covers [0, BusName+1), [0,4) in the example, which
                                // includes the dash. It opens the reply author's profile with the
                                // same ToOneself or OthersHomePage routing as the avatar tap.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, 0, BusName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //楼主内容的点击事件
                            span.setSpan(new ClickableSpan() {
                                             // Content tap on a reply: id is the parent comment
                                             // id, answerId is the reply's own id, and eUserid is
                                             // the reply author. When the viewer wrote the reply,
                                             // Userid and name switch to the addressee's
                                             // getForumCommentAuserid and getForumCommentAusername
                                             // values. The event carries "2" as the eighth
                                             // argument and eUserid as the last.
                                             @Override
                                             public void onClick(View widget) {
                                                 id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                                 answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                                 Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                                 eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                                 name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                                 // Worked case: logId "u1", reply author "u1" and
                                                 // addressee value "u7" give Userid "u7" and the
                                                 // addressee's name, while eUserid stays "u1". For
                                                 // any other viewer, Userid and eUserid are both the
                                                 // reply author.
                                                 if (logId.equals(Userid)) {
                                                     Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAuserid());
                                                     name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                                 }
                                                 head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                                 commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                                 EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                             }
                                         }, BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 1 + content.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The no-underline spans cover the same two ranges as the clickables,
                            // [0,4) and [6,9) in the example. updateDrawState on these spans sets
                            // a fixed color and turns the underline off for those characters.
                            span.setSpan(mNoUnderlineSpan1, 0, BusName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan2, BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // After setText, LinkMovementMethod is installed; without it a
                            // TextView does not pass touches to ClickableSpans, so the ranges
                            // would be drawn but could not be tapped.
                            viewholderComment.anseerContent1.setText(span);
                            viewholderComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        //别人回复
                        else {
                            // The text is BusName + "：" + content. With "Bob" and "ok" it is 6
                            // characters: name [0,3), colon at 3, content [4,6). The name color
                            // span, name clickable and mNoUnderlineSpan1 all cover [0,3), and the
                            // content spans all cover [4,6), so the colon gets no span.
                            span = new SpannableString(BusName + "：" + content);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1, BusName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            //别人姓名
                            span.setSpan(new ClickableSpan() {
                                // Name tap for a reply with no addressee. It opens the reply
                                // author's profile; here the range stops at BusName because there
                                // is no dash.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //别人内容
                            span.setSpan(new ClickableSpan() {
                                             // Same event fields as the 楼主 variant above. Only the
                                             // range differs: [BusName+1, BusName+1+content),
                                             // which is exactly the content with no colon.
                                             @Override
                                             public void onClick(View widget) {
                                                 id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                                 answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                                 Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                                 eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                                 name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                                 if (logId.equals(Userid)) {
                                                     Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAuserid());
                                                     name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                                 }
                                                 head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                                 commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                                 EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                             }
                                         }, BusName.length() + 1, BusName.length() + 1 + content.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The no-underline ranges match the clickables exactly, [0,3) and
                            // [4,6) in the "Bob"/"ok" example.
                            span.setSpan(mNoUnderlineSpan1, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan2, BusName.length() + 1, BusName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            viewholderComment.anseerContent1.setText(span);
                            viewholderComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    //有回复二级回复
                    else {
                        // Reply 0 has an addressee, and secName holds its name. Four layouts
                        // follow, chosen by comparing authid with the author id (EncryptUserid)
                        // and the addressee id (EncryptAUserid). The both-match test comes first,
                        // because the author-only and addressee-only tests after it would
                        // otherwise catch that case.
                        String BusName = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                        String content = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                        String secName = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                        //楼主回复楼主
                        if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid()))
                                && authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid()))) {
                            // The author is both writer and addressee: BusName + "-楼主回复" + secName
                            // + "-楼主：" + content. With 3, 3 and 2 characters the string has 17:
                            // '-' 3, 楼主 4–5, 回复 6–7, secName 8–10, '-' 11, 楼主 12–13, '：' 14,
                            // content 15–16.
                            span = new SpannableString(BusName + "-楼主回复" + secName + "-楼主：" + content);
                            // The first marker is [BusName+1, BusName+3), which is [4,6) in the
                            // 17-character example.
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1, BusName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // 回复 gets "#000000" at [6,8). The second name begins at BusName+1+2+2
                            // = 8, right after these two characters.
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The second marker starts one character after the second name:
                            // 3+1+2+2+3+1 = 12, giving [12,14).
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1 + 2 + 2 + secName.length() + 1, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The "#000000" span runs from 14 to 14+1+2 = 17, the colon plus the
                            // content, and ends at the end of the string.
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            //楼主1姓名
                            span.setSpan(new ClickableSpan() {
                                // The first-name tap covers only [0, BusName), [0,3) in the
                                // example, and opens the reply author's profile.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //楼主2姓名
                            span.setSpan(new ClickableSpan() {
                                // The second-name tap covers [8,11) in the example. It opens the
                                // addressee's profile, using the EncryptAUserid value.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //内容
                            span.setSpan(new ClickableSpan() {
                                // The content tap covers [14,17): the colon and the content. The
                                // event fields are filled as for the other reply content taps.
                                @Override
                                public void onClick(View widget) {
                                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                    if (logId.equals(Userid)) {
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAuserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                    }
                                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                    commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                    EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                }
                            }, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // mNoUnderlineSpan covers the first name [0,3), mNoUnderlineSpan1
                            // covers the second name [8,11), and mNoUnderlineSpan2 covers [14,17).
                            span.setSpan(mNoUnderlineSpan, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan1, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            viewholderComment.anseerContent1.setText(span);
                            viewholderComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        //楼主回复别人
                        else if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid()))) {
                            // The author replies to someone else: BusName + "-楼main回复" + secName +
                            // "：" + content, total length BusName+secName+6+content. With 3, 3 and
                            // 2 that is 14 characters: 楼主 [4,6), 回复 [6,8), secName [8,11), '：' 11,
                            // content [12,14). Only the marker and 回复 get color spans here.
                            span = new SpannableString(BusName + "-楼主回复" + secName + "：" + content);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1, BusName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            //楼主姓名
                            span.setSpan(new ClickableSpan() {
                                // This first-name tap covers [0, BusName+1), so it includes the
                                // dash, unlike the both-author layout, which stops at BusName.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, 0, BusName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //别人姓名
                            span.setSpan(new ClickableSpan() {
                                // The second-name tap covers [8,11) in the 14-character example
                                // and opens the addressee's profile by EncryptAUserid.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //内容
                            span.setSpan(new ClickableSpan() {
                                // The content tap starts at BusName+5+secName+1 = 12 and covers
                                // exactly the content [12,14), leaving out the colon.
                                @Override
                                public void onClick(View widget) {
                                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                    if (logId.equals(Userid)) {
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAuserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                    }
                                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                    commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                    EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                }
                            }, BusName.length() + 1 + 2 + 2 + secName.length() + 1, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The no-underline ranges are [0,4), [8,11) and [12,14) in the
                            // example, matching the three clickables.
                            span.setSpan(mNoUnderlineSpan, 0, BusName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan1, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan2, BusName.length() + 1 + 2 + 2 + secName.length() + 1, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            viewholderComment.anseerContent1.setText(span);
                            viewholderComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                        //别人回复楼主
                        else if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid()))) {
                            // Someone replies to the author: BusName + "回复" + secName + "-楼主：" +
                            // content. With 3, 3 and 2 the string has 14 characters: 回复 [3,5),
                            // secName [5,8), '-' 8, 楼主 [9,11), '：' 11, content [12,14).
                            span = new SpannableString(BusName + "回复" + secName + "-楼主：" + content);
                            // 回复 directly follows the name, so its "#000000" span is [BusName,
                            // BusName+2), which is [3,5).
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length(), BusName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The marker starts at BusName+2+secName+1 = 9, skipping the dash
                            // after the second name, and covers [9,11).
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 2 + secName.length() + 1, BusName.length() + 2 + secName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // This "#000000" span starts at 11 and runs for content.length()
                            // characters, so with two content characters it covers [11,13).
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 2 + secName.length() + 1 + 2, BusName.length() + 2 + secName.length() + 1 + 2 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                            //别人1姓名
                            span.setSpan(new ClickableSpan() {
                                // The first-name tap covers [0,3) and opens the reply author's
                                // profile.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //楼主姓名
                            span.setSpan(new ClickableSpan() {
                                // The second-name tap covers [5,8), starting right after 回复, and
                                // opens the addressee's profile.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, BusName.length() + 2, BusName.length() + 2 + secName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            //内容
                            span.setSpan(new ClickableSpan() {
                                // The content tap starts at 3+2+3+1+2+1 = 12 and covers [12,14),
                                // exactly the content.
                                @Override
                                public void onClick(View widget) {
                                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                    if (logId.equals(Userid)) {
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAuserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                    }
                                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                    commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                    EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                }
                            }, BusName.length() + 2 + secName.length() + 1 + 2 + 1, BusName.length() + 2 + secName.length() + 1 + 2 + 1 + content.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The no-underline ranges are [0,3), [5,8) and [12,14), the same as
                            // the three clickables.
                            span.setSpan(mNoUnderlineSpan, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan1, BusName.length() + 2, BusName.length() + 2 + secName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan2, BusName.length() + 2 + secName.length() + 1 + 2 + 1, BusName.length() + 2 + secName.length() + 1 + 2 + 1 + content.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            viewholderComment.anseerContent1.setText(span);
                            viewholderComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        //别人回复别人
                        else {
                            // Neither party is the author: BusName + "回复" + secName + "：" +
                            // content. With 3, 3 and 2 the string has 11 characters: 回复 [3,5),
                            // secName [5,8), '：' 8, content [9,11). Only 回复 gets a
                            // ForegroundColorSpan; the names and content take their paint from the
                            // no-underline spans.
                            span = new SpannableString(BusName + "回复" + secName + "：" + content);
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length(), BusName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            //别人1姓名
                            span.setSpan(new ClickableSpan() {
                                // The first-name tap covers [0,3) and opens the reply author's
                                // profile.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //别人2姓名
                            span.setSpan(new ClickableSpan() {
                                // The second-name tap covers [5,8) and opens the addressee's
                                // profile by EncryptAUserid.
                                @Override
                                public void onClick(View widget) {
                                    String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("friendId", friendId);
                                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                }
                            }, BusName.length() + 2, BusName.length() + 2 + secName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            //内容
                            span.setSpan(new ClickableSpan() {
                                // The content tap covers [9,11), starting one past the colon.
                                @Override
                                public void onClick(View widget) {
                                    id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                    answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                    name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                    if (logId.equals(Userid)) {
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAuserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                    }
                                    head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                    commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                    EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                }
                            }, BusName.length() + 2 + secName.length() + 1, BusName.length() + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // The no-underline spans match the clickables: [0,3), [5,8) and
                            // [9,11).
                            span.setSpan(mNoUnderlineSpan, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan1, BusName.length() + 2, BusName.length() + 2 + secName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(mNoUnderlineSpan2, BusName.length() + 2 + secName.length() + 1, BusName.length() + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            viewholderComment.anseerContent1.setText(span);
                            viewholderComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    }
                    //第2条
                    if (i >= 1) {
                        // Line two is built only on passes where i is at least 1, which needs at
                        // least 2 replies. It repeats the line-one layouts with reply index 1. The
                        // else at the end of this block hides the line when the list has exactly
                        // one reply.
                        viewholderComment.anseerContent2.setVisibility(View.VISIBLE);
                        //无回复
                        if (TextUtils.isEmpty(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername())) {
                            // Reply 1 with no addressee: the same two layouts as for reply 0,
                            // rendered into anseerContent2.
                            String BusName = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                            String content = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                            // The author variant, BusName + "-楼主：" + content, with the same
                            // offsets as line one. "Ann" and "hi" give a name tap over [0,4) and a
                            // content tap over [6,9).
                            if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid()))) {
                                span = new SpannableString(BusName + "-楼主：" + content);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1, BusName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                //楼主姓名的点击事件
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, 0, BusName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                // Content tap for reply 1. It fills the same fields as for reply
                                // 0, but every value, including answerId and the author and
                                // addressee ids, comes from getAnswerList().get(1).
                                span.setSpan(new ClickableSpan() {
                                                 @Override
                                                 public void onClick(View widget) {
                                                     id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                                     answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                                     Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                                     eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                                     name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                                     if (logId.equals(Userid)) {
                                                         Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAuserid());
                                                         name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                                     }
                                                     head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                                     commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                                     EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                                 }
                                             }, BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 1 + content.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The no-underline ranges are [0,4) and [6,9) in the "Ann"/"hi"
                                // example.
                                span.setSpan(mNoUnderlineSpan1, 0, BusName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 1 + content.length(),
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewholderComment.anseerContent2.setText(span);
                                viewholderComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            //别人回复
                            else {
                                // The non-author variant, BusName + "：" + content. With "Bob" and
                                // "ok" the spans cover [0,3) and [4,6) and leave the colon
                                // uncovered.
                                span = new SpannableString(BusName + "：" + content);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1, BusName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                //别人姓名
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //别人内容
                                span.setSpan(new ClickableSpan() {
                                                 @Override
                                                 public void onClick(View widget) {
                                                     id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                                     answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                                     Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                                     eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                                     name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                                     if (logId.equals(Userid)) {
                                                         Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAuserid());
                                                         name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                                     }
                                                     head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                                     commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                                     EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                                 }
                                             }, BusName.length() + 1, BusName.length() + 1 + content.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                span.setSpan(mNoUnderlineSpan1, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, BusName.length() + 1, BusName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewholderComment.anseerContent2.setText(span);
                                viewholderComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                            }


                        }
                        //有回复二级回复
                        else {
                            // Reply 1 with an addressee. The four cases are checked in the same
                            // order as for reply 0, with both-author first.
                            String BusName = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                            String content = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                            String secName = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                            //楼主回复楼主
                            if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid()))
                                    && authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid()))) {
                                // Same 17-character layout as line one for 3, 3 and 2 characters:
                                // markers at [4,6) and [12,14), secName at [8,11), content at
                                // [15,17).
                                span = new SpannableString(BusName + "-楼主回复" + secName + "-楼主：" + content);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1, BusName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1 + 2 + 2 + secName.length() + 1, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                //楼主1姓名
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //楼主2姓名
                                span.setSpan(new ClickableSpan() {
                                    // On this line the second-name tap ends at
                                    // BusName+5+secName+1, so it covers [8,12) and includes the
                                    // dash after the second name.
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //内容
                                span.setSpan(new ClickableSpan() {
                                    // The content tap covers [14,17), the colon plus the content,
                                    // as on line one.
                                    @Override
                                    public void onClick(View widget) {
                                        id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                        answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                        if (logId.equals(Userid)) {
                                            Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAuserid());
                                            name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                        }
                                        head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                        commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                        EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                    }
                                }, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2 + 1 + content.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                span.setSpan(mNoUnderlineSpan, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // mNoUnderlineSpan1 uses the same [8,12) range as the second-name
                                // tap above.
                                span.setSpan(mNoUnderlineSpan1, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewholderComment.anseerContent2.setText(span);
                                viewholderComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            //楼主回复别人
                            else if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid()))) {
                                // The author replies to someone else, laid out as on line one: 14
                                // characters for 3, 3 and 2, with content at [12,14).
                                span = new SpannableString(BusName + "-楼主回复" + secName + "：" + content);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 1, BusName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 1 + 2, BusName.length() + 1 + 2 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                //楼主姓名
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, 0, BusName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //别人姓名
                                span.setSpan(new ClickableSpan() {
                                    // The second-name tap covers [8,11) and opens the addressee's
                                    // profile.
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //内容
                                span.setSpan(new ClickableSpan() {
                                    // The content tap covers [12,14), exactly the content.
                                    @Override
                                    public void onClick(View widget) {
                                        id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                        answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                        if (logId.equals(Userid)) {
                                            Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAuserid());
                                            name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                        }
                                        head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                        commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                        EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                    }
                                }, BusName.length() + 1 + 2 + 2 + secName.length() + 1, BusName.length() + 1 + 2 + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                span.setSpan(mNoUnderlineSpan, 0, BusName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan1, BusName.length() + 1 + 2 + 2, BusName.length() + 1 + 2 + 2 + secName.length(),
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // Here mNoUnderlineSpan2 starts at BusName+5+secName, which is 11,
                                // the colon. It covers [11,14), one character earlier than the
                                // content tap.
                                span.setSpan(mNoUnderlineSpan2, BusName.length() + 1 + 2 + 2 + secName.length(), BusName.length() + 1 + 2 + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewholderComment.anseerContent2.setText(span);
                                viewholderComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                            //别人回复楼主
                            else if (authid.equals(String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid()))) {
                                // Someone replies to the author, 14 characters for 3, 3 and 2: 回复
                                // [3,5), secName [5,8), 楼主 [9,11), content [12,14).
                                span = new SpannableString(BusName + "回复" + secName + "-楼主：" + content);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length(), BusName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), BusName.length() + 2 + secName.length() + 1, BusName.length() + 2 + secName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length() + 2 + secName.length() + 1 + 2, BusName.length() + 2 + secName.length() + 1 + 2 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                //别人1姓名
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //楼主姓名
                                span.setSpan(new ClickableSpan() {
                                    // On this line the second-name tap covers [5,9), which
                                    // includes the dash after the name.
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, BusName.length() + 2, BusName.length() + 2 + secName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                //内容
                                span.setSpan(new ClickableSpan() {
                                    // The content tap covers [12,14).
                                    @Override
                                    public void onClick(View widget) {
                                        id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                        answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                        if (logId.equals(Userid)) {
                                            Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAuserid());
                                            name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                        }
                                        head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                        commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                        EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                    }
                                }, BusName.length() + 2 + secName.length() + 1 + 2 + 1, BusName.length() + 2 + secName.length() + 1 + 2 + 1 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                span.setSpan(mNoUnderlineSpan, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // mNoUnderlineSpan1 covers [5,9), the same range as the
                                // second-name tap on this line.
                                span.setSpan(mNoUnderlineSpan1, BusName.length() + 2, BusName.length() + 2 + secName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, BusName.length() + 2 + secName.length() + 1 + 2 + 1, BusName.length() + 2 + secName.length() + 1 + 2 + 1 + content.length(),
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewholderComment.anseerContent2.setText(span);
                                viewholderComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            //别人回复别人
                            else {
                                // Neither party is the author, 11 characters for 3, 3 and 2. 回复 is
                                // the only color span; the name ranges are [0,3) and [5,8), and
                                // the content is [9,11).
                                span = new SpannableString(BusName + "回复" + secName + "：" + content);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), BusName.length(), BusName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                //别人1姓名
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, 0, BusName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //别人2姓名
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String friendId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("friendId", friendId);
                                        ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(friendId) ? ToOneself.class : OthersHomePage.class, mBundle);
                                    }
                                }, BusName.length() + 2, BusName.length() + 2 + secName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                //内容
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        id = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                                        answerId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                        Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        eUserid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                        name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                        if (logId.equals(Userid)) {
                                            Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAuserid());
                                            name = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                        }
                                        head = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                        commentContent = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                        EventBus.getDefault().post(new FirstEvent("post_1004", Userid, id, name, head, answerId, commentContent, "2", eUserid));
                                    }
                                }, BusName.length() + 2 + secName.length() + 1, BusName.length() + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                span.setSpan(mNoUnderlineSpan, 0, BusName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan1, BusName.length() + 2, BusName.length() + 2 + secName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, BusName.length() + 2 + secName.length() + 1, BusName.length() + 2 + secName.length() + 1 + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewholderComment.anseerContent2.setText(span);
                                viewholderComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }

                    } else {
                        // Reached only on the pass where i is 0, so a single reply leaves line two
                        // hidden. With two or more replies a later pass makes it visible again.
                        viewholderComment.anseerContent2.setVisibility(View.GONE);//隐藏第二条回复
                    }

                }
            } else {
                // The preview container is hidden when the count is zero or below. Both reply
                // lines inside may keep old text, but they are hidden along with the container.
                viewholderComment.child_comments.setVisibility(View.GONE);
            }

            // The more-replies tap opens CommentInfo with the comment's essence id, the comment id
            // under "commId" (carried through the Userid field), authid under "encryptUserid" and
            // the fixed value "post". The listener is attached even while the label is hidden.
            viewholderComment.moreAnseer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    essenceId = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getForumCommentEssenceid());
                    Userid = String.valueOf(((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getId());
                    mBundle.putString("essenceId", String.valueOf(essenceId));
                    mBundle.putString("commId", Userid);
                    mBundle.putString("encryptUserid", authid);
                    mBundle.putString("post", "post");
                    ActivityUtils.jumpToActivity((Activity) mContext, CommentInfo.class, mBundle);
                }
            });
            // The label appears only for more than two replies, which matches the two preview
            // lines. A count of 5 shows "更多3条回复...".
            if (((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerCount() > 2) {//评论大于当前回复
                viewholderComment.moreAnseer.setVisibility(View.VISIBLE);
                viewholderComment.moreAnseer.setText(String.valueOf("更多" + (((FindOneTopic.DataBeanX.CommentListBean) datas.get(position)).getAnswerCount() - 2) + "条回复..."));
            } else {
                viewholderComment.moreAnseer.setVisibility(View.GONE);
            }
        } else {
            // A non-comment entry hides the whole card. The views inside keep their old content
            // and listeners, and only the visibility changes.
            viewholderComment.commentItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including non-comment ones that render as hidden cards.
        return datas.size();
    }

    @Override
    public void onClick(View view) {
    }

    /*自定义接口*/
    private ConfigurationChanged changed;

    /**
     * Callback type that takes a view and two strings. An instance is stored through setmListener.
     */
    public interface ConfigurationChanged {
        void onConfigurationChanged(View v, String intentPlayth, String intentVideo);
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Handlers read mContext when a tap happens, so replacing it also affects rows that are
     * already bound, not only later binds.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The intentPlayth, intentVideo and intentTime accessors read and write their fields directly,
     * with no checks and no side effects.
     */
    public String getIntentPlayth() {
        return intentPlayth;
    }

    public void setIntentPlayth(String intentPlayth) {
        this.intentPlayth = intentPlayth;
    }

    public String getIntentVideo() {
        return intentVideo;
    }

    public void setIntentVideo(String intentVideo) {
        this.intentVideo = intentVideo;
    }

    public String getIntentTime() {
        return intentTime;
    }

    public void setIntentTime(String intentTime) {
        this.intentTime = intentTime;
    }

    /**
     * Returns the public player field. Callers may also read that field directly, so both ways
     * give the same reference.
     */
    public AliyunVodPlayerView getmAliyunVodPlayerView() {
        return mAliyunVodPlayerView;
    }

    /**
     * Stored by setOnImageClick. The callback type takes a view and one string.
     */
    private OnImageClick onImageClick;

    public interface OnImageClick {
        void onImageClick(View v, String first);
    }

    /**
     * Looks up each child view once when the holder is created, so later binds reuse the
     * references. Every cast assumes the view type declared in the layout; a view of a different
     * type throws ClassCastException when the holder is created.
     */
    public static class ViewholderComment extends RecyclerView.ViewHolder {
        RelativeLayout anseerItem2, anseerItem1, child_comments;
        TextView moreAnseer;
        LinearLayout commentItem;
        TextView answerName;
        TextView timeInfo;
        TextView anseerContent;
        TextView anseerContent1;
        TextView anseerContent2;
        ImageView answerImg;
        ImageView answerBtn;
        TextView master_no, master;
        TextView level;

        /**
         * Runs once for each inflated item view. Recycled holders keep these references for every
         * later bind.
         */
        public ViewholderComment(View itemView) {
            super(itemView);
            anseerItem1 = (RelativeLayout) itemView.findViewById(R.id.anseerItem1);
            anseerItem2 = (RelativeLayout) itemView.findViewById(R.id.anseerItem2);
            child_comments = (RelativeLayout) itemView.findViewById(R.id.child_comments);
            commentItem = (LinearLayout) itemView.findViewById(R.id.commentItem);

            answerName = (TextView) itemView.findViewById(R.id.answerName);
            timeInfo = (TextView) itemView.findViewById(R.id.timeInfo);
            anseerContent = (TextView) itemView.findViewById(R.id.anseerContent);
            anseerContent1 = (TextView) itemView.findViewById(R.id.anseerContent1);
            anseerContent2 = (TextView) itemView.findViewById(R.id.anseerContent2);
            moreAnseer = (TextView) itemView.findViewById(R.id.moreAnseer);

            answerImg = (ImageView) itemView.findViewById(R.id.answerImg);
            answerBtn = (ImageView) itemView.findViewById(R.id.answerBtn);

            master_no = (TextView) itemView.findViewById(R.id.master_no);
            master = (TextView) itemView.findViewById(R.id.master);
            level = (TextView) itemView.findViewById(R.id.level);


        }
    }

    // 去除下划线
    public class NoUnderlineSpan extends UnderlineSpan {
        /**
         * Subclasses UnderlineSpan but overrides updateDrawState to set the "#409dde" color and
         * turn the underline off. It is used on the first name in replies that have an addressee.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#409dde"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * The same no-underline logic with the "#000000" color. It is placed on the content range of
     * every reply string.
     */
    public class NoUnderlineSpan2 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Draws exactly like NoUnderlineSpan. It is used on the first name in replies with no
     * addressee and on the second name in replies that have one.
     */
    public class NoUnderlineSpan1 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#409dde"));
            ds.setUnderlineText(false);
        }
    }
}
