/*
 * Holds one topic-details result as a tree of plain mutable objects. The outer object carries an
 * int success flag and one DataBean, which holds a single ConversationBean and two independent
 * topic lists. Each entry in the main list can carry its own list of image strings and its own
 * list of CommentListBean entries. No method validates, copies or derives anything: every getter
 * returns its stored field and every setter overwrites it, so objects are filled one property at a
 * time in any order. Nothing is synchronized, so sharing one instance across threads needs outside
 * coordination.
 */
package com.meldalin.bean;

/**
 * Has only the implicit no-argument constructor, so a fresh instance starts with data null and
 * successFlag 0 until the setters run.
 */
public class TopicDetailsBean {

    /**
     * Stays null until setData is called. A reader of getData().getList() must check both levels,
     * because a missing data object and a missing list each surface as null rather than as an
     * empty value.
     */
    private DataBean data;
    /**
     * A primitive int, so an unset flag reads as 0 and cannot be told apart from an explicit 0.
     * The class gives no value a meaning, and nothing ties the flag to whether data is present.
     */
    private int successFlag;

    /**
     * Returns the stored DataBean itself, so changes made through the returned object are seen by
     * every other holder of this TopicDetailsBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null and replaces any earlier object without merging; the previous DataBean is
     * simply dropped from this holder.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 when setSuccessFlag was never called.
     */
    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    /**
     * Static nested type, so it can be created without an enclosing TopicDetailsBean. Nothing here
     * links entries of list and listTop, so a topic can appear in both or in neither, and the two
     * lengths are unrelated.
     */
    public static class DataBean {

        /**
         * One conversation object per DataBean; null until set, even when the topic lists are
         * filled.
         */
        private ConversationBean conversation;
        /**
         * Element type ListBean is the fuller topic record, the one that can hold images and
         * comments.
         */
        private java.util.List<ListBean> list;
        /**
         * Kept apart from list: the two lists share no storage, so setting or editing one never
         * affects the other.
         */
        private java.util.List<ListTopBean> listTop;

        public ConversationBean getConversation() {
            return conversation;
        }

        public void setConversation(ConversationBean conversation) {
            this.conversation = conversation;
        }

        /**
         * Hands back the live list, not a copy, so adding, removing or sorting through the
         * returned reference changes what this DataBean holds. A null return means no list was
         * ever set.
         */
        public java.util.List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference as is, so later edits the caller makes to that list
         * show up here too. Passing an empty list and passing null are kept distinct.
         */
        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        /**
         * Same live-reference behaviour as getList; the returned list is the one passed to
         * setListTop.
         */
        public java.util.List<ListTopBean> getListTop() {
            return listTop;
        }

        public void setListTop(java.util.List<ListTopBean> listTop) {
            this.listTop = listTop;
        }

        /**
         * Describes the conversation header. ListBean and ListTopBean each carry an int
         * conversationId, but nothing in these classes checks that it matches this object's id.
         */
        public static class ConversationBean {

            /**
             * Primitive identifier that reads 0 when never set.
             */
            private int id;
            private String conversationName;
            private String conversationImg;
            private String conversationInfoimg;
            private String conversationIntor;
            /**
             * Start time kept as raw text that nothing parses or validates, so its format is
             * whatever the filler supplied. Ordering by string comparison sorts by characters, not
             * by time.
             */
            private String conversationStarttime;
            /**
             * Status and position are plain ints with no enumeration or range check, so any value,
             * including a negative one, is accepted.
             */
            private int conversationStatus;
            private int conversationPosition;
            /**
             * Stored without interpretation. No getter or list in these classes consults it, so
             * objects are kept whatever its value.
             */
            private int del;
            /**
             * createTime and updateTime are plain strings like the start time, and nothing
             * enforces that the update time follows the creation time.
             */
            private String createTime;
            private String updateTime;
            /**
             * Only stored; no setter compares or increments it, so any ordering between versions
             * must be applied by callers.
             */
            private int versionNum;
            /**
             * These three counts are independent ints. topicCount is not derived from the size of
             * DataBean's list, so topicCount may hold 12 while the list holds 10 entries, and
             * nothing reconciles them.
             */
            private int conversationParticipateCount;
            private int conversationAttendCount;
            private int topicCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getConversationName() {
                return conversationName;
            }

            public void setConversationName(String conversationName) {
                this.conversationName = conversationName;
            }

            public String getConversationImg() {
                return conversationImg;
            }

            public void setConversationImg(String conversationImg) {
                this.conversationImg = conversationImg;
            }

            public String getConversationInfoimg() {
                return conversationInfoimg;
            }

            public void setConversationInfoimg(String conversationInfoimg) {
                this.conversationInfoimg = conversationInfoimg;
            }

            public String getConversationIntor() {
                return conversationIntor;
            }

            public void setConversationIntor(String conversationIntor) {
                this.conversationIntor = conversationIntor;
            }

            public String getConversationStarttime() {
                return conversationStarttime;
            }

            public void setConversationStarttime(String conversationStarttime) {
                this.conversationStarttime = conversationStarttime;
            }

            public int getConversationStatus() {
                return conversationStatus;
            }

            public void setConversationStatus(int conversationStatus) {
                this.conversationStatus = conversationStatus;
            }

            public int getConversationPosition() {
                return conversationPosition;
            }

            public void setConversationPosition(int conversationPosition) {
                this.conversationPosition = conversationPosition;
            }

            public int getDel() {
                return del;
            }

            public void setDel(int del) {
                this.del = del;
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

            public int getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
            }

            public int getConversationParticipateCount() {
                return conversationParticipateCount;
            }

            public void setConversationParticipateCount(int conversationParticipateCount) {
                this.conversationParticipateCount = conversationParticipateCount;
            }

            public int getConversationAttendCount() {
                return conversationAttendCount;
            }

            public void setConversationAttendCount(int conversationAttendCount) {
                this.conversationAttendCount = conversationAttendCount;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }
        }

        /**
         * Full record for one entry in DataBean's main list, holding counters, media fields and
         * nested image and comment lists.
         */
        public static class  ListBean {

            private int id;
            /**
             * Kept separately from id; the class never compares the two, so they may hold
             * different values.
             */
            private int forumCountTopicid;
            private String forumTopicTitle;
            /**
             * Publication date as raw, unparsed text. The separate timeInfo string is not computed
             * from it.
             */
            private String forumTopicPubdate;
            private int forumTopicAuthid;
            /**
             * String counterpart stored beside the int forumTopicAuthid. The two are set
             * independently and nothing derives one from the other, so either can be unset (null
             * or 0) while the other is filled.
             */
            private String forumTopicEncryptAuthid;
            /**
             * forumTopicIshot, forumTopicTypeid and forumTopicIstop are plain ints; no code here
             * restricts them to 0 and 1 or to any known set.
             */
            private int forumTopicIshot;
            private int forumTopicTypeid;
            private String forumTopicText;
            private String forumTopicAuthname;
            private String forumTopicHeadpicture;
            private int forumTopicStatus;
            private int forumTopicIstop;
            /**
             * The True and False view and agree counters are four separate ints, and no getter
             * sums them or chooses between them. With 40 and 60 stored, getForumTopicTrueviewcount
             * still returns 40 and getForumTopicFalseviewcount 60; any combined figure is computed
             * by the caller.
             */
            private int forumTopicTrueviewcount;
            private int forumTopicFalseviewcount;
            private int forumTopicTrueagreecount;
            private int forumTopicFalseagreecount;
            /**
             * Independent of commentList: a topic may report 25 here while commentList holds 3
             * entries or is null.
             */
            private int forumTopicCommentcount;
            /**
             * The push and partake counters are stored as given, with no overflow or negativity
             * check beyond the int range.
             */
            private int forumTopicPushcount;
            private int forumTopicPartakecount;
            private int forumTopicPartakeViewcount;
            /**
             * Display text set from outside; nothing here derives it from forumTopicPubdate or
             * refreshes it.
             */
            private String timeInfo;
            /**
             * Position value supplied by the filler. It is not updated when the list is reordered
             * or entries are inserted, so it can go stale after local edits.
             */
            private int index;
            /**
             * A String rather than a boolean, so any text is accepted and a test must compare
             * strings; null means the field was never set.
             */
            private String isExistVideo;
            /**
             * Set independently of isExistVideo; nothing clears it when that field changes.
             */
            private String videoImage;
            /**
             * Refers to a conversation by number only; the ConversationBean itself is held
             * separately in DataBean.
             */
            private int conversationId;
            /**
             * Image entries as strings. The list may be null or empty, or may hold duplicates,
             * since nothing filters it.
             */
            private java.util.List<String> imgList;
            /**
             * Comments nested under this topic; the list reference is stored and returned as is.
             */
            private java.util.List<CommentListBean> commentList;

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

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public int getConversationId() {
                return conversationId;
            }

            public void setConversationId(int conversationId) {
                this.conversationId = conversationId;
            }

            /**
             * Returns the live list, so callers iterating it must handle null when setImgList was
             * never called.
             */
            public java.util.List<String> getImgList() {
                return imgList;
            }

            public void setImgList(java.util.List<String> imgList) {
                this.imgList = imgList;
            }

            public java.util.List<CommentListBean> getCommentList() {
                return commentList;
            }

            /**
             * Replacing the comment list does not update forumTopicCommentcount. Callers that add
             * or remove comments must adjust that count themselves if they rely on it.
             */
            public void setCommentList(java.util.List<CommentListBean> commentList) {
                this.commentList = commentList;
            }

            /**
             * One comment under a topic. Each comment is flat, with no nested list of further
             * comments, and it holds no reference back to its ListBean.
             */
            public static class CommentListBean{

                private int id;
                private String forumCommentEncryptUserid;   //评论人的加密id
                /**
                 * Plain int stored as given; no lookup against other comments happens here.
                 */
                private int forumCommentPid;
                private String forumCommentHeadpicture;
                private String forumCommentUsername;
                private String forumCommentNote;
                /**
                 * Comment date as unparsed text, ordered only by characters if compared as a
                 * string.
                 */
                private String forumCommentDate;
                /**
                 * Plain int with no link to any other object in these classes.
                 */
                private int forumCommentEssenceid;
                /**
                 * Stored beside forumCommentEncryptUserid. The two are set independently, so
                 * either may be unset, reading as 0 or null respectively.
                 */
                private int forumCommentUserid;

                /**
                 * Position supplied by the filler, not recomputed from the comment's place in
                 * commentList.
                 */
                private int index;

                /**
                 * del, createTime, updateTime and versionNum are carried as stored values only;
                 * nothing in this class reads them to filter or order comments.
                 */
                private int del;
                private String createTime;
                private String updateTime;
                private int versionNum;
                /**
                 * Stored count with no tie to any list; nothing here computes it.
                 */
                private int count;


                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Accessors appear in a different order from the fields, which has no effect: each
                 * getter still returns only its own field.
                 */
                public int getForumCommentEssenceid() {
                    return forumCommentEssenceid;
                }

                public void setForumCommentEssenceid(int forumCommentEssenceid) {
                    this.forumCommentEssenceid = forumCommentEssenceid;
                }

                public int getForumCommentUserid() {
                    return forumCommentUserid;
                }

                public void setForumCommentUserid(int forumCommentUserid) {
                    this.forumCommentUserid = forumCommentUserid;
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

                public String getForumCommentDate() {
                    return forumCommentDate;
                }

                public void setForumCommentDate(String forumCommentDate) {
                    this.forumCommentDate = forumCommentDate;
                }

                public int getForumCommentPid() {
                    return forumCommentPid;
                }

                public void setForumCommentPid(int forumCommentPid) {
                    this.forumCommentPid = forumCommentPid;
                }

                public int getDel() {
                    return del;
                }

                public void setDel(int del) {
                    this.del = del;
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

                public int getVersionNum() {
                    return versionNum;
                }

                public void setVersionNum(int versionNum) {
                    this.versionNum = versionNum;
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
            }
        }

        /**
         * Reduced topic record held in DataBean's listTop. Compared with ListBean it lacks
         * forumTopicEncryptAuthid, timeInfo, imgList and commentList, so copying a ListBean into
         * one of these loses those values.
         */
        public static class ListTopBean {

            /**
             * Shares names and types with ListBean for the fields it has, but the two classes are
             * unrelated types. A ListTopBean cannot be passed where a ListBean is expected, and
             * values must be copied field by field.
             */
            private int id;
            private int forumCountTopicid;
            private String forumTopicTitle;
            /**
             * Publication date kept as unparsed text, as in ListBean.
             */
            private String forumTopicPubdate;
            private int forumTopicAuthid;
            private int forumTopicIshot;
            private int forumTopicTypeid;
            private String forumTopicText;
            private String forumTopicAuthname;
            private String forumTopicHeadpicture;
            /**
             * Status, top and hot markers are ints accepted without any range check.
             */
            private int forumTopicStatus;
            private int forumTopicIstop;
            /**
             * The same four separate view and agree counters as in ListBean, stored and returned
             * unchanged.
             */
            private int forumTopicTrueviewcount;
            private int forumTopicFalseviewcount;
            private int forumTopicTrueagreecount;
            private int forumTopicFalseagreecount;
            private int forumTopicCommentcount;
            private int forumTopicPushcount;
            private int forumTopicPartakecount;
            private int forumTopicPartakeViewcount;
            /**
             * Set from outside and not kept in step with the entry's position in listTop.
             */
            private int index;
            /**
             * Text field like its ListBean twin; null when unset.
             */
            private String isExistVideo;
            private String videoImage;
            /**
             * Numeric link to a conversation; not checked against DataBean's ConversationBean.
             */
            private int conversationId;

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

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public int getConversationId() {
                return conversationId;
            }

            public void setConversationId(int conversationId) {
                this.conversationId = conversationId;
            }
        }
    }
}
