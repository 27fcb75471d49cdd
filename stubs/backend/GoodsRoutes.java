// Stand-in for the app's servers: 收货地址、免费领取、资源、活动页、扫码 (see Backend for how requests arrive).
// Addresses live in the Store table "address" (one row per address, keyed as AddressListBean's
// fields, plus "userId"); a user sees and changes only their own rows. The free goods ("goods") and
// the resources ("resource") are seeded rows; a claim goes into "goodsClaim" / "resourceClaim" and
// the lists read each row's state back from the claims (claimed, sold out). The share picture is a
// small PNG made on request; the resource detail page is a plain HTML page whose button calls the
// app's "a.receive(id, type, email)". The campaign (活动页) is one seeded row "campaign" with its
// card's stock and the stock of each coupon type (2-5); invitations ("invite": userId = the inviter),
// the card claimed by e-mail and the coupons ("couponClaim", couponType 1 is the card) are stored.
// A PC login code scanned by the app (Scanner posts the scanned URL) confirms that code's "uuid"
// for the user ("pcLogin"). The outside shop that the campaign's buy buttons and coupons open
// (YouzanWebActivity on /v2/goods/<alias> and /v2/showcase/homepage?kdt_id=) can't be had: its pages
// are plain HTML naming the goods alias or the shop id of the request.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Registers one handler per request path on the given Backend, and each handler reads or changes
 * rows of the shared Store lists directly, answering through Backend.reply with a status string, a
 * message and data, or with PNG bytes or HTML text. Most handlers first resolve the caller with
 * store.user from the id or userId and token parameters; a null user gets the "11" or "4" login
 * reply where a login is required, and elsewhere counts as having claimed nothing. Row lookups,
 * claim counts and stock checks are linear scans that match ids through String.valueOf or equals,
 * so the remaining stock is worked out again from the claim tables on every request. Deadlines are
 * checked by comparing a "yyyy-MM-dd HH:mm:ss" string with the current time as text, which orders
 * by time because every field is fixed-width and zero-padded. seed must run before the free-goods
 * list and claim routes and the campaign routes, since those read row 0 of goodsActive or
 * campaign.
 */
final class GoodsRoutes {

    static final String ADDRESS = "address";
    static final String GOODS = "goods";
    static final String GOODS_CLAIM = "goodsClaim";
    static final String RESOURCE = "resource";
    static final String RESOURCE_CLAIM = "resourceClaim";
    static final String CAMPAIGN = "campaign";
    static final String INVITE = "invite";
    static final String COUPON_CLAIM = "couponClaim";
    private static final int RESOURCE_PAGE = 10;
    private static final String[] ADDRESS_FIELDS = {"recipients", "phone", "province", "provinceDesc", "city",
            "cityDesc", "township", "townshipDesc", "detailAddress"};

    private GoodsRoutes() {
    }

    static void register(final Backend b) {
        // 地址列表（AddressManageActivity、ConfirmOrderActivity… → AddressListBean：只读 data）
        b.route("/wap/userAddressList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : b.store.table(ADDRESS)) {
                    if (me != null && me.id.equals(row.get("userId"))) {
                        data.add(row);
                    }
                }
                return Backend.reply(me == null ? "11" : "1", me == null ? "请先登录" : "", data);
            }
        });
        // 添加地址（AddAddressActivity：extension "1" 时关闭，并显示 message）
        b.route("/wap/userAddressAdd.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                if (me == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("userId", me.id);
                row.put("isDefault", 2);
                b.store.insert(ADDRESS, row);
                setAddress(b.store, me, row, req);
                return Backend.reply("1", "添加成功", null);
            }
        });
        // 修改地址（UpdateAddressActivity；AddressManageActivity 取消默认时只带 id 和 isDefault=2）
        b.route("/wap/userAddressUpdate.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                Map<String, Object> row = address(b.store, me, req.param("userAddressBean.id"));
                if (row == null) {
                    return Backend.reply(me == null ? "11" : "0", me == null ? "请先登录" : "地址不存在", null);
                }
                setAddress(b.store, me, row, req);
                return Backend.reply("1", "修改成功", null);
            }
        });
        // 设为默认地址
        b.route("/wap/userAddressDefaultSet.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                Map<String, Object> row = address(b.store, me, req.param("userAddressId"));
                if (row == null) {
                    return Backend.reply(me == null ? "11" : "0", me == null ? "请先登录" : "地址不存在", null);
                }
                makeDefault(b.store, me, row);
                return Backend.reply("1", "设置成功", null);
            }
        });
        // 删除地址
        b.route("/wap/userAddressDel.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                Map<String, Object> row = address(b.store, me, req.param("userAddressId"));
                if (row == null) {
                    return Backend.reply(me == null ? "11" : "0", me == null ? "请先登录" : "地址不存在", null);
                }
                b.store.table(ADDRESS).remove(row);
                return Backend.reply("1", "删除成功", null);
            }
        });

        // 限时免费领列表（GivingActivity → GoodsBean）：isEnd 1 为已截止；status 1 分享、2 可领、3 已领、4 领完
        b.route("/wap/common/activegoods/list.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                List<Map<String, Object>> goodsList = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> g : b.store.table(GOODS)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>(g);
                    m.remove("stock");
                    m.remove("share");
                    m.put("status", claimOf(b.store, GOODS_CLAIM, me, g) != null ? 3
                            : claims(b.store, GOODS_CLAIM, g) >= (Integer) g.get("stock") ? 4
                            : Boolean.TRUE.equals(g.get("share")) ? 1 : 2);
                    goodsList.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("isEnd", ended(b.store) ? 1 : 2);
                data.put("time", b.store.table("goodsActive").get(0).get("time"));
                data.put("activeNum", b.store.table(GOODS_CLAIM).size());
                data.put("goodsList", goodsList);
                return Backend.reply("1", "", data);
            }
        });
        // 领取（GivingActivity → ReceiveSuccessBean：1 成功；2、3、4 提示；5 失败弹窗）
        b.route("/wap/push/activegoods/buy.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                Map<String, Object> g = byId(b.store.table(GOODS), req.param("activeBean.goodsId"));
                if (me == null) {
                    return Backend.reply("4", "请先登录", null);
                }
                if (g == null || ended(b.store)) {
                    return Backend.reply("5", "活动已截止", null);
                }
                if (claimOf(b.store, GOODS_CLAIM, me, g) != null) {
                    return Backend.reply("2", "您已经兑换过了!", null);
                }
                if (claims(b.store, GOODS_CLAIM, g) >= (Integer) g.get("stock")) {
                    return Backend.reply("3", "商品已兑换完毕!", null);
                }
                Map<String, Object> claim = new LinkedHashMap<String, Object>();
                claim.put("userId", me.id);
                claim.put("goodsId", g.get("id"));
                for (String key : new String[]{"recipientName", "recipientPhone", "detailAddress", "userTrainId", "email"}) {
                    String v = req.param("activeBean." + key);
                    if (v != null) {
                        claim.put(key, v);
                    }
                }
                boolean filled = (Integer) g.get("type") == 1 ? claim.containsKey("detailAddress")
                        : (Integer) g.get("type") == 3 ? claim.containsKey("email") : true;
                if (!filled) {
                    return Backend.reply("4", "请填写领取信息", null);
                }
                b.store.insert(GOODS_CLAIM, claim);
                return Backend.reply("1", "领取成功", null);
            }
        });
        // 分享图片（GoodsShareActivity 直接 GET，存成图片文件）：按商品 id 与用户 id 画的小 PNG
        b.route("/wap/push/activegoods/share.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) throws Exception {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                Map<String, Object> g = byId(b.store.table(GOODS), req.param("id"));
                if (me == null || g == null) {
                    return Backend.reply(me == null ? "11" : "0", me == null ? "请先登录" : "商品不存在", null);
                }
                BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
                Graphics2D gr = img.createGraphics();
                gr.setColor(new Color(0x1EC0B3));
                gr.fillRect(0, 0, 120, 160);
                gr.setColor(Color.WHITE);
                gr.fillRect(20, 60, 80, 80);
                gr.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            }
        });
        // 资源列表（DownloadResourcesActivity[_New]、ElectroniCresources、VideoCresources）；queryBean.type 3 电子、4 视频
        b.route("/wap/common/activegoods/rList.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                String type = req.param("queryBean.type");
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> r : b.store.table(RESOURCE)) {
                    if (type == null || type.equals(String.valueOf(r.get("type")))) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>(r);
                        m.put("successQuantity", claims(b.store, RESOURCE_CLAIM, r));
                        m.put("status", claimOf(b.store, RESOURCE_CLAIM, me, r) != null ? 3 : 1);
                        all.add(m);
                    }
                }
                int page = Math.max(1, Integer.parseInt(req.param("currentPage", "1")));
                int from = Math.min(all.size(), (page - 1) * RESOURCE_PAGE);
                List<Map<String, Object>> adList = new ArrayList<Map<String, Object>>();
                Map<String, Object> ad = new LinkedHashMap<String, Object>();
                ad.put("picture", "/upload/resource/banner.png");
                adList.add(ad);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("totalPage", (all.size() + RESOURCE_PAGE - 1) / RESOURCE_PAGE);
                data.put("adList", adList);
                data.put("goodsList", new ArrayList<Map<String, Object>>(all.subList(from, Math.min(all.size(), from + RESOURCE_PAGE))));
                return Backend.reply("1", "", data);
            }
        });
        // 资源详情页（ResourcesDetailsActivity 的 WebView）：按钮调 a.receive(id, type, email)，type 1 未领、2 已领
        b.route("/wap/push/activegoods/rdetail.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                Map<String, Object> r = byId(b.store.table(RESOURCE), req.param("id"));
                if (r == null) {
                    return "<html><head><title>资源不存在</title></head><body><p>资源不存在</p></body></html>";
                }
                Map<String, Object> claim = claimOf(b.store, RESOURCE_CLAIM, me, r);
                String email = claim == null ? "" : String.valueOf(claim.get("email"));
                return "<html><head><meta charset=\"utf-8\"><title>" + r.get("name") + "</title></head><body><h3>"
                        + r.get("name") + "</h3><p>" + r.get("desc") + "</p><button onclick=\"a.receive('" + r.get("id")
                        + "','" + (claim == null ? 1 : 2) + "','" + email + "')\">" + (claim == null ? "免费领取" : "已领取")
                        + "</button></body></html>";
            }
        });
        // 领取资源（发到邮箱）：JsonHelper 读 extension/message
        b.route("/wap/push/activegoods/rBuy.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                Map<String, Object> r = byId(b.store.table(RESOURCE), req.param("activeBean.goodsId"));
                if (me == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                if (r == null) {
                    return Backend.reply("0", "资源不存在", null);
                }
                if (claimOf(b.store, RESOURCE_CLAIM, me, r) != null) {
                    return Backend.reply("2", "您已领取过该资源", null);
                }
                if (req.param("activeBean.email", "").isEmpty()) {
                    return Backend.reply("3", "邮箱不可为空", null);
                }
                Map<String, Object> claim = new LinkedHashMap<String, Object>();
                claim.put("userId", me.id);
                claim.put("goodsId", r.get("id"));
                claim.put("email", req.param("activeBean.email"));
                claim.put("phone", req.param("activeBean.phone", ""));
                b.store.insert(RESOURCE_CLAIM, claim);
                return Backend.reply("1", "领取成功", null);
            }
        });
        // 领取记录（ReceiveRecordActivity → ReceiveRecordBean）
        b.route("/wap/push/activegoods/rRecord.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : b.store.table(RESOURCE_CLAIM)) {
                    if (me != null && me.id.equals(c.get("userId"))) {
                        Map<String, Object> r = byId(b.store.table(RESOURCE), String.valueOf(c.get("goodsId")));
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("goodsId", c.get("goodsId"));
                        m.put("goodsName", r.get("name"));
                        m.put("goodsHeaderImage", r.get("headerImage"));
                        m.put("quantity", claims(b.store, RESOURCE_CLAIM, r));
                        m.put("email", c.get("email"));
                        data.add(m);
                    }
                }
                return Backend.reply(me == null ? "11" : "1", me == null ? "请先登录" : "", data);
            }
        });
        // 活动页（ActiveActivity → YouzanActiveBean）：isEnd 1 已截止、2 进行中；券 num 为剩余张数，status 1 为已领
        b.route("/wap/common/activegoods/YZlist.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                Map<String, Object> campaign = b.store.table(CAMPAIGN).get(0);
                List<String> inviteUser = new ArrayList<String>();
                int inviteNum = 0;
                for (Map<String, Object> inv : b.store.table(INVITE)) {
                    String phone = String.valueOf(inv.get("phone"));
                    inviteUser.add(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) + "接受了邀请" : phone);
                    inviteNum += me != null && me.id.equals(inv.get("userId")) ? 1 : 0;
                }
                Map<String, Object> userCoupon = new LinkedHashMap<String, Object>();
                for (int type = 2; type <= 5; type++) {
                    Map<String, Object> c = new LinkedHashMap<String, Object>();
                    c.put("num", (Integer) campaign.get("coupon" + type) - coupons(b.store, null, type));
                    c.put("status", coupons(b.store, me, type) > 0 ? 1 : 2);
                    userCoupon.put("coupon" + type, c);
                }
                Map<String, Object> goodsBean = new LinkedHashMap<String, Object>();
                goodsBean.put("id", campaign.get("id"));
                goodsBean.put("status", coupons(b.store, me, 1) > 0 ? 3 : coupons(b.store, null, 1) >= (Integer) campaign.get("cards") ? 4 : 2);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("isEnd", String.valueOf(campaign.get("time")).compareTo(now()) <= 0 ? 1 : 2);
                data.put("time", campaign.get("time"));
                data.put("inviteNum", inviteNum);
                data.put("shareUrl", "http://topic.activity-host.example/wap/common/activegoods/YZshare.do?userId=" + (me == null ? "" : me.id));
                data.put("inviteUser", inviteUser);
                data.put("goodsBean", goodsBean);
                data.put("userCoupon", userCoupon);
                return Backend.reply("1", "", data);
            }
        });
        // 被邀请的人注册之后（Register → updateInvite.do：userId 为邀请人，phone 为新用户）
        b.route("/wap/common/activegoods/updateInvite.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                if (b.store.userById(req.param("userId")) == null) {
                    return Backend.reply("0", "邀请人不存在", null);
                }
                Map<String, Object> inv = new LinkedHashMap<String, Object>();
                inv.put("userId", req.param("userId"));
                inv.put("phone", req.param("phone", ""));
                b.store.insert(INVITE, inv);
                return Backend.reply("1", "", null);
            }
        });
        // 输邮箱领卡（GetCardbean：data.coupon 为兑换码）
        b.route("/wap/push/activegoods/YZbuy.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return claimCoupon(b.store, b.store.user(req.param("userId"), req.param("token")), 1,
                        String.valueOf(b.store.table(CAMPAIGN).get(0).get("id")).equals(req.param("activeBean.goodsId"))
                                && !req.param("activeBean.email", "").isEmpty(), req.param("activeBean.email"));
            }
        });
        // 领优惠券（GetYouhui）：邀请过好友才能领，每种一张
        b.route("/wap/push/activegoods/getCoupon.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                int type = Integer.parseInt(req.param("couponType", "0"));
                boolean invited = false;
                for (Map<String, Object> inv : b.store.table(INVITE)) {
                    invited |= me != null && me.id.equals(inv.get("userId"));
                }
                return claimCoupon(b.store, me, type, invited && type >= 2 && type <= 5, null);
            }
        });
        // 我的券（MyListbean → MyGoGetDialog）
        b.route("/wap/push/activegoods/YZuserCoupon.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("userId"), req.param("token"));
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : b.store.table(COUPON_CLAIM)) {
                    if (me != null && me.id.equals(c.get("userId"))) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("couponType", c.get("couponType"));
                        m.put("coupon", c.get("coupon"));
                        data.add(m);
                    }
                }
                return Backend.reply(me == null ? "11" : "1", me == null ? "请先登录" : "", data);
            }
        });
        // 商城的商品页与店铺首页（外部网站，YouzanWebActivity 打开）：只写出请求里的商品别名、店铺 id
        b.route("/v2/goods/", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String alias = req.path.substring(req.path.lastIndexOf('/') + 1);
                return DiscoverRoutes.page("商品 " + alias, "商城商品 " + alias + "，在商城里购买。");
            }
        });
        b.route("/v2/showcase/homepage", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String shop = req.param("kdt_id", "");
                return DiscoverRoutes.page("店铺 " + shop, "商城店铺 " + shop + " 的首页。");
            }
        });
        // 扫码登录电脑端（Scanner 把扫到的网址连同 id、token 提交 → PublicBean：11 去登录，1 成功，其余显示 message）
        b.route("/ft/phoneScanLogin.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User me = b.store.user(req.param("id"), req.param("token"));
                String uuid = req.param("uuid", "");
                if (me == null) {
                    return Backend.reply("11", "请先登录", null);
                }
                if (uuid.isEmpty() || byField(b.store.table("pcLogin"), "uuid", uuid) != null) {
                    return Backend.reply("0", "二维码已失效，请刷新后重试", null);
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("uuid", uuid);
                row.put("userId", me.id);
                b.store.insert("pcLogin", row);
                return Backend.reply("1", "登录成功", null);
            }
        });
    }

    /** 领一张 type 类的券（1 为训练卡）：未登录、条件不符、已领、领完或已截止时不发。 */
    private static Map<String, Object> claimCoupon(Store store, Store.User me, int type, boolean allowed, String email) {
        Map<String, Object> campaign = store.table(CAMPAIGN).get(0);
        if (me == null) {
            return Backend.reply("11", "请先登录", null);
        }
        Object stock = campaign.get(type == 1 ? "cards" : "coupon" + type);
        if (!allowed || coupons(store, me, type) > 0 || stock == null || coupons(store, null, type) >= (Integer) stock
                || String.valueOf(campaign.get("time")).compareTo(now()) <= 0) {
            return Backend.reply("0", "领取失败", null);
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("userId", me.id);
        c.put("couponType", type);
        c.put("email", email);
        store.insert(COUPON_CLAIM, c);
        c.put("coupon", "YZ" + type + String.format("%06d", (Integer) c.get("id")));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("coupon", c.get("coupon"));
        return Backend.reply("1", "领取成功", data);
    }

    /** me（为 null 时所有人）领到的 type 类券的张数。 */
    private static int coupons(Store store, Store.User me, int type) {
        int n = 0;
        for (Map<String, Object> c : store.table(COUPON_CLAIM)) {
            n += (me == null || me.id.equals(c.get("userId"))) && Integer.valueOf(type).equals(c.get("couponType")) ? 1 : 0;
        }
        return n;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 表里 id 为 id 的行，否则 null。 */
    private static Map<String, Object> byId(List<Map<String, Object>> rows, String id) {
        return byField(rows, "id", id);
    }

    private static Map<String, Object> byField(List<Map<String, Object>> rows, String field, String value) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(field)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** me 对 item 的领取记录，否则 null。 */
    private static Map<String, Object> claimOf(Store store, String table, Store.User me, Map<String, Object> item) {
        for (Map<String, Object> c : store.table(table)) {
            if (me != null && me.id.equals(c.get("userId")) && item.get("id").equals(c.get("goodsId"))) {
                return c;
            }
        }
        return null;
    }

    private static int claims(Store store, String table, Map<String, Object> item) {
        int n = 0;
        for (Map<String, Object> c : store.table(table)) {
            if (item.get("id").equals(c.get("goodsId"))) {
                n++;
            }
        }
        return n;
    }

    /** 限时免费领是否已过截止时间。 */
    private static boolean ended(Store store) {
        return String.valueOf(store.table("goodsActive").get(0).get("time"))
                .compareTo(now()) <= 0;
    }

    /** me 的 id 为 id 的地址，否则 null。 */
    private static Map<String, Object> address(Store store, Store.User me, String id) {
        for (Map<String, Object> row : store.table(ADDRESS)) {
            if (me != null && me.id.equals(row.get("userId")) && String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /**
     * 带收货人时是整张表单：地址各字段换成请求里的（没带的为空）；只带 isDefault 时只改它。
     * isDefault 为 1 时它成为唯一的默认地址。
     */
    private static void setAddress(Store store, Store.User me, Map<String, Object> row, Backend.Request req) {
        if (req.param("userAddressBean.recipients") != null) {
            for (String field : ADDRESS_FIELDS) {
                row.put(field, req.param("userAddressBean." + field, ""));
            }
        }
        String isDefault = req.param("userAddressBean.isDefault");
        if ("1".equals(isDefault)) {
            makeDefault(store, me, row);
        } else if (isDefault != null) {
            row.put("isDefault", 2);
        }
    }

    private static void makeDefault(Store store, Store.User me, Map<String, Object> row) {
        for (Map<String, Object> other : store.table(ADDRESS)) {
            if (me.id.equals(other.get("userId"))) {
                other.put("isDefault", other == row ? 1 : 2);
            }
        }
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
        Map<String, Object> active = new LinkedHashMap<String, Object>();
        active.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7L * 86400000L)));
        s.insert("goodsActive", active);
        goods(s, "绘本《小熊的一天》", "适合3-6岁亲子共读", 1, 0, 0, 20, false);
        goods(s, "家长课程：感统训练入门", "十节视频课", 2, 7, 99, 20, false);
        goods(s, "电子书：早期干预手册", "发送到您的邮箱", 3, 0, 0, 20, false);
        goods(s, "康复训练卡", "分享给好友后可领取", 3, 0, 0, 20, true);
        goods(s, "感统玩具套装", "已全部领完", 1, 0, 0, 0, false);
        Map<String, Object> campaign = new LinkedHashMap<String, Object>();
        campaign.put("time", active.get("time"));
        campaign.put("cards", 100);
        campaign.put("coupon2", 100);
        campaign.put("coupon3", 100);
        campaign.put("coupon4", 50);
        campaign.put("coupon5", 0);
        s.insert(CAMPAIGN, campaign);
        resource(s, "家庭康复训练手册（PDF）", "电子版手册，发送到邮箱", 3, 39.9);
        resource(s, "语言训练卡片（PDF）", "可打印的训练卡片", 3, 19.9);
        resource(s, "感统训练示范视频", "二十分钟示范课", 4, 59);
    }

    private static void goods(Store s, String name, String desc, int type, int courseId, double courseFee, int stock, boolean share) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("name", name);
        row.put("goodsDesc", desc);
        row.put("headerImage", "/upload/goods/" + (s.table(GOODS).size() + 1) + ".png");
        row.put("type", type);
        row.put("courseId", courseId);
        row.put("courseFee", courseFee);
        row.put("stock", stock);
        row.put("share", share);
        s.insert(GOODS, row);
    }

    private static void resource(Store s, String name, String desc, int type, double courseFee) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("name", name);
        row.put("desc", desc);
        row.put("headerImage", "/upload/resource/" + (s.table(RESOURCE).size() + 1) + ".png");
        row.put("type", type);
        row.put("courseFee", courseFee);
        s.insert(RESOURCE, row);
    }
}
