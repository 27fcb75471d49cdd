/*
 * Holds the result of a topic-list fetch as plain mutable objects. The top level carries a
 * message, an int successFlag and one DataBean. That DataBean holds two independent lists, one of
 * ListBean and one of ListTopBean, and each ListBean can nest its own list of CommentListBean, so
 * data is reached top-down, for example getData().getList().get(0).getCommentList(). No class here
 * has logic beyond field access: each setter stores the exact reference it is given and each
 * getter returns it, so lists and nested objects are shared, not copied. Two comment fields use
 * Gson's @SerializedName, so their Java names differ from the JSON keys that fill them.
 */
package com.meldalin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level holder. A new instance has message and data null and successFlag 0 until the setters
 * run.
 */
public class FindTopicList {

    private String message;
    /**
     * Stays null until setData is called, and getData does no null check. A chained call such as
     * getData().getList() on an unfilled instance therefore throws NullPointerException.
     */
    private DataBean data;
    /**
     * Raw int with no mapping to named outcomes in this class, so any test of success or failure
     * against it lives in callers. An unset flag reads as 0.
     */
    private int successFlag;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the given DataBean by reference, so later changes made through that object are also
     * seen through getData.
     */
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
     * Groups the two topic lists. They are independent: nothing here links entries across them,
     * checks ids for duplicates, or keeps one list in step with the other.
     */
    public static class DataBean {
        /**
         * Entries use the full ListBean shape, including comments, images and video strings. The
         * field is null until set, so callers must handle null separately from an empty list.
         */
        private List<ListBean> list;
        /**
         * Entries use the smaller ListTopBean shape, which lacks the comment, image, video,
         * timeInfo and encrypted-author fields that ListBean has.
         */
        private List<ListTopBean> listTop;


        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list itself, not a copy. Adding to or clearing that list afterwards
         * changes what getList returns.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListTopBean> getListTop() {
            return listTop;
        }

        /**
         * Same reference rule as setList: the passed list stays shared with the caller.
         */
        public void setListTop(List<ListTopBean> listTop) {
            this.listTop = listTop;
        }

        /**
         * Nineteen topic fields with the same names and types as the first nineteen in ListBean.
         * The two classes share no supertype, so code that handles both must read each class
         * separately or copy field by field.
         */
        public static class ListTopBean {
            /**
             * id and forumCountTopicid are two separate ints. Neither setter updates the other, so
             * they can hold different values.
             */
            private int id;
            private int forumCountTopicid;
            private String forumTopicTitle;
            /**
             * Kept as an unparsed String with no date type or format applied. Sorting or comparing
             * topics by date needs parsing in the caller.
             */
            private String forumTopicPubdate;
            private int forumTopicAuthid;
            /**
             * ishot, typeid, status and istop are plain ints with no enum or range check, so any
             * int a setter receives is stored as-is.
             */
            private int forumTopicIshot;
            private int forumTopicTypeid;
            private String forumTopicText;
            private String forumTopicAuthname;
            private String forumTopicHeadpicture;
            private int forumTopicStatus;
            private int forumTopicIstop;
            /**
             * Each counter below is its own int that defaults to 0. A counter that was never set
             * reads as 0 and cannot be told apart from a real zero.
             */
            private int forumTopicTrueviewcount;
            /**
             * The True and False variants of each count live in separate fields, and no getter
             * here sums or compares them.
             */
            private int forumTopicFalseviewcount;
            private int forumTopicTrueagreecount;
            private int forumTopicFalseagreecount;
            private int forumTopicCommentcount;
            private int forumTopicPushcount;
            private int forumTopicPartakecount;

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

            /**
             * Returns the raw int unchanged; callers decide what each value means.
             */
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

            /**
             * Returns only the Trueviewcount field. Its Falseviewcount counterpart has its own
             * getter and is never folded in here.
             */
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

            /**
             * Stores any int, negatives included, because no setter in this class validates its
             * argument.
             */
            public void setForumTopicPartakecount(int forumTopicPartakecount) {
                this.forumTopicPartakecount = forumTopicPartakecount;
            }
        }

        /**
         * Superset of ListTopBean: the same nineteen topic fields plus an encrypted author id, two
         * time strings, image and comment lists, and three video-related strings.
         */
        public static class ListBean {
            private int id;
            private int forumCountTopicid;
            private String forumTopicTitle;
            private String forumTopicPubdate;
            private int forumTopicAuthid;
            /**
             * A String kept beside the int forumTopicAuthid. The class derives neither value from
             * the other, and each has its own setter.
             */
            private String forumTopicEncryptAuthid;
            private int forumTopicIshot;
            private int forumTopicTypeid;
            private String forumTopicText;
            private String forumTopicAuthname;
            private String forumTopicHeadpicture;
            private int forumTopicStatus;
            private int forumTopicIstop;
            private int forumTopicTrueviewcount;
            private int forumTopicFalseviewcount;
            private int forumTopicTrueagreecount;
            private int forumTopicFalseagreecount;
            private int forumTopicCommentcount;
            private int forumTopicPushcount;
            private int forumTopicPartakecount;
            /**
             * timeInfo is a free-form String set independently of forumTopicPubdate, so the two
             * may disagree and nothing here reconciles them.
             */
            private String timeInfo;
            /**
             * This topic-level forumCommentDate is a separate field from CommentListBean's
             * forumCommentDateX, even though Gson fills that comment field from a key of the same
             * name at its own nesting level.
             */
            private String forumCommentDate;
            /**
             * Declared as List<?>, so elements have no static type. Readers get each element as
             * Object and must check or cast it, and nothing but null can be added through the
             * reference getImgList returns.
             */
            private List<?> imgList;
            /**
             * Each entry is one CommentListBean, held in the given order. The list is null until
             * set, and its size is not tied to forumTopicCommentcount.
             */
            private List<CommentListBean> commentList;
            /**
             * A String rather than a boolean, so any test on it must compare text and handle null.
             */
            private String isExistVideo;
            /**
             * videoImage and tempVideoImage are independent Strings; setting one never touches the
             * other.
             */
            private String videoImage;
            private String tempVideoImage;

            public String getTempVideoImage() {
                return tempVideoImage;
            }

            public void setTempVideoImage(String tempVideoImage) {
                this.tempVideoImage = tempVideoImage;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public String getIsExistVideo() {
                return isExistVideo;
            }

            public void setIsExistVideo(String isExistVideo) {
                this.isExistVideo = isExistVideo;
            }

            /**
             * Returns the topic-level date string, not any date from the entries in commentList.
             */
            public String getForumCommentDate() {
                return forumCommentDate;
            }

            public void setForumCommentDate(String forumCommentDate) {
                this.forumCommentDate = forumCommentDate;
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

            /**
             * Returns the String form of the author id; getForumTopicAuthid returns the separate
             * int.
             */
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

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            /**
             * Returns the stored reference. Because of the wildcard, callers can read elements
             * only as Object.
             */
            public List<?> getImgList() {
                return imgList;
            }

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
            }

            /**
             * Returns the live list rather than a copy, so removing entries from it removes them
             * from this bean too.
             */
            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentListBean> commentList) {
                this.commentList = commentList;
            }

            public static class CommentListBean {

                /**
                 * Read and written under the key "id". This class has no getId(), so code that
                 * wants the comment id must call getIdX().
                 */
                @SerializedName("id")
                private int idX;
                private String forumCommentHeadpicture;
                private String forumCommentUsername;
                private String forumCommentNote;
                /**
                 * Mapped from the key "forumCommentDate". Without the annotation, Gson would look
                 * for a key named forumCommentDateX and leave this field null when only
                 * "forumCommentDate" is present.
                 */
                @SerializedName("forumCommentDate")
                private String forumCommentDateX;
                private int forumCommentEssenceid;
                /**
                 * Holds only an int; no comment object for it is looked up or linked here.
                 */
                private int forumCommentPid;
                /**
                 * An int user id and a String encrypted user id sit side by side, matching the
                 * forumTopicAuthid/forumTopicEncryptAuthid pair on ListBean. Neither is derived
                 * from the other.
                 */
                private int forumCommentUserid;
                private String forumCommentEncryptUserid;
                /**
                 * index and count are stored as given. Nothing checks that index is non-negative
                 * or below count.
                 */
                private int index;
                private int count;
                /**
                 * createTime and updateTime are unparsed Strings, so ordering comments by them
                 * needs parsing in the caller.
                 */
                private String createTime;
                private String updateTime;
                /**
                 * del and versionNum are ints that default to 0, and the class attaches no
                 * behaviour to either value.
                 */
                private int del;
                private int versionNum;

                public String getForumCommentEncryptUserid() {
                    return forumCommentEncryptUserid;
                }

                public void setForumCommentEncryptUserid(String forumCommentEncryptUserid) {
                    this.forumCommentEncryptUserid = forumCommentEncryptUserid;
                }

                /**
                 * The accessor pair follows the Java field name rather than the JSON key, so tools
                 * that derive property names from getters see idX, not id.
                 */
                public int getIdX() {
                    return idX;
                }

                public void setIdX(int idX) {
                    this.idX = idX;
                }

                public String getForumCommentHeadpicture() {
                    return forumCommentHeadpicture;
                }

                public void setForumCommentHeadpicture(String forumCommentHeadpicture) {
                    this.forumCommentHeadpicture = forumCommentHeadpicture;
                }

                public String getForumCommentUsername() {
                    return forumCommentUsername;
                }

                public void setForumCommentUsername(String forumCommentUsername) {
                    this.forumCommentUsername = forumCommentUsername;
                }

                public String getForumCommentNote() {
                    return forumCommentNote;
                }

                public void setForumCommentNote(String forumCommentNote) {
                    this.forumCommentNote = forumCommentNote;
                }

                /**
                 * Returns the value Gson read from "forumCommentDate". It is not the topic-level
                 * getForumCommentDate on ListBean.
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

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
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

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getDel() {
                    return del;
                }

                public void setDel(int del) {
                    this.del = del;
                }

                public int getVersionNum() {
                    return versionNum;
                }

                /**
                 * Stores any int. No increment or ordering rule is applied to versionNum here.
                 */
                public void setVersionNum(int versionNum) {
                    this.versionNum = versionNum;
                }
            }
        }
    }
}
