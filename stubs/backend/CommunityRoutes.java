// Stand-in for the app's servers: 社区：首页以外的帖子流、搜索、精选、帖子详情、发帖 (see Backend for how requests arrive).
package backend;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
