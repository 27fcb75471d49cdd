// Stand-in for the app's servers: the home tab's own content (circle menu, ads between posts, the
// trial-class popup). Nothing in the app creates these, so they are fixed from the start; the
// posts and the recommended users on the home page come from Store (see HomeRoutes).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeFeed {

    /** 圈子菜单（HomePageMenuAdapter：type 决定打开的页面；type 12 打开 url）。 */
    final List<Map<String, Object>> menu = new ArrayList<Map<String, Object>>();
    /** 夹在帖子中间的广告（showType 2：打开广告详情）。 */
    final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
    /** 首页体验课弹框的图片。 */
    final List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();

    HomeFeed() {
        menu("社区", 3, 0);
        menu("量表", 4, 0);
        menu("圈子", 5, 0);
        menu("机构", 6, 0);
        menu("医院", 7, 0);
        menu("问卷", 10, 0);
        menu("考试申请", 11, 0);
        menu("课程", 14, 1);
        // type 12 打开 url：上岗考试成绩查询（WebviewLayout 的 ks 分享的也是这页），HomeRoutes 答它
        menu("考试", 12, 0).put("url", "http://app.service.example/wap/common/exam/toQueryScore.do");
        banner("新手指南：如何发帖和投稿");
        banner("康复训练课程报名中");
        Map<String, Object> ad = new LinkedHashMap<String, Object>();
        ad.put("id", 1);
        ad.put("picture", "/upload/home/baping.png");
        ads.add(ad);
    }

    private Map<String, Object> menu(String name, int type, int flagType) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", menu.size() + 1);
        m.put("name", name);
        m.put("icon", "/upload/home/menu_" + type + ".png");
        m.put("type", type);
        m.put("url", "");
        m.put("flagType", flagType);
        m.put("flagIcon", "/upload/home/flag_new.png");
        menu.add(m);
        return m;
    }

    private void banner(String title) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", banners.size() + 1);
        m.put("title", title);
        m.put("picture", "/upload/home/banner_" + (banners.size() + 1) + ".png");
        m.put("showType", 2);
        m.put("linkUrl", "");
        banners.add(m);
    }
}
