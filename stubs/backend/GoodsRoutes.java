// Stand-in for the app's servers: 收货地址、免费领取、资源、活动页、扫码 (see Backend for how requests arrive).
package backend;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
