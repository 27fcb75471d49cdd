// Stand-in for the app's servers: 话题、精选流、网页、我的页面与列表、签到、他人主页、私信 (see Backend for how requests arrive).
// Tables: "conversation" 话题（服务器自己的内容，seed）; the posts, comments, likes, collections and
// follows are CommunityRoutes' tables ("topic" with conversationId, "essence", "comment", "agree",
// "collection", "attention"), read here the way CommunityRoutes writes them. A topic's newest posts
// come from CommunityRoutes' findTopicListByTimeDesc.do, which adds the topic's "conversation".
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicRoutes {

    static final String CONVERSATION = "conversation";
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

    /** 话题 id 对应的 TopicBean.DataBean / TopicDetailsBean.ConversationBean，帖子数从 "topic" 表数；没有时 null。 */
    static Map<String, Object> conversation(Store s, String id) {
        Map<String, Object> c = row(s, CONVERSATION, id);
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
