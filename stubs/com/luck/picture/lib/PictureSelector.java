// Stand-in for the PictureSelector library (picking media is a device feature; not served by any registry): written from this app's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择入口。forResult 交给系统的“选择文件”界面（ACTION_GET_CONTENT，图片和视频），
 * 结果回到 onActivityResult，再用 obtainMultipleResult 取出。
 */
public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * 取出选择结果：返回的 Intent 带的 Uri（file: 取文件路径，其它取 Uri 字符串）；没有时为空列表。
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString()));
        }
        return result;
    }
}
