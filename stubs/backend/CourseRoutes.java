// Stand-in for the app's servers: 课程、订单与支付、兑换、考试报名、发票 (see Backend for how requests arrive).
package backend;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(final Backend b) {
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
