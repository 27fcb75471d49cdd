/*
 * One shape serves both the essence detail response and the comment paging response; any field a
 * response leaves out stays null or 0. The data object splits into the post itself, its counters,
 * the current user's state flags and a list of comments, each comment carrying its own replies.
 * Likes and views come as separate fake and real parts. The user's follow, collect and like states
 * are String codes compared as text, while the deleted flag is an int.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 精华详情（findOneEssenceNew）与评论分页（findMoreComment）共用
 */
public class FindOneEssence {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Message text returned with the status; null until set.
     */
    private String message;
    /**
     * Null until set; check it before reaching any nested object.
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

    public static class DataBean {

        /**
         * Post content and author; null until set, so guard every access.
         */
        private ForumEssenceBeanBean forumEssenceBean;
        /**
         * Counters for the post; praiseCount holds the combined like total derived from two of
         * these fields.
         */
        private ForumEssenceCountBeanBean forumEssenceCountBean;
        // 1 已删除
        private int isDel;
        // 0 未关注，1 已关注，3 获取失败
        private String isAttention;
        // 0 未收藏，1 已收藏
        private String isCollection;
        // 0 未点赞，1 已点赞
        private String isAgreeretion;
        // 本地的点赞总数（假 + 真）
        private int praiseCount;
        /**
         * One page of top-level comments in the order given. Each setCommentList call replaces the
         * whole reference, so appending earlier pages is up to the caller.
         */
        private List<CommentListBean> commentList;

        public ForumEssenceBeanBean getForumEssenceBean() {
            return forumEssenceBean;
        }

        public void setForumEssenceBean(ForumEssenceBeanBean forumEssenceBean) {
            this.forumEssenceBean = forumEssenceBean;
        }

        public ForumEssenceCountBeanBean getForumEssenceCountBean() {
            return forumEssenceCountBean;
        }

        public void setForumEssenceCountBean(ForumEssenceCountBeanBean forumEssenceCountBean) {
            this.forumEssenceCountBean = forumEssenceCountBean;
        }

        /**
         * An int, unlike the String flags beside it, so compare it with 1 numerically; it is 0 if
         * never set.
         */
        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        /**
         * Compared as text, so "1" and the number 1 are not interchangeable; the value is null
         * when never set, so call equals on the literal.
         */
        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        /**
         * Follows the same text-code rule as isAttention: compare it with "0" or "1" as Strings.
         */
        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * A String code like the other state flags; it is null until set.
         */
        public String getIsAgreeretion() {
            return isAgreeretion;
        }

        public void setIsAgreeretion(String isAgreeretion) {
            this.isAgreeretion = isAgreeretion;
        }

        /**
         * Holds the fake and real like counts added together, e.g. 120 fake and 8 real give 128;
         * as an int, the sum can overflow past 2,147,483,647.
         */
        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * Post body and author data; image addresses, the video flag and both times all arrive as
         * text.
         */
        public static class ForumEssenceBeanBean {

            /**
             * Title text; null until set.
             */
            private String forumEssenceTitle;
            /**
             * The body is one string; images are listed separately in imgList.
             */
            private String forumEssenceText;
            // 1 审核未通过，2 审核中
            private int forumEssenceStatus;
            /**
             * Author id kept as an opaque encrypted string; compare it whole and never parse it.
             */
            private String forumEssenceEncryptAuthid;
            private String forumEssenceAuthname;
            private String forumEssenceHeadpicture;
            /**
             * Hot flag as an int; it is 0 if never set.
             */
            private int forumEssenceIshot;
            /**
             * A String, not a boolean, so its values are compared as text.
             */
            private String isExistVideo;
            /**
             * Both times arrive preformatted as text, so date arithmetic needs parsing first.
             */
            private String timeInfo;
            private String timeUpdateInfo;
            // 审核未通过的理由
            private String note;
            /**
             * Image addresses as strings; null until set, so a post without images needs a null
             * check before looping.
             */
            private List<String> imgList;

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

            /**
             * Returns 0 if never set, which matches neither of the two listed review states.
             */
            public int getForumEssenceStatus() {
                return forumEssenceStatus;
            }

            public void setForumEssenceStatus(int forumEssenceStatus) {
                this.forumEssenceStatus = forumEssenceStatus;
            }

            public String getForumEssenceEncryptAuthid() {
                return forumEssenceEncryptAuthid;
            }

            public void setForumEssenceEncryptAuthid(String forumEssenceEncryptAuthid) {
                this.forumEssenceEncryptAuthid = forumEssenceEncryptAuthid;
            }

            public String getForumEssenceAuthname() {
                return forumEssenceAuthname;
            }

            public void setForumEssenceAuthname(String forumEssenceAuthname) {
                this.forumEssenceAuthname = forumEssenceAuthname;
            }

            public String getForumEssenceHeadpicture() {
                return forumEssenceHeadpicture;
            }

            public void setForumEssenceHeadpicture(String forumEssenceHeadpicture) {
                this.forumEssenceHeadpicture = forumEssenceHeadpicture;
            }

            public int getForumEssenceIshot() {
                return forumEssenceIshot;
            }

            public void setForumEssenceIshot(int forumEssenceIshot) {
                this.forumEssenceIshot = forumEssenceIshot;
            }

            public String getIsExistVideo() {
                return isExistVideo;
            }

            public void setIsExistVideo(String isExistVideo) {
                this.isExistVideo = isExistVideo;
            }

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public String getTimeUpdateInfo() {
                return timeUpdateInfo;
            }

            public void setTimeUpdateInfo(String timeUpdateInfo) {
                this.timeUpdateInfo = timeUpdateInfo;
            }

            /**
             * Meaningful only together with forumEssenceStatus 1; it is null until set.
             */
            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }

        /**
         * Likes and views each come as a fake part and a real part, while comments have a single
         * count.
         */
        public static class ForumEssenceCountBeanBean {

            /**
             * One half of the like total; e.g. 50 here and 3 real give a praiseCount of 53.
             */
            private int forumEssenceFalseagreecount;
            private int forumEssenceTrueagreecount;
            /**
             * Fake part of the views, paired with forumEssenceTrueviewcount below.
             */
            private int forumEssenceFalseviewcount;
            private int forumEssenceTrueviewcount;
            /**
             * A single comment total with no fake part; one page of commentList can hold fewer
             * entries than this.
             */
            private int forumEssenceCommentcount;

            public int getForumEssenceFalseagreecount() {
                return forumEssenceFalseagreecount;
            }

            public void setForumEssenceFalseagreecount(int forumEssenceFalseagreecount) {
                this.forumEssenceFalseagreecount = forumEssenceFalseagreecount;
            }

            public int getForumEssenceTrueagreecount() {
                return forumEssenceTrueagreecount;
            }

            public void setForumEssenceTrueagreecount(int forumEssenceTrueagreecount) {
                this.forumEssenceTrueagreecount = forumEssenceTrueagreecount;
            }

            public int getForumEssenceFalseviewcount() {
                return forumEssenceFalseviewcount;
            }

            public void setForumEssenceFalseviewcount(int forumEssenceFalseviewcount) {
                this.forumEssenceFalseviewcount = forumEssenceFalseviewcount;
            }

            public int getForumEssenceTrueviewcount() {
                return forumEssenceTrueviewcount;
            }

            public void setForumEssenceTrueviewcount(int forumEssenceTrueviewcount) {
                this.forumEssenceTrueviewcount = forumEssenceTrueviewcount;
            }

            public int getForumEssenceCommentcount() {
                return forumEssenceCommentcount;
            }

            public void setForumEssenceCommentcount(int forumEssenceCommentcount) {
                this.forumEssenceCommentcount = forumEssenceCommentcount;
            }
        }

        /**
         * One top-level comment with its author, text, time label and reply count, with its
         * replies in answerList.
         */
        public static class CommentListBean {

            /**
             * Comment id; it is 0 if never set.
             */
            private int id;
            /**
             * Id of the essence this comment belongs to, as an int.
             */
            private int forumCommentEssenceid;
            /**
             * Encrypted commenter id, kept as an opaque string like the post's author id.
             */
            private String forumCommentEncryptUserid;
            /**
             * Commenter name, head picture and text, all plain strings used as given.
             */
            private String forumCommentUsername;
            private String forumCommentHeadpicture;
            private String forumCommentNote;
            private String timeInfo;
            /**
             * Total replies, which can exceed answerList's size when only some replies are sent,
             * e.g. 12 here with 3 in the list.
             */
            private int answerCount;
            // 分页游标取 createTime.time
            private CreateTimeBean createTime;
            /**
             * Replies under this comment; null until set, so guard before iterating.
             */
            private List<AnswerListBean> answerList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getForumCommentEssenceid() {
                return forumCommentEssenceid;
            }

            public void setForumCommentEssenceid(int forumCommentEssenceid) {
                this.forumCommentEssenceid = forumCommentEssenceid;
            }

            public String getForumCommentEncryptUserid() {
                return forumCommentEncryptUserid;
            }

            public void setForumCommentEncryptUserid(String forumCommentEncryptUserid) {
                this.forumCommentEncryptUserid = forumCommentEncryptUserid;
            }

            public String getForumCommentUsername() {
                return forumCommentUsername;
            }

            public void setForumCommentUsername(String forumCommentUsername) {
                this.forumCommentUsername = forumCommentUsername;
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

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public CreateTimeBean getCreateTime() {
                return createTime;
            }

            public void setCreateTime(CreateTimeBean createTime) {
                this.createTime = createTime;
            }

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public void setAnswerList(List<AnswerListBean> answerList) {
                this.answerList = answerList;
            }

            /**
             * Wraps one long timestamp; a long is needed because millisecond values exceed the int
             * range, e.g. 1,000,000,000,000 is greater than 2,147,483,647.
             */
            public static class CreateTimeBean {

                // 毫秒
                private long time;

                /**
                 * Returns 0 if never set, so the comment cursor built from it needs the enclosing
                 * createTime checked for null first.
                 */
                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }
            }

            /**
             * 评论下的一条回复；A 开头的字段是被回复的人，为空表示直接回复评论
             */
            public static class AnswerListBean {

                /**
                 * Reply id; it is 0 if never set.
                 */
                private int id;
                /**
                 * Author of this reply, encrypted like the other user ids.
                 */
                private String forumCommentEncryptUserid;
                private String forumCommentUsername;
                private String forumCommentHeadpicture;
                private String forumCommentNote;
                /**
                 * Plain form of the replied-to user's id, with the encrypted form in the next
                 * field; both are Strings.
                 */
                private String forumCommentAuserid;
                private String forumCommentEncryptAUserid;
                /**
                 * Check for both null and empty before showing it, since an unset String is null.
                 */
                private String forumCommentAusername;
                /**
                 * Time label as preformatted text, like the comment's timeInfo.
                 */
                private String timeInfo;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getForumCommentEncryptUserid() {
                    return forumCommentEncryptUserid;
                }

                public void setForumCommentEncryptUserid(String forumCommentEncryptUserid) {
                    this.forumCommentEncryptUserid = forumCommentEncryptUserid;
                }

                public String getForumCommentUsername() {
                    return forumCommentUsername;
                }

                public void setForumCommentUsername(String forumCommentUsername) {
                    this.forumCommentUsername = forumCommentUsername;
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

                public String getForumCommentAuserid() {
                    return forumCommentAuserid;
                }

                public void setForumCommentAuserid(String forumCommentAuserid) {
                    this.forumCommentAuserid = forumCommentAuserid;
                }

                public String getForumCommentEncryptAUserid() {
                    return forumCommentEncryptAUserid;
                }

                public void setForumCommentEncryptAUserid(String forumCommentEncryptAUserid) {
                    this.forumCommentEncryptAUserid = forumCommentEncryptAUserid;
                }

                public String getForumCommentAusername() {
                    return forumCommentAusername;
                }

                public void setForumCommentAusername(String forumCommentAusername) {
                    this.forumCommentAusername = forumCommentAusername;
                }

                public String getTimeInfo() {
                    return timeInfo;
                }

                public void setTimeInfo(String timeInfo) {
                    this.timeInfo = timeInfo;
                }
            }
        }
    }
}
