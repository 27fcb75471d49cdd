// Stand-in for the PictureSelector library (picking media is a device feature; not served by any registry): written from this app's callers.
package com.luck.picture.lib.config;

/**
 * 可选媒体的类型。
 */
public final class PictureMimeType {

    /** 图片和视频都可选。 */
    public static int ofAll() {
        return 0;
    }
}
