/*
 * Reuses the avatar-picker popup unchanged, so it offers the same camera and album choices.
 */
package com.meldalin.ui;

import android.app.Activity;

/**
 * 圈子信息：换圈子头像，与个人头像同样发出 "camera" / "photo"
 */
public class PopupWindowCircleInfo extends PopupWindowHeadPortrait_My {

    public PopupWindowCircleInfo(Activity context) {
        super(context);
    }
}
