/*
 * Lays out the home page circle menu. Each entry from the list given to setmCircleMenuList becomes
 * an icon, a name and an optional flag icon, and tapping it opens a screen chosen by the entry's
 * type. For some types, the login values passed to setId_Token decide whether that screen opens or
 * a login dialog appears instead. Every navigation casts the context passed in to Activity, so it
 * must be one.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.Community;
import com.meldalin.activity.FoundCircle;
import com.meldalin.activity.FoundFindHospital;
import com.meldalin.activity.FoundFindOrganization;
import com.meldalin.activity.FoundScale;
import com.meldalin.activity.IngClass;
import com.meldalin.activity.KaoShiApply;
import com.meldalin.activity.Questionnaire;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.bean.HomePageListBean;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;

import java.util.List;

public class HomePageMenuAdapter extends RecyclerView.Adapter<HomePageMenuAdapter.ViewHodler> {

    private Context mContext;
    private Bundle mBundle;
    /**
     * Holds the caller's list itself, not a copy. It stays null until setmCircleMenuList is
     * called, and getItemCount reads its size, so the list must be set before the adapter is
     * attached.
     */
    private List<HomePageListBean.DataBean.CircleMenuBean.ListBean> mCircleMenuList;

    private String logId;
    private String token;

    public void setmCircleMenuList(List<HomePageListBean.DataBean.CircleMenuBean.ListBean> mCircleMenuList) {
        this.mCircleMenuList = mCircleMenuList;
    }

    /**
     * Stored for the click handler. Types 4 and 14 need a non-empty token, 10 and 11 need a
     * non-empty logId, and 5 needs either one.
     */
    public void setId_Token(String logId, String token) {
        this.logId = logId;
        this.token = token;
    }

    public HomePageMenuAdapter(Context context) {
        mContext = context;
        // Only a starting value: type 12 builds a fresh Bundle on each click, and the other types
        // pass null.
        mBundle = new Bundle();
    }

    @Override
    public HomePageMenuAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_homepage_header_circlemenu, parent, false);
        item_view.getLayoutParams();
        ViewHodler viewHodler = new ViewHodler(item_view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(final HomePageMenuAdapter.ViewHodler hodler, final int position) {
        hodler.tv_CircleMenuText.setText(mCircleMenuList.get(position).getName());
        Glide.with(mContext).load(String.valueOf(Urls.ip94 + mCircleMenuList.get(position).getIcon())).into(hodler.iv_CircleMenu);
        // The flag type is compared as text, so only a value that prints as "1" shows the flag
        // icon; anything else hides it. The flag image below is loaded either way.
        if (String.valueOf(mCircleMenuList.get(position).getFlagType()).equals("1")) {
            hodler.iv_FlagIcon.setVisibility(View.VISIBLE);
        } else {
            hodler.iv_FlagIcon.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(String.valueOf(Urls.ip94 + mCircleMenuList.get(position).getFlagIcon())).into(hodler.iv_FlagIcon);
        // Captured at bind time for the type 12 link. The switch re-reads the type from the list
        // when the tap happens, using the bound position.
        final String detainId = String.valueOf(mCircleMenuList.get(position).getId());
        final String showType = String.valueOf(mCircleMenuList.get(position).getType());
        final String url = String.valueOf(mCircleMenuList.get(position).getUrl());

        hodler.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type without a case here does nothing on tap.
                switch (String.valueOf(mCircleMenuList.get(position).getType())) {
                    case "3"://社区
                        ActivityUtils.jumpToActivity((Activity) mContext, Community.class, null);
                        break;
                    case "4":
                        if (!TextUtils.isEmpty(token)) {
                            ActivityUtils.jumpToActivity((Activity) mContext, FoundScale.class, null);
                        } else {
                            DialogUtils.showDialogToLogin((Activity) mContext);
                        }
                        break;
                    case "5":
                        // Unlike types 4 and 14, type 5 opens when either logId or token is
                        // present. It asks for login only when both are empty.
                        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(logId)) {
                            DialogUtils.showDialogToLogin((Activity) mContext);
                        } else {
                            ActivityUtils.jumpToActivity((Activity) mContext, FoundCircle.class, null);
                        }
                        break;
                    case "6":
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundFindOrganization.class, null);
                        break;
                    case "7":
                        ActivityUtils.jumpToActivity((Activity) mContext, FoundFindHospital.class, null);
                        break;
                    case "10"://问卷
                        if (!TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) mContext, Questionnaire.class, null);
                        } else {
                            DialogUtils.showDialogToLogin((Activity) mContext);
                        }
                        break;
                    case "11"://考试申请
                        if (!TextUtils.isEmpty(logId)) {
                            ActivityUtils.jumpToActivity((Activity) mContext, KaoShiApply.class, null);
                        } else {
                            DialogUtils.showDialogToLogin((Activity) mContext);
                        }
                        break;
                    case "12"://考试——跳转外链
                        // Each type 12 tap builds a new Bundle holding code "ks" plus the id, type
                        // and url captured at bind time, which WebviewLayout receives.
                        mBundle = new Bundle();
                        mBundle.putString("code", "ks");
                        mBundle.putString("id", detainId);
                        mBundle.putString("showType", showType);
                        mBundle.putString("linkUrl", url);
                        ActivityUtils.jumpToActivity((Activity) mContext, WebviewLayout.class, mBundle);
                        break;
                    case "14":
                        if (!TextUtils.isEmpty(token)) {
                            ActivityUtils.jumpToActivity((Activity) mContext, IngClass.class, null);
                        } else {
                            DialogUtils.showDialogToLogin((Activity) mContext);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCircleMenuList.size();
    }

    /**
     * Static holder that looks up the row container, menu icon, name and flag icon once per
     * inflated view; the container is the tap target.
     */
    public static class ViewHodler extends RecyclerView.ViewHolder {
        RelativeLayout item;
        ImageView iv_CircleMenu;
        TextView tv_CircleMenuText;
        ImageView iv_FlagIcon;

        public ViewHodler(View itemView) {
            super(itemView);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
            iv_CircleMenu = (ImageView) itemView.findViewById(R.id.iv_CircleMenu);
            tv_CircleMenuText = (TextView) itemView.findViewById(R.id.tv_CircleMenuText);
            iv_FlagIcon = (ImageView) itemView.findViewById(R.id.flagIcon);
        }
    }
}
