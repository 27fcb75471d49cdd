/*
 * Holds one video upload's file, status text and progress, each read and written through plain
 * getters and setters.
 */
package com.meldalin.bean;

/**
 * 正在上传的视频的进度
 */
public class ItemInfo {

    // 百分比
    private long progress;
    private String status;
    private String file;

    public long getProgress() {
        return progress;
    }

    /**
     * Stored exactly as given, with no clamping, so 45 means 45%, not 0.45.
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
