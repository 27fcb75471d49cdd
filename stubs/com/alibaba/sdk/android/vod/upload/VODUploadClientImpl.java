// Stand-in for the Aliyun VOD upload library (a cloud service: there is no upload server here):
// written from this app's callers.
// Files are queued in memory; start() ends each waiting file in the callback's onUploadFailed,
// posted on the main looper. Nothing is ever uploaded.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    /** 返回队列本身：调用方会从中删除 */
    @Override
    public List<UploadFileInfo> listFiles() {
        return files;
    }

    @Override
    public void clearFiles() {
        files.clear();
    }

    @Override
    public void start() {
        for (final UploadFileInfo info : new ArrayList<>(files)) {
            if (!UploadFileInfo.INIT.equals(info.getStatus())) {
                continue;
            }
            info.setStatus(UploadFileInfo.FAIL);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUploadFailed(info, "NoUploadServer", "there is no upload server here");
                    }
                }
            });
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
    }
}
