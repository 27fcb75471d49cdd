// Stand-in for the app's servers: the home tab's route and the page of its 考试 menu item (see Backend
// for how requests arrive).
// The answer is built on each request: menu, ads and popup from HomeFeed, the posts from the
// Store table "essence" (精选帖，newest first, rows keyed as the JSON fields below), the
// recommended users from Store.users minus the asker and those the asker follows (table
// "attention": userId -> targetId).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    static final String ESSENCE = "essence";
    static final String ATTENTION = "attention";
    private static final int MAX_CARDS = 10;

    private HomeRoutes() {
    }

    static void register(final Backend b) {
        final HomeFeed feed = new HomeFeed();
        // 首页（fragment.HomePages → bean.HomePageListBean）；登录时带 id、token
        b.route("/common/banner/list.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));

                Map<String, Object> circleMenu = new LinkedHashMap<String, Object>();
                circleMenu.put("list", feed.menu);
                Map<String, Object> adAndBanner = new LinkedHashMap<String, Object>();
                adAndBanner.put("ad", feed.ads);
                adAndBanner.put("banner", feed.banners);

                List<Map<String, Object>> topic = new ArrayList<Map<String, Object>>();
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(b.store.table(ESSENCE));
                Collections.reverse(rows);
                for (Map<String, Object> row : rows) {
                    topic.add(topic(b.store, row));
                }

                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("circleMenu", circleMenu);
                data.put("adAndBanner", adAndBanner);
                data.put("topic", topic);
                data.put("attention", attention(b.store, me));

                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("successFlag", 1);
                m.put("message", "");
                m.put("extension", "1");
                m.put("data", data);
                return m;
            }
        });
        // 菜单“考试”（type 12）的外链页：上岗考试成绩查询，列出库里的考试
        b.route("/wap/common/exam/toQueryScore.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                StringBuilder body = new StringBuilder();
                for (Map<String, Object> e : b.store.table(CourseRoutes.EXAM)) {
                    body.append("<p>").append(e.get("name")).append("（").append(e.get("date")).append("）：成绩公布后在此查询</p>");
                }
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>上岗考试成绩查询</title></head><body><h1>上岗考试成绩查询</h1>"
                        + body + "</body></html>";
            }
        });
    }

    /** HomePageListBean.DataBean.TopicBean 的字段。 */
    private static Map<String, Object> topic(Store store, Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        Object authid = row.get("forumEssenceAuthid");
        Object authname = row.get("forumEssenceAuthname");
        if (authname == null && authid != null) {
            for (Store.User u : store.users.values()) {
                if (String.valueOf(authid).equals(u.id)) {
                    authname = u.nickname;
                }
            }
        }
        m.put("id", row.get("id"));
        m.put("forumEssenceAuthid", authid == null ? "" : String.valueOf(authid));
        m.put("forumEssenceAuthname", authname == null ? "" : authname);
        m.put("forumEssenceTitle", or(row.get("forumEssenceTitle"), ""));
        m.put("forumEssenceText", or(row.get("forumEssenceText"), ""));
        m.put("isExistVideo", String.valueOf(or(row.get("isExistVideo"), "0")));
        m.put("videoImage", or(row.get("videoImage"), ""));
        m.put("forumEssenceTrueviewcount", or(row.get("forumEssenceTrueviewcount"), 0));
        m.put("forumEssenceFalseviewcount", or(row.get("forumEssenceFalseviewcount"), 0));
        m.put("forumEssenceCommentcount", or(row.get("forumEssenceCommentcount"), 0));
        m.put("imgList", or(row.get("imgList"), new ArrayList<String>()));
        return m;
    }

    /** 推荐关注：除自己和已关注的人以外的用户（HomePageListBean.DataBean.AttentionBean）。 */
    private static List<Map<String, Object>> attention(Store store, Store.User me) {
        List<String> followed = new ArrayList<String>();
        if (me != null) {
            for (Map<String, Object> row : store.table(ATTENTION)) {
                if (String.valueOf(me.id).equals(String.valueOf(row.get("userId")))) {
                    followed.add(String.valueOf(row.get("targetId")));
                }
            }
        }
        List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
        for (Store.User u : store.users.values()) {
            if (cards.size() >= MAX_CARDS) {
                break;
            }
            if ((me != null && String.valueOf(me.id).equals(u.id)) || followed.contains(u.id)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("encryptId", u.id);
            m.put("nickname", or(u.nickname, ""));
            m.put("headPicture", or(u.headUrl, ""));
            m.put("signature", "");
            m.put("note", "");
            cards.add(m);
        }
        return cards;
    }

    private static Object or(Object value, Object dflt) {
        return value == null ? dflt : value;
    }
}
