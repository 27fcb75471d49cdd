/*
 * Binds search results of two kinds, users and forum posts, into rows that all use one layout, and
 * shows or hides sections of each row based on the mode in code and on which lists hold data.
 * Callers fill the lists through the two setters, which append or, when listItems is 1, replace.
 * They also set the mode and the search text. In mode 8 the first row carries a strip of up to
 * four user heads, and its title opens the user search screen. In mode 0 each row shows one user
 * with a follow button, whose taps go to the OnItemClickListener with the row position. In any
 * mode, when posts exist, each row also shows the post at its position. getItemCount ties these
 * together, and taps on posts, heads and names open detail or profile screens through
 * ActivityUtils with a Bundle of ids.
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
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.SearchUser;
import com.meldalin.activity.ToOneself;
import com.meldalin.bean.SearchResultBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class HomePageSearcResulthAdapter extends RecyclerView.Adapter<HomePageSearcResulthAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Cast to Activity when view holders are created and in every click handler, so the adapter
     * must be built with an Activity.
     */
    private Context mContext;
    /**
     * Created empty in the constructor and only filled through the setter, so it is never null;
     * its size decides the row count whenever it is non-empty.
     */
    private List<SearchResultBean.DataBean.ForumBean> searchResultForumBeanList;
    /**
     * Same lifetime as the post list; read by index both at bind time and again inside click
     * handlers when they fire.
     */
    private List<SearchResultBean.DataBean.UserBean> searchResultUserBeanList;
    /**
     * Passed unchanged to the user search screen when the strip title is tapped.
     */
    private String strSearchContent;
    /**
     * code picks the display mode: 8 (the default) for the user strip on row 0, 0 for one user per
     * row. width holds the screen width in pixels, captured in onCreateViewHolder and used by
     * setLayoutParams.
     */
    private int code = 8, width;
    /**
     * The strip title handler replaces this shared Bundle with a new one, while the post click
     * handler puts its id into whichever instance is current.
     */
    private Bundle bundle;
    private HomePageSearcResulthAdapter.OnItemClickListener onItemClickListener;
    /**
     * Compared with a post author's id to choose the own-profile screen over another user's
     * profile; it is dereferenced in click handlers, so it must not be null.
     */
    private String logId;

    public HomePageSearcResulthAdapter(Context context, String logId) {
        this.mContext = context;
        searchResultForumBeanList = new ArrayList<>();
        searchResultUserBeanList = new ArrayList<>();
        bundle = new Bundle();
        this.logId = logId;
    }

    public void setStrSearchContent(String strSearchContent) {
        this.strSearchContent = strSearchContent;
    }

    /**
     * Receives the tapped view and the position stored in its tag; only the follow button of
     * mode-0 rows is routed here, through the adapter's own onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(HomePageSearcResulthAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes a caller makes to these beans
     * show up at the next bind.
     */
    public List<SearchResultBean.DataBean.UserBean> getSearchResultUserBeanList() {
        return searchResultUserBeanList;
    }

    /**
     * A listItems of 1 clears the old results first; any other value appends, e.g. a call with 1
     * and 10 posts followed by a call with 2 and 10 more leaves 20. addAll throws on a null list.
     */
    public void setSearchResultForumBeanList(List<SearchResultBean.DataBean.ForumBean> searchResultForumBeanList, int listItems) {
        if (listItems == 1)
            this.searchResultForumBeanList.clear();
        this.searchResultForumBeanList.addAll(searchResultForumBeanList);
    }

    /**
     * Same replace-or-append rule as the post setter, e.g. 1 replaces the users and 2 adds to
     * them.
     */
    public void setSearchResultUserBeanList(List<SearchResultBean.DataBean.UserBean> searchResultUserBeanList, int listItems) {
        if (listItems == 1)
            this.searchResultUserBeanList.clear();
        this.searchResultUserBeanList.addAll(searchResultUserBeanList);
    }

    /**
     * Changes both the bind logic and getItemCount, so callers need the list to be refreshed after
     * changing it.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Every row inflates the same layout, so this holder keeps references to all sections (user
     * strip, single-user row, post) and binding toggles their visibility instead of using view
     * types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View topline;

        RelativeLayout titleClick;

        ImageView userHead1;
        TextView userName1;
        RelativeLayout user1;

        TextView userName2;
        ImageView userHead2;
        RelativeLayout user2;

        ImageView userHead3;
        TextView userName3;
        RelativeLayout user3;

        ImageView userHead4;
        TextView userName4;
        RelativeLayout user4;

        LinearLayout llUser;

        RelativeLayout video_rl;

        LinearLayout item1;
        LinearLayout itemList;
        ImageView posted_content_Img;
        ImageView posted_head;
        TextView posted_userName;
        TextView posted_content;
        ImageView itemList0;
        ImageView itemList1;
        ImageView itemList2;
        ImageView videoImage;
        TextView posted_browseNumber;
        TextView posted_discussNumber;
        TextView posted_ThumbNumber;
        TextView updateTime;
        TextView type;
        LinearLayout item2;
        ImageView relation_head;
        TextView relation_name;
        TextView click_relation;
        TextView xiangguantiezi;
        TextView relation_fans;

        /**
         * Views are looked up once per holder here, so binding never calls findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            topline = view.findViewById(R.id.topline);

            titleClick = (RelativeLayout) view.findViewById(R.id.title_click);

            userHead1 = (ImageView) view.findViewById(R.id.user_head1);
            userName1 = (TextView) view.findViewById(R.id.user_name1);
            user1 = (RelativeLayout) view.findViewById(R.id.user1);

            userName2 = (TextView) view.findViewById(R.id.user_name2);
            userHead2 = (ImageView) view.findViewById(R.id.user_head2);
            user2 = (RelativeLayout) view.findViewById(R.id.user2);

            userHead3 = (ImageView) view.findViewById(R.id.user_head3);
            userName3 = (TextView) view.findViewById(R.id.user_name3);
            user3 = (RelativeLayout) view.findViewById(R.id.user3);

            userHead4 = (ImageView) view.findViewById(R.id.user_head4);
            userName4 = (TextView) view.findViewById(R.id.user_name4);
            user4 = (RelativeLayout) view.findViewById(R.id.user4);

            llUser = (LinearLayout) view.findViewById(R.id.ll_user);

            video_rl = (RelativeLayout) view.findViewById(R.id.video_rl);

            item1 = (LinearLayout) view.findViewById(R.id.item1);
            itemList = (LinearLayout) view.findViewById(R.id.itemList);
            posted_content_Img = (ImageView) view.findViewById(R.id.posted_content_Img);
            posted_head = (ImageView) view.findViewById(R.id.posted_head);
            posted_userName = (TextView) view.findViewById(R.id.posted_userName);
            posted_content = (TextView) view.findViewById(R.id.posted_content);
            itemList0 = (ImageView) view.findViewById(R.id.itemList0);
            itemList1 = (ImageView) view.findViewById(R.id.itemList1);
            itemList2 = (ImageView) view.findViewById(R.id.itemList2);
            videoImage = (ImageView) view.findViewById(R.id.videoImage);
            posted_browseNumber = (TextView) view.findViewById(R.id.posted_browseNumber);
            posted_discussNumber = (TextView) view.findViewById(R.id.posted_discussNumber);
            posted_ThumbNumber = (TextView) view.findViewById(R.id.posted_ThumbNumber);
            updateTime = (TextView) view.findViewById(R.id.updateTime);
            type = (TextView) view.findViewById(R.id.type);

            item2 = (LinearLayout) view.findViewById(R.id.item2);
            relation_head = (ImageView) view.findViewById(R.id.relation_head);
            relation_name = (TextView) view.findViewById(R.id.relation_name);
            click_relation = (TextView) view.findViewById(R.id.click_relation);
            xiangguantiezi = (TextView) view.findViewById(R.id.xiangguantiezi);
            relation_fans = (TextView) view.findViewById(R.id.relation_fans);
        }
    }

    @Override
    public HomePageSearcResulthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because a single layout serves every row; attachToRoot false lets
        // the RecyclerView add the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_homepage_search_result_item, parent, false);
        // Captured before any bind so setLayoutParams has a width; getDefaultDisplay().getWidth()
        // gives the display width in pixels.
        width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        HomePageSearcResulthAdapter.ViewHolder vh = new HomePageSearcResulthAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Sets the head height to a quarter of the width left after 36 px of spacing, e.g. width 1080
     * gives (1080 - 36) / 4 = 261; it edits the existing params, which exist because the layout
     * was inflated with its parent.
     */
    private void setLayoutParams(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = (width - 9 * 4) / 4;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Runs three independent passes: the user strip (mode 8), the single-user row (mode 0) and the
     * post section (posts present). Each pass sets visibility in both branches because holders are
     * recycled between positions.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (code == 8) {
            if (searchResultUserBeanList.size() > 0) {
                // The strip belongs only to row 0; other rows hide it so a recycled row-0 holder
                // does not repeat it.
                if (position == 0) {
                    holder.topline.setVisibility(View.VISIBLE);
                    holder.llUser.setVisibility(View.VISIBLE);
                    setLayoutParams(holder.userHead1);
                    setLayoutParams(holder.userHead2);
                    setLayoutParams(holder.userHead3);
                    setLayoutParams(holder.userHead4);
                    // Slots past the list size get an empty name, e.g. with two users names 3 and
                    // 4 are blank.
                    holder.userName1.setText(String.valueOf(searchResultUserBeanList.size() >= 1 ? searchResultUserBeanList.get(0).getNickname() : ""));
                    holder.userName2.setText(String.valueOf(searchResultUserBeanList.size() >= 2 ? searchResultUserBeanList.get(1).getNickname() : ""));
                    holder.userName3.setText(String.valueOf(searchResultUserBeanList.size() >= 3 ? searchResultUserBeanList.get(2).getNickname() : ""));
                    holder.userName4.setText(String.valueOf(searchResultUserBeanList.size() >= 4 ? searchResultUserBeanList.get(3).getNickname() : ""));

                    if (searchResultUserBeanList.size() >= 1) {
                        // A URL containing "/file" gets the "@300w80Q_r" suffix appended, and
                        // others load as given. The circle transform rounds the image, and the
                        // error image replaces failed loads. Head 1 needs no visibility toggle
                        // since the outer check guarantees at least one user.
                        Glide.with(mContext).load(String.valueOf(searchResultUserBeanList.get(0).getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(searchResultUserBeanList.get(0).getHeadPicture() + "@300w80Q_r") : String.valueOf(searchResultUserBeanList.get(0).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.userHead1);
                    }

                    // Heads 2 to 4 are made visible again explicitly, because a recycled holder
                    // may have had them hidden; e.g. with three users only head 4 is GONE.
                    if (searchResultUserBeanList.size() >= 2) {
                        holder.userHead2.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(String.valueOf(searchResultUserBeanList.get(1).getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(searchResultUserBeanList.get(1).getHeadPicture() + "@300w80Q_r") : String.valueOf(searchResultUserBeanList.get(1).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.userHead2);
                    } else {
                        holder.userHead2.setVisibility(View.GONE);
                    }

                    if (searchResultUserBeanList.size() >= 3) {
                        holder.userHead3.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(String.valueOf(searchResultUserBeanList.get(2).getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(searchResultUserBeanList.get(2).getHeadPicture() + "@300w80Q_r") : String.valueOf(searchResultUserBeanList.get(2).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.userHead3);
                    } else {
                        holder.userHead3.setVisibility(View.GONE);
                    }

                    if (searchResultUserBeanList.size() >= 4) {
                        holder.userHead4.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(String.valueOf(searchResultUserBeanList.get(3).getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(searchResultUserBeanList.get(3).getHeadPicture() + "@300w80Q_r") : String.valueOf(searchResultUserBeanList.get(3).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.userHead4);
                    } else {
                        holder.userHead4.setVisibility(View.GONE);
                    }

                    // Each tap builds a fresh Bundle holding the search text and the mode as a
                    // string, and stores it in the shared field before opening the user search
                    // screen.
                    holder.titleClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bundle = new Bundle();
                            bundle.putString("strSearchContent", strSearchContent);
                            bundle.putString("searchCode", String.valueOf(code));
                            ActivityUtils.jumpToActivity((Activity) mContext, SearchUser.class, bundle);
                        }
                    });
                    // Listeners go on all four heads; heads beyond the list size are GONE and
                    // cannot be tapped, so only existing indexes are reached.
                    othersHomePage(holder.userHead1, 0);
                    othersHomePage(holder.userHead2, 1);
                    othersHomePage(holder.userHead3, 2);
                    othersHomePage(holder.userHead4, 3);
                } else {
                    holder.llUser.setVisibility(View.GONE);
                }
            } else {
                holder.topline.setVisibility(View.GONE);
                holder.llUser.setVisibility(View.GONE);
            }
        } else {
            holder.topline.setVisibility(View.GONE);
            holder.llUser.setVisibility(View.GONE);
        }

        // Mode 0 reads the user at the adapter position, so it depends on getItemCount returning
        // the user list size in this mode.
        if (code == 0) {
            holder.item2.setVisibility(View.VISIBLE);
            // The adapter itself is the listener, and the position tag lets onClick recover which
            // row's button was tapped.
            holder.click_relation.setOnClickListener(this);
            holder.click_relation.setTag(position);
            // Same URL rule as the strip, but with the "@180w80Q_r" suffix for this row's head.
            Glide.with(mContext).load(String.valueOf(searchResultUserBeanList.get(position).getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(searchResultUserBeanList.get(position).getHeadPicture() + "@180w80Q_r") : String.valueOf(searchResultUserBeanList.get(position).getHeadPicture())).transform(new GlideCircleTransform(mContext)).error(R.mipmap.circle_head).into(holder.relation_head);
            // Falls back to "unknown" when the nickname is null.
            holder.relation_name.setText(String.valueOf(searchResultUserBeanList.get(position).getNickname() != null ? searchResultUserBeanList.get(position).getNickname() : "unknown"));
            // isAttention is compared as text: "2" and "1" each set their own label, background
            // and text color, and any other value changes none of them here.
            if (String.valueOf(searchResultUserBeanList.get(position).getIsAttention()).equals("2")) {
                holder.click_relation.setText("关注");
                holder.click_relation.setBackgroundResource(R.mipmap.btn_unrelation);
                holder.click_relation.setTextColor(Color.parseColor("#1dbfb3"));
            } else if (String.valueOf(searchResultUserBeanList.get(position).getIsAttention()).equals("1")) {
                holder.click_relation.setText("已关注");
                holder.click_relation.setBackgroundResource(R.mipmap.btn_relationed);
                holder.click_relation.setTextColor(Color.parseColor("#afafb2"));
            }
            // The fans label is followed by a tab and the fans count.
            holder.relation_fans.setText(String.valueOf("粉丝\t" + searchResultUserBeanList.get(position).getFansCount()));
            // Tapping anywhere on the row opens that user's profile with the id as friendId.
            holder.item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", String.valueOf(searchResultUserBeanList.get(position).getId()));
                    ActivityUtils.jumpToActivity((Activity) mContext, OthersHomePage.class, bundle);
                }
            });
        } else {
            holder.item2.setVisibility(View.GONE);
        }

        // The post section is independent of code and indexes the post list by position, which
        // matches the row count whenever posts exist.
        if (searchResultForumBeanList.size() >= 1) {
            holder.item1.setVisibility(View.VISIBLE);
            // The related-posts header appears only above the first post.
            holder.xiangguantiezi.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // A type of "0" selects the Essence fields and any other type the Topic fields; every
            // post field below follows the same choice. dontAnimate with a placeholder avoids a
            // fade over recycled images.
            Glide.with(mContext).load(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? String.valueOf(searchResultForumBeanList.get(position).getForumEssenceHeadpicture()) : String.valueOf(searchResultForumBeanList.get(position).getForumTopicHeadpicture())).placeholder(R.mipmap.circle_head).dontAnimate().error(R.mipmap.circle_head).transform(new GlideCircleTransform(mContext)).into(holder.posted_head);//加载圆形头像
            holder.posted_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The author id is read from getForumEssenceEncryptAuthid; when it equals
                    // logId the own-profile screen opens instead of another user's profile.
                    String authId = String.valueOf(searchResultForumBeanList.get(position).getForumEssenceEncryptAuthid());
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", authId);
                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(authId) ? ToOneself.class : OthersHomePage.class, bundle);
                }
            });
            holder.posted_userName.setText(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getForumEssenceAuthname() : searchResultForumBeanList.get(position).getForumTopicAuthname()));
            // Tapping the author name does the same as tapping the avatar.
            holder.posted_userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String authId = String.valueOf(searchResultForumBeanList.get(position).getForumEssenceEncryptAuthid());
                    Bundle bundle = new Bundle();
                    bundle.putString("friendId", authId);
                    ActivityUtils.jumpToActivity((Activity) mContext, logId.equals(authId) ? ToOneself.class : OthersHomePage.class, bundle);
                }
            });
            holder.posted_content.setText(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getForumEssenceTitle() : searchResultForumBeanList.get(position).getForumTopicTitle()));
            // Shows "0" when the comment count's text form is empty, and the count otherwise.
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getForumEssenceCommentcount() : searchResultForumBeanList.get(position).getForumTopicCommentcount()))) {
                holder.posted_discussNumber.setText("0");
            } else {
                holder.posted_discussNumber.setText(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getForumEssenceCommentcount() : searchResultForumBeanList.get(position).getForumTopicCommentcount()));
            }
            // The emptiness test looks only at the false agree count, while the shown text
            // combines the false and true agree counts with +.
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getForumEssenceFalseagreecount() : searchResultForumBeanList.get(position).getForumTopicFalseagreecount()))) {
                holder.posted_ThumbNumber.setText("0");
            } else {
                holder.posted_ThumbNumber.setText(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? (searchResultForumBeanList.get(position).getForumEssenceFalseagreecount() + searchResultForumBeanList.get(position).getForumEssenceTrueagreecount()) : (searchResultForumBeanList.get(position).getForumTopicFalseagreecount() + searchResultForumBeanList.get(position).getForumTopicTrueagreecount())));
            }
            // Same pattern as the agree count: the test uses the false view count, and the shown
            // text combines the false and true view counts.
            if (TextUtils.isEmpty(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getForumEssenceFalseviewcount() : searchResultForumBeanList.get(position).getForumTopicFalseviewcount()))) {
                holder.posted_browseNumber.setText("0");
            } else {
                String nums = String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? (searchResultForumBeanList.get(position).getForumEssenceFalseviewcount() + searchResultForumBeanList.get(position).getForumEssenceTrueviewcount()) : (searchResultForumBeanList.get(position).getForumTopicFalseviewcount() + searchResultForumBeanList.get(position).getForumTopicTrueviewcount()));
                holder.posted_browseNumber.setText(nums);
            }
            // Four outcomes: a video with either hot flag gets the combined label, a plain video
            // gets the video label, a hot post without video gets the hot label, and otherwise the
            // tag is hidden.
            if (String.valueOf(searchResultForumBeanList.get(position).getIsExistVideo()).equals("1")) {
                if (String.valueOf(searchResultForumBeanList.get(position).getEssenceIsHot()).equals("1") || String.valueOf(searchResultForumBeanList.get(position).getTopicIsHot()).equals("1")) {
                    holder.type.setVisibility(View.VISIBLE);
                    holder.type.setText("热门视频");
                } else {
                    holder.type.setVisibility(View.VISIBLE);
                    holder.type.setText("视频");
                }
            } else if (String.valueOf(searchResultForumBeanList.get(position).getEssenceIsHot()).equals("1") || String.valueOf(searchResultForumBeanList.get(position).getTopicIsHot()).equals("1")) {
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText("热门");
            } else {
                holder.type.setVisibility(View.GONE);
            }
            holder.updateTime.setText(String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getEssenceTimeInfo() : searchResultForumBeanList.get(position).getTopicTimeInfo()));

            // Posts without video show images by count: three or more show the three-thumbnail
            // strip, and one or two show a single image. DiskCacheStrategy.NONE keeps these images
            // out of Glide's disk cache.
            if (String.valueOf(searchResultForumBeanList.get(position).getIsExistVideo()).equals("0")) {
                if ((searchResultForumBeanList.get(position).getEssenceImgList() != null && searchResultForumBeanList.get(position).getEssenceImgList().size() >= 3) || (searchResultForumBeanList.get(position).getTopicImgList() != null && searchResultForumBeanList.get(position).getTopicImgList().size() >= 3)) {
                    holder.itemList.setVisibility(View.VISIBLE);
                    holder.video_rl.setVisibility(View.GONE);
                    holder.posted_content_Img.setVisibility(View.GONE);
                    // Thumbnails come from indexes 0 to 2 of the list chosen by type.
                    Glide.with(mContext).load(String.valueOf((String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getEssenceImgList() : searchResultForumBeanList.get(position).getTopicImgList()).get(0))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(holder.itemList0);
                    Glide.with(mContext).load(String.valueOf((String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getEssenceImgList() : searchResultForumBeanList.get(position).getTopicImgList()).get(1))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(holder.itemList1);
                    Glide.with(mContext).load(String.valueOf((String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getEssenceImgList() : searchResultForumBeanList.get(position).getTopicImgList()).get(2))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(holder.itemList2);
                } else {
                    holder.itemList.setVisibility(View.GONE);
                    holder.posted_content_Img.setVisibility(View.GONE);
                    holder.video_rl.setVisibility(View.GONE);
                }
                // A separate check for one or two images, run after the strip check; e.g. width
                // 1080 gives a single image (1080 - 40) / 3 = 346 px wide, using the display width
                // read from WindowManager rather than the width field.
                if ((searchResultForumBeanList.get(position).getEssenceImgList() != null && searchResultForumBeanList.get(position).getEssenceImgList().size() > 0 && searchResultForumBeanList.get(position).getEssenceImgList().size() < 3) || (searchResultForumBeanList.get(position).getTopicImgList() != null && searchResultForumBeanList.get(position).getTopicImgList().size() > 0 && searchResultForumBeanList.get(position).getTopicImgList().size() < 3)) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.posted_content_Img.getLayoutParams();
                    layoutParams.width = (((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 10 * 4) / 3;
                    holder.posted_content_Img.setLayoutParams(layoutParams);
                    holder.posted_content_Img.setVisibility(View.VISIBLE);
                    holder.video_rl.setVisibility(View.GONE);
                    Glide.with(mContext).load(String.valueOf((String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getEssenceImgList() : searchResultForumBeanList.get(position).getTopicImgList()).get(0))).placeholder(R.mipmap.img_220x130).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.mipmap.img_220x130).into(holder.posted_content_Img);
                } else {
                    // This branch leaves itemList alone, so a strip made visible by the check
                    // above stays visible.
                    holder.posted_content_Img.setVisibility(View.GONE);
                    holder.video_rl.setVisibility(View.GONE);
                }
            } else {
                // Video posts hide both image areas and show the video cover in video_rl instead.
                holder.video_rl.setVisibility(View.VISIBLE);
                holder.posted_content_Img.setVisibility(View.GONE);
                holder.itemList.setVisibility(View.GONE);
                // The listener only changes the cover's background, to the placeholder image on
                // failure and to black on success. Returning false lets Glide go on to set the
                // image or handle the error itself.
                Glide.with(mContext).load(searchResultForumBeanList.get(position).getVideoImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.videoImage.setBackground(null);
                        holder.videoImage.setBackgroundResource(R.mipmap.img_220x130);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.videoImage.setBackground(null);
                        holder.videoImage.setBackgroundColor(Color.parseColor("#000000"));
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.videoImage);
            }
            // Type "0" puts essenceId and opens ArticleDetails; other types put topicId and open
            // PostDetails. The id goes into the shared bundle field rather than a new Bundle.
            holder.item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? "essenceId" : "topicId", String.valueOf(String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? searchResultForumBeanList.get(position).getEssenceId() : searchResultForumBeanList.get(position).getTopicId()));
                    ActivityUtils.jumpToActivity(((Activity) mContext), String.valueOf(searchResultForumBeanList.get(position).getType()).equals("0") ? ArticleDetails.class : PostDetails.class, bundle);
                }
            });
        } else {
            holder.item1.setVisibility(View.GONE);
        }
    }

    /**
     * Index is the head's slot in the strip (0 to 3), not the adapter position. The user is looked
     * up when the tap happens, so it reflects the list at that moment.
     */
    private void othersHomePage(ImageView imageView, final int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("friendId", String.valueOf(searchResultUserBeanList.get(position).getId()));
                ActivityUtils.jumpToActivity(((Activity) mContext), OthersHomePage.class, bundle);
            }
        });
    }

    /**
     * With no posts and some users, mode 0 gives one row per user and any other mode gives a
     * single strip row, e.g. 5 users give 5 or 1. Otherwise the post count decides, e.g. 10 posts
     * give 10 rows and empty lists give 0.
     */
    @Override
    public int getItemCount() {
        if (searchResultForumBeanList.size() < 1 && searchResultUserBeanList.size() >= 1) {
            if (code == 0) {
                return searchResultUserBeanList.size();
            } else {
                return 1;
            }
        } else {
            return searchResultForumBeanList.size();
        }
    }

    /**
     * Reads back the Integer position set as the follow button's tag while binding, and does
     * nothing when no listener is registered.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
