/*
 * Keeps the process-wide Application instance and starts the network, chat and WebView libraries
 * only when initAll is called, not in onCreate. The read-record database is opened lazily on the
 * first getDaoSession call, and the same session is returned afterwards.
 */
package com.meldalin.application;

import android.app.Application;

import com.example.john.greendaodemo.gen.DaoMaster;
import com.example.john.greendaodemo.gen.DaoSession;
import com.lzy.okgo.OkGo;
import com.meldalin.haunxin.DemoHelper;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.greendao.database.Database;

/**
 * Application：各SDK在用户同意协议后由initAll初始化（启动页Atartup调用），onCreate只保存实例
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    //文章详情页是否在加载中（文章/帖子详情页打开时设为true，关闭时设为false）
    public static boolean isloadarticle;
    //已读记录数据库
    private DaoSession daoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so getInstance is non-null for all later
        // callers.
        instance = this;
    }

    /**
     * 同意协议后初始化各SDK
     */
    public void initAll() {
        //网络请求
        OkGo.init(this);
        //聊天
        DemoHelper.getInstance().init(this);
        // X5内核需要从网络下载，这里使用系统WebView
        QbSdk.forceSysWebView();
    }

    /**
     * 已读记录数据库，第一次使用时打开
     */
    public synchronized DaoSession getDaoSession() {
        // synchronized keeps two threads from both opening the database and ending up with
        // different sessions.
        if (daoSession == null) {
            // DevOpenHelper opens the database file with this name, creating it on first use.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "articlefont-db");
            Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }
}
