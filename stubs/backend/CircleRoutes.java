// Stand-in for the app's servers: 圈子：查找加入、申请、创建、编辑、成员、管理员 (see Backend for how requests arrive).
package backend;

final class CircleRoutes {

    private CircleRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
