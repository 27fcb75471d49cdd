// Stand-in for the PictureSelector library (picking media is a device feature; not served by any registry): written from this app's callers.
package com.luck.picture.lib.entity;

/**
 * 选中的一个本地媒体文件。
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
