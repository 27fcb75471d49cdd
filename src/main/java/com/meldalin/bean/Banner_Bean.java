/*
 * Nested model for the home page ad and banner reply. data is a list whose items each carry an ad
 * list and a banner list; the class comment places the ads in the first item and the banners in
 * the second. Banner entries are typed only as List<?>, so their shape is not fixed here and the
 * caller must cast or inspect each element.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 首页精选的广告与焦点图：data[0].ad，data[1].banner
 */
public class Banner_Bean {

    /**
     * Index 1 on a list shorter than two items throws IndexOutOfBoundsException, so callers check
     * the size first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AdBean> ad;
        private List<?> banner;

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        public List<?> getBanner() {
            return banner;
        }

        public void setBanner(List<?> banner) {
            this.banner = banner;
        }

        /**
         * Has the same six fields as AdListForCommunity.DataBean, but the two classes are separate
         * and cannot be passed in place of each other.
         */
        public static class AdBean {

            private String id;
            private String title;
            private String author;
            // 相对路径，前面拼 Urls.ip94
            private String picture;
            // 1 开头打开 linkUrl，2 开头按 id 打开
            private String showType;
            private String linkUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
