/*
 * A plain Serializable record that gathers, for one entry, five numbered slots (subject1 to
 * subject5), each with an id, an answer and a time, all ints. Alongside the slots it holds an id,
 * a score, a user level, a combat_user value and two string ids, user_id and room_id. The class
 * has only getters and setters with no checks, so any int is accepted. Unset int fields read as 0,
 * and unset string fields read as null.
 */
package com.meldalin.bean;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so the runtime derives one from the class's shape. Adding,
 * removing or renaming a field makes copies serialized earlier unreadable.
 */
public class AnswerRecord implements Serializable{
    /**
     * The fields are not declared in slot order; find a slot's id, answer and time by the number
     * in their names.
     */
    private int combat_user;

    private int subject3_time;

    /**
     * user_id and room_id are strings while the other ids are ints, so a mapper fills them from
     * values of different types.
     */
    private String user_id;

    private int subject5_time;

    private int subject2_time;

    private int subject5_answer;

    private int subject4_time;

    private int subject4_answer;

    private int user_level;

    private int subject5_id;

    private int subject1_time;

    /**
     * score has no setter logic linking it to the answers; it holds whatever value it is given.
     */
    private int score;

    private int subject1_id;

    private int subject2_id;

    private int subject4_id;

    private int subject3_id;

    private int subject2_answer;

    private int id;

    private int subject1_answer;

    private int subject3_answer;

    /**
     * room_id stays null until it is set.
     */
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getSubject5_id() {
        return subject5_id;
    }

    public void setSubject5_id(int subject5_id) {
        this.subject5_id = subject5_id;
    }

    public int getSubject1_time() {
        return subject1_time;
    }

    public void setSubject1_time(int subject1_time) {
        this.subject1_time = subject1_time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSubject1_id() {
        return subject1_id;
    }

    public void setSubject1_id(int subject1_id) {
        this.subject1_id = subject1_id;
    }

    public int getSubject2_id() {
        return subject2_id;
    }

    public void setSubject2_id(int subject2_id) {
        this.subject2_id = subject2_id;
    }

    public int getSubject4_id() {
        return subject4_id;
    }

    public void setSubject4_id(int subject4_id) {
        this.subject4_id = subject4_id;
    }

    public int getSubject3_id() {
        return subject3_id;
    }

    public void setSubject3_id(int subject3_id) {
        this.subject3_id = subject3_id;
    }

    public int getSubject2_answer() {
        return subject2_answer;
    }

    public void setSubject2_answer(int subject2_answer) {
        this.subject2_answer = subject2_answer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubject1_answer() {
        return subject1_answer;
    }

    public void setSubject1_answer(int subject1_answer) {
        this.subject1_answer = subject1_answer;
    }

    public int getSubject3_answer() {
        return subject3_answer;
    }

    public void setSubject3_answer(int subject3_answer) {
        this.subject3_answer = subject3_answer;
    }

    public int getCombat_user() {
        return combat_user;
    }

    public void setCombat_user(int combat_user) {
        this.combat_user = combat_user;
    }

    public int getSubject3_time() {
        return subject3_time;
    }

    public void setSubject3_time(int subject3_time) {
        this.subject3_time = subject3_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getSubject5_time() {
        return subject5_time;
    }

    public void setSubject5_time(int subject5_time) {
        this.subject5_time = subject5_time;
    }

    public int getSubject2_time() {
        return subject2_time;
    }

    public void setSubject2_time(int subject2_time) {
        this.subject2_time = subject2_time;
    }

    public int getSubject5_answer() {
        return subject5_answer;
    }

    public void setSubject5_answer(int subject5_answer) {
        this.subject5_answer = subject5_answer;
    }

    public int getSubject4_time() {
        return subject4_time;
    }

    public void setSubject4_time(int subject4_time) {
        this.subject4_time = subject4_time;
    }

    public int getSubject4_answer() {
        return subject4_answer;
    }

    /**
     * Accepts any int, negative values included; no range is enforced for answers.
     */
    public void setSubject4_answer(int subject4_answer) {
        this.subject4_answer = subject4_answer;
    }
}
