// Stand-in for the circledialog library (not served by any registry): written from this app's callers.
package com.mylhyl.circledialog.params;

/**
 * 列表项的外观参数，由 ConfigItems 填写。
 */
public class ItemsParams {
    public int textColor;
    public int textSize;
    public int itemHeight;
}
