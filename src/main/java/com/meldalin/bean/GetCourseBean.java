/*
 * Models a course detail reply and lays its parts out as rows of one multi-type list: the course
 * data itself, title rows, speakers, and a three-level tree of chapters, sections and videos. Each
 * class returns a fixed number from getItemType: 3, 4 and 5 for data, title and speaker, and 0, 1
 * and 2 for chapter, section and video, so an adapter can choose a row layout from that number.
 * Chapters and sections implement IExpandable and hand out their own child lists through
 * getSubItems, so expanding a row inserts those same list objects under it. A new row class needs
 * a type number none of the six uses.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 课程详情：介绍、讲师、章/节/视频目录（章、节可展开）
 */
public class GetCourseBean {

    private String extension;
    private String message;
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

    public static class DataBean implements MultiItemEntity {

        /**
         * The value is constant whatever the content. It must stay distinct from the other five
         * numbers so this row is never drawn with another row's layout.
         */
        @Override
        public int getItemType() {
            return 3;
        }

        private String introduce;
        private List<SpeakerListBean> speakerList;
        /**
         * This list is the root of the chapter-to-section-to-video tree and is null until set, in
         * which case there are no chapter rows to build.
         */
        private List<CatalogueListBean> catalogueList;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<SpeakerListBean> getSpeakerList() {
            return speakerList;
        }

        public void setSpeakerList(List<SpeakerListBean> speakerList) {
            this.speakerList = speakerList;
        }

        public List<CatalogueListBean> getCatalogueList() {
            return catalogueList;
        }

        public void setCatalogueList(List<CatalogueListBean> catalogueList) {
            this.catalogueList = catalogueList;
        }

        /**
         * DataBean has no Title field, so Title rows are not part of the decoded tree and have to
         * be created and filled with t1 separately.
         */
        public static class Title implements MultiItemEntity {

            @Override
            public int getItemType() {
                return 4;
            }

            private String t1;

            public String getT1() {
                return t1;
            }

            public void setT1(String t1) {
                this.t1 = t1;
            }
        }

        /**
         * A speaker row, type 5. It comes from speakerList and is not expandable, so it only adds
         * a name and introduce to the list.
         */
        public static class SpeakerListBean implements MultiItemEntity {

            @Override
            public int getItemType() {
                return 5;
            }

            private String name;
            private String introduce;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }

        /**
         * A chapter row, type 0. Its children are sections, and the IExpandable type parameter
         * ties getSubItems to ChildCatalogueListBean.
         */
        public static class CatalogueListBean implements MultiItemEntity, IExpandable<CatalogueListBean.ChildCatalogueListBean> {

            @Override
            public int getItemType() {
                return 0;
            }

            // 展开状态只在列表里用，不来自 JSON
            private transient boolean expanded;

            /**
             * The flag starts false, so every chapter begins collapsed. setExpanded is the only
             * way it changes, and it is how the expandable adapter records a row being opened or
             * closed.
             */
            @Override
            public boolean isExpanded() {
                return expanded;
            }

            @Override
            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            /**
             * Returns the same list as getChildCatalogueList, not a copy. A null or empty
             * childCatalogueList leaves the chapter with nothing to expand into, and edits to that
             * list change what expansion shows.
             */
            @Override
            public List<ChildCatalogueListBean> getSubItems() {
                return childCatalogueList;
            }

            private String name;
            private List<ChildCatalogueListBean> childCatalogueList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildCatalogueListBean> getChildCatalogueList() {
                return childCatalogueList;
            }

            public void setChildCatalogueList(List<ChildCatalogueListBean> childCatalogueList) {
                this.childCatalogueList = childCatalogueList;
            }

            /**
             * A section row, type 1, nested inside a chapter. It expands in turn into video rows,
             * which makes the tree three levels deep.
             */
            public static class ChildCatalogueListBean implements MultiItemEntity, IExpandable<ChildCatalogueListBean.VideoListBean> {

                @Override
                public int getItemType() {
                    return 1;
                }

                // 展开状态只在列表里用，不来自 JSON
                private transient boolean expanded;

                @Override
                public boolean isExpanded() {
                    return expanded;
                }

                @Override
                public void setExpanded(boolean expanded) {
                    this.expanded = expanded;
                }

                /**
                 * Like the chapter, this returns videoList itself. Expansion therefore shows
                 * exactly the videos stored there, and nothing when the list is null or empty.
                 */
                @Override
                public List<VideoListBean> getSubItems() {
                    return videoList;
                }

                private String joint;
                private String title;
                private List<VideoListBean> videoList;

                public String getJoint() {
                    return joint;
                }

                public void setJoint(String joint) {
                    this.joint = joint;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<VideoListBean> getVideoList() {
                    return videoList;
                }

                public void setVideoList(List<VideoListBean> videoList) {
                    this.videoList = videoList;
                }

                /**
                 * A leaf row, type 2. It does not implement IExpandable, so the tree ends here.
                 */
                public static class VideoListBean implements MultiItemEntity {

                    @Override
                    public int getItemType() {
                        return 2;
                    }

                    /**
                     * id and position are primitive ints and read 0 when absent, so a video
                     * without them cannot be told apart from one whose value is really 0.
                     */
                    private int id;
                    private int position;
                    private String title;
                    private String successId;
                    /**
                     * isFree is a String rather than a boolean, so any check on it compares text.
                     */
                    private String isFree;
                    private int status;
                    private int correctRate;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getPosition() {
                        return position;
                    }

                    public void setPosition(int position) {
                        this.position = position;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getSuccessId() {
                        return successId;
                    }

                    public void setSuccessId(String successId) {
                        this.successId = successId;
                    }

                    public String getIsFree() {
                        return isFree;
                    }

                    public void setIsFree(String isFree) {
                        this.isFree = isFree;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public int getCorrectRate() {
                        return correctRate;
                    }

                    public void setCorrectRate(int correctRate) {
                        this.correctRate = correctRate;
                    }
                }
            }
        }
    }
}
