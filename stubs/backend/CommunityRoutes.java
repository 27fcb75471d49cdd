// Stand-in for the app's servers: 社区：首页以外的帖子流、搜索、精选、帖子详情、发帖 (see Backend for how requests arrive).
// Tables (Store): "topic" 社区帖（forumTopic* keys, pubdate in ms）, "essence" 精选（forumEssence* keys,
// shared with HomeRoutes; forumEssenceStatus 0 已发布, 1 未通过审核, 2 审核中: no review step here, so a
// contribution is published at once; imgList, and videoId when isExistVideo is 1, are drawn in its
// page）, "comment" and "answer" (kind "topic"|"essence", sourceId), "agree" 点赞,
// "collection" 收藏 (collectionType 1 精选 / 2 帖子), "attention" 关注 (userId -> targetId),
// "inform" 举报, "posted" 投稿记录; the server's own content: "communityAd" 社区广告, "searchBanner"
// 搜索页推荐, and the seeded editors' articles and pinned post.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommunityRoutes {

    static final String TOPIC = "topic";
    static final String ESSENCE = HomeRoutes.ESSENCE;
    static final String ATTENTION = HomeRoutes.ATTENTION;
    /** 每天可投稿的次数。 */
    private static final int POSTS_PER_DAY = 2;
    private static final int PAGE = 10;
    private static long lastTime;

    private CommunityRoutes() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        // ---- 关注 ----
        b.route("/wapstage/user/attention/addAttention.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("id"), r.param("token"));
                String target = r.param("targetId");
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                if (target == null || target.equals(me.id) || s.userById(target) == null) {
                    return Backend.reply("2", "关注失败", null);
                }
                if (!follows(s, me.id, target)) {
                    s.insert(ATTENTION, row("userId", me.id, "targetId", target));
                }
                return Backend.reply("1", "关注成功", null);
            }
        });
        b.route("/wapstage/user/attention/delAttention.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("id"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                remove(s.table(ATTENTION), "userId", me.id, "targetId", r.param("targetId"));
                return Backend.reply("1", "取消关注", null);
            }
        });
        // 关注页头部：推荐一个没关注的人，“换一换”给 recommendUserId 之后的下一个
        b.route("/wapstage/user/recommend/change.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("id"), r.param("token"));
                List<Store.User> cands = new ArrayList<Store.User>();
                for (Store.User u : s.users.values()) {
                    if ((me == null || !u.id.equals(me.id)) && (me == null || !follows(s, me.id, u.id))) {
                        cands.add(u);
                    }
                }
                if (cands.isEmpty()) {
                    return Backend.reply("1", "", null);
                }
                int at = 0;
                for (int i = 0; i < cands.size(); i++) {
                    if (cands.get(i).id.equals(r.param("recommendUserId"))) {
                        at = (i + 1) % cands.size();
                    }
                }
                Store.User u = cands.get(at);
                int fans = 0;
                for (Map<String, Object> a : s.table(ATTENTION)) {
                    fans += u.id.equals(str(a.get("targetId"))) ? 1 : 0;
                }
                return Backend.reply("1", "", row("recommendUserId", u.id, "nickname", or(u.nickname, ""),
                        "headPicture", or(u.headUrl, ""), "fans", fans, "size", cands.size()));
            }
        });
        // 关注的人的帖子和精选，新的在前；topicTime / essenceTime 为上一页最后一条的时间
        b.route("/wapstage/user/attention/trendsList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("id"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
                boolean any = false;
                for (Map<String, Object> a : s.table(ATTENTION)) {
                    any |= me.id.equals(str(a.get("userId")));
                }
                for (String kind : new String[]{TOPIC, ESSENCE}) {
                    String before = r.param(kind.equals(TOPIC) ? "topicTime" : "essenceTime");
                    for (Map<String, Object> t : s.table(kind)) {
                        if (follows(s, me.id, authid(t)) && (before == null || pubdate(t) < Long.parseLong(before))) {
                            out.add(forum(s, kind, t));
                        }
                    }
                }
                Collections.sort(out, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> x, Map<String, Object> y) {
                        return Long.valueOf(str(y.get("pubdate"))).compareTo(Long.valueOf(str(x.get("pubdate"))));
                    }
                });
                Map<String, Object> m = Backend.reply("1", "", out.size() > PAGE ? out.subList(0, PAGE) : out);
                m.put("id", any ? "1" : "0");
                return m;
            }
        });

        // ---- 社区帖子流（FindTopicList）----
        b.route("/wap/common/topic/findTopicListByTimeDesc.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                return topicList(s, r, "time", null);
            }
        });
        b.route("/wap/common/topic/findTopicListByCommenDesc.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                return topicList(s, r, "comment", null);
            }
        });
        b.route("/wap/common/topic/findTopicList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                return topicList(s, r, "hot", r.param("currentPage", "1"));
            }
        });
        b.route("/common/ab/adListForCommunity.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                return Backend.reply("1", "", s.table("communityAd"));
            }
        });
        // ---- 发帖 ----
        b.route("/wap/push/topic/addTopic.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                String title = r.param("title", "").trim();
                String note = r.param("note", "").trim();
                if (title.isEmpty() || note.isEmpty()) {
                    return Backend.reply("2", "标题和内容不能为空", null);
                }
                Map<String, Object> t = s.insert(TOPIC, row("forumTopicTitle", title, "forumTopicText", note,
                        "forumTopicEncryptAuthid", me.id, "forumTopicAuthname", or(me.nickname, me.phone),
                        "forumTopicHeadpicture", or(me.headUrl, ""), "forumTopicPubdate", now(),
                        "isExistVideo", r.param("isExistVideo", "0"), "videoImage", r.param("videoImage", ""),
                        "conversationId", r.param("conversationId", "0"), "imgList", new ArrayList<String>()));
                Map<String, Object> m = Backend.reply("1", "发布成功", null);
                m.put("id", String.valueOf(t.get("id")));
                return m;
            }
        });
        b.route("/wap/push/topic/delTopicInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                Map<String, Object> t = s.row(TOPIC, r.param("topicId"));
                if (t == null || !me.id.equals(authid(t))) {
                    return Backend.reply("2", "删除失败", null);
                }
                s.table(TOPIC).remove(t);
                return Backend.reply("1", "删除成功", null);
            }
        });
        b.route("/wap/push/essence/delEssence.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                Map<String, Object> t = s.row(ESSENCE, r.param("essenceId"));
                if (t == null || !me.id.equals(authid(t))) {
                    return Backend.reply("2", "删除失败", null);
                }
                s.table(ESSENCE).remove(t);
                return Backend.reply("1", "删除成功", null);
            }
        });
        // ---- 投稿到精选 ----
        b.route("/wap/push/essence/getAddToEssenceCount.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                return Backend.reply("1", "", POSTS_PER_DAY - postedToday(s, me.id));
            }
        });
        b.route("/wap/push/essence/posted.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                Map<String, Object> t = s.row(TOPIC, r.param("topicId"));
                if (t == null || postedToday(s, me.id) >= POSTS_PER_DAY) {
                    return Backend.reply("2", "投稿失败", null);
                }
                s.insert("posted", row("userId", me.id, "topicId", t.get("id"), "day", day(now())));
                t.put("updatorUsername", "1");
                s.insert(ESSENCE, row("forumEssenceTitle", r.param("title", str(t.get("forumTopicTitle"))),
                        "forumEssenceText", r.param("note", str(t.get("forumTopicText"))), "forumEssenceAuthid", me.id,
                        "forumEssenceAuthname", t.get("forumTopicAuthname"), "forumEssenceHeadpicture", t.get("forumTopicHeadpicture"),
                        "forumEssencePubdate", now(), "forumEssenceStatus", 0, "isExistVideo", r.param("isExistVideo", "0"),
                        "videoImage", r.param("videoImage", ""), "topicId", t.get("id"), "imgList", t.get("imgList")));
                return Backend.reply("1", "投稿成功", null);
            }
        });
        b.route("/wapstage/user/grew/topic/share.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("id"), r.param("token"));
                return me == null ? Backend.reply("11", "请登录", null) : Backend.reply("1", "", null);
            }
        });
        b.route("/wapstage/user/inform/send.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("id"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                if (r.param("sourceId") == null || r.param("sourceType") == null) {
                    return Backend.reply("3", "参数有误", null);
                }
                s.insert("inform", row("userId", me.id, "sourceId", r.param("sourceId"), "sourceType", r.param("sourceType"),
                        "informType", r.param("informType"), "cont", r.param("cont"),
                        "title", r.param("title"), "commentCont", r.param("commentCont")));
                return Backend.reply("1", "举报成功", null);
            }
        });
        // 视频的播放凭证（文章、课程、VB 视频共用；视频云的凭证：给出的 videoId 都有一个）
        b.route("/common/fileupload/getVideoPlayAuth.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                if (r.param("videoId") == null) {
                    return Backend.reply("2", "", null);
                }
                return Backend.reply("1", "", row("playAuth", "auth-" + r.param("videoId"),
                        "videoMeta", row("videoId", r.param("videoId"))));
            }
        });

        // ---- 搜索 ----
        b.route("/common/ab/bannerList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                return Backend.reply("1", "", row("banner", s.table("searchBanner")));
            }
        });
        b.route("/common/solr/query.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                String k = r.param("keywords", "");
                String type = r.param("type", "8");
                int page = Integer.parseInt(r.param("currentPage", "1"));
                List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
                List<Map<String, Object>> forum = new ArrayList<Map<String, Object>>();
                if (!k.isEmpty() && !type.equals("7")) {
                    for (Store.User u : s.users.values()) {
                        if (u.nickname != null && u.nickname.contains(k)) {
                            users.add(row("id", u.id, "nickname", u.nickname, "headPicture", or(u.headUrl, ""),
                                    "fansCount", "0", "type", "0",
                                    "isAttention", follows(s, r.param("id"), u.id) ? "1" : "2"));
                        }
                    }
                }
                if (!k.isEmpty() && !type.equals("0")) {
                    for (String kind : new String[]{ESSENCE, TOPIC}) {
                        String p = prefix(kind);
                        for (Map<String, Object> t : s.table(kind)) {
                            if (str(t.get(p + "Title")).contains(k) || str(t.get(p + "Text")).contains(k)) {
                                forum.add(forum(s, kind, t));
                            }
                        }
                    }
                }
                return Backend.reply("1", "", row("user", page(users, page), "forum", page(forum, page)));
            }
        });

        // ---- 帖子与精选的详情、评论、回复、点赞、收藏 ----
        for (final String kind : new String[]{TOPIC, ESSENCE}) {
            final String idKey = kind + "Id";
            final String p = prefix(kind);
            b.route(kind.equals(TOPIC) ? "/wap/common/topic/findOneTopicNew.do" : "/wap/common/essence/findOneEssenceNew.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Map<String, Object> t = s.row(kind, r.param(idKey));
                    if (t == null) {
                        return Backend.reply("1", "", row("isDel", 1));
                    }
                    t.put(p + "Trueviewcount", num(t.get(p + "Trueviewcount")) + 1);
                    String me = r.param("userId");
                    Map<String, Object> d = new LinkedHashMap<String, Object>();
                    d.put(p + "Bean", detail(s, kind, t));
                    d.put(p + "CountBean", counts(s, kind, t));
                    d.put("praiseCount", t.get("agrees"));
                    d.put("isDel", 0);
                    d.put("isAttention", follows(s, me, authid(t)) ? "1" : "0");
                    d.put("isCollection", has(s.table("collection"), "userId", me, "sourceId", str(t.get("id")), "collectionType", type(kind)) ? "1" : "0");
                    d.put("isAgreeretion", has(s.table("agree"), "userId", me, "sourceId", str(t.get("id")), "kind", kind) ? "1" : "0");
                    d.put("userLevel", levels(s, Collections.singletonList(authid(t))));
                    return Backend.reply("1", "", d);
                }
            });
            b.route("/wap/common/" + kind + "/findMoreComment.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Map<String, Object> t = s.row(kind, r.param(idKey));
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    List<String> authors = new ArrayList<String>();
                    String after = r.param("time");
                    boolean master = "true".equals(r.param("masterOnly"));
                    int count = Integer.parseInt(r.param("count", "15"));
                    for (Map<String, Object> c : s.table("comment")) {
                        if (t != null && kind.equals(c.get("kind")) && str(t.get("id")).equals(str(c.get("sourceId")))
                                && (after == null || after.isEmpty() || num(c.get("time")) > Long.parseLong(after))
                                && (!master || authid(t).equals(c.get("userId"))) && list.size() < count) {
                            list.add(comment(s, c));
                            authors.add(str(c.get("userId")));
                        }
                    }
                    Map<String, Object> d = new LinkedHashMap<String, Object>();
                    d.put("commentList", list);
                    d.put("userLevel", levels(s, authors));
                    if (t != null) {
                        d.put(p + "CountBean", counts(s, kind, t));
                    }
                    return Backend.reply("1", "", d);
                }
            });
            b.route("/wap/common/" + kind + "/findCommentInfo.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    Map<String, Object> c = s.row("comment", r.param("commId"));
                    if (c != null) {
                        list.add(comment(s, c));
                    }
                    return Backend.reply("1", "", row("commentList", list));
                }
            });
            b.route(kind.equals(TOPIC) ? "/wap/common/topic/findOneTopicView.do" : "/wap/common/essence/findOneEssenceView.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Map<String, Object> t = s.row(kind, r.param(idKey));
                    return t == null ? "<html><body></body></html>" : "<html><head><meta charset=\"utf-8\"><title>"
                            + str(t.get(p + "Title")) + "</title></head><body><p>" + str(t.get(p + "Text")) + "</p>" + media(t) + "</body></html>";
                }
            });
            b.route(kind.equals(TOPIC) ? "/wap/push/topic/clickParktTopic.do" : "/wap/push/essence/clickParktEssence.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Map<String, Object> t = s.row(kind, r.param(idKey));
                    if (t == null) {
                        return Backend.reply("2", "", null);
                    }
                    return Backend.reply("1", "", row("id", str(t.get("id")), "title", t.get(p + "Title"), "note", t.get(p + "Text"),
                            "picture", or(t.get(p + "Headpicture"), ""), "videoImage", or(t.get("videoImage"), ""),
                            "url", "http://app.example/wap/common/" + kind + "/" + (kind.equals(TOPIC) ? "findOneTopicView" : "findOneEssenceView")
                                    + ".do?" + idKey + "=" + t.get("id")));
                }
            });
            b.route("/wap/push/" + kind + "/pushComment.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Store.User me = s.user(r.param("userId"), r.param("token"));
                    if (me == null) {
                        return Backend.reply("11", "请登录", null);
                    }
                    Map<String, Object> t = s.row(kind, r.param(idKey));
                    if (t == null || r.param("commNote", "").isEmpty()) {
                        return Backend.reply("2", "评论失败", null);
                    }
                    long time = now();
                    s.insert("comment", row("kind", kind, "sourceId", str(t.get("id")), "userId", me.id,
                            "username", or(me.nickname, me.phone), "headpicture", or(me.headUrl, ""), "note", r.param("commNote"), "time", time));
                    t.put("forumCommentDate", time);
                    return Backend.reply("1", "评论成功", null);
                }
            });
            b.route("/wap/push/" + kind + "/pushAnswer.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Store.User me = s.user(r.param("userId"), r.param("token"));
                    if (me == null) {
                        return Backend.reply("11", "请登录", null);
                    }
                    Map<String, Object> c = s.row("comment", r.param("commId"));
                    if (c == null || r.param("commNote", "").isEmpty()) {
                        return Backend.reply("2", "回复失败", null);
                    }
                    s.insert("answer", row("commId", str(c.get("id")), "userId", me.id, "username", or(me.nickname, me.phone),
                            "headpicture", or(me.headUrl, ""), "note", r.param("commNote"), "auserId", r.param("puid"),
                            "ausername", r.param("puname"), "time", now()));
                    return Backend.reply("1", "回复成功", null);
                }
            });
            // 删除自己的评论或回复（commId 为评论或回复的 id）
            b.route("/wap/push/" + kind + "/updateCommentInfo.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Store.User me = s.user(r.param("userId"), r.param("token"));
                    if (me == null) {
                        return Backend.reply("11", "请登录", null);
                    }
                    String commId = r.param("commId");
                    if (remove(s.table("comment"), "id", commId, "userId", me.id)) {
                        remove(s.table("answer"), "commId", commId, null, null);
                        return Backend.reply("1", "删除成功", null);
                    }
                    return remove(s.table("answer"), "id", commId, "userId", me.id)
                            ? Backend.reply("1", "删除成功", null) : Backend.reply("2", "删除失败", null);
                }
            });
            // 点赞：addCountType 1 赞，4 取消
            b.route(kind.equals(TOPIC) ? "/wap/push/topic/updateTopicCountInfo.do" : "/wap/push/essence/updateEssenceCountInfo.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request r) {
                    Store.User me = s.user(r.param("userId"), r.param("token"));
                    if (me == null) {
                        return Backend.reply("11", "请登录", null);
                    }
                    String id = r.param(idKey);
                    if ("4".equals(r.param("addCountType"))) {
                        remove(s.table("agree"), "userId", me.id, "sourceId", id);
                        return Backend.reply("4", "", null);
                    }
                    if (s.row(kind, id) == null) {
                        return Backend.reply("2", "", null);
                    }
                    if (!has(s.table("agree"), "userId", me.id, "sourceId", id, "kind", kind)) {
                        s.insert("agree", row("kind", kind, "sourceId", id, "userId", me.id));
                    }
                    return Backend.reply("1", "", null);
                }
            });
        }
        // 收藏（collectionType 1 精选 essenceId，2 帖子 topicId）与取消收藏
        b.route("/wap/push/essence/essenceTopicCollection.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                String type = r.param("collectionType", "1");
                String id = r.param(type.equals("2") ? "topicId" : "essenceId");
                if (s.row(type.equals("2") ? TOPIC : ESSENCE, id) == null) {
                    return Backend.reply("2", "收藏失败", null);
                }
                if (!has(s.table("collection"), "userId", me.id, "sourceId", id, "collectionType", type)) {
                    s.insert("collection", row("userId", me.id, "collectionType", type, "sourceId", id, "time", now()));
                }
                return Backend.reply("1", "已收藏", null);
            }
        });
        b.route("/wap/push/essence/updateCollection.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request r) {
                Store.User me = s.user(r.param("userId"), r.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                String type = r.param("collectionType", "1");
                String id = r.param(type.equals("2") ? "topicId" : "essenceId");
                for (Iterator<Map<String, Object>> i = s.table("collection").iterator(); i.hasNext(); ) {
                    Map<String, Object> c = i.next();
                    if (me.id.equals(c.get("userId")) && type.equals(c.get("collectionType")) && str(id).equals(c.get("sourceId"))) {
                        i.remove();
                    }
                }
                return Backend.reply("1", "取消收藏", null);
            }
        });
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
        long t = now() - 86400000L;
        s.insert(TOPIC, row("forumTopicTitle", "社区公约：发帖前请先阅读", "forumTopicText", "友善交流，分享经验，不发广告。",
                "forumTopicEncryptAuthid", "0", "forumTopicAuthname", "社区管理员", "forumTopicHeadpicture", "",
                "forumTopicPubdate", t, "forumTopicIstop", 1, "isExistVideo", "0", "videoImage", "",
                "conversationId", "0", "imgList", new ArrayList<String>()));
        for (String[] a : new String[][]{{"儿童早期干预的五个信号", "发现得早，干预得早。"}, {"在家也能做的感统小游戏", "一张毯子、一个球就够了。"}}) {
            s.insert(ESSENCE, row("forumEssenceTitle", a[0], "forumEssenceText", a[1], "forumEssenceAuthid", "0",
                    "forumEssenceAuthname", "编辑部", "forumEssencePubdate", t, "forumEssenceStatus", 0, "isExistVideo", "0"));
        }
        Map<String, Object> games = s.table(ESSENCE).get(s.table(ESSENCE).size() - 1);
        games.put("imgList", new ArrayList<String>(Arrays.asList("/upload/community/blanket.png", "/upload/community/ball.png")));
        games.put("isExistVideo", "1");
        games.put("videoId", "vid-ganjue-1");
        games.put("videoImage", "/upload/community/ganjue_cover.png");
        s.insert("communityAd", row("title", "康复训练课程报名中", "author", "官方", "picture", "/upload/community/ad_1.png",
                "showType", "2", "linkUrl", ""));
        s.insert("searchBanner", row("title", "新手指南：如何发帖和投稿", "showType", "2", "linkUrl", "", "detailId", "1"));
    }

    // ---------------------------------------------------------------- 帖子流

    /** order: time 按发布时间、comment 按最后评论时间（time 为游标），hot 按热度分页（page 从 1 起）。 */
    static Map<String, Object> topicList(Store s, Backend.Request r, final String order, String page) {
        List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        String conv = r.param("conversationId");
        for (Map<String, Object> t : s.table(TOPIC)) {
            if (num(t.get("forumTopicIstop")) == 1) {
                top.add(listRow(s, t));
            } else if (conv == null || conv.equals(str(t.get("conversationId")))) {
                rows.add(t);
            }
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                if (order.equals("hot")) {
                    int c = Long.compare(heat(y), heat(x));
                    if (c != 0) {
                        return c;
                    }
                }
                return Long.compare(sortTime(y, order), sortTime(x, order));
            }
        });
        String before = r.param("time");
        int size = Integer.parseInt(r.param("pageSize", String.valueOf(PAGE)));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : rows) {
            if (page == null && (before == null || before.isEmpty() || sortTime(t, order) < Long.parseLong(before))) {
                list.add(listRow(s, t));
            }
        }
        if (page != null) {
            for (Map<String, Object> t : page(rows, Integer.parseInt(page), size)) {
                list.add(listRow(s, t));
            }
        }
        Map<String, Object> data = row("listTop", top, "list", list.size() > size ? list.subList(0, size) : list);
        if (conv != null) {
            data.put("conversation", TopicRoutes.conversation(s, conv)); // 话题详情页读它（TopicDetailsBean）
        }
        return Backend.reply("1", "", data);
    }

    private static long heat(Map<String, Object> t) {
        return num(t.get("forumTopicTrueviewcount")) + num(t.get("agrees")) + 3 * num(t.get("comments"));
    }

    private static long sortTime(Map<String, Object> t, String order) {
        return order.equals("comment") && t.get("forumCommentDate") != null ? num(t.get("forumCommentDate")) : pubdate(t);
    }

    /** FindTopicList.DataBean.ListBean（置顶行也用它）。 */
    static Map<String, Object> listRow(Store s, Map<String, Object> t) {
        Map<String, Object> m = detail(s, TOPIC, t);
        m.putAll(counts(s, TOPIC, t));
        m.put("id", t.get("id"));
        m.put("forumCountTopicid", t.get("id"));
        m.put("forumTopicIstop", num(t.get("forumTopicIstop")));
        m.put("forumTopicPubdate", String.valueOf(pubdate(t)));
        m.put("forumCommentDate", String.valueOf(sortTime(t, "comment")));
        List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : s.table("comment")) {
            if (TOPIC.equals(c.get("kind")) && str(t.get("id")).equals(c.get("sourceId")) && comments.size() < 3) {
                comments.add(row("forumCommentEncryptUserid", c.get("userId"), "forumCommentUsername", c.get("username"),
                        "forumCommentNote", c.get("note")));
            }
        }
        m.put("commentList", comments);
        return m;
    }

    /** 帖子或精选的正文部分（FindOneTopic.ForumTopicBeanBean / FindOneEssence.ForumEssenceBeanBean）。 */
    private static Map<String, Object> detail(Store s, String kind, Map<String, Object> t) {
        String p = prefix(kind);
        Store.User u = s.userById(authid(t));
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(p + "Title", str(t.get(p + "Title")));
        m.put(p + "Text", str(t.get(p + "Text")));
        m.put(p + "EncryptAuthid", authid(t));
        m.put(p + "Authname", u != null && u.nickname != null ? u.nickname : str(t.get(p + "Authname")));
        m.put(p + "Headpicture", u != null && u.headUrl != null ? u.headUrl : str(t.get(p + "Headpicture")));
        m.put(p + "Ishot", num(t.get(p + "Ishot")));
        m.put(p + "Status", num(t.get(p + "Status")));
        m.put("isExistVideo", String.valueOf(or(t.get("isExistVideo"), "0")));
        m.put("videoImage", str(t.get("videoImage")));
        m.put("timeInfo", timeInfo(pubdate(t)));
        m.put("timeUpdateInfo", timeInfo(pubdate(t)));
        m.put("note", str(t.get(p + "Text")));
        m.put("updatorUsername", str(t.get("updatorUsername")));
        m.put("conversationId", (int) num(t.get("conversationId")));
        m.put("imgList", or(t.get("imgList"), new ArrayList<String>()));
        return m;
    }

    /**
     * 正文页里的图片和视频：点第 i 张图调 a.imgList('["图1","图2"]', 'i')（app 按逗号切开、去掉引号和方括号），
     * isExistVideo 为 1 时点视频封面调 a.videoId(视频 id)。
     */
    private static String media(Map<String, Object> t) {
        List<?> imgs = (List<?>) or(t.get("imgList"), new ArrayList<String>());
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < imgs.size(); i++) {
            list.append(i > 0 ? "," : "").append("&quot;").append(imgs.get(i)).append("&quot;");
        }
        list.append("]");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++) {
            out.append("<p><img src=\"").append(imgs.get(i)).append("\" width=\"100%\" onclick=\"a.imgList('").append(list)
                    .append("', '").append(i).append("')\"></p>");
        }
        if ("1".equals(str(t.get("isExistVideo")))) {
            out.append("<p onclick=\"a.videoId('").append(str(t.get("videoId"))).append("')\"><img src=\"")
                    .append(str(t.get("videoImage"))).append("\" width=\"100%\"><br>点击播放视频</p>");
        }
        return out.toString();
    }

    /** userLevel（FindOneTopic.UserLevelBean）：data 为作者 id -> 等级，按 TopicRoutes.level 算。 */
    private static Map<String, Object> levels(Store s, List<String> authors) {
        Map<String, Integer> data = new LinkedHashMap<String, Integer>();
        for (String a : authors) {
            data.put(a, TopicRoutes.level(s, a)[0]);
        }
        return row("data", data);
    }

    /** 计数（浏览、点赞、评论），并记回行里供排序。 */
    private static Map<String, Object> counts(Store s, String kind, Map<String, Object> t) {
        String p = prefix(kind);
        String id = str(t.get("id"));
        int agrees = 0;
        int comments = 0;
        for (Map<String, Object> a : s.table("agree")) {
            agrees += kind.equals(a.get("kind")) && id.equals(a.get("sourceId")) ? 1 : 0;
        }
        for (Map<String, Object> c : s.table("comment")) {
            comments += kind.equals(c.get("kind")) && id.equals(c.get("sourceId")) ? 1 : 0;
        }
        t.put("agrees", agrees);
        t.put("comments", comments);
        return row(p + "Trueviewcount", num(t.get(p + "Trueviewcount")), p + "Falseviewcount", 0,
                p + "Trueagreecount", agrees, p + "Falseagreecount", 0, p + "Commentcount", comments);
    }

    /** 搜索结果与关注动态的一行（SearchResultBean.ForumBean / AttentionBean.DataBean）：type 0 精选，1 帖子。 */
    private static Map<String, Object> forum(Store s, String kind, Map<String, Object> t) {
        Map<String, Object> m = detail(s, kind, t);
        m.putAll(counts(s, kind, t));
        String k = kind.equals(TOPIC) ? "topic" : "essence";
        m.put("type", kind.equals(TOPIC) ? "1" : "0");
        m.put(k + "Id", t.get("id"));
        m.put(k + "TimeInfo", timeInfo(pubdate(t)));
        m.put(k + "ImgList", or(t.get("imgList"), new ArrayList<String>()));
        m.put(k + "IsHot", num(t.get(prefix(kind) + "Ishot")));
        m.put(prefix(kind) + "PubdateForLong", String.valueOf(pubdate(t)));
        m.put("pubdate", pubdate(t));
        return m;
    }

    /** 一条评论和它下面的回复（CommentListBean）。 */
    private static Map<String, Object> comment(Store s, Map<String, Object> c) {
        List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : s.table("answer")) {
            if (str(c.get("id")).equals(a.get("commId"))) {
                answers.add(row("id", a.get("id"), "forumCommentEncryptUserid", a.get("userId"),
                        "forumCommentUsername", a.get("username"), "forumCommentHeadpicture", a.get("headpicture"),
                        "forumCommentNote", a.get("note"), "forumCommentAuserid", or(a.get("auserId"), ""),
                        "forumCommentEncryptAUserid", or(a.get("auserId"), ""), "forumCommentAusername", or(a.get("ausername"), ""),
                        "timeInfo", timeInfo(num(a.get("time")))));
            }
        }
        return row("id", c.get("id"), "forumCommentEssenceid", (int) num(c.get("sourceId")),
                "forumCommentEncryptUserid", c.get("userId"), "forumCommentUsername", c.get("username"),
                "forumCommentHeadpicture", c.get("headpicture"), "forumCommentNote", c.get("note"),
                "timeInfo", timeInfo(num(c.get("time"))), "answerCount", answers.size(),
                "createTime", row("time", num(c.get("time"))), "answerList", answers);
    }

    // ---------------------------------------------------------------- 小工具

    private static String prefix(String kind) {
        return kind.equals(TOPIC) ? "forumTopic" : "forumEssence";
    }

    private static String type(String kind) {
        return kind.equals(TOPIC) ? "2" : "1";
    }

    /** 作者 id：帖子存在 forumTopicEncryptAuthid，精选存在 forumEssenceAuthid。 */
    private static String authid(Map<String, Object> t) {
        return str(or(t.get("forumTopicEncryptAuthid"), t.get("forumEssenceAuthid")));
    }

    private static long pubdate(Map<String, Object> t) {
        return num(or(t.get("forumTopicPubdate"), t.get("forumEssencePubdate")));
    }

    private static boolean follows(Store s, String me, String target) {
        return me != null && has(s.table(ATTENTION), "userId", me, "targetId", target, null, null);
    }

    private static int postedToday(Store s, String me) {
        int n = 0;
        for (Map<String, Object> p : s.table("posted")) {
            n += me.equals(p.get("userId")) && day(now()).equals(p.get("day")) ? 1 : 0;
        }
        return n;
    }

    private static boolean has(List<Map<String, Object>> rows, String k1, String v1, String k2, String v2, String k3, String v3) {
        for (Map<String, Object> r : rows) {
            if (str(r.get(k1)).equals(v1) && str(r.get(k2)).equals(v2) && (k3 == null || str(r.get(k3)).equals(v3))) {
                return true;
            }
        }
        return false;
    }

    /** 删掉 k1=v1（且 k2=v2，k2 为 null 时不看）的行；删了至少一行时为真。 */
    private static boolean remove(List<Map<String, Object>> rows, String k1, String v1, String k2, String v2) {
        boolean any = false;
        for (Iterator<Map<String, Object>> i = rows.iterator(); i.hasNext(); ) {
            Map<String, Object> r = i.next();
            if (str(r.get(k1)).equals(v1) && (k2 == null || str(r.get(k2)).equals(v2))) {
                i.remove();
                any = true;
            }
        }
        return any;
    }

    private static <T> List<T> page(List<T> all, int page) {
        return page(all, page, PAGE);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** 毫秒时间，每次调用严格递增（同一毫秒里发的两帖也分得出先后）。 */
    private static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String timeInfo(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object or(Object value, Object dflt) {
        return value == null ? dflt : value;
    }
}
