/*
 * Holds an object tree shaped like a response: Ingclass carries a success flag, a message and an
 * extension around one DataBean. DataBean groups a single course, several course lists, bunner
 * entries and two title holders. Every class is a mutable holder of private fields with plain
 * getters and setters, and does no validation, copying or derivation, so any field left unset
 * stays null, 0 or 0.0. Five nested types implement MultiItemEntity from the adapter library and
 * return fixed, distinct item types from 0 to 4. That library's multi-type adapters read this
 * number to choose a layout for each item, so course entries and title rows can share one list.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top-level envelope; the class never relates data to successFlag, so data can be null whatever
 * value the flag holds.
 */
public class Ingclass {

    private DataBean data;
    /**
     * Stays 0 if never set, because int fields default to zero; this class gives no meaning to any
     * particular value.
     */
    private int successFlag;
    /**
     * message and extension are free-form strings and stay null until their setters run.
     */
    private String message;
    private String extension;


    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this envelope.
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

    /**
     * Stores any int as given, with no range check.
     */
    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Payload type; it is static nested, so it and its own nested types can be created without any
     * Ingclass instance.
     */
    public static class DataBean {
        /**
         * These plain strings are separate from the t1 and t2 held inside Title1 and Title2;
         * setting one never updates the other.
         */
        private String t1;
        private String t2;
        /**
         * The field has the same name as the nested type, so inside DataBean a bare Title1 in an
         * expression means this field, while in a type position it still means the class.
         */
        private Title1 Title1;
        private Title2 Title2;

        /**
         * A single course object, unlike the lists below; its class reports item type 0.
         */
        private CourseBean course;
        /**
         * Written as java.util.List because a bare List in this package resolves to
         * com.meldalin.bean.List, an unrelated empty class.
         */
        private java.util.List<CourseTypeListBean> courseTypeList;
        private java.util.List<FreeCourseBean> freeCourse;
        /**
         * BunnerListBean and CourseTypeListBean do not implement MultiItemEntity, so their objects
         * cannot be added as they stand to a list typed by that interface.
         */
        private java.util.List<BunnerListBean> bunnerList;
        private java.util.List<CompetitiveCourseBean> competitiveCourse;

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public String getT2() {
            return t2;
        }

        public void setT2(String t2) {
            this.t2 = t2;
        }

        public Title1 getTitle1() {
            return Title1;
        }

        public void setTitle1(Title1 title1) {
            // Assigns the field and not the type, because in an expression the name Title1
            // resolves to the variable first.
            Title1 = title1;
        }

        public Title2 getTitle2() {
            return Title2;
        }

        public void setTitle2(Title2 title2) {
            Title2 = title2;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        /**
         * Each list getter returns the field as it is, so it is null until its setter runs and
         * callers share the same list object rather than a copy.
         */
        public java.util.List<CourseTypeListBean> getCourseTypeList() {
            return courseTypeList;
        }

        public void setCourseTypeList(java.util.List<CourseTypeListBean> courseTypeList) {
            this.courseTypeList = courseTypeList;
        }

        public java.util.List<FreeCourseBean> getFreeCourse() {
            return freeCourse;
        }

        public void setFreeCourse(java.util.List<FreeCourseBean> freeCourse) {
            this.freeCourse = freeCourse;
        }

        public java.util.List<BunnerListBean> getBunnerList() {
            return bunnerList;
        }

        public void setBunnerList(java.util.List<BunnerListBean> bunnerList) {
            this.bunnerList = bunnerList;
        }

        public java.util.List<CompetitiveCourseBean> getCompetitiveCourse() {
            return competitiveCourse;
        }

        public void setCompetitiveCourse(java.util.List<CompetitiveCourseBean> competitiveCourse) {
            this.competitiveCourse = competitiveCourse;
        }

        /**
         * Single course entry; getItemType always returns 0, which has to stay distinct from the
         * values 1 to 4 used by the sibling types, or an adapter cannot tell them apart.
         */
        public static class CourseBean implements MultiItemEntity {
            @Override
            public int getItemType() {
                return 0;
            }


            private int id;
            private String name;
            private String summarize;
            private String introduce;
            private String certificate;
            private String certificateIntroduce;
            /**
             * versionNum and del are plain ints with no range or meaning enforced here.
             */
            private int versionNum;
            private int del;
            /**
             * Timestamps are kept as raw strings and never parsed, so their format is whatever the
             * source supplied.
             */
            private String createTime;
            private int creatorId;
            private String creatorUsername;
            private String updateTime;
            private int updatorId;
            private String updatorUsername;
            private int videoQuantity;
            /**
             * videoTimeLength and videoTimeLengthStr are stored independently; neither setter
             * derives or updates the other, so the two can disagree.
             */
            private int videoTimeLength;
            private String videoTimeLengthStr;
            /**
             * The image URLs imgUrl, certificateImgUrl, listImgUrl and wapImgUrl are separate
             * strings, and none falls back to another when null.
             */
            private String imgUrl;
            private String certificateImgUrl;
            private int isDisseminate;
            /**
             * isFree and realFee are never checked against each other; an entry can hold any
             * realFee whatever isFree holds.
             */
            private int isFree;
            private double realFee;
            /**
             * Content type field, separate from getItemType; changing it does not change how a
             * multi-item adapter classifies the object.
             */
            private int type;
            private String listImgUrl;
            private String wapImgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSummarize() {
                return summarize;
            }

            public void setSummarize(String summarize) {
                this.summarize = summarize;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getCertificateIntroduce() {
                return certificateIntroduce;
            }

            public void setCertificateIntroduce(String certificateIntroduce) {
                this.certificateIntroduce = certificateIntroduce;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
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

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public String getCreatorUsername() {
                return creatorUsername;
            }

            public void setCreatorUsername(String creatorUsername) {
                this.creatorUsername = creatorUsername;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUpdatorId() {
                return updatorId;
            }

            public void setUpdatorId(int updatorId) {
                this.updatorId = updatorId;
            }

            public String getUpdatorUsername() {
                return updatorUsername;
            }

            public void setUpdatorUsername(String updatorUsername) {
                this.updatorUsername = updatorUsername;
            }

            public int getVideoQuantity() {
                return videoQuantity;
            }

            public void setVideoQuantity(int videoQuantity) {
                this.videoQuantity = videoQuantity;
            }

            public int getVideoTimeLength() {
                return videoTimeLength;
            }

            public void setVideoTimeLength(int videoTimeLength) {
                this.videoTimeLength = videoTimeLength;
            }

            public String getVideoTimeLengthStr() {
                return videoTimeLengthStr;
            }

            public void setVideoTimeLengthStr(String videoTimeLengthStr) {
                this.videoTimeLengthStr = videoTimeLengthStr;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCertificateImgUrl() {
                return certificateImgUrl;
            }

            public void setCertificateImgUrl(String certificateImgUrl) {
                this.certificateImgUrl = certificateImgUrl;
            }

            public int getIsDisseminate() {
                return isDisseminate;
            }

            public void setIsDisseminate(int isDisseminate) {
                this.isDisseminate = isDisseminate;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public double getRealFee() {
                return realFee;
            }

            public void setRealFee(double realFee) {
                this.realFee = realFee;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getListImgUrl() {
                return listImgUrl;
            }

            public void setListImgUrl(String listImgUrl) {
                this.listImgUrl = listImgUrl;
            }

            public String getWapImgUrl() {
                return wapImgUrl;
            }

            public void setWapImgUrl(String wapImgUrl) {
                this.wapImgUrl = wapImgUrl;
            }
        }

        /**
         * Pairs an int type with a name; it is not a MultiItemEntity, and its type number is
         * unrelated to the item-type numbers used by the adapter classes.
         */
        public static class CourseTypeListBean {

            private int type;
            private String name;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Item type 4; unlike CourseBean it has no introduce, certificateImgUrl or realFee fields,
         * so values for those keys have nowhere to go in this type.
         */
        public static class FreeCourseBean implements  MultiItemEntity {
            @Override
            public int getItemType() {
                return 4;
            }

            private int id;
            private String name;
            private String summarize;
            private String certificate;
            private String certificateIntroduce;
            private int versionNum;
            private int del;
            private String createTime;
            private int creatorId;
            private String creatorUsername;
            private String updateTime;
            private int updatorId;
            private String updatorUsername;
            private int videoQuantity;
            private int videoTimeLength;
            private String videoTimeLengthStr;
            private String imgUrl;
            private int isDisseminate;
            private int isFree;
            private int type;
            private String listImgUrl;
            private String wapImgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSummarize() {
                return summarize;
            }

            public void setSummarize(String summarize) {
                this.summarize = summarize;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getCertificateIntroduce() {
                return certificateIntroduce;
            }

            public void setCertificateIntroduce(String certificateIntroduce) {
                this.certificateIntroduce = certificateIntroduce;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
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

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public String getCreatorUsername() {
                return creatorUsername;
            }

            public void setCreatorUsername(String creatorUsername) {
                this.creatorUsername = creatorUsername;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUpdatorId() {
                return updatorId;
            }

            public void setUpdatorId(int updatorId) {
                this.updatorId = updatorId;
            }

            public String getUpdatorUsername() {
                return updatorUsername;
            }

            public void setUpdatorUsername(String updatorUsername) {
                this.updatorUsername = updatorUsername;
            }

            public int getVideoQuantity() {
                return videoQuantity;
            }

            public void setVideoQuantity(int videoQuantity) {
                this.videoQuantity = videoQuantity;
            }

            public int getVideoTimeLength() {
                return videoTimeLength;
            }

            public void setVideoTimeLength(int videoTimeLength) {
                this.videoTimeLength = videoTimeLength;
            }

            public String getVideoTimeLengthStr() {
                return videoTimeLengthStr;
            }

            public void setVideoTimeLengthStr(String videoTimeLengthStr) {
                this.videoTimeLengthStr = videoTimeLengthStr;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getIsDisseminate() {
                return isDisseminate;
            }

            public void setIsDisseminate(int isDisseminate) {
                this.isDisseminate = isDisseminate;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getListImgUrl() {
                return listImgUrl;
            }

            public void setListImgUrl(String listImgUrl) {
                this.listImgUrl = listImgUrl;
            }

            public String getWapImgUrl() {
                return wapImgUrl;
            }

            public void setWapImgUrl(String wapImgUrl) {
                this.wapImgUrl = wapImgUrl;
            }
        }

        /**
         * Plain holder of id, title, image, type and url, all stored without validation.
         */
        public static class BunnerListBean {

            private int id;
            private String title;
            private String image;
            /**
             * type is a String here while every other type field in this file is an int, so values
             * cannot be compared across these classes without conversion.
             */
            private String type;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same fields and accessors as CourseBean but with item type 2; the two classes share no
         * base type, so a field added to one has to be added to the other by hand if they are to
         * stay alike.
         */
        public static class CompetitiveCourseBean  implements  MultiItemEntity{
            @Override
            public int getItemType() {
                return 2;
            }

            private int id;
            private String name;
            private String summarize;
            private String introduce;
            private String certificate;
            private String certificateIntroduce;
            private int versionNum;
            private int del;
            private String createTime;
            private int creatorId;
            private String creatorUsername;
            private String updateTime;
            private int updatorId;
            private String updatorUsername;
            private int videoQuantity;
            private int videoTimeLength;
            private String videoTimeLengthStr;
            private String imgUrl;
            private String certificateImgUrl;
            private int isDisseminate;
            private int isFree;
            private double realFee;
            private int type;
            private String listImgUrl;
            private String wapImgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSummarize() {
                return summarize;
            }

            public void setSummarize(String summarize) {
                this.summarize = summarize;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getCertificateIntroduce() {
                return certificateIntroduce;
            }

            public void setCertificateIntroduce(String certificateIntroduce) {
                this.certificateIntroduce = certificateIntroduce;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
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

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public String getCreatorUsername() {
                return creatorUsername;
            }

            public void setCreatorUsername(String creatorUsername) {
                this.creatorUsername = creatorUsername;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUpdatorId() {
                return updatorId;
            }

            public void setUpdatorId(int updatorId) {
                this.updatorId = updatorId;
            }

            public String getUpdatorUsername() {
                return updatorUsername;
            }

            public void setUpdatorUsername(String updatorUsername) {
                this.updatorUsername = updatorUsername;
            }

            public int getVideoQuantity() {
                return videoQuantity;
            }

            public void setVideoQuantity(int videoQuantity) {
                this.videoQuantity = videoQuantity;
            }

            public int getVideoTimeLength() {
                return videoTimeLength;
            }

            public void setVideoTimeLength(int videoTimeLength) {
                this.videoTimeLength = videoTimeLength;
            }

            public String getVideoTimeLengthStr() {
                return videoTimeLengthStr;
            }

            public void setVideoTimeLengthStr(String videoTimeLengthStr) {
                this.videoTimeLengthStr = videoTimeLengthStr;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCertificateImgUrl() {
                return certificateImgUrl;
            }

            public void setCertificateImgUrl(String certificateImgUrl) {
                this.certificateImgUrl = certificateImgUrl;
            }

            public int getIsDisseminate() {
                return isDisseminate;
            }

            public void setIsDisseminate(int isDisseminate) {
                this.isDisseminate = isDisseminate;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public double getRealFee() {
                return realFee;
            }

            public void setRealFee(double realFee) {
                this.realFee = realFee;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getListImgUrl() {
                return listImgUrl;
            }

            public void setListImgUrl(String listImgUrl) {
                this.listImgUrl = listImgUrl;
            }

            public String getWapImgUrl() {
                return wapImgUrl;
            }

            public void setWapImgUrl(String wapImgUrl) {
                this.wapImgUrl = wapImgUrl;
            }
        }


        /**
         * Title row holding one string, with item type 3.
         */
        public static class Title2 implements  MultiItemEntity{
            @Override
            public int getItemType() {
                return  3;
            }

            /**
             * Independent of DataBean.t2; nothing is copied from the enclosing DataBean into this
             * field.
             */
            private String t2;

            public String getT2() {
                return t2;
            }

            public void setT2(String t2) {
                this.t2 = t2;
            }
        }

        /**
         * Title row holding one string, with item type 1; the item types are not ordered by
         * position in the file, so read each getItemType rather than assuming a sequence.
         */
        public static class Title1 implements  MultiItemEntity{
            @Override
            public int getItemType() {
                return  1;
            }
            private String t1;

            public String getT1() {
                return t1;
            }

            public void setT1(String t1) {
                this.t1 = t1;
            }
        }

    }
}
