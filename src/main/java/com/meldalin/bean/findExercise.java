/*
 * Models the exercises for one video: a status code, a message string and a list of questions,
 * each with its options in newData. Two nested types, Title and answer, implement MultiItemEntity
 * with the fixed type keys 0 and 1. This lets a multi-item adapter mix question headers and
 * options in one flat list. Nothing here fills a Title from a DataBean, so any copying from
 * question into Title, and any use of the message text, happens in callers.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 视频对应的练习题（exercise/findExerciseByVideoId.do）；message 是答题状态的 JSON 文本
 */
public class findExercise {

    private String extension;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String question;
        /**
         * A raw String kept alongside newData. Nothing here keeps the two in sync.
         */
        private String selectContent;
        /**
         * Options for this question. Their type is answer, so these entries can go straight into
         * the same adapter as Title rows.
         */
        private List<answer> newData;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getSelectContent() {
            return selectContent;
        }

        public void setSelectContent(String selectContent) {
            this.selectContent = selectContent;
        }

        public List<answer> getNewData() {
            return newData;
        }

        public void setNewData(List<answer> newData) {
            this.newData = newData;
        }

        public static class Title implements MultiItemEntity {

            @Override
            public int getItemType() {
                // Key 0 marks header rows. It must differ from the 1 returned by answer so the
                // adapter picks a separate layout for each.
                return 0;
            }

            private int id;
            private String t1;
            /**
             * A String, while answer.id is an int. Matching the two needs a conversion, for
             * example String.valueOf(7) equals "7".
             */
            private String answerId;
            /**
             * An int with 0 as the default, so an unset value reads the same as a stored 0.
             */
            private int isCorrect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getT1() {
                return t1;
            }

            public void setT1(String t1) {
                this.t1 = t1;
            }

            public String getAnswerId() {
                return answerId;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public int getIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(int isCorrect) {
                this.isCorrect = isCorrect;
            }
        }

        public static class answer implements MultiItemEntity {

            @Override
            public int getItemType() {
                // Key 1 marks option rows. Changing it to 0 would make the adapter lay out options
                // as headers.
                return 1;
            }

            private int id;
            /**
             * Stored, not computed. Nothing here keeps it equal to the option's index in newData.
             */
            private int position;
            private String answers;
            /**
             * isSelect and isEnable are int state changed through the setters. Both start at 0.
             */
            private int isSelect;
            private int isEnable;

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

            public String getAnswers() {
                return answers;
            }

            public void setAnswers(String answers) {
                this.answers = answers;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public int getIsEnable() {
                return isEnable;
            }

            public void setIsEnable(int isEnable) {
                this.isEnable = isEnable;
            }
        }
    }
}
