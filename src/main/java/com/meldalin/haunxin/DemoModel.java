/*
 * Keeps chat settings in the saveInfo preference file: a switch for new-message notifications, on
 * by default, and the current chat user name.
 */
package com.meldalin.haunxin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天模块的设置，保存在SharedPreferences中
 */
public class DemoModel {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
    private static final String SHARED_KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";

    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        // The application context is used, so the model keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否接收新消息通知，默认接收
     */
    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        // apply writes in the background, but the new value can be read at once.
        preferences.edit().putBoolean(SHARED_KEY_SETTING_NOTIFICATION, paramBoolean).apply();
    }

    /**
     * 当前登录的聊天账号，null表示没有
     */
    public void setCurrentUserName(String username) {
        if (username == null) {
            // Removing the key leaves no stored name, which DemoHelper's reset relies on at
            // logout.
            preferences.edit().remove(SHARED_KEY_CURRENTUSER_USERNAME).apply();
        } else {
            preferences.edit().putString(SHARED_KEY_CURRENTUSER_USERNAME, username).apply();
        }
    }
}
