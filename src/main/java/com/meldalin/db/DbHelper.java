/*
 * Opens the local SQLite file that holds click records. It creates three tables with the same
 * columns: an auto-increment id, user id text, article id and click time. Each table is for one
 * kind of page.
 */
package com.meldalin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private final static String DB_NAME = "clickdb.db";
    /**
     * These names are used when onCreate builds the tables, and ToolsDao queries by whatever name
     * it is given, so renaming one after the database exists points queries at a table that was
     * never created.
     */
    public static String TABLE_ARTICLE = "article_page_view_note";
    public static String TABLE_COMMUNITY = "community_page_view_note";
    public static String TABLE_LIBRARY = "library_page_view_note";

    /**
     * onUpgrade does nothing, so raising this number alone leaves existing tables unchanged.
     */
    private final static int VERSION = 1;
    public DbHelper(Context context) {
            super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
            // The "if not exists" guard means a repeated create call keeps existing rows instead
            // of failing.
            db.execSQL("create table if not exists " + TABLE_ARTICLE
                            + " (id integer primary key autoincrement,user_id varchar(200),article_id INTEGER,click_time integer);");
            db.execSQL("create table if not exists " + TABLE_COMMUNITY
                    + " (id integer primary key autoincrement,user_id varchar(200),article_id INTEGER,click_time integer);");
            db.execSQL("create table if not exists " + TABLE_LIBRARY
                    + " (id integer primary key autoincrement,user_id varchar(200),article_id INTEGER,click_time integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
