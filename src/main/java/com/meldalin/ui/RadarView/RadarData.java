/*
 * Holds one radar axis: a label and a value that RadarView reads as out of 100 and RadarView2 as
 * out of the largest value.
 */
package com.meldalin.ui.RadarView;

/**
 * 雷达图的一项：维度名和数值
 */
public class RadarData {

    private String title;
    private double percentage;

    public RadarData(String title, double percentage) {
        this.title = title;
        this.percentage = percentage;
    }

    public String getTitle() {
        return title;
    }

    public double getPercentage() {
        return percentage;
    }
}
