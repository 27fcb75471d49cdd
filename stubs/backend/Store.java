// Stand-in for the app's servers (not available): all in-memory state of the backend stand-in.
// What the app sends is kept here; routes answer lists and details from it. Tests read it too
// (e.g. lastSmsCode). The only content present from the start is the server's own articles
// (nothing in the app creates them); clear() brings back exactly that starting state.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** 用户，按手机号（还没绑定手机号的微信账号按 "weixin:" + 微信 uid）。 */
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    /** 发出的短信验证码，按手机号，按发送顺序。 */
    public final Map<String, List<String>> smsCodes = new LinkedHashMap<String, List<String>>();
    /** 其余数据（地址、帖子、评论、圈子、报名、订单、文章……）：表名 -> 行（每行带 "id"）。 */
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();

    private int lastId;

    public static final class User {
        public String id;
        public String phone;
        public String password;
        public String token;
        public String nickname;
        public String headUrl;
        /** 1 男，2 女 */
        public int sex;
        public String signature;
        /** 身份认证：姓名、身份证号、正反面照片的路径 */
        public String name;
        public String identityCard;
        public String idPhoto;
        public String idPhotoBack;
        public String weixinUid;
        /** 密码每改一次加一（找回密码时核对） */
        public int versionNum;
        /** 消息提醒：回复我的、系统消息；1 开，2 关 */
        public int replyMeButton = 1;
        public int systemButton = 1;
    }

    Store() {
        seed();
    }

    /** 清空一切，回到启动时的状态。 */
    public synchronized void clear() {
        users.clear();
        smsCodes.clear();
        tables.clear();
        lastId = 0;
        seed();
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    /** 记录发往 phone 的验证码。 */
    public synchronized void recordSmsCode(String phone, String code) {
        List<String> codes = smsCodes.get(phone);
        if (codes == null) {
            codes = new ArrayList<String>();
            smsCodes.put(phone, codes);
        }
        codes.add(code);
    }

    /** 最近一次发往 phone 的验证码，没有时为 null。 */
    public synchronized String lastSmsCode(String phone) {
        List<String> codes = smsCodes.get(phone);
        return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** 表 name 的行（没有时建一个空表）。 */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<Map<String, Object>>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** 表 name 里 "id"（按文字比较）为 id 的行，没有时为 null。 */
    public synchronized Map<String, Object> row(String name, String id) {
        for (Map<String, Object> r : table(name)) {
            Object v = r.get("id");
            if (v != null && String.valueOf(v).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** 给 row 一个新 "id"，加到表 name 末尾，返回 row。 */
    public synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
        row.put("id", nextId());
        table(name).add(row);
        return row;
    }

    /** id 与 token 对得上的用户，否则 null。 */
    public synchronized User user(String id, String token) {
        if (id == null || token == null) {
            return null;
        }
        for (User u : users.values()) {
            if (id.equals(u.id) && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /** id 为 id 的用户，否则 null。 */
    public synchronized User userById(String id) {
        for (User u : users.values()) {
            if (u.id != null && u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** 服务器自己的内容：发现页的文章，以及各部分的种子数据。 */
    private void seed() {
        AccountRoutes.seed(this);
        CommunityRoutes.seed(this);
        TopicRoutes.seed(this);
        CircleRoutes.seed(this);
        CourseRoutes.seed(this);
        TrainingRoutes.seed(this);
        GoodsRoutes.seed(this);
        GameRoutes.seed(this);
        article("儿童早期干预的几个要点", "科普", 128, true);
        article("家庭康复训练：每天十分钟", "康复", 86, true);
        article("如何选择合适的康复机构", "指南", 54, true);
        article("感统训练常见问题解答", "问答", 31, false);
        DiscoverRoutes.seed(this);
    }

    private void article(String title, String identify, int pageView, boolean recommend) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("title", title);
        row.put("identify", identify);
        row.put("pageView", pageView);
        row.put("recommend", recommend);
        insert("article", row);
    }
}
