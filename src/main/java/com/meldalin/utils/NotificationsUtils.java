/*
 * Reports whether the user currently allows this app's notifications, using the compat check that
 * also handles older API levels.
 */
package com.meldalin.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationsUtils {

    /**
     * 本应用的通知是否已打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
