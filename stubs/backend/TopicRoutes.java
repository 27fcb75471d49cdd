// Stand-in for the app's servers: 话题、精选流、网页、我的页面与列表、签到、他人主页、私信 (see Backend for how requests arrive).
// Tables: "conversation" (话题，服务器自己的内容，seed), "topic" (社区帖子，行的键即 JSON 字段
// forumTopic*，另有 conversationId、essence), "topicComment" (帖子评论，forumComment* + topicId).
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
    static final String TOPIC = "topic";
    static final String TOPIC_COMMENT = "topicComment";
    private static final int CONVERSATION_PAGE = 10;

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
        // 话题详情：最新（TopicDetailsBean），按发布先后倒序，按 currentPage 分页
        b.route("/wap/common/topic/findTopicListByTimeDesc.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return topicPage(s, req, false);
            }
        });
        // 话题详情：最热，按赞数倒序
        b.route("/wap/common/topic/findTopicListByAgreeDesc.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return topicPage(s, req, true);
            }
        });
        // 话题分享参数（ShareCircleDateBean）
        b.route("/wap/common/conversation/clickParktConversation.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> c = row(s, CONVERSATION, req.param("conversationId"));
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

    private static Map<String, Object> topicPage(Store s, Backend.Request req, boolean byAgree) {
        String cid = req.param("conversationId");
        Map<String, Object> c = row(s, CONVERSATION, cid);
        if (c == null) {
            return Backend.reply("0", "话题不存在", null);
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : s.table(TOPIC)) {
            if (String.valueOf(c.get("id")).equals(String.valueOf(t.get("conversationId")))) {
                rows.add(t);
            }
        }
        Collections.reverse(rows);
        if (byAgree) {
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return agrees(b) - agrees(a);
                }
            });
        }
        int size = Integer.parseInt(req.param("pageSize", "8"));
        int page = Integer.parseInt(req.param("currentPage", "1"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            list.add(post(s, rows.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("conversation", conversation(s, c));
        data.put("list", list);
        data.put("listTop", new ArrayList<Object>());
        return Backend.reply("1", "", data);
    }

    /** TopicBean.DataBean / TopicDetailsBean.ConversationBean 的字段，帖子数从 "topic" 表数。 */
    private static Map<String, Object> conversation(Store s, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(c);
        int count = 0;
        for (Map<String, Object> t : s.table(TOPIC)) {
            if (String.valueOf(c.get("id")).equals(String.valueOf(t.get("conversationId")))) {
                count++;
            }
        }
        m.put("topicCount", count);
        return m;
    }

    /** 一条帖子（TopicDetailsBean/ExcellentarticleBean/MyPostBean 的 ListBean 字段），作者与评论从 store 补上。 */
    static Map<String, Object> post(Store s, Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        String authid = String.valueOf(or(t.get("forumTopicAuthid"), ""));
        Store.User author = s.userById(authid);
        m.put("id", t.get("id"));
        m.put("forumCountTopicid", t.get("id"));
        m.put("forumTopicTitle", or(t.get("forumTopicTitle"), ""));
        m.put("forumTopicText", or(t.get("forumTopicText"), ""));
        m.put("forumTopicPubdate", or(t.get("forumTopicPubdate"), ""));
        m.put("forumTopicEncryptAuthid", authid);
        m.put("forumTopicAuthname", or(t.get("forumTopicAuthname"), author == null ? "" : or(author.nickname, "")));
        m.put("forumTopicHeadpicture", or(t.get("forumTopicHeadpicture"), author == null ? "" : or(author.headUrl, "")));
        for (String k : new String[]{"forumTopicTrueviewcount", "forumTopicFalseviewcount", "forumTopicTrueagreecount",
                "forumTopicFalseagreecount", "forumTopicIshot"}) {
            m.put(k, or(t.get(k), 0));
        }
        List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> cm : s.table(TOPIC_COMMENT)) {
            if (String.valueOf(t.get("id")).equals(String.valueOf(cm.get("topicId")))) {
                comments.add(cm);
            }
        }
        m.put("forumTopicCommentcount", comments.size());
        m.put("commentList", comments);
        m.put("timeInfo", or(t.get("forumTopicPubdate"), ""));
        m.put("isExistVideo", String.valueOf(or(t.get("isExistVideo"), "0")));
        m.put("videoImage", or(t.get("videoImage"), ""));
        m.put("imgList", or(t.get("imgList"), new ArrayList<String>()));
        m.put("conversationId", or(t.get("conversationId"), 0));
        return m;
    }

    private static int agrees(Map<String, Object> t) {
        return num(t.get("forumTopicTrueagreecount")) + num(t.get("forumTopicFalseagreecount"));
    }

    static Map<String, Object> row(Store s, String table, String id) {
        for (Map<String, Object> r : s.table(table)) {
            if (String.valueOf(r.get("id")).equals(id)) {
                return r;
            }
        }
        return null;
    }

    static int num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    static Object or(Object value, Object dflt) {
        return value == null ? dflt : value;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 服务器自己的内容（app 里没有地方创建它）：话题，以及话题下已有的一条帖子。 */
    static void seed(Store s) {
        Map<String, Object> first = conversationSeed(s, "家庭康复经验", "分享在家做康复训练的心得", 1);
        conversationSeed(s, "入园准备", "孩子上幼儿园前要准备什么", 2);
        conversationSeed(s, "评估问答", "关于评估量表的疑问", 3);
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("forumTopicTitle", "每天十分钟的精细动作练习");
        t.put("forumTopicText", "串珠子、撕纸、捏橡皮泥，坚持一个月有变化");
        t.put("forumTopicAuthname", "康复老师");
        t.put("forumTopicPubdate", "2026-01-05 09:30:00");
        t.put("forumTopicTrueagreecount", 3);
        t.put("conversationId", first.get("id"));
        s.insert(TOPIC, t);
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
