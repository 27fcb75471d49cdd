/*
 * Shows the banner entries given to setBannerImgList as a numbered list of titles, and opens a
 * detail or web screen when a title is tapped. The entry's showType picks the target screen. It
 * also decides which of the entry's id, detailId and linkUrl travel in the Bundle, and some
 * targets log an analytics event first. Each navigation casts the context to Activity, so it must
 * be one.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.bean.SearchBannerBean;
import com.meldalin.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: HomePageSearcNoResulthAdapter.java
 * <p>
 * Description: 首页/搜索/搜索 适配器
 */
public class HomePageSearcNoResulthAdapter extends RecyclerView.Adapter<HomePageSearcNoResulthAdapter.ViewHolder> {

    private Context mContext;
    private List<SearchBannerBean.DataBean.BannerBean> bannerImgList;
    private String logId;

    public HomePageSearcNoResulthAdapter(Context context, String logId) {
        mContext = context;
        bannerImgList = new ArrayList<>();
        this.logId = logId;
    }

    /**
     * Appends instead of replacing, so calling it twice shows the entries twice. ArrayList.addAll
     * throws on a null list.
     */
    public void setBannerImgList(List<SearchBannerBean.DataBean.BannerBean> bannerList) {
        this.bannerImgList.addAll(bannerList);
    }

    @Override
    public HomePageSearcNoResulthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_homepage_search_noresult_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(item_view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomePageSearcNoResulthAdapter.ViewHolder viewHolder, final int position) {
        // Integer addition happens before string concatenation, so position 0 with title "A" shows
        // "1、A".
        viewHolder.bannertitle.setText(position + 1 + "、" + bannerImgList.get(position).getTitle());

        viewHolder.bannertitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read at tap time from the entry at the position captured when this
                // row was bound.
                String id = bannerImgList.get(position).getId();
                String showType = bannerImgList.get(position).getShowType();
                String linkUrl = bannerImgList.get(position).getLinkUrl();
                String detailId = bannerImgList.get(position).getDetailId();
                Bundle bundle = new Bundle();
                // Only type 1 is matched exactly; the other checks match on the first character.
                // So "21" goes to the type 2 branch, while "12" matches none and the tap does
                // nothing. A null showType throws here.
                if (showType.equals("1")) {
                    bundle.putString("code", "1");
                    bundle.putString("id", id);
                    bundle.putString("showType", showType);
                    bundle.putString("linkUrl", linkUrl);
                    ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);
                } else if (showType.startsWith("2")) {
                    bundle.putString("code", "2");
                    bundle.putString("id", id);
                    bundle.putString("showType", showType);
                    ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);
                } else if (showType.startsWith("3") || showType.startsWith("7")) {
                    //统计 返回精品详情
                    bundle.putString("essenceId", detailId);
                    // The event is recorded with MobclickAgent before navigation. Types 3 and 7
                    // pass detailId as essenceId.
                    MobclickAgent.onEvent((Activity) mContext, "EnterEssenceDetailPage");
                    ActivityUtils.jumpToActivity((Activity) mContext, ArticleDetails.class, bundle);
                } else if (showType.startsWith("4") || showType.startsWith("8")) {
                    //统计 返回论坛详情
                    bundle.putString("topicId", detailId);
                    // Types 4 and 8 pass detailId as topicId, after recording their own event.
                    MobclickAgent.onEvent((Activity) mContext, "EnterForumDetailPage");
                    ActivityUtils.jumpToActivity((Activity) mContext, PostDetails.class, bundle);
                } else if (showType.startsWith("5")) {
                    // Type 5 goes to WebviewLayout like types 1 and 2, but its id comes from
                    // detailId rather than id, and no linkUrl is sent.
                    bundle.putString("code", "5");
                    bundle.putString("id", detailId);
                    bundle.putString("showType", showType);
                    ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, bundle);
                } else if (showType.startsWith("6")) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bannerImgList.size();
    }

    /**
     * Holds the single title view, which is also the tap target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bannertitle;

        public ViewHolder(View itemView) {
            super(itemView);
            bannertitle = (TextView) itemView.findViewById(R.id.bannertitle);
        }
    }
}
