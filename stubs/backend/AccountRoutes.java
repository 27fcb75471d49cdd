// Stand-in for the app's servers: 账号：登录、注册、找回密码、账号与安全、资料、设置、我的 (see Backend for how requests arrive).
package backend;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
