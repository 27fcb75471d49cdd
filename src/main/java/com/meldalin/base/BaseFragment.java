/*
 * Abstract base for the app's support-library fragments. onCreateView takes each subclass through
 * a fixed sequence: inflate the layout, bind views, load the first data, attach listeners. A lazy
 * load then runs once per view, but only when the view exists and the fragment is visible.
 * Visibility reaches that gate through onHiddenChanged for show/hide transactions and through
 * setUserVisibleHint for ViewPager pages. The network helpers send OkGo GET or POST requests, show
 * a loading dialog, and pass every success, cache hit and error to the one loadNetResult hook,
 * which subclasses override and tell apart by tag. Each tag is recorded so onDestroy can cancel
 * running requests, and onResume/onPause report page start and end to Umeng analytics.
 */
package com.meldalin.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meldalin.R;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fragment基类
 * 自定义Fragment继承自该基类
 */

public abstract class BaseFragment extends Fragment {

    //界面加载中...
    public DialogUtils dialogUtils;
    // Fragment标题
    protected String fragmentTitle;
    //上下文
    public Context mContext;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    // 视图是否加载完毕
    private boolean isPrepared;
    // 是否第一次加载
    private boolean isFirstLoad = true;
    //页面名称
    private String mPageName;
    //当前Fragment是否可见
    private boolean isVisible;
    //存放接口参数
    public Map<String, String> params;
    //Gson
    public Gson gson;
    // Tags of requests started by this fragment, cancelled in onDestroy
    private final Set<String> requestTags = new HashSet<>();

    //View布局填充-----------------------------------------------------------------------------------

    //initContentView()注意需要return inflater.inflate(R.layout.xxx,container, false);
    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    /**
     * Kept from onCreateView so subclasses can inflate more views later; it is null until
     * onCreateView has run.
     */
    protected LayoutInflater inflater;

    //View组件初始化---------------------------------------------------------------------------------

    //组件初始化
    public abstract void initView(View view);
    //组件监听初始化
    public abstract void initListener();
    //填充最初始的数据
    public abstract void loadData();
    //懒加载数据
    protected abstract void lazyLoadData();

    //生命周期相关-----------------------------------------------------------------------------------

    public BaseFragment() {
        // The params map is created once per fragment and never cleared here, so entries a
        // subclass puts in it stay until removed.
        params = new HashMap<>();
        gson = new Gson();
    }

    /**
     * Each hook can rely on the ones before it: for example, initListener runs after initView, so
     * the views it binds already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The host activity serves as the context for the loading dialog and the analytics calls,
        // and its simple class name becomes the analytics page name.
        mContext = getActivity();
        // Reset on every view creation: when a ViewPager destroys and later rebuilds this page's
        // view, lazyLoadData runs again for the new view.
        isFirstLoad = true;
        if (savedInstanceState != null) {
            // Removes the support library's saved fragment entry from the bundle before the bundle
            // is handed to the subclass hooks.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        //获取页面名
        mPageName = mContext.getClass().getSimpleName();
        View view = initContentView(inflater, container, savedInstanceState);
        initView(view);
        // Created after initView but before loadData, so requests that show the loading dialog can
        // start from loadData or later, but not from initView.
        dialogUtils = new DialogUtils();
        // loadData runs on every view creation, while lazyLoadData runs at most once per view and
        // only when the fragment is visible.
        loadData();
        initListener();
        // isVisible starts false; onHiddenChanged or setUserVisibleHint sets it. So this call loads
        // nothing unless the fragment was already marked visible.
        isPrepared = true;
        lazyLoad();
        // Logs false only when the lazy load just ran. For example, a ViewPager page already
        // hinted visible logs false, while a page not yet shown logs true.
        LogUtils.e("execute", isFirstLoad + "");
        return view;
    }

    /**
     * Dismisses the loading dialog first so it does not outlive the fragment, then cancels every
     * recorded tag. The set holds each tag once even when many requests used it, and cancelTag
     * reaches all of them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogUtils.dismiss();
        for (String requestTag : requestTags) {
            cancel(requestTag);
        }
        // Tags are removed only here, so the set grows with each distinct tag used during the
        // fragment's life.
        requestTags.clear();
    }



    /**
     * Returns a new random UUID string on each call, 36 characters in hex groups of 8-4-4-4-12.
     */
    protected String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * All fragments of one activity report under the same page name, because mPageName comes from
     * the activity's class. onPageStart here pairs with onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onPause() {
        // Analytics are reported before super.onPause, mirroring onResume, where they are reported
        // after super.
        MobclickAgent.onPause(mContext);
        MobclickAgent.onPageEnd(mPageName);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide transactions reach this method; ViewPager pages set isVisible through
        // setUserVisibleHint.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // isVisible must be set before onVisible, because lazyLoad reads it.
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * ViewPager pages get no onHiddenChanged; the pager marks the shown page through this hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView. lazyLoad then returns because isPrepared is
        // still false, and the load happens at the end of onCreateView instead.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            // onInvisible does nothing in this class; overriding it is the hook for leaving view.
            onInvisible();
        }
    }

    /**
     * An override that skips super stops lazy loading on visibility changes, leaving only the call
     * at the end of onCreateView.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        // All three must hold: the view is built, the fragment is visible, and this view has not
        // loaded yet. Example: a page hinted visible before its view exists returns here with
        // isPrepared false; onCreateView then sets isPrepared and its own call loads; later hints
        // return because isFirstLoad is false.
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        // Cleared before lazyLoadData, so a visibility change triggered during the load cannot
        // start a second one.
        isFirstLoad = false;
        lazyLoadData();
    }

    protected void onInvisible() {

    }

    //ToolBar相关------------------------------------------------------------------------------------

    /**
     * 获取ToolBar标题
     *
     * @return
     */
    public String getTitle() {
        // Never returns null: a null or empty title becomes an empty string.
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    /**
     * 设置ToolBar标题
     */
    public void setTitle(String title) {
        // Only stores the value for getTitle; it does not change a toolbar already set up by
        // initToolBar.
        fragmentTitle = title;
    }

    /**
     * 初始化ToolBar，不显示返回按钮
     *
     * @param toolbar
     * @param title
     */
    public void initToolBar(Toolbar toolbar, String title, int background) {
        // Hides the back button, keeps the current back icon (img 0) and applies the given
        // background.
        initToolBar(toolbar, false, title, 0, background);
    }

    /**
     * 初始化ToolBar
     *
     * @param toolbar
     * @param title
     * @param isBack：是否显示返回按钮
     */
    public void initToolBar(Toolbar toolbar, String title, boolean isBack, int background) {
        // Keeps the current back icon; a background of 0 leaves the toolbar's background
        // unchanged.
        initToolBar(toolbar, isBack, title, 0, background);
    }

    /**
     * 初始化ToolBar，自己传入返回按钮
     *
     * @param toolbar
     * @param title
     * @param img：返回按钮
     */
    public void initToolBar(Toolbar toolbar, String title, int img, int background) {
        // Passing an icon always makes the back button visible.
        initToolBar(toolbar, true, title, img, background);
    }

    /**
     * 初始化ToolBar，显示返回按钮
     *
     * @param toolbar
     * @param resTitle
     */
    public void initToolBar(Toolbar toolbar, int resTitle, int background) {
        // The resource-id forms resolve the title with getString, which needs the fragment to be
        // attached, and they show the back button.
        initToolBar(toolbar, true, getString(resTitle), 0, background);
    }

    /**
     * 初始化ToolBar，自己传入返回按钮
     *
     * @param toolbar
     * @param resTitle
     * @param img：返回按钮
     */
    public void initToolBar(Toolbar toolbar, int resTitle, int img, int background) {
        initToolBar(toolbar, true, getString(resTitle), img, background);
    }

    /**
     * 初始化ToolBar
     *
     * @param toolbar
     * @param title
     * @param isBack：是否显示返回按钮
     */
    public void initToolBar(Toolbar toolbar, boolean isBack, String title) {
        // Changes neither the icon nor the background.
        initToolBar(toolbar, isBack, title, 0, 0);
    }

    /**
     * 初始化ToolBar
     *
     * @param toolbar
     * @param isBack：是否显示返回按钮
     */
    public void initToolBar(Toolbar toolbar, boolean isBack, int resTitle, int background) {
        initToolBar(toolbar, isBack, getString(resTitle), 0, background);
    }

    /**
     * 初始化ToolBar，自己传入标题,返回按钮,是否显示返回按钮
     *
     * @param toolbar
     * @param title
     * @param isBack
     * @param img
     */
    public void initToolBar(Toolbar toolbar, boolean isBack, String title, int img, int background) {
        // The toolbar layout must contain views with the ids title and back; findViewById returns
        // null otherwise and the calls below fail.
        TextView mTitleTv = (TextView) toolbar.findViewById(R.id.title);
        ImageView backImg = (ImageView) toolbar.findViewById(R.id.back);
        // 0 means "not given" for both img and background, so the existing icon and background
        // stay in place.
        if (img != 0) {
            //设置返回键图标
            backImg.setImageResource(img);
        }
        if (background != 0) {
            //设置toolbar背景色
            toolbar.setBackgroundResource(background);
        }
        if (isBack) {
            //设置是否显示返回键
            backImg.setVisibility(View.VISIBLE);
        } else {
            backImg.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is gone. A gone view receives no touches,
        // so onToolBarBack fires only while the button is shown.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToolBarBack();
            }
        });
        // After the toolbar becomes the action bar, the built-in title and home-up arrow are
        // turned off so only the custom title and back image show. The casts require the host to
        // be an AppCompatActivity.
        mTitleTv.setText(title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        //控制标题是否显示
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        //控制back能否使用
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * 点击ToolBar回退按钮方法，可以在具体页面重写
     */
    public void onToolBarBack() {
        // The default only logs; the back press has no other effect unless a subclass overrides
        // this method.
        Log.e("ToolBar：", "点击了返回按钮");
    }

    /**
     * 网络相关---------------------------------------------------------------------------------------
     */

    /**
     * Post方式
     *
     * @param url
     * @param params
     * @param tag
     */
    public void requestNetPost(String url, Map<String, String> params, String tag) {
        // Shortest form: the tag doubles as the cache key, the cache is read on failure, and the
        // loading dialog shows.
        requestNetPost(url, params, tag, tag, true, true);
    }

    /**
     * Post方式
     *
     * @param url
     * @param params
     * @param tag
     */
    public void requestNetPost(String url, Map<String, String> params, String tag, boolean isShowLoading) {
        requestNetPost(url, params, tag, tag, true, isShowLoading);
    }

    /**
     * Post方式
     *
     * @param url
     * @param params
     * @param tag
     */
    public void requestNetPost(String url, Map<String, String> params, String tag, boolean isUseCache, boolean isShowLoading) {
        requestNetPost(url, params, tag, tag, isUseCache, isShowLoading);
    }

    /**
     * Post方式
     *
     * @param url
     * @param params
     * @param tag
     * @param cacheTag
     */
    public void requestNetPost(String url, Map<String, String> params, String tag, final String cacheTag, boolean isUseCache, final boolean isShowLoading) {

        // The anonymous callback below can capture only final variables, hence these copies.
        final String finalTag = tag;
        final String finalCacheTag = cacheTag;
        // NO_CACHE ignores the cache. REQUEST_FAILED_READ_CACHE tries the network first and reads
        // the entry stored under cacheKey only when the request fails.
        CacheMode cacheMode = CacheMode.NO_CACHE;
        if (isUseCache) {
            cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
        }
        // Recorded before sending, so onDestroy can cancel the request even if no callback has run
        // yet.
        requestTags.add(finalTag);
        // OkGo gets the same tag so cancel(tag) reaches this request. Requests that share a
        // cacheTag share one cache entry.
        OkGo.<String>post(url)
                .tag(finalTag)
                .params(params, false)
                .cacheKey(finalCacheTag)
                .cacheMode(cacheMode)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            loadNetResult(finalTag, finalCacheTag, s, call, response, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            // A cache hit has no Response, so response is null; that is how a
                            // handler can tell cached data from a fresh reply.
                            loadNetResult(finalTag, finalCacheTag, s, call, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog shows only when asked, but onAfter dismisses it after every
                        // request.
                        if (isShowLoading) {
                            dialogUtils.show(mContext, "加载中...");
                        }

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // There is one dialogUtils per fragment, so when requests overlap, the
                        // first to finish closes the dialog while the others are still loading.
                        dialogUtils.dismiss();
                    }



                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        try {
                            // On failure the result is null and e carries the cause.
                            loadNetResult(finalTag, finalCacheTag, null, call, null, e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            // A failed request reaches the handler with a null result and the
                            // exception, plus whatever response OkGo passed.
                            loadNetResult(finalTag, finalCacheTag, null, call, response, e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Get方式
     *
     * @param url
     * @param tag
     */
    public void requestNetGet(String url, String tag) {
        // Same defaults as the shortest POST form: tag as cache key, cache read on failure,
        // loading dialog shown.
        requestNetGet(url, tag, tag, true, true);
    }

    /**
     * Get方式
     *
     * @param url
     * @param tag
     */
    public void requestNetGet(String url, String tag, boolean isShowLoading) {
        requestNetGet(url, tag, tag, true, isShowLoading);
    }

    /**
     * Get方式
     *
     * @param url
     * @param tag
     */
    public void requestNetGet(String url, String tag, boolean isUseCache, boolean isShowLoading) {
        requestNetGet(url, tag, tag, isUseCache, isShowLoading);
    }

    /**
     * Get方式
     *
     * @param url
     * @param tag
     * @param cacheTag
     */
    public void requestNetGet(String url, String tag, String cacheTag, boolean isUseCache, boolean isShowLoading) {
        // The GET form takes no params map, so any query parameters must already be part of url.
        final String finalTag = tag;
        final String finalCacheTag = cacheTag;
        CacheMode cacheMode = CacheMode.NO_CACHE;
        if (isUseCache) {
            cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
        }
        // isShowLoading is not final in this signature, so it is copied for capture by the
        // callback.
        final boolean finalIsShowLoading = isShowLoading;
        // Recorded before sending, as in the POST form.
        requestTags.add(finalTag);
        OkGo.<String>get(url)
                .tag(finalTag)
                .cacheKey(finalCacheTag)
                .cacheMode(cacheMode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            loadNetResult(finalTag, finalCacheTag, s, call, response, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        try {
                            // As in POST, response is null for cache hits.
                            loadNetResult(finalTag, finalCacheTag, s, call, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (finalIsShowLoading) {
                            dialogUtils.show(mContext, "加载中...");
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialogUtils.dismiss();
                    }

                    // As in the POST variant, GET failures and cache errors are passed to
                    // loadNetResult.
                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        try {
                            loadNetResult(finalTag, finalCacheTag, null, call, null, e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            loadNetResult(finalTag, finalCacheTag, null, call, response, e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 该Fragment的网络数据返回结果集处理
     *
     * @param tag
     * @param result
     * @param call
     * @param response
     * @param e
     */

    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // Subclasses override this and tell requests apart by tag. An empty result means the
        // request failed or returned an empty body.
        LogUtils.e("请求结果：", result);
        // isEmpty treats null and an empty string alike. For example, a success with an empty body
        // logs the text null here, because e is null and String.valueOf turns it into "null".
        if(TextUtils.isEmpty(result)){
            LogUtils.e("请求异常：", String.valueOf(e));
        }
    }


    /**
     * 取消请求
     *
     * @param tag
     */
    public void cancel(String tag) {
        // OkGo's client is shared, so this cancels every request carrying the tag, including ones
        // started elsewhere with the same tag.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 跳转
     * @param context
     * @param toClass
     * @param utl
     * @param adJumpCondition
     * @param adJumpConditionNumber
     */
    private void jump(Context context, Class<? extends Activity> toClass, String utl, String adJumpCondition, String adJumpConditionNumber) {

    }

    /**
     * 处理广告
     *
     * @param adId
     */
    public void dealAd(String adId, String client) {

    }

}
