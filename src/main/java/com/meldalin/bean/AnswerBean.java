/*
 * Plain model of one player's answer to one question, pairing userId with questionId. Every field
 * is text, including time, so the seconds must be parsed before any arithmetic; as text, "12"
 * sorts before "9".
 */
package com.meldalin.bean;

/**
 * PK 中一方对一道题的作答（经 WebSocket 收发）：operation 为所选项，time 为剩余秒数
 */
public class AnswerBean {

    private String userId;
    private String questionId;
    private String operation;
    private String time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
