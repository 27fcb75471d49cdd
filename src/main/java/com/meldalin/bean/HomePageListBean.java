/*
 * Holds the home page reply: a successFlag number and message and extension texts beside one data
 * object. data groups four independent parts: a circle menu wrapped in its own holder, an
 * ad-and-banner holder with two lists, a list of topic posts and a list of users to follow. Every
 * level is a bean with matching getters and setters and no logic, so each nested object or list is
 * null until filled, and a reader walks down from getData, checking each step. The menu list sits
 * one level deeper than the others, under circleMenu.list, while topic and attention are lists
 * directly on data.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 首页数据：圈子菜单、弹框与帖子间的广告、精选帖子、推荐关注
 */
public class HomePageListBean {

    /**
     * successFlag is an int while extension is a String. The class stores both side by side and
     * does not relate one to the other.
     */
    private int successFlag;
    private String message;
    private String extension;
    private DataBean data;

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * circleMenu is an object, not a list. The menu items are reached through
         * getCircleMenu().getList(), so both calls can return null.
         */
        private CircleMenuBean circleMenu;
        /**
         * The ad and banner lists share this one holder, so a missing adAndBanner removes both at
         * once.
         */
        private AdAndBannerBean adAndBanner;
        /**
         * topic and attention are lists placed directly on data, with no holder object between,
         * unlike the menu.
         */
        private List<TopicBean> topic;
        private List<AttentionBean> attention;

        public CircleMenuBean getCircleMenu() {
            return circleMenu;
        }

        public void setCircleMenu(CircleMenuBean circleMenu) {
            this.circleMenu = circleMenu;
        }

        public AdAndBannerBean getAdAndBanner() {
            return adAndBanner;
        }

        public void setAdAndBanner(AdAndBannerBean adAndBanner) {
            this.adAndBanner = adAndBanner;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        public List<AttentionBean> getAttention() {
            return attention;
        }

        public void setAttention(List<AttentionBean> attention) {
            this.attention = attention;
        }

        public static class CircleMenuBean {

            /**
             * This is the only field of CircleMenuBean, so the holder adds one level of nesting
             * but carries no data of its own.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * 圈子菜单的一项：type 决定点击后打开的页面，flagType 为 1 时显示角标 flagIcon
             */
            public static class ListBean {

                private int id;
                private String name;
                private String icon;
                /**
                 * type is a plain int, and nothing here restricts which values may arrive.
                 */
                private int type;
                /**
                 * url is stored next to type, but nothing in this class links it to any particular
                 * type value.
                 */
                private String url;
                /**
                 * flagType and flagIcon are independent fields; a flagIcon can be present whatever
                 * flagType holds.
                 */
                private int flagType;
                private String flagIcon;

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

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getFlagType() {
                    return flagType;
                }

                public void setFlagType(int flagType) {
                    this.flagType = flagType;
                }

                public String getFlagIcon() {
                    return flagIcon;
                }

                public void setFlagIcon(String flagIcon) {
                    this.flagIcon = flagIcon;
                }
            }
        }

        public static class AdAndBannerBean {

            /**
             * ad and banner are separate lists with separate element types, so each can be null or
             * empty on its own.
             */
            private List<AdBean> ad;
            private List<BannerBean> banner;

            public List<AdBean> getAd() {
                return ad;
            }

            public void setAd(List<AdBean> ad) {
                this.ad = ad;
            }

            public List<BannerBean> getBanner() {
                return banner;
            }

            public void setBanner(List<BannerBean> banner) {
                this.banner = banner;
            }

            /**
             * 首页体验课弹框的图片
             */
            public static class AdBean {

                /**
                 * AdBean holds only an id and a picture string; it has no link or display-type
                 * field.
                 */
                private int id;
                private String picture;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }
            }

            /**
             * 夹在帖子中间的广告：showType 1 打开 linkUrl，2 打开广告详情
             */
            public static class BannerBean {

                private int id;
                private String title;
                private String picture;
                /**
                 * showType is an int, and this class does not check it against the two documented
                 * values.
                 */
                private int showType;
                /**
                 * linkUrl is stored for every banner, whatever its showType.
                 */
                private String linkUrl;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public int getShowType() {
                    return showType;
                }

                public void setShowType(int showType) {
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

        /**
         * 精选帖子：isExistVideo 与 imgList 的张数决定列表里的样式
         */
        public static class TopicBean {

            private int id;
            private String forumEssenceAuthid;
            private String forumEssenceAuthname;
            private String forumEssenceTitle;
            private String forumEssenceText;
            /**
             * isExistVideo is a String rather than a boolean, so any check on it compares text.
             * videoImage is a separate field that is stored whatever that text holds.
             */
            private String isExistVideo;
            private String videoImage;
            /**
             * The two view counts are kept as separate ints that read 0 when absent. No total is
             * computed here, so any combined figure is left to the reader.
             */
            private int forumEssenceTrueviewcount;
            private int forumEssenceFalseviewcount;
            /**
             * The comment count is likewise a primitive int, so a missing value reads as 0.
             */
            private int forumEssenceCommentcount;
            /**
             * No image count is stored, so the number of images comes from the size of this list,
             * which is null until set.
             */
            private List<String> imgList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getForumEssenceAuthid() {
                return forumEssenceAuthid;
            }

            public void setForumEssenceAuthid(String forumEssenceAuthid) {
                this.forumEssenceAuthid = forumEssenceAuthid;
            }

            public String getForumEssenceAuthname() {
                return forumEssenceAuthname;
            }

            public void setForumEssenceAuthname(String forumEssenceAuthname) {
                this.forumEssenceAuthname = forumEssenceAuthname;
            }

            public String getForumEssenceTitle() {
                return forumEssenceTitle;
            }

            public void setForumEssenceTitle(String forumEssenceTitle) {
                this.forumEssenceTitle = forumEssenceTitle;
            }

            public String getForumEssenceText() {
                return forumEssenceText;
            }

            public void setForumEssenceText(String forumEssenceText) {
                this.forumEssenceText = forumEssenceText;
            }

            public String getIsExistVideo() {
                return isExistVideo;
            }

            public void setIsExistVideo(String isExistVideo) {
                this.isExistVideo = isExistVideo;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public int getForumEssenceTrueviewcount() {
                return forumEssenceTrueviewcount;
            }

            public void setForumEssenceTrueviewcount(int forumEssenceTrueviewcount) {
                this.forumEssenceTrueviewcount = forumEssenceTrueviewcount;
            }

            public int getForumEssenceFalseviewcount() {
                return forumEssenceFalseviewcount;
            }

            public void setForumEssenceFalseviewcount(int forumEssenceFalseviewcount) {
                this.forumEssenceFalseviewcount = forumEssenceFalseviewcount;
            }

            public int getForumEssenceCommentcount() {
                return forumEssenceCommentcount;
            }

            public void setForumEssenceCommentcount(int forumEssenceCommentcount) {
                this.forumEssenceCommentcount = forumEssenceCommentcount;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }

        /**
         * 推荐关注的用户卡片
         */
        public static class AttentionBean {

            /**
             * The user is identified by the string encryptId; AttentionBean has no int id, unlike
             * the other items in this file.
             */
            private String encryptId;
            private String nickname;
            private String headPicture;
            private String signature;
            /**
             * note is a separate text from signature; both are plain strings and either may be
             * null.
             */
            private String note;

            public String getEncryptId() {
                return encryptId;
            }

            public void setEncryptId(String encryptId) {
                this.encryptId = encryptId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getNote() {
                return note;
            }

            /**
             * Like every setter here, this only replaces the field, with no trimming or
             * validation.
             */
            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
