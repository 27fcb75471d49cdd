/*
 * Shows one discussion topic, identified by the conversationId intent extra, as a collapsing
 * header over two tabbed fragment lists, and records how long it was viewed. initView builds the
 * toolbar, the header listeners and the pager. initData posts for the topic details, and that
 * reply fills the header texts, the background image and the title the collapsed toolbar shows.
 * Each onResume posts again for the share content, which sets up the share popup opened by the go
 * button. loadNetResult tells the two replies apart by request tag, and onDestroy reports the time
 * since initView to analytics, choosing the event by the intentType extra.
 */
package com.meldalin.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.ShareCircleDateBean;
import com.meldalin.bean.TopicDetailsBean;
import com.meldalin.fragment.Fragment_Topic_Hot;
import com.meldalin.fragment.Fragment_Topic_Latest;
import com.meldalin.global.Urls;
import com.meldalin.ui.PagerSlidingTabStrip;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.TimeUtils;
import com.meldalin.utils.Tools;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopicsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the share-content request sent in onResume; being a constant, it can serve as a case
     * label in loadNetResult.
     */
    private final String POSTclickParktConversation = "POSTclickParktConversation";
    private List<String> stringList;
    private List<Integer> drawableSelectorResIdList;
    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private Fragment_Topic_Hot fragment_topic_hot;//最热
    private Fragment_Topic_Latest fragment_topic_latest;//最新

    private PopupWindowShare popupWindowShare;
    private ImageView go;

    /**
     * Share fields filled from the share-content reply and handed to the popup.
     */
    private String setTitle;
    private String setText;
    private String setVideoImage;
    private String setImageUrl;
    private String setUrl;

    private TextView tv_title;
    private TextView tv_count;
    private TextView tv_text;
    private  LinearLayout login_layout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Bundle bundle;
    AppBarLayout mAppBarLayout;
    /**
     * Topic name from the details reply; it stays empty until that reply arrives, and the
     * collapsed toolbar falls back to a fixed label while it is empty.
     */
    private String title = "";
    /**
     * Image path from the details reply, appended to Urls.ip94 when the image is loaded.
     */
    private String UrlImg = "";
    Bitmap bitmap;
    Toolbar mToolbar;
    private LinearLayout head_layout;
    /**
     * Timestamps from TimeUtils taken in initView and onDestroy; their difference is the viewing
     * time reported to analytics.
     */
    private long beginTime;
    private long endTime;
    /**
     * Taken from the launching intent; "1" selects the recruitment analytics event, and any other
     * non-empty value selects the topic event.
     */
    private String intentType;

    @Override
    public void init() {
        super.init();
        // getExtras returns null when the intent carries no extras, so the check avoids reading
        // from a null bundle; intentType then stays null and no event is reported.
        Bundle bundle_intent = getIntent().getExtras();
        if (bundle_intent!=null){
            if (bundle_intent.getString("intentType") != null){
                intentType = bundle_intent.getString("intentType");
            }

        }
    }

    @Override
    public void initView() {

        beginTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_text = (TextView) findViewById(R.id.tv_text);
        login_layout = (LinearLayout) findViewById(R.id.login_layout);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        go = (ImageView) findViewById(R.id.go);
        go.setOnClickListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One bundle holding the conversationId is shared as the arguments of both tab fragments.
        bundle = new Bundle();
        bundle.putString("conversationId", getIntent().getStringExtra("conversationId"));

        // Same id as login_layout, so head_layout and login_layout refer to one view.
        head_layout = (LinearLayout) findViewById(R.id.login_layout);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Loads into a ViewTarget so the drawable becomes the layout's background rather than an
        // ImageView source; on a failed load the bg_topicdefault image is used.
        Glide.with(this)
                .load(Urls.ip94 + UrlImg)
                .error(R.mipmap.bg_topicdefault)
                .into(new ViewTarget<LinearLayout, Drawable>(head_layout) {

                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            // getCurrent gives the drawable in use when the result is a state or
                            // level drawable.
                            this.view.setBackground(drawable.getCurrent());
                        }

                    }
                });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);    //设置收缩后Toolbar上字体的颜色
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);         //设置展开后标题的颜色

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when fully expanded and grows more negative while
                // collapsing; with a 400 pixel header the title appears once the offset reaches
                // -200.
                if (verticalOffset <= -head_layout.getHeight() / 2) {

                    if (!title.equals("")) {
                        mCollapsingToolbarLayout.setTitle(title);
                    } else {
                        mCollapsingToolbarLayout.setTitle("帖子名字");
                    }
                } else {
                    // Clears the visible title while more than half of the header is still
                    // showing.
                    mCollapsingToolbarLayout.setTitle(" ");
                }

            }
        });

        // Restores the back arrow and its click handler each time the bar reaches the collapsed
        // state.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态

                    mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });

                }
            }
        });

        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.topic_pagerSlidingTabStrip);
        viewPager = (ViewPager) findViewById(R.id.topic_viewPager);

        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        drawableSelectorResIdList = new ArrayList<>();

        // Tab titles, hottest then latest, in the same order as the fragments in fragmentList.
        stringList.add("最热");
        stringList.add("最新");
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);

        if (fragment_topic_hot == null) {
            fragment_topic_hot = new Fragment_Topic_Hot();
        }

        if (fragment_topic_latest == null) {
            fragment_topic_latest = new Fragment_Topic_Latest();
        }

        fragment_topic_hot.setArguments(bundle);
        fragment_topic_latest.setArguments(bundle);

        fragmentList.add(fragment_topic_hot);
        fragmentList.add(fragment_topic_latest);

        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        pagerSlidingTabStrip.setViewPager(viewPager);

        // Opens on the second tab, the latest list.
        viewPager.setCurrentItem(1);
        popupWindowShare = new PopupWindowShare(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // params is shared with the other requests, so it is cleared before the single
        // conversationId field is added.
        params.clear();
        params.put("conversationId", getIntent().getStringExtra("conversationId"));
        // Runs on every resume, so the share content is fetched again whenever the screen comes
        // back into view.
        requestNetPost(Urls.POSTclickParktConversation, params, "POSTclickParktConversation", false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        endTime = TimeUtils.fromDateStringToLong(TimeUtils.getCurrentTime());

        // Computed after super.onDestroy; the long is cast to int for the analytics value.
        long duration = endTime - beginTime; // 浏览主题时长

        // A null or empty intentType sends no event.
        if (!TextUtils.isEmpty(intentType)){
            if (intentType.equals("1")){
                MobclickAgent.onEventValue(this, "Enterrecruitment_listpage", null, (int) duration);
            }else {
                MobclickAgent.onEventValue(this, "Entertopic_secondarylistpage", null, (int) duration);
            }

        }
    }

    /**
     * Serves fragments and titles from the activity's lists by position, so both lists must keep
     * the same length and order.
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
            return stringList.get(position);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topicsdetails;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:

                // A non-empty conversationId shows the share popup at the bottom of ll_all;
                // otherwise the popup is dismissed and the login prompt is shown.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("conversationId"))) {

                    popupWindowShare.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }else{
                    popupWindowShare.dismiss();
                    DialogUtils.showDialogToLogin(this);
                }

                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        params.clear();
        params.put("conversationId",getIntent().getStringExtra("conversationId"));
        // The reply reaches loadNetResult under the postTopicList tag.
        requestNetPost(Urls.PostTopiDetailsForDate, params, "postTopicList", false, false);
    }

    /**
     * Must equal the tag passed in initData for the case below to match.
     */
    private final String postTopicList = "postTopicList";

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception responseExecption) {
        super.loadNetResult(tag, cacheTag, result, call, response, responseExecption);
        switch (tag) {

            case  postTopicList:
                TopicDetailsBean topiDetailsBean = gson.fromJson(result, TopicDetailsBean.class);
                tv_title.setText(topiDetailsBean.getData().getConversation().getConversationName());
                tv_count.setText(String.valueOf("帖子数量：\t" + topiDetailsBean.getData().getConversation().getTopicCount()));
                tv_text.setText(String.valueOf(topiDetailsBean.getData().getConversation().getConversationIntor()));
                // Saved for the collapsed-toolbar title set by the offset listener.
                title = topiDetailsBean.getData().getConversation().getConversationName();
                UrlImg = topiDetailsBean.getData().getConversation().getConversationInfoimg();
                // Loads the header background again now that the image path is known; login_layout
                // is the same view as head_layout.
                Glide.with(this)
                        .load(Urls.ip94 + topiDetailsBean.getData().getConversation().getConversationInfoimg())
                        .into(new ViewTarget<LinearLayout, Drawable>(login_layout) {


                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                if (drawable != null) {
                                    this.view.setBackground(drawable.getCurrent());
                                }

                            }
                        });

                break;

            case POSTclickParktConversation:

                ShareCircleDateBean sharedate = gson.fromJson(result, ShareCircleDateBean.class);

                if (sharedate != null) {

                    // The extension is compared by its string form: 11 brings up the login prompt,
                    // 1 fills the share data, and any other value leaves the popup unchanged.
                    if (String.valueOf(sharedate.getExtension()).equals(String.valueOf(11))) {

                        DialogUtils.showDialogToLogin(this);
                    } else {
                        if (String.valueOf(sharedate.getExtension()).equals(String.valueOf(1))) {

                            setTitle = String.valueOf(sharedate.getData().getTitle());
                            // The note has its HTML tags removed by Tools.delHTMLTag before it is
                            // shared as text.
                            setText = Tools.delHTMLTag(String.valueOf(sharedate.getData().getNote()));
                            setVideoImage = String.valueOf(sharedate.getData().getVideoImage());
                            setImageUrl = String.valueOf(sharedate.getData().getPicture());
                            setUrl = String.valueOf(sharedate.getData().getUrl());

                            popupWindowShare.setShare("",setTitle, setText, setImageUrl, setVideoImage, setUrl);
                            // The popup also receives the conversationId as the id of the shared
                            // item.
                            popupWindowShare.setessenceIdorTopicId(getIntent().getStringExtra("conversationId"));
                        }
                    }

                }

                break;
        }
    }

    /**
     * Closes the screen after the base toolbar-back handling.
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
