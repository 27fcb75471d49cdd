// Stand-in for the app's servers: 账号：登录、注册、找回密码、账号与安全、资料、设置、我的 (see Backend for how requests arrive).
// Users live in Store.users (by phone) with their password and token; a login hands out a new token.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final Backend b) {
        // 密码登录（login/StandardFragment → LoginBean）：1 成功；8 密码错误（app 计失败次数）；12 账号不存在
        b.route("/wap/login.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.users.get(req.param("username", ""));
                if (u == null) {
                    return Backend.reply("12", "该账号未注册", null);
                }
                if (u.password == null || !u.password.equals(req.param("password"))) {
                    return Backend.reply("8", "账号或密码错误", null);
                }
                return Backend.reply("1", "登录成功", login(u));
            }
        });
        // 我的 的头部（MainFragmentMy、ToOneself → bean.myHomePage）：11 未登录；计数取自关注、帖子、精选、评论的表
        b.route("/wapstage/user/myHomePage.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(req.param("id"), req.param("token"));
                if (u == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("nickname", u.nickname);
                m.put("headPicture", u.headUrl);
                m.put("level", 1);
                m.put("attentionCount", count(b.store, "attention", "userId", u.id));
                m.put("fansCount", count(b.store, "attention", "targetId", u.id));
                m.put("topicCount", count(b.store, "topic", "forumTopicEncryptAuthid", u.id));
                m.put("essenceCount", count(b.store, "essence", "forumEssenceAuthid", u.id));
                m.put("replyCount", count(b.store, "comment", "userId", u.id));
                return Backend.reply("1", "", m);
            }
        });
    }

    /** 表 table 里 key 为 value 的行数。 */
    private static int count(Store s, String table, String key, String value) {
        int n = 0;
        for (Map<String, Object> row : s.table(table)) {
            if (value.equals(String.valueOf(row.get(key)))) {
                n++;
            }
        }
        return n;
    }

    /** 发一个新 token，返回 LoginBean.DataBean 的字段。 */
    static Map<String, Object> login(Store.User u) {
        u.token = UUID.randomUUID().toString();
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", u.id);
        m.put("userId", u.id);
        m.put("token", u.token);
        m.put("password", u.password);
        m.put("phone", u.phone);
        m.put("nickname", u.nickname);
        m.put("headPicture", u.headUrl);
        return m;
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
