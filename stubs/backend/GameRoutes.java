// Stand-in for the app's servers: 答题游戏与 VB 儿童测评 (see Backend for how requests arrive).
package backend;

final class GameRoutes {

    private GameRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
