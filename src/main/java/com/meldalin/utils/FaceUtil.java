/*
 * Stores, locates, deletes and downloads JPEG images kept in an app-specific images folder, such
 * as the avatar saved under the default name. getImagePath builds the path that the other file
 * calls use, and it creates the folder first. saveBitmapToFile writes a bitmap to that path, and
 * deletePic removes any file it is given by path. returnBitmap fetches a bitmap over HTTP with
 * blocking I/O and reports any failure as null rather than throwing. None of the methods share
 * state.
 */
package com.meldalin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 本地图片的保存、读取与删除（头像、分享图）
 */
public class FaceUtil {

    // 不带名字时使用的图片名（头像）
    private static final String DEFAULT_NAME = "face";

    /**
     * 头像图片的保存路径
     */
    public static String getImagePath(Context context) {
        // Delegates with the name face, so the avatar is face.jpg in the folder chosen below.
        return getImagePath(context, DEFAULT_NAME);
    }

    /**
     * 指定名字的图片保存路径（应用私有目录下 名字.jpg），文件不一定存在
     */
    public static String getImagePath(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is unavailable; falling back to the
        // internal files directory keeps the returned path usable in that case.
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            // The mkdirs result is ignored; if it fails, later writes to the path raise
            // IOException instead.
            dir.mkdirs();
        }
        // A given name maps to one file in the chosen folder, so saving again under the same name
        // overwrites the earlier image.
        return new File(dir, name + ".jpg").getAbsolutePath();
    }

    /**
     * 把图片保存到 getImagePath(context, name)
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String name) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getImagePath(context, name));
            // Quality 100 is the highest JPEG setting; FileOutputStream has already truncated any
            // existing file at this path before the write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Failures are only logged; the caller gets no signal and may be left with a partial
            // or empty file.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing in finally releases the file descriptor even when compress or flush
                    // throws.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除图片（存在时）
     */
    public static void deletePic(String path, Context context) {
        // A null path does nothing, and a missing file is skipped by the exists check.
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 下载网络图片（需在子线程调用），失败返回 null
     */
    public static Bitmap returnBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 10000 ms, so a stalled connect or read fails with IOException after
            // ten seconds instead of blocking the thread indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            // HttpURLConnection throws IOException here for error status codes, which lands in the
            // catch and yields null.
            InputStream in = conn.getInputStream();
            try {
                // decodeStream yields null for bytes that are not a decodable image, and that null
                // goes straight to the caller.
                return BitmapFactory.decodeStream(in);
            } finally {
                // This inner finally closes the stream before the outer finally disconnects the
                // connection.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
