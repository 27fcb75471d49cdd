/*
 * Binds the reply list under one forum comment into rows, each with a commenter name, a time and a
 * reply line built as a SpannableString. The reply line is either the note alone or "回复" + reply
 * name + "：" + note, with clickable ranges cut by character offsets. Clicking a user name opens
 * ToOneself when its id equals logId, otherwise OthersHomePage, and passes the id as "friendId".
 * Clicking the note fills the shared reply fields and posts a "1006" FirstEvent on the default
 * EventBus. isPost picks between two layouts, and only the non-null mode marks the thread owner
 * (authid) with "-楼主".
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
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.bean.FindOneEssence;
import com.meldalin.bean.FirstEvent;
import com.meldalin.utils.ActivityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentInfoAdapter extends RecyclerView.Adapter<CommentInfoAdapter.ViewHolde> {

    /**
     * Click handlers cast this to Activity before jumping, so the adapter must be built with an
     * Activity context.
     */
    private Context mContext;
    //楼主的id
    private String authid;
    /**
     * Starts as an empty list so getItemCount returns 0 until setDatas supplies rows.
     */
    private List<FindOneEssence.DataBean.CommentListBean.AnswerListBean> datas;
    /**
     * One field reused by every bind call; each branch assigns a fresh SpannableString to it
     * before adding spans, so no row keeps a reference to another row's text.
     */
    private SpannableString span;

    /**
     * These fields are scratch state shared by all rows: a note click overwrites them from its own
     * row and then passes them straight into the FirstEvent, so they only hold the values of the
     * last click.
     */
    private String essenceId;
    private String eUserid;
    private String name;
    private String head;
    private String id;
    private String commId;

    /**
     * Chooses the layout in onBindViewHolder: any non-null value enables the owner-aware layout
     * with "-楼主" tags, and null gives the plain layout.
     */
    private String isPost;
    /**
     * Compared with user ids in click handlers to decide between the user's own page and someone
     * else's page, and to decide whose reply target goes into the event; it must be non-null
     * before any click.
     */
    private String logId;

    /**
     * A single instance of each is attached to every row's string; within one SpannableString each
     * is set at most once, since setting the same span object again on the same text would move it
     * rather than add a second range.
     */
    private NoUnderlineSpan noUnderlineSpan;
    private NoUnderlineSpan1 noUnderlineSpan1;

    /**
     * Only stores its arguments and creates the two shared no-underline spans; the row data and
     * the owner id arrive later through setDatas and setAuthid.
     */
    public CommentInfoAdapter(Context mContext, String isPost, String logId) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        this.isPost = isPost;
        this.logId = logId;
        noUnderlineSpan = new NoUnderlineSpan();
        noUnderlineSpan1 = new NoUnderlineSpan1();
    }

    /**
     * Only swaps the list reference; nothing here calls notifyDataSetChanged, so the RecyclerView
     * shows the new rows only after it is notified.
     */
    public void setDatas(List<FindOneEssence.DataBean.CommentListBean.AnswerListBean> datas) {
        this.datas = datas;
    }

    /**
     * String.valueOf turns a null argument into the text "null", so after this call authid is
     * never null; the isPost != null branch calls authid.equals, so this must run before rows are
     * bound in that mode.
     */
    public void setAuthid(String authid) {
        this.authid = String.valueOf(authid);
    }

    @Override
    public ViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_comment_info_item, parent, false);
        ViewHolde hodle = new ViewHolde(view);
        return hodle;
    }

    @Override
    public void onBindViewHolder(ViewHolde holde, final int position) {

        // Non-null isPost: the name line is built as a span and, for the thread owner, gets an
        // orange "-楼主" suffix; replies to the owner also get the suffix after the reply name.
        if (isPost != null) {

            //评论人的名字
            String username = String.valueOf(datas.get(position).getForumCommentUsername());

            //时间
            holde.timeInfo.setText(String.valueOf(datas.get(position).getTimeInfo()));

            //给评论人的名字设置点击监听事件
            holde.comment_answerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击监听事件 根据userId是不是自己  来进入是自己的还是别人的
                    String userId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                    // The target page reads the user id from the "friendId" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", userId);
                    // The user's own id opens ToOneself and any other id opens OthersHomePage.
                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(userId) ? ToOneself.class : OthersHomePage.class, bundle);
                }
            });

            //楼主评论的
            if (authid.equals(String.valueOf(datas.get(position).getForumCommentEncryptUserid()))) {
                //事件回调评论的内容
                //给评论人的名字设置点击监听事件
                span = new SpannableString(username + "-楼主");
                // For username "李四" the text is "李四-楼主" (length 5): the color runs from 3 to 5,
                // covering "楼主" and skipping the dash at index 2.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), username.length() + 1, username.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The click range 0..username.length() covers only the name, so tapping "-楼主" does
                // nothing.
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Handlers read datas.get(position) at click time, not bind time, so they
                        // see whatever list is current when the tap happens.
                        id = String.valueOf(datas.get(position).getId());
                        commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        //获取  评论着的id
                        eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        name = String.valueOf(datas.get(position).getForumCommentUsername());
                        // When the logged-in user wrote this reply, the event target becomes the
                        // user this reply answers (Auserid/Ausername) instead of themselves;
                        // eUserid keeps the original writer's id either way.
                        if (logId.equals(commId)) {
                            commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                            name = String.valueOf(datas.get(position).getForumCommentAusername());
                        }
                        head = String.valueOf(datas.get(position).getForumCommentHeadpicture());

                        // The same "1006" event, with arguments in this order, is posted by every
                        // note and name click in the non-null mode; a receiver tells clicks apart
                        // only by these values.
                        EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                    }
                }, 0, username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Drawn with the #409dde color and no underline over the same range as the click
                // span.
                span.setSpan(noUnderlineSpan1, 0, username.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Replaces the plain name text set on this view with the spanned version.
                holde.comment_answerName.setText(span);
                // Link clicks work only on a TextView that has LinkMovementMethod; this one is set
                // on the content view, which gets it again once its own text is set below.
                holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());

                //获取回复者的姓名
                String replyName = String.valueOf(datas.get(position).getForumCommentAusername());

                //评论内容
                String note = String.valueOf(datas.get(position).getForumCommentNote());

                // TextUtils.isEmpty is true for null or "", and an empty reply name means the
                // reply answers nobody in particular, so only the note is shown.
                if (TextUtils.isEmpty(replyName)) {
                    //事件回调评论的内容
                    span = new SpannableString(note);
                    // The whole note gets one color span, one click span and one no-underline
                    // span, all over 0..note.length().
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Tapping anywhere in the note posts a reply event for this row.
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            id = String.valueOf(datas.get(position).getId());
                            commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                            //获取  评论着的id
                            eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                            name = String.valueOf(datas.get(position).getForumCommentUsername());
                            if (logId.equals(commId)) {
                                commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                                name = String.valueOf(datas.get(position).getForumCommentAusername());
                            }
                            head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                            EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                        }
                    }, 0, note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Drawn black with no underline, so the clickable note looks like plain text.
                    span.setSpan(noUnderlineSpan, 0, note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    holde.comment_anseerContent.setText(span);
                    // Without this the ClickableSpan ranges in the content text would not receive
                    // taps.
                    holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    //回复的对象是楼主
                    if (authid.equals(String.valueOf(datas.get(position).getForumCommentEncryptAUserid()))) {

                        // For replyName "张三" and note "好" the text is "回复张三-楼主：好" (length 9): "回复"
                        // is 0..2, the name 2..4, the dash 4, "楼主" 5..7, "：" 7 and the note 8..9.
                        span = new SpannableString("回复" + replyName + "-楼主：" + note);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Start 2 + 2 + 1 = 5 and end 7 mark exactly "楼主" in the example.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), 2 + replyName.length() + 1, 2 + replyName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        //给回复对象设置点击的监听器
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // This handler uses the replied-to user's id, not the writer's, so
                                // tapping the reply name opens that person's page.
                                String userId = String.valueOf(datas.get(position).getForumCommentEncryptAUserid());
                                Bundle bundle = new Bundle();
                                bundle.putString("friendId", userId);
                                ActivityUtils.jumpToActivity(((Activity) mContext), logId.equals(userId) ? ToOneself.class : OthersHomePage.class, bundle);
                            }
                        }, 2, replyName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        //给评论对象设置点击的监听器
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Same event path as the other note clicks; its range below starts
                                // at 2 + r + 1 + 2 + 1, which is index 8 for "张三", past "-楼主：".
                                id = String.valueOf(datas.get(position).getId());
                                commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                //获取  评论着的id
                                eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                name = String.valueOf(datas.get(position).getForumCommentUsername());
                                if (logId.equals(commId)) {
                                    commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                                    name = String.valueOf(datas.get(position).getForumCommentAusername());
                                }
                                head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                                EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                            }
                        }, 2 + replyName.length() + 1 + 2 + 1, 2 + replyName.length() + 1 + 2 + 1 + note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Names range 2..r+2 with the #409dde no-underline look, matching the
                        // reply-name click range.
                        span.setSpan(noUnderlineSpan1, 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Same offsets as the note click span, so the note is black and not
                        // underlined.
                        span.setSpan(noUnderlineSpan, 2 + replyName.length() + 1 + 2 + 1, 2 + replyName.length() + 1 + 2 + 1 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        holde.comment_anseerContent.setText(span);
                        holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());


                    } else {   //   楼主给别人的评论
                        //将内容分阶显示        回复张三：好
                        span = new SpannableString("回复" + replyName + "：" + note);
                        // For "张三" and "好" the text is "回复张三：好" (length 6): "回复" is 0..2, the name
                        // 2..4, "：" at 4 and the note 5..6.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Colors just the reply name, 2..4 in the example.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), replyName.length() + 2, replyName.length() + 2 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        // Tapping the reply name opens the replied-to user's page, chosen by logId
                        // like the name click above.
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The id comes from the encrypted A-user field, the same field
                                // compared with authid to decide whether the reply target is the
                                // owner.
                                String userId = String.valueOf(datas.get(position).getForumCommentEncryptAUserid());
                                Bundle bundle = new Bundle();
                                bundle.putString("friendId", userId);
                                ActivityUtils.jumpToActivity(((Activity) mContext), logId.equals(userId) ? ToOneself.class : OthersHomePage.class, bundle);
                            }
                        }, 2, replyName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        //点击回复内容的监听器
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The note range starts at r + 2 + 1, which skips "："; in the
                                // example it is 5..6.
                                id = String.valueOf(datas.get(position).getId());
                                commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                //获取  评论着的id
                                eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                name = String.valueOf(datas.get(position).getForumCommentUsername());
                                if (logId.equals(commId)) {
                                    commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                                    name = String.valueOf(datas.get(position).getForumCommentAusername());
                                }
                                head = String.valueOf(datas.get(position).getForumCommentHeadpicture());

                                EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                            }
                        }, replyName.length() + 2 + 1, replyName.length() + 2 + 1 + note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        //取消下滑限
                        span.setSpan(noUnderlineSpan1, 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Matches the note click range so the tappable note stays black and not
                        // underlined.
                        span.setSpan(noUnderlineSpan, replyName.length() + 2 + 1, replyName.length() + 2 + 1 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        holde.comment_anseerContent.setText(span);
                        holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                }
            } else {//非楼主评论的
                // Not the owner: the name is clickable but carries no "-楼主" suffix, so its span
                // has no color range of its own.
                span = new SpannableString(username);
                // Click covers the whole name, 0..username.length().
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        id = String.valueOf(datas.get(position).getId());
                        commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        //获取  评论着的id
                        eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        name = String.valueOf(datas.get(position).getForumCommentUsername());
                        if (logId.equals(commId)) {
                            commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                            name = String.valueOf(datas.get(position).getForumCommentAusername());
                        }
                        head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                        EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                    }
                }, 0, username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The no-underline span paints the name #409dde over the same range as the click.
                span.setSpan(noUnderlineSpan1, 0, username.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holde.comment_answerName.setText(span);
                holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());

                // Same reply-name and note lookup as in the owner branch; the four layouts below
                // mirror it.
                String replyName = String.valueOf(datas.get(position).getForumCommentAusername());
                //评论内容
                String note = String.valueOf(datas.get(position).getForumCommentNote());

                // No reply target, so only the note is shown and made clickable.
                if (TextUtils.isEmpty(replyName)) {//没有回复对象
                    //事件回调评论的内容
                    span = new SpannableString(note);
                    // The color, click and no-underline spans all cover the full note.
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            id = String.valueOf(datas.get(position).getId());
                            commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                            //获取  评论着的id
                            eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                            name = String.valueOf(datas.get(position).getForumCommentUsername());
                            // Swaps the event target to the replied-to user when the logged-in
                            // user wrote this reply.
                            if (logId.equals(commId)) {
                                commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                                name = String.valueOf(datas.get(position).getForumCommentAusername());
                            }
                            head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                            EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                        }
                    }, 0, note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(noUnderlineSpan, 0, note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // Sets the spanned note; the movement method below makes its click span
                    // respond.
                    holde.comment_anseerContent.setText(span);
                    holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    //回复的对象是楼主
                    if (authid.equals(String.valueOf(datas.get(position).getForumCommentEncryptAUserid()))) {
                        //将内容分阶显示             回复张三-楼主：好
                        span = new SpannableString("回复" + replyName + "-楼主：" + note);
                        // "回复" is always 2 characters, which is why every offset here starts from
                        // 2.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA500")), 2 + replyName.length() + 1, 2 + replyName.length() + 1 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        // This handler opens the replied-to user's page.
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The id is the encrypted A-user field of this row.
                                String userId = String.valueOf(datas.get(position).getForumCommentEncryptAUserid());
                                Bundle bundle = new Bundle();
                                bundle.putString("friendId", userId);
                                ActivityUtils.jumpToActivity(((Activity) mContext), logId.equals(userId) ? ToOneself.class : OthersHomePage.class, bundle);
                            }
                        }, 2, replyName.length() + 2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        //点击内容的监听器
                        span.setSpan(new ClickableSpan() {
                            // The note click below starts at 2 + r + 1 + 2 + 1, after "-楼主：".
                            @Override
                            public void onClick(View widget) {
                                id = String.valueOf(datas.get(position).getId());
                                commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                //获取  评论着的id
                                eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                name = String.valueOf(datas.get(position).getForumCommentUsername());
                                // Compares with logId, unlike the null-isPost branch, which
                                // compares with authid.
                                if (logId.equals(commId)) {
                                    commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                                    name = String.valueOf(datas.get(position).getForumCommentAusername());
                                }
                                head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                                EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                            }
                        }, 2 + replyName.length() + 1 + 2 + 1, 2 + replyName.length() + 1 + 2 + 1 + note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Runs from 2 to r + 3, covering the reply name and the dash after it, the
                        // same range as the reply-name click above.
                        span.setSpan(noUnderlineSpan1, 2, replyName.length() + 2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(noUnderlineSpan, 2 + replyName.length() + 1 + 2 + 1, 2 + replyName.length() + 1 + 2 + 1 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        // Sets the content text; clicks need the movement method set on the next
                        // line.
                        holde.comment_anseerContent.setText(span);
                        holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());

                    } else {
                        //将内容分阶显示
                        span = new SpannableString("回复" + replyName + "：" + note);
                        // For replyName "王五" and note "嗯" the text is "回复王五：嗯": 0..2 "回复", 2..4
                        // the name, 4 "：", 5..6 the note.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Reply name range 2..r+2, with no owner tag in this layout.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), replyName.length() + 2, replyName.length() + 2 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        //获取了点击的监听器,点击传递给了下个页面
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Opens the page of the user being replied to, ToOneself when that
                                // id equals logId.
                                String userId = String.valueOf(datas.get(position).getForumCommentEncryptAUserid());
                                Bundle bundle = new Bundle();
                                bundle.putString("friendId", userId);
                                ActivityUtils.jumpToActivity(((Activity) mContext), logId.equals(userId) ? ToOneself.class : OthersHomePage.class, bundle);
                            }
                        }, 2, replyName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        //点击内容的监听器
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Same reply event as the other note clicks; the note range starts
                                // after the "：" at index r + 2.
                                id = String.valueOf(datas.get(position).getId());
                                commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                //获取  评论着的id
                                eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                                name = String.valueOf(datas.get(position).getForumCommentUsername());
                                // The event target switches to the replied-to user when the
                                // logged-in user is the writer.
                                if (logId.equals(commId)) {
                                    commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                                    name = String.valueOf(datas.get(position).getForumCommentAusername());
                                }
                                head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                                EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                            }
                        }, replyName.length() + 2 + 1, replyName.length() + 2 + 1 + note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        //取消下滑限
                        span.setSpan(noUnderlineSpan1, 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Hides the underline on the note range, matching its click span.
                        span.setSpan(noUnderlineSpan, replyName.length() + 2 + 1, replyName.length() + 2 + 1 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        holde.comment_anseerContent.setText(span);
                        holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        } else {
            /*添加数据*/
            //评论人的姓名
            holde.comment_answerName.setText(String.valueOf(datas.get(position).getForumCommentUsername()));
            //时间
            holde.timeInfo.setText(String.valueOf(datas.get(position).getTimeInfo()));
            //设置昵称的点击事件
            holde.comment_answerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name click opens the writer's own page or another user's page, chosen by
                    // logId.
                    String commentId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", commentId);
                    // The ternary picks the activity class; the Bundle carries the id to it.
                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(commentId) ? ToOneself.class : OthersHomePage.class, bundle);
                }
            });

            //获取回复者的名字
            String replyName = String.valueOf(datas.get(position).getForumCommentAusername());
            //评论内容
            String note = String.valueOf(datas.get(position).getForumCommentNote());

            // With no reply name the content is just the note, made clickable as a whole.
            if (TextUtils.isEmpty(replyName)) {
                span = new SpannableString(note);
                // The color, click and no-underline spans all run over 0..note.length().
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //点击回复内容的监听器
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        id = String.valueOf(datas.get(position).getId());
                        commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        //获取  评论着的id
                        eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        name = String.valueOf(datas.get(position).getForumCommentUsername());
                        // This branch compares the writer with authid (the owner), not logId: the
                        // event target moves to the replied-to user only when the owner wrote the
                        // reply.
                        if (authid.equals(commId)) {//楼主的时候
                            commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                            name = String.valueOf(datas.get(position).getForumCommentAusername());
                        }
                        head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                        EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                    }
                }, 0, note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Paints the note black with no underline on top of the click span.
                span.setSpan(noUnderlineSpan, 0, note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holde.comment_anseerContent.setText(span);
                holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                //将内容分阶显示
                span = new SpannableString("回复" + replyName + "：" + note);
                // For replyName "张三" and note "好" the text is "回复张三：好" with the name at 2..4 and
                // the note at 5..6.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Only the reply name gets the #409dde color.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#409dde")), 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), replyName.length() + 2, replyName.length() + 2 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                //给回复人设置点击监听器
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String userId = String.valueOf(datas.get(position).getForumCommentEncryptAUserid());
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", userId);
                        // Opens the replied-to user's page, or ToOneself when that id is the
                        // logged-in user's.
                        ActivityUtils.jumpToActivity(((Activity) mContext), logId.equals(userId) ? ToOneself.class : OthersHomePage.class, bundle);
                    }
                }, 2, replyName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //点击内容的监听器
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Same event fields as the other note clicks, filled from this row at
                        // click time.
                        id = String.valueOf(datas.get(position).getId());
                        commId = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        //获取  评论着的id
                        eUserid = String.valueOf(datas.get(position).getForumCommentEncryptUserid());
                        name = String.valueOf(datas.get(position).getForumCommentUsername());
                        // Like the other null-isPost handler, this tests the owner id, so a reply
                        // written by the owner is addressed to its replied-to user.
                        if (authid.equals(commId)) {//楼主时
                            commId = String.valueOf(datas.get(position).getForumCommentAuserid());
                            name = String.valueOf(datas.get(position).getForumCommentAusername());
                        }
                        head = String.valueOf(datas.get(position).getForumCommentHeadpicture());
                        EventBus.getDefault().post(new FirstEvent("1006", commId, id, name, head, eUserid));
                    }
                }, replyName.length() + 2 + 1, replyName.length() + 2 + 1 + note.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //取消下滑限
                span.setSpan(noUnderlineSpan1, 2, replyName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Covers r + 3 to r + 3 + n, exactly the note after "：".
                span.setSpan(noUnderlineSpan, replyName.length() + 2 + 1, replyName.length() + 2 + 1 + note.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                holde.comment_anseerContent.setText(span);
                holde.comment_anseerContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts whatever list setDatas last supplied; the initial empty list gives 0 rows.
        return datas.size();
    }

    /**
     * Holds the three TextViews of one row so binding avoids repeated findViewById calls.
     */
    public static class ViewHolde extends RecyclerView.ViewHolder {

        TextView comment_answerName, timeInfo;
        TextView comment_anseerContent;


        public ViewHolde(View view) {
            super(view);
            // The ids come from activity_comment_info_item, which must define all three views or
            // these fields stay null.
            comment_answerName = (TextView) view.findViewById(R.id.comment_answerName);
            timeInfo = (TextView) view.findViewById(R.id.timeInfo);
            comment_anseerContent = (TextView) view.findViewById(R.id.comment_anseerContent);
        }
    }


    /*取消下滑线*/
    public class NoUnderlineSpan extends UnderlineSpan {

        /**
         * Drawn after the ClickableSpan's default link style, this sets plain black text and
         * removes the underline, so the note reads as normal text while staying tappable.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
        }
    }

    public class NoUnderlineSpan1 extends UnderlineSpan {

        /**
         * Same as NoUnderlineSpan but with the #409dde color, used on user names so they stand out
         * without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#409dde"));
            ds.setUnderlineText(false);
        }
    }

}
