/*
 * Supplies the file path and the crop request used when taking and cropping photos.
 * generateImgePathInStoragePath names a new JPEG under a package-named folder on external storage.
 * startPhotoZoom sends a source file to the system crop action, which writes a square result to a
 * second file and reports back under the given request code. The two methods share no state; the
 * caller passes files between them.
 */
package com.meldalin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、裁剪用到的图片文件
 */
public class FileUtils {

    /**
     * 外部存储下新的图片路径（目录不存在时先创建），每次调用得到不同的文件名
     */
    public static String generateImgePathInStoragePath() {
        // The folder is at the root of external storage under the application id, as <external
        // storage>/<application id>/images.
        File dir = new File(Environment.getExternalStorageDirectory(), Tools.getPackageName() + "/images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the current millisecond time, as IMG_<millis>.jpg; the file itself
        // is not created here.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 调用系统裁剪：把 srcFile 裁成 1:1 的 300x300 图片，写到 output，结果回到 requestCode
     */
    public static void startPhotoZoom(Activity activity, File srcFile, File output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri srcUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the source is exposed as a content Uri through FileProvider, and the
            // crop app gets temporary read access; getUriForFile throws IllegalArgumentException
            // if no provider with this authority covers srcFile.
            srcUri = FileProvider.getUriForFile(activity, Tools.getPackageName() + ".provider", srcFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file Uri is passed.
            srcUri = Uri.fromFile(srcFile);
        }
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result Intent, so the caller reads the image from output once the result arrives.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", "JPEG");
        // The result comes back to the activity's onActivityResult under requestCode;
        // startActivityForResult throws ActivityNotFoundException if no app handles the crop
        // action.
        activity.startActivityForResult(intent, requestCode);
    }
}
