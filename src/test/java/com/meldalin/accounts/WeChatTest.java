/*
 * Tests the WeChat paths. setUp stores a WeChat-only account, with a token and no phone, under the
 * key weixin: plus its openid. One test checks that both login and binding report the missing app.
 * The others open AssociatedPhoneActivity with that account's id and token, get an SMS code
 * through the captcha, and bind either a new phone or one that already belongs to a user. In the
 * second case the WeChat account is folded into the existing user.
 */
package com.meldalin.accounts;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.AccountSecurity;
import com.meldalin.activity.AssociatedPhoneActivity;
import com.meldalin.activity.NewLogin;
import com.meldalin.support.Accounts;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 微信：没有微信时 app 说明；微信账号（weixinLogin 建的）在 AssociatedPhoneActivity 绑定手机号。 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    private Backend backend;
    private Store.User weixin;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
        weixin = new Store.User();
        weixin.id = String.valueOf(backend.store.nextId());
        weixin.weixinUid = "wx-openid-1";
        weixin.nickname = "微信用户";
        weixin.token = "wx-token-1";
        // The merge test later checks that this weixin: key has been removed.
        backend.store.users.put("weixin:" + weixin.weixinUid, weixin);
    }

    @Test
    public void withoutWeChatLoginAndBindingSaySo() throws Exception {
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        // The agreement is ticked first, so the WeChat tap reaches the installed-app check.
        Accounts.standardPage(login).findViewById(R.id.cb_bind_protocol).performClick();
        login.findViewById(R.id.iv_wxlogin).performClick();
        assertEquals("未安装微信应用", Steps.toast());

        // A phone login gives the account security screen a signed-in user.
        Accounts.login("13800000009", "secret9", "阿明");
        AccountSecurity security = Robolectric.buildActivity(AccountSecurity.class).setup().get();
        security.findViewById(R.id.rl_isBindWechat).performClick();
        assertEquals("未安装微信应用", Steps.toast());
    }

    /** 绑定页（StandardFragment 给没有手机号的微信账号打开它时带的 extras），填上手机号，点获取验证码，等图形验证码画出来。 */
    private AssociatedPhoneActivity getCode(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociatedPhoneActivity.class);
        intent.putExtra("id", weixin.id);
        intent.putExtra("token", weixin.token);
        AssociatedPhoneActivity a = Robolectric.buildActivity(AssociatedPhoneActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_associatedphone)).setText(phone);
        a.findViewById(R.id.tv_getcode).performClick();
        // Returns as soon as a captcha row exists. Answering it is left to the caller.
        com.meldalin.support.Screens.waitFor(() -> !backend.store.table("captcha").isEmpty()); // 图画出来了
        return a;
    }

    private AssociatedPhoneActivity bind(String phone) throws Exception {
        AssociatedPhoneActivity a = getCode(phone);
        TestBackend.refusePlainHttp(); // 之后手机号、验证码和 token 只走 TLS
        Steps.answerCaptcha(backend);
        // The sent toast is the sign that the SMS code is now in the store.
        assertEquals("验证码已发送", Steps.toast());
        ((EditText) a.findViewById(R.id.et_associatedphonecode)).setText(backend.store.lastSmsCode(phone));
        a.findViewById(R.id.btn_complete).performClick();
        return a;
    }

    @Test
    public void aNewPhoneBecomesTheWeChatAccountsPhone() throws Exception {
        AssociatedPhoneActivity a = bind("13800000019");
        assertEquals("注册成功", Steps.toast());
        assertTrue(a.isFinishing());
        // The same User object is now also stored under the phone key, and its phone field is set.
        assertEquals(weixin, backend.store.users.get("13800000019"));
        assertEquals("13800000019", weixin.phone);
        assertEquals("13800000019", SPUtils.get(a, "phone", ""));
    }

    @Test
    public void aWrongPictureCodeIsToldSoAndSendsNoSms() throws Exception {
        getCode("13800000039");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("0000"); // 图上的码不会有 0
        dialog.findViewById(R.id.tv_up).performClick();
        assertEquals("图形验证码错误", Steps.toast());
        // A wrong picture code leaves no SMS code stored for that phone.
        assertNull(backend.store.lastSmsCode("13800000039"));
    }

    @Test
    public void aRegisteredPhoneTakesTheWeChatAccountIntoItsOwn() throws Exception {
        Store.User old = Steps.user(backend, "13800000029", "secret9", "老用户");
        AssociatedPhoneActivity a = bind("13800000029");
        // The merge toast is not checked here, so the test waits for the screen to finish.
        com.meldalin.support.Screens.waitFor(a::isFinishing);
        assertEquals("wx-openid-1", old.weixinUid);
        assertNull(backend.store.users.get("weixin:wx-openid-1"));
        // Saved preferences now hold the existing account's id, token and nickname instead of the
        // WeChat ones.
        assertEquals(old.id, SPUtils.get(a, "id", ""));
        assertEquals(old.token, SPUtils.get(a, "token", ""));
        assertEquals("老用户", SPUtils.get(a, "nickname", ""));
    }
}
