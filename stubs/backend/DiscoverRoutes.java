// Stand-in for the app's servers: the discover tab's routes (see Backend for how requests arrive).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    static void register(final Backend b) {
        // 发现页推荐文章（MainFragmentFound → bean.Discover：extension "1" 时读 data）
        b.route("/wap/common/discover/article/recommend/discover.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : b.store.table("article")) {
                    if (Boolean.TRUE.equals(a.get("recommend"))) {
                        data.add(article(a));
                    }
                }
                return list(data);
            }
        });
    }

    /** 文章列表的外壳：successFlag/message/extension/data。 */
    static Map<String, Object> list(List<Map<String, Object>> data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("successFlag", 1);
        m.put("message", "");
        m.put("extension", "1");
        m.put("data", data);
        return m;
    }

    /** Discover.DataBean 的字段。 */
    static Map<String, Object> article(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", a.get("id"));
        m.put("title", a.get("title"));
        m.put("identify", a.get("identify"));
        m.put("pageView", a.get("pageView"));
        return m;
    }
}
