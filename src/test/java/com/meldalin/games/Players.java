package com.meldalin.games;

import com.hyphenate.easeui.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** 测试里的登录用户（临时：等登录路由）。 */
final class Players {

    private Players() {
    }

    static String login(Backend backend, String phone, String nickname) {
        Store.User u = new Store.User();
        u.id = String.valueOf(backend.store.nextId());
        u.phone = phone;
        u.token = "t" + u.id;
        u.nickname = nickname;
        backend.store.users.put(phone, u);
        SPUtils.put(RuntimeEnvironment.getApplication(), "id", u.id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", u.token);
        return u.id;
    }
}
