/*
 * Holds a recommendation list as root, then DataBean, then a list of BannerBean, where each banner
 * is five strings. All ids are strings, detailId included, so numeric ids pass through as text.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 搜索无结果时展示的推荐列表
 */
public class SearchBannerBean {

    /**
     * Null when absent; a caller reaching the banners must check data and then banner.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public static class BannerBean {

            private String id;
            private String title;
            /**
             * showType, linkUrl and detailId are independent strings; whether a caller follows
             * linkUrl or detailId is decided outside this class.
             */
            private String showType;
            private String linkUrl;
            // 精华 / 帖子的 id
            private String detailId;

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

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }
        }
    }
}
