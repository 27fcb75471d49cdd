/*
 * Holds one forum post's detail response. Top-level status text and message wrap `data`, which
 * holds the post body, its counters, a map of user levels, the viewer's state flags and the
 * comment list, with each comment carrying its replies. Every class is plain getters and setters
 * with no checks and no derived values. Each getter returns the stored reference, so a list or map
 * taken from the bean is the bean's own, and edits to it show up in later reads. Object and String
 * fields stay null when never set, and int and long fields stay 0.
 */
package com.meldalin.bean;

import java.util.List;
import java.util.Map;

/**
 * 帖子详情（findOneTopicNew）与评论分页共用
 */
public class FindOneTopic {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    private String message;
    /**
     * Null until set. Every deeper read goes through it, so check it before chains such as
     * getData().getForumTopicBean().getImgList().
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Post text, author and media only. Counts live in forumTopicCountBean and levels in
         * userLevel, so nothing here reports how many comments or views the post has.
         */
        private ForumTopicBeanBean forumTopicBean;
        private ForumTopicCountBeanBean forumTopicCountBean;
        /**
         * Wrapped in its own class rather than held as a bare map, so the level lookup is
         * getUserLevel().getData().get(id). Either step can be null when the response lacked it.
         */
        private UserLevelBean userLevel;
        // 1 已删除
        private int isDel;
        // 0 未关注，1 已关注，3 获取失败
        private String isAttention;
        // 0 未收藏，1 已收藏
        private String isCollection;
        // 0 未点赞，1 已点赞
        private String isAgreeretion;
        /**
         * Holds only what one response carried. Nothing here merges pages, so setting a later page
         * replaces the earlier list reference outright.
         */
        private List<CommentListBean> commentList;

        public ForumTopicBeanBean getForumTopicBean() {
            return forumTopicBean;
        }

        public void setForumTopicBean(ForumTopicBeanBean forumTopicBean) {
            this.forumTopicBean = forumTopicBean;
        }

        public ForumTopicCountBeanBean getForumTopicCountBean() {
            return forumTopicCountBean;
        }

        public void setForumTopicCountBean(ForumTopicCountBeanBean forumTopicCountBean) {
            this.forumTopicCountBean = forumTopicCountBean;
        }

        public UserLevelBean getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(UserLevelBean userLevel) {
            this.userLevel = userLevel;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsAgreeretion() {
            return isAgreeretion;
        }

        public void setIsAgreeretion(String isAgreeretion) {
            this.isAgreeretion = isAgreeretion;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * Author identity is kept as an encrypted id, the same kind of key the userLevel map is
         * indexed by, plus a display name and a head picture.
         */
        public static class ForumTopicBeanBean {

            private String forumTopicTitle;
            private String forumTopicText;
            private String forumTopicEncryptAuthid;
            private String forumTopicAuthname;
            private String forumTopicHeadpicture;
            private int forumTopicIshot;
            /**
             * Kept as text alongside videoImage. Both stay null when the post has no such data, so
             * test before loading an image.
             */
            private String isExistVideo;
            private String videoImage;
            /**
             * Stored as received text and never parsed here, unlike a comment's createTime, which
             * is a millisecond number.
             */
            private String timeInfo;
            // "1" 表示已投稿为精华
            private String updatorUsername;
            // 所属话题，0 为无
            private int conversationId;
            /**
             * Null when absent, not an empty list, so check before iterating or reading its size.
             */
            private List<String> imgList;

            public String getForumTopicTitle() {
                return forumTopicTitle;
            }

            public void setForumTopicTitle(String forumTopicTitle) {
                this.forumTopicTitle = forumTopicTitle;
            }

            public String getForumTopicText() {
                return forumTopicText;
            }

            public void setForumTopicText(String forumTopicText) {
                this.forumTopicText = forumTopicText;
            }

            public String getForumTopicEncryptAuthid() {
                return forumTopicEncryptAuthid;
            }

            public void setForumTopicEncryptAuthid(String forumTopicEncryptAuthid) {
                this.forumTopicEncryptAuthid = forumTopicEncryptAuthid;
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

            public int getForumTopicIshot() {
                return forumTopicIshot;
            }

            public void setForumTopicIshot(int forumTopicIshot) {
                this.forumTopicIshot = forumTopicIshot;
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

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public String getUpdatorUsername() {
                return updatorUsername;
            }

            public void setUpdatorUsername(String updatorUsername) {
                this.updatorUsername = updatorUsername;
            }

            public int getConversationId() {
                return conversationId;
            }

            public void setConversationId(int conversationId) {
                this.conversationId = conversationId;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }

        /**
         * Five independent int counters that read 0 when absent. Each getter returns only its own
         * field, and no total of the True and False variants is computed in this class.
         */
        public static class ForumTopicCountBeanBean {

            /**
             * Set separately from commentList, so it can differ from that list's size. One
             * response's list need not hold every comment.
             */
            private int forumTopicCommentcount;
            private int forumTopicTrueviewcount;
            private int forumTopicFalseviewcount;
            private int forumTopicFalseagreecount;
            private int forumTopicTrueagreecount;

            public int getForumTopicCommentcount() {
                return forumTopicCommentcount;
            }

            public void setForumTopicCommentcount(int forumTopicCommentcount) {
                this.forumTopicCommentcount = forumTopicCommentcount;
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

            public int getForumTopicFalseagreecount() {
                return forumTopicFalseagreecount;
            }

            public void setForumTopicFalseagreecount(int forumTopicFalseagreecount) {
                this.forumTopicFalseagreecount = forumTopicFalseagreecount;
            }

            public int getForumTopicTrueagreecount() {
                return forumTopicTrueagreecount;
            }

            public void setForumTopicTrueagreecount(int forumTopicTrueagreecount) {
                this.forumTopicTrueagreecount = forumTopicTrueagreecount;
            }
        }

        /**
         * Per-user level lookup shared by the post author and all commenters in one response,
         * keyed by encrypted user id.
         */
        public static class UserLevelBean {

            // 用户 id（加密）到等级
            private Map<String, Integer> data;

            /**
             * Map.get returns null for an id the map lacks. Unboxing that Integer straight into an
             * int throws NullPointerException, so test for null or use getOrDefault with a
             * fallback level.
             */
            public Map<String, Integer> getData() {
                return data;
            }

            public void setData(Map<String, Integer> data) {
                this.data = data;
            }
        }

        /**
         * A top-level comment whose replies sit in answerList. Replies have no createTime,
         * position or timeInfo, so only this level can drive paging and floor numbers.
         */
        public static class CommentListBean {

            /**
             * Reads 0 when absent.
             */
            private int id;
            private int forumCommentEssenceid;
            private String forumCommentEncryptUserid;
            private String forumCommentUsername;
            private String forumCommentHeadpicture;
            private String forumCommentNote;
            private String timeInfo;
            /**
             * Not derived from answerList.size(). The two are set independently, so a count of 5
             * with a two-item list is possible and neither value corrects the other.
             */
            private int answerCount;
            // 楼层，本地计算
            private int position;
            // 分页游标取 createTime.time
            private CreateTimeBean createTime;
            /**
             * Null when absent rather than empty. Check before iterating.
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

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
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

            public static class CreateTimeBean {

                // 毫秒
                private long time;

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
                 * Reads 0 when absent.
                 */
                private int id;
                private String forumCommentEncryptUserid;
                private String forumCommentUsername;
                private String forumCommentHeadpicture;
                private String forumCommentNote;
                /**
                 * The replier has only an encrypted id (forumCommentEncryptUserid), while the
                 * person replied to has both a plain id here and an encrypted one below. Nothing
                 * in this class keeps the pair consistent.
                 */
                private String forumCommentAuserid;
                private String forumCommentEncryptAUserid;
                /**
                 * A missing key leaves null rather than an empty string, so a direct-reply test
                 * should accept both null and "".
                 */
                private String forumCommentAusername;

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
            }
        }
    }
}
