package com.meldalin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.meldalin.R;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity基类
 * 自定义Activity继承自该基类
 * 顺序：setContentView(getLayoutResId()) -> ButterKnife.bind -> init() -> initView() -> initData() -> initListener()
 */

public abstract class BaseActivity extends AppCompatActivity {

    //界面加载中...
    public DialogUtils dialogUtils;
    //上下文
    public Context mContext;
    //存放接口参数
    public Map<String, String> params;
    //Gson
    public Gson gson;
    //页面名称
    private String mPageName;
    //本页面发出请求的tag
    private final Set<String> requestTags = new HashSet<>();

    //View组件初始化---------------------------------------------------------------------------------

    //布局id
    public abstract int getLayoutResId();

    //读取传入的数据等，在initView之前执行，可以在具体页面重写
    public void init() {
    }

    //组件初始化
    public abstract void initView();

    //填充最初始的数据
    public abstract void initData(Bundle savedInstanceState);

    //组件监听初始化
    public abstract void initListener();

    //生命周期相关-----------------------------------------------------------------------------------

    public BaseActivity() {
        // Each instance gets its own params map and Gson, so activities don't share parameters.
        params = new HashMap<>();
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mPageName = getClass().getSimpleName();
        // dialogUtils must exist before initData, because a request started there with a loading
        // dialog calls dialogUtils.show in onBefore.
        dialogUtils = new DialogUtils();
        setContentView(getLayoutResId());
        // Binds the checked-in $$ViewBinder of the subclass; init() may already use bound views.
        ButterKnife.bind(this);
        init();
        initView();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(mPageName);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String requestTag : requestTags) {
            OkGo.getInstance().cancelTag(requestTag);
        }
        // Dismisses any loading dialog still open when the activity goes away.
        if (dialogUtils != null) {
            dialogUtils.dismiss();
        }
    }

    protected String getUUID() {
        // A fresh random UUID on each call, in the 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    //ToolBar相关------------------------------------------------------------------------------------

    /**
     * 初始化ToolBar
     *
     * @param toolbar
     * @param isBack：是否显示返回按钮
     * @param title
     */
    public void initToolBar(Toolbar toolbar, boolean isBack, String title) {
        initToolBar(toolbar, isBack, title, null, 0, 0);
    }

    /**
     * 初始化ToolBar，右侧文字点击执行onToolExecute()
     *
     * @param toolbar
     * @param isBack：是否显示返回按钮
     * @param title
     * @param rightText：右侧文字
     */
    public void initToolBar(Toolbar toolbar, boolean isBack, String title, String rightText) {
        initToolBar(toolbar, isBack, title, rightText, 0, 0);
    }

    /**
     * 初始化ToolBar，自己传入标题,右侧文字,返回按钮图标,背景
     *
     * @param toolbar
     * @param isBack：是否显示返回按钮
     * @param title
     * @param rightText：右侧文字，null表示不处理右侧文字
     * @param img：返回按钮图标，0表示使用布局中的图标
     * @param background：toolbar背景，0表示不修改
     */
    public void initToolBar(Toolbar toolbar, boolean isBack, String title, String rightText, int img, int background) {
        // The toolbar layout holds a TextView with id title, an ImageView with id back and, for
        // the forms with right text, a TextView with id right.
        TextView mTitleTv = (TextView) toolbar.findViewById(R.id.title);
        ImageView backImg = (ImageView) toolbar.findViewById(R.id.back);
        if (background != 0) {
            //设置toolbar背景色
            toolbar.setBackgroundResource(background);
        }
        if (backImg != null) {
            if (img != 0) {
                //设置返回键图标
                backImg.setImageResource(img);
            }
            //设置是否显示返回键
            backImg.setVisibility(isBack ? View.VISIBLE : View.GONE);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToolBarBack();
                }
            });
        }
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        if (rightText != null) {
            // Only the text and the click are set: the visibility of the right view stays as the
            // layout or the page sets it.
            TextView rightTv = (TextView) toolbar.findViewById(R.id.right);
            if (rightTv != null) {
                rightTv.setText(rightText);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onToolExecute();
                    }
                });
            }
        }
        // The built-in title and up button are turned off because the custom title view and back
        // view replace them.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //控制标题是否显示
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //控制back能否使用
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * 点击ToolBar回退按钮方法，可以在具体页面重写
     */
    public void onToolBarBack() {
        Log.e("ToolBar：", "点击了返回按钮");
    }

    /**
     * 点击ToolBar右侧文字方法，可以在具体页面重写
     */
    public void onToolExecute() {
        Log.e("ToolBar：", "点击了右侧按钮");
    }

    /**
     * 网络相关---------------------------------------------------------------------------------------
     */

    /**
     * Post方式，使用缓存
     *
     * @param url
     * @param params
     * @param tag
     * @param isShowLoading
     */
    public void requestNetPost(String url, Map<String, String> params, String tag, boolean isShowLoading) {
        requestNetPost(url, params, tag, true, isShowLoading);
    }

    /**
     * Post方式
     *
     * @param url
     * @param params
     * @param tag：请求标识，同时作为缓存key
     * @param isUseCache
     * @param isShowLoading
     */
    public void requestNetPost(String url, Map<String, String> params, String tag, boolean isUseCache, boolean isShowLoading) {
        // The tag is what OkGo's cancelTag matches.
        requestTags.add(tag);
        OkGo.<String>post(url)
                .tag(tag)
                .params(params, false)
                .cacheKey(tag)
                .cacheMode(cacheMode(isUseCache))
                .execute(resultCallback(tag, tag, isShowLoading));
    }

    /**
     * Post方式，上传文件（multipart）
     *
     * @param url
     * @param params
     * @param fileParamName：每个文件的参数名
     * @param files：文件，与fileParamName一一对应
     * @param tag
     * @param cacheTag
     * @param isUseCache
     * @param isShowLoading
     */
    public void requestNetPost(String url, Map<String, String> params, List<String> fileParamName, List<File> files,
                               String tag, String cacheTag, boolean isUseCache, boolean isShowLoading) {
        // With file params the request body is sent as a multipart form.
        requestTags.add(tag);
        BaseRequest request = OkGo.<String>post(url)
                .tag(tag)
                .params(params, false)
                .cacheKey(cacheTag)
                .cacheMode(cacheMode(isUseCache));
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                // A missing name falls back to the file's own name.
                String name = fileParamName != null && i < fileParamName.size() ? fileParamName.get(i) : files.get(i).getName();
                request.params(name, files.get(i));
            }
        }
        request.execute(resultCallback(tag, cacheTag, isShowLoading));
    }

    // With REQUEST_FAILED_READ_CACHE, a failed request falls back to the response cached under
    // cacheKey.
    private CacheMode cacheMode(boolean isUseCache) {
        return isUseCache ? CacheMode.REQUEST_FAILED_READ_CACHE : CacheMode.NO_CACHE;
    }

    // Every outcome goes to loadNetResult; exceptions from the page's handler are caught here so
    // they stay inside the callback.
    private StringCallback resultCallback(final String tag, final String cacheTag, final boolean isShowLoading) {
        return new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    loadNetResult(tag, cacheTag, s, call, response, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                try {
                    // A cached result arrives with a null response.
                    loadNetResult(tag, cacheTag, s, call, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (isShowLoading) {
                    dialogUtils.show(mContext, "加载中...");
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                dialogUtils.dismiss();
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                try {
                    loadNetResult(tag, cacheTag, null, call, null, e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    // On failure the result is null and e carries the cause.
                    loadNetResult(tag, cacheTag, null, call, response, e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * 该Activity的网络数据返回结果集处理，在具体页面重写，按tag区分请求
     *
     * @param tag
     * @param cacheTag
     * @param result：请求失败时为null
     * @param call
     * @param response：缓存结果时为null
     * @param e
     */
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        LogUtils.e("请求结果：", result);
        if (TextUtils.isEmpty(result)) {
            LogUtils.e("请求异常：", String.valueOf(e));
        }
    }

}
