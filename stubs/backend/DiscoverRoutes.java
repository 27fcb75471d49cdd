// Stand-in for the app's servers: the discover tab's routes (see Backend for how requests arrive):
// articles and the library, organizations and hospitals with their filters, detail and share pages,
// organization ratings, the four scales (results computed from the answers) and the questionnaire.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DiscoverRoutes {

    /** 医院等级，下标即 queryBean.lev（与 app 的 R.array.lev 同序，0 为全部）。 */
    static final List<String> LEVELS = Arrays.asList("全部", "三级甲等", "三级乙等", "二级甲等", "二级乙等", "一级");

    /** 量表：type -> 名称。题目与 app 的 assets/<type>.txt 一致（由 tools/resgen/gen.py 写出）。 */
    static final Map<String, String> SCALES = new LinkedHashMap<String, String>();
    /** 每题的选项数。 */
    static final Map<String, Integer> OPTIONS = new LinkedHashMap<String, Integer>();
    /** 各题所属方面（abc、mas）。 */
    static final Map<String, String[]> PARTS = new LinkedHashMap<String, String[]>();
    /** abc 每题答“是”（A）的分值；各方面满分 30/34/25/31/38。 */
    static final int[] ABC_WEIGHTS = {15, 15, 17, 17, 12, 13, 15, 16, 19, 19};

    static {
        SCALES.put("abc", "孤独症儿童行为量表");
        SCALES.put("cars", "儿童期孤独症评定量表");
        SCALES.put("chat", "婴幼儿孤独症筛查量表");
        SCALES.put("mas", "行为动因评估量表");
        OPTIONS.put("abc", 2);
        OPTIONS.put("cars", 4);
        OPTIONS.put("chat", 2);
        OPTIONS.put("mas", 5);
        PARTS.put("abc", new String[]{"感觉", "感觉", "交往", "交往", "生活自理", "生活自理", "语言", "语言", "运动", "运动"});
        PARTS.put("mas", new String[]{"获得关注", "逃避要求", "获取物品", "感官刺激"});
    }

    static final int[] QUESTIONS = {10, 5, 5, 4};

    private DiscoverRoutes() {
    }

    static void register(final Backend b) {
        // 发现页推荐文章（MainFragmentFound → bean.Discover：extension "1" 时读 data）
        b.route("/wap/common/discover/article/recommend/discover.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : b.store.table("article")) {
                    if (Boolean.TRUE.equals(a.get("recommend"))) {
                        data.add(article(a));
                    }
                }
                return list(data);
            }
        });
        // 机构页的文章（FoundOrganization → bean.Orgsearch：id、title、text、image）
        b.route("/wap/common/discover/article/recommend/search.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : b.store.table("article")) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", a.get("id"));
                    m.put("title", a.get("title"));
                    m.put("text", a.get("identify") + " · 阅读 " + a.get("pageView"));
                    m.put("image", "");
                    data.add(m);
                }
                return list(data);
            }
        });
        // 资源库排行：按阅读数
        b.route("/wap/common/discover/article/rank.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(b.store.table("article"));
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> x, Map<String, Object> y) {
                        return num(y.get("pageView")) - num(x.get("pageView"));
                    }
                });
                return list(articles(page(rows, req)));
            }
        });
        // 按标题搜索文章
        b.route("/wap/common/discover/article/search.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String key = req.param("titleKeyword", "");
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : b.store.table("article")) {
                    if (String.valueOf(a.get("title")).contains(key)) {
                        rows.add(a);
                    }
                }
                return list(articles(rows));
            }
        });
        // 专题列表（bean.FoundSubjectList：id、name、coverImgSrc）
        b.route("/wap/common/discover/article/sub/list.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> s : page(b.store.table("subject"), req)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", s.get("id"));
                    m.put("name", s.get("name"));
                    m.put("coverImgSrc", "");
                    data.add(m);
                }
                return list(data);
            }
        });
        // 一个专题的文章
        b.route("/wap/common/discover/article/getBySub.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : b.store.table("article")) {
                    if (String.valueOf(a.get("subId")).equals(req.param("id"))) {
                        rows.add(a);
                    }
                }
                return list(articles(page(rows, req)));
            }
        });
        // 查找机构（bean.Screen）：名称、省份、年龄段、排序、三项筛选、分页
        b.route("/wap/common/discover/org/screen.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                String age = req.param("condition.aimedAge", "0");
                for (Map<String, Object> o : b.store.table("org")) {
                    if (!String.valueOf(o.get("name")).contains(req.param("condition.name", ""))
                            || req.param("condition.provinceDesc") != null && !req.param("condition.provinceDesc").equals(o.get("provinceDesc"))
                            || !"0".equals(age) && !String.valueOf(o.get("ages")).contains(age)
                            || "1".equals(req.param("condition.subsidyCdpf")) && !Boolean.TRUE.equals(o.get("subsidyCdpf"))
                            || "1".equals(req.param("condition.boardAndLodging")) && !Boolean.TRUE.equals(o.get("boardAndLodging"))
                            || "1".equals(req.param("condition.reachings")) && "".equals(o.get("reachings"))) {
                        continue;
                    }
                    rows.add(o);
                }
                final String order = req.param("condition.orderType", "0");
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> x, Map<String, Object> y) {
                        if ("1".equals(order)) {
                            return star(b, y) - star(b, x);
                        }
                        if ("2".equals(order)) {
                            return num(y.get("complete")) - num(x.get("complete"));
                        }
                        return num(x.get("id")) - num(y.get("id"));
                    }
                });
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> o : page(rows, req)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", o.get("id"));
                    m.put("name", o.get("name"));
                    m.put("ageRemark", o.get("ageRemark"));
                    m.put("reachings", o.get("reachings"));
                    m.put("star", star(b, o));
                    data.add(m);
                }
                return list(data);
            }
        });
        // 查找医院（bean.HosScreen）：关键字、省份、等级（下标）、分页
        b.route("/wap/common/discover/hospital/screen.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                String lev = req.param("queryBean.lev");
                for (Map<String, Object> h : b.store.table("hospital")) {
                    if (String.valueOf(h.get("name")).contains(req.param("queryBean.keyword", ""))
                            && (req.param("queryBean.provinceDesc") == null || req.param("queryBean.provinceDesc").equals(h.get("provinceDesc")))
                            && (lev == null || LEVELS.get(Integer.parseInt(lev)).equals(h.get("lev")))) {
                        rows.add(h);
                    }
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> h : page(rows, req)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", h.get("id"));
                    m.put("name", h.get("name"));
                    m.put("provinceDesc", h.get("provinceDesc"));
                    m.put("lev", h.get("lev"));
                    data.add(m);
                }
                return list(data);
            }
        });
        // 详情页（FoundDetails 的 WebView）：文章、机构、医院
        b.route("/wap/common/discover/article/detail.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> a = b.store.row("article", req.param("id"));
                if (a == null) {
                    return page("文章", "文章不存在");
                }
                a.put("pageView", num(a.get("pageView")) + 1);
                return page(String.valueOf(a.get("title")), a.get("identify") + " · 阅读 " + a.get("pageView"));
            }
        });
        b.route("/wap/common/discover/org/detail.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> o = b.store.row("org", req.param("id"));
                // FoundDetails 发表评价后调用页面的 reloadCommentInfo()
                return o == null ? page("机构", "机构不存在") : page(String.valueOf(o.get("name")),
                        o.get("provinceDesc") + " · " + o.get("ageRemark") + " · " + star(b, o) + " 星").replace("</body>",
                        "<script>function reloadCommentInfo() { location.reload(); }</script>\n</body>");
            }
        });
        b.route("/wap/common/discover/hospital/detail.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Map<String, Object> h = b.store.row("hospital", req.param("id"));
                return h == null ? page("医院", "医院不存在") : page(String.valueOf(h.get("name")), h.get("provinceDesc") + " · " + h.get("lev"));
            }
        });
        // 分享内容（bean.ShareDateBean）
        for (final String kind : new String[]{"article", "org", "hospital"}) {
            b.route("/wap/common/discover/" + kind + "/share.do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request req) {
                    Map<String, Object> r = b.store.row(kind, req.param("id"));
                    if (r == null) {
                        return Backend.reply("0", "内容不存在", null);
                    }
                    Object title = r.containsKey("title") ? r.get("title") : r.get("name");
                    return Backend.reply("1", "", share(r.get("id"), title,
                            "http://app.portal.example/wap/common/discover/" + kind + "/detail.do?id=" + r.get("id")));
                }
            });
        }
        // 机构的评价（bean.Orglist），新的在前
        b.route("/wap/common/discover/org/comment/list.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> arr = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : b.store.table("orgComment")) {
                    if (String.valueOf(c.get("orgId")).equals(req.param("id"))) {
                        Store.User u = b.store.userById(String.valueOf(c.get("userId")));
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("headPicture", u == null || u.headUrl == null ? "" : u.headUrl);
                        m.put("anonymous", num(c.get("anonymous")));
                        m.put("nickname", u == null ? "" : u.nickname);
                        m.put("commentTime", c.get("time"));
                        m.put("content", c.get("content"));
                        arr.add(0, m);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("commentProtect", 0);
                data.put("commentArr", page(arr, req));
                return Backend.reply("1", "", data);
            }
        });
        // 评价机构（AlertDialogPublish → FoundDetails）：内容、1-5 星、是否匿名（1 是 2 否）
        b.route("/wapstage/discover/org/comment/add.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(req.param("id"), req.param("token"));
                if (u == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                String content = req.param("commentBean.content", "").trim();
                int point = num(req.param("commentBean.point"));
                if (b.store.row("org", req.param("commentBean.orgId")) == null || content.isEmpty() || point < 1 || point > 5) {
                    return Backend.reply("105", "评价内容或评分不完整", null);
                }
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                c.put("orgId", req.param("commentBean.orgId"));
                c.put("userId", u.id);
                c.put("content", content);
                c.put("point", point);
                c.put("anonymous", "1".equals(req.param("commentBean.anonymous")) ? 1 : 2);
                c.put("time", now());
                b.store.insert("orgComment", c);
                return Backend.reply("1", "评价成功", null);
            }
        });
        // 机构入驻申请表（EnterInfoActivity 的 WebView），publisherId 为申请人 id 的字符编码
        b.route("/wap/common/discover/org/toAdd.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.userById(decodeId(req.param("publisherId")));
                return u == null ? page("机构入驻申请", "请先登录后再申请入驻")
                        : page("机构入驻申请", "申请人：" + u.nickname + "（" + u.phone + "）。请填写机构名称、地址和联系电话。");
            }
        });
        // 量表首页（bean.Scale）：每种量表最近一次测评的 id，未测为 0
        b.route("/wapstage/discover/scale/index.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(req.param("id"), req.param("token"));
                if (u == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                for (String type : SCALES.keySet()) {
                    data.put(type, 0);
                }
                for (Map<String, Object> a : b.store.table("assess")) {
                    if (u.id.equals(a.get("userId"))) {
                        data.put(String.valueOf(a.get("type")), a.get("id"));
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 量表介绍与结果的分享内容（bean.ShareCircleDateBean）
        for (final String path : new String[]{"detail", "result"}) {
            b.route("/wapstage/discover/scale/share/" + path + ".do", new Backend.Route() {
                @Override
                public Object handle(Backend.Request req) {
                    if (b.store.user(req.param("id"), req.param("token")) == null) {
                        return Backend.reply("11", "请先登录", null);
                    }
                    String type = req.param("type", "");
                    if (!SCALES.containsKey(type)) {
                        return Backend.reply("0", "没有这种量表", null);
                    }
                    return Backend.reply("1", "", share(type, SCALES.get(type),
                            "http://app.example/wap/common/share/scale/" + path + ".do?type=" + type + "&assessId=" + req.param("assessId", "")));
                }
            });
        }
        // 分享量表后的记录（回答 app 不读）
        b.route("/wapstage/user/grew/scale/share.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return b.store.user(req.param("id"), req.param("token")) == null ? Backend.reply("11", "请先登录", null) : Backend.reply("1", "", null);
            }
        });
        // 提交量表（bean.PublicBean：id 为测评 id）：answerRecord 为 {"题号":"A".."G"}，每题都要答
        b.route("/wapstage/discover/scale/user/assess/submit.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(req.param("id"), req.param("token"));
                if (u == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                String type = req.param("type", "");
                int[] scores = scores(type, req.param("answerRecord", ""));
                if (scores == null) {
                    return Backend.reply("0", "答题记录不完整", null);
                }
                Map<String, Object> a = new LinkedHashMap<String, Object>();
                a.put("userId", u.id);
                a.put("type", type);
                a.put("answers", req.param("answerRecord"));
                a.put("domain", domain(type, scores));
                a.put("push", push(type, scores));
                a.put("time", now());
                b.store.insert("assess", a);
                Map<String, Object> m = Backend.reply("1", "提交成功", null);
                m.put("id", a.get("id"));
                return m;
            }
        });
        // 一次测评的结果（bean.ScaleResult：push，abc 另有 domain）
        b.route("/wapstage/discover/scale/user/assess/result.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(req.param("id"), req.param("token"));
                if (u == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                Map<String, Object> a = b.store.row("assess", req.param("assessId"));
                if (a == null || !u.id.equals(a.get("userId"))) {
                    return Backend.reply("0", "没有这次测评", null);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("push", a.get("push"));
                data.put("domain", a.get("domain"));
                return Backend.reply("1", "", data);
            }
        });
        // 我的量表（bean.ScaleList）：按量表分组，新的在前
        b.route("/wapstage/discover/scale/user/assess/list.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(req.param("id"), req.param("token"));
                if (u == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (String type : SCALES.keySet()) {
                    List<Map<String, Object>> arr = new ArrayList<Map<String, Object>>();
                    for (Map<String, Object> a : b.store.table("assess")) {
                        if (u.id.equals(a.get("userId")) && type.equals(a.get("type"))) {
                            Map<String, Object> m = new LinkedHashMap<String, Object>();
                            m.put("assessId", a.get("id"));
                            m.put("assessTime", a.get("time"));
                            m.put("push", a.get("push"));
                            arr.add(0, m);
                        }
                    }
                    if (!arr.isEmpty()) {
                        Map<String, Object> g = new LinkedHashMap<String, Object>();
                        g.put("type", type.toUpperCase());
                        g.put("typeName", SCALES.get(type));
                        g.put("assessArr", arr);
                        data.add(g);
                    }
                }
                return Backend.reply("1", "", data);
            }
        });
        // 儿童情况问卷（Questionnaire 的 WebView），id 为用户 id 的字符编码
        b.route("/wapstage/research/children/index.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.user(decodeId(req.param("id")), req.param("token"));
                if (u == null) {
                    return page("儿童情况问卷", "登录已失效，请重新登录");
                }
                return page("儿童情况问卷", "您好，" + u.nickname + "。请填写孩子的年龄、目前的训练情况和您最关心的问题。");
            }
        });
    }

    /** 服务器自己的内容：机构、医院、专题和专题文章（app 里没有地方创建它们）。 */
    static void seed(Store s) {
        org(s, "阳光儿童康复中心", "北京市", "12", "服务 2-12 岁儿童", "感统训练、语言训练", true, false, 4, 90);
        org(s, "星语家园", "广东省", "1", "服务 6 岁以下儿童", "", false, true, 5, 60);
        org(s, "蓝天特教学校", "广东省", "23", "服务 7-18 岁儿童", "融合教育", true, true, 3, 80);
        org(s, "成长树训练营", "上海市", "34", "服务 13 岁以上青少年", "生活技能", false, false, 4, 40);
        hospital(s, "北京晨光儿童医院", "北京市", "三级甲等");
        hospital(s, "广州向阳医院", "广东省", "二级甲等");
        hospital(s, "深圳海湾医院", "广东省", "三级甲等");
        hospital(s, "上海青禾医院", "上海市", "一级");
        Object early = subject(s, "早期干预");
        Object home = subject(s, "家庭康复");
        libraryArticle(s, "早期干预从什么时候开始", "科普", 72, early);
        libraryArticle(s, "在游戏中练习眼神交流", "方法", 45, early);
        libraryArticle(s, "在家里练习生活自理", "康复", 63, home);
    }

    private static void org(Store s, String name, String province, String ages, String ageRemark, String reachings,
                            boolean subsidy, boolean board, int star, int complete) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("name", name);
        o.put("provinceDesc", province);
        o.put("ages", ages); // 服务的年龄段 1-4（与 condition.aimedAge 相同）
        o.put("ageRemark", ageRemark);
        o.put("reachings", reachings);
        o.put("subsidyCdpf", subsidy);
        o.put("boardAndLodging", board);
        o.put("star", star);
        o.put("complete", complete);
        s.insert("org", o);
    }

    private static void hospital(Store s, String name, String province, String lev) {
        Map<String, Object> h = new LinkedHashMap<String, Object>();
        h.put("name", name);
        h.put("provinceDesc", province);
        h.put("lev", lev);
        s.insert("hospital", h);
    }

    private static Object subject(Store s, String name) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("name", name);
        return s.insert("subject", m).get("id");
    }

    private static void libraryArticle(Store s, String title, String identify, int pageView, Object subId) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("title", title);
        a.put("identify", identify);
        a.put("pageView", pageView);
        a.put("recommend", false);
        a.put("subId", subId);
        s.insert("article", a);
    }

    /** 机构的星级：有评价时为评价的平均分（四舍五入），否则为初始星级。 */
    static int star(Backend b, Map<String, Object> org) {
        int sum = 0;
        int n = 0;
        for (Map<String, Object> c : b.store.table("orgComment")) {
            if (String.valueOf(c.get("orgId")).equals(String.valueOf(org.get("id")))) {
                sum += num(c.get("point"));
                n++;
            }
        }
        return n == 0 ? num(org.get("star")) : Math.round((float) sum / n);
    }

    /** 每题的得分（选项 A 起为第 0 项）；题号不全、选项越界或格式不对时为 null。 */
    static int[] scores(String type, String answerRecord) {
        int k = new ArrayList<String>(SCALES.keySet()).indexOf(type);
        if (k < 0) {
            return null;
        }
        JsonObject answers;
        try {
            JsonElement e = new JsonParser().parse(answerRecord);
            if (!e.isJsonObject()) {
                return null;
            }
            answers = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        int[] scores = new int[QUESTIONS[k]];
        for (int i = 0; i < scores.length; i++) {
            JsonElement v = answers.get(String.valueOf(i + 1));
            String letter = v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
            if (letter.length() != 1 || letter.charAt(0) < 'A' || letter.charAt(0) - 'A' >= OPTIONS.get(type)) {
                return null;
            }
            int option = letter.charAt(0) - 'A';
            if ("abc".equals(type)) {
                scores[i] = option == 0 ? ABC_WEIGHTS[i] : 0; // 答“是”得分
            } else if ("cars".equals(type)) {
                scores[i] = option + 1; // 1-4 分
            } else if ("chat".equals(type)) {
                scores[i] = option; // 答“否”记 1 项未通过
            } else {
                scores[i] = option; // 从不 0 … 总是 4
            }
        }
        return scores;
    }

    /** abc、mas 各方面的得分；其余量表为空。 */
    static Map<String, Object> domain(String type, int[] scores) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        String[] parts = PARTS.get(type);
        if (parts != null) {
            for (int i = 0; i < scores.length; i++) {
                d.put(parts[i], (d.containsKey(parts[i]) ? num(d.get(parts[i])) : 0) + scores[i]);
            }
        }
        return d;
    }

    /** 结果说明。 */
    static String push(String type, int[] scores) {
        int total = 0;
        for (int v : scores) {
            total += v;
        }
        if ("abc".equals(type)) {
            return total >= 80 ? "总分 " + total + "，得分偏高，建议带孩子到医院做进一步评估。"
                    : "总分 " + total + "，得分在较低范围，请继续留意孩子的日常表现。";
        }
        if ("cars".equals(type)) {
            return total <= 8 ? "总分 " + total + "，表现与同龄孩子接近。"
                    : total <= 13 ? "总分 " + total + "，有轻度到中度的不同，建议咨询专业人员。"
                    : "总分 " + total + "，不同较明显，建议尽早就医评估。";
        }
        if ("chat".equals(type)) {
            return total >= 2 ? "有 " + total + " 项未通过，建议尽早做进一步筛查。" : "有 " + total + " 项未通过，目前未见明显风险。";
        }
        String top = null;
        int best = -1;
        for (Map.Entry<String, Object> e : domain(type, scores).entrySet()) {
            if (num(e.getValue()) > best) {
                best = num(e.getValue());
                top = e.getKey();
            }
        }
        return "主要动因：" + top + "（" + best + " 分）。可从这一方面着手调整环境和回应方式。";
    }

    /** 把 "98_81_61" 这样的字符编码还原成 id；不是这种形式时为 null。 */
    static String decodeId(String codes) {
        if (codes == null || codes.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (String c : codes.split("_")) {
                sb.append((char) Integer.parseInt(c));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return sb.toString();
    }

    /** currentPage（从 1 起，小于 1 的页为空）与 pageSize 取的一页；没有分页参数时为全部。 */
    static <T> List<T> page(List<T> rows, Backend.Request req) {
        if (req.param("pageSize") == null) {
            return rows;
        }
        int size = Math.max(1, num(req.param("pageSize")));
        int from = (num(req.param("currentPage", "1")) - 1) * size;
        return from < 0 || from >= rows.size() ? new ArrayList<T>() : new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static List<Map<String, Object>> articles(List<Map<String, Object>> rows) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : rows) {
            data.add(article(a));
        }
        return data;
    }

    static Map<String, Object> share(Object id, Object title, String url) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", String.valueOf(id));
        m.put("title", title);
        m.put("note", title);
        m.put("picture", "");
        m.put("videoImage", "");
        m.put("url", url);
        return m;
    }

    static String page(String title, String line) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + title + "</title>\n</head>\n<body>\n<h3>"
                + title + "</h3>\n<p>" + line + "</p>\n</body>\n</html>\n";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static int num(Object o) {
        try {
            return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 文章列表的外壳：successFlag/message/extension/data。 */
    static Map<String, Object> list(List<Map<String, Object>> data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successFlag", 1);
        m.put("message", "");
        m.put("extension", "1");
        m.put("data", data);
        return m;
    }

    /** Discover.DataBean 的字段。 */
    static Map<String, Object> article(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", a.get("id"));
        m.put("title", a.get("title"));
        m.put("identify", a.get("identify"));
        m.put("pageView", a.get("pageView"));
        return m;
    }
}
