/*
 * Binds a forum post's comment thread into a RecyclerView, where each list entry is either a
 * header carrying the post's comment and agree counts or a top-level comment. Each comment row
 * shows the commenter's avatar and name, the text and time, and at most two inline replies as
 * styled clickable text, plus a "more replies" link. Taps on names or avatars open a profile
 * screen, chosen by comparing the tapped user id with the logged-in id given to the constructor.
 * Taps on comment or reply text post a FirstEvent on the default EventBus, built from instance
 * fields that each handler overwrites just before posting. The owner fills the list through
 * setDatas and must then notify the RecyclerView itself.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meldalin.R;
import com.meldalin.activity.CommentInfo;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.bean.FindOneEssence;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with two row kinds; the view type of each row comes from the runtime class
 * of its list element, not from a separate type list.
 */
public class ArticleDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Raw list mixing count-header beans and comment beans; getItemViewType and onBindViewHolder
     * decide what each element is with instanceof checks.
     */
    private List datas;
    private Context mContext;
    /**
     * Holds whichever comment holder was bound most recently; each bind overwrites it, and the
     * click handlers in the shown code do not read it.
     */
    private ViewHoldeComment viewHoldeComment;
    /**
     * This field and the string fields below it are scratch state shared by all rows: a click
     * handler writes the values of the row it belongs to and then posts them in an event.
     */
    private String essenceId = null;
    private String Userid = null;
    private String id = null;
    private String name = null;
    private String head = null;
    private String answerId;
    private String commentContent = null;
    private String authid = null;
    private String eUserid;
    /**
     * Holds whichever count-header holder was bound most recently; each bind of a header row
     * overwrites it.
     */
    private ViewholderCommentcount viewholderCommentcount;
    /**
     * View type for the count header row; every other element, including null, maps to TYPE_3.
     */
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * One instance of each span class per adapter, reused in the reply text of every row.
     */
    private NoUnderlineSpan mNoUnderlineSpan;
    private NoUnderlineSpan1 mNoUnderlineSpan1;
    private NoUnderlineSpan2 mNoUnderlineSpan2;
    /**
     * Id of the logged-in user; each profile click compares a tapped user id against it, so it
     * must not be null or the first such tap throws.
     */
    private String logId;
    /**
     * Last reply text built; it is reassigned for each reply, and each TextView keeps its own
     * reference through setText.
     */
    private SpannableString span;
    /**
     * Listener stored by setOnImageClick; onBindViewHolder does not call it.
     */
    private OnImageClick onImageClick;

    /**
     * Callback contract taking the clicked view and an image URL string.
     */
    public interface OnImageClick {
        void onImageClick(View view, String url);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnImageClick(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    /**
     * The context is later cast to Activity in every navigation click, so it must be an Activity
     * or those taps throw ClassCastException.
     */
    public ArticleDetailsAdapter(Context mContext, String logId) {
        this.mContext = mContext;
        datas = new ArrayList();
        // The three fields start as null in a new instance, so each check passes and all three
        // spans are created here.
        if (mNoUnderlineSpan == null) {
            mNoUnderlineSpan = new NoUnderlineSpan();
        }
        if (mNoUnderlineSpan2 == null) {
            mNoUnderlineSpan2 = new NoUnderlineSpan2();
        }
        if (mNoUnderlineSpan1 == null) {
            mNoUnderlineSpan1 = new NoUnderlineSpan1();
        }
        this.logId = logId;
    }

    /**
     * Page 1 replaces the list contents and any other page number appends to them. For example,
     * page 1 with 10 items then page 2 with 10 items leaves 20 elements. No notify call is made,
     * so the caller must refresh the RecyclerView afterwards.
     */
    public void setDatas(List datas, int page) {
        // The check is only against 1, so page 0 or a negative page also appends.
        if (page == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    /**
     * Goes through String.valueOf(Object), so a null argument is stored as the four-character text
     * "null" rather than as null.
     */
    public void setAuthid(String authid) {
        this.authid = String.valueOf(authid);
    }

    /**
     * A count bean yields TYPE_2; anything else, including a null element or an unrelated class,
     * yields TYPE_3 and is bound as a comment row.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position) instanceof FindOneEssence.DataBean.ForumEssenceCountBeanBean) {
            return TYPE_2;
        }
        return TYPE_3;
    }

    /**
     * Inflates the header layout for TYPE_2 and the comment layout for every other type, attached
     * later by RecyclerView (attachToRoot false).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_article_details_item_commentcount, parent, false);
            return new ViewholderCommentcount(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_article_details_item_comment, parent, false);
            return new ViewHoldeComment(view);
        }
    }

    /**
     * The handlers created here capture the position given at bind time and look up
     * datas.get(position) again when tapped, so they read whatever element sits at that index when
     * the tap happens.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the element rather than taken from the holder, and it
        // matches the holder class chosen in onCreateViewHolder.
        if (getItemViewType(position) == TYPE_2) {
            viewholderCommentcount = (ViewholderCommentcount) holder;
            // The counts are numbers turned into text with String.valueOf; both setText calls need
            // CharSequence, not an int resource id.
            if (datas.get(position) instanceof FindOneEssence.DataBean.ForumEssenceCountBeanBean) {
                viewholderCommentcount.commentscount_falseagreecountItem.setVisibility(View.VISIBLE);
                viewholderCommentcount.falseagreecount.setText(String.valueOf(((FindOneEssence.DataBean.ForumEssenceCountBeanBean) datas.get(position)).getForumEssenceFalseagreecount()));
                viewholderCommentcount.commentscount.setText(String.valueOf(((FindOneEssence.DataBean.ForumEssenceCountBeanBean) datas.get(position)).getForumEssenceCommentcount()));
            } else {
                viewholderCommentcount.commentscount_falseagreecountItem.setVisibility(View.GONE);
            }
        } else {
            // Elements that are not comment beans fall through to the else branch below, which
            // hides the whole comment block.
            viewHoldeComment = (ViewHoldeComment) holder;
            if (datas.get(position) instanceof FindOneEssence.DataBean.CommentListBean) {
                viewHoldeComment.commentItem.setVisibility(View.VISIBLE);
                if (datas.get(position) != null) {
                    // If the avatar address contains "/file", the suffix "@60w80Q_r" is appended
                    // before loading, for example /file/a.jpg becomes /file/a.jpg@60w80Q_r.
                    // Otherwise the address is loaded unchanged. A null address becomes the text
                    // "null". The circle transform rounds the image, and circle_head is shown
                    // while loading and when loading fails.
                    Glide.with(mContext)
                            .load(String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentHeadpicture()).indexOf("/file")!= -1
                                    ?String.valueOf((((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentHeadpicture()) + "@60w80Q_r"):String.valueOf((((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentHeadpicture())))
                            .error(R.mipmap.circle_head)
                            .dontAnimate()
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.mipmap.circle_head)
                            .into(viewHoldeComment.answerImg);
                    // Tapping the avatar opens a profile screen, passing the commenter's encrypted
                    // user id under the key "friendId".
                    viewHoldeComment.answerImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("friendId", friendId);
                            // Same user as the logged-in id opens ToOneself; any other id opens
                            // OthersHomePage.
                            if (logId.equals(friendId)) {
                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                            }
                        }
                    });
                    // The name label runs the same profile navigation as the avatar, so both stay
                    // consistent.
                    viewHoldeComment.answerName.setText(String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentUsername()));
                    viewHoldeComment.answerName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("friendId", friendId);
                            if (logId.equals(friendId)) {
                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                            } else {
                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                            }
                        }
                    });
                    //时间
                    viewHoldeComment.timeInfo.setText(String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getTimeInfo()));
                    // A null note is shown as the text "null" because String.valueOf turns null
                    // into that text.
                    viewHoldeComment.anseerContent.setText(String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentNote()));
                    // Tapping the top-level text fills the shared fields from this comment. Here
                    // answerId receives the commenter's encrypted user id, the same value as
                    // Userid.
                    viewHoldeComment.anseerContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentUsername());
                            head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentHeadpicture());
                            commentContent = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentNote());
                            // Event code "1004" with the nine-argument constructor; "1" and the
                            // trailing Userid set it apart from the reply-text events further
                            // down, which pass "2" and eUserid.
                            EventBus.getDefault().post(new FirstEvent("1004", Userid, id, name, head, answerId, commentContent, "1",Userid));
                        }
                    });
                    // The reply button and the whole comment item post the same six-argument
                    // "1005" event with the same values; no comment text is included.
                    viewHoldeComment.answerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentUsername());
                            head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentHeadpicture());
                            EventBus.getDefault().post(new FirstEvent("1005", Userid, id, name, head, answerId));
                        }
                    });
                    // This handler is on the outer item, so taps that no child view consumes land
                    // here.
                    viewHoldeComment.commentItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEncryptUserid());
                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentUsername());
                            head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentHeadpicture());
                            EventBus.getDefault().post(new FirstEvent("1005", Userid, id, name, head, answerId));
                        }
                    });
                    //回复列表
                    if (((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerCount() > 0) {
                        // A positive answerCount alone shows the reply box; the text inside it is
                        // filled only if the answer list itself is non-empty.
                        viewHoldeComment.child_comments.setVisibility(View.VISIBLE);
                        // Each pass rebuilds reply 0 into anseerContent1. When j is at least 1 it
                        // also rebuilds reply 1 into anseerContent2, otherwise it hides that view.
                        // After the last pass a one-item list leaves anseerContent2 hidden, and a
                        // list of two or more shows items 0 and 1. For example, three replies run
                        // three passes with the same result as two, so a third reply never appears
                        // inline.
                        for (int j = 0; j < ((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().size(); j++) {
                            // TextUtils.isEmpty treats both null and "" as no reply target, which
                            // selects the plain "name：note" layout instead of the "name 回复
                            // target：note" layout.
                            if (TextUtils.isEmpty(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername())) {
                                final String uname1 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                String remakr = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                // The full-width colon is one character, so the name covers [0, u)
                                // and the note starts at u + 1. For example, name "Ann" and note
                                // "hi" give "Ann：hi", with the name at 0–3, the colon at 3 and the
                                // note at 4–6.
                                span = new SpannableString(String.valueOf(uname1 + "：" + remakr));
                                // Name drawn in #409dde and note in black; the colon between them
                                // gets no colour span and keeps the TextView's own colour.
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 0, uname1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), uname1.length() + 1, uname1.length() + 1 + remakr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // Tapping the name part opens that replier's profile, using the
                                // same logged-in id check as the avatar.
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("friendId", friendId);
                                        if (logId.equals(friendId)) {
                                            ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                                        } else {
                                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                                        }
                                    }
                                }, 0, uname1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // Tapping the note part fills the fields for a reply to this
                                // reply. id is the parent comment's id and answerId is the reply's
                                // own id. eUserid always keeps the reply author.
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                                        answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                        Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                        eUserid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                        name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());

                                        // When the logged-in user wrote this reply, the target and
                                        // name switch to the user it replied to, so a user does
                                        // not end up addressing themselves; eUserid still holds
                                        // the author.
                                        if (logId.equals(Userid)) {
                                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                        }
                                        head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                        commentContent = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                        // Code "1004" with marker "2" identifies a tap on a nested
                                        // reply, unlike the "1" posted by the top-level text.
                                        EventBus.getDefault().post(new FirstEvent("1004", Userid, id, name, head, answerId, commentContent,"2",eUserid));
                                    }
                                }, uname1.length() + 1, uname1.length() + 1 + remakr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The no-underline spans are added after the ClickableSpans over
                                // the same ranges, so their paint updates run later and replace
                                // the link colour and underline that ClickableSpan applies by
                                // default.
                                span.setSpan(mNoUnderlineSpan1, 0, uname1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, uname1.length() + 1, uname1.length() + 1 + remakr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // The spans use mixed inclusive and exclusive flags, but
                                // SpannableString text never changes after creation, so only the
                                // start and end offsets decide what each span covers.
                                viewHoldeComment.anseerContent1.setText(span);
                                // Without LinkMovementMethod the TextView does not send touches to
                                // the ClickableSpans, and none of the tap handlers in the span
                                // would run.
                                viewHoldeComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                final String uname1 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());
                                String remakr = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                final String aname = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                // The connector "回复" is two characters and the colon is one. Name
                                // u, target a and note r therefore sit at [0,u), [u+2,u+2+a) and
                                // [u+3+a, u+3+a+r). For example, "Ann", "Bob" and "hi" give
                                // "Ann回复Bob：hi" (11 chars), with Bob at 5–8, the colon at 8 and hi
                                // at 9–11.
                                span = new SpannableString(String.valueOf(uname1 + "回复" + aname + "：" + remakr));
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 0, uname1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // The two connector characters are drawn black, between the two
                                // highlighted names.
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), uname1.length(), uname1.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), uname1.length() + 2, uname1.length() + 2 + aname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // The note span starts one past the target's end, which skips the
                                // colon; the colon keeps the default text colour.
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), uname1.length() + 2 + aname.length() + 1, uname1.length() + 2 + aname.length() + 1 + remakr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("friendId", friendId);
                                        if (logId.equals(friendId)) {
                                            ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                                        } else {
                                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                                        }
                                    }
                                }, 0, uname1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The target name opens the profile of the user being replied to,
                                // identified by the A-prefixed encrypted id rather than the
                                // author's id.
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("friendId", friendId);
                                        if (logId.equals(friendId)) {
                                            ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                                        } else {
                                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                                        }
                                    }
                                }, uname1.length() + 2, uname1.length() + 2 + aname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                // Same reply-to-reply event as in the plain layout. Only the note
                                // range is clickable for it, while the two names navigate to
                                // profiles.
                                span.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                                        answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getId());
                                        Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                        eUserid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptUserid());
                                        name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentUsername());

                                        if (logId.equals(Userid)) {
                                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentEncryptAUserid());
                                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentAusername());
                                        }
                                        head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentHeadpicture());
                                        commentContent = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(0).getForumCommentNote());
                                        EventBus.getDefault().post(new FirstEvent("1004", Userid, id, name, head, answerId, commentContent, "2",eUserid));
                                    }
                                }, uname1.length() + 2 + aname.length() + 1, uname1.length() + 2 + aname.length() + 1 + remakr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The mNoUnderlineSpan instance is used only in the reply-target
                                // layouts. It draws the same colour as mNoUnderlineSpan1, so
                                // either would style the author name the same way.
                                span.setSpan(mNoUnderlineSpan, 0, uname1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan1, uname1.length() + 2, uname1.length() + 2 + aname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(mNoUnderlineSpan2, uname1.length() + 2 + aname.length() + 1, uname1.length() + 2 + aname.length() + 1 + remakr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewHoldeComment.anseerContent1.setText(span);
                                viewHoldeComment.anseerContent1.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                            // get(1) is reached only when j ≥ 1, which requires at least two list
                            // items, so the index is always present here.
                            if (j >= 1) {
                                viewHoldeComment.anseerContent2.setVisibility(View.VISIBLE);
                                // The second reply follows the same two layouts as the first, with
                                // its own null-or-empty check on the reply target.
                                if (TextUtils.isEmpty(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername())) {
                                    final String uname2 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                    String remakr2 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                    // Offsets follow the same rule as for reply 0: name [0,u),
                                    // colon at u, note from u + 1.
                                    span = new SpannableString(String.valueOf(uname2 + "：" + remakr2));
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 0, uname2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), uname2.length() + 1, uname2.length() + 1 + remakr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("friendId", friendId);
                                            if (logId.equals(friendId)) {
                                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                                            } else {
                                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                                            }
                                        }
                                    }, 0, uname2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                                            answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                            eUserid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                            // When the logged-in user is the author of reply 1,
                                            // the event addresses the user that reply 1 answered
                                            // instead.
                                            if (logId.equals(Userid)) {
                                                Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                                name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                            }
                                            head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                            commentContent = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                            EventBus.getDefault().post(new FirstEvent("1004", Userid, id, name, head, answerId, commentContent, "2",eUserid));
                                        }
                                    }, uname2.length() + 1, uname2.length() + 1 + remakr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    span.setSpan(mNoUnderlineSpan1, 0, uname2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(mNoUnderlineSpan2, uname2.length() + 1, uname2.length() + 1 + remakr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    viewHoldeComment.anseerContent2.setText(span);
                                    viewHoldeComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    final String uname2 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());
                                    String remakr2 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                    final String aname2 = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                    // For reply 1 with a target, "Al", "Bo" and "ok" give
                                    // "Al回复Bo：ok", with Bo at 4–6, the colon at 6 and ok at 7–9.
                                    span = new SpannableString(String.valueOf(uname2 + "回复" + aname2 + "：" + remakr2));
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 0, uname2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), uname2.length(), uname2.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), uname2.length() + 2, uname2.length() + 2 + aname2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), uname2.length() + 2 + aname2.length() + 1, uname2.length() + 2 + aname2.length() + 1 + remakr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                    span.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("friendId", friendId);
                                            if (logId.equals(friendId)) {
                                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                                            } else {
                                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                                            }
                                        }
                                    }, 0, uname2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            String friendId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("friendId", friendId);
                                            if (logId.equals(friendId)) {
                                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle1);
                                            } else {
                                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle1);
                                            }
                                        }
                                    }, uname2.length() + 2, uname2.length() + 2 + aname2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    span.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                                            answerId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getId());
                                            Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                            eUserid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptUserid());
                                            name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentUsername());

                                            if (logId.equals(Userid)) {
                                                Userid = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentEncryptAUserid());
                                                name = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentAusername());
                                            }
                                            head = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentHeadpicture());
                                            commentContent = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerList().get(1).getForumCommentNote());
                                            EventBus.getDefault().post(new FirstEvent("1004", Userid, id, name, head, answerId, commentContent, "2",eUserid));
                                        }
                                    }, uname2.length() + 2 + aname2.length() + 1, uname2.length() + 2 + aname2.length() + 1 + remakr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    span.setSpan(mNoUnderlineSpan, 0, uname2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(mNoUnderlineSpan1, uname2.length() + 2, uname2.length() + 2 + aname2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    span.setSpan(mNoUnderlineSpan2, uname2.length() + 2 + aname2.length() + 1, uname2.length() + 2 + aname2.length() + 1 + remakr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    viewHoldeComment.anseerContent2.setText(span);
                                    viewHoldeComment.anseerContent2.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            } else {
                                // On the first pass this hides the second line. If no second pass
                                // follows, it stays hidden, so a view recycled from a row with two
                                // replies does not keep the old text visible.
                                viewHoldeComment.anseerContent2.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // With no replies the whole reply box is hidden, including anything left
                        // from an earlier binding.
                        viewHoldeComment.child_comments.setVisibility(View.GONE);
                    }

                    //回复列表event
                    viewHoldeComment.moreAnseer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens CommentInfo with the post id under "essenceId" and this
                            // comment's id under "commId", so the full reply list can be loaded
                            // there.
                            Bundle bundle1 = new Bundle();
                            id = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getId());
                            essenceId = String.valueOf(((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getForumCommentEssenceid());
                            bundle1.putString("essenceId", essenceId);
                            bundle1.putString("commId", id);
                            ActivityUtils.jumpToActivity((Activity) mContext, CommentInfo.class, bundle1);
                        }
                    });

                    // Only two replies appear inline, so the link counts the rest: answerCount −
                    // 2. An answerCount of 5 shows 3; 1 or 2 hide the link. The count comes from
                    // answerCount, not from the size of the answer list.
                    if (((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerCount() > 2) {
                        viewHoldeComment.moreAnseer.setVisibility(View.VISIBLE);
                        // The text is built from the literal "更多", the number of remaining replies
                        // and the literal "条回复...".
                        viewHoldeComment.moreAnseer.setText(String.valueOf("更多" + (((FindOneEssence.DataBean.CommentListBean) datas.get(position)).getAnswerCount() - 2) + "条回复..."));
                    } else {
                        viewHoldeComment.moreAnseer.setVisibility(View.GONE);
                    }
                }
            } else {
                // Reached when a TYPE_3 element is not a comment bean, for example null; the
                // entire comment block is hidden.
                viewHoldeComment.commentItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One row per list element, headers included.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches every view of a comment row with a single findViewById lookup each, so binding does
     * not search the layout again. All lookups assume the ids exist in
     * activity_article_details_item_comment.
     */
    public static class ViewHoldeComment extends RecyclerView.ViewHolder {
        RelativeLayout anseerItem1,anseerItem2,child_comments;
        ImageView answerImg, answerBtn;
        TextView answerName, timeInfo, anseerContent, anseerContent1, anseerContent2, moreAnseer;
        LinearLayout commentItem;

        /**
         * The casts must match the widget types in the layout, or construction throws
         * ClassCastException.
         */
        public ViewHoldeComment(View itemView) {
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
        }
    }

    /**
     * Holder for the count header; it keeps the two count labels and the container that can hide
     * them together.
     */
    public static class ViewholderCommentcount extends RecyclerView.ViewHolder {
        TextView commentscount;
        TextView falseagreecount;
        LinearLayout commentscount_falseagreecountItem;

        public ViewholderCommentcount(View itemView) {
            super(itemView);
            commentscount = (TextView) itemView.findViewById(R.id.commentscount);
            falseagreecount = (TextView) itemView.findViewById(R.id.falseagreecount);
            commentscount_falseagreecountItem = (LinearLayout) itemView.findViewById(R.id.commentscount_falseagreecountItem);
        }
    }

    /**
     * The adapter registers itself as a listener nowhere in the shown code; every click above uses
     * its own anonymous listener.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * updateDrawState sets the paint colour to #409dde and turns the underline off. Used on the
     * author name in reply-to layouts.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(Color.parseColor("#409dde"));    //设置颜色
            tp.setUnderlineText(false);     //设置下划线
        }
    }

    /**
     * Same drawing as NoUnderlineSpan; used on the author name in the plain layout and on the
     * target name in reply-to layouts.
     */
    public class NoUnderlineSpan1 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(Color.parseColor("#409dde"));    //设置颜色
            tp.setUnderlineText(false);     //设置下划线
        }
    }

    /**
     * Draws in black without an underline, so the clickable note reads as plain text.
     */
    public class NoUnderlineSpan2 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            // This colour is the same black as the ForegroundColorSpan on the note, so the note's
            // colour stays black after the clickable styling is undone.
            tp.setColor(Color.parseColor("#000000"));    //设置颜色
            tp.setUnderlineText(false);     //设置下划线
        }
    }
}
