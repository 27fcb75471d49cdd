/*
 * Describes the nested shape of a topic-list response for Gson to fill by reflection. The outer
 * object holds a success flag and a data wrapper. The wrapper holds a list of topic entries, and
 * each topic carries counters, author details, two untyped media lists and its own list of comment
 * entries. Nothing here computes or validates; each class is a mutable holder whose getters return
 * exactly what was last set or parsed. Under Gson's default naming, JSON keys match field names
 * except where a SerializedName annotation fixes another key. Callers walk it top-down: getData,
 * then getList, then each entry's getCommentList.
 */
package com.meldalin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExcellentarticleBean {

    /**
     * Null until set or until the response carries a "data" key; every lookup below starts here,
     * so a reader has to check it before calling getList.
     */
    private DataBean data;
    /**
     * A plain int, so a missing key leaves 0. A JSON number with a fractional part or outside int
     * range makes Gson fail the whole parse rather than round it.
     */
    private int successFlag;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    /**
     * Wrapper whose only content is the topic list, giving the JSON path data.list.
     */
    public static class DataBean {
        /**
         * getList hands out this same instance and setList replaces it; nothing copies it, so
         * edits made through the getter change this bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One topic entry. Ids and counters are ints that stay 0 when their keys are absent, while
         * the text fields, isExistVideo and the three lists stay null.
         */
        public static class ListBean {

            /**
             * Needs no annotation because the field and the JSON key share the name "id".
             */
            private int id;
            private int forumCountTopicid;
            private String forumTopicTitle;
            /**
             * Kept as raw text, like timeInfo; no date parsing or formatting happens here.
             */
            private String forumTopicPubdate;
            private int forumTopicAuthid;
            private String forumTopicEncryptAuthid;
            private int forumTopicIshot;
            private int forumTopicTypeid;
            private String forumTopicText;
            private String forumTopicAuthname;
            private String forumTopicHeadpicture;
            private int forumTopicStatus;
            private int forumTopicIstop;
            /**
             * The true and false counts are separate fields with no relation kept between them;
             * this class neither sums nor compares them.
             */
            private int forumTopicTrueviewcount;
            private int forumTopicFalseviewcount;
            private int forumTopicTrueagreecount;
            private int forumTopicFalseagreecount;
            private int forumTopicCommentcount;
            private int forumTopicPushcount;
            private int forumTopicPartakecount;
            private int forumTopicPartakeViewcount;
            private String timeInfo;
            /**
             * Read from the key "index" with no check against the entry's real position, so it can
             * differ from its place in the list.
             */
            private int index;
            /**
             * A string rather than a boolean: if the JSON holds true or 1, Gson stores the text
             * "true" or "1", so callers compare strings.
             */
            private String isExistVideo;
            private int conversationId;
            private int creatorId;
            /**
             * Under Gson's default naming the capitalised field name is also the JSON key, so only
             * "VideoImage" fills it; renaming the field to lower case would leave it null without
             * error. The wildcard element type makes Gson build untyped values: strings, Doubles
             * for numbers and maps for objects.
             */
            private List<?> VideoImage;
            /**
             * Holds the same untyped elements as VideoImage, so each element has to be cast to
             * whatever shape the server sent.
             */
            private List<?> imgList;
            /**
             * Typed, so Gson builds each element as a CommentListBean; null when the topic arrived
             * without a "commentList" key.
             */
            private List<CommentListBean> commentList;

            public List<?> getVideoImage() {
                return VideoImage;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, which is
             * why the assignment needs no this qualifier.
             */
            public void setVideoImage(List<?> videoImage) {
                VideoImage = videoImage;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getForumCountTopicid() {
                return forumCountTopicid;
            }

            public void setForumCountTopicid(int forumCountTopicid) {
                this.forumCountTopicid = forumCountTopicid;
            }

            public String getForumTopicTitle() {
                return forumTopicTitle;
            }

            public void setForumTopicTitle(String forumTopicTitle) {
                this.forumTopicTitle = forumTopicTitle;
            }

            public String getForumTopicPubdate() {
                return forumTopicPubdate;
            }

            public void setForumTopicPubdate(String forumTopicPubdate) {
                this.forumTopicPubdate = forumTopicPubdate;
            }

            public int getForumTopicAuthid() {
                return forumTopicAuthid;
            }

            public void setForumTopicAuthid(int forumTopicAuthid) {
                this.forumTopicAuthid = forumTopicAuthid;
            }

            public String getForumTopicEncryptAuthid() {
                return forumTopicEncryptAuthid;
            }

            public void setForumTopicEncryptAuthid(String forumTopicEncryptAuthid) {
                this.forumTopicEncryptAuthid = forumTopicEncryptAuthid;
            }

            public int getForumTopicIshot() {
                return forumTopicIshot;
            }

            public void setForumTopicIshot(int forumTopicIshot) {
                this.forumTopicIshot = forumTopicIshot;
            }

            public int getForumTopicTypeid() {
                return forumTopicTypeid;
            }

            public void setForumTopicTypeid(int forumTopicTypeid) {
                this.forumTopicTypeid = forumTopicTypeid;
            }

            public String getForumTopicText() {
                return forumTopicText;
            }

            public void setForumTopicText(String forumTopicText) {
                this.forumTopicText = forumTopicText;
            }

            public String getForumTopicAuthname() {
                return forumTopicAuthname;
            }

            public void setForumTopicAuthname(String forumTopicAuthname) {
                this.forumTopicAuthname = forumTopicAuthname;
            }

            public String getForumTopicHeadpicture() {
                return forumTopicHeadpicture;
            }

            public void setForumTopicHeadpicture(String forumTopicHeadpicture) {
                this.forumTopicHeadpicture = forumTopicHeadpicture;
            }

            public int getForumTopicStatus() {
                return forumTopicStatus;
            }

            public void setForumTopicStatus(int forumTopicStatus) {
                this.forumTopicStatus = forumTopicStatus;
            }

            public int getForumTopicIstop() {
                return forumTopicIstop;
            }

            public void setForumTopicIstop(int forumTopicIstop) {
                this.forumTopicIstop = forumTopicIstop;
            }

            public int getForumTopicTrueviewcount() {
                return forumTopicTrueviewcount;
            }

            public void setForumTopicTrueviewcount(int forumTopicTrueviewcount) {
                this.forumTopicTrueviewcount = forumTopicTrueviewcount;
            }

            public int getForumTopicFalseviewcount() {
                return forumTopicFalseviewcount;
            }

            public void setForumTopicFalseviewcount(int forumTopicFalseviewcount) {
                this.forumTopicFalseviewcount = forumTopicFalseviewcount;
            }

            public int getForumTopicTrueagreecount() {
                return forumTopicTrueagreecount;
            }

            public void setForumTopicTrueagreecount(int forumTopicTrueagreecount) {
                this.forumTopicTrueagreecount = forumTopicTrueagreecount;
            }

            public int getForumTopicFalseagreecount() {
                return forumTopicFalseagreecount;
            }

            public void setForumTopicFalseagreecount(int forumTopicFalseagreecount) {
                this.forumTopicFalseagreecount = forumTopicFalseagreecount;
            }

            public int getForumTopicCommentcount() {
                return forumTopicCommentcount;
            }

            public void setForumTopicCommentcount(int forumTopicCommentcount) {
                this.forumTopicCommentcount = forumTopicCommentcount;
            }

            public int getForumTopicPushcount() {
                return forumTopicPushcount;
            }

            public void setForumTopicPushcount(int forumTopicPushcount) {
                this.forumTopicPushcount = forumTopicPushcount;
            }

            public int getForumTopicPartakecount() {
                return forumTopicPartakecount;
            }

            public void setForumTopicPartakecount(int forumTopicPartakecount) {
                this.forumTopicPartakecount = forumTopicPartakecount;
            }

            public int getForumTopicPartakeViewcount() {
                return forumTopicPartakeViewcount;
            }

            public void setForumTopicPartakeViewcount(int forumTopicPartakeViewcount) {
                this.forumTopicPartakeViewcount = forumTopicPartakeViewcount;
            }

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getIsExistVideo() {
                return isExistVideo;
            }

            public void setIsExistVideo(String isExistVideo) {
                this.isExistVideo = isExistVideo;
            }

            public int getConversationId() {
                return conversationId;
            }

            public void setConversationId(int conversationId) {
                this.conversationId = conversationId;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public List<?> getImgList() {
                return imgList;
            }

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
            }

            /**
             * Returns the stored list itself, possibly null; adding or removing elements through
             * it changes this entry.
             */
            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentListBean> commentList) {
                this.commentList = commentList;
            }

            /**
             * One comment under a topic. Two fields carry a SerializedName annotation, so their
             * Java names end in X while the JSON keys stay "id" and "forumCommentDate".
             */
            public static class CommentListBean {

                /**
                 * Fixes the JSON key to "id": an incoming {"id": 7} gives getIdX() == 7, Gson
                 * ignores a key spelled "idX", and serialising writes the value back under "id".
                 * The field can be renamed freely only while this annotation stays.
                 */
                @SerializedName("id")
                private int idX;
                private String createTime;
                private String updateTime;
                /**
                 * Plain ints that are 0 when absent, as is versionNum; nothing here filters
                 * comments by them.
                 */
                private int del;
                private int versionNum;
                private String forumCommentNote;
                private String forumCommentHeadpicture;
                private int forumCommentEssenceid;
                /**
                 * Mapped the same way as idX: the key "forumCommentDate" fills this field, and the
                 * value stays an unparsed string.
                 */
                @SerializedName("forumCommentDate")
                private String forumCommentDateX;
                private int forumCommentUserid;
                private String forumCommentEncryptUserid;
                private String forumCommentUsername;
                /**
                 * Stays 0 when the key is missing, which a caller cannot tell apart from a 0 the
                 * server actually sent.
                 */
                private int forumCommentPid;
                /**
                 * Independent of the topic's index, even though both are read from a key named
                 * "index", each from its own JSON object.
                 */
                private int index;
                private int count;

                public String getForumCommentEncryptUserid() {
                    return forumCommentEncryptUserid;
                }

                public void setForumCommentEncryptUserid(String forumCommentEncryptUserid) {
                    this.forumCommentEncryptUserid = forumCommentEncryptUserid;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getDel() {
                    return del;
                }

                public void setDel(int del) {
                    this.del = del;
                }

                /**
                 * The accessor follows the Java field name, so code calls getForumCommentDateX
                 * while the JSON side uses forumCommentDate.
                 */
                public String getForumCommentDateX() {
                    return forumCommentDateX;
                }

                public void setForumCommentDateX(String forumCommentDateX) {
                    this.forumCommentDateX = forumCommentDateX;
                }

                public int getForumCommentEssenceid() {
                    return forumCommentEssenceid;
                }

                public void setForumCommentEssenceid(int forumCommentEssenceid) {
                    this.forumCommentEssenceid = forumCommentEssenceid;
                }

                public String getForumCommentHeadpicture() {
                    return forumCommentHeadpicture;
                }

                public void setForumCommentHeadpicture(String forumCommentHeadpicture) {
                    this.forumCommentHeadpicture = forumCommentHeadpicture;
                }

                public String getForumCommentNote() {
                    return forumCommentNote;
                }

                public void setForumCommentNote(String forumCommentNote) {
                    this.forumCommentNote = forumCommentNote;
                }

                public int getForumCommentPid() {
                    return forumCommentPid;
                }

                public void setForumCommentPid(int forumCommentPid) {
                    this.forumCommentPid = forumCommentPid;
                }

                public int getForumCommentUserid() {
                    return forumCommentUserid;
                }

                public void setForumCommentUserid(int forumCommentUserid) {
                    this.forumCommentUserid = forumCommentUserid;
                }

                public String getForumCommentUsername() {
                    return forumCommentUsername;
                }

                public void setForumCommentUsername(String forumCommentUsername) {
                    this.forumCommentUsername = forumCommentUsername;
                }

                public int getIdX() {
                    return idX;
                }

                public void setIdX(int idX) {
                    this.idX = idX;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getVersionNum() {
                    return versionNum;
                }

                public void setVersionNum(int versionNum) {
                    this.versionNum = versionNum;
                }
            }
        }
    }
}
