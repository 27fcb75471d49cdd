/*
 * Renders a view off screen into a PNG. It measures and lays the view out at an exact size, draws
 * it over white, writes the file and asks the media scanner to index it.
 */
package com.meldalin.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把一个 View 截成图片
 */
public class ImageUtils {

    /**
     * 按 width x height 布局并绘制 v，存成 PNG（应用的外部图片目录，没有时用缓存目录），
     * 通知相册扫描，返回文件路径；大小为 0 或写文件失败时返回 null。
     */
    public static String layoutView(View v, int width, int height, Context context) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // EXACTLY forces the given size whatever the view's layout params say, so the view need
        // not be attached to a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps areas the view leaves transparent from staying transparent in the
        // PNG.
        canvas.drawColor(0xFFFFFFFF);
        v.draw(canvas);

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A timestamped name keeps repeated calls from overwriting earlier images.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on both the success and error paths; it is not used after
            // compress.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
