// Stand-in for the Aliyun VOD upload library (a cloud service: there is no upload server here):
// written from this app's callers.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    public static final String INIT = "INIT";
    public static final String FAIL = "FAIL";

    private final String filePath;
    private final VodInfo vodInfo;
    private String status = INIT;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
