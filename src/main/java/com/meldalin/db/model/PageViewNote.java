/*
 * Holds one click record: an article id, a click time and an optional user id, which
 * ToolsDao.addData writes as one table row.
 */
package com.meldalin.db.model;

import java.io.Serializable;

public class PageViewNote implements Serializable {
    private int article_id;
    /**
     * Kept as text, but it is stored in an integer column and compared with millisecond times, so
     * it should hold a numeric millisecond value.
     */
    private String click_time;
    private String user_id;

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getClick_time() {
        return click_time;
    }

    public void setClick_time(String click_time) {
        this.click_time = click_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
