/*
 * Holds the level reply: a status string and a nested DataBean with picture, current level,
 * experience still needed and progress.
 */
package com.meldalin.bean;

/**
 * 我的等级：level 当前等级，needExpToNextLevel 升级还需经验，percent 当前等级内的进度（0~1）
 */
public class MyLevelBean {

    private String extension;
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

    public static class DataBean {

        private String headPicture;
        private int level;
        /**
         * An int count of experience; an unset value reads 0.
         */
        private int needExpToNextLevel;
        /**
         * A fraction, not a percent: 0.35 means 35% through the current level, so multiply by 100
         * for a label, or by a bar's maximum for its fill, where 0.35 of 200 is 70.
         */
        private double percent;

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

        public int getNeedExpToNextLevel() {
            return needExpToNextLevel;
        }

        public void setNeedExpToNextLevel(int needExpToNextLevel) {
            this.needExpToNextLevel = needExpToNextLevel;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }
}
