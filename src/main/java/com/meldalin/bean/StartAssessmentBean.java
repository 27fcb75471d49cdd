/*
 * Holds one question step of an assessment. Its DataBean has four parts: the question, its
 * options, the current category and an additional list. Nothing here moves between steps; each
 * response is a separate object, and any state carried from one question to the next is kept by
 * callers. Ints and doubles read 0 when absent, and lists and nested beans read null.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 开始评估 / 下一题返回的题目
 * question：questionNum 题号（带小数的为附加题），singleOrMultiple 0单选 1多选，guide 是否有视频（videoId）
 * options：hasExample 1 时选中后要填组数、次数、步数，additionalArr 选中后追加的附加题id
 * category：当前分类，total 为各分类的id
 */
public class StartAssessmentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private QuestionBean question;
        private List<OptionsBean> options;
        private CategoryBean category;
        /**
         * additionalList is a list of strings while each option's additionalArr is a single
         * string, so a caller combining the two converts between those forms itself.
         */
        private List<String> additionalList;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public List<String> getAdditionalList() {
            return additionalList;
        }

        public void setAdditionalList(List<String> additionalList) {
            this.additionalList = additionalList;
        }

        public static class QuestionBean {

            private int id;
            /**
             * A double so that a fractional number survives: 12.5 stays 12.5, whereas an int field
             * would drop the fraction and collide with question 12.
             */
            private double questionNum;
            private String questionText;
            /**
             * Reads 0 when absent. A progress ratio questionNum / questionTotal then divides by
             * zero, and in double arithmetic 3.0 / 0 gives Infinity rather than throwing.
             */
            private int questionTotal;
            /**
             * singleOrMultiple and guide are int flags. An absent value reads 0, which for
             * singleOrMultiple is the single-choice code.
             */
            private int singleOrMultiple;
            private int guide;
            /**
             * Paired with guide only by meaning; nothing here enforces the pairing, so videoId may
             * be null while guide is set.
             */
            private String videoId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(double questionNum) {
                this.questionNum = questionNum;
            }

            public String getQuestionText() {
                return questionText;
            }

            public void setQuestionText(String questionText) {
                this.questionText = questionText;
            }

            public int getQuestionTotal() {
                return questionTotal;
            }

            public void setQuestionTotal(int questionTotal) {
                this.questionTotal = questionTotal;
            }

            public int getSingleOrMultiple() {
                return singleOrMultiple;
            }

            public void setSingleOrMultiple(int singleOrMultiple) {
                this.singleOrMultiple = singleOrMultiple;
            }

            public int getGuide() {
                return guide;
            }

            public void setGuide(int guide) {
                this.guide = guide;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }

        public static class OptionsBean {

            private int id;
            /**
             * optionNum is text, so labels such as "A" and "1" are held the same way.
             */
            private String optionNum;
            private String optionText;
            private int hasExample;
            /**
             * A single string, not a list. Several ids would arrive in one string that a caller
             * has to split, and this class does not define the separator.
             */
            private String additionalArr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOptionNum() {
                return optionNum;
            }

            public void setOptionNum(String optionNum) {
                this.optionNum = optionNum;
            }

            public String getOptionText() {
                return optionText;
            }

            public void setOptionText(String optionText) {
                this.optionText = optionText;
            }

            public int getHasExample() {
                return hasExample;
            }

            public void setHasExample(int hasExample) {
                this.hasExample = hasExample;
            }

            public String getAdditionalArr() {
                return additionalArr;
            }

            public void setAdditionalArr(String additionalArr) {
                this.additionalArr = additionalArr;
            }
        }

        public static class CategoryBean {

            private int id;
            private String text;
            /**
             * A list of Integer, so entries unbox to int, and a null entry would throw on
             * unboxing. total.indexOf(id) finds the current category's place, or gives -1 when it
             * is missing.
             */
            private List<Integer> total;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<Integer> getTotal() {
                return total;
            }

            public void setTotal(List<Integer> total) {
                this.total = total;
            }
        }
    }
}
