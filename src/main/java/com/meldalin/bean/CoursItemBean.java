/*
 * Holds a course name and price as two Strings behind getters and setters; the price is never
 * parsed or checked as a number.
 */
package com.meldalin.bean;

public class CoursItemBean {
    private String courseName;//课程名称
    private String courseprice;//课程价格

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }
}
