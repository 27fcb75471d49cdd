/*
 * greenDAO entity with one table row per read record. id is the auto-increment primary key; it
 * stays null on new objects so the database assigns it on insert. The no-argument constructor lets
 * greenDAO build instances when loading rows, and the full constructor sets every column, id
 * included.
 */
package com.meldalin.articlefont;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 文章/帖子的已读记录：articleid + type(Handpick/Community/Huati) 标记一篇已打开的内容，time 为打开时间
 */
@Entity
public class Articlefontbean {
    @Id(autoincrement = true)
    private Long id;
    private String articleid;
    private String type;
    private String time;

    public Articlefontbean(Long id, String articleid, String type, String time) {
        this.id = id;
        this.articleid = articleid;
        this.type = type;
        this.time = time;
    }

    public Articlefontbean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleid() {
        return this.articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
