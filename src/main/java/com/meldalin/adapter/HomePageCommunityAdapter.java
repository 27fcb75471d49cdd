/*
 * Adapts a mixed list of community topic posts and advertisement entries for a RecyclerView,
 * picking a layout for each row from the runtime class of its item. Topic rows show the author's
 * avatar and name, the title, agree, view and comment counts, up to two comment previews, a hot or
 * video tag, and either thumbnails or a video cover. The title colour comes from a local greenDAO
 * table of read topics: a row is gray while its stored read time is at most 15 days old, and older
 * records are deleted so the row turns black again. Clicks open a profile, post details or a web
 * page by passing a Bundle to ActivityUtils.jumpToActivity. Every click that opens post details
 * also reports the row position through the callback given to setback, so that callback must be
 * set before such clicks happen.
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
import com.meldalin.activity.WebviewLayout;
import com.meldalin.application.MyApplication;
import com.meldalin.articlefont.Articlefontbean;
import com.meldalin.bean.AdListForCommunity;
import com.meldalin.bean.FindTopicList;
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
 * Raw, untyped adapter: holders are cast in onBindViewHolder according to getItemViewType, so the
 * view type and the holder class must stay paired.
 */
public class HomePageCommunityAdapter extends RecyclerView.Adapter{
    /**
     * Used for Glide, for a system service, and cast to Activity in every click handler, so the
     * adapter must be built with an Activity context or clicks throw ClassCastException.
     */
    private Context mContext;
    /**
     * Shared by all rows; the click handlers replace it with a new Bundle before filling it, so no
     * extras carry over from one click to the next.
     */
    private Bundle bundle;
    /**
     * Holds topic beans and ad beans side by side; getItemViewType sends any item that is not a
     * FindTopicList.DataBean.ListBean to the ad layout.
     */
    private List datas;
    //0表示第一种布局，1表示第二种布局
    public static final int TYPE_0=0;
    public static final int TYPE_1=1;
    private boolean isChange = true;
    /**
     * One instance is shared by every comment preview and paints the commenter-name range.
     */
    private NoUnderlineSpan mNoUnderlineSpan;
    /**
     * One instance is shared by every comment preview and paints the comment-text range.
     */
    private NoUnderlineSpan1 mNoUnderlineSpan1;
    /**
     * Gets the adapter position of a topic row after a click has opened its post details; stays
     * null until setback is called.
     */
    setClickback callback;
    /**
     * Whole days between the stored read time and now, written during a bind and read right after
     * it to choose the title colour.
     */
    private long day;
    /**
     * Last ad holder bound; onBindViewHolder overwrites it on every ad bind.
     */
    private ViewHodlerAd viewHodlerAd;
    /**
     * Last topic holder bound; listeners use a final local copy, not this field, so each keeps the
     * holder of its own row.
     */
    private ViewHolderText viewHolderText;

    /**
     * Holds the second comment preview's text; each bind with two or more comments replaces it.
     */
    private SpannableString span;
    /**
     * Id of the signed-in user, compared with author and commenter ids to choose between ToOneself
     * and OthersHomePage.
     */
    private String logId;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setDatas is called; both styling
     * spans are built once here and reused by every row.
     */
    public HomePageCommunityAdapter(Context context,String loginId){
        this.mContext = context;
        bundle=new Bundle();
        datas=new ArrayList();
        if(mNoUnderlineSpan==null){
            mNoUnderlineSpan = new NoUnderlineSpan();
        }
        if(mNoUnderlineSpan1==null){
            mNoUnderlineSpan1 = new NoUnderlineSpan1();
        }
        this.logId=loginId;

    }
    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call; this method does not notify the RecyclerView, so the
     * caller must do that after it.
     */
    public void setDatas(List datas, int currentPageNo){
        this.datas.clear();
        this.datas.addAll(datas);
    }


    /**
     * Paired with the ClickableSpan over the comment text so that text draws in black (#000000)
     * with no underline.
     */
    public class NoUnderlineSpan1 extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Paired with the ClickableSpan over the commenter name so the name draws in the #409dde
     * colour with no underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#409dde"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Chosen only by the item's class, e.g. a list [topic, ad, topic] gives types 0, 1, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if(datas.get(position) instanceof FindTopicList.DataBean.ListBean){
            return TYPE_0;
        }else{
            return TYPE_1;
        }
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if(viewType==TYPE_0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_community_item, parent, false);
            holder = new ViewHolderText(view);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_community_item_ad, parent, false);
            holder = new ViewHodlerAd(view);
        }
        return holder;
    }

    /**
     * Every listener is set again on each bind, replacing the one a recycled holder had; listeners
     * read datas.get(position) when clicked, using the position captured at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_0){
            // Copied to a final local so the anonymous listeners and Glide callbacks below capture
            // this row's holder, not the field that later binds overwrite.
            this.viewHolderText=(ViewHolderText) holder;
            final ViewHolderText viewHolderText=this.viewHolderText;
            // Items that pass getItemViewType as TYPE_0 are always ListBean, so this check only
            // guards the casts that follow.
            if(datas.get(position) instanceof FindTopicList.DataBean.ListBean){

                //头像
                Glide.with(mContext).load(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicHeadpicture()).indexOf("/file")!=-1?
                        String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicHeadpicture()+"@60w80Q_r"):String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicHeadpicture()))
                        .placeholder(R.mipmap.circle_head)
                        .dontAnimate()
                        .error(R.mipmap.circle_head)
                        .transform(new GlideCircleTransform(mContext))
                        .into(viewHolderText.communityHead);
                // Routes by the author id: empty logId (not signed in) opens OthersHomePage, equal
                // ids open ToOneself, any other id opens OthersHomePage, always with "friendId" in
                // the extras.
                viewHolderText.communityHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String friendId=String.valueOf( ((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicEncryptAuthid());
                        Bundle bundle=new Bundle();
                        bundle.putString("friendId",friendId);
                        if(android.text.TextUtils.isEmpty(logId)){
                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                        }else{
                            if(logId.equals(friendId)){
                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle);
                            }else{
                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                            }
                        }
                    }
                });
                //用户昵称
                viewHolderText.communityUserName.setText(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicAuthname()));
                // Same routing as the avatar click, so tapping the name or the picture lands on
                // the same page.
                viewHolderText.communityUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String friendId=String.valueOf( ((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicEncryptAuthid());
                        Bundle bundle=new Bundle();
                        bundle.putString("friendId",friendId);
                        if(android.text.TextUtils.isEmpty(logId)){
                            ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                        }else{
                            if(logId.equals(friendId)){
                                ActivityUtils.jumpToActivity((Activity) mContext, ToOneself.class, bundle);
                            }else{
                                ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                            }
                        }

                    }
                });
                // String form of the topic id, used as the Articleid key in the read-topic table
                // together with the type "Community".
                final   String topicId=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());

                // Queried on every bind, so a record added by a click shows as gray on the next
                // bind of any row with that topic.
                List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                if (articlefontbeans.size() == 0) {
                    viewHolderText.communityContent.setTextColor(Color.BLACK);
                } else {
                    // Formatting now and parsing it back drops milliseconds, so both times have
                    // whole-second precision; the difference in milliseconds divided by 1000, 60,
                    // 60 and 24 truncates to whole days, e.g. 36 hours gives 129,600,000 ms and
                    // day 1.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String nowdate = dateFormat.format(new Date());
                    Date d1;
                    try {
                        d1 = dateFormat.parse(articlefontbeans.get(0).getTime());
                        long diff = dateFormat.parse(nowdate).getTime() - d1.getTime();
                        day = diff / 1000 / 24 / 60 / 60;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Day 15 still counts as read; at 16 or more days only the first matching
                    // record is deleted and the title goes black, so the next click on the row
                    // inserts a fresh record.
                    if (day <= 15) {
                        viewHolderText.communityContent.setTextColor(Color.GRAY);
                    } else {
                        Articlefontbean articlefontbean = articlefontbeans.get(0);
                        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().delete(articlefontbean);
                        viewHolderText.communityContent.setTextColor(Color.BLACK);
                    }
                }
                //正文
                viewHolderText.communityContent.setText(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicTitle()));

                //讨论个数
                viewHolderText.communityDiscussNumber.setText(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicCommentcount()));

                //点赞个数
                String likenum=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicFalseagreecount()+((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicTrueagreecount());
                viewHolderText.communityThumbNumber.setText(likenum);

                //浏览个数
                String browsenum=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicFalseviewcount()+((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicTrueviewcount());
                viewHolderText.communityBrowseNumber.setText(browsenum);
                //评论
                viewHolderText.commentItem.setVisibility(((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().size()>0?View.VISIBLE:View.GONE);
                // One comment preview: the rest count is the total minus 1, e.g. a total of 5
                // shows the link for 4 more replies, while a total of 1 gives 0 and hides the
                // link.
                if(((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().size()==1){
                    //展开更多
                    viewHolderText.moveCount.setVisibility(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicCommentcount()-((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().size()>0?View.VISIBLE:View.GONE);
                    viewHolderText.moveCount.setText("查看更多"+(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicCommentcount()-((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().size())+"条回复");

                    //第一条
                    viewHolderText.comment1.setVisibility(View.VISIBLE);
                    // Hidden here because a recycled holder may still show a second comment from
                    // an earlier row.
                    viewHolderText.comment2.setVisibility(View.GONE);
                    final String userName1=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(0).getForumCommentUsername());
                    final String comment1=String.valueOf("："+((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(0).getForumCommentNote());
                    // Text is name followed by "：" and the note; e.g. a 3-character name and "：hi"
                    // give a name range of 0–3 and a text range of 3–6.
                    SpannableString span1=new SpannableString(userName1+comment1);
                    // Tapping the commenter name compares logId with that commenter's id: equal
                    // opens ToOneself, otherwise OthersHomePage with "friendId".
                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle=new Bundle();
                            String friendId=String.valueOf(  ((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(0).getForumCommentEncryptUserid());
                            Bundle bundle=new Bundle();
                            bundle.putString("friendId",friendId);
                            if(logId.equals(friendId)){
                                ActivityUtils.jumpToActivity((Activity) mContext,ToOneself.class, bundle);
                            }else{
                                ActivityUtils.jumpToActivity((Activity) mContext,OthersHomePage.class, bundle);
                            }
                        }
                    };
                    span1.setSpan(nameSpan, 0, userName1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Tapping the comment text opens PostDetails with anchor "comment" and marks
                    // the topic read.
                    ClickableSpan span2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle=new Bundle();
                            String topicId=String.valueOf(  ((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());
                            bundle.putString("topicId",topicId);
                            bundle.putString("anchor","comment");
                            //如果更新状态
                            viewHolderText.communityContent.setTextColor(Color.GRAY);

                            // Looked up again at click time, since the table may have changed
                            // after this row was bound.
                            List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                            //如果本地数据库没有数据，说明没看过，就保存成已经看过状态，并改变字体颜色，跳转
                            if(articlefontbeans.size()==0){
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = formatter.format(new Date());
                                Articlefontbean articlefontbeanDate=new Articlefontbean(null,topicId,"Community",date);
                                MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbeanDate);
                                //并改变字体颜色，跳转

                                viewHolderText.communityContent.setTextColor(Color.GRAY);
                                bundle=new Bundle();
                                bundle.putString("topicId", topicId);
                                bundle.putString("anchor","comment");
                                // The "EnterForumDetailPage" analytics event is logged on both
                                // branches, just before navigation.
                                MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }else{
                                //直接跳转
                                bundle=new Bundle();
                                bundle.putString("topicId",topicId);
                                bundle.putString("anchor","comment");
                                MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }

                            // Runs after navigation has started and throws NullPointerException if
                            // setback was never called.
                            callback.getpostion(position);
                        }
                    };
                    span1.setSpan(span2, userName1.length(), userName1.length()+comment1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //去掉下划线并设置颜色
                    span1.setSpan(mNoUnderlineSpan, 0, userName1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span1.setSpan(mNoUnderlineSpan1, userName1.length(), comment1.length()+userName1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolderText.comment1.setText(span1);

                }else if(((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().size()>=2){
                    //展开更多
                    viewHolderText.moveCount.setVisibility(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicCommentcount()-2>0?View.VISIBLE:View.GONE);
                    viewHolderText.moveCount.setText("查看更多"+(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicCommentcount()-2)+"条回复");

                    //第一条
                    viewHolderText.comment1.setVisibility(View.VISIBLE);
                    final String userName1=String.valueOf( ((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(0).getForumCommentUsername());
                    final String comment1=String.valueOf("："+((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(0).getForumCommentNote());
                    SpannableString span1=new SpannableString(userName1+comment1);
                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle=new Bundle();
                            // Index 0, the first comment's author, whose preview this span sits
                            // on.
                            String friendId=String.valueOf(  ((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(0).getForumCommentEncryptUserid());
                            Bundle bundle=new Bundle();
                            bundle.putString("friendId",friendId);
                            if(logId.equals(friendId)){
                                ActivityUtils.jumpToActivity((Activity) mContext,ToOneself.class, bundle);
                            }else{
                                ActivityUtils.jumpToActivity((Activity) mContext,OthersHomePage.class, bundle);
                            }
                        }
                    };
                    span1.setSpan(nameSpan, 0, userName1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan span2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle=new Bundle();
                            // Same mark-read-and-open flow as the single-comment text span, with
                            // anchor "comment".
                            String topicId=String.valueOf(  ((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());
                            bundle.putString("topicId",topicId);
                            bundle.putString("anchor","comment");
                            //如果更新状态
                            viewHolderText.communityContent.setTextColor(Color.GRAY);

                            List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                            //如果本地数据库没有数据，说明没看过，就保存成已经看过状态，并改变字体颜色，跳转
                            if(articlefontbeans.size()==0){
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = formatter.format(new Date());
                                Articlefontbean articlefontbeanDate=new Articlefontbean(null,topicId,"Community",date);
                                MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbeanDate);
                                //并改变字体颜色，跳转

                                viewHolderText.communityContent.setTextColor(Color.GRAY);
                                bundle=new Bundle();
                                bundle.putString("topicId", topicId);
                                bundle.putString("anchor","comment");
                                MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }else{
                                //直接跳转
                                bundle=new Bundle();
                                bundle.putString("topicId",topicId);
                                bundle.putString("anchor","comment");
                                MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }
                            // Reports this row's position after navigation, as in the other
                            // post-opening handlers.
                            callback.getpostion(position);

                        }
                    };
                    span1.setSpan(span2, userName1.length(), userName1.length()+comment1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //去掉下划线并设置颜色
                    span1.setSpan(mNoUnderlineSpan, 0, userName1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span1.setSpan(mNoUnderlineSpan1, userName1.length(), comment1.length()+userName1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolderText.comment1.setText(span1);



                    //第二条
                    viewHolderText.comment2.setVisibility(View.VISIBLE);
                    final String userName2=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(1).getForumCommentUsername());
                    final String comment2=String.valueOf( "："+((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(1).getForumCommentNote());
                     // Stored in the field rather than a local; comment2's text is set from it
                     // before the next bind replaces it.
                     span=new SpannableString(userName2+comment2);
                    // Reads index 1, the second comment's author, so each preview name links to
                    // its own commenter.
                    ClickableSpan span3 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle=new Bundle();
                            String friendId=String.valueOf( ((FindTopicList.DataBean.ListBean) datas.get(position)).getCommentList().get(1).getForumCommentEncryptUserid());
                            Bundle bundle=new Bundle();
                            bundle.putString("friendId",friendId);
                            if(logId.equals(friendId)){
                                ActivityUtils.jumpToActivity((Activity) mContext,ToOneself.class, bundle);
                            }else{
                                ActivityUtils.jumpToActivity((Activity) mContext,OthersHomePage.class, bundle);
                            }
                        }
                    };
                    span.setSpan(span3, 0, userName2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Same mark-read-and-open flow as the first preview's text span, so both
                    // previews behave alike.
                    ClickableSpan span4 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            bundle=new Bundle();
                            String topicId=String.valueOf(  ((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());
                            bundle.putString("topicId",topicId);
                            bundle.putString("anchor","comment");
                            //如果更新状态
                            viewHolderText.communityContent.setTextColor(Color.GRAY);

                            List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                            //如果本地数据库没有数据，说明没看过，就保存成已经看过状态，并改变字体颜色，跳转
                            if(articlefontbeans.size()==0){
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = formatter.format(new Date());
                                Articlefontbean articlefontbeanDate=new Articlefontbean(null,topicId,"Community",date);
                                MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbeanDate);
                                //并改变字体颜色，跳转

                                viewHolderText.communityContent.setTextColor(Color.GRAY);
                                bundle=new Bundle();
                                bundle.putString("topicId", topicId);
                                bundle.putString("anchor","comment");
                                MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }else{
                                //直接跳转
                                bundle=new Bundle();
                                bundle.putString("topicId",topicId);
                                bundle.putString("anchor","comment");
                                MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                                ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                            }
                            callback.getpostion(position);

                        }
                    };
                    // Ranges use the second comment's own lengths, e.g. a 5-character name gives
                    // 0–5 for the name and 5 onward for the text.
                    span.setSpan(span4, userName2.length(), userName2.length()+comment2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //去掉下划线并设置颜色
                    span.setSpan(mNoUnderlineSpan, 0, userName2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(mNoUnderlineSpan1, userName2.length(), comment2.length()+userName2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolderText.comment2.setText(span);
                }else{
                    viewHolderText.comment1.setVisibility(View.GONE);
                    viewHolderText.comment2.setVisibility(View.GONE);

                }
                // The link for more replies opens PostDetails with anchor "toComment", unlike the
                // preview spans, which send "comment".
                viewHolderText.moveCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle=new Bundle();
                        String topicId=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());
                        bundle.putString("topicId",topicId);
                        bundle.putString("anchor","toComment");
                        //如果更新状态
                        viewHolderText.communityContent.setTextColor(Color.GRAY);

                        List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                        //如果本地数据库没有数据，说明没看过，就保存成已经看过状态，并改变字体颜色，跳转
                        if(articlefontbeans.size()==0){
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = formatter.format(new Date());
                            Articlefontbean articlefontbeanDate=new Articlefontbean(null,topicId,"Community",date);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbeanDate);
                            //并改变字体颜色，跳转

                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            bundle=new Bundle();
                            bundle.putString("topicId", topicId);
                            bundle.putString("anchor","toComment");
                            MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }else{
                            //直接跳转
                            bundle=new Bundle();
                            bundle.putString("topicId",topicId);
                            bundle.putString("anchor","toComment");
                            MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }
                        callback.getpostion(position);

                    }
                });
                // Tapping the comment block outside the spans does the same as the link for more
                // replies: mark read, open with "toComment", report the position.
                viewHolderText.commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle=new Bundle();
                        String topicId=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());
                        bundle.putString("topicId",topicId);
                        bundle.putString("anchor","toComment");
                        //如果更新状态
                        viewHolderText.communityContent.setTextColor(Color.GRAY);

                        List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                        //如果本地数据库没有数据，说明没看过，就保存成已经看过状态，并改变字体颜色，跳转
                        if(articlefontbeans.size()==0){
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = formatter.format(new Date());
                            Articlefontbean articlefontbeanDate=new Articlefontbean(null,topicId,"Community",date);
                            MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbeanDate);
                            //并改变字体颜色，跳转

                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            bundle=new Bundle();
                            bundle.putString("topicId", topicId);
                            bundle.putString("anchor","toComment");
                            MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }else{
                            //直接跳转
                            bundle=new Bundle();
                            bundle.putString("topicId",topicId);
                            bundle.putString("anchor","toComment");
                            MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }
                        callback.getpostion(position);
                    }
                });


                // Tag choice: video and hot shows "热门视频", video only "视频", hot only "热门", neither
                // hides the tag; String.valueOf turns a null value into "null", which never equals
                // "1".
                if(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getIsExistVideo()).equals("1")){
                    if(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicIshot()).equals("1")){
                        viewHolderText.type.setVisibility(View.VISIBLE);
                        viewHolderText.type.setText("热门视频");

                    }else{
                        viewHolderText.type.setVisibility(View.VISIBLE);
                        viewHolderText.type.setText("视频");
                    }
                }else{
                    if(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumTopicIshot()).equals("1")){
                        viewHolderText.type.setVisibility(View.VISIBLE);
                        viewHolderText.type.setText("热门");
                    }else{
                        viewHolderText.type.setVisibility(View.GONE);
                    }

                }


                //发布的时间
                if(((FindTopicList.DataBean.ListBean) datas.get(position)).getTimeInfo()==null || TextUtils.isEmpty(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getTimeInfo()))){
                    // A null or empty time info shows "0".
                    viewHolderText.updateTime.setText("0");
                }else{
                    viewHolderText.updateTime.setText(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getTimeInfo()));
                }

                // Only "0" takes the image branch; "1", a null value ("null") or any other value
                // falls to the video branch.
                if(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getIsExistVideo()).equals("0")){
                    //热门话题有图片 排列三
                    if(((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().size()>=3){

                        viewHolderText.itemList.setVisibility(View.VISIBLE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);

                        Glide.with(mContext)
                                .load(((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().get(0)+Tools.getShowWidth3_1(mContext, 80))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.img_220x130)
                                .dontAnimate()
                                .error(R.mipmap.img_220x130)
                                .into(viewHolderText.itemList0);


                        Glide.with(mContext)
                                .load(((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().get(1)+Tools.getShowWidth3_1(mContext, 80))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.img_220x130)
                                .dontAnimate()
                                .error(R.mipmap.img_220x130)
                                .into(viewHolderText.itemList1);


                        Glide.with(mContext)
                                .load(((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().get(2)+Tools.getShowWidth3_1(mContext, 80))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.img_220x130)
                                .dontAnimate()
                                .error(R.mipmap.img_220x130)
                                .into(viewHolderText.itemList2);


                    }else{
                        // Fewer than three images: the strip is hidden, and the check below
                        // decides whether a single image shows.
                        viewHolderText.itemList.setVisibility(View.GONE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                    }

                    // With one or two images only the first is shown, at a third of the display
                    // width minus 40 px, e.g. a 1080 px display gives 1040 / 3 = 346 px with
                    // integer division; with no images or three or more this branch's else hides
                    // the single image.
                    if(((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().size()>0&&((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().size()<3){
                        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)viewHolderText.communityContentImg.getLayoutParams();
                        // Display.getWidth returns pixels, so the 40 subtracted here is a pixel
                        // amount, not dp.
                        int width= ((WindowManager)mContext.getSystemService(mContext.WINDOW_SERVICE)).getDefaultDisplay().getWidth()-40;
                        width=width/3;
                        params.width=width;
                        viewHolderText.communityContentImg.setLayoutParams(params);

                        viewHolderText.communityContentImg.setVisibility(View.VISIBLE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                        Glide.with(mContext)
                                .load(((FindTopicList.DataBean.ListBean) datas.get(position)).getImgList().get(0)+Tools.getShowWidth3_1(mContext, 80))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.img_220x130)
                                .dontAnimate()
                                .error(R.mipmap.img_220x130)
                                .into(viewHolderText.communityContentImg);
                    }else{
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        viewHolderText.video_rl.setVisibility(View.GONE);
                    }

                }else{
                    //热门话题有视频
                    if(((FindTopicList.DataBean.ListBean) datas.get(position)).getVideoImage()!=null){
                        // When getVideoImage() is null, the else below hides the image strip and
                        // the single picture.
                        viewHolderText.video_rl.setVisibility(View.VISIBLE);
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        viewHolderText.itemList.setVisibility(View.GONE);
                        // The cover URL is the video image plus the Tools.getShowWidth suffix; the
                        // listener sets only the view background, the error placeholder on failure
                        // and black on success, and returns false so Glide still updates the
                        // target normally.
                        Glide.with(mContext)
                                .load(String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getVideoImage()+ Tools.getShowWidth(mContext, 80)))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .listener(new RequestListener<Drawable>() {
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
                                })
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .into(viewHolderText.videoImage);

                    }else{
                        viewHolderText.communityContentImg.setVisibility(View.GONE);
                        viewHolderText.itemList.setVisibility(View.GONE);
                    }
                }

                // Tapping the row itself opens PostDetails with intentType "1" and no anchor,
                // marking the topic read the same way as the comment handlers.
                viewHolderText.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String topicId=String.valueOf(((FindTopicList.DataBean.ListBean) datas.get(position)).getForumCountTopicid());

                        //如果更新状态
                        viewHolderText.communityContent.setTextColor(Color.GRAY);

                        List<Articlefontbean> articlefontbeans= MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder().where(ArticlefontbeanDao.Properties.Articleid.eq(topicId),ArticlefontbeanDao.Properties.Type.eq("Community")).list();
                        //如果本地数据库没有数据，说明没看过，就保存成已经看过状态，并改变字体颜色，跳转
                        if(articlefontbeans.size()==0){
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = formatter.format(new Date());
                            Articlefontbean articlefontbeanDate=new Articlefontbean(null,topicId,"Community",date);
                            // A record with a null key, the topic id, "Community" and the current
                            // time makes later binds within 15 days draw this title gray.
                            MyApplication.getInstance().getDaoSession().insertOrReplace(articlefontbeanDate);
                            //并改变字体颜色，跳转

                            viewHolderText.communityContent.setTextColor(Color.GRAY);
                            bundle=new Bundle();
                            bundle.putString("topicId", topicId);
                            bundle.putString("intentType", "1");
                            MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }else{
                            //直接跳转
                            bundle=new Bundle();
                            bundle.putString("topicId",topicId);
                            MobclickAgent.onEvent((Activity) mContext,"EnterForumDetailPage");
                            bundle.putString("intentType", "1");
                            ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                        }
                        // Called on both branches once navigation has started, with the position
                        // captured when the row was bound.
                        callback.getpostion(position);
                    }
                });
            }

        }else{
            // Ad rows: the holder is cast without a check, which relies on TYPE_1 always being
            // created as ViewHodlerAd.
            viewHodlerAd=(ViewHodlerAd) holder;
            // Only AdListForCommunity.DataBean items are filled; any other non-topic object leaves
            // the row as inflated, with no listener.
            if(datas.get(position) instanceof AdListForCommunity.DataBean){
                viewHodlerAd.advertisingItem.setVisibility(View.VISIBLE);
                viewHodlerAd.advertisingItem_line.setVisibility(View.VISIBLE);

                viewHodlerAd.communityAuthorname.setText(String.valueOf(((AdListForCommunity.DataBean) datas.get(position)).getAuthor()));
                viewHodlerAd.communityTitle.setText(String.valueOf(((AdListForCommunity.DataBean) datas.get(position)).getTitle()));
                // The image URL is Urls.ip94 followed by the picture path and the
                // Tools.getShowWidth suffix; loading shows placeholders and a failure shows img.
                Glide.with(mContext)
                        .load(Urls.ip94+((AdListForCommunity.DataBean) datas.get(position)).getPicture()+Tools.getShowWidth(mContext, 80))
                        .placeholder(R.mipmap.placeholders)
                        .error(R.mipmap.img)
                        .into(viewHodlerAd.communityImg);
                viewHodlerAd.advertisingItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first character of showType matters. "1…" opens linkUrl with
                        // code "1_1", "2…" opens the ad's page with code "1_2"; both pass id and the
                        // full showType, and anything else makes the click do nothing.
                        String type = String.valueOf(((AdListForCommunity.DataBean) datas.get(position)).getShowType());
                        // A fresh local Bundle per click, so the shared bundle field is not
                        // touched by ad clicks.
                        Bundle bundle = new Bundle();

                        if (type.startsWith("1")) {
                            String linkUrl = String.valueOf(((AdListForCommunity.DataBean) datas.get(position)).getLinkUrl());
                            bundle.putString("code", "1_1");
                            bundle.putString("id", String.valueOf(((AdListForCommunity.DataBean) datas.get(position)).getId()));
                            bundle.putString("showType", type);
                            bundle.putString("linkUrl", linkUrl);
                            ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);

                        } else if (type.startsWith("2")) {
                            String id = String.valueOf(((AdListForCommunity.DataBean) datas.get(position)).getId());
                            bundle.putString("code", "1_2");
                            bundle.putString("id", id);
                            bundle.putString("showType", type);
                            ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);
                        }
                    }

                });


            }
        }
    }
    /**
     * Counts every item, topics and ads together, so positions index datas directly.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the ad row's views once, when the holder is created, so binds only set text, images
     * and a listener.
     */
    public static class ViewHodlerAd extends RecyclerView.ViewHolder {

        LinearLayout advertisingItem;
        TextView communityAuthorname;
        TextView communityTitle;
        ImageView communityImg;
        LinearLayout advertisingItem_line;

        public ViewHodlerAd(View item) {
            super(item);
            advertisingItem=item.findViewById(R.id.advertisingItem);
            communityAuthorname = item.findViewById(R.id.community__authorname);
            communityTitle=item.findViewById(R.id.community__title);
            communityImg=item.findViewById(R.id.community__img);
            advertisingItem_line=item.findViewById(R.id.advertisingItem_line);
        }
    }
    /**
     * Receives the adapter position of a topic row whose post details were just opened.
     */
    public interface setClickback{
        void getpostion(int i);
    }
    /**
     * Must be called before any topic-row click that opens post details, because those clicks call
     * the callback without a null check.
     */
    public void setback(setClickback callback){
        this.callback=callback;
    }

    /**
     * Caches every view of the topic layout, so a bind never searches the tree again.
     */
    public static class  ViewHolderText extends RecyclerView.ViewHolder{
        RelativeLayout video_rl;
        LinearLayout item;
        LinearLayout itemList;
        ImageView communityContentImg;
        ImageView communityHead;
        TextView communityUserName;
        TextView communityContent;
        ImageView itemList0;
        ImageView itemList1;
        ImageView itemList2;

        ImageView videoImage;
        TextView communityBrowseNumber;
        TextView communityDiscussNumber;
        TextView communityThumbNumber;

        TextView updateTime;
        TextView type;

        //讨论的内容
        RelativeLayout commentItem;
        /**
         * First comment preview, drawn as a SpannableString with a clickable name range and a
         * clickable text range.
         */
        TextView comment1;
        /**
         * Second comment preview, shown only when the topic has two or more comments in its list.
         */
        TextView comment2;
        /**
         * Shows how many replies exist beyond the previews; a count of 0 or less hides it.
         */
        TextView moveCount;

        public ViewHolderText(View view) {
            super(view);
            video_rl=view.findViewById(R.id.video_rl);
            item=view.findViewById(R.id.item);
            itemList=view.findViewById(R.id.itemList);
            communityContentImg = view.findViewById(R.id.community_content_Img);
            communityHead=view.findViewById(R.id.community_head);
            communityUserName=view.findViewById(R.id.community_userName);
            communityContent=view.findViewById(R.id.community_content);
            itemList0=view.findViewById(R.id.itemList0);
            itemList1=view.findViewById(R.id.itemList1);
            itemList2=view.findViewById(R.id.itemList2);
            videoImage=view.findViewById(R.id.videoImage);
            communityBrowseNumber=view.findViewById(R.id.community_browseNumber);
            communityDiscussNumber=view.findViewById(R.id.community_discussNumber);
            communityThumbNumber=view.findViewById(R.id.community_ThumbNumber);
            updateTime=view.findViewById(R.id.updateTime);
            type=view.findViewById(R.id.type);
            commentItem=view.findViewById(R.id.commentItem);
            comment1=view.findViewById(R.id.comment1);
            comment2=view.findViewById(R.id.comment2);
            moveCount=view.findViewById(R.id.moveCount);
        }
    }

}
