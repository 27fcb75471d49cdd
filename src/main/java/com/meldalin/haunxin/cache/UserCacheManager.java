/*
 * Stores one chat user's nickname and avatar in the local chat database.
 */
package com.meldalin.haunxin.cache;

import android.text.TextUtils;

import com.meldalin.haunxin.db.DemoDBManager;

/**
 * 聊天用户的昵称、头像缓存（登录成功后保存自己的信息，聊天界面显示时使用）
 */
public class UserCacheManager {

    /**
     * 保存用户信息
     *
     * @param userId    聊天账号
     * @param nickName  昵称
     * @param avatarUrl 头像地址
     */
    public static void save(String userId, String nickName, String avatarUrl) {
        // The id is the row key, so a null or empty id is dropped.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Database errors are printed and swallowed, so callers never see a failed save.
        try {
            DemoDBManager.getInstance().saveUserCache(userId, nickName, avatarUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
