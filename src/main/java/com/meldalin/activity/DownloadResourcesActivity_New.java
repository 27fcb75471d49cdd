/*
 * Shows a banner, two tabbed fragment pages for electronic and video resources, a share button and
 * a link to the receive record screen. init reads the saved token and user id, and initView finds
 * the views, sends the list request through getDate, and then wires the ViewPager to the two
 * fragments and their tab titles. The reply arrives in loadNetResult, which collects the ad
 * picture paths into bannerList and rebuilds the banner from them. Sharing needs a stored token;
 * without one a login dialog is shown instead.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ElectroniCresourcesBean;
import com.meldalin.fragment.ElectroniCresources;
import com.meldalin.fragment.VideoCresources;
import com.meldalin.global.Urls;
import com.meldalin.ui.GlideImageLoader;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadResourcesActivity_New extends BaseActivity implements View.OnClickListener {

    List<String> bannerList;
    private List<String> bannerImgUrl;
    private List<Fragment> fragmentList;
    private String token, userId;
    private PopupWindowShare popupWindowShare;
    private int currentPage = 1;
    private ElectroniCresources electroniCresources;
    private VideoCresources videoCresources;

    ImageView go;
    Banner downloadBanner;
    PagerSlidingTabStrip indicator;
    TextView tvReceive;
    ViewPager downloadViewPager;
    Toolbar toolBar;
    /**
     * Tab titles, kept in the same order as fragmentList, because getPageTitle and getItem use the
     * same position index.
     */
    ArrayList<String> list_tabname = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        token = (String) SPUtils.get(this, "token", "");
        userId = (String) SPUtils.get(this, "id", "");

    }

    /**
     * Finds the views by id, styles the tab strip's underline and text colours, and ends by
     * requesting the list, so every view is found before a reply can be handled.
     */
    public void initViewId() {
        go = findViewById(R.id.go);
        toolBar = findViewById(R.id.toolBar);
        downloadBanner = findViewById(R.id.download_banner);
        indicator = findViewById(R.id.download_tab);
        tvReceive = findViewById(R.id.tv_receive);
        downloadViewPager = findViewById(R.id.download_viewPager);
        tvReceive.setOnClickListener(this);
        indicator.setUnderlineHeight(1);
        indicator.setUnderlineColor(getResources().getColor(R.color.divider_list));
        indicator.setSelectedTextColor(getResources().getColor(R.color.c8));
        indicator.setTextColor(getResources().getColor(R.color.color_666666));
        getDate();
    }

    @Override
    public void initView() {

        initViewId();
        go.setImageResource(R.mipmap.btn_share_normal);
        initToolBar(toolBar, true, "资源下载");

        fragmentList = new ArrayList<>();
        bannerList = new ArrayList<>();
        bannerImgUrl = new ArrayList<>();
        bannerList = new ArrayList<>();

        // Fragments are created only while the fields are still null, so an existing instance is
        // reused.
        if (electroniCresources == null) {
            electroniCresources = new ElectroniCresources();
        }
        if (videoCresources == null) {
            videoCresources = new VideoCresources();
        }

        fragmentList.add(electroniCresources);
        fragmentList.add(videoCresources);
        list_tabname.add("电子资源");
        list_tabname.add("视频资源");
        downloadViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // With the limit equal to the page count, here 2, both fragments stay alive while the user
        // switches tabs.
        downloadViewPager.setOffscreenPageLimit(fragmentList.size());
        indicator.setViewPager(downloadViewPager);
        downloadViewPager.setCurrentItem(0);
        popupWindowShare = new PopupWindowShare(this);
        // The share content is fixed and set once here, before any click can show the popup.
        popupWindowShare.setShare("", "还在为找不到资源犯愁吗？", "来恩启社区，获取更多更全资源!", "", "", Urls.Post_rView);

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty token counts as logged out.
                if (!TextUtils.isEmpty(token)) {
                    popupWindowShare.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    popupWindowShare.dismiss();
                    DialogUtils.showDialogToLogin(DownloadResourcesActivity_New.this);
                }

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initListener() {
    }

    /**
     * Requests page 1 with queryBean.type fixed at "3"; only the ad pictures in the reply are used
     * by this screen.
     */
    public void getDate() {
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("currentPage", String.valueOf(currentPage));
        params.put("queryBean.type", "3");
        requestNetPost(Urls.Post_rList, params, "Post_rList", false, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_downloadresources_new;
    }


    /**
     * 自定义内部类 适配器
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return list_tabname.get(position);
        }

    }

    /**
     * Rebuilds bannerImgUrl from scratch on each call. A null or empty list leaves one empty entry
     * so the banner still has a page. Otherwise each path gets the Urls.ip94 prefix and the suffix
     * that Tools.getShowWidth returns for 80.
     */
    private void setBanner(List<String> list) {
        bannerImgUrl.clear();
        if (list == null || list.size() == 0) {
            bannerImgUrl.add("");
        } else {
            for (int i = 0; i < list.size(); i++) {
                bannerImgUrl.add(Urls.ip94 + list.get(i) + Tools.getShowWidth(this, 80));
            }
        }
        //设置banner样式
        downloadBanner.setBannerStyle(4)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //设置图片集合
                .setImages(bannerImgUrl)
                //设置指示器位置
                .setIndicatorGravity(6)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_receive:
                // Opens ReceiveRecordActivity with no extras.
                ActivityUtils.jumpToActivity(this, ReceiveRecordActivity.class, null);
                break;

        }

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);

        switch (tag) {
            case "Post_rList":
                ElectroniCresourcesBean data = gson.fromJson(result, ElectroniCresourcesBean.class);
                // A null ad list leaves the banner untouched, and only non-empty picture paths are
                // kept.
                if (data.getData().getAdList() != null) {
                    for (int i = 0; i < data.getData().getAdList().size(); i++) {
                        if (!TextUtils.isEmpty(data.getData().getAdList().get(i).getPicture())) {
                            bannerList.add(data.getData().getAdList().get(i).getPicture());
                            // setBanner runs after each added path and rebuilds from the whole
                            // list, so with three pictures it runs three times with 1, 2 and 3
                            // entries, and the last call leaves all three.
                            setBanner(bannerList);
                        }

                    }
                }
                break;
        }
    }
}
