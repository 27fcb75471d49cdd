// Stand-in for the app's servers: 课程、订单与支付、兑换、考试报名、发票 (see Backend for how requests arrive).
// The server's own content is seeded: courses (with speakers), their videos in chapters and
// sections, each video's exercises, the banner, redeem codes, invoice contents and exams. What the
// app sends goes into the store: orders (unpaid from the start: pay answers unpaid; only test code
// sets "paid" to 1), redeemed codes, watched videos with their exercise results, invoices. Users
// are found by uuId, the login's userId, which is the user's id.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseRoutes {

    static final String COURSE = "course";
    static final String VIDEO = "courseVideo";
    static final String EXERCISE = "courseExercise";
    static final String BANNER = "courseBanner";
    static final String COUPON = "courseCoupon";
    /** 兑换得到的课程：userId、courseId */
    static final String MY_COURSE = "myCourse";
    /** 看过的小节：userId、videoId、viewNum、subExerNum、correctRate */
    static final String PROGRESS = "videoProgress";
    /** 订单：userId、courseId（邮费单为 null）、orderName、orderCode、realFee、headerImage、paid、createTime、invoiceId */
    static final String ORDER = "courseOrder";
    static final String INVOICE = "invoice";
    static final String INVOICE_CONTENT = "invoiceContent";
    static final String EXAM = "exam";
    /** 开票金额不足 1000 元时收的邮费 */
    static final double POSTAGE = 12;
    private static final String PAYEE = "云课堂培训中心";
    private static final Gson GSON = new Gson();

    private CourseRoutes() {
    }

    static void register(final Backend b) {
        final Store s = b.store;
        // 云课堂首页（IngClass → bean.Ingclass）
        b.route("/app/train/course/index.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("bunnerList", s.table(BANNER));
                List<Map<String, Object>> competitive = new ArrayList<Map<String, Object>>();
                List<Map<String, Object>> free = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : s.table(COURSE)) {
                    if ("special".equals(c.get("section"))) {
                        data.put("course", courseCard(s, c));
                    } else if ("competitive".equals(c.get("section"))) {
                        competitive.add(courseCard(s, c));
                    } else if ("free".equals(c.get("section"))) {
                        free.add(courseCard(s, c));
                    }
                }
                data.put("t1", "精品课程");
                data.put("competitiveCourse", competitive);
                data.put("t2", "今日新课免费学");
                data.put("freeCourse", free);
                return Backend.reply("1", "", data);
            }
        });
        // 菜单：6 每日新知（CourseBean：按课程的小节）、0 技能提升（SkillsClass）、4 公益课程 / 5 会客厅（WelfareClass）
        b.route("/app/train/course/courseList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String type = req.param("type", "");
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : s.table(COURSE)) {
                    if (!type.equals(String.valueOf(c.get("type")))) {
                        continue;
                    }
                    if ("6".equals(type)) {
                        List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
                        for (Map<String, Object> v : videos(s, c.get("id"))) {
                            Map<String, Object> m = new LinkedHashMap<String, Object>();
                            m.put("id", v.get("id"));
                            m.put("name", v.get("title"));
                            m.put("imgUrl", c.get("imgUrl"));
                            m.put("introduction", c.get("summarize"));
                            m.put("time", v.get("time"));
                            videos.add(m);
                        }
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("videoList", videos);
                        data.add(m);
                    } else {
                        data.add(courseCard(s, c));
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 课程详情（IngClassDetails → GetCourseBean；另读 data.realFee）
        b.route("/app/train/course/getCourse.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String uuId = req.param("uuId", "");
                Store.User u = s.userById(uuId);
                if (!uuId.isEmpty() && u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                Map<String, Object> c = s.row(COURSE, req.param("courseId"));
                if (c == null) {
                    return Backend.reply("0", "课程不存在", null);
                }
                boolean joined = u != null && (isFree(c) || owns(s, u.id, c.get("id")));
                List<Map<String, Object>> chapters = new ArrayList<Map<String, Object>>();
                Map<String, Map<String, Object>> joints = new LinkedHashMap<String, Map<String, Object>>();
                for (Map<String, Object> v : videos(s, c.get("id"))) {
                    Map<String, Object> chapter = chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
                    if (chapter == null || !chapter.get("name").equals(v.get("chapter"))) {
                        chapter = new LinkedHashMap<String, Object>();
                        chapter.put("name", v.get("chapter"));
                        chapter.put("childCatalogueList", new ArrayList<Object>());
                        chapters.add(chapter);
                    }
                    Map<String, Object> joint = joints.get(v.get("chapter") + "/" + v.get("joint"));
                    if (joint == null) {
                        joint = new LinkedHashMap<String, Object>();
                        joint.put("joint", v.get("joint"));
                        joint.put("title", v.get("jointTitle"));
                        joint.put("videoList", new ArrayList<Object>());
                        joints.put(v.get("chapter") + "/" + v.get("joint"), joint);
                        list(chapter.get("childCatalogueList")).add(joint);
                    }
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", v.get("id"));
                    m.put("position", v.get("position"));
                    m.put("title", v.get("title"));
                    m.put("isFree", isFree(c) ? "1" : v.get("isFree"));
                    Map<String, Object> p = u == null ? null : progress(s, u.id, v.get("id"));
                    if (u != null) {
                        m.put("successId", joined ? "1" : "0");
                        // 1 未学习，3 看过未答题，2 已答题
                        m.put("status", p == null ? 1 : num(p.get("subExerNum")) > 0 ? 2 : 3);
                        m.put("correctRate", p == null ? 0 : p.get("correctRate"));
                    }
                    list(joint.get("videoList")).add(m);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("introduce", c.get("introduce"));
                data.put("realFee", c.get("realFee"));
                data.put("speakerList", c.get("speakers"));
                data.put("catalogueList", chapters);
                return Backend.reply("1", "", data);
            }
        });
        // 买课（课程详情：uuId、courseId）或付已有订单（待支付、发票邮费：uuId、orderId）：订单未付
        Backend.Route wx = new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Object order = orderToPay(s, req);
                if (order instanceof String) {
                    return Backend.reply("0", (String) order, null);
                }
                Map<String, Object> o = map(order);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                // The prepay id is made locally from the order code, and partnerid and key are
                // fixed or built from the order id; with WeChat Pay a real prepay id comes back
                // from its unified order call, so these values cannot start an actual payment.
                data.put("prepayid", "wx" + o.get("orderCode"));
                data.put("partnerid", "stand-in");
                data.put("key", "stand-in-" + o.get("id"));
                return Backend.reply("1", "", data);
            }
        };
        Backend.Route zfb = new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Object order = orderToPay(s, req);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                if (order instanceof Map) {
                    Map<String, Object> o = map(order);
                    // The order string is unsigned and carries only three fields. Alipay's app
                    // payment needs an order string that the merchant has signed, with fields such
                    // as app_id and biz_content, so this string cannot complete a real payment.
                    m.put("payInfo", "out_trade_no=" + o.get("orderCode") + "&subject=" + o.get("orderName")
                            + "&total_amount=" + o.get("realFee"));
                } else {
                    m.put("message", order);
                }
                return m;
            }
        };
        b.route("/app/train/user/center/buyWX.do", wx);
        b.route("/app/train/buyWX.do", wx);
        b.route("/app/train/user/center/buyZFB.do", zfb);
        b.route("/app/train/buyZFB.do", zfb);
        // 小节测试题（IngClassAnswer → findExercise；message 是答题状态的 json 文本）；记下用户看过这一节
        b.route("/app/train/exercise/findExerciseByVideoId.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                Map<String, Object> v = s.row(VIDEO, req.param("videoId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                } else if (v == null) {
                    return Backend.reply("0", "视频不存在", null);
                }
                Map<String, Object> p = progress(s, u.id, v.get("id"));
                if (p == null) {
                    p = new LinkedHashMap<String, Object>();
                    p.put("userId", u.id);
                    p.put("videoId", v.get("id"));
                    p.put("viewNum", 0);
                    p.put("subExerNum", 0);
                    p.put("correctRate", 0);
                    s.insert(PROGRESS, p);
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> e : s.table(EXERCISE)) {
                    if (same(e.get("videoId"), v.get("id"))) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", e.get("id"));
                        m.put("question", e.get("question"));
                        m.put("selectContent", GSON.toJson(e.get("options")));
                        data.add(m);
                    }
                }
                return Backend.reply("1", GSON.toJson(state(p)), data);
            }
        });
        // 交卷：answerJson = [{"exercisesId":id,"answerList":"[1, 2]"}...]；按该小节全部题目算正确率
        b.route("/app/train/exercise/submit.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                List<Map<String, Object>> answers = GSON.fromJson(req.param("answerJson", "[]"),
                        new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                Object videoId = null;
                List<String> right = new ArrayList<String>();
                for (Map<String, Object> a : answers) {
                    Object id = a.get("exercisesId");
                    Map<String, Object> e = s.row(EXERCISE, id instanceof Number ? String.valueOf(((Number) id).intValue()) : String.valueOf(id));
                    if (e == null) {
                        continue;
                    }
                    videoId = e.get("videoId");
                    List<Double> chosen = GSON.fromJson(String.valueOf(a.get("answerList")), new TypeToken<List<Double>>() {
                    }.getType());
                    List<Double> expected = new ArrayList<Double>();
                    for (Object k : list(e.get("answer"))) {
                        expected.add(((Number) k).doubleValue());
                    }
                    if (chosen.size() == expected.size() && chosen.containsAll(expected)) {
                        right.add(String.valueOf(e.get("id")));
                    }
                }
                if (videoId == null) {
                    return Backend.reply("0", "请完成全部题目", null);
                }
                int total = 0;
                for (Map<String, Object> e : s.table(EXERCISE)) {
                    if (same(e.get("videoId"), videoId)) {
                        total++;
                    }
                }
                int rate = right.size() * 100 / total;
                Map<String, Object> p = progress(s, u.id, videoId);
                p.put("subExerNum", num(p.get("subExerNum")) + 1);
                p.put("correctRate", Math.max(num(p.get("correctRate")), rate));
                Map<String, Object> data = state(p);
                data.put("currentCorrectRate", rate);
                data.put("rightAnswerIds", join(right));
                return Backend.reply("1", "", data);
            }
        });
        // 放弃剩下的答题机会，再看一遍
        b.route("/app/train/video/updateVideoSubTimes.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                Map<String, Object> p = u == null ? null : progress(s, u.id, req.param("id"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                } else if (p == null) {
                    return Backend.reply("0", "还没有看过这一节", null);
                }
                p.put("viewNum", num(p.get("viewNum")) + 1);
                return Backend.reply("1", "", null);
            }
        });
        // 我的课程：买过、兑换过或看过的课程，及学习进度（答题正确率 >= 60 的小节算通过）
        b.route("/app/train/user/center/myCourse.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : s.table(COURSE)) {
                    List<Map<String, Object>> videos = videos(s, c.get("id"));
                    int seen = 0;
                    int passed = 0;
                    List<Object> notPass = new ArrayList<Object>();
                    for (Map<String, Object> v : videos) {
                        Map<String, Object> p = progress(s, u.id, v.get("id"));
                        if (p != null) {
                            seen++;
                            if (num(p.get("correctRate")) >= 60) {
                                passed++;
                            } else if (num(p.get("subExerNum")) > 0) {
                                notPass.add(v.get("title"));
                            }
                        }
                    }
                    if (seen == 0 && !owns(s, u.id, c.get("id"))) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("courseId", c.get("id"));
                    m.put("courseName", c.get("name"));
                    m.put("courseImg", c.get("imgUrl"));
                    m.put("type", seen == 0 ? 0 : 1);
                    m.put("isFinish", !videos.isEmpty() && passed == videos.size() ? 1 : 0);
                    m.put("percent", "已学" + (videos.isEmpty() ? 0 : passed * 100 / videos.size()) + "%");
                    m.put("notPassVideoList", notPass);
                    data.add(m);
                }
                return Backend.reply("1", "", data);
            }
        });
        // 待支付
        b.route("/app/train/user/center/myBuyNoPay.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> o : s.table(ORDER)) {
                    if (same(o.get("userId"), u.id) && num(o.get("paid")) == 0) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("orderId", o.get("id"));
                        m.put("realFee", o.get("realFee"));
                        m.put("orderName", o.get("orderName"));
                        m.put("orderCode", o.get("orderCode"));
                        m.put("headerImage", o.get("headerImage"));
                        data.add(0, m);
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 消费记录：已付的订单，按月
        b.route("/app/train/user/center/myBuyPay.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                Map<String, List<Object>> months = new LinkedHashMap<String, List<Object>>();
                for (Map<String, Object> o : s.table(ORDER)) {
                    if (same(o.get("userId"), u.id) && num(o.get("paid")) == 1) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("headerImage", o.get("headerImage"));
                        m.put("orderName", o.get("orderName"));
                        m.put("realFee", o.get("realFee"));
                        m.put("orderCode", o.get("orderCode"));
                        m.put("useCoupon", 0);
                        month(months, o.get("createTime")).add(m);
                    }
                }
                return Backend.reply("1", "", months(months, "orderArr"));
            }
        });
        // 兑换码：id 1 不存在，2 已使用，3 兑换成功
        b.route("/app/train/exercise/couponSubmit.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                Map<String, Object> coupon = null;
                for (Map<String, Object> c : s.table(COUPON)) {
                    if (c.get("code").equals(req.param("coupon"))) {
                        coupon = c;
                    }
                }
                Map<String, Object> m;
                if (coupon == null) {
                    m = Backend.reply("0", "兑换码不存在", null);
                    m.put("id", "1");
                } else if (coupon.get("userId") != null) {
                    m = Backend.reply("0", "已被使用", null);
                    m.put("id", "2");
                } else {
                    coupon.put("userId", u.id);
                    Map<String, Object> my = new LinkedHashMap<String, Object>();
                    my.put("userId", u.id);
                    my.put("courseId", coupon.get("courseId"));
                    s.insert(MY_COURSE, my);
                    m = Backend.reply("1", "兑换成功", null);
                    m.put("id", "3");
                }
                return m;
            }
        });
        // 可开票的订单：已付、未开过票的课程订单，按月；id 是发票内容的 json 文本（Billdetail）
        b.route("/app/train/user/center/makeInvoiceList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                Map<String, List<Object>> months = new LinkedHashMap<String, List<Object>>();
                for (Map<String, Object> o : s.table(ORDER)) {
                    if (invoiceable(o, u)) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", o.get("id"));
                        m.put("name", o.get("orderName"));
                        m.put("price", o.get("realFee"));
                        month(months, o.get("createTime")).add(m);
                    }
                }
                Map<String, Object> content = new LinkedHashMap<String, Object>();
                content.put("contentList", s.table(INVOICE_CONTENT));
                Map<String, Object> m = Backend.reply("1", "", months(months, "orderArr"));
                m.put("id", GSON.toJson(content));
                return m;
            }
        });
        // 申请发票：不足 1000 元时另开一张邮费订单（未付），data.orderId 是它
        b.route("/app/train/user/center/applyInvoice.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
                double price = 0;
                for (String id : req.param("invoiceBean.orderArr", "").replaceAll("[\\[\\] ]", "").split(",")) {
                    Map<String, Object> o = s.row(ORDER, id);
                    if (o == null || !invoiceable(o, u)) {
                        return Backend.reply("0", "订单不可开票", null);
                    }
                    orders.add(o);
                    price += ((Number) o.get("realFee")).doubleValue();
                }
                if (req.param("invoiceBean.title", "").isEmpty()) {
                    return Backend.reply("0", "请填写发票抬头", null);
                }
                Map<String, Object> invoice = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, String> e : req.params.entrySet()) {
                    if (e.getKey().startsWith("invoiceBean.")) {
                        invoice.put(e.getKey().substring("invoiceBean.".length()), e.getValue());
                    }
                }
                invoice.put("userId", u.id);
                invoice.put("price", price);
                invoice.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                s.insert(INVOICE, invoice);
                for (Map<String, Object> o : orders) {
                    o.put("invoiceId", invoice.get("id"));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                if (price < 1000) {
                    Map<String, Object> postage = order(s, u, null, "发票邮费", POSTAGE, "");
                    invoice.put("postageOrderId", postage.get("id"));
                    data.put("orderId", String.valueOf(postage.get("id")));
                }
                return Backend.reply("1", "申请成功", data);
            }
        });
        // 开票历史
        b.route("/app/train/user/center/invoiceHistory.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("uuId"));
                if (u == null) {
                    return Backend.reply("11", "登录已失效", null);
                }
                Map<String, List<Object>> months = new LinkedHashMap<String, List<Object>>();
                for (Map<String, Object> i : s.table(INVOICE)) {
                    if (same(i.get("userId"), u.id)) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("title", i.get("title"));
                        m.put("applyTime", i.get("applyTime"));
                        m.put("price", "¥" + i.get("price"));
                        m.put("content", i.get("contentDesc"));
                        m.put("payee", PAYEE);
                        month(months, i.get("applyTime")).add(m);
                    }
                }
                return Backend.reply("1", "", months(months, "orderArr"));
            }
        });
        // 网页：课程介绍（今日特惠那门课的，IngClass 里它的"课程详情"打开；页面的 a.videoTypeFun 打开 id 23 的课）、
        // 上岗指导、考试报名（页面的 a.GoToYKT 打开云课堂）、考试分享
        b.route("/app/train/course/courseInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                StringBuilder body = new StringBuilder();
                for (Map<String, Object> c : s.table(COURSE)) {
                    if ("special".equals(c.get("section"))) {
                        body.append("<p>").append(c.get("introduce")).append("</p><p><a href=\"javascript:a.videoTypeFun('")
                                .append(c.get("id")).append("')\">").append(c.get("name")).append("</a></p>");
                    }
                }
                return page("课程介绍", body.toString());
            }
        });
        b.route("/app/train/course/mountGuardInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = s.userById(req.param("userId"));
                return page("上岗指导", u == null ? "<p>请先登录</p>" : "<p>" + u.nickname + "，学完课程并通过小节测试即可申请上岗考试。</p>");
            }
        });
        b.route("/wap/common/exam/list.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                // id 是 Tools.getEasemobUsername 编码过的用户 id
                Store.User u = s.user(DiscoverRoutes.decodeId(req.param("id")), req.param("token"));
                if (u == null) {
                    return page("考试申请", "<p>登录已失效，请重新登录</p>");
                }
                StringBuilder body = new StringBuilder("<p>" + u.nickname + "，可报名的考试：</p><ul>");
                for (Map<String, Object> e : s.table(EXAM)) {
                    body.append("<li>").append(e.get("name")).append("（").append(e.get("date")).append("）</li>");
                }
                body.append("</ul><p><a href=\"javascript:a.GoToYKT('')\">去云课堂学习</a></p>");
                return page("考试申请", body.toString());
            }
        });
        b.route("/wap/common/exam/toShare.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return page("考试申请", "<p>康复师上岗考试报名中</p>");
            }
        });
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
        Map<String, Object> special = course(s, "special", 0, "家庭康复训练入门", "给家长的十节康复课", 99, 0);
        special.put("id", 23); // 课程介绍页的按钮（IngClassKnowDetails）打开的是 id 23 的课
        Map<String, Object> sensory = course(s, "competitive", 0, "感统训练实操课", "感统训练的方法与器材", 199, 0);
        Map<String, Object> parents = course(s, "free", 4, "孤独症儿童家长必修课", "认识孤独症，陪伴孩子成长", 0, 1);
        Map<String, Object> daily = course(s, "", 6, "每日新知：语言发育", "每天五分钟了解语言发育", 0, 1);
        Map<String, Object> cert = course(s, "competitive", 0, "康复师上岗认证班", "上岗考试前的系统课程", 1280, 0);
        video(s, special, "第一章 认识康复", "第1节", "康复的目标", "什么是家庭康复", "1");
        video(s, special, "第一章 认识康复", "第1节", "康复的目标", "制定训练计划", "0");
        Map<String, Object> v1 = video(s, sensory, "第一章 感统基础", "第1节", "感觉统合", "感觉统合是什么", "1");
        Map<String, Object> v2 = video(s, sensory, "第一章 感统基础", "第2节", "常用器材", "平衡台和滑板", "0");
        Map<String, Object> v3 = video(s, parents, "第一章 认识孤独症", "第1节", "早期信号", "早期信号有哪些", "1");
        video(s, parents, "第二章 家庭陪伴", "第1节", "日常陪伴", "在游戏中陪伴", "1");
        video(s, daily, "语言发育", "第1节", "语言发育", "孩子什么时候开口", "1");
        video(s, cert, "第一章 考试大纲", "第1节", "考试大纲", "考试怎么考", "1");
        exercise(s, v1, "感觉统合训练主要面向哪些能力？", Arrays.asList("前庭觉", "本体觉", "味觉"), 1, 2);
        exercise(s, v1, "训练前首先要做什么？", Arrays.asList("评估", "买器材"), 1);
        exercise(s, v2, "平衡台主要训练什么？", Arrays.asList("平衡", "记忆"), 1);
        exercise(s, v3, "下列哪一项是孤独症的早期信号？", Arrays.asList("叫名字没有反应", "爱吃甜食", "喜欢画画"), 1);
        exercise(s, v3, "发现早期信号后应当怎么做？", Arrays.asList("等孩子长大", "尽早做专业评估"), 2);
        banner(s, "感统训练实操课", "2", sensory);
        banner(s, "孤独症儿童家长必修课", "3", parents);
        for (String code : new String[]{"YKT20260001", "YKT20260002"}) {
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("code", code);
            c.put("courseId", sensory.get("id"));
            c.put("userId", null);
            s.insert(COUPON, c);
        }
        for (String name : new String[]{"培训费", "课程费"}) {
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("name", name);
            s.insert(INVOICE_CONTENT, c);
        }
        Map<String, Object> exam = new LinkedHashMap<String, Object>();
        exam.put("name", "康复师上岗考试");
        exam.put("date", "2027-03-20");
        s.insert(EXAM, exam);
    }

    private static Map<String, Object> course(Store s, String section, int type, String name, String summarize, double fee, int isFree) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("section", section);
        c.put("type", type);
        c.put("name", name);
        c.put("summarize", summarize);
        c.put("introduce", summarize + "。课程由一线康复师讲授，每节配有小节测试。");
        c.put("imgUrl", "/upload/course/" + name.hashCode() + ".png");
        c.put("realFee", fee);
        c.put("isFree", isFree);
        List<Map<String, Object>> speakers = new ArrayList<Map<String, Object>>();
        Map<String, Object> sp = new LinkedHashMap<String, Object>();
        sp.put("name", "王老师");
        sp.put("introduce", "康复治疗师，从业十年");
        speakers.add(sp);
        c.put("speakers", speakers);
        return s.insert(COURSE, c);
    }

    private static Map<String, Object> video(Store s, Map<String, Object> course, String chapter, String joint, String jointTitle, String title, String isFree) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("courseId", course.get("id"));
        v.put("chapter", chapter);
        v.put("joint", joint);
        v.put("jointTitle", jointTitle);
        v.put("title", title);
        v.put("position", videos(s, course.get("id")).size() + 1);
        v.put("isFree", isFree);
        v.put("time", "08:30");
        return s.insert(VIDEO, v);
    }

    private static void exercise(Store s, Map<String, Object> video, String question, List<String> options, Integer... answer) {
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        e.put("videoId", video.get("id"));
        e.put("question", question);
        e.put("options", options);
        e.put("answer", Arrays.asList(answer));
        s.insert(EXERCISE, e);
    }

    private static void banner(Store s, String title, String type, Map<String, Object> course) {
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("title", title);
        b.put("image", "/upload/course/banner" + course.get("id") + ".png");
        b.put("type", type);
        b.put("url", String.valueOf(course.get("id")));
        s.insert(BANNER, b);
    }

    /** 列表里一门课（Ingclass 的各课程 bean、SkillsClass、WelfareClass 的字段）。 */
    private static Map<String, Object> courseCard(Store s, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "name", "summarize", "introduce", "imgUrl", "realFee", "isFree", "type"}) {
            m.put(k, c.get(k));
        }
        int n = videos(s, c.get("id")).size();
        m.put("videoQuantity", n);
        m.put("videoTimeLengthStr", "共" + n + "节");
        return m;
    }

    /** 用户要付的订单：给了 orderId 就是这张（须未付），否则给课程开一张（已有未付的就用它）；出错时返回提示文字。 */
    private static Object orderToPay(Store s, Backend.Request req) {
        Store.User u = s.userById(req.param("uuId"));
        if (u == null) {
            return "登录已失效";
        }
        if (req.param("orderId") != null) {
            Map<String, Object> o = s.row(ORDER, req.param("orderId"));
            if (o == null || !same(o.get("userId"), u.id) || num(o.get("paid")) == 1) {
                return "订单不存在或已支付";
            }
            return o;
        }
        Map<String, Object> c = s.row(COURSE, req.param("courseId"));
        if (c == null) {
            return "课程不存在";
        } else if (isFree(c) || owns(s, u.id, c.get("id"))) {
            return "您已拥有该课程";
        }
        for (Map<String, Object> o : s.table(ORDER)) {
            if (same(o.get("userId"), u.id) && same(o.get("courseId"), c.get("id"))) {
                return o;
            }
        }
        return order(s, u, c.get("id"), String.valueOf(c.get("name")), ((Number) c.get("realFee")).doubleValue(), String.valueOf(c.get("imgUrl")));
    }

    private static Map<String, Object> order(Store s, Store.User u, Object courseId, String name, double fee, String image) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("userId", u.id);
        o.put("courseId", courseId);
        o.put("orderName", name);
        o.put("realFee", fee);
        o.put("headerImage", image);
        o.put("paid", 0);
        o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.insert(ORDER, o);
        o.put("orderCode", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", num(o.get("id"))));
        return o;
    }

    private static boolean invoiceable(Map<String, Object> o, Store.User u) {
        return same(o.get("userId"), u.id) && num(o.get("paid")) == 1 && o.get("courseId") != null && o.get("invoiceId") == null;
    }

    /** 兑换过或付过款的课程。 */
    private static boolean owns(Store s, String userId, Object courseId) {
        for (Map<String, Object> m : s.table(MY_COURSE)) {
            if (same(m.get("userId"), userId) && same(m.get("courseId"), courseId)) {
                return true;
            }
        }
        for (Map<String, Object> o : s.table(ORDER)) {
            if (same(o.get("userId"), userId) && same(o.get("courseId"), courseId) && num(o.get("paid")) == 1) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFree(Map<String, Object> c) {
        return num(c.get("isFree")) == 1;
    }

    private static List<Map<String, Object>> videos(Store s, Object courseId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> v : s.table(VIDEO)) {
            if (same(v.get("courseId"), courseId)) {
                out.add(v);
            }
        }
        return out;
    }

    private static Map<String, Object> progress(Store s, String userId, Object videoId) {
        for (Map<String, Object> p : s.table(PROGRESS)) {
            if (same(p.get("userId"), userId) && same(p.get("videoId"), videoId)) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> state(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("subExerNum", p.get("subExerNum"));
        m.put("viewNum", p.get("viewNum"));
        m.put("correctRate", p.get("correctRate"));
        return m;
    }

    /** 按 "yyyy-MM" 开头的时间分月：月份 -> 该月的行。 */
    private static List<Object> month(Map<String, List<Object>> months, Object time) {
        String t = String.valueOf(time);
        String key = t.substring(0, 4) + "年" + t.substring(5, 7) + "月";
        List<Object> rows = months.get(key);
        if (rows == null) {
            rows = new ArrayList<Object>();
            months.put(key, rows);
        }
        return rows;
    }

    private static List<Map<String, Object>> months(Map<String, List<Object>> months, String listKey) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, List<Object>> e : months.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("yearMonth", e.getKey());
            m.put(listKey, e.getValue());
            out.add(0, m);
        }
        return out;
    }

    private static Object page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String i : items) {
            sb.append(sb.length() == 0 ? "" : ",").append(i);
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }
}
