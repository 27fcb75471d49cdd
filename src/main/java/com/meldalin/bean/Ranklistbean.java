/*
 * Holds the quiz leaderboard reply: a data block with the current user's place and the ordered
 * list of ranked users. Each ranked user is a RankingListBean with a head picture, a nickname, a
 * level and a count of users beaten. There is no status field, so only null checks show whether
 * data arrived.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 答题排行榜
 */
public class Ranklistbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * rankingList 按名次排好，indexRanking 为当前用户的名次
     */
    public static class DataBean {

        /**
         * Place of the current user as int; 0 when absent.
         */
        private int indexRanking;
        /**
         * Kept in the order set, so index 0 is the top place. The list is not sorted here.
         */
        private List<RankingListBean> rankingList;

        public int getIndexRanking() {
            return indexRanking;
        }

        public void setIndexRanking(int indexRanking) {
            this.indexRanking = indexRanking;
        }

        public List<RankingListBean> getRankingList() {
            return rankingList;
        }

        public void setRankingList(List<RankingListBean> rankingList) {
            this.rankingList = rankingList;
        }

        /**
         * 一名用户；userLevel 1 到 7 为段位，extension3 为战胜人数
         */
        public static class RankingListBean {

            /**
             * Head picture as given; null when not set.
             */
            private String headPicture;
            private String userNickname;
            /**
             * int count; 0 when absent.
             */
            private int extension3;
            /**
             * Expected to be 1 to 7, but nothing here checks it, so 0 or 8 is stored as given.
             */
            private int userLevel;

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public int getExtension3() {
                return extension3;
            }

            public void setExtension3(int extension3) {
                this.extension3 = extension3;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }
        }
    }
}
