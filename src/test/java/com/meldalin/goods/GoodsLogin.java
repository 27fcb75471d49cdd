package com.meldalin.goods;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.support.TestBackend;

import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** 临时：在 Login route 落地之前，直接放一个已登录的用户。 */
final class GoodsLogin {

    private GoodsLogin() {
    }

    static String login() {
        Store.User u = new Store.User();
        u.id = "1001";
        u.token = "tk1001";
        u.phone = "13900000001";
        TestBackend.start().store.users.put(u.phone, u);
        SPUtils.put(RuntimeEnvironment.getApplication(), "id", u.id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", u.token);
        return u.id;
    }
}
