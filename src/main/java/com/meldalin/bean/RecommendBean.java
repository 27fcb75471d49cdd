/*
 * Holds one recommended user for the follow page: id, nickname, head picture, fan count and the
 * size of the recommendation pool. Each reply names exactly one user.
 */
package com.meldalin.bean;

/**
 * 关注页推荐的用户（换一个）
 */
public class RecommendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Id as text; null when not set.
         */
        private String recommendUserId;
        private String nickname;
        private String headPicture;
        /**
         * Fan count as int; 0 when absent.
         */
        private int fans;
        // 可推荐的人数，1 时不再显示换一个
        private int size;

        public String getRecommendUserId() {
            return recommendUserId;
        }

        public void setRecommendUserId(String recommendUserId) {
            this.recommendUserId = recommendUserId;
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

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
