// Stand-in for the app's servers: 收货地址、免费领取、资源、活动页、扫码 (see Backend for how requests arrive).
// Addresses live in the Store table "address" (one row per address, keyed as AddressListBean's
// fields, plus "userId"); a user sees and changes only their own rows.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsRoutes {

    static final String ADDRESS = "address";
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
    }
}
