/*
 * Drives a RecyclerView notice screen in which adapter positions 0 and 1 are fixed header rows and
 * every later position p shows mData entry p − 2. getItemViewType picks a view type from the
 * position and from each entry's getSystemPushOrReply value, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the row and wires its clicks. Most row clicks set
 * the entry's isupdate flag to 1, report the data index to host-registered listeners, may open
 * another screen, and then redraw every row through notifyDataSetChanged. The host fills mData
 * through setmData, supplies the private-letter count through setIsChat, and must register the
 * click callbacks before rows are tapped, since they are called without null checks.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.CircleInfo;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.PrivateletterActivity;
import com.meldalin.bean.Noticebean;
import com.meldalin.global.Urls;
import com.meldalin.haunxin.ui.ChatActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.NotificationsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View-type codes: 0 and 1 are the two header rows, 3 the system-notice row and 5 a
     * not-logged-in row; getItemViewType returns 2 or 4 for other entries, and onCreateViewHolder
     * gives both of those the reply layout.
     */
    private int ItemType0 = 0, ItemType1 = 1, ItemType2 = 2, ItemType_tongzhi = 3, ItemType_huifu = 4, nologin = 5;
    /**
     * Unread private-letter count shown in the first header; only set through setIsChat.
     */
    private int chatnum = 0;
    /**
     * Notices in display order; entry k appears at adapter position k + 2.
     */
    private List<Noticebean.DataBean> mData;
    /**
     * canreadall is a scratch flag rebuilt on each bind of the second header and reset to false
     * once used; isChat picks which private-letter text the first header shows.
     */
    private boolean canreadall = false,//设置全部已读按钮显示
            isChat = false;//设置是否有聊天消息 默认没有
    /**
     * Called from almost every notice and reply click with the data index (adapter position minus
     * 2); it must be registered before those rows can be tapped.
     */
    private OnhuifuItemClickListener onhuifuItemClickListener;
    /**
     * Reassigned with a fresh Bundle inside each click handler that opens a screen, so no extras
     * carry over from one click to the next.
     */
    private Bundle bundle;
    private SpannableString span;
    private NoUnderlineSpan mNoUnderlineSpan;//超链接样式
    /**
     * Data index of the last join request refused from a row, or -1 until one is; the host reads
     * or resets it through getSelectPosition and setSelectPosition.
     */
    private int selectPosition = -1;

    /**
     * Registers the callback fired after the mark-all-read icon has set every entry to read; it
     * must be set before that icon is tapped.
     */
    public void Setreadallclick(Readallclick readallclick) {
        this.readallclick = readallclick;
    }

    Readallclick readallclick;
    public interface Readallclick{
        void readall();
    }
    /**
     * The fields have no initializers, so both checks always create a new empty list and span
     * here. Click handlers cast mContext to Activity, so the adapter has to be built with an
     * Activity.
     */
    public SystemNotificationAdapter(Context context) {
        mContext = context;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if(mNoUnderlineSpan == null){
            mNoUnderlineSpan = new NoUnderlineSpan();
        }
    }
    /**
     * Called only when the refuse button of a pending join request (business status "1") is
     * tapped, right after selectPosition has been set to that row.
     */
    private OnItemRefusedClickListener onItemRefusedClickListener;

    public void setOnItemRefusedClickListener(OnItemRefusedClickListener onItemRefusedClickListener) {
        this.onItemRefusedClickListener = onItemRefusedClickListener;
    }

    public interface OnItemRefusedClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener onItemClickListener;//同意
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Registers the general click callback, which nearly every row click calls before or after
     * marking the entry read.
     */
    public void setOnhuifuItemClickListener(OnhuifuItemClickListener onhuifuItemClickListener) {
        this.onhuifuItemClickListener = onhuifuItemClickListener;
    }
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
    public interface OnhuifuItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemClickListener {
        /**
         * position receives the data index of the row whose accept button was pressed.
         */
        void onItemClick(View view, int position);
    }
    /**
     * Maps a view type to a layout and holder: 0 gives the first header, 1 the second header, 3
     * the notice row and 5 the not-logged-in row; any other code, including 2 and 4, gets the
     * reply row and ViewHolder_huifu.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ItemType0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.noticehead, viewGroup, false);
            ViewHolderhead holder = new ViewHolderhead(view);
            return holder;
        } else if ((i == ItemType1)) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.notice_listhead, viewGroup, false);
            ViewHolderlisthead holder = new ViewHolderlisthead(view);
            return holder;
        } else if (i == ItemType_tongzhi) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.activity_system_notification_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        } else if (i == nologin) {//未登录
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.system_nologin, viewGroup, false);
            ViewHolder_nologin holder = new ViewHolder_nologin(view);
            return holder;
        } else {//回复我的
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.activity_reply_my_item, viewGroup, false);
            ViewHolder_huifu holder = new ViewHolder_huifu(view);
            return holder;
        }
    }

    /**
     * Splits on the holder class created for the view type. Notice and reply rows index mData with
     * position − 2, so adapter position 5 shows mData.get(3); the two header holders read the
     * whole list and the private-letter fields instead.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final int nowposition = position - 2;

            final ViewHolder holder = (ViewHolder) viewHolder;
            // Holders are recycled, so visibility, listeners and clickability left over from a
            // previous notice type are reset here before the source-type branches set only what
            // they need.
            holder.item.setVisibility(View.VISIBLE);
            holder.item.setOnClickListener(null);
            holder.item.setClickable(false);
            holder.title.setOnClickListener(null);
            holder.title.setClickable(false);
            holder.head.setOnClickListener(null);
            // Accept and refuse buttons start visible only for source type 6. Types are compared
            // as their String.valueOf text, so 6 is matched as "6".
            holder.clickYes.setVisibility((((String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(6)))) ? View.VISIBLE : View.GONE));//同意入圈
            holder.clickNo.setVisibility((((String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(6)))) ? View.VISIBLE : View.GONE));//拒绝入圈
            // Source types 1, 2, 5 and 19 show as plain system notices with the app notice icon,
            // the alert text as a title of up to three lines and no body text.
            if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(1)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(5)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(2)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(19))) {
                holder.click_look.setVisibility(View.VISIBLE);
                // click_look is shown but emptied for these types, so a name left in it by a type
                // 17 or 18 row on a recycled holder is cleared.
                holder.click_look.setText("");
                holder.hint.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                holder.head.setClickable(false);
                holder.title.setMaxLines(3);
                holder.head.setImageResource(R.mipmap.notification_icon);
                holder.title.setText(String.valueOf(mData.get(nowposition).getAlert()));
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Marks the entry read and hides this row's isRead marker at once, before
                        // the host listener runs and before the full redraw at the end of the
                        // handler.
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                        onhuifuItemClickListener.onItemClick(view, nowposition);
                        bundle = new Bundle();
                        // Types 1 and 2 open ArticleDetails with the source id as essenceId, and
                        // type 5 opens PostDetails with it as topicId, each logging its own
                        // analytics event first; type 19 only marks the entry read.
                        if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(1)) ||
                                String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(2))) {
                            String essenceId = String.valueOf(mData.get(nowposition).getSourceId());
                            bundle.putString("essenceId", essenceId);
                            //跳转到文章详情页面
                            MobclickAgent.onEvent(((Activity) mContext), "EnterEssenceDetailPage"); //统计进入咨询详情页面数设计
                            ActivityUtils.jumpToActivity(((Activity) mContext), ArticleDetails.class, bundle);
                        }
                        if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(5))) {
                            String topicId = String.valueOf(mData.get(nowposition).getSourceId());
                            bundle.putString("topicId", topicId);
                            MobclickAgent.onEvent(((Activity) mContext), "EnterForumDetailPage"); //统计进入帖子详情页面数
                            ActivityUtils.jumpToActivity(((Activity) mContext), PostDetails.class, bundle);

                        }
                        // Rebinds every row so the second header can recount unread entries and
                        // switch its mark-all-read icon.
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(6))) {
                // Source type 6 is a request to join a circle: the applicant's picture is cropped
                // round, falling back to circle_head if it fails to load, with the name as title,
                // alert as hint and note as body.
                Glide.with(mContext).load(String.valueOf(mData.get(nowposition).getHeadpicture()))
                        .transform(new GlideCircleTransform(mContext))
                        .error(R.mipmap.circle_head)
                        .into(holder.head);
                holder.click_look.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.hint.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.title.setText(String.valueOf(mData.get(nowposition).getName()));
                holder.hint.setText(String.valueOf(mData.get(nowposition).getAlert()));
                holder.content.setText(String.valueOf(mData.get(nowposition).getNote()));
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                // Business status decides the buttons: "1" shows both active buttons (同意/拒绝), "2"
                // shows only a grey 已同意, "3" only a grey 已拒绝, and any other status hides both.
                if (String.valueOf(mData.get(nowposition).getBusinessStatus()).equals("1")) {
                    holder.clickYes.setVisibility(View.VISIBLE);
                    holder.clickNo.setVisibility(View.VISIBLE);
                    holder.clickYes.setText("同意");
                    holder.clickNo.setText("拒绝");
                    holder.clickYes.setBackgroundResource(R.mipmap.bg_unagree);
                    holder.clickNo.setBackgroundResource(R.mipmap.btn_unrelation);
                    holder.clickYes.setTextColor(Color.parseColor("#ffffff"));
                    holder.clickNo.setTextColor(Color.parseColor("#1dbfb3"));
                } else if (String.valueOf(mData.get(nowposition).getBusinessStatus()).equals("2")) {
                    holder.clickYes.setVisibility(View.VISIBLE);
                    holder.clickNo.setVisibility(View.GONE);
                    holder.clickYes.setText("已同意");
                    holder.clickYes.setBackgroundResource(R.mipmap.isadd_bg);
                    holder.clickYes.setTextColor(Color.parseColor("#afafb2"));
                } else if (String.valueOf(mData.get(nowposition).getBusinessStatus()).equals("3")) {
                    holder.clickYes.setVisibility(View.GONE);
                    holder.clickNo.setVisibility(View.VISIBLE);
                    holder.clickNo.setText("已拒绝");
                    holder.clickNo.setBackgroundResource(R.mipmap.isadd_bg);
                    holder.clickNo.setTextColor(Color.parseColor("#afafb2"));
                } else {
                    holder.clickYes.setVisibility(View.GONE);
                    holder.clickNo.setVisibility(View.GONE);
                }
                //点击头像
                holder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                        onhuifuItemClickListener.onItemClick(view, nowposition);
                        // Tapping the avatar or the name opens OthersHomePage for the applicant,
                        // passing getApplyAppUserId as friendId.
                        String friendId = String.valueOf(mData.get(nowposition).getApplyAppUserId());
                        bundle = new Bundle();
                        bundle.putString("friendId", friendId);
                        //跳转到个人主页
                        ActivityUtils.jumpToActivity(((Activity) mContext), OthersHomePage.class, bundle);
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
                //点击name
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                        onhuifuItemClickListener.onItemClick(view, nowposition);
                        String friendId = String.valueOf(mData.get(nowposition).getApplyAppUserId());
                        bundle = new Bundle();
                        bundle.putString("friendId", friendId);
                        //跳转到个人主页
                        ActivityUtils.jumpToActivity(((Activity) mContext), OthersHomePage.class, bundle);
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
                //点击同意
                holder.clickYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mData.get(nowposition).setIsupdate(1);
                            holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                            onhuifuItemClickListener.onItemClick(view, nowposition);

                            // The accept callback fires only while the request is still pending
                            // (status "1"); on an already handled request the tap only marks the
                            // entry read and redraws.
                            if (String.valueOf(mData.get(nowposition).getBusinessStatus()).equals("1"))
                                onItemClickListener.onItemClick(view, nowposition);

                            SystemNotificationAdapter.this.notifyDataSetChanged();
                        }
                });
                //点击拒绝
                holder.clickNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));
                        // Refusing also acts only while pending: selectPosition is stored before
                        // the refuse callback so the host can read which row it was, then the
                        // general listener runs. Outside status "1" this handler does not call the
                        // general listener, unlike the accept button.
                        if (String.valueOf(mData.get(nowposition).getBusinessStatus()).equals("1")){
                            selectPosition = nowposition;
                            onItemRefusedClickListener.onItemClick(view, nowposition);

                            onhuifuItemClickListener.onItemClick(view, nowposition);
                        }

                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
                // Only accepted requests make the whole row open the applicant's page; for other
                // statuses the row keeps the null listener set at the start of the bind.
                if (String.valueOf(mData.get(nowposition).getBusinessStatus()).equals("2")){
                    holder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mData.get(nowposition).setIsupdate(1);
                            holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                            onhuifuItemClickListener.onItemClick(view, nowposition);
                            String friendId = String.valueOf(mData.get(nowposition).getApplyAppUserId());
                            bundle = new Bundle();
                            bundle.putString("friendId", friendId);
                            //跳转到个人主页
                            ActivityUtils.jumpToActivity(((Activity) mContext), OthersHomePage.class, bundle);
                            SystemNotificationAdapter.this.notifyDataSetChanged();
                        }
                    });
                }


            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(7))) {//关注
                // Source type 7 is a follow notice: fixed body text 关注了你 (followed you), the
                // follower's round picture, and a row tap that opens that user's page.
                holder.hint.setVisibility(View.GONE);
                holder.click_look.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.content.setText("关注了你");
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                holder.title.setText(String.valueOf(mData.get(nowposition).getName()));
                Glide.with(mContext).load(String.valueOf(mData.get(nowposition).getHeadpicture()))
                        .transform(new GlideCircleTransform(mContext))
                        .error(R.mipmap.circle_head)
                        .into(holder.head);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                        onhuifuItemClickListener.onItemClick(view, nowposition);
                        String friendId = String.valueOf(mData.get(nowposition).getApplyAppUserId());
                        bundle = new Bundle();
                        bundle.putString("friendId", friendId);
                        //跳转到个人主页
                        ActivityUtils.jumpToActivity(((Activity) mContext), OthersHomePage.class, bundle);
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(8)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(9)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(20))) {
                // Types 8, 9 and 20 are notices with no destination: a tap only marks the entry
                // read, tells the general listener and redraws.
                holder.content.setVisibility(View.GONE);
                holder.hint.setVisibility(View.GONE);
                holder.click_look.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                holder.head.setClickable(false);
                holder.title.setMaxLines(3);
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                holder.title.setText(String.valueOf(mData.get(nowposition).getAlert()));
                holder.head.setImageResource(R.mipmap.notification_icon);
                //点击查看
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));
                        onhuifuItemClickListener.onItemClick(view, nowposition);
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(12)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(13))) {
                // An empty note hides the body. hint is made INVISIBLE rather than GONE, so it
                // still takes its space in the layout.
                holder.content.setVisibility((String.valueOf(mData.get(nowposition).getNote()).equals("") ? View.GONE : View.VISIBLE));
                holder.hint.setVisibility(View.INVISIBLE);
                holder.click_look.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                holder.head.setClickable(false);
                holder.title.setMaxLines(3);
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                holder.title.setText(String.valueOf(mData.get(nowposition).getAlert()));
                holder.head.setImageResource(R.mipmap.notification_icon);
                holder.content.setText(String.valueOf(mData.get(nowposition).getNote()));
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                        // Unlike the other handlers, this one redraws before calling the general
                        // listener.
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                        onhuifuItemClickListener.onItemClick(view, nowposition);
                    }
                });
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(14))) {//精华
                // Source type 14 shows the alert with the first occurrence of the name coloured,
                // and a tap opens ArticleDetails with the source id as essenceId.
                holder.content.setVisibility((String.valueOf(mData.get(nowposition).getNote()).equals("") ? View.GONE : View.VISIBLE));
                holder.hint.setVisibility(View.GONE);
                holder.click_look.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                holder.head.setClickable(false);
                holder.title.setMaxLines(3);
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                String text = String.valueOf(mData.get(nowposition).getAlert());//需要加颜色的文字内容
                String str1 = String.valueOf(mData.get(nowposition).getName());//需要变色的文字
                // Colouring needs the name inside a longer alert. Example: alert "Tom marked it"
                // and name "Tom" give mget1 "", mget2 "Tom" and mget3 " marked it", so the title
                // becomes <font color='#1dbfb3'>Tom</font> marked it. An alert equal to the name,
                // or one that lacks it, is set as plain text.
                if (text.length() == str1.length() || !text.contains(str1)) {
                    holder.title.setText(text);
                } else {
                    String mget1=text.substring(0,text.indexOf(str1)); //截取出要设置颜色字符串前的字符串
                    String mget2=text.substring(mget1.length(),mget1.length()+str1.length()); //截取出要设置颜色的字符串
                    String mget3=text.substring(mget1.length()+mget2.length(),text.length());   //截取出要设置颜色的字符串后的字符串
                    // Html.fromHtml parses the whole built string, so markup-like characters in
                    // the alert or the name are read as HTML as well. Only the first match of the
                    // name is coloured.
                    holder.title.setText(Html.fromHtml(text.substring(0,mget1.length())+"<font color='#1dbfb3'>"+mget2+"</font>"+mget3));
                }
                holder.head.setImageResource(R.mipmap.notification_icon);
                holder.content.setText(String.valueOf(mData.get(nowposition).getNote()));
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(nowposition).setIsupdate(1);
                        holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));

                        onhuifuItemClickListener.onItemClick(view, nowposition);
                        String essenceId = String.valueOf(mData.get(nowposition).getSourceId());
                        bundle = new Bundle();
                        bundle.putString("essenceId", essenceId);
                        //跳转到文章详情页面
                        MobclickAgent.onEvent(((Activity) mContext), "EnterEssenceDetailPage"); //统计进入咨询详情页面数设计
                        ActivityUtils.jumpToActivity(((Activity) mContext), ArticleDetails.class, bundle);
                        SystemNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(3)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(4))) {
                // Types 3 and 4 use the same name colouring as type 14 but leave the row without a
                // tap action, since item keeps the null listener from the start of the bind and is
                // made not clickable here.
                holder.content.setVisibility((String.valueOf(mData.get(nowposition).getNote()).equals("") ? View.GONE : View.VISIBLE));
                holder.hint.setVisibility(View.GONE);
                holder.click_look.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
                holder.head.setClickable(false);
                holder.item.setClickable(false);
                holder.title.setMaxLines(3);
                String text = String.valueOf(mData.get(nowposition).getAlert());//需要加颜色的文字内容
                String str1 = String.valueOf(mData.get(nowposition).getName());//需要变色的文字
                if (text.length() == str1.length() || !text.contains(str1)){
                    holder.title.setText(text);
                }else {
                    String mget1=text.substring(0,text.indexOf(str1)); //截取出要设置颜色字符串前的字符串
                    String mget2=text.substring(mget1.length(),mget1.length()+str1.length()); //截取出要设置颜色的字符串
                    String mget3=text.substring(mget1.length()+mget2.length(),text.length());   //截取出要设置颜色的字符串后的字符串
                    holder.title.setText(Html.fromHtml(text.substring(0,mget1.length())+"<font color='#1dbfb3'>"+mget2+"</font>"+mget3));
                }

                //超链接样式
                holder.title.setMovementMethod(LinkMovementMethod.getInstance());
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                holder.head.setImageResource(R.mipmap.notification_icon);
                holder.content.setText(String.valueOf(mData.get(nowposition).getNote()));
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(10)) ||
                    String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(11))) {
                //客服消息直接标记为已读
                mData.get(nowposition).setIsupdate(1);
                // Customer-service types 10 and 11 are marked read while binding, before the read
                // check that follows the source-type branches, so their isRead marker never shows;
                // they get customer_service_icon and no tap action.
                holder.time.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.GONE);
                holder.hint.setVisibility(View.GONE);
                holder.click_look.setVisibility(View.GONE);
                holder.head.setClickable(false);
                holder.title.setMaxLines(3);
                holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
                holder.title.setText(String.valueOf(mData.get(nowposition).getAlert()));
                holder.head.setImageResource(R.mipmap.customer_service_icon);
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(17))) {//加入成功家人圈
                // Source type 17 reports joining a circle: the title 您已成功加入 with the circle name
                // in click_look, no time, and a tap that opens the group chat. The tap does not
                // mark the entry read.
                holder.head.setClickable(false);
                holder.head.setImageResource(R.mipmap.notification_icon);
                holder.click_look.setVisibility(View.VISIBLE);
                holder.clickNo.setVisibility(View.GONE);
                holder.clickYes.setVisibility(View.GONE);
                holder.hint.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.title.setText("您已成功加入");
                holder.click_look.setText(String.valueOf(mData.get(nowposition).getName()));
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String groupId = String.valueOf(mData.get(nowposition).getSourceId());
                        // chatType 2 with the source id as userId opens ChatActivity on that
                        // group; it starts through startActivityForResult with request code 0, so
                        // any result goes to the hosting Activity's onActivityResult.
                        Intent intent = new Intent(((Activity) mContext), ChatActivity.class);
                        //群聊
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", groupId);
                        ((Activity) mContext).startActivityForResult(intent, 0);
                    }
                });
            } else if (String.valueOf(mData.get(nowposition).getSourceType()).equals(String.valueOf(18))) {//审核不通过 家人圈
                // Source type 18 reports a refused circle application: the name in click_look,
                // fixed refusal text as body, and a tap that opens CircleInfo with the source id
                // as groupId.
                holder.head.setClickable(false);
                holder.head.setImageResource(R.mipmap.notification_icon);
                holder.click_look.setVisibility(View.VISIBLE);
                holder.clickNo.setVisibility(View.GONE);
                holder.clickYes.setVisibility(View.GONE);
                holder.hint.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.title.setText("您申请加入");
                holder.click_look.setText(String.valueOf(mData.get(nowposition).getName()));
                holder.content.setText("管理员拒绝了你的加圈申请");
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String groupId = String.valueOf(mData.get(nowposition).getSourceId());
                        bundle = new Bundle();
                        bundle.putString("groupId", groupId);
                        ActivityUtils.jumpToActivity(((Activity) mContext), CircleInfo.class, bundle);
                    }
                });
            } else {
                // Any other source type hides the row's content view; item is set visible at the
                // start of every bind, so a recycled holder shows again once it gets a known type.
                holder.item.setVisibility(View.GONE);
            }
            //判断是否已读
            if (mData.get(nowposition).getIsupdate() == null) {
                // The isRead marker shows when isupdate is null or 0 and hides for any other
                // value, so a click that sets 1 clears it on the next bind.
                holder.isRead.setVisibility(View.VISIBLE);
            } else {
                holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));
            }
        } else if (viewHolder instanceof ViewHolderhead) {
            // The first header holds the private-letter entry and a banner asking to enable
            // notifications, shown only while NotificationsUtils reports them off.
            ViewHolderhead holder = (ViewHolderhead) viewHolder;
            if (NotificationsUtils.isNotificationEnabled(mContext)) {
                holder.rl_notice.setVisibility(View.GONE);
            } else {
                holder.rl_notice.setVisibility(View.VISIBLE);
            }
            //点击私信
            holder.privateletter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.jumpToActivity(((Activity) mContext), PrivateletterActivity.class, null);
                }
            });
            //关闭
            holder.image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing hides the banner on this holder only; the next bind shows it again
                    // while notifications are still off.
                    holder.rl_notice.setVisibility(View.GONE);
                }
            });
            //开启
            holder.text_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from mContext even when it is
                    // not an Activity. API 9 and later open this app's own details settings page
                    // through a package: URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        // API 8 and lower name the settings activity directly and pass the package
                        // name as an extra.
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                    }
                    mContext.startActivity(intent);
                }
            });
            // Example: setIsChat(true, 3) makes this line read 还有3条私信未读 (3 unread private
            // letters); with isChat false the count is not shown.
            if (isChat) {//私信有数据
                holder.image_isread.setVisibility(View.VISIBLE);
                holder.textView.setText("还有" + chatnum + "条私信未读");
            } else {
                holder.image_isread.setVisibility(View.GONE);
                holder.textView.setText("还没有收到私信");
            }
        } else if (viewHolder instanceof ViewHolderlisthead) {
            // The second header shows the mark-all-read icon, which is active only when some entry
            // has isupdate 0.
            ViewHolderlisthead holder = (ViewHolderlisthead) viewHolder;
            //判断是否已读
            for (int i = 0; i < mData.size(); i++) {
                // Null flags are skipped, so an entry whose flag is null does not by itself make
                // the icon active, even though its own row shows the isRead marker.
                if (mData.get(i).getIsupdate() != null) {
                    if (mData.get(i).getIsupdate() == 0) {
                        canreadall = true;
                    }
                }
            }
            if (canreadall) {
                holder.readall.setImageResource(R.mipmap.readed2x);
                // canreadall is reset right after use so the next bind rescans starting from false
                // instead of keeping a stale true.
                canreadall = false;
            } else {
                holder.readall.setImageResource(R.mipmap.allreaded);
                holder.readall.setClickable(false);
            }

            holder.readall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks every entry read in place, then calls the host's readall callback,
                    // which must be registered, and redraws all rows.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setIsupdate(1);
                    }
                    readallclick.readall();
                    SystemNotificationAdapter.this.notifyDataSetChanged();
                    holder.readall.setImageResource(R.mipmap.allreaded);
                }
            });
            // Tags the header's view with 3, the same value as NONE_STICKY_VIEW.
            holder.itemView.setTag(ItemType_tongzhi);
        } else if (viewHolder instanceof ViewHolder_huifu) {
            // Reply rows use the same position − 2 index and the same null-or-0 unread rule as
            // notice rows.
            final int nowposition = position - 2;
            final ViewHolder_huifu holder = (ViewHolder_huifu) viewHolder;
            if (mData.get(nowposition).getIsupdate() == null) {
                holder.isRead.setVisibility(View.VISIBLE);
            } else {
                holder.isRead.setVisibility((String.valueOf(mData.get(nowposition).getIsupdate()).equals("0") ? View.VISIBLE : View.GONE));
            }
            //加载头像
            if (String.valueOf(mData.get(nowposition).getAnswerPicture()).contains("http")) {
                // A picture value containing http is loaded as it is; any other value is appended
                // to Urls.ip94, so "/img/a.png" is loaded from Urls.ip94 + "/img/a.png".
                Glide.with(mContext).load(String.valueOf(mData.get(nowposition).getAnswerPicture()))
                        .transform(new GlideCircleTransform(mContext)).into(holder.replyHead);
            } else {
                Glide.with(mContext).load(Urls.ip94 + mData.get(nowposition).getAnswerPicture())
                        .transform(new GlideCircleTransform(mContext)).into(holder.replyHead);
            }
            holder.replyName.setText(String.valueOf(mData.get(nowposition).getAnswerName()));
            holder.time.setText(String.valueOf(mData.get(nowposition).getTimeInfo()));
            holder.clickContent.setText(String.valueOf(mData.get(nowposition).getAnswerNote()));
            // A note of "1" marks a reply to a comment and shows the creator's real name; any
            // other note shows the title of the post that was replied to.
            if (String.valueOf(mData.get(nowposition).getNote()).equals("1")){
                holder.clickHint.setText(String.valueOf("回复我的评论："+mData.get(nowposition).getCreatorRealname()));
            }else {
                holder.clickHint.setText(String.valueOf("回复我的帖子：" + mData.get(nowposition).getAnswerTitle()));
            }

            //点击头像进入个人主页
            holder.replyHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The avatar opens OthersHomePage with getEncryptAnswerId as friendId; this
                    // handler calls the general listener before it sets the read flag.
                    onhuifuItemClickListener.onItemClick(view, nowposition);
                    holder.isRead.setVisibility(View.GONE);
                    mData.get(nowposition).setIsupdate(1);

                    String encryptAnswerId = String.valueOf(mData.get(nowposition).getEncryptAnswerId());
                    bundle = new Bundle();
                    bundle.putString("friendId", encryptAnswerId);
                    //进入个人主页
                    ActivityUtils.jumpToActivity(((Activity) mContext), OthersHomePage.class, bundle);
                    SystemNotificationAdapter.this.notifyDataSetChanged();
                }
            });
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap calls the content listener first and then the general listener, so
                    // both must be registered; the entry is marked read only after both return.
                    onItemContentClickListener.onItemClick(view, nowposition);
                    onhuifuItemClickListener.onItemClick(view, nowposition);
                    holder.isRead.setVisibility(View.GONE);
                    mData.get(nowposition).setIsupdate(1);

                    SystemNotificationAdapter.this.notifyDataSetChanged();
                }
            });

        }

    }

    /**
     * Receives the data index when a reply row's body is tapped.
     */
    private OnItemContentClickListener onItemContentClickListener;
    public interface OnItemContentClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener){
        this.onItemContentClickListener = onItemContentClickListener;
    }

    /**
     * 适用于第一条是head的情况
     */
    @Override
    public int getItemViewType(int i) {
        // Positions 0 and 1 map to the header types whatever the data holds; every later position
        // reads mData at i − 2, so with 3 entries position 4 reads mData.get(2).
        // getSystemPushOrReply 1 gives the notice row, 2 the reply row, and anything else type 2.
        if (i == ItemType0) {
            return ItemType0;
        } else if (i == ItemType1) {
            return ItemType1;
        } else if (mData.get(i - 2).getSystemPushOrReply() == 1) {//通知推送
            return ItemType_tongzhi;
        } else if (mData.get(i - 2).getSystemPushOrReply() == 2) {//回复
            return ItemType_huifu;
        } else {
            return ItemType2;
        }
    }

    /**
     * Public constant with value 3, the same number written as the tag on the second header's
     * view.
     */
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * Holds the first header's views: the banner's close and open controls, the private-letter
     * entry, its unread marker and its text.
     */
    public static class ViewHolderhead extends RecyclerView.ViewHolder {
        private final ImageView image_close, image_isread;
        private final TextView text_open;
        private final RelativeLayout privateletter, rl_notice;
        private final TextView textView;

        public ViewHolderhead(View itemView) {
            super(itemView);
            image_close = (ImageView) itemView.findViewById(R.id.image_close);
            text_open = (TextView) itemView.findViewById(R.id.text_open);
            privateletter = (RelativeLayout) itemView.findViewById(R.id.privateletter);
            rl_notice = (RelativeLayout) itemView.findViewById(R.id.rl_notice);
            image_isread = (ImageView) itemView.findViewById(R.id.isRead);
            textView = (TextView) itemView.findViewById(R.id.text_notice);

        }
    }

    /**
     * Holds the second header's mark-all-read icon.
     */
    public static class ViewHolderlisthead extends RecyclerView.ViewHolder {
        private final ImageView readall;
        public ViewHolderlisthead(View itemView) {
            super(itemView);
            readall = (ImageView) itemView.findViewById(R.id.readall);

        }
    }

    /**
     * Draws its text in #1dbfb3 with no underline; one instance is created in the constructor.
     */
    public class NoUnderlineSpan extends UnderlineSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#1dbfb3"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holds a reply row's views: avatar, name, time, the reply text, the line naming what was
     * replied to, and the unread marker.
     */
    public static class ViewHolder_huifu extends RecyclerView.ViewHolder {
        RelativeLayout item;
        ImageView replyHead;
        ImageView isRead;
        TextView replyName,time,clickHint,clickContent;
        public ViewHolder_huifu(View itemView) {
            super(itemView);
            isRead = (ImageView) itemView.findViewById(R.id.isRead);
            replyHead = (ImageView) itemView.findViewById(R.id.reply_head) ;
            replyName= (TextView) itemView.findViewById(R.id.reply_name) ;
            time = (TextView) itemView.findViewById(R.id.time) ;
            clickContent = (TextView) itemView.findViewById(R.id.click_content);
            clickHint = (TextView) itemView.findViewById(R.id.click_hint) ;
            item = (RelativeLayout) itemView.findViewById(R.id.item) ;
        }

}

    /**
     * Looks up no views; the not-logged-in layout is shown as inflated.
     */
    public static class ViewHolder_nologin extends RecyclerView.ViewHolder {
        public ViewHolder_nologin(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the views shared by all system-notice source types; each branch of onBindViewHolder
     * shows, hides and fills a different subset of them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item;
        TextView click_look,title,hint,content,time;
        ImageView head,isRead;
        TextView clickYes,clickNo;
        public ViewHolder(View itemView) {
            super(itemView);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
            click_look = (TextView) itemView.findViewById(R.id.click_look);
            head = (ImageView) itemView.findViewById(R.id.head);
            isRead = (ImageView) itemView.findViewById(R.id.isRead);
            title = (TextView) itemView.findViewById(R.id.title);
            hint = (TextView) itemView.findViewById(R.id.hint);
            content = (TextView) itemView.findViewById(R.id.content);
            clickYes = (TextView) itemView.findViewById(R.id.click_yes);
            clickNo = (TextView) itemView.findViewById(R.id.click_no);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes show up on the next
     * redraw.
     */
    public List<Noticebean.DataBean> getmData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // The two header rows are always counted, so an empty list still yields 2 items.
        return mData.size() + 2;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Feeds the first header's private-letter line; the header changes only when it is next bound.
     */
    public void setIsChat(boolean isChat, int chatnum) {
        this.isChat = isChat;
        this.chatnum = chatnum;
    }

    /**
     * Page 1 replaces the contents and any other page appends, so page 2 with 10 entries after 20
     * gives 30. The method does not notify the adapter, so callers must redraw afterwards.
     */
    public void setmData(List<Noticebean.DataBean> mList, int page) {
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(mList);
    }
    /**
     * Returns the same live list as getmData.
     */
    public List<Noticebean.DataBean> getList(){
        return mData;
    }
}
