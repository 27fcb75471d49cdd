/*
 * Shows the course home screen: a header with a banner and a row of menu tabs above a two-column
 * grid that mixes course cards with section titles. Data comes from two POST requests, the home
 * index and a per-menu course list, and both replies return through loadNetResult, which rebuilds
 * the shared allList and hands it to one IngClassAdapter created on the first reply. menuIndex
 * links the two ends: initData or onClick sets it before a request, and loadNetResult reads it to
 * pick the bean class for a course-list reply. Item, child and banner clicks open course detail,
 * web or profile screens, and the two floating buttons first require the non-empty id read in
 * onResume.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.IngClassAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CourseBean;
import com.meldalin.bean.Ingclass;
import com.meldalin.bean.SkillsClass;
import com.meldalin.bean.WelfareClass;
import com.meldalin.ui.GlideImageLoader;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils2;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 校介首页
 */

public class IngClass extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_all;
    private Toolbar toolbar;
    private RelativeLayout rl_parentsClass, rl_skillsClass, rl_welfareClass, rl_lounge;
    private ImageView iv_welfareClass, iv_skillsClass, iv_lounge, iv_allMenu, toolbar_right;
    private LinearLayout ll_loading;
    private ZLoadingView z_loading;
    private RelativeLayout rl_allMenu;
    /**
     * Account id, reloaded on each resume; an empty value makes the floating buttons show the
     * login dialog instead of navigating, and banner clicks forward it to the web screen.
     */
    private String id;
    private String token;

    /**
     * 响应友盟事件    map_value
     */
    Map<String, String> map_value = new HashMap<String, String>();
    /**
     * 当前所点击菜单的索引
     */
    private int menuIndex = 0;

    /**
     * 个人中心  和  悬浮积分按钮
     */
    private FloatingActionButton actionA, actionB;
    private FloatingActionMenu floatingActionsMenu;

    private RecyclerView mRecyclerView;
    private IngClassAdapter adapter;
    /**
     * Raw list mixing every row type of the grid (course beans, Title1/Title2 headings, skill and
     * welfare items); it is cleared and refilled on each reply and given to the adapter, whose
     * view type decides how each element is drawn.
     */
    private List allList; // N种类型的数据源
    /**
     * Copy of the banner entries from the last index reply, kept in the same order as bannerImgUrl
     * so a banner click position can be mapped back to its type and url.
     */
    private List<Ingclass.DataBean.BunnerListBean> bList;  //轮播图数据
    /**
     * Image URLs handed to the banner, one per bList entry, with an empty string where an entry
     * has no image.
     */
    private List<String> bannerImgUrl;  //轮播图
    /**
     * Reused for each banner jump; item clicks build their own local Bundle instead.
     */
    private Bundle bundle;
    private Banner mBanner;
    //列表所有数据
    private Ingclass ingclass;
    private List<Ingclass.DataBean.CourseBean> courseList;
    private List<Ingclass.DataBean.Title1> tt1;
    private List<Ingclass.DataBean.Title2> tt2;
    /**
     * Inflated once in initView and added to the adapter on the first reply; the banner and menu
     * tabs live here, so they scroll with the grid.
     */
    private View header;

    /**
     * Credentials are re-read on every resume rather than once at creation, so logging in on
     * another screen and coming back makes id non-empty for the next button or banner click.
     */
    @Override
    protected void onResume() {
        super.onResume();
        id = String.valueOf(SPUtils.get(this, "id", ""));
        token = String.valueOf(SPUtils.get(this, "token", ""));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass;
    }

    @Override
    public void initView() {
        allList = new ArrayList();
        bannerImgUrl = new ArrayList<>();
        toolbar = findViewById(R.id.toolBar);
        toolbar_right = findViewById(R.id.go);
        toolbar_right.setVisibility(View.GONE);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        z_loading = (ZLoadingView) findViewById(R.id.z_loading);
        floatingActionsMenu = (FloatingActionMenu) findViewById(R.id.multiple_actions);
        floatingActionsMenu.setClosedOnTouchOutside(true);
        // Hiding the menu button at once and then showing it with animation makes it animate in as
        // the screen opens; tapping outside closes an open menu.
        floatingActionsMenu.hideMenuButton(false);//隐藏不显示
        floatingActionsMenu.showMenuButton(true);//顯示
        actionA = (FloatingActionButton) findViewById(R.id.action_a);
        actionB = (FloatingActionButton) findViewById(R.id.action_b);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Passing the content view as parent with attachToRoot false gives the header layout
        // params from that parent without adding it there; it is attached later as the adapter
        // header.
        header = LayoutInflater.from(this).inflate(R.layout.activity_ingclass_header, (ViewGroup) findViewById(android.R.id.content), false);
        rl_allMenu = header.findViewById(R.id.rl_allMenu);
        lin_all = header.findViewById(R.id.include);
        rl_parentsClass = header.findViewById(R.id.rl_parentsClass);
        rl_skillsClass = header.findViewById(R.id.rl_skillsClass);
        rl_welfareClass = header.findViewById(R.id.rl_welfareClass);
        rl_lounge = header.findViewById(R.id.rl_lounge);
        mBanner = header.findViewById(R.id.banner);
        // Logs the recommended-tab event on creation, since the default screen is the recommended
        // index.
        MobclickAgent.onEvent(this, "IngClass_recommend");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Two entry modes: with extras whose type is "home" the screen becomes the lounge list,
        // with banner, menu row and floating menu hidden and menuIndex set to 5 before fetching so
        // the reply is parsed as WelfareClass; with no extras the full index loads. Extras with
        // any other type set up neither the toolbar nor a request.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("type", "").equals("home")) {
                mBanner.setVisibility(View.GONE);
                lin_all.setVisibility(View.GONE);
                floatingActionsMenu.setVisibility(View.GONE);
                initToolBar(toolbar, true, "会客厅");
                menuIndex = 5;
                getMenuData(menuIndex);
            }
        } else {
            initToolBar(toolbar, true, "云课堂");
            //获取网络数据
            getNetData();
        }

    }

    @Override
    public void initListener() {
        rl_allMenu.setOnClickListener(this);
        rl_parentsClass.setOnClickListener(this);
        rl_skillsClass.setOnClickListener(this);
        rl_welfareClass.setOnClickListener(this);
        rl_lounge.setOnClickListener(this);
        actionA.setOnClickListener(this);
        actionB.setOnClickListener(this);
        floatingActionsMenu.setOnClickListener(this);
        // The click position is reduced by one to index bList, so position 1 opens the first
        // entry. Type "1" opens the url in the web screen with the user id, "2" and "3" open
        // course detail with the url as classId and isFreee "1" or "0"; any other type does
        // nothing.
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtils.e("轮播图点击的index :", position + "");
                String type = bList.get(position - 1).getType();
                String url = bList.get(position - 1).getUrl();
                switch (type) {
                    case "1": //跳网页
                        bundle = new Bundle();
                        bundle.putString("code", "1");
                        bundle.putString("id", id);
                        bundle.putString("linkUrl", url);
                        ActivityUtils.jumpToActivity(IngClass.this, WebviewLayout.class, bundle);
                        break;
                    case "2": //跳课程详情
                        bundle = new Bundle();
                        bundle.putString("isFreee", "1");
                        bundle.putString("classId", url);
                        ActivityUtils.jumpToActivity(IngClass.this, IngClassDetails.class, bundle);
                        break;
                    case "3": //跳课程详情
                        bundle = new Bundle();
                        bundle.putString("isFreee", "0");
                        bundle.putString("classId", url);
                        ActivityUtils.jumpToActivity(IngClass.this, IngClassDetails.class, bundle);
                        break;
                }
            }
        });
    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        switch (tag) {
            case "index":
                try {
                    ll_loading.setVisibility(View.GONE);
                    z_loading.setVisibility(View.GONE);
                    tt1 = new ArrayList<>();
                    Ingclass.DataBean.Title1 title1 = new Ingclass.DataBean.Title1();
                    tt2 = new ArrayList<>();
                    Ingclass.DataBean.Title2 title2 = new Ingclass.DataBean.Title2();
                    // Cleared before parsing, so a reply that fails leaves no rows from the
                    // previous screen behind.
                    allList.clear();
                    ingclass = gson.fromJson(result, Ingclass.class);
                    // The reply counts as success only when the string form of extension is "1";
                    // otherwise its message is toasted and allList stays empty.
                    if (String.valueOf(ingclass.getExtension()).equals(String.valueOf(1))) {
                        //轮播图
                        if (ingclass.getData().getBunnerList() != null && ingclass.getData().getBunnerList().size() > 0) {
                            bList = new ArrayList<>();
                            bList.addAll(ingclass.getData().getBunnerList());
                            // Only reached with a non-empty banner list, so a reply without
                            // banners keeps the previous images and the previous bList.
                            setBanner(ingclass.getData().getBunnerList());
                        }
                        //今日特惠（一）
                        courseList = new ArrayList<>();
                        // Build order fixes the grid order: the single featured course, the Title1
                        // heading, group courses, the Title2 heading, then free courses. The
                        // course and both headings are always added; only the two course lists are
                        // skipped when null or empty.
                        courseList.add(ingclass.getData().getCourse());
                        allList.addAll(courseList);
                        title1.setT1(ingclass.getData().getT1());
                        tt1.add(title1);
                        allList.addAll(tt1);
                        //拼团课程（一）
                        if (ingclass.getData().getCompetitiveCourse() != null && ingclass.getData().getCompetitiveCourse().size() > 0) {
                            allList.addAll(ingclass.getData().getCompetitiveCourse());
                        }
                        //今日新课免费学（一）
                        title2.setT2(ingclass.getData().getT2());
                        tt2.add(title2);
                        allList.addAll(tt2);
                        //免费课程（一）
                        if (ingclass.getData().getFreeCourse() != null && ingclass.getData().getFreeCourse().size() > 0) {
                            allList.addAll(ingclass.getData().getFreeCourse());
                        }

                    } else {
                        ToastUtils2.makeText(this, String.valueOf(ingclass.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case "courseList":
                try {
                    allList.clear();
                    List list = new ArrayList<>();
                    ll_loading.setVisibility(View.GONE);
                    // The reply is parsed by menuIndex as it stands when the reply arrives, so
                    // callers must set it before requesting: 6 uses CourseBean with a local
                    // heading row first, 0 uses SkillsClass, 4 and 5 share WelfareClass. Any other
                    // index leaves allList empty.
                    if (menuIndex == 6) {//当前菜单索引
                        CourseBean courseBean = gson.fromJson(result, CourseBean.class);
                        if (String.valueOf(courseBean.getExtension()).equals(String.valueOf(1))) {
                            CourseBean.DataBean.title title1 = new CourseBean.DataBean.title();
                            title1.setT1("每日新知");
                            title1.setT2("属于你的专业系列课程");
                            list.add(title1);
                            allList.addAll(list);
                            // Every entry's videoList is flattened in order after the heading,
                            // e.g. two entries with 3 and 2 videos give the heading plus 5 video
                            // rows.
                            for (int i = 0; i < courseBean.getData().size(); i++) {
                                allList.addAll(courseBean.getData().get(i).getVideoList());
                            }
                        }
                    } else if (menuIndex == 0) {//技能提升
                        SkillsClass sc = gson.fromJson(result, SkillsClass.class);
                        allList.addAll(sc.getData());
                    } else if (menuIndex == 4 || menuIndex == 5) {//公益课程
                        WelfareClass wc = gson.fromJson(result, WelfareClass.class);
                        allList.addAll(wc.getData());
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }
        if (adapter == null) {//第一次进入
            adapter = new IngClassAdapter(IngClass.this, allList);
            adapter.addHeaderView(header);
            // Two spans per row; the lookup below decides whether an item fills both or shares a
            // row.
            GridLayoutManager manager = new GridLayoutManager(IngClass.this, 2);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(allList);
        }
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // One header row precedes the data, so the position is shifted by one before
                // asking the adapter for the view type. Types 0, 1, 3, 5, 6, 7 and 8 span both
                // columns and the rest take one, so two single-span items sit side by side.
                position = position + 1;
                int type = adapter.getItemViewType(position);
                if (type == 0 || type == 1
                        || type == 3 || type == 5 || type == 6 || type == 7 || type == 8) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Child clicks open the know or study detail screen with no extras, whichever row
                // holds the clicked view.
                if (view.getId() == R.id.tv_details) {
                    ActivityUtils.jumpToActivity(IngClass.this, IngClassKnowDetails.class, null);
                } else if (view.getId() == R.id.tv_study) {
                    ActivityUtils.jumpToActivity(IngClass.this, IngClassStudyDetails.class, null);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                Bundle bundle = new Bundle();
                // Only group (CompetitiveCourseBean) and free course rows react: both log the
                // course name to analytics through the shared map_value, whose coursename entry is
                // overwritten each click, then open the detail screen with the id as classId and
                // an int isFreee of 0 or 1. Headings and other row types do nothing.
                if (data.get(position) instanceof Ingclass.DataBean.CompetitiveCourseBean) {
                    //课程名称(友盟参数)
                    map_value.put("coursename", "" + ((Ingclass.DataBean.CompetitiveCourseBean) data.get(position)).getName());
                    //课程大小(友盟参数)
                    MobclickAgent.onEventValue((Activity) mContext, "IngClass_CourseSize", map_value, 0);
                    bundle.putString("classId", String.valueOf(((Ingclass.DataBean.CompetitiveCourseBean) data.get(position)).getId()));
                    bundle.putInt("isFreee", 0);
                    ActivityUtils.jumpToActivity((Activity) mContext, IngClassDetails.class, bundle);
                } else if (data.get(position) instanceof Ingclass.DataBean.FreeCourseBean) {
                    //课程名称(友盟参数)
                    map_value.put("coursename", "" + ((Ingclass.DataBean.FreeCourseBean) data.get(position)).getName());
                    //课程大小(友盟参数)
                    MobclickAgent.onEventValue((Activity) mContext, "IngClass_CourseSize", map_value, 0);
                    bundle.putString("classId", String.valueOf(((Ingclass.DataBean.FreeCourseBean) data.get(position)).getId()));
                    bundle.putInt("isFreee", 1);
                    ActivityUtils.jumpToActivity((Activity) mContext, IngClassDetails.class, bundle);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each menu tab first resets all tabs to grey with unselected icons, then highlights
        // itself and sets menuIndex before requesting, since loadNetResult parses by that index.
        // Values: 6 new-knowledge, 0 skills, 4 welfare, 5 lounge, 1 recommended; the last reloads
        // the index rather than the course list. The tab views are found through the activity's
        // view tree, which holds them once the header is attached to the list.
        switch (view.getId()) {
            case R.id.action_a://个人中心
                // An empty id shows the login dialog instead of opening the screen.
                if (!TextUtils.isEmpty(id)) {
                    ActivityUtils.jumpToActivity(this, IngClass_My.class, null);
                } else {
                    DialogUtils.showDialogToLogin(this);
                }
                break;
            case R.id.action_b://兑换
                if (!TextUtils.isEmpty(id)) {
                    ActivityUtils.jumpToActivity(this, Redeem.class, null);
                } else {
                    DialogUtils.showDialogToLogin(this);
                }
                break;
            case R.id.rl_parentsClass://每日新知
                resetMenuTextColor();
                // This tab only changes its text colour, with no icon swap and no analytics event.
                TextView tv_parentsClass = findViewById(R.id.tv_parentsClassText);
                tv_parentsClass.setTextColor(getResources().getColor(R.color.black));
                menuIndex = 6;
                getMenuData(menuIndex);
                break;
            case R.id.rl_skillsClass://技能提升
                MobclickAgent.onEvent(this, "IngClass_SkillPromotion");
                resetMenuTextColor();
                TextView tv_skillsClass = findViewById(R.id.tv_iv_skillsClassText);
                ImageView iv_skillsClass = findViewById(R.id.iv_skillsClass);
                tv_skillsClass.setTextColor(getResources().getColor(R.color.black));
                iv_skillsClass.setBackgroundResource(R.mipmap.icon_skillsclassed);
                menuIndex = 0;
                getMenuData(menuIndex);
                break;
            case R.id.rl_welfareClass://公益课程
                MobclickAgent.onEvent(this, "IngClass_PublicWelfare");
                resetMenuTextColor();
                TextView tv_welfare = findViewById(R.id.tv_iv_welfareClassText);
                ImageView iv_welfare = findViewById(R.id.iv_welfareClass);
                tv_welfare.setTextColor(getResources().getColor(R.color.black));
                iv_welfare.setBackgroundResource(R.mipmap.icon_welfareclassed);
                menuIndex = 4;
                getMenuData(menuIndex);
                break;
            case R.id.rl_lounge://会客厅
                MobclickAgent.onEvent(this, "IngClass_Meeting");
                resetMenuTextColor();
                TextView mTextLounge = findViewById(R.id.tv_iv_loungeText);
                ImageView iv_lounge = findViewById(R.id.iv_lounge);
                mTextLounge.setTextColor(getResources().getColor(R.color.black));
                iv_lounge.setBackgroundResource(R.mipmap.icon_loungeed);
                menuIndex = 5;
                getMenuData(menuIndex);
                break;
            case R.id.rl_allMenu:
                MobclickAgent.onEvent(this, "IngClass_recommend");
                resetMenuTextColor();
                TextView tv_allMenu = findViewById(R.id.tv_allMenuText);
                ImageView iv_allMenu = findViewById(R.id.iv_allMenu);
                tv_allMenu.setTextColor(getResources().getColor(R.color.black));
                iv_allMenu.setBackgroundResource(R.mipmap.icon_ingclass_homepageed);
                menuIndex = 1;
                getNetData();
                break;
            default:
                break;
        }
    }

    /**
     * 改变菜单字体颜色和选中图标状态
     */
    private void resetMenuTextColor() {
        // Every tab's text goes back to the grey colour and every icon to its unselected image, so
        // the caller only needs to highlight the chosen tab afterwards; the new-knowledge tab has
        // no icon to reset.
        TextView tv_allMenu = findViewById(R.id.tv_allMenuText);
        TextView tv_parents = findViewById(R.id.tv_parentsClassText);
        TextView tv_skills = findViewById(R.id.tv_iv_skillsClassText);
        TextView tv_welfare = findViewById(R.id.tv_iv_welfareClassText);
        TextView tv_lounge = findViewById(R.id.tv_iv_loungeText);
        ImageView iv_allMenu = findViewById(R.id.iv_allMenu);
        ImageView iv_skills = findViewById(R.id.iv_skillsClass);
        ImageView iv_welfare = findViewById(R.id.iv_welfareClass);
        ImageView iv_lounge = findViewById(R.id.iv_lounge);
        tv_allMenu.setTextColor(getResources().getColor(R.color.color_afafb2));
        tv_parents.setTextColor(getResources().getColor(R.color.color_afafb2));
        tv_skills.setTextColor(getResources().getColor(R.color.color_afafb2));
        tv_welfare.setTextColor(getResources().getColor(R.color.color_afafb2));
        tv_lounge.setTextColor(getResources().getColor(R.color.color_afafb2));
        iv_allMenu.setBackgroundResource(R.mipmap.icon_ingclass_homepage);
        iv_skills.setBackgroundResource(R.mipmap.icon_skillsclass);
        iv_welfare.setBackgroundResource(R.mipmap.icon_welfareclass);
        iv_lounge.setBackgroundResource(R.mipmap.icon_lounge);
    }

    /**
     * 根据菜单获取数据
     */
    private void getMenuData(int type) {
        // params is the shared request map; it is cleared first so no earlier key is sent, then
        // type carries the menu index to the server. The tag courseList routes the reply to the
        // matching branch of loadNetResult.
        params.clear();
        params.put("type", String.valueOf(type));
        String Url = "http://www.learning.example/app/train/course/courseList.do";
        requestNetPost(Url, params, "courseList", false, false);
    }

    /**
     * 首页获取数据
     */
    private void getNetData() {
        // No parameters are sent; the index tag makes loadNetResult rebuild the mixed home list
        // and the banner.
        String Url = "http://www.learning.example/app/train/course/index.do";
        requestNetPost(Url, null, "index", false, false);
    }

    /**
     * 设置轮播图
     */
    private void setBanner(List<Ingclass.DataBean.BunnerListBean> data) {
        // The URL list is rebuilt one-for-one with data, with empty strings where an image is
        // missing, so banner slot i matches bList entry i; a null or empty list yields a single
        // empty entry. start() is called last, after the loader and images are set.
        bannerImgUrl.clear();
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getImage())) {
                    bannerImgUrl.add(data.get(i).getImage());
                } else {
                    bannerImgUrl.add("");
                }
            }
        } else {
            bannerImgUrl.add("");
        }
        //①图片加载框架、②加载数据源、③start方法启动轮播图
        mBanner.setBannerStyle(4)    //设置指示器样式
                .setImageLoader(new GlideImageLoader())
                .setImages(bannerImgUrl)                             //设置Banner要显示的图片url集合源
                .setIndicatorGravity(6)//设置指示器位置（当banner模式中有指示器时）
                .start();   //banner设置方法全部调用完毕时最后调用
    }


    @Override
    public void onToolBarBack() {
        // Finishes this screen after the base handling of the toolbar back press.
        super.onToolBarBack();
        finish();
    }

    private void CheckPermission() {
    }
}
