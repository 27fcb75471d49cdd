// Stand-in for the app's servers: 圈子：查找加入、申请、创建、编辑、成员、管理员，以及系统通知 (see Backend for how
// requests arrive). Tables: "circle" (name, headPicture, locationName, longitude, latitude, maxusers,
// description, easemobGroupId, ownerId), "circleMember" (circleId, userId, role 1 群主 / 2 管理员 /
// 3 成员), "circleApply" (circleId, applicantId, applyNote, status 1 待审 / 2 同意 / 3 拒绝) and
// "notification" (userId, the fields of a 系统通知 row, time). A circle is found by its id or by
// its chat group id (the app sends either as groupId). Friends are mutual follows (HomeRoutes'
// table "attention"). Nothing is seeded: every circle here is one that a user created.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CircleRoutes {

    static final String CIRCLE = "circle";
    static final String MEMBER = "circleMember";
    static final String APPLY = "circleApply";
    static final String NOTIFICATION = "notification";
    static final int OWNER = 1, ADMIN = 2, ORDINARY = 3;
    /** 每人最多创建的圈子数 */
    private static final int MAX_OWNED = 3;
    /** 这里没有经验值：每个用户都按开放创建权限的 LV3 算 */
    private static final int LEVEL = 3;
    private static final int NOTIFICATION_PAGE = 10;
    private static long lastTime;

    private CircleRoutes() {
    }

    /** 需要登录的接口：id、token 对不上时回答 11。 */
    private abstract static class Signed implements Backend.Route {
        final Backend b;

        Signed(Backend b) {
            this.b = b;
        }

        @Override
        public Object handle(Backend.Request req) {
            Store.User me = b.store.user(req.param("id"), req.param("token"));
            if (me == null) {
                return Backend.reply("11", "请先登录", null);
            }
            return handle(req, me);
        }

        abstract Object handle(Backend.Request req, Store.User me);
    }

    /** 对圈子的操作：先找到 groupId 指的圈子，再看我在圈里的身份是否够 minRole。 */
    private abstract static class InCircle extends Signed {
        final int minRole;

        InCircle(Backend b, int minRole) {
            super(b);
            this.minRole = minRole;
        }

        @Override
        Object handle(Backend.Request req, Store.User me) {
            Map<String, Object> circle = circle(b.store, req.param("groupId", req.param("bean.id")));
            if (circle == null) {
                return Backend.reply("0", "圈子不存在", null);
            }
            int role = role(b.store, circle, me.id);
            if (role == 0 || role > minRole) {
                return Backend.reply("0", "没有权限", null);
            }
            return handle(req, me, circle);
        }

        abstract Object handle(Backend.Request req, Store.User me, Map<String, Object> circle);
    }

    static void register(final Backend b) {
        final String group = "/wapstage/discover/group/";
        // 人气圈子榜：成员多的在前，分页
        b.route(group + "hot/list.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                List<Map<String, Object>> circles = new ArrayList<Map<String, Object>>(b.store.table(CIRCLE));
                Collections.sort(circles, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> x, Map<String, Object> y) {
                        return members(b.store, y).size() - members(b.store, x).size();
                    }
                });
                int size = Integer.parseInt(req.param("pageSize", "20"));
                int from = (Integer.parseInt(req.param("currentPage", "1")) - 1) * size;
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (int i = Math.max(from, 0); i < circles.size() && i < from + size; i++) {
                    data.add(listed(b.store, circles.get(i), me.id));
                }
                return Backend.reply("1", "", data);
            }
        });
        b.route(group + "search.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                String keyword = req.param("keyword", "");
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : b.store.table(CIRCLE)) {
                    if (String.valueOf(c.get("name")).contains(keyword)) {
                        data.add(listed(b.store, c, me.id));
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 申请入圈：群主和管理员各收到一条待审的系统通知
        b.route(group + "applyJoin.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> circle = circle(b.store, req.param("applyBean.groupId"));
                if (circle == null) {
                    return Backend.reply("0", "圈子不存在", null);
                }
                if (role(b.store, circle, me.id) != 0) {
                    return Backend.reply("0", "你已是圈子成员", null);
                }
                for (Map<String, Object> a : b.store.table(APPLY)) {
                    if (a.get("circleId").equals(circle.get("id")) && me.id.equals(a.get("applicantId")) && a.get("status").equals(1)) {
                        return Backend.reply("0", "已申请，请等待审核", null);
                    }
                }
                Map<String, Object> apply = new LinkedHashMap<String, Object>();
                apply.put("circleId", circle.get("id"));
                apply.put("applicantId", me.id);
                apply.put("applyNote", req.param("applyBean.applyNote", ""));
                apply.put("status", 1);
                b.store.insert(APPLY, apply);
                for (Map<String, Object> m : members(b.store, circle)) {
                    if ((Integer) m.get("role") <= ADMIN) {
                        Map<String, Object> n = notice(b.store, String.valueOf(m.get("userId")), 6, String.valueOf(circle.get("id")),
                                "申请加入" + circle.get("name"), nickname(me), String.valueOf(apply.get("applyNote")));
                        n.put("headpicture", me.headUrl);
                        n.put("businessStatus", 1);
                        n.put("applyAppUserId", me.id);
                        n.put("applyId", apply.get("id"));
                    }
                }
                return Backend.reply("1", "申请已发送", null);
            }
        });
        b.route(group + "applyPass.do", new Review(b, 2));
        b.route(group + "applyNoPass.do", new Review(b, 3));
        b.route(group + "create/init.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                int owned = 0;
                for (Map<String, Object> m : b.store.table(MEMBER)) {
                    if (me.id.equals(m.get("userId")) && m.get("role").equals(OWNER)) {
                        owned++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("create200", owned < MAX_OWNED ? MAX_OWNED - owned : 0);
                data.put("create500", 0);
                data.put("lev", LEVEL);
                return Backend.reply("1", "", data);
            }
        });
        // 建圈：圈子、群主、聊天群组 id
        b.route(group + "create/submit.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                String name = req.param("bean.name", "");
                if (name.length() < 2) {
                    return Backend.reply("0", "请填写2-10位圈子名称", null);
                }
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                c.put("name", name);
                c.put("headPicture", req.param("bean.headPicture"));
                c.put("locationName", req.param("bean.locationName", ""));
                c.put("longitude", req.param("bean.longitude"));
                c.put("latitude", req.param("bean.latitude"));
                c.put("maxusers", Integer.parseInt(req.param("bean.maxusers", "200").replaceAll("[^0-9]", "")));
                c.put("description", null);
                c.put("ownerId", me.id);
                b.store.insert(CIRCLE, c);
                // 聊天群组 id 与圈子 id 不在同一数字段，按 groupId 查时不会混淆
                c.put("easemobGroupId", String.valueOf(100000000000L + b.store.nextId()));
                join(b.store, c, me.id, OWNER);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("easemobGroupId", c.get("easemobGroupId"));
                return Backend.reply("1", "创建成功", data);
            }
        });
        // 圈子详情：未登录或未加入时 identity 为 0
        b.route(group + "detail.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> c = circle(b.store, req.param("groupId"));
                if (c == null) {
                    return Backend.reply("0", "圈子不存在", null);
                }
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                Map<String, Object> owner = new LinkedHashMap<String, Object>();
                Map<String, Object> admin = new LinkedHashMap<String, Object>();
                Map<String, Object> ordinary = new LinkedHashMap<String, Object>();
                for (Map<String, Object> m : members(b.store, c)) {
                    Object role = m.get("role");
                    Map<String, Object> p = person(b.store, m.get("userId"));
                    p.put("identity", String.valueOf(role));
                    (role.equals(OWNER) ? owner : role.equals(ADMIN) ? admin : ordinary).put(String.valueOf(m.get("userId")), p);
                }
                // 每人：id、nickname、headPicture，identity 为其身份
                Map<String, Object> membersBean = new LinkedHashMap<String, Object>();
                membersBean.put("owner", owner);
                membersBean.put("admin", admin);
                membersBean.put("ordinary", ordinary);
                Map<String, Object> data = new LinkedHashMap<String, Object>(c);
                data.put("identity", me == null ? 0 : role(b.store, c, me.id));
                data.put("number", String.valueOf(c.get("id")));
                data.put("memberCount", members(b.store, c).size());
                data.put("members", membersBean);
                return Backend.reply("1", "", data);
            }
        });
        // 改圈名、介绍、地点或头像（群主、管理员）
        b.route(group + "update.do", new InCircle(b, ADMIN) {
            @Override
            Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
                for (String key : new String[]{"name", "description", "locationName", "longitude", "latitude", "headPicture"}) {
                    if (req.param("bean." + key) != null) {
                        c.put(key, req.param("bean." + key));
                    }
                }
                return Backend.reply("1", "修改成功", null);
            }
        });
        b.route(group + "member/owner/disband.do", new InCircle(b, OWNER) {
            @Override
            Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
                b.store.table(CIRCLE).remove(c);
                for (Iterator<Map<String, Object>> it = b.store.table(MEMBER).iterator(); it.hasNext(); ) {
                    if (it.next().get("circleId").equals(c.get("id"))) {
                        it.remove();
                    }
                }
                return Backend.reply("1", "解散成功", null);
            }
        });
        b.route(group + "member/quit.do", new InCircle(b, ORDINARY) {
            @Override
            Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
                if (role(b.store, c, me.id) == OWNER) {
                    return Backend.reply("0", "群主不能退出，请先转让或解散圈子", null);
                }
                b.store.table(MEMBER).remove(member(b.store, c, me.id));
                return Backend.reply("1", "已退出", null);
            }
        });
        // 移除成员：只能移除身份低于自己的人
        b.route(group + "member/remove.do", new InCircle(b, ADMIN) {
            @Override
            Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
                Map<String, Object> m = member(b.store, c, req.param("memberId"));
                if (m == null || (Integer) m.get("role") <= role(b.store, c, me.id)) {
                    return Backend.reply("0", "不能移除该成员", null);
                }
                b.store.table(MEMBER).remove(m);
                return Backend.reply("1", "删除成功", null);
            }
        });
        b.route(group + "member/admin/add.do", new SetRole(b, "memberId", ORDINARY, ADMIN));
        b.route(group + "member/admin/remove.do", new SetRole(b, "adminId", ADMIN, ORDINARY));
        b.route(group + "member/ordinary/list.do", new People(b, ORDINARY));
        b.route(group + "member/owner/change/list.do", new People(b, ADMIN));
        // 转让群主：新群主为 1，原群主成为普通成员
        b.route(group + "member/owner/change.do", new InCircle(b, OWNER) {
            @Override
            Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
                Map<String, Object> m = member(b.store, c, req.param("memberId"));
                if (m == null || m.get("role").equals(OWNER)) {
                    return Backend.reply("0", "请选择圈子成员", null);
                }
                m.put("role", OWNER);
                member(b.store, c, me.id).put("role", ORDINARY);
                c.put("ownerId", m.get("userId"));
                return Backend.reply("1", "转让成功", null);
            }
        });
        // 拉好友入圈（圈内成员都可以），不超过人数上限
        b.route(group + "members/add.do", new InCircle(b, ORDINARY) {
            @Override
            Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
                List<String> ids = new ArrayList<String>();
                for (String id : req.param("memberIds", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    if (!id.isEmpty() && b.store.userById(id) != null && role(b.store, c, id) == 0) {
                        ids.add(id);
                    }
                }
                if (members(b.store, c).size() + ids.size() > (Integer) c.get("maxusers")) {
                    return Backend.reply("0", "超过圈子人数上限", null);
                }
                for (String id : ids) {
                    join(b.store, c, id, ORDINARY);
                }
                return Backend.reply("1", "添加成功", null);
            }
        });
        // 互粉好友：id -> {id, nickname, headPicture}
        b.route("/wapstage/user/attention/friend/list.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                for (Map<String, Object> row : b.store.table(HomeRoutes.ATTENTION)) {
                    String target = String.valueOf(row.get("targetId"));
                    if (me.id.equals(String.valueOf(row.get("userId"))) && follows(b.store, target, me.id) && b.store.userById(target) != null) {
                        data.put(target, person(b.store, target));
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 我的圈子（或他人的）：我创建的在前；isOwner 1 为群主，2 为成员
        b.route("/common/discover/group/myGroup.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String userId = req.param("id");
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (int role = OWNER; role <= ORDINARY; role++) {
                    for (Map<String, Object> c : b.store.table(CIRCLE)) {
                        if (role(b.store, c, userId) == role) {
                            Map<String, Object> row = new LinkedHashMap<String, Object>(c);
                            row.put("isOwner", role == OWNER ? 1 : 2);
                            row.put("memberCount", members(b.store, c).size());
                            data.add(row);
                        }
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 上传图片（圈子头像）：存进表 "upload"，回答的 message 是取回它的 URL
        b.route("/common/file/upload/doUpload.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                if (req.files.isEmpty()) {
                    return Backend.reply("0", "请选择文件", null);
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("bytes", req.files.values().iterator().next());
                b.store.insert("upload", row);
                final String path = "/file/upload/" + row.get("id") + ".jpg";
                b.route(path, new Backend.Route() {
                    @Override
                    public Object handle(Backend.Request get) {
                        Map<String, Object> r = b.store.row("upload", String.valueOf(row.get("id")));
                        return r == null ? Backend.reply("0", "文件不存在", null) : r.get("bytes");
                    }
                });
                return Backend.reply("1", "https://" + req.host + path, null);
            }
        });
        final String notice = "/wapstage/appNotification/";
        b.route(notice + "notificationList.do", new Notices(b, false));
        b.route(notice + "getMoreInfo.do", new Notices(b, true));
        b.route(notice + "cleanAll.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                for (Iterator<Map<String, Object>> it = b.store.table(NOTIFICATION).iterator(); it.hasNext(); ) {
                    if (me.id.equals(it.next().get("userId"))) {
                        it.remove();
                    }
                }
                return Backend.reply("1", "已清空", null);
            }
        });
    }

    /** 同意（2）或拒绝（3）入圈申请；messageId 是审核人收到的那条通知。 */
    private static final class Review extends Signed {
        private final int status;

        Review(Backend b, int status) {
            super(b);
            this.status = status;
        }

        @Override
        Object handle(Backend.Request req, Store.User me) {
            Map<String, Object> n = b.store.row(NOTIFICATION, req.param("messageId"));
            Map<String, Object> apply = n == null || !me.id.equals(n.get("userId")) ? null : b.store.row(APPLY, String.valueOf(n.get("applyId")));
            Map<String, Object> c = apply == null ? null : b.store.row(CIRCLE, String.valueOf(apply.get("circleId")));
            if (c == null) {
                return Backend.reply("0", "申请不存在", null);
            }
            int role = role(b.store, c, me.id);
            if (role == 0 || role > ADMIN) {
                return Backend.reply("0", "没有权限", null);
            }
            if (!apply.get("status").equals(1)) {
                return Backend.reply("0", "该申请已处理", null);
            }
            String applicant = String.valueOf(apply.get("applicantId"));
            if (status == 2) {
                if (members(b.store, c).size() >= (Integer) c.get("maxusers")) {
                    return Backend.reply("0", "圈子人数已满", null);
                }
                join(b.store, c, applicant, ORDINARY);
                notice(b.store, applicant, 17, String.valueOf(c.get("easemobGroupId")), "您已成功加入" + c.get("name"), String.valueOf(c.get("name")), "");
            } else {
                notice(b.store, applicant, 18, String.valueOf(c.get("id")), "管理员拒绝了你的加圈申请", String.valueOf(c.get("name")), "");
            }
            apply.put("status", status);
            for (Map<String, Object> other : b.store.table(NOTIFICATION)) {
                if (apply.get("id").equals(other.get("applyId"))) {
                    other.put("businessStatus", status);
                }
            }
            return Backend.reply("1", status == 2 ? "已同意" : "已拒绝", null);
        }
    }

    /** 群主把 key 指的人从身份 from 改为 to（设、撤管理员）。 */
    private static final class SetRole extends InCircle {
        private final String key;
        private final int from, to;

        SetRole(Backend b, String key, int from, int to) {
            super(b, OWNER);
            this.key = key;
            this.from = from;
            this.to = to;
        }

        @Override
        Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
            Map<String, Object> m = member(b.store, c, req.param(key));
            if (m == null || !m.get("role").equals(from)) {
                return Backend.reply("0", "操作失败", null);
            }
            m.put("role", to);
            return Backend.reply("1", "设置成功", null);
        }
    }

    /** 圈内身份在 ADMIN..ORDINARY 之间且不高于 top 的人：id -> {id, nickname, headPicture}。 */
    private static final class People extends InCircle {
        private final int top;

        People(Backend b, int top) {
            super(b, OWNER);
            this.top = top;
        }

        @Override
        Object handle(Backend.Request req, Store.User me, Map<String, Object> c) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            for (Map<String, Object> m : members(b.store, c)) {
                if ((Integer) m.get("role") >= top) {
                    data.put(String.valueOf(m.get("userId")), person(b.store, m.get("userId")));
                }
            }
            return Backend.reply("1", "", data);
        }
    }

    /** 系统通知，新的在前，一页 NOTIFICATION_PAGE 条；more 时只要 time 之前的。 */
    private static final class Notices extends Signed {
        private final boolean more;

        Notices(Backend b, boolean more) {
            super(b);
            this.more = more;
        }

        @Override
        Object handle(Backend.Request req, Store.User me) {
            long before = more ? Long.parseLong(req.param("time", "0")) : Long.MAX_VALUE;
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> n : b.store.table(NOTIFICATION)) {
                if (me.id.equals(n.get("userId")) && (Long) n.get("time") < before) {
                    rows.add(0, n);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("beforeTime", more ? Long.parseLong(req.param("beforeTime", "0")) : System.currentTimeMillis());
            data.put("resultList", rows.subList(0, Math.min(rows.size(), NOTIFICATION_PAGE)));
            return Backend.reply("1", "", data);
        }
    }

    private static Map<String, Object> notice(Store s, String userId, int sourceType, String sourceId, String alert, String name, String note) {
        long time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = time;
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("userId", userId);
        n.put("systemPushOrReply", 1);
        n.put("sourceType", sourceType);
        n.put("sourceId", sourceId);
        n.put("alert", alert);
        n.put("name", name);
        n.put("note", note);
        n.put("isupdate", 0);
        n.put("time", time);
        n.put("timeInfo", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        return s.insert(NOTIFICATION, n);
    }

    /** 圈子榜、搜索的一行（HotCircleList.DataBean）。 */
    private static Map<String, Object> listed(Store s, Map<String, Object> c, String me) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", c.get("id"));
        row.put("name", c.get("name"));
        row.put("img", c.get("headPicture"));
        row.put("memberCount", members(s, c).size());
        row.put("maxusers", c.get("maxusers"));
        row.put("description", c.get("description"));
        row.put("identity", role(s, c, me));
        row.put("easemobId", c.get("easemobGroupId"));
        return row;
    }

    private static Map<String, Object> person(Store s, Object userId) {
        Store.User u = s.userById(String.valueOf(userId));
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("id", String.valueOf(userId));
        p.put("nickname", nickname(u));
        p.put("headPicture", u == null ? null : u.headUrl);
        return p;
    }

    private static String nickname(Store.User u) {
        return u == null ? "" : u.nickname != null ? u.nickname : u.phone;
    }

    private static boolean follows(Store s, String userId, String targetId) {
        for (Map<String, Object> row : s.table(HomeRoutes.ATTENTION)) {
            if (userId.equals(String.valueOf(row.get("userId"))) && targetId.equals(String.valueOf(row.get("targetId")))) {
                return true;
            }
        }
        return false;
    }

    /** groupId 为圈子 id 或其聊天群组 id。 */
    static Map<String, Object> circle(Store s, String groupId) {
        for (Map<String, Object> c : s.table(CIRCLE)) {
            if (String.valueOf(c.get("id")).equals(groupId) || String.valueOf(c.get("easemobGroupId")).equals(groupId)) {
                return c;
            }
        }
        return null;
    }

    static List<Map<String, Object>> members(Store s, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : s.table(MEMBER)) {
            if (m.get("circleId").equals(c.get("id"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> member(Store s, Map<String, Object> c, String userId) {
        for (Map<String, Object> m : members(s, c)) {
            if (String.valueOf(m.get("userId")).equals(userId)) {
                return m;
            }
        }
        return null;
    }

    /** 0 不在圈内，否则 OWNER / ADMIN / ORDINARY。 */
    static int role(Store s, Map<String, Object> c, String userId) {
        Map<String, Object> m = member(s, c, userId);
        return m == null ? 0 : (Integer) m.get("role");
    }

    private static void join(Store s, Map<String, Object> c, String userId, int role) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("circleId", c.get("id"));
        m.put("userId", userId);
        m.put("role", role);
        s.insert(MEMBER, m);
    }

    /** 服务器自己的内容（app 里没有地方创建它）：圈子都由用户创建，这里没有。 */
    static void seed(Store s) {
    }
}
