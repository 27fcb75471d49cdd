/*
 * Models a nested search result as plain mutable data holders: the outer object carries an integer
 * flag, a string extension and one DataBean, which holds one list of ForumBean entries and one
 * list of UserBean entries. No member computes anything, since every getter returns its field as
 * stored and every setter replaces it. Reading goes from the outer object to getData, then to
 * getForum or getUser, then to each element's getters. Lists are kept by reference, not copied,
 * and until a setter runs reference fields read as null and int fields read as 0.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * Has no constructor of its own, so the default no-argument one applies and every field starts at
 * its Java default.
 */
public class SearchResultBean {

    /**
     * Null until setData runs, so a chain such as getData().getForum() must check the DataBean
     * first and then the list.
     */
    private DataBean data;
    /**
     * Plain int with no range check; an unset flag reads as 0, which looks the same here as an
     * explicit 0.
     */
    private int successFlag;
    /**
     * Kept as an opaque string; nothing in this class reads or interprets it.
     */
    private String extension;

    /**
     * Returns the very DataBean that was set, so changes made through it also change this result.
     */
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

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Static nested class, so it can be built without an outer SearchResultBean and holds no
     * reference back to one.
     */
    public static class DataBean {

        /**
         * No member here supplies a default, so this list and the user list may each be null or
         * empty and need a null check before iteration.
         */
        private List<ForumBean> forum;
        private List<UserBean> user;

        /**
         * Returns the stored list itself, so adding or removing elements through it changes what
         * later calls see.
         */
        public List<ForumBean> getForum() {
            return forum;
        }

        /**
         * Keeps the caller's reference, so later edits the caller makes to that list show through
         * getForum.
         */
        public void setForum(List<ForumBean> forum) {
            this.forum = forum;
        }

        public List<UserBean> getUser() {
            return user;
        }

        /**
         * Same sharing rule as setForum: the list is stored as given, and null is accepted.
         */
        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        /**
         * Holds two parallel groups of fields, one prefixed forumTopic or topic and one prefixed
         * forumEssence or essence. The class does not link the groups or mark which one is filled;
         * the string type field is the only member that sits outside both.
         */
        public static class ForumBean {

            private int forumEssenceStatus;
            private int forumTopicPushcount;
            /**
             * A String rather than a boolean, so callers must compare text and handle null
             * themselves.
             */
            private String isExistVideo;
            private String forumTopicHeadpicture;
            private String videoImage;
            private String forumEssenceAuthname;
            private int forumTopicTypeid;
            /**
             * Typed as an empty nested class, so this field and the other three date-bean fields
             * record only whether a value is present, never any content.
             */
            private ForumEssenceUpdateBean forumEssenceUpdate;
            private int forumEssencePartakecount;
            /**
             * An int, so an entry without an id reads as 0; the same holds for essenceId.
             */
            private int topicId;
            private int forumEssenceTypeid;
            private ForumEssencePubdateBean forumEssencePubdate;
            /**
             * The false and true view counts are separate ints; nothing here sums or relates them,
             * so any total is built by the caller, and adding two large values can overflow int.
             */
            private int forumTopicFalseviewcount;
            private String forumEssenceHeadpicture;
            private int forumEssencePushcount;
            private int forumEssenceCommentcount;
            private ForumTopicUpdateBean forumTopicUpdate;
            private int forumEssenceFalseviewcount;
            private int forumTopicCommentcount;
            private ForumTopicPubdateBean forumTopicPubdate;
            /**
             * Element type is a wildcard, so elements read back only as Object and need a cast,
             * unlike essenceImgList, which is typed as strings.
             */
            private List<?> topicImgList;
            private int forumTopicPartakecount;
            private int forumEssenceTrueviewcount;
            private int forumEssenceFalseagreecount;
            private List<String> essenceImgList;
            private int forumTopicFalseagreecount;
            private int forumTopicTrueagreecount;
            private int forumEssenceTrueagreecount;
            private String forumEssenceEncryptAuthid;
            /**
             * A String, not a long, so a caller wanting a number must parse it and cope with null
             * or non-numeric text; the same applies to forumTopicPubdateForLong.
             */
            private String forumEssencePubdateForLong;
            /**
             * The only field here without a topic or essence prefix.
             */
            private String type;
            private int forumTopicStatus;
            private int forumTopicTrueviewcount;
            /**
             * Free text with no format enforced here; essenceTimeInfo is its counterpart in the
             * other group.
             */
            private String topicTimeInfo;
            private String forumTopicAuthname;
            private String forumEssenceTitle;
            private String essenceTimeInfo;
            private int essenceId;
            /**
             * An int, not a boolean; this class does not limit it or essenceIsHot to 0 or 1.
             */
            private int topicIsHot;
            private String forumTopicTitle;
            private String forumTopicPubdateForLong;
            private int essenceIsHot;

            public int getForumEssenceStatus() {
                return forumEssenceStatus;
            }

            public void setForumEssenceStatus(int forumEssenceStatus) {
                this.forumEssenceStatus = forumEssenceStatus;
            }

            public int getForumTopicPushcount() {
                return forumTopicPushcount;
            }

            public void setForumTopicPushcount(int forumTopicPushcount) {
                this.forumTopicPushcount = forumTopicPushcount;
            }

            public String getIsExistVideo() {
                return isExistVideo;
            }

            public void setIsExistVideo(String isExistVideo) {
                this.isExistVideo = isExistVideo;
            }

            public String getForumTopicHeadpicture() {
                return forumTopicHeadpicture;
            }

            public void setForumTopicHeadpicture(String forumTopicHeadpicture) {
                this.forumTopicHeadpicture = forumTopicHeadpicture;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public String getForumEssenceAuthname() {
                return forumEssenceAuthname;
            }

            public void setForumEssenceAuthname(String forumEssenceAuthname) {
                this.forumEssenceAuthname = forumEssenceAuthname;
            }

            public int getForumTopicTypeid() {
                return forumTopicTypeid;
            }

            public void setForumTopicTypeid(int forumTopicTypeid) {
                this.forumTopicTypeid = forumTopicTypeid;
            }

            /**
             * Returns an instance with no fields, so only a null check on it yields any
             * information.
             */
            public ForumEssenceUpdateBean getForumEssenceUpdate() {
                return forumEssenceUpdate;
            }

            public void setForumEssenceUpdate(ForumEssenceUpdateBean forumEssenceUpdate) {
                this.forumEssenceUpdate = forumEssenceUpdate;
            }

            public int getForumEssencePartakecount() {
                return forumEssencePartakecount;
            }

            public void setForumEssencePartakecount(int forumEssencePartakecount) {
                this.forumEssencePartakecount = forumEssencePartakecount;
            }

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public int getForumEssenceTypeid() {
                return forumEssenceTypeid;
            }

            public void setForumEssenceTypeid(int forumEssenceTypeid) {
                this.forumEssenceTypeid = forumEssenceTypeid;
            }

            public ForumEssencePubdateBean getForumEssencePubdate() {
                return forumEssencePubdate;
            }

            public void setForumEssencePubdate(ForumEssencePubdateBean forumEssencePubdate) {
                this.forumEssencePubdate = forumEssencePubdate;
            }

            /**
             * Returns the stored count unchanged; for example, after
             * setForumTopicFalseviewcount(40) and setForumTopicTrueviewcount(2), the two getters
             * give 40 and 2, and no combined value exists anywhere in the class.
             */
            public int getForumTopicFalseviewcount() {
                return forumTopicFalseviewcount;
            }

            public void setForumTopicFalseviewcount(int forumTopicFalseviewcount) {
                this.forumTopicFalseviewcount = forumTopicFalseviewcount;
            }

            public String getForumEssenceHeadpicture() {
                return forumEssenceHeadpicture;
            }

            public void setForumEssenceHeadpicture(String forumEssenceHeadpicture) {
                this.forumEssenceHeadpicture = forumEssenceHeadpicture;
            }

            public int getForumEssencePushcount() {
                return forumEssencePushcount;
            }

            public void setForumEssencePushcount(int forumEssencePushcount) {
                this.forumEssencePushcount = forumEssencePushcount;
            }

            public int getForumEssenceCommentcount() {
                return forumEssenceCommentcount;
            }

            public void setForumEssenceCommentcount(int forumEssenceCommentcount) {
                this.forumEssenceCommentcount = forumEssenceCommentcount;
            }

            public ForumTopicUpdateBean getForumTopicUpdate() {
                return forumTopicUpdate;
            }

            public void setForumTopicUpdate(ForumTopicUpdateBean forumTopicUpdate) {
                this.forumTopicUpdate = forumTopicUpdate;
            }

            public int getForumEssenceFalseviewcount() {
                return forumEssenceFalseviewcount;
            }

            public void setForumEssenceFalseviewcount(int forumEssenceFalseviewcount) {
                this.forumEssenceFalseviewcount = forumEssenceFalseviewcount;
            }

            public int getForumTopicCommentcount() {
                return forumTopicCommentcount;
            }

            public void setForumTopicCommentcount(int forumTopicCommentcount) {
                this.forumTopicCommentcount = forumTopicCommentcount;
            }

            public ForumTopicPubdateBean getForumTopicPubdate() {
                return forumTopicPubdate;
            }

            public void setForumTopicPubdate(ForumTopicPubdateBean forumTopicPubdate) {
                this.forumTopicPubdate = forumTopicPubdate;
            }

            public int getForumTopicPartakecount() {
                return forumTopicPartakecount;
            }

            public void setForumTopicPartakecount(int forumTopicPartakecount) {
                this.forumTopicPartakecount = forumTopicPartakecount;
            }

            public int getForumEssenceTrueviewcount() {
                return forumEssenceTrueviewcount;
            }

            public void setForumEssenceTrueviewcount(int forumEssenceTrueviewcount) {
                this.forumEssenceTrueviewcount = forumEssenceTrueviewcount;
            }

            public int getForumEssenceFalseagreecount() {
                return forumEssenceFalseagreecount;
            }

            public void setForumEssenceFalseagreecount(int forumEssenceFalseagreecount) {
                this.forumEssenceFalseagreecount = forumEssenceFalseagreecount;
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

            public int getForumEssenceTrueagreecount() {
                return forumEssenceTrueagreecount;
            }

            public void setForumEssenceTrueagreecount(int forumEssenceTrueagreecount) {
                this.forumEssenceTrueagreecount = forumEssenceTrueagreecount;
            }

            public String getForumEssenceEncryptAuthid() {
                return forumEssenceEncryptAuthid;
            }

            public void setForumEssenceEncryptAuthid(String forumEssenceEncryptAuthid) {
                this.forumEssenceEncryptAuthid = forumEssenceEncryptAuthid;
            }

            public String getForumEssencePubdateForLong() {
                return forumEssencePubdateForLong;
            }

            public void setForumEssencePubdateForLong(String forumEssencePubdateForLong) {
                this.forumEssencePubdateForLong = forumEssencePubdateForLong;
            }

            /**
             * Returns this entry's own type field, which is separate from the type field in
             * UserBean.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getForumTopicStatus() {
                return forumTopicStatus;
            }

            public void setForumTopicStatus(int forumTopicStatus) {
                this.forumTopicStatus = forumTopicStatus;
            }

            public int getForumTopicTrueviewcount() {
                return forumTopicTrueviewcount;
            }

            public void setForumTopicTrueviewcount(int forumTopicTrueviewcount) {
                this.forumTopicTrueviewcount = forumTopicTrueviewcount;
            }

            public String getTopicTimeInfo() {
                return topicTimeInfo;
            }

            public void setTopicTimeInfo(String topicTimeInfo) {
                this.topicTimeInfo = topicTimeInfo;
            }

            public String getForumTopicAuthname() {
                return forumTopicAuthname;
            }

            public void setForumTopicAuthname(String forumTopicAuthname) {
                this.forumTopicAuthname = forumTopicAuthname;
            }

            public String getForumEssenceTitle() {
                return forumEssenceTitle;
            }

            public void setForumEssenceTitle(String forumEssenceTitle) {
                this.forumEssenceTitle = forumEssenceTitle;
            }

            public String getEssenceTimeInfo() {
                return essenceTimeInfo;
            }

            public void setEssenceTimeInfo(String essenceTimeInfo) {
                this.essenceTimeInfo = essenceTimeInfo;
            }

            public int getEssenceId() {
                return essenceId;
            }

            public void setEssenceId(int essenceId) {
                this.essenceId = essenceId;
            }

            public int getTopicIsHot() {
                return topicIsHot;
            }

            public void setTopicIsHot(int topicIsHot) {
                this.topicIsHot = topicIsHot;
            }

            public String getForumTopicTitle() {
                return forumTopicTitle;
            }

            public void setForumTopicTitle(String forumTopicTitle) {
                this.forumTopicTitle = forumTopicTitle;
            }

            public String getForumTopicPubdateForLong() {
                return forumTopicPubdateForLong;
            }

            public void setForumTopicPubdateForLong(String forumTopicPubdateForLong) {
                this.forumTopicPubdateForLong = forumTopicPubdateForLong;
            }

            public int getEssenceIsHot() {
                return essenceIsHot;
            }

            public void setEssenceIsHot(int essenceIsHot) {
                this.essenceIsHot = essenceIsHot;
            }

            /**
             * Returns the stored list by reference, so edits through it change this entry.
             */
            public List<String> getEssenceImgList() {
                return essenceImgList;
            }

            public void setEssenceImgList(List<String> essenceImgList) {
                this.essenceImgList = essenceImgList;
            }

            /**
             * Because the element type is unknown, the returned list can be read, but the compiler
             * allows adding only null to it.
             */
            public List<?> getTopicImgList() {
                return topicImgList;
            }

            /**
             * Accepts a list with any element type, and the reference is kept as given.
             */
            public void setTopicImgList(List<?> topicImgList) {
                this.topicImgList = topicImgList;
            }

            /**
             * Declares no fields or methods, so instances carry nothing beyond their identity; the
             * three classes after it are built the same way.
             */
            public static class ForumEssenceUpdateBean {
            }

            public static class ForumEssencePubdateBean {
            }

            public static class ForumTopicUpdateBean {
            }

            public static class ForumTopicPubdateBean {
            }
        }

        /**
         * Every field here is a String, including ones whose names suggest counts or timestamps,
         * so no numeric or date conversion happens in this class.
         */
        public static class UserBean {

            private String headPicture;
            private String createtime;
            /**
             * An empty nested class paired with the createtime string, so any readable value is in
             * createtime and this field shows only presence.
             */
            private CreatetimeDateBean createtimeDate;
            private String author;
            /**
             * Kept as text, unlike the int ids in ForumBean, so comparing ids across the two
             * classes needs a conversion.
             */
            private String id;
            /**
             * Stored as text; for example, a stored "12" comes back as "12", and adding one first
             * needs Integer.parseInt, which throws on null or non-numeric text.
             */
            private String fansCount;
            private String nickname;
            private String title;
            private String type;
            /**
             * A String rather than a boolean, so its meaning rests on whatever text callers
             * compare against.
             */
            private String isAttention;

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public CreatetimeDateBean getCreatetimeDate() {
                return createtimeDate;
            }

            public void setCreatetimeDate(CreatetimeDateBean createtimeDate) {
                this.createtimeDate = createtimeDate;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFansCount() {
                return fansCount;
            }

            public void setFansCount(String fansCount) {
                this.fansCount = fansCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            /**
             * Declares no members, so it holds no date parts of its own.
             */
            public static class CreatetimeDateBean {
            }
        }
    }
}
