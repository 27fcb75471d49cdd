// Stand-in for the app's servers: 话题、精选流、网页、我的页面与列表、签到、他人主页、私信 (see Backend for how requests arrive).
package backend;

final class TopicRoutes {

    private TopicRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
