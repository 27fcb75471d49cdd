/*
 * Manages one SQLite table, user_cache, keyed by chat user name. saveUserCache opens the database
 * on demand through a helper that is created lazily. closeDB closes the database and drops the
 * helper, so the next save opens it again. All instance methods synchronize on the single
 * instance.
 */
package com.meldalin.haunxin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldalin.application.MyApplication;

/**
 * 聊天模块的本地数据库：保存聊天用户的昵称和头像
 * 登录前、退出后调用closeDB关闭，下次使用时重新打开
 */
public class DemoDBManager {
    /**
     * Created eagerly at class load; getInstance only returns it.
     */
    static private DemoDBManager dbMgr = new DemoDBManager();

    private static final String DATABASE_NAME = "chat_user.db";
    /**
     * onUpgrade is empty, so raising this number would leave the existing table as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USER_CACHE = "user_cache";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_NICKNAME = "nickname";
    private static final String COLUMN_AVATAR = "avatar";

    private DbOpenHelper dbHelper;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    private synchronized DbOpenHelper getHelper() {
        if (dbHelper == null) {
            // Built on the Application instance, so no activity is held.
            dbHelper = new DbOpenHelper(MyApplication.getInstance());
        }
        return dbHelper;
    }

    /**
     * 保存（或替换）一个聊天用户的昵称和头像
     */
    public synchronized void saveUserCache(String username, String nickname, String avatar) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_USERNAME, username);
            values.put(COLUMN_NICKNAME, nickname);
            values.put(COLUMN_AVATAR, avatar);
            // replace inserts a row or overwrites the one with the same username primary key.
            // Saving the same user twice keeps one row with the latest nickname and avatar.
            db.replace(TABLE_USER_CACHE, null, values);
        }
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            // Setting the helper to null lets getHelper create a fresh one, which reopens the
            // database on the next use.
            dbHelper = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER_CACHE + " ("
                    + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICKNAME + " TEXT, "
                    + COLUMN_AVATAR + " TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
