/*
 * Holds one page of a training list reply. The outer object wraps a DataBean, and that DataBean
 * pairs a total page count with the entries for the current page. Each entry is a flat record of
 * Strings and ints behind getter/setter pairs, with no logic, parsing or checks. A caller reaches
 * the entries through getData().getTrainList().
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 培训信息列表（PostfindTrainList）
 */
public class TrainingListBean {

    /**
     * Stays null unless set. getData() returns this reference as is, so check it for null before
     * reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept exactly as delivered. Nothing here compares it with trainList.size(), so a page of
         * 10 entries can come with any totalPage, such as 3.
         */
        private int totalPage;
        /**
         * The setter stores the given list reference itself. Later changes to that list therefore
         * show up through getTrainList().
         */
        private List<TrainListBean> trainList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<TrainListBean> getTrainList() {
            return trainList;
        }

        public void setTrainList(List<TrainListBean> trainList) {
            this.trainList = trainList;
        }

        /**
         * If a value is never set, each int field is 0 and each String field is null. A stored 0
         * and an absent number therefore read the same.
         */
        public static class TrainListBean {

            private int id;
            private String trainTitle;
            private String posterImage;
            private String posterVideo;
            /**
             * A raw int with no enum and no range check. Any value passes through the setter
             * unchanged.
             */
            private int trainStatus;
            /**
             * isEnqi, isFree, vbTrain and needSignInfo are ints, not booleans. Callers compare
             * them with their own numeric constants.
             */
            private int isEnqi;
            /**
             * Start, end and display times stay unparsed Strings. Any ordering or formatting is
             * left to whoever reads this object.
             */
            private String trainStTime;
            private String trainEnTime;
            private String trainTime;
            private String trainYmdTime;
            private String trainItem;
            private String trainAddress;
            private String detailAddress;
            /**
             * Location is split into description and code fields. City and township each have both
             * a code and a description, while province has only a description.
             */
            private String provinceDesc;
            private String cityCode;
            private String cityDesc;
            private String townshipCode;
            private String townshipDesc;
            private int isFree;
            private int vbTrain;
            private int needSignInfo;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTrainTitle() {
                return trainTitle;
            }

            public void setTrainTitle(String trainTitle) {
                this.trainTitle = trainTitle;
            }

            public String getPosterImage() {
                return posterImage;
            }

            public void setPosterImage(String posterImage) {
                this.posterImage = posterImage;
            }

            public String getPosterVideo() {
                return posterVideo;
            }

            public void setPosterVideo(String posterVideo) {
                this.posterVideo = posterVideo;
            }

            public int getTrainStatus() {
                return trainStatus;
            }

            public void setTrainStatus(int trainStatus) {
                this.trainStatus = trainStatus;
            }

            public int getIsEnqi() {
                return isEnqi;
            }

            public void setIsEnqi(int isEnqi) {
                this.isEnqi = isEnqi;
            }

            public String getTrainStTime() {
                return trainStTime;
            }

            public void setTrainStTime(String trainStTime) {
                this.trainStTime = trainStTime;
            }

            public String getTrainEnTime() {
                return trainEnTime;
            }

            public void setTrainEnTime(String trainEnTime) {
                this.trainEnTime = trainEnTime;
            }

            public String getTrainTime() {
                return trainTime;
            }

            public void setTrainTime(String trainTime) {
                this.trainTime = trainTime;
            }

            public String getTrainYmdTime() {
                return trainYmdTime;
            }

            public void setTrainYmdTime(String trainYmdTime) {
                this.trainYmdTime = trainYmdTime;
            }

            public String getTrainItem() {
                return trainItem;
            }

            public void setTrainItem(String trainItem) {
                this.trainItem = trainItem;
            }

            public String getTrainAddress() {
                return trainAddress;
            }

            public void setTrainAddress(String trainAddress) {
                this.trainAddress = trainAddress;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getProvinceDesc() {
                return provinceDesc;
            }

            public void setProvinceDesc(String provinceDesc) {
                this.provinceDesc = provinceDesc;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityDesc() {
                return cityDesc;
            }

            public void setCityDesc(String cityDesc) {
                this.cityDesc = cityDesc;
            }

            public String getTownshipCode() {
                return townshipCode;
            }

            public void setTownshipCode(String townshipCode) {
                this.townshipCode = townshipCode;
            }

            public String getTownshipDesc() {
                return townshipDesc;
            }

            public void setTownshipDesc(String townshipDesc) {
                this.townshipDesc = townshipDesc;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public int getVbTrain() {
                return vbTrain;
            }

            public void setVbTrain(int vbTrain) {
                this.vbTrain = vbTrain;
            }

            public int getNeedSignInfo() {
                return needSignInfo;
            }

            public void setNeedSignInfo(int needSignInfo) {
                this.needSignInfo = needSignInfo;
            }
        }
    }
}
