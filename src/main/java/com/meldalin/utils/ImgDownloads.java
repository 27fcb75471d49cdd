/*
 * Downloads an image from a URL on a new background thread and decodes it. It then inserts the
 * image as a JPEG into the shared image collection through MediaStore and shows a success or
 * failure toast on the main thread. donwloadImg handles the threading and the toast, while save
 * does the blocking work and turns each failure into false. The OkHttpClient is a single static
 * instance used by every call.
 */
package com.meldalin.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网页里长按/点击下载图片：下载后存入系统相册
 */
public class ImgDownloads {

    /**
     * One static client means its connection pool and dispatcher are reused across downloads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 在子线程下载 url 的图片并保存到相册，完成后提示
     */
    public static void donwloadImg(final Context context, final String url) {
        // The thread captures only the application context, so a finished Activity is not kept
        // alive while the download runs.
        final Context appContext = context.getApplicationContext();
        // Toasts need a Looper thread, so the result is posted to the main looper rather than
        // shown from the worker.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the whole network and storage sequence on the worker thread; execute()
                // blocks until the response arrives.
                final boolean saved = save(appContext, url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static boolean save(Context context, String url) {
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as failure, and the response is closed so
            // its connection is released.
            if (!response.isSuccessful() || body == null) {
                response.close();
                return false;
            }
            // Only the decoded pixels are kept, so the saved file is a re-encoded JPEG even when
            // the source was PNG or another format.
            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
            response.close();
            // null here means the body was not a decodable image.
            if (bitmap == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            // The display name is IMG_ plus the current milliseconds, as IMG_<millis>.jpg.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // insert returns null when the provider refuses the row, and nothing has been written
            // at that point.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            try {
                // The method's result is compress's own success flag, and the stream is closed
                // afterwards whatever it returns.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
