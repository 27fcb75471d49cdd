// Stand-in for the app's servers: 账号：登录、注册、找回密码、账号与安全、资料、设置、我的 (see Backend for how requests arrive).
// Users live in Store.users (by phone) with their password and token; a login hands out a new token.
// The image captcha (captcha.do?key) draws a new code for its key, kept in table "captcha" (key, code);
// SMS codes are six digits, recorded with Store.recordSmsCode. Requests that carry a "sign" (the phone,
// RSA-encrypted with the app's public key) are checked with the private key sms_rsa_private_key.txt
// beside this file. Feedback goes to table "feedback" (userId, cont, contact).
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

final class AccountRoutes {

    static final String CAPTCHA = "captcha";
    static final String FEEDBACK = "feedback";
    static final String SMS_KEY = System.getProperty("backend.smsKey", "stubs/backend/sms_rsa_private_key.txt");
    private static final String CAPTCHA_CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    /** 需要登录的请求：id、token 对得上时交给 handle，否则回答 11。 */
    private abstract static class Signed implements Backend.Route {
        final Backend b;

        Signed(Backend b) {
            this.b = b;
        }

        @Override
        public Object handle(Backend.Request req) throws Exception {
            Store.User me = b.store.user(req.param("id"), req.param("token"));
            return me == null ? Backend.reply("11", "请先登录", null) : handle(req, me);
        }

        abstract Object handle(Backend.Request req, Store.User me) throws Exception;
    }

    static void register(final Backend b) {
        // 密码登录（login/StandardFragment → LoginBean）：1 成功；8 密码错误（app 计失败次数）；12 账号不存在
        b.route("/wap/login.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.users.get(req.param("username", ""));
                if (u == null) {
                    return Backend.reply("12", "该账号未注册", null);
                }
                if (u.password == null || !u.password.equals(req.param("password"))) {
                    return Backend.reply("8", "账号或密码错误", null);
                }
                return Backend.reply("1", "登录成功", login(u));
            }
        });
        // 图形验证码：为 key 画一个新码
        b.route("/wap/captcha.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) throws Exception {
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
                }
                Iterator<Map<String, Object>> it = b.store.table(CAPTCHA).iterator();
                while (it.hasNext()) {
                    if (String.valueOf(it.next().get("key")).equals(req.param("key"))) {
                        it.remove();
                    }
                }
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("key", req.param("key"));
                row.put("code", code.toString());
                b.store.insert(CAPTCHA, row);
                return image(code.toString());
            }
        });
        // 验证码登录（login/CodeLoginFragment）：图形码 + sign → 短信；短信码 → LoginBean
        b.route("/wap/sendLoginCodeByCaptcha.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) throws Exception {
                String phone = req.param("phone", "");
                String wrong = checkCaptchaAndSign(b.store, req);
                if (wrong != null) {
                    return Backend.reply("2", wrong, null);
                }
                if (!b.store.users.containsKey(phone)) {
                    return Backend.reply("2", "该手机号未注册", null);
                }
                return sms(b.store, phone);
            }
        });
        b.route("/wap/sendLoginCode.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String phone = req.param("phone", "");
                return b.store.users.containsKey(phone) ? sms(b.store, phone) : Backend.reply("2", "该手机号未注册", null);
            }
        });
        b.route("/wap/loginByCode.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String phone = req.param("phone", "");
                Store.User u = b.store.users.get(phone);
                if (!codeOk(b.store, phone, req.param("validCode"))) {
                    return Backend.reply("8", "验证码错误", null);
                }
                return u == null ? Backend.reply("12", "该账号未注册", null) : Backend.reply("1", "登录成功", login(u));
            }
        });
        // 注册（NewRegister）
        b.route("/wap/sendValidCodeRegisterByCaptcha.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) throws Exception {
                String phone = req.param("phone", "");
                String wrong = checkCaptchaAndSign(b.store, req);
                if (wrong != null) {
                    return Backend.reply("2", wrong, null);
                }
                if (b.store.users.containsKey(phone)) {
                    return Backend.reply("2", "该手机号已注册", null);
                }
                return sms(b.store, phone);
            }
        });
        b.route("/wap/register.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String phone = req.param("phone", "");
                if (b.store.users.containsKey(phone)) {
                    return Backend.reply("2", "该手机号已注册", null);
                }
                if (!codeOk(b.store, phone, req.param("validCode"))) {
                    return Backend.reply("2", "验证码错误", null);
                }
                Store.User u = new Store.User();
                u.id = String.valueOf(b.store.nextId());
                u.phone = phone;
                u.password = req.param("password");
                u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                b.store.users.put(phone, u);
                return Backend.reply("1", "注册成功", null);
            }
        });
        // 找回密码（NewBackPasswordActivity）、设置密码（SetPasswordActivity）：4 已注册 / 5 未注册
        b.route("/wap/validUserInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.users.get(req.param("phone", ""));
                if (u == null) {
                    return Backend.reply("5", "手机号未注册", null);
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", u.id);
                m.put("oldPassword", u.password);
                m.put("versionNum", u.versionNum);
                return Backend.reply("4", "", m);
            }
        });
        String find = "/webstage/common/password/sendValidCodeToPhoneForFindPassword";
        b.route(find + "ByCaptcha.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) throws Exception {
                String wrong = checkCaptchaAndSign(b.store, req);
                return wrong != null ? Backend.reply("2", wrong, null) : sendToUser(b.store, req.param("phone", ""));
            }
        });
        b.route(find + ".do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return sendToUser(b.store, req.param("phone", ""));
            }
        });
        b.route("/wap/resetPassword.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                Store.User u = b.store.userById(req.param("id"));
                if (u == null) {
                    return Backend.reply("2", "账号不存在", null);
                }
                if (!codeOk(b.store, u.phone, req.param("validCode"))) {
                    return Backend.reply("2", "验证码错误", null);
                }
                if (!String.valueOf(u.password).equals(req.param("oldPassword"))
                        || !String.valueOf(u.versionNum).equals(req.param("versionNum"))) {
                    return Backend.reply("2", "账号信息已变更，请重新获取验证码", null);
                }
                u.password = req.param("password");
                u.versionNum++;
                return Backend.reply("1", "密码重置成功", null);
            }
        });
        // 我的 的头部（MainFragmentMy、ToOneself → bean.myHomePage）：计数取自关注、帖子、精选、评论的表
        b.route("/wapstage/user/myHomePage.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("nickname", u.nickname);
                m.put("headPicture", or(u.headUrl));
                m.put("level", TopicRoutes.level(b.store, u.id)[0]);
                m.put("attentionCount", count(b.store, "attention", "userId", u.id));
                m.put("fansCount", count(b.store, "attention", "targetId", u.id));
                m.put("topicCount", count(b.store, "topic", "forumTopicEncryptAuthid", u.id));
                m.put("essenceCount", count(b.store, "essence", "forumEssenceAuthid", u.id));
                m.put("replyCount", count(b.store, "comment", "userId", u.id));
                return Backend.reply("1", "", m);
            }
        });
        // 账号与安全、我的资料（bean.ShowUserInfo：字段在最外层）
        b.route("/wap/showUserInfo.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                Map<String, Object> m = Backend.reply("1", "", null);
                m.put("phone", or(u.phone));
                m.put("sex", u.sex);
                m.put("nickname", u.nickname);
                m.put("headPicture", or(u.headUrl));
                m.put("signature", or(u.signature));
                m.put("isBindWechat", u.weixinUid == null ? "0" : "1");
                return m;
            }
        });
        b.route("/wap/updatePassword.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                if (!String.valueOf(u.password).equals(req.param("oldPassword"))) {
                    return Backend.reply("2", "原密码错误", null);
                }
                u.password = req.param("password");
                u.versionNum++;
                return Backend.reply("1", "修改成功", null);
            }
        });
        // 更换手机号：旧号验证（UpdatePhoneActivity），新号验证并换号（UpdateNewPhoneActivity）
        b.route("/common/valid/sendPhoneValidCode.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return sendToUser(b.store, req.param("phone", ""));
            }
        });
        b.route("/common/valid/validValidCode.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                return codeOk(b.store, req.param("phone", ""), req.param("validCode"))
                        ? Backend.reply("1", "验证成功", null) : Backend.reply("2", "验证码错误", null);
            }
        });
        b.route("/wap/sendValidCodeUpdatePhone.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                String phone = req.param("phone", "");
                return b.store.users.containsKey(phone) ? Backend.reply("2", "该手机号已注册", null) : sms(b.store, phone);
            }
        });
        b.route("/wap/updatePhone.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                String phone = req.param("newPhone", "");
                if (!String.valueOf(u.phone).equals(req.param("phone"))) {
                    return Backend.reply("2", "原手机号不正确", null);
                }
                if (b.store.users.containsKey(phone)) {
                    return Backend.reply("2", "该手机号已注册", null);
                }
                if (!codeOk(b.store, phone, req.param("newValidCode"))) {
                    return Backend.reply("2", "验证码错误", null);
                }
                b.store.users.remove(u.phone);
                u.phone = phone;
                b.store.users.put(phone, u);
                return Backend.reply("1", "更换成功", null);
            }
        });
        // 注销账号：账号从 store 里删掉
        b.route("/wap/loginOff.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                b.store.users.values().remove(u);
                Map<String, Object> m = Backend.reply("1", "注销成功", null);
                m.put("off", "1");
                return m;
            }
        });
        // 微信：登录（没有绑定手机号的账号先建出来）、绑定手机号、已登录账号绑定微信
        b.route("/wap/weixinLogin.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                String uid = req.param("uid");
                if (uid == null || uid.isEmpty()) {
                    return Backend.reply("12", "微信授权失败", null);
                }
                Store.User u = byWeixin(b.store, uid);
                if (u == null) {
                    u = new Store.User();
                    u.id = String.valueOf(b.store.nextId());
                    u.weixinUid = uid;
                    u.nickname = req.param("weixinUsername");
                    u.headUrl = req.param("icon");
                    u.sex = "1".equals(req.param("gender")) ? 1 : 2;
                    b.store.users.put("weixin:" + uid, u);
                }
                return Backend.reply("1", "登录成功", login(u));
            }
        });
        b.route("/wap/sendValidCodeBindPhoneByCaptcha.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                String phone = req.param("phone", "");
                // 2 是“手机号已被绑定”（AssociatedPhoneActivity 不显示消息），图形码错用别的码，好让它显示消息
                if (!captchaOk(b.store, req.param("key"), req.param("captchaCode"))) {
                    return Backend.reply("3", "图形验证码错误", null);
                }
                Store.User old = b.store.users.get(phone);
                return old != null && old.weixinUid != null ? Backend.reply("2", "该手机号已绑定其他微信", null) : sms(b.store, phone);
            }
        });
        b.route("/wap/weixinBindPhone.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                String phone = req.param("phone", "");
                if (!codeOk(b.store, phone, req.param("validCode"))) {
                    return Backend.reply("2", "验证码错误", null);
                }
                Store.User old = b.store.users.get(phone);
                if (old != null && old.weixinUid != null) {
                    return Backend.reply("2", "该手机号已绑定其他微信", null);
                }
                b.store.users.values().remove(u);
                if (old == null) {
                    // 新手机号：就是这个微信账号的手机号
                    u.phone = phone;
                    b.store.users.put(phone, u);
                    Map<String, Object> m = Backend.reply("1", "绑定成功", null);
                    m.put("id", u.id);
                    return m;
                }
                // 已注册的手机号：微信并入原账号，以原账号登录（NewWeiXinBindPhone）
                old.weixinUid = u.weixinUid;
                return Backend.reply("1", "绑定成功", login(old));
            }
        });
        b.route("/wap/bindWeixin.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                String uid = req.param("uid");
                Store.User other = uid == null ? null : byWeixin(b.store, uid);
                if (uid == null || uid.isEmpty() || (other != null && other != u)) {
                    return Backend.reply("2", "该微信已绑定其他账号", null);
                }
                u.weixinUid = uid;
                return Backend.reply("1", "绑定成功", null);
            }
        });
        // 我的资料（My）与身份认证（IDCertificationActivity）都走 updateUserInfo：只改带来的字段
        b.route("/wap/checkNickname.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request req) {
                for (Store.User u : b.store.users.values()) {
                    if (u.nickname != null && u.nickname.equals(req.param("nickname"))) {
                        return Backend.reply("2", "该昵称已被使用", null);
                    }
                }
                return Backend.reply("1", "", null);
            }
        });
        b.route("/wap/updateUserInfo.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                String card = req.param("identityCard");
                if (card != null && !card.matches("\\d{17}[\\dXx]")) {
                    return Backend.reply("5", "身份证号不正确", null);
                }
                if (req.param("nickname") != null && req.param("nickname").isEmpty()) {
                    return Backend.reply("2", "请输入昵称", null);
                }
                u.nickname = req.param("nickname", u.nickname);
                u.headUrl = req.param("headPicture", u.headUrl);
                u.signature = req.param("signature", u.signature);
                u.sex = Integer.parseInt(req.param("sex", String.valueOf(u.sex)));
                u.name = req.param("name", u.name);
                u.identityCard = req.param("identityCard", u.identityCard);
                u.idPhoto = req.param("identityPhotoFront", u.idPhoto);
                u.idPhotoBack = req.param("identityPhotoback", u.idPhotoBack);
                return Backend.reply("1", "操作成功", null);
            }
        });
        // 消息提醒（MessageRemind）：type 2 回复我的，3 系统消息；status 1 开，2 关
        b.route("/wapstage/appNotification/alertStatus.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("replyMeButton", u.replyMeButton);
                m.put("systemButton", u.systemButton);
                return Backend.reply("1", "", m);
            }
        });
        b.route("/wapstage/appNotification/alertNotifySetting.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                int status = "1".equals(req.param("status")) ? 1 : 2;
                if ("2".equals(req.param("type"))) {
                    u.replyMeButton = status;
                } else if ("3".equals(req.param("type"))) {
                    u.systemButton = status;
                } else {
                    return Backend.reply("2", "参数错误", null);
                }
                return Backend.reply("1", "设置成功", null);
            }
        });
        // 意见反馈（AdviceFeedback）
        b.route("/wapstage/user/feedback/addCont.do", new Signed(b) {
            @Override
            Object handle(Backend.Request req, Store.User u) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("userId", u.id);
                row.put("cont", req.param("cont"));
                row.put("contact", req.param("contact", ""));
                b.store.insert(FEEDBACK, row);
                return Backend.reply("1", "感谢您的反馈", null);
            }
        });
    }

    /** 发一个新 token，返回登录回答里的账号（LoginBean、WxLogin、NewWeiXinBindPhone 的 DataBean）。 */
    static Map<String, Object> login(Store.User u) {
        u.token = UUID.randomUUID().toString();
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", u.id);
        m.put("userId", u.id);
        m.put("token", u.token);
        m.put("password", or(u.password));
        m.put("phone", or(u.phone));
        m.put("nickname", u.nickname);
        m.put("headPicture", or(u.headUrl));
        m.put("sex", u.sex);
        m.put("signature", or(u.signature));
        m.put("name", or(u.name));
        m.put("identityCard", or(u.identityCard));
        m.put("idPhoto", or(u.idPhoto));
        m.put("creatorUsername", or(u.idPhotoBack));
        m.put("medalCount", 0);
        return m;
    }

    private static String or(String s) {
        return s == null ? "" : s;
    }

    private static Store.User byWeixin(Store s, String uid) {
        for (Store.User u : s.users.values()) {
            if (uid.equals(u.weixinUid)) {
                return u;
            }
        }
        return null;
    }

    /** 给 phone 发一条六位短信验证码。 */
    private static Map<String, Object> sms(Store s, String phone) {
        if (!phone.matches("1\\d{10}")) {
            return Backend.reply("2", "请输入正确的手机号", null);
        }
        s.recordSmsCode(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.reply("1", "验证码已发送", null);
    }

    private static Map<String, Object> sendToUser(Store s, String phone) {
        return s.users.containsKey(phone) ? sms(s, phone) : Backend.reply("2", "该手机号未注册", null);
    }

    private static boolean codeOk(Store s, String phone, String code) {
        return code != null && code.equals(s.lastSmsCode(phone));
    }

    private static boolean captchaOk(Store s, String key, String code) {
        for (Map<String, Object> row : s.table(CAPTCHA)) {
            if (String.valueOf(row.get("key")).equals(key)) {
                return String.valueOf(row.get("code")).equalsIgnoreCase(code);
            }
        }
        return false;
    }

    /** 图形码和 sign（用公钥加密的手机号）都对时为 null，否则是错误消息。 */
    private static String checkCaptchaAndSign(Store s, Backend.Request req) throws Exception {
        if (!captchaOk(s, req.param("key"), req.param("captchaCode"))) {
            return "图形验证码错误";
        }
        String sign = req.param("sign");
        if (sign == null || !req.param("phone", "").equals(decrypt(sign))) {
            return "签名错误";
        }
        return null;
    }

    private static String decrypt(String sign) throws Exception {
        String pem = new String(Files.readAllBytes(Paths.get(SMS_KEY)), Charset.forName("UTF-8"))
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        try {
            return new String(cipher.doFinal(Base64.getDecoder().decode(sign)), Charset.forName("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** 验证码图片：白底上的码。 */
    private static byte[] image(String code) throws Exception {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1D, 0x6F, 0xB3));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 16, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 表 table 里 key 为 value 的行数。 */
    private static int count(Store s, String table, String key, String value) {
        int n = 0;
        for (Map<String, Object> row : s.table(table)) {
            if (value.equals(String.valueOf(row.get(key)))) {
                n++;
            }
        }
        return n;
    }

    /** 服务器自己的内容（app 里没有地方创建它）。 */
    static void seed(Store s) {
    }
}
