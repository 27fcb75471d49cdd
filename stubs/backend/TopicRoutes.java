// Stand-in for the app's servers: 话题、精选流、网页、我的页面与列表、签到、他人主页、私信 (see Backend for how requests arrive).
// Tables: "conversation" 话题（服务器自己的内容，seed）; the posts, comments, likes, collections and
// follows are CommunityRoutes' tables ("topic" with conversationId, "essence", "comment", "agree",
// "collection", "attention"), read here the way CommunityRoutes writes them; "signIn" 签到（userId、day、
// exp，经验与等级由它算出）, "views" 广告与焦点图的浏览（kind、sourceId）. A topic's newest posts
// come from CommunityRoutes' findTopicListByTimeDesc.do, which adds the topic's "conversation".
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicRoutes {

    static final String CONVERSATION = "conversation";
    static final String SIGN_IN = "signIn";
    static final String VIEWS = "views";
    private static final int CONVERSATION_PAGE = 10;
    private static final int PAGE = 10;
    private static final int SIGN_IN_EXP = 5;
    private static final int EXP_PER_LEVEL = 100;

    private TopicRoutes() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        // 话题列表（TopicsActivity → TopicBean）：按 conversationPosition 升序；加载更多带上一页最后的 posittion
        b.route("/wap/common/conversation/findConversationAction.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                int after = Integer.parseInt(req.param("posittion", "0"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : s.table(CONVERSATION)) {
                    if (list.size() < CONVERSATION_PAGE && num(c.get("conversationPosition")) > after) {
                        list.add(conversation(s, c));
                    }
                }
                return Backend.reply("1", "", list);
            }
        });
        // 话题详情：最热（TopicDetailsBean），按热度、按 currentPage 分页
        b.route("/wap/common/topic/findTopicListByAgreeDesc.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return CommunityRoutes.topicList(s, req, "hot", req.param("currentPage", "1"));
            }
        });
        // 精品文章（ExcellentarticleFragment → ExcellentarticleBean）：投稿到精选的帖子（CommunityRoutes 的 posted.do
        // 记 updatorUsername "1"），新的在前；currentPage 分页，加载更多带上一页最后的发布时间 time
        b.route("/wap/common/topic/findEssenceTopicList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> t : s.table(CommunityRoutes.TOPIC)) {
                    if ("1".equals(String.valueOf(t.get("updatorUsername")))) {
                        rows.add(0, t);
                    }
                }
                int size = Integer.parseInt(req.param("pageSize", "8"));
                int from = (Integer.parseInt(req.param("currentPage", "1")) - 1) * size;
                String time = req.param("time");
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < rows.size(); i++) {
                    Map<String, Object> row = CommunityRoutes.listRow(s, rows.get(i));
                    boolean older = time == null || Long.parseLong(String.valueOf(row.get("forumTopicPubdate"))) < Long.parseLong(time);
                    if (list.size() < size && older && (time != null || i >= from)) {
                        list.add(row);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Backend.reply("1", "", data);
            }
        });
        // ---- 我的页面与他人主页 ----
        // 他的主页（OthersHomePage → OthersBean）：资料、关注数、粉丝数、我是否关注了他，动态（帖子 3、精选 4）按 currpage 分页
        b.route("/common/user/hisHomePage.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("targetId"));
                if (u == null) {
                    return Backend.reply("2", "用户不存在", null);
                }
                List<Map<String, Object>> trends = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> t : mine(s, CommunityRoutes.TOPIC, "forumTopicEncryptAuthid", u.id, null)) {
                    trends.add(trend(s, t, 3, "forumTopic", "topic"));
                }
                for (Map<String, Object> e : mine(s, CommunityRoutes.ESSENCE, "forumEssenceAuthid", u.id, null)) {
                    trends.add(trend(s, e, 4, "forumEssence", "essence"));
                }
                Collections.sort(trends, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> x, Map<String, Object> y) {
                        return Long.compare(num(y.get("pubdate")), num(x.get("pubdate")));
                    }
                });
                int page = Integer.parseInt(req.param("currpage", "1"));
                Map<String, Object> user = new LinkedHashMap<String, Object>();
                user.put("nickname", u.nickname);
                user.put("headPicture", u.headUrl);
                user.put("sex", 1);
                user.put("level", level(s, u.id)[0]);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appSimpleUserBean", user);
                data.put("attentionCount", count(s, CommunityRoutes.ATTENTION, "userId", u.id, null, null));
                data.put("fansCount", count(s, CommunityRoutes.ATTENTION, "targetId", u.id, null, null));
                data.put("isAttention", count(s, CommunityRoutes.ATTENTION, "userId", req.param("selfId", ""), "targetId", u.id) > 0 ? "1" : "0");
                data.put("trends", trends.subList(Math.min(trends.size(), (page - 1) * PAGE), Math.min(trends.size(), page * PAGE)));
                return Backend.reply("1", "", data);
            }
        });
        // 关注 (type 1) / 粉丝 (type 2) 列表（RelationPageListBean）：新的在前，time 为游标；isAttention 1 我已关注，2 未关注
        b.route("/common/user/attention/relationPageList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                boolean fans = "2".equals(req.param("type"));
                String target = req.param("targetId", "");
                String self = req.param("selfId", "");
                long before = Long.parseLong(req.param("time", String.valueOf(Long.MAX_VALUE)));
                int size = Integer.parseInt(req.param("pageSize", "15"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(s.table(CommunityRoutes.ATTENTION));
                Collections.reverse(rows);
                for (Map<String, Object> a : rows) {
                    Store.User u = s.userById(String.valueOf(a.get(fans ? "userId" : "targetId")));
                    if (u != null && target.equals(String.valueOf(a.get(fans ? "targetId" : "userId")))
                            && num(a.get("id")) < before && list.size() < size) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", u.id);
                        m.put("nickname", u.nickname);
                        m.put("headPicture", u.headUrl);
                        m.put("isAttention", count(s, CommunityRoutes.ATTENTION, "userId", self, "targetId", u.id) > 0 ? "1" : "2");
                        m.put("time", num(a.get("id")));
                        list.add(m);
                    }
                }
                return Backend.reply("1", "", list);
            }
        });
        // 我的帖子（MyPost → MyPostBean）：新的在前，time（上一页最后的发布时间）为游标
        b.route("/wap/common/topic/findTopicListByMy.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> t : mine(s, CommunityRoutes.TOPIC, "forumTopicEncryptAuthid", req.param("userId", ""), req.param("time"))) {
                    list.add(CommunityRoutes.listRow(s, t));
                }
                return Backend.reply("1", "", list);
            }
        });
        // 他的精选 / 我的精选（MyHandpick → EssencePosted）
        Backend.Route essences = new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> e : mine(s, CommunityRoutes.ESSENCE, "forumEssenceAuthid", req.param("userId", ""), req.param("time"))) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>(e);
                    m.remove("topicId");
                    m.put("forumCountEssenceid", e.get("id"));
                    m.put("forumEssenceEncryptAuthid", e.get("forumEssenceAuthid"));
                    m.put("forumEssenceAuthid", (int) num(e.get("forumEssenceAuthid")));
                    m.put("forumEssencePubdate", String.valueOf(e.get("forumEssencePubdate")));
                    m.put("forumEssenceCommentcount", count(s, "comment", "kind", "essence", "sourceId", String.valueOf(e.get("id"))));
                    m.put("timeInfo", timeInfo(num(e.get("forumEssencePubdate"))));
                    m.put("isExistVideo", String.valueOf(or(e.get("isExistVideo"), "0")));
                    m.put("imgList", or(e.get("imgList"), new ArrayList<String>()));
                    list.add(m);
                }
                return Backend.reply("1", "", list);
            }
        };
        b.route("/wap/common/essence/findEssenceListByMy.do", essences);
        b.route("/wap/common/essence/findEssenceListByMyMy.do", essences);
        // 我的回复：精选下 / 帖子下我发的评论（MyReplyHandpickBean / MyReplyCommunityBean），time 为游标
        for (final String kind : new String[]{"essence", "topic"}) {
            b.route("/wap/common/" + kind + "/findAllCommentInfoByMy.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request req) {
                    String p = kind.equals("topic") ? "forumTopic" : "forumEssence";
                    long before = Long.parseLong(req.param("time", String.valueOf(Long.MAX_VALUE)));
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(s.table("comment"));
                    Collections.reverse(rows);
                    for (Map<String, Object> c : rows) {
                        Map<String, Object> post = s.row(kind, String.valueOf(c.get("sourceId")));
                        if (kind.equals(c.get("kind")) && req.param("userId", "").equals(String.valueOf(c.get("userId")))
                                && post != null && num(c.get("time")) < before && list.size() < PAGE) {
                            Map<String, Object> m = new LinkedHashMap<String, Object>();
                            Map<String, Object> date = new LinkedHashMap<String, Object>();
                            date.put("time", num(c.get("time")));
                            m.put("id", c.get("id"));
                            m.put(kind + "Id", (int) num(c.get("sourceId")));
                            m.put(p + "Title", post.get(p + "Title"));
                            m.put("forumCommentNote", c.get("note"));
                            m.put("timeInfo", timeInfo(num(c.get("time"))));
                            m.put("forumCommentDate", date);
                            list.add(m);
                        }
                    }
                    return Backend.reply("1", "", list);
                }
            });
        }
        // 我的收藏（MyCollection → MyCollectionBean）：type 0 精选，1 帖子；取消收藏走 CommunityRoutes 的 updateCollection.do
        b.route("/wap/common/essence/myCollection.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = s.user(req.param("userId"), req.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : s.table("collection")) {
                    boolean topic = "2".equals(String.valueOf(c.get("collectionType")));
                    String p = topic ? "forumTopic" : "forumEssence";
                    Map<String, Object> post = s.row(topic ? CommunityRoutes.TOPIC : CommunityRoutes.ESSENCE, String.valueOf(c.get("sourceId")));
                    if (me.id.equals(String.valueOf(c.get("userId"))) && post != null) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("type", topic ? 1 : 0);
                        m.put(topic ? "topicId" : "essenceId", (int) num(post.get("id")));
                        m.put(p + "Title", post.get(p + "Title"));
                        m.put(p + "Authname", post.get(p + "Authname"));
                        m.put(p + "Commentcount", count(s, "comment", "kind", topic ? "topic" : "essence", "sourceId", String.valueOf(post.get("id"))));
                        list.add(0, m);
                    }
                }
                return Backend.reply("1", "", list);
            }
        });
        // 签到页（SignIn → ExpDetail）：今天是否签到过（1 已签 / 2 未签）与各项经验
        b.route("/wapstage/user/grew/expDetail.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = s.user(req.param("id"), req.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("isSigned", count(s, SIGN_IN, "userId", me.id, "day", today()) > 0 ? "1" : "2");
                m.put("getExpByToday", String.valueOf(SIGN_IN_EXP));
                m.put("getExpByTomorrow", String.valueOf(SIGN_IN_EXP));
                m.put("headPicture", or(me.headUrl, ""));
                m.put("isBindPhone", me.phone == null ? "0" : "1");
                m.put("isUpdateHeadPicture", me.headUrl == null ? "0" : "1");
                m.put("expForSendTopic", "0");
                m.put("totalExpForSendTopicLimitOneDay", "0");
                m.put("expForReplyTopic", "0");
                m.put("totalExpForReplyTopicLimitOneDay", "0");
                m.put("expForShareScale", "0");
                m.put("totalExpForShareScaleLimitOneDay", "0");
                m.put("expForFinishedScale", "0");
                m.put("totalExpForFinishedScaleLimitOneDay", "0");
                m.put("missions", "0");
                m.put("missionsExp", "0");
                return Backend.reply("1", "", m);
            }
        });
        // 签到：一天一次，加经验；同一天再签答 2 和原因
        b.route("/wapstage/user/grew/signIn.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = s.user(req.param("id"), req.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                if (count(s, SIGN_IN, "userId", me.id, "day", today()) > 0) {
                    return Backend.reply("2", "今天已经签到过了", null);
                }
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("userId", me.id);
                r.put("day", today());
                r.put("exp", SIGN_IN_EXP);
                s.insert(SIGN_IN, r);
                return Backend.reply("1", "签到成功", null);
            }
        });
        // 我的等级（MyLevel → MyLevelBean）：等级由签到得来的经验算出
        b.route("/wapstage/user/myLevel.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = s.user(req.param("id"), req.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                int[] lv = level(s, me.id);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("headPicture", or(me.headUrl, ""));
                m.put("level", lv[0]);
                m.put("needExpToNextLevel", EXP_PER_LEVEL - lv[1]);
                m.put("percent", lv[1] / (double) EXP_PER_LEVEL);
                return Backend.reply("1", "", m);
            }
        });
        // ---- 私信页：回复我的（ReplyMy → ReplyListBean）：别人在我的帖子、精选下的评论，和别人对我的评论的回复；
        // 新的在前，加载更多带上一页最后的 time
        Backend.Route replies = new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = s.user(req.param("userId"), req.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请登录", null);
                }
                long before = Long.parseLong(req.param("time", String.valueOf(Long.MAX_VALUE)));
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : s.table("comment")) {
                    boolean topic = CommunityRoutes.TOPIC.equals(c.get("kind"));
                    String p = topic ? "forumTopic" : "forumEssence";
                    Map<String, Object> post = s.row(topic ? CommunityRoutes.TOPIC : CommunityRoutes.ESSENCE, String.valueOf(c.get("sourceId")));
                    if (post != null && me.id.equals(String.valueOf(or(post.get("forumTopicEncryptAuthid"), post.get("forumEssenceAuthid"))))
                            && !me.id.equals(String.valueOf(c.get("userId")))) {
                        all.add(push(0, "0", c, String.valueOf(post.get(p + "Title")), post.get("id"), c.get("id")));
                    }
                }
                for (Map<String, Object> a : s.table("answer")) {
                    Map<String, Object> c = s.row("comment", String.valueOf(a.get("commId")));
                    if (c != null && me.id.equals(String.valueOf(or(a.get("auserId"), c.get("userId"))))
                            && !me.id.equals(String.valueOf(a.get("userId")))) {
                        all.add(push(1, "1", a, String.valueOf(c.get("note")), c.get("sourceId"), c.get("id")));
                    }
                }
                Collections.sort(all, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> x, Map<String, Object> y) {
                        return Long.compare(num(y.get("time")), num(x.get("time")));
                    }
                });
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> m : all) {
                    if (num(m.remove("time")) < before && list.size() < PAGE) {
                        list.add(m);
                    }
                }
                long last = list.isEmpty() ? 0 : num(((Map<?, ?>) list.get(list.size() - 1).get("answerTime")).get("time"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("lastAnswerTime", last);
                data.put("beforeTime", last);
                data.put("pushBeanList", list);
                return Backend.reply("1", "", data);
            }
        };
        b.route("/wap/push/essence/myPushInfo.do", replies);
        b.route("/wap/push/essence/findMoreAnswerMy.do", replies);
        // ---- 网页（WebviewLayout 等）：服务器自己的页面答朴素的 HTML；广告、焦点图的浏览数记在 "views" 表 ----
        final HomeFeed feed = new HomeFeed();
        for (final String kind : new String[]{"banner", "ad"}) {
            b.route("/common/" + kind + "/updateViews.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request req) {
                    Map<String, Object> v = new LinkedHashMap<String, Object>();
                    v.put("kind", kind);
                    v.put("sourceId", req.param("id"));
                    s.insert(VIEWS, v);
                    return Backend.reply("1", "", null);
                }
            });
            // 分享参数（ShareDateBean），要登录
            b.route("/wapstage/" + kind + "/getShareParams.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request req) {
                    if (s.user(req.param("id"), req.param("token")) == null) {
                        return Backend.reply("11", "请登录", null);
                    }
                    String title = bannerTitle(feed, req.param("titleId"));
                    Map<String, Object> data = new LinkedHashMap<String, Object>();
                    data.put("title", title);
                    data.put("note", title);
                    data.put("picture", "");
                    data.put("videoImage", "");
                    data.put("url", "http://app.service.example/common/" + kind + "/" + kind + "Detail.do?id=" + req.param("titleId"));
                    return Backend.reply("1", "", data);
                }
            });
            b.route("/common/" + kind + "/" + kind + "Detail.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request req) {
                    String title = bannerTitle(feed, req.param("id"));
                    return page(title, title);
                }
            });
        }
        b.route("/common/expAndLevel/expRule.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return page("经验规则", "每天签到可得 " + SIGN_IN_EXP + " 经验，每 " + EXP_PER_LEVEL + " 经验升一级。");
            }
        });
        b.route("/common/expAndLevel/levelPrivilege.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return page("等级特权", "3 级起可创建 200 人的圈子，6 级起可创建 500 人的圈子。");
            }
        });
        // 话题分享参数（ShareCircleDateBean）
        b.route("/wap/common/conversation/clickParktConversation.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> c = s.row(CONVERSATION, req.param("conversationId"));
                if (c == null) {
                    return Backend.reply("0", "话题不存在", null);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("title", c.get("conversationName"));
                data.put("note", c.get("conversationIntor"));
                data.put("picture", c.get("conversationImg"));
                data.put("videoImage", "");
                data.put("url", "http://topic.sample-portal.example/wap/common/conversation/view.do?id=" + c.get("id"));
                return Backend.reply("1", "", data);
            }
        });
    }

    /** 话题 id 对应的 TopicBean.DataBean / TopicDetailsBean.ConversationBean，帖子数从 "topic" 表数；没有时 null。 */
    static Map<String, Object> conversation(Store s, String id) {
        Map<String, Object> c = s.row(CONVERSATION, id);
        return c == null ? null : conversation(s, c);
    }

    private static Map<String, Object> conversation(Store s, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(c);
        int count = 0;
        for (Map<String, Object> t : s.table(CommunityRoutes.TOPIC)) {
            if (String.valueOf(c.get("id")).equals(String.valueOf(t.get("conversationId")))) {
                count++;
            }
        }
        m.put("topicCount", count);
        return m;
    }

    /** 表 table 里 key 为 who 的行，新的在前（按 id），time 给出时只取发布时间早于它的，最多一页。 */
    private static List<Map<String, Object>> mine(Store s, String table, String key, String who, String time) {
        String p = table.equals(CommunityRoutes.TOPIC) ? "forumTopicPubdate" : "forumEssencePubdate";
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : s.table(table)) {
            if (who.equals(String.valueOf(t.get(key))) && (time == null || time.isEmpty() || num(t.get(p)) < Long.parseLong(time))) {
                out.add(0, t);
            }
        }
        return time == null ? out : out.subList(0, Math.min(out.size(), PAGE));
    }

    /** OthersBean.DataBean.TrendsBean：帖子 (3) 或精选 (4)。 */
    private static Map<String, Object> trend(Store s, Map<String, Object> t, int type, String p, String kind) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", t.get("id"));
        m.put("type", type);
        m.put("title", t.get(p + "Title"));
        m.put("viewcount", num(t.get(p + "Trueviewcount")));
        m.put("commentcount", count(s, "comment", "kind", kind, "sourceId", String.valueOf(t.get("id"))));
        m.put("agreecount", count(s, "agree", "kind", kind, "sourceId", String.valueOf(t.get("id"))));
        m.put("timeInfo", timeInfo(num(t.get(p + "Pubdate"))));
        m.put("isExistVideo", String.valueOf(or(t.get("isExistVideo"), "0")));
        m.put("videoImage", or(t.get("videoImage"), ""));
        m.put("pubdate", num(t.get(p + "Pubdate")));
        return m;
    }

    /** ReplyListBean.DataBean.PushBeanListBean：reply 是评论或回复的行（userId、username、note、time）。 */
    private static Map<String, Object> push(int type, String note, Map<String, Object> reply, String title, Object postId, Object commentId) {
        Map<String, Object> time = new LinkedHashMap<String, Object>();
        time.put("time", num(reply.get("time")));
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("type", type);
        m.put("isupdate", 0);
        m.put("encryptAnswerId", String.valueOf(reply.get("userId")));
        m.put("answerName", reply.get("username"));
        m.put("answerPicture", or(reply.get("headpicture"), ""));
        m.put("answerNote", reply.get("note"));
        m.put("answerTitle", title);
        m.put("note", note);
        m.put("creatorUsername", String.valueOf(reply.get("userId")));
        m.put("essenceTopicId", (int) num(postId));
        m.put("commentId", (int) num(commentId));
        m.put("timeInfo", timeInfo(num(reply.get("time"))));
        m.put("answerTime", time);
        m.put("time", num(reply.get("time")));
        return m;
    }

    /** 首页焦点图的标题（id 从 1 起），没有时为空。 */
    private static String bannerTitle(HomeFeed feed, String id) {
        for (Map<String, Object> m : feed.banners) {
            if (String.valueOf(m.get("id")).equals(id)) {
                return String.valueOf(m.get("title"));
            }
        }
        return "";
    }

    /** 一个朴素的 HTML 页：标题和一行字。 */
    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** {等级, 本级已有的经验}：经验是签到所得之和，每 EXP_PER_LEVEL 升一级，从 1 级起。 */
    static int[] level(Store s, String userId) {
        int exp = 0;
        for (Map<String, Object> r : s.table(SIGN_IN)) {
            exp += userId.equals(String.valueOf(r.get("userId"))) ? num(r.get("exp")) : 0;
        }
        return new int[]{1 + exp / EXP_PER_LEVEL, exp % EXP_PER_LEVEL};
    }

    /** 表 table 里 k1=v1（且 k2=v2，k2 为 null 时不看）的行数。 */
    private static int count(Store s, String table, String k1, String v1, String k2, String v2) {
        int n = 0;
        for (Map<String, Object> r : s.table(table)) {
            n += String.valueOf(r.get(k1)).equals(v1) && (k2 == null || String.valueOf(r.get(k2)).equals(v2)) ? 1 : 0;
        }
        return n;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String timeInfo(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    static long num(Object o) {
        try {
            return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object or(Object value, Object dflt) {
        return value == null ? dflt : value;
    }

    /** 服务器自己的内容（app 里没有地方创建它）：话题，以及话题下已有的一条帖子。 */
    static void seed(Store s) {
        Map<String, Object> first = conversationSeed(s, "家庭康复经验", "分享在家做康复训练的心得", 1);
        conversationSeed(s, "入园准备", "孩子上幼儿园前要准备什么", 2);
        conversationSeed(s, "评估问答", "关于评估量表的疑问", 3);
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("forumTopicTitle", "每天十分钟的精细动作练习");
        t.put("forumTopicText", "串珠子、撕纸、捏橡皮泥，坚持一个月有变化");
        t.put("forumTopicEncryptAuthid", "0");
        t.put("forumTopicAuthname", "康复老师");
        t.put("forumTopicPubdate", System.currentTimeMillis() - 2 * 86400000L);
        t.put("isExistVideo", "0");
        t.put("conversationId", String.valueOf(first.get("id")));
        s.insert(CommunityRoutes.TOPIC, t);
    }

    private static Map<String, Object> conversationSeed(Store s, String name, String intro, int position) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("conversationName", name);
        c.put("conversationIntor", intro);
        c.put("conversationImg", "");
        c.put("conversationInfoimg", "");
        c.put("conversationPosition", position);
        return s.insert(CONVERSATION, c);
    }
}
