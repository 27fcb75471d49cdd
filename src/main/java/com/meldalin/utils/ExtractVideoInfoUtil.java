/*
 * Saves a still frame of a video file as a JPEG. The constructor rejects a null or missing path up
 * front. extractFrames reads the frame with MediaMetadataRetriever, writes it under
 * outputDir/videoImage, and returns the image path, or null on any failure.
 */
package com.meldalin.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 取视频的第一帧作为封面
 */
public class ExtractVideoInfoUtil {

    private final String videoPath;

    public ExtractVideoInfoUtil(String path) {
        if (path == null || !new File(path).exists()) {
            throw new IllegalArgumentException("video file does not exist: " + path);
        }
        this.videoPath = path;
    }

    /**
     * 把第一帧存成 outputDir/videoImage/ 下的 jpg，返回图片路径；取不到帧时返回 null
     */
    public String extractFrames(String outputDir) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // setDataSource throws a RuntimeException for unreadable media, and that case returns
            // null.
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release runs whether or not the frame was read, and its own errors are only
                // logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        File dir = new File(outputDir, "videoImage");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Compresses at JPEG quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }
}
