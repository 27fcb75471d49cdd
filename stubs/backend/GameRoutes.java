// Stand-in for the app's servers: 答题游戏与 VB 儿童测评 (see Backend for how requests arrive).
// 答题：玩家战绩在表 "gameUser"（按 userId，第一次进首页时建，机器人对手是种子行），题目、广告是种子行，
// 房间在 "gameRoom"，每局结算在 "gameRecord"；排位赛配一个机器人对手（isRobot=1，带它的答题记录），
// 房间里的消息由 GameSocket 转发。VB：孩子信息在 "child"（按 userId），篇、题、选项、视频是种子行，
// 进行中的答题在 "vbAnswer"，报告在 "vbReport"（由答案算出），报告页、战绩页与广告页是简单的 HTML。
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers every quiz and assessment route on the given Backend, after opening the battle
 * WebSocket, and answers from the shared Store tables, so seed must have filled them first:
 * match-making takes the room count modulo the robot count, and room() takes it modulo the subject
 * count, both of which fail on an empty table. Player rows are created on first lookup with
 * starting values, and settlement then updates them in place. Assessment answers build up per user
 * until stopAssessment turns them into a report and deletes them.
 */
final class GameRoutes {

    static final String GAME_USER = "gameUser";
    static final String SUBJECT = "gameSubject";
    static final String ROOM = "gameRoom";
    static final String RECORD = "gameRecord";
    static final String CHILD = "child";
    static final String CATEGORY = "vbCategory";
    static final String QUESTION = "vbQuestion";
    static final String ANSWER = "vbAnswer";
    static final String REPORT = "vbReport";
    static final String VIDEO = "vbVideo";
    /** 一局的脑力值（赢了加两倍），领取、分享也加这么多 */
    static final int BRAIN_VALUE = 30;
    static final String[] VALUES = {"lifeValue", "theoryValue", "recoveryValue", "studyValue", "assessmentValue"};
    private static final String GAME = "http://quiz.example/wap/common/answerGame/";
    private static final int PAGE = 5;

    private GameRoutes() {
    }

    static void register(final Backend b) {
        try {
            // 对战消息的 WebSocket 服务：Backend 的前端把 ws:// 升级请求转给它的端口
            b.upgradePort = GameSocket.open().getPort();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        registerVb(b);
        final Store s = b.store;
        // 首页：我的段位、星、脑力值，一局的脑力值，广告
        b.route("/wap/common/answerGame/index.do", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("brainValue", String.valueOf(BRAIN_VALUE));
            Map<String, Object> me = new LinkedHashMap<String, Object>(player(s, req.param("userIdOne")));
            me.remove("userId");
            data.put("myAnserInfo", me);
            data.put("adList", s.table("gameAd"));
            return Backend.reply("1", "", data);
        });
        // 广告页（AdvertisingActivity 打开广告的 linkUrl）：那条广告的标题和图片
        b.route("/wap/common/answerGame/week.html", req -> {
            Map<String, Object> ad = find(s.table("gameAd"), "linkUrl", GAME + "week.html");
            return DiscoverRoutes.page(String.valueOf(ad.get("title")), "<img src=\"" + ad.get("picture") + "\">");
        });
        b.route("/wap/common/answerGame/updateUserBrainValue.do", req -> {
            Map<String, Object> me = player(s, req.param("userIdOne"));
            me.put("brainValue", num(me, "brainValue") + BRAIN_VALUE);
            return Backend.reply("1", "领取成功", null);
        });
        b.route("/wap/common/answerGame/clickIndexPark.do", req -> Backend.reply("1", "", GAME + "share.html?userIdOne=" + req.param("userIdOne")));
        b.route("/wap/common/answerGame/clickPrakRankingList.do", req -> Backend.reply("1", "", GAME + "share.html?userIdOne=" + req.param("userIdOne")));
        // 我的战绩：总的和每季的
        b.route("/wap/common/answerGame/MyAnser.do", req -> {
            Map<String, Object> me = player(s, req.param("userIdOne"));
            Map<String, Object> info = new LinkedHashMap<String, Object>(me);
            info.put("maxValue", maxValue(me));
            List<Map<String, Object>> quarters = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : s.table(RECORD)) {
                if (!me.get("userId").equals(r.get("userIdOne"))) {
                    continue;
                }
                Map<String, Object> q = null;
                for (Map<String, Object> x : quarters) {
                    q = r.get("quarter").equals(x.get("quarter")) ? x : q;
                }
                if (q == null) {
                    q = new LinkedHashMap<String, Object>();
                    q.put("quarter", r.get("quarter"));
                    q.put("extension3", 0);
                    q.put("userLevel", me.get("userLevel"));
                    for (String v : VALUES) {
                        q.put(v, 0);
                    }
                    quarters.add(q);
                }
                q.put("extension3", num(q, "extension3") + ("1".equals(r.get("isWin")) ? 1 : 0));
                for (String v : VALUES) {
                    q.put(v, num(q, v) + ("1".equals(r.get(v)) ? 1 : 0));
                }
                q.put("maxValue", maxValue(q));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("userInfo", info);
            data.put("quarterList", quarters);
            return Backend.reply("1", "", data);
        });
        // 排行：按战胜人数，ranking 为上一页最后一行的战胜人数
        b.route("/wap/common/answerGame/findRankingList.do", req -> {
            Map<String, Object> me = player(s, req.param("userIdOne"));
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(s.table(GAME_USER));
            Collections.sort(all, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> x, Map<String, Object> y) {
                    return num(y, "extension3") - num(x, "extension3");
                }
            });
            List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : all) {
                if (page.size() < PAGE && (req.param("ranking") == null || num(p, "extension3") < Integer.parseInt(req.param("ranking")))) {
                    page.add(p);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("indexRanking", all.indexOf(me) + 1);
            data.put("rankingList", page);
            return Backend.reply("1", "", data);
        });
        // 排位赛：配一个机器人对手，五道题
        b.route("/wap/common/answerGame/findGameRoom.do", req -> {
            Map<String, Object> me = player(s, req.param("userIdOne"));
            List<Map<String, Object>> robots = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : s.table(GAME_USER)) {
                if (num(p, "isRobot") == 1) {
                    robots.add(p);
                }
            }
            Map<String, Object> room = room(s, me, robots.get(s.table(ROOM).size() % robots.size()), 1);
            return Backend.reply("1", "匹配成功", pk(s, room, robotRecord(s, room)));
        });
        // 好友对战：建房、对方进房、删房
        b.route("/wap/common/answerGame/creatGameRoom.do", req -> {
            Map<String, Object> room = room(s, player(s, req.param("userIdOne")), null, 0);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("roomId", room.get("roomId"));
            data.put("headPicture", req.param("headPicture"));
            data.put("url", GAME + "invite.html?roomId=" + room.get("roomId"));
            return Backend.reply("1", "", data);
        });
        b.route("/wap/common/answerGame/addFriendRoom.do", req -> {
            Map<String, Object> room = find(s.table(ROOM), "roomId", req.param("roomId"));
            if (room == null || num(room, "isRobot") != 0) {
                return Backend.reply("2", "房间不存在", null);
            }
            Map<String, Object> me = player(s, req.param("userIdTwo"));
            if (me.get("userId").equals(room.get("userIdOne")) || (room.get("userIdTwo") != null && !me.get("userId").equals(room.get("userIdTwo")))) {
                return Backend.reply("2", "房间已满", null);
            }
            room.put("userIdTwo", me.get("userId"));
            return Backend.reply("1", "", pk(s, room, null));
        });
        b.route("/wap/common/answerGame/delRoomByRoomId.do", req -> {
            s.table(ROOM).remove(find(s.table(ROOM), "roomId", req.param("roomId")));
            return Backend.reply("1", "", null);
        });
        // 结算：记一局，按输赢和各类题的对错更新战绩；逃跑的一方只带 isWin
        b.route("/wap/common/answerGame/userSettlement.do", req -> {
            Map<String, Object> me = player(s, req.param("userIdOne"));
            Map<String, Object> record = new LinkedHashMap<String, Object>(req.params);
            record.put("quarter", Calendar.getInstance().get(Calendar.MONTH) / 3 + 1);
            s.insert(RECORD, record);
            boolean win = "1".equals(req.param("isWin"));
            me.put("totalField", num(me, "totalField") + 1);
            me.put("extension3", num(me, "extension3") + (win ? 1 : 0));
            me.put("winningStreak", win ? num(me, "winningStreak") + 1 : 0);
            me.put("brainValue", num(me, "brainValue") + (win ? 2 * BRAIN_VALUE : 0));
            int stars = num(me, "starNul") + (win ? 1 : -1);
            if (stars > 5 && num(me, "userLevel") < 7) {
                me.put("userLevel", num(me, "userLevel") + 1);
                stars = 1;
            }
            me.put("starNul", Math.max(0, Math.min(5, stars)));
            for (String v : VALUES) {
                me.put(v, num(me, v) + ("1".equals(req.param(v)) ? 1 : 0));
            }
            Map<String, Object> m = Backend.reply("1", "", null);
            m.put("id", String.valueOf(record.get("id")));
            return m;
        });
        // 炫耀战绩：战绩页的链接带房间号、分享人、记录号
        b.route("/wap/common/answerGame/parakRecord.do", req -> {
            Map<String, Object> r = find(s.table(RECORD), "id", req.param("recordId"));
            if (r == null) {
                return Backend.reply("2", "没有这局", null);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("url", GAME + "parakRecordViewh5.do?roomId=" + r.get("roomId") + "&userIdOne=" + r.get("userIdOne") + "&recordId=" + r.get("id"));
            return Backend.reply("1", "", data);
        });
        b.route("/wap/common/answerGame/parakRecordViewh5.do", req -> {
            Map<String, Object> r = null;
            for (Map<String, Object> x : s.table(RECORD)) {
                r = String.valueOf(x.get("roomId")).equals(req.param("roomId")) && String.valueOf(x.get("userIdOne")).equals(req.param("userIdOne")) ? x : r;
            }
            Map<String, Object> p = player(s, req.param("userIdOne"));
            return "<html><head><meta charset=\"utf-8\"><title>知识金榜战绩</title></head><body><h1>" + p.get("userNickname") + " 的战绩</h1>"
                    + "<p>得分 " + (r == null ? 0 : r.get("score")) + "</p>"
                    + "<button onclick=\"a.thisId(" + req.param("roomId") + ")\">我要反击</button></body></html>";
        });
        // 反击：和分享人这局的答题记录再打一局（它当作 isRobot 的对手）
        b.route("/wap/common/answerGame/parkAdd.do", req -> {
            Map<String, Object> r = find(s.table(RECORD), "id", req.param("recordId"));
            Map<String, Object> old = find(s.table(ROOM), "roomId", req.param("roomId"));
            if (r == null || old == null) {
                return Backend.reply("2", "没有这局", null);
            }
            Map<String, Object> room = room(s, player(s, req.param("userIdOne")), player(s, String.valueOf(r.get("userIdOne"))), 1);
            room.put("subjects", old.get("subjects"));
            room.put("parkRoomId", old.get("roomId"));
            Map<String, Object> answers = new LinkedHashMap<String, Object>();
            for (int n = 1; n <= 5; n++) {
                answers.put("subject" + n + "_answer", Integer.parseInt(String.valueOf(r.containsKey("subject" + n + "answer") ? r.get("subject" + n + "answer") : 0)));
                answers.put("subject" + n + "_time", Integer.parseInt(String.valueOf(r.containsKey("subject" + n + "time") ? r.get("subject" + n + "time") : 0)));
            }
            return Backend.reply("1", "", pk(s, room, answers));
        });
    }

    /** VB 儿童测评：孩子信息、按篇答题、报告、推荐视频。 */
    private static void registerVb(final Backend b) {
        final Store s = b.store;
        b.route("/app/ingbbs/children/findChildrenInfo.do", req -> {
            if (s.user(req.param("userId"), req.param("token")) == null) {
                return Backend.reply("0", "请先登录", null);
            }
            Map<String, Object> child = find(s.table(CHILD), "userId", req.param("userId"));
            return child == null ? Backend.reply("2", "还没有孩子信息", null) : Backend.reply("1", "", child);
        });
        b.route("/app/ingbbs/children/addChildrenInfo2.do", req -> {
            if (s.user(req.param("userId"), req.param("token")) == null) {
                return Backend.reply("0", "请先登录", null);
            }
            Map<String, Object> child = find(s.table(CHILD), "userId", req.param("userId"));
            if (child == null) {
                child = s.insert(CHILD, new LinkedHashMap<String, Object>());
            }
            for (String k : new String[]{"userId", "name", "matherPhone", "homeProvinceDesc", "homeCityDesc", "homeTownDesc"}) {
                child.put(k, req.param(k));
            }
            child.put("gender", Integer.parseInt(req.param("gender")));
            String[] day = req.param("birthDay").split("-");
            child.put("birthDayInfo", day[0] + "年" + day[1] + "月" + day[2] + "日");
            return Backend.reply("1", "保存成功", null);
        });
        // 在线评估：一月一次；有没答完的就继续
        b.route("/app/ingbbs/assessment/queryCategroy.do", req -> {
            List<Map<String, Object>> category = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : s.table(CATEGORY)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("text", c.get("text"));
                category.add(m);
            }
            long days = 30;
            for (Map<String, Object> r : rows(s.table(REPORT), "userId", req.param("userId"))) {
                days = Math.min(days, (System.currentTimeMillis() - ((Number) r.get("time")).longValue()) / 86400000L);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("total", s.table(QUESTION).size());
            data.put("days", 30 - days);
            data.put("couldAssessment", days < 30 ? 0 : rows(s.table(ANSWER), "userId", req.param("userId")).isEmpty() ? 1 : 2);
            data.put("category", category);
            return Backend.reply("1", "", data);
        });
        b.route("/app/ingbbs/assessment/startAssessment.do", req -> {
            if (s.user(req.param("userId"), req.param("token")) == null) {
                return Backend.reply("0", "请先登录", null);
            }
            if (find(s.table(CHILD), "userId", req.param("userId")) == null) {
                return Backend.reply("2", "请先填写孩子信息", null);
            }
            return question(s, req.param("userId"));
        });
        b.route("/app/ingbbs/assessment/nextQuestion.do", req -> {
            answer(s, req);
            return question(s, req.param("userId"));
        });
        // 交卷：由这一轮的答案算出每篇的得分（选了几项、举了几个例子），记成报告
        b.route("/app/ingbbs/assessment/stopAssessment.do", req -> {
            answer(s, req);
            Map<String, Object> scores = new LinkedHashMap<String, Object>();
            for (Map<String, Object> c : s.table(CATEGORY)) {
                int score = 0;
                for (Map<String, Object> a : rows(s.table(ANSWER), "userId", req.param("userId"))) {
                    if (String.valueOf(c.get("id")).equals(a.get("categoryId"))) {
                        score += ((String) a.get("optionIdArr")).isEmpty() ? 0 : ((String) a.get("optionIdArr")).split(",").length;
                        for (String e : ((String) a.get("example")).split(",")) {
                            score += e.contains(":") ? Integer.parseInt(e.substring(e.indexOf(':') + 1)) : 0;
                        }
                    }
                }
                scores.put(String.valueOf(c.get("text")), score);
            }
            s.table(ANSWER).removeAll(rows(s.table(ANSWER), "userId", req.param("userId")));
            Map<String, Object> report = new LinkedHashMap<String, Object>();
            report.put("userId", req.param("userId"));
            report.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            report.put("childrenName", find(s.table(CHILD), "userId", req.param("userId")).get("name"));
            report.put("time", System.currentTimeMillis());
            report.put("scores", scores);
            s.insert(REPORT, report);
            return Backend.reply("1", "", report);
        });
        b.route("/app/ingbbs/assessment/reportList.do", req -> {
            List<Map<String, Object>> list = rows(s.table(REPORT), "userId", req.param("userId"));
            Collections.reverse(list);
            return Backend.reply(s.user(req.param("userId"), req.param("token")) == null ? "0" : "1", "", list);
        });
        b.route("/app/ingbbs/assessment/presentationInfoPage.do", req -> {
            Map<String, Object> report = null;
            for (Map<String, Object> r : rows(s.table(REPORT), "userId", req.param("userId"))) {
                report = r.get("date").equals(req.param("date")) ? r : report;
            }
            if (report == null) {
                return "<html><head><meta charset=\"utf-8\"><title>评估报告</title></head><body><p>没有这份报告</p></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>评估报告</title></head><body><h1>"
                    + report.get("childrenName") + " 的评估报告 " + report.get("date") + "</h1>");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) report.get("scores")).entrySet()) {
                html.append("<p>").append(e.getKey()).append("：").append(e.getValue()).append(" 分</p>");
            }
            return html.append("<button onclick=\"a.openVideoListPage('1')\">查看推荐视频</button></body></html>").toString();
        });
        b.route("/app/ingbbs/assessment/vedioList.do", req ->
                Backend.reply(s.user(req.param("userId"), req.param("token")) == null ? "0" : "1", "", s.table(VIDEO)));
    }

    /** 记下一题的答案（同一题再答时替换）。 */
    private static void answer(Store s, Backend.Request req) {
        for (Map<String, Object> a : rows(s.table(ANSWER), "userId", req.param("userId"))) {
            if (a.get("questionId").equals(req.param("questionId"))) {
                s.table(ANSWER).remove(a);
            }
        }
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"userId", "questionId", "categoryId", "optionIdArr", "example"}) {
            a.put(k, req.param(k, ""));
        }
        s.insert(ANSWER, a);
    }

    /** 这一轮第一道还没答的题（StartAssessmentBean 的 data）。 */
    private static Map<String, Object> question(Store s, String userId) {
        List<Map<String, Object>> answers = rows(s.table(ANSWER), "userId", userId);
        Map<String, Object> q = s.table(QUESTION).get(0);
        for (Map<String, Object> x : s.table(QUESTION)) {
            if (find(answers, "questionId", String.valueOf(x.get("id"))) == null) {
                q = x;
                break;
            }
        }
        List<Integer> total = new ArrayList<Integer>();
        for (Map<String, Object> c : s.table(CATEGORY)) {
            total.add(num(c, "id"));
        }
        Map<String, Object> category = new LinkedHashMap<String, Object>(find(s.table(CATEGORY), "id", String.valueOf(q.get("categoryId"))));
        category.put("total", total);
        List<Map<String, Object>> inCategory = rows(s.table(QUESTION), "categoryId", String.valueOf(q.get("categoryId")));
        Map<String, Object> question = new LinkedHashMap<String, Object>(q);
        question.remove("options");
        question.put("questionNum", inCategory.indexOf(q) + 1);
        question.put("questionTotal", inCategory.size());
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("question", question);
        data.put("options", q.get("options"));
        data.put("category", category);
        return Backend.reply("1", "", data);
    }

    static List<Map<String, Object>> rows(List<Map<String, Object>> table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : table) {
            if (String.valueOf(r.get(key)).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** userId 的战绩行（没有时按用户建一个新手行）。 */
    static Map<String, Object> player(Store s, String userId) {
        Map<String, Object> p = find(s.table(GAME_USER), "userId", userId);
        if (p == null) {
            Store.User u = s.userById(userId);
            p = newPlayer(userId, u == null ? "" : u.nickname, u == null ? "" : u.headUrl, 0, 0);
            s.insert(GAME_USER, p);
        }
        return p;
    }

    private static Map<String, Object> newPlayer(String userId, String nickname, String head, int robot, int beaten) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("userId", userId);
        p.put("userNickname", nickname == null ? "" : nickname);
        p.put("headPicture", head == null ? "" : head);
        p.put("isRobot", robot);
        p.put("userLevel", 1 + beaten / 4);
        p.put("starNul", beaten % 4);
        p.put("brainValue", 100);
        p.put("winningStreak", 0);
        p.put("totalField", beaten * 2);
        p.put("extension3", beaten);
        for (String v : VALUES) {
            p.put(v, 0);
        }
        return p;
    }

    /** 新房间：五道题，从题库里按房间数轮着取。 */
    private static Map<String, Object> room(Store s, Map<String, Object> one, Map<String, Object> two, int robot) {
        List<Map<String, Object>> all = s.table(SUBJECT);
        List<Object> subjects = new ArrayList<Object>();
        for (int i = 0; i < 5; i++) {
            subjects.add(all.get((s.table(ROOM).size() + i) % all.size()).get("id"));
        }
        Map<String, Object> room = new LinkedHashMap<String, Object>();
        room.put("userIdOne", one.get("userId"));
        room.put("userIdTwo", two == null ? null : two.get("userId"));
        room.put("isRobot", robot);
        room.put("subjects", subjects);
        s.insert(ROOM, room);
        room.put("roomId", String.valueOf(1000 + num(room, "id")));
        return room;
    }

    /** 机器人的答题：第一、三题答对，其余答错，第 n 题在剩 9-n 秒时作答。 */
    private static Map<String, Object> robotRecord(Store s, Map<String, Object> room) {
        Map<String, Object> answers = new LinkedHashMap<String, Object>();
        int n = 0;
        for (Object id : (List<?>) room.get("subjects")) {
            int right = num(find(s.table(SUBJECT), "id", String.valueOf(id)), "rightKey");
            n++;
            answers.put("subject" + n + "_answer", n == 1 || n == 3 ? right : right % 4 + 1);
            answers.put("subject" + n + "_time", 9 - n);
        }
        return answers;
    }

    /** FindPeoplebean 的 data：双方（[0] 为房主）、五道题、房间号。 */
    private static Map<String, Object> pk(Store s, Map<String, Object> room, Map<String, Object> answerRecord) {
        List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
        users.add(pkInfo(player(s, String.valueOf(room.get("userIdOne"))), null));
        users.add(pkInfo(player(s, String.valueOf(room.get("userIdTwo"))), answerRecord));
        List<Map<String, Object>> subjects = new ArrayList<Map<String, Object>>();
        for (Object id : (List<?>) room.get("subjects")) {
            subjects.add(find(s.table(SUBJECT), "id", String.valueOf(id)));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("roomId", room.get("roomId"));
        data.put("parkRoomId", room.get("parkRoomId"));
        data.put("isRobot", room.get("isRobot"));
        data.put("userPkInfo", users);
        data.put("subject", subjects);
        return data;
    }

    private static Map<String, Object> pkInfo(Map<String, Object> p, Map<String, Object> answerRecord) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("userId", p.get("userId"));
        m.put("nickName", p.get("userNickname"));
        m.put("headPicture", p.get("headPicture"));
        m.put("level", String.valueOf(p.get("userLevel")));
        m.put("startNumber", String.valueOf(p.get("starNul")));
        m.put("winningStreak", String.valueOf(p.get("winningStreak")));
        m.put("brainValue", String.valueOf(BRAIN_VALUE));
        m.put("brainValueInfo", String.valueOf(p.get("brainValue")));
        m.put("extension3", String.valueOf(p.get("extension3")));
        m.put("answerRecord", answerRecord);
        return m;
    }

    private static int maxValue(Map<String, Object> m) {
        int max = 0;
        for (String v : VALUES) {
            max = Math.max(max, num(m, v));
        }
        return max;
    }

    static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? 0 : v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> r : rows) {
            if (String.valueOf(r.get(key)).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
        String[][] robots = {{"小明", "9"}, {"阿强", "7"}, {"豆豆", "5"}, {"乐乐", "4"}, {"果果", "2"}, {"安安", "1"}};
        for (int i = 0; i < robots.length; i++) {
            s.insert(GAME_USER, newPlayer("r" + (i + 1), robots[i][0], "", 1, Integer.parseInt(robots[i][1])));
        }
        subject(s, 1, "孩子吃饭时总是离开座位，家长最好先做什么？", "一直追着喂", "定好规则并示范", "收走饭菜不给吃", "让孩子边看动画边吃");
        subject(s, 2, "应用行为分析（ABA）的核心是什么？", "惩罚", "强化", "说教", "忽视");
        subject(s, 3, "感统训练中，荡秋千主要刺激哪种感觉？", "前庭觉", "嗅觉", "味觉", "听觉");
        subject(s, 4, "教孩子认颜色，哪种做法更合适？", "一次教完所有颜色", "从一两种颜色开始", "只看图不说话", "让孩子自己猜");
        subject(s, 5, "评估孩子语言能力时，最先要看什么？", "会不会写字", "能否回应名字", "会不会算数", "身高体重");
        subject(s, 1, "培养孩子自己穿衣，第一步最好教什么？", "系鞋带", "脱下外套", "扣小扣子", "打领结");
        Map<String, Object> ad = new LinkedHashMap<String, Object>();
        ad.put("title", "知识金榜周赛");
        ad.put("picture", "/upload/ad/quiz.png");
        ad.put("linkUrl", GAME + "week.html");
        s.insert("gameAd", ad);
        int self = category(s, "自理能力篇");
        vbQuestion(s, self, 0, 1, "孩子能自己用勺子吃饭吗？", "能，很少洒", "能，但洒得多", "还不能");
        vbQuestion(s, self, 1, 0, "孩子能自己完成哪些穿脱？（可举例）", "脱袜子", "穿鞋", "拉拉链");
        int speaker = category(s, "说者行为篇");
        vbQuestion(s, speaker, 0, 0, "孩子会用语言提要求吗？", "会说完整的句子", "会说单词", "还不会");
        vbQuestion(s, speaker, 1, 0, "孩子会命名哪些东西？（可举例）", "家人", "常见食物", "玩具");
        video(s, "v1001", "自理能力：学用勺子", "王老师", "从握勺开始，一步步练习自己吃饭。", 320);
        video(s, "v1002", "说者行为：提要求", "李老师", "在日常场景里教孩子用语言表达需要。", 410);
    }

    private static int category(Store s, String text) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("text", text);
        return num(s.insert(CATEGORY, row), "id");
    }

    /** 一道测评题：三个选项，多选题的选项可以举例。 */
    private static void vbQuestion(Store s, int categoryId, int multiple, int guide, String text, String... options) {
        Map<String, Object> q = new LinkedHashMap<String, Object>();
        q.put("categoryId", categoryId);
        q.put("questionText", text);
        q.put("singleOrMultiple", multiple);
        q.put("guide", guide);
        s.insert(QUESTION, q);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int k = 0; k < options.length; k++) {
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            o.put("id", num(q, "id") * 10 + k + 1);
            o.put("optionNum", String.valueOf((char) ('A' + k)));
            o.put("optionText", options[k]);
            o.put("hasExample", multiple);
            o.put("additionalArr", "");
            list.add(o);
        }
        q.put("options", list);
    }

    private static void video(Store s, String id, String name, String author, String desc, int time) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("vedioId", id);
        v.put("videoName", name);
        v.put("author", author);
        v.put("videoDesc", desc);
        v.put("videoTime", time);
        v.put("teacherPic", "/upload/teacher/" + id + ".png");
        v.put("videoImg", "/upload/video/" + id + ".png");
        s.insert(VIDEO, v);
    }

    /** 一道题：options[1] 是对的，按 id 轮着放在 1..4 里。 */
    private static void subject(Store s, int type, String problem, String... options) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("problem", problem);
        row.put("subjectType", type);
        s.insert(SUBJECT, row);
        int right = num(row, "id") % 4 + 1;
        List<String> order = new ArrayList<String>(Arrays.asList(options));
        Map<String, Object> option = new LinkedHashMap<String, Object>();
        option.put(String.valueOf(right), order.remove(1));
        for (int k = 1; k <= 4; k++) {
            if (k != right) {
                option.put(String.valueOf(k), order.remove(0));
            }
        }
        row.put("rightKey", right);
        row.put("option", option);
    }
}
