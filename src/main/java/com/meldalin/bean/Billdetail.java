/*
 * Holds the selectable invoice content options, each an id with a display name. Both levels
 * implement Serializable, so the whole object can go through Java serialization.
 */
package com.meldalin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票内容的可选项
 */
public class Billdetail implements Serializable {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ContentListBean> contentList;

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * This must stay Serializable, because serializing the outer list also writes every element,
     * and a non-Serializable element would fail.
     */
    public static class ContentListBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
