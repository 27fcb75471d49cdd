// Stand-in for the circledialog library (not served by any registry): written from this app's callers.
package com.mylhyl.circledialog.params;

/**
 * 按钮的外观参数，由 ConfigButton 填写。
 */
public class ButtonParams {
    public int textColor;
    public int textSize;
    public int styleText;
    public int height;
}
