// Stand-in for the app's servers: 培训：浏览报名、我的报名、我发布的、发布培训 (see Backend for how requests arrive).
package backend;

final class TrainingRoutes {

    private TrainingRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
