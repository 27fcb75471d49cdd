/*
 * Gson parses the reply for the personal page header into this class. extension carries the status
 * text, and data carries the profile numbers shown at the top of the page. Callers check extension
 * before they read data, which can be null when the status is not success.
 */
package com.meldalin.bean;

/**
 * 我的主页头部信息
 */
public class myHomePage {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Read only after extension equals "1". The nickname, the picture and the six numbers fill the
     * header texts and the avatar.
     */
    private DataBean data;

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

    /**
     * Int fields stay 0 when the JSON leaves them out. attentionCount fills my_focusNumber,
     * fansCount fills my_fansNumber, topicCount fills my_postNumber, essenceCount fills
     * my_choicenameNumber and replyCount fills my_responseNumber. level is shown with an LV.
     * prefix, so 3 becomes LV.3.
     */
    public static class DataBean {

        private String nickname;
        private String headPicture;
        private int level;
        private int attentionCount;
        private int fansCount;
        private int topicCount;
        private int essenceCount;
        private int replyCount;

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getEssenceCount() {
            return essenceCount;
        }

        public void setEssenceCount(int essenceCount) {
            this.essenceCount = essenceCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }
    }
}
