// Stand-in for the app's servers: 培训：浏览报名、我的报名、我发布的、发布培训 (see Backend for how requests arrive).
// Trainings live in the Store table "train" (a few seeded from other publishers, plus the ones the
// app publishes: addTranInfo saves a draft, isView 1; updateTrainInfo with isView 2 publishes it,
// with no review step here, straight to trainStatus 4 报名中). Sign-ups are rows of "userTrain"
// (signUpStatus as 我报名的 reads it: 0 unpaid order, 1 报名成功, 2 排队中, 3 退款处理中, 6 已取消,
// 7 报名失败 (refused by the publisher)); a paid sign-up's order is a row of "trainOrder" and stays
// unpaid (pay answers unpaid). The detail and personal-info pages are plain HTML whose buttons call
// the app's JS bridge "a". Uploads of the publishing form go to the table "upload", one row per file.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrainingRoutes {

    static final String TRAIN = "train";
    static final String SIGN = "userTrain";
    static final String ORDER = "trainOrder";
    private static final int PAGE = 5;
    private static final String[] LIST_FIELDS = {"id", "trainTitle", "posterImage", "posterVideo", "trainStatus", "isEnqi",
            "trainStTime", "trainEnTime", "trainYmdTime", "trainItem", "trainAddress", "detailAddress", "provinceDesc",
            "cityCode", "cityDesc", "townshipCode", "townshipDesc", "isFree", "vbTrain", "needSignInfo"};
    private static final String[] USER_FIELDS = {"name", "sex", "phone", "identityCard", "email", "orgName", "extension3",
            "extension4", "provinceDesc", "cityDesc", "townshipDesc", "detailAddress", "mark"};

    private TrainingRoutes() {
    }

    /** 要求 userId + token 对得上的请求。 */
    private abstract static class Signed implements Backend.Route {
        final Backend b;

        Signed(Backend b) {
            this.b = b;
        }

        @Override
        public Object handle(Backend.Request req) {
            Store.User me = b.store.user(req.param("userId"), req.param("token"));
            return me == null ? Backend.reply("11", "请先登录", null) : handle(req, me);
        }

        abstract Object handle(Backend.Request req, Store.User me);
    }

    static void register(final Backend b) {
        final Store s = b.store;
        // 培训列表（TrainingActivity → TrainingListBean）：已发布、未取消的培训，分页
        b.route("/wap/common/train/findTrainList.do", req -> {
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : s.table(TRAIN)) {
                if (Integer.valueOf(2).equals(t.get("isView")) && !Integer.valueOf(8).equals(t.get("trainStatus"))) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    for (String k : LIST_FIELDS) {
                        m.put(k, t.get(k));
                    }
                    all.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("totalPage", pages(all.size()));
            data.put("trainList", page(all, req.param("currentPage")));
            return Backend.reply("1", "", data);
        });
        // 培训详情页（TrainingDetails、PreviewDetailsActivity 的 WebView）：按钮调 a.signUpIdFun(状态)（预览页的接口多要价格项和是否免费），地点调 a.addressIdFun
        b.route("/wap/common/train/findOneTrainView.do", req -> {
            Map<String, Object> t = byId(s.table(TRAIN), req.param("trainId"));
            if (t == null) {
                return "<html><head><meta charset=\"utf-8\"><title>培训不存在</title></head><body><p>培训不存在</p></body></html>";
            }
            Map<String, Object> mine = signOf(s, t, req.param("userId"));
            String state = mine != null ? "1" : seats(s, t) ? "4" : "9";
            if (!Integer.valueOf(4).equals(t.get("trainStatus"))) {
                state = String.valueOf(t.get("trainStatus"));
            }
            String video = "2".equals(t.get("posterVideo")) ? ""
                    : "<button onclick=\"a.videoIdFun('" + t.get("posterVideo") + "')\">播放视频</button>";
            return "<html><head><meta charset=\"utf-8\"><title>" + t.get("trainTitle") + "</title></head><body><h3>"
                    + t.get("trainTitle") + "</h3><p>" + t.get("trainStTime") + "-" + t.get("trainEnTime") + "</p><p onclick=\"a.addressIdFun('"
                    + t.get("longitude") + "','" + t.get("latitude") + "')\">" + t.get("trainAddress") + t.get("detailAddress") + "</p><p>"
                    + t.get("note") + "</p>" + video + "<button onclick=\"try { a.signUpIdFun('" + state + "') } catch (e) { a.signUpIdFun('"
                    + state + "', '" + String.valueOf(t.get("trainItem")).replace("\"", "&quot;") + "', '" + t.get("isFree")
                    + "') }\">报名</button></body></html>";
        });
        // 分享内容（TrainingDetails 每次回到页面时取）
        b.route("/wap/common/train/clickParktTrain.do", req -> {
            Map<String, Object> t = byId(s.table(TRAIN), req.param("trainId"));
            if (t == null) {
                return Backend.reply("0", "培训不存在", null);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("title", t.get("trainTitle"));
            data.put("note", t.get("note"));
            data.put("videoImage", t.get("posterImage"));
            data.put("picture", t.get("posterImage"));
            data.put("url", "http://" + req.host + "/wap/common/train/findOneTrainView.do?trainId=" + t.get("id"));
            return Backend.reply("1", "", data);
        });
        // 报名：免费的直接报上（名额满了排队），收费的生成未付的订单（顶层 id 是订单号，data.id 是报名号）
        b.route("/wap/push/userTrain/sign.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> t = byId(s.table(TRAIN), req.param("userTrain.trainId"));
                if (t == null || !Integer.valueOf(4).equals(t.get("trainStatus"))) {
                    return Backend.reply("0", "操作失败", null);
                }
                boolean free = Integer.valueOf(1).equals(t.get("isFree"));
                Map<String, Object> row = signOf(s, t, me.id);
                if (row != null && !Integer.valueOf(0).equals(row.get("signUpStatus"))) {
                    return Backend.reply("2", "您已报名", null);
                }
                if (!free && Integer.valueOf(1).equals(t.get("needSignInfo")) && req.param("userTrain.detailAddress", "").isEmpty()) {
                    return Backend.reply("3", "请填写收货地址", null);
                }
                if (row == null) {
                    row = new LinkedHashMap<String, Object>();
                    row.put("userId", me.id);
                    row.put("trainId", t.get("id"));
                    row.put("name", me.name == null ? me.nickname : me.name);
                    row.put("phone", me.phone);
                    row.put("extension1", "1");
                    row.put("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                    s.insert(SIGN, row);
                }
                for (Map.Entry<String, String> e : req.params.entrySet()) {
                    if (e.getKey().startsWith("userTrain.") && !e.getKey().equals("userTrain.trainId")) {
                        row.put(e.getKey().substring(10), e.getValue());
                    }
                }
                String status = seats(s, t) ? "4" : "9";
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("id", row.get("id"));
                data.put("trainId", t.get("id"));
                data.put("needSignInfo", t.get("needSignInfo"));
                data.put("vbTrain", t.get("vbTrain"));
                if (free) {
                    row.put("signUpStatus", "4".equals(status) ? 1 : 2);
                    data.put("signUpStatus", status);
                    data.put("tipMessage", "4".equals(status) ? "请按时参加培训" : "名额已满，有空位时按排队顺序报上");
                    return Backend.reply("1", "报名成功", data);
                }
                row.put("signUpStatus", 0);
                row.put("signUpAmount", price(t, req.param("userTrain.trainItem")));
                Map<String, Object> order = new LinkedHashMap<String, Object>();
                order.put("userTrainId", row.get("id"));
                order.put("amount", row.get("signUpAmount"));
                order.put("paid", false);
                s.insert(ORDER, order);
                data.put("signUpStatus", "0");
                Map<String, Object> answer = Backend.reply("1", "下单成功", data);
                answer.put("id", order.get("id"));
                return answer;
            }
        });
        // 付款：微信、支付宝都只给出支付参数，付款本身由支付 stand-in 回答未付
        b.route("/wap/push/userTrain/buyWX.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> o = byId(s.table(ORDER), req.param("orderId"));
                if (o == null) {
                    return Backend.reply("0", "订单不存在", null);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("prepayid", "wx-train-" + o.get("id"));
                data.put("partnerid", "stand-in");
                data.put("key", "stand-in-" + o.get("id"));
                return Backend.reply("1", "", data);
            }
        });
        b.route("/wap/push/userTrain/buyZFB.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> o = byId(s.table(ORDER), req.param("orderId"));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                if (o == null) {
                    m.put("message", "订单不存在");
                } else {
                    m.put("payInfo", "out_trade_no=train" + o.get("id") + "&total_amount=" + o.get("amount"));
                }
                return m;
            }
        });
        // 付款后的报名结果：订单未付时 extension 0
        b.route("/wap/push/userTrain/getSignResult.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> row = mine(s, me, req.param("userTrainId"));
                if (row == null || Integer.valueOf(0).equals(row.get("signUpStatus"))) {
                    return Backend.reply("0", "订单未支付", null);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("id", row.get("id"));
                data.put("trainId", row.get("trainId"));
                data.put("signUpStatus", Integer.valueOf(1).equals(row.get("signUpStatus")) ? "4" : "9");
                return Backend.reply("1", "", data);
            }
        });

        // 我报名的（MyApplyFragment → JoinTrainList；顶层 id 是总页数）
        b.route("/wap/push/userTrain/signList.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : s.table(SIGN)) {
                    if (me.id.equals(row.get("userId")) && !Integer.valueOf(0).equals(row.get("signUpStatus"))) {
                        Map<String, Object> t = byId(s.table(TRAIN), String.valueOf(row.get("trainId")));
                        Map<String, Object> m = listRow(s, t);
                        m.put("id", row.get("id"));
                        m.put("name", row.get("name"));
                        for (String k : new String[]{"signUpStatus", "auditMark", "refundReason"}) {
                            m.put(k, row.get(k));
                        }
                        all.add(m);
                    }
                }
                return pagedAnswer(all, req.param("currentPage"));
            }
        });
        // 报名凭证（ApplyCertificateActivity）：extension1 "1" 为还要完善信息
        b.route("/wap/push/userTrain/signDetail.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> row = mine(s, me, req.param("userTrainId"));
                if (row == null) {
                    return Backend.reply("0", "报名不存在", null);
                }
                Map<String, Object> t = byId(s.table(TRAIN), String.valueOf(row.get("trainId")));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("id", row.get("id"));
                data.put("trainTitle", t.get("trainTitle"));
                data.put("trainStTimeYYYY", t.get("trainStTime"));
                data.put("trainAddress", String.valueOf(t.get("trainAddress")) + t.get("detailAddress"));
                data.put("signUpStatus", row.get("signUpStatus"));
                data.put("extension1", row.get("extension1"));
                data.put("isFree", t.get("isFree"));
                return Backend.reply("1", "", data);
            }
        });
        // 取消、退款前的提示（CheckoutBean：id "0" 为不能办，只提示 message）
        b.route("/wap/push/userTrain/getRefundTip.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> row = mine(s, me, req.param("userTrainId"));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                Object st = row == null ? null : row.get("signUpStatus");
                boolean can = Integer.valueOf(1).equals(st) || Integer.valueOf(2).equals(st);
                m.put("id", can ? "1" : "0");
                m.put("message", !can ? "当前状态不能取消" : row.get("signUpAmount") == null ? "确定要取消报名吗？"
                        : "退款将在审核后原路退回¥" + row.get("signUpAmount"));
                return m;
            }
        });
        b.route("/wap/push/userTrain/applyCancel.do", new SignState(b, 6));
        b.route("/wap/push/userTrain/applyRefund.do", new SignState(b, 3));
        // 完善信息（PerfectInfoActivity）：data.extension3 是培训要填的项
        b.route("/wap/push/userTrain/getUserInfo.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> row = mine(s, me, req.param("userTrainId"));
                if (row == null) {
                    return Backend.reply("0", "报名不存在", null);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("extension3", byId(s.table(TRAIN), String.valueOf(row.get("trainId"))).get("signInfo"));
                return Backend.reply("1", "", data);
            }
        });
        b.route("/wap/push/userTrain/updateUserInfo.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> row = mine(s, me, req.param("userTrain.id"));
                if (row == null) {
                    return Backend.reply("0", "报名不存在", null);
                }
                String card = req.param("userTrain.identityCard", "");
                if (!card.isEmpty() && !card.matches("\\d{17}[\\dXx]")) {
                    return Backend.reply("5", "身份证号不正确", null);
                }
                for (String k : USER_FIELDS) {
                    if (req.param("userTrain." + k) != null) {
                        row.put(k, req.param("userTrain." + k));
                    }
                }
                row.put("extension1", "2");
                return Backend.reply("1", "保存成功", null);
            }
        });

        // 我发布的（MyReleaseFragment → JoinTrainList；顶层 id 是总页数）
        b.route("/wap/push/userTrain/findTrainList.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> t : s.table(TRAIN)) {
                    if (me.id.equals(t.get("userId")) && Integer.valueOf(2).equals(t.get("isView"))) {
                        all.add(listRow(s, t));
                    }
                }
                return pagedAnswer(all, req.param("currentPage"));
            }
        });
        // 能否取消培训（ReleaseInfoActivity）：id "1" 可以；已有人付过款的不行
        b.route("/wap/push/userTrain/checkTrainCancel.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> t = myTrain(s, me, req.param("trainId"));
                if (t == null) {
                    return Backend.reply("0", "培训不存在", null);
                }
                boolean can = Integer.valueOf(1).equals(t.get("isFree")) && !Integer.valueOf(8).equals(t.get("trainStatus"));
                Map<String, Object> m = Backend.reply("1", "", null);
                m.put("id", can ? "1" : "0");
                return m;
            }
        });
        b.route("/wap/push/userTrain/cancelTrain.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> t = myTrain(s, me, req.param("trainId"));
                if (t == null) {
                    return Backend.reply("0", "培训不存在", null);
                }
                t.put("trainStatus", 8);
                for (Map<String, Object> row : signs(s, t)) {
                    row.put("signUpStatus", 6);
                    row.put("refundReason", req.param("refundReason", ""));
                }
                return Backend.reply("1", "取消成功", null);
            }
        });
        // 报名名单（SignListActivity → SignListBean）与收款明细（MoneyDetailActivity → MoneyDetailBean）同一路径
        b.route("/wap/push/userTrain/findUserTrain.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> t = myTrain(s, me, req.param("trainId"));
                if (t == null) {
                    return Backend.reply("0", "培训不存在", null);
                }
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : signs(s, t)) {
                    Store.User u = s.userById(String.valueOf(row.get("userId")));
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", row.get("id"));
                    m.put("name", row.get("name"));
                    m.put("phone", row.get("phone"));
                    m.put("signUpStatus", row.get("signUpStatus"));
                    m.put("headPicture", u == null ? null : u.headUrl);
                    m.put("createTimeStr", row.get("createTimeStr"));
                    m.put("signUpAmount", row.get("signUpAmount") == null ? 0 : row.get("signUpAmount"));
                    data.add(m);
                }
                return Backend.reply("1", "", data);
            }
        });
        // 报名人的信息页（PersonalInfoActivity 的 WebView）：“拒绝报名”调 a.transmission
        b.route("/wap/push/userTrain/getUserTrainInfo.do", req -> {
            Store.User me = s.user(req.param("userId"), req.param("token"));
            Map<String, Object> row = byId(s.table(SIGN), req.param("userTrainId"));
            Map<String, Object> t = row == null ? null : byId(s.table(TRAIN), String.valueOf(row.get("trainId")));
            if (me == null || t == null || !me.id.equals(t.get("userId"))) {
                return "<html><head><meta charset=\"utf-8\"><title>无权查看</title></head><body><p>无权查看</p></body></html>";
            }
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>个人信息</title></head><body>");
            for (String k : USER_FIELDS) {
                if (row.get(k) != null) {
                    sb.append("<p>").append(row.get(k)).append("</p>");
                }
            }
            return sb.append("<button onclick=\"a.transmission('拒绝报名')\">拒绝报名</button></body></html>").toString();
        });
        b.route("/wap/push/userTrain/refuseUser.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> row = byId(s.table(SIGN), req.param("userTrainId"));
                Map<String, Object> t = row == null ? null : myTrain(s, me, String.valueOf(row.get("trainId")));
                if (t == null) {
                    return Backend.reply("0", "报名不存在", null);
                }
                row.put("signUpStatus", 7);
                row.put("auditMark", req.param("refundReason"));
                return Backend.reply("1", "已拒绝", null);
            }
        });

        // 发布培训：海报图片上传（每个文件一行，回答的 message 是它的路径，app 前面加 Urls.ip94）
        b.route("/common/fileupload/doUpload.do", req -> {
            if (req.files.isEmpty()) {
                return Backend.reply("0", "请选择文件", null);
            }
            String path = null;
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("name", f.getKey());
                row.put("bytes", f.getValue());
                s.insert("upload", row);
                path = "/upload/train/" + row.get("id") + ".jpg";
                final Object id = row.get("id");
                b.route(path, get -> {
                    Map<String, Object> r = byId(s.table("upload"), String.valueOf(id));
                    return r == null ? Backend.reply("0", "文件不存在", null) : r.get("bytes");
                });
            }
            return Backend.reply("1", path, null);
        });
        // 视频点播的上传凭证：上传本身去云服务（stand-in 里总是失败）
        Backend.Route video = req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            String id = req.param("videoId", "v" + s.nextId());
            data.put("videoId", id);
            data.put("uploadAuth", "auth-" + id);
            data.put("uploadAddress", "addr-" + id);
            return Backend.reply("1", "", data);
        };
        b.route("/common/fileupload/createUploadVideo.do", video);
        b.route("/common/fileupload/refreshUploadVideo.do", video);
        // 保存培训（FilloutDetailsActivity，isView 1 未发布）
        b.route("/wap/push/train/addTranInfo.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> t = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, String> e : req.params.entrySet()) {
                    if (e.getKey().startsWith("trainBean.")) {
                        t.put(e.getKey().substring(10), e.getValue());
                    }
                }
                if (String.valueOf(t.get("trainTitle")).isEmpty() || t.get("trainStTime") == null) {
                    return Backend.reply("0", "操作失败", null);
                }
                for (String k : new String[]{"isFree", "needSignInfo", "trainNum", "isView"}) {
                    t.put(k, Integer.parseInt(String.valueOf(t.get(k))));
                }
                t.put("userId", me.id);
                t.put("trainStatus", 2);
                t.put("isEnqi", 2);
                t.put("vbTrain", 2);
                t.put("trainYmdTime", String.valueOf(t.get("trainStTime")).split(" ")[0]);
                t.put("cityCode", "");
                s.insert(TRAIN, t);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("id", t.get("id"));
                return Backend.reply("1", "保存成功", data);
            }
        });
        // 发布（PreviewDetailsActivity：isView 2）
        b.route("/wap/push/train/updateTrainInfo.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User me) {
                Map<String, Object> t = myTrain(s, me, req.param("trainBean.id"));
                if (t == null) {
                    return Backend.reply("0", "培训不存在", null);
                }
                t.put("isView", Integer.parseInt(req.param("trainBean.isView", "1")));
                if (Integer.valueOf(2).equals(t.get("isView"))) {
                    t.put("trainStatus", 4);
                }
                return Backend.reply("1", "发布成功", null);
            }
        });
    }

    /** 报名者自己改报名状态（取消 6、申请退款 3），只在报上或排队时。 */
    private static final class SignState extends Signed {
        private final int status;

        SignState(Backend b, int status) {
            super(b);
            this.status = status;
        }

        @Override
        Object handle(Backend.Request req, Store.User me) {
            Map<String, Object> row = mine(b.store, me, req.param("userTrainId"));
            Object st = row == null ? null : row.get("signUpStatus");
            if (!Integer.valueOf(1).equals(st) && !Integer.valueOf(2).equals(st)) {
                return Backend.reply("0", "当前状态不能取消", null);
            }
            row.put("signUpStatus", status);
            return Backend.reply("1", "操作成功", null);
        }
    }

    private static Map<String, Object> pagedAnswer(List<Map<String, Object>> all, String currentPage) {
        List<Map<String, Object>> rows = page(all, currentPage);
        Map<String, Object> m = Backend.reply("1", "", all.isEmpty() ? null : rows);
        m.put("id", String.valueOf(pages(all.size())));
        return m;
    }

    private static int pages(int n) {
        return Math.max(1, (n + PAGE - 1) / PAGE);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String currentPage) {
        int p = Math.max(1, Integer.parseInt(currentPage == null ? "1" : currentPage));
        int from = Math.min(all.size(), (p - 1) * PAGE);
        return new ArrayList<Map<String, Object>>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** 我报名的、我发布的一行（JoinTrainList.DataBean 的字段）。 */
    private static Map<String, Object> listRow(Store s, Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "posterImage", "trainTitle", "trainAddress", "detailAddress", "trainStTime",
                "trainEnTime", "isEnqi", "isFree", "trainStatus"}) {
            m.put(k, t.get(k));
        }
        Store.User owner = s.userById(String.valueOf(t.get("userId")));
        m.put("userName", owner == null ? "" : owner.nickname);
        m.put("mark", "");
        int signed = 0;
        int queued = 0;
        double amount = 0;
        for (Map<String, Object> row : signs(s, t)) {
            signed += Integer.valueOf(1).equals(row.get("signUpStatus")) ? 1 : 0;
            queued += Integer.valueOf(2).equals(row.get("signUpStatus")) ? 1 : 0;
            amount += row.get("signUpAmount") == null ? 0 : (Double) row.get("signUpAmount");
        }
        m.put("factSignNum", signed);
        m.put("factListNum", queued);
        m.put("realAmount", amount);
        m.put("refundAmount", 0);
        return m;
    }

    /** 培训的报名（未付的订单除外）。 */
    private static List<Map<String, Object>> signs(Store s, Map<String, Object> t) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : s.table(SIGN)) {
            if (t.get("id").equals(row.get("trainId")) && !Integer.valueOf(0).equals(row.get("signUpStatus"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** 还有名额（报上的人数少于 trainNum）。 */
    private static boolean seats(Store s, Map<String, Object> t) {
        int signed = 0;
        for (Map<String, Object> row : signs(s, t)) {
            signed += Integer.valueOf(1).equals(row.get("signUpStatus")) ? 1 : 0;
        }
        return signed < (Integer) t.get("trainNum");
    }

    /** userId 对培训 t 的报名（已取消、被拒的不算），没有时 null。 */
    private static Map<String, Object> signOf(Store s, Map<String, Object> t, String userId) {
        for (Map<String, Object> row : s.table(SIGN)) {
            Object st = row.get("signUpStatus");
            if (t.get("id").equals(row.get("trainId")) && String.valueOf(row.get("userId")).equals(userId)
                    && (Integer.valueOf(0).equals(st) || Integer.valueOf(1).equals(st) || Integer.valueOf(2).equals(st))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> mine(Store s, Store.User me, String userTrainId) {
        Map<String, Object> row = byId(s.table(SIGN), userTrainId);
        return row != null && me.id.equals(row.get("userId")) ? row : null;
    }

    private static Map<String, Object> myTrain(Store s, Store.User me, String trainId) {
        Map<String, Object> t = byId(s.table(TRAIN), trainId);
        return t != null && me.id.equals(t.get("userId")) ? t : null;
    }

    /** trainItem（[{"项目":"价格"}]）里 item 的价格；没有这一项时取第一项。 */
    private static double price(Map<String, Object> t, String item) {
        double first = -1;
        for (Map<String, String> m : new Gson().<List<Map<String, String>>>fromJson(String.valueOf(t.get("trainItem")),
                new TypeToken<List<Map<String, String>>>() {
                }.getType())) {
            for (Map.Entry<String, String> e : m.entrySet()) {
                double p = Double.parseDouble(e.getValue());
                if (e.getKey().equals(item)) {
                    return p;
                }
                first = first < 0 ? p : first;
            }
        }
        return Math.max(first, 0);
    }

    static Map<String, Object> byId(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> r : rows) {
            if (String.valueOf(r.get("id")).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** 服务器自己的内容：别的机构发布的几场培训（app 里没有地方创建它们）。 */
    static void seed(Store s) {
        train(s, "孤独症儿童家庭干预工作坊", 1, "[{\"家长场\":\"0\"}]", 2, 30, "北京市朝阳区", "建国路88号",
                "北京市", "2027-03-06 09:00:00", "2027-03-06 17:00:00");
        train(s, "感统训练师初级认证班", 2, "[{\"全程班\":\"1200\"},{\"单日班\":\"480\"}]", 1, 20, "广东省深圳市福田区", "福华路8号",
                "深圳市", "2027-04-10 09:00:00", "2027-04-12 17:00:00");
        train(s, "语言康复入门讲座", 1, "[{\"讲座\":\"0\"}]", 2, 1, "上海市黄浦区", "人民大道200号",
                "上海市", "2027-05-20 14:00:00", "2027-05-20 16:00:00");
    }

    private static void train(Store s, String title, int isFree, String items, int needSignInfo, int num, String address,
                              String detail, String city, String start, String end) {
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("trainTitle", title);
        t.put("posterImage", "/upload/train/poster_" + (s.table(TRAIN).size() + 1) + ".png");
        t.put("posterVideo", "2");
        t.put("trainStatus", 4);
        t.put("isEnqi", 2);
        t.put("trainStTime", start);
        t.put("trainEnTime", end);
        t.put("trainYmdTime", start.split(" ")[0]);
        t.put("trainItem", items);
        t.put("trainAddress", address);
        t.put("detailAddress", detail);
        t.put("provinceDesc", address.substring(0, 3));
        t.put("cityCode", "");
        t.put("cityDesc", city);
        t.put("townshipCode", "");
        t.put("townshipDesc", "");
        t.put("isFree", isFree);
        t.put("vbTrain", 2);
        t.put("needSignInfo", needSignInfo);
        t.put("signInfo", "[{\"1\":\"姓名\"},{\"2\":\"性别\"},{\"3\":\"手机号\"},{\"4\":\"身份证号\"}]");
        t.put("trainNum", num);
        t.put("note", "培训内容与日程安排见现场通知。");
        t.put("latitude", "39.9087");
        t.put("longitude", "116.3975");
        t.put("isView", 2);
        t.put("userId", "0");
        s.insert(TRAIN, t);
    }
}
