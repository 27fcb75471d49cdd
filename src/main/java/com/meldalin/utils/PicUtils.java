/*
 * Recursively deletes a file, or empties a folder by deleting everything beneath it while keeping
 * the folder itself. Each child is emptied first and then deleted, because File.delete fails on a
 * non-empty directory.
 */
package com.meldalin.utils;

import java.io.File;

/**
 * 图片缓存清理
 */
public class PicUtils {

    /**
     * 删除文件；是文件夹时删除其中全部文件和子文件夹，文件夹本身保留
     */
    public static void DeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteFile(child);
                child.delete();
            }
        }
    }
}
