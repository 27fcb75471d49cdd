/*
 * Writes click records to, and counts them from, the tables that DbHelper creates. The constructor
 * opens the database into a static field, and both static methods use that field. A ToolsDao must
 * therefore be built before either method is called. The last one built supplies the database
 * every caller shares.
 */
package com.meldalin.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meldalin.db.DbHelper;
import com.meldalin.db.model.PageViewNote;
import com.meldalin.utils.LogUtils;

public class ToolsDao {

    private DbHelper dbhelper;

    /**
     * Shared by all instances and the static methods; it stays null until the first constructor
     * runs.
     */
    private static SQLiteDatabase db;

    public ToolsDao(Context context) {
        dbhelper = new DbHelper(context);
        // SQLiteOpenHelper returns a writable database here unless it can only open it read-only,
        // so inserts through this handle normally work.
        db = dbhelper.getReadableDatabase();
    }

    /**
     * An empty or null user id leaves the user_id column unset, so that row stores NULL. The click
     * time text goes into an integer column, where SQLite stores numeric text as a number. Only an
     * SQLException thrown here leads to a return of 0.
     */
    public static int addData(String table,PageViewNote pageViewNote) {
        try {
            ContentValues cv = new ContentValues();
            if (!TextUtils.isEmpty(pageViewNote.getUser_id())) {
                cv.put("user_id", pageViewNote.getUser_id());
            }
            cv.put("article_id", pageViewNote.getArticle_id());
            cv.put("click_time", pageViewNote.getClick_time());
            db.insert(table, null, cv);
            return 1;
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtils.e("SQLException","" + e);
            return 0;
        }

    }

    /**
     * Counts rows for one article clicked strictly after current_time minus 30 days (2,592,000,000
     * ms). For example, current_time 3,000,000,000 gives a cutoff of 408,000,000. An empty userId
     * counts clicks from all users, and a null userId throws before any query runs.
     */
    public static int findBrowseCount(String table,int articleId,long current_time,String userId){
        // 统计最近30天内的点击
        long time = 30L * 24 * 60 * 60 * 1000;
        long click_time = current_time-time;
        Cursor cursor;
        if (userId.equals("")){
            cursor = db.rawQuery("select count(*)  from " + table + " where article_id =" + articleId + " and  click_time  > " + click_time + ";", null);
        }else {
            cursor = db.rawQuery("select count(*)  from " + table + " where article_id =" + articleId + " and  click_time  > " + click_time + " and user_id=?;", new String[]{userId});
        }
        // count(*) always returns exactly one row, so reading column 0 of the first row is enough.
        cursor.moveToFirst();
        int clickCount= cursor.getInt(0);
        cursor.close();
        return clickCount;
    }
}
