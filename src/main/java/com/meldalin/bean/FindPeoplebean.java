/*
 * Models one answer-PK match response: a status wrapper around room ids, a robot flag, per-player
 * records with their answers, and the question list with up to four options each. Every class
 * implements Serializable. Serializing the outer object walks every nested object, so a nested
 * type without it would throw NotSerializableException. No class declares serialVersionUID, so the
 * JVM derives one from each class's shape, and adding or renaming a field makes earlier serialized
 * instances unreadable. Gson binds JSON keys to field names unless @SerializedName says otherwise,
 * so renaming a field silently drops its value.
 */
package com.meldalin.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 答题 PK 的对局：房间、双方信息（0 为自己，1 为对手）和五道题
 */
public class FindPeoplebean implements Serializable {

    /**
     * Kept as text, so status checks compare strings rather than numbers.
     */
    private String extension;
    private String message;
    /**
     * Null until set. Check it before reading room ids, players or questions.
     */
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

    public static class DataBean implements Serializable {

        /**
         * Two room ids are held side by side. Nothing here relates or derives one from the other.
         */
        private String roomId;
        private String parkRoomId;
        /**
         * An int that reads 0 when absent.
         */
        private int isRobot;
        /**
         * Role comes from list position alone, since no field marks a player as self or opponent.
         * Sorting, filtering or reversing this list swaps or loses sides.
         */
        private List<UserPkInfoBean> userPkInfo;
        /**
         * Each AnswerRecordBean has exactly five answer/time slots, so a question past the fifth
         * has nowhere to be recorded.
         */
        private List<SubjectBean> subject;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getParkRoomId() {
            return parkRoomId;
        }

        public void setParkRoomId(String parkRoomId) {
            this.parkRoomId = parkRoomId;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public void setIsRobot(int isRobot) {
            this.isRobot = isRobot;
        }

        public List<UserPkInfoBean> getUserPkInfo() {
            return userPkInfo;
        }

        public void setUserPkInfo(List<UserPkInfoBean> userPkInfo) {
            this.userPkInfo = userPkInfo;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }

        public static class UserPkInfoBean implements Serializable {

            private String userId;
            private String nickName;
            private String headPicture;
            /**
             * level, startNumber, winningStreak and brainValue are all strings. Arithmetic on them
             * needs parsing first, and Integer.parseInt throws NumberFormatException on null or
             * non-numeric text.
             */
            private String level;
            private String startNumber;
            private String winningStreak;
            private String brainValue;
            private String brainValueInfo;
            private String extension3;
            /**
             * Null when the response lacked it. Check before reading any slot.
             */
            private AnswerRecordBean answerRecord;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getStartNumber() {
                return startNumber;
            }

            public void setStartNumber(String startNumber) {
                this.startNumber = startNumber;
            }

            public String getWinningStreak() {
                return winningStreak;
            }

            public void setWinningStreak(String winningStreak) {
                this.winningStreak = winningStreak;
            }

            public String getBrainValue() {
                return brainValue;
            }

            public void setBrainValue(String brainValue) {
                this.brainValue = brainValue;
            }

            public String getBrainValueInfo() {
                return brainValueInfo;
            }

            public void setBrainValueInfo(String brainValueInfo) {
                this.brainValueInfo = brainValueInfo;
            }

            public String getExtension3() {
                return extension3;
            }

            public void setExtension3(String extension3) {
                this.extension3 = extension3;
            }

            public AnswerRecordBean getAnswerRecord() {
                return answerRecord;
            }

            public void setAnswerRecord(AnswerRecordBean answerRecord) {
                this.answerRecord = answerRecord;
            }

            /**
             * Flat named pairs instead of a list fix the count at five. Slot 3, for example, is
             * read with getSubject3_answer and getSubject3_time, and a loop over slots needs a
             * switch. Gson matches these underscore names to JSON keys exactly. Values are ints
             * defaulting to 0, so an absent slot and a recorded 0 look the same.
             */
            public static class AnswerRecordBean implements Serializable {

                private int subject1_answer;
                private int subject1_time;
                private int subject2_answer;
                private int subject2_time;
                private int subject3_answer;
                private int subject3_time;
                private int subject4_answer;
                private int subject4_time;
                private int subject5_answer;
                private int subject5_time;

                public int getSubject1_answer() {
                    return subject1_answer;
                }

                public void setSubject1_answer(int subject1_answer) {
                    this.subject1_answer = subject1_answer;
                }

                public int getSubject1_time() {
                    return subject1_time;
                }

                public void setSubject1_time(int subject1_time) {
                    this.subject1_time = subject1_time;
                }

                public int getSubject2_answer() {
                    return subject2_answer;
                }

                public void setSubject2_answer(int subject2_answer) {
                    this.subject2_answer = subject2_answer;
                }

                public int getSubject2_time() {
                    return subject2_time;
                }

                public void setSubject2_time(int subject2_time) {
                    this.subject2_time = subject2_time;
                }

                public int getSubject3_answer() {
                    return subject3_answer;
                }

                public void setSubject3_answer(int subject3_answer) {
                    this.subject3_answer = subject3_answer;
                }

                public int getSubject3_time() {
                    return subject3_time;
                }

                public void setSubject3_time(int subject3_time) {
                    this.subject3_time = subject3_time;
                }

                public int getSubject4_answer() {
                    return subject4_answer;
                }

                public void setSubject4_answer(int subject4_answer) {
                    this.subject4_answer = subject4_answer;
                }

                public int getSubject4_time() {
                    return subject4_time;
                }

                public void setSubject4_time(int subject4_time) {
                    this.subject4_time = subject4_time;
                }

                public int getSubject5_answer() {
                    return subject5_answer;
                }

                public void setSubject5_answer(int subject5_answer) {
                    this.subject5_answer = subject5_answer;
                }

                public int getSubject5_time() {
                    return subject5_time;
                }

                public void setSubject5_time(int subject5_time) {
                    this.subject5_time = subject5_time;
                }
            }
        }

        public static class SubjectBean implements Serializable {

            private int id;
            private String problem;
            /**
             * Reads 0 when absent, like rightKey below. A missing key is indistinguishable from an
             * explicit 0.
             */
            private int subjectType;
            private int rightKey;
            private OptionBean option;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProblem() {
                return problem;
            }

            public void setProblem(String problem) {
                this.problem = problem;
            }

            public int getSubjectType() {
                return subjectType;
            }

            public void setSubjectType(int subjectType) {
                this.subjectType = subjectType;
            }

            public int getRightKey() {
                return rightKey;
            }

            public void setRightKey(int rightKey) {
                this.rightKey = rightKey;
            }

            public OptionBean getOption() {
                return option;
            }

            public void setOption(OptionBean option) {
                this.option = option;
            }

            public static class OptionBean implements Serializable {

                @SerializedName("1")
                private String _$1;
                @SerializedName("2")
                private String _$2;
                @SerializedName("3")
                private String _$3;
                @SerializedName("4")
                private String _$4;

                /**
                 * Accessor names follow the field names, so option "2" is read with get_$2. There
                 * is no indexed accessor, so picking an option by number needs a switch or
                 * similar.
                 */
                public String get_$1() {
                    return _$1;
                }

                public void set_$1(String _$1) {
                    this._$1 = _$1;
                }

                public String get_$2() {
                    return _$2;
                }

                public void set_$2(String _$2) {
                    this._$2 = _$2;
                }

                public String get_$3() {
                    return _$3;
                }

                public void set_$3(String _$3) {
                    this._$3 = _$3;
                }

                public String get_$4() {
                    return _$4;
                }

                public void set_$4(String _$4) {
                    this._$4 = _$4;
                }
            }
        }
    }
}
