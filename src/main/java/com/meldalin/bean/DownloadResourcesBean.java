/*
 * Models one page of downloadable resources: a text status and message, then a data object holding
 * that page's items and the total page count. Paging is driven from outside; this class only holds
 * one page and the count.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 资源下载列表（分页）
 */
public class DownloadResourcesBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    private String message;
    /**
     * Null until set; check it before reading totalPage or goodsList.
     */
    private DataBean data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * goodsList 为本页资源，totalPage 为总页数
     */
    public static class DataBean {

        /**
         * Stays 0 if never set, and a loop bounded by it then runs zero times.
         */
        private int totalPage;
        /**
         * Holds the items for this page only; earlier pages are not kept here, so appending them
         * is up to the caller.
         */
        private List<GoodsListBean> goodsList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * 一个资源；status 为 3 表示已领取
         */
        public static class GoodsListBean {

            private int id;
            /**
             * Display name; null if never set.
             */
            private String name;
            // 拼在 Urls.ip94 后
            private String headerImage;
            /**
             * Count of successful claims as an int; it is 0 if never set.
             */
            private int successQuantity;
            /**
             * A plain int that is 0 if never set, which is not the claimed value 3.
             */
            private int status;
            // 关联的课程名，没有时为 null
            private String associateCourseName;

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

            public String getHeaderImage() {
                return headerImage;
            }

            public void setHeaderImage(String headerImage) {
                this.headerImage = headerImage;
            }

            public int getSuccessQuantity() {
                return successQuantity;
            }

            public void setSuccessQuantity(int successQuantity) {
                this.successQuantity = successQuantity;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAssociateCourseName() {
                return associateCourseName;
            }

            public void setAssociateCourseName(String associateCourseName) {
                this.associateCourseName = associateCourseName;
            }
        }
    }
}
