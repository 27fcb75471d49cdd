/*
 * Tests the campaign screen against the test backend. open() builds an ActiveActivity and records
 * its controller, so that tearDown can pause, stop and destroy every one. Tests seed invite rows
 * or change campaign rows in the store, tap the page's views, and check both the screen texts and
 * the claim rows the store records. One test holds the store's monitor while tapping, to check
 * that taps made before the campaign data arrives open no dialog.
 */
package com.meldalin.goods;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.ActiveActivity;
import com.meldalin.activity.YouzanWebActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.support.WebPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.meldalin.goods.AddressTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 活动页：首页弹框进入；邀请、领卡（邮箱）、领券、我的券、规则、商城按钮；列表到达前的点击；已截止。 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    private Backend backend;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13900000001", "secret1", "小林");
    }

    /**
     * Every campaign page opened in a test, kept so tearDown can close each one.
     */
    private final List<ActivityController<ActiveActivity>> opened = new ArrayList<>();

    private ActiveActivity open() {
        ActivityController<ActiveActivity> c = Robolectric.buildActivity(ActiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActiveActivity.class)).setup();
        opened.add(c);
        return c.get();
    }

    /** 倒计时的 Timer 线程随 onDestroy 停下，不留给之后的测试。 */
    @After
    public void tearDown() {
        for (ActivityController<ActiveActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private static String text(ActiveActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomePopupOpensTheCampaign() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen shows its popup asynchronously, so this waits until a dialog with the
        // campaign entry view exists.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.linear) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.linear));
        assertEquals(ActiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCardIsClaimedByEmailAndACouponAfterAnInvitation() throws Exception {
        // One accepted invite for this user, so the page should show the count as 1/1 and the
        // invitee's phone with its middle four digits masked.
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("userId", me.id);
        invite.put("phone", "13712345678");
        backend.store.insert("invite", invite);

        // 这一页的请求带着 token，只走 https
        TestBackend.refusePlainHttp();
        ActiveActivity page = open();
        Screens.waitFor(() -> "去邀请(1/1)".equals(text(page, R.id.text_goinvite)));
        assertTrue(Screens.texts(page.getWindow().getDecorView()).toString().contains("137****5678接受了邀请"));
        assertEquals("立即领取", text(page, R.id.text_gaoqingka));

        tap(page.findViewById(R.id.text_rules));
        // The rules dialog text must begin with the first numbered rule.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_rule)).getText().toString().startsWith("1. 活动期间"));

        // Claiming the card asks for an email in a dialog; after submitting, the button switches
        // to its claimed text and the claim row keeps the email.
        tap(page.findViewById(R.id.text_gaoqingka));
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.edit_email)).setText("lin@example.com");
        tap(email.findViewById(R.id.text_submit));
        Screens.waitFor(() -> "已领取".equals(text(page, R.id.text_gaoqingka)));
        List<Map<String, Object>> claims = backend.store.table("couponClaim");
        assertEquals("lin@example.com", claims.get(0).get("email"));
        String card = String.valueOf(claims.get(0).get("coupon"));
        // The dialog then shows the same coupon code the store generated for this claim.
        assertEquals(card, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_yhm)).getText().toString());

        // The second button adds a second claim row with couponType 2.
        tap(page.findViewById(R.id.image_quan38));
        Screens.waitFor(() -> claims.size() == 2);
        assertEquals(2, claims.get(1).get("couponType"));

        tap(page.findViewById(R.id.text_my));
        // The my-coupons dialog fills its list after a request, so this waits for the list view to
        // exist; it then holds one entry per claim.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lsitviewll) != null);
        ListView mine = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lsitviewll);
        assertEquals(2, mine.getAdapter().getCount());

        // The shop button opens the web screen, and the page it loads must contain the expected
        // goods text.
        tap(page.findViewById(R.id.text_buy198));
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(YouzanWebActivity.class.getName(), shop.getComponent().getClassName());
        YouzanWebActivity goods = Robolectric.buildActivity(YouzanWebActivity.class, shop).setup().get();
        assertTrue(WebPages.loaded(goods.findViewById(R.id.mApplyWebview)).contains("商城商品 26xrdmszcfpmj"));
    }

    @Test
    public void tapsBeforeTheCampaignArrivesDoNothing() throws Exception {
        ActiveActivity page;
        // While this monitor is held the page's campaign request gets no answer, so all three taps
        // land before any data has arrived and none may show a dialog.
        synchronized (backend.store) { // the stand-in answers only once the store is free again
            page = open();
            tap(page.findViewById(R.id.text_gaoqingka));
            tap(page.findViewById(R.id.image_quan38));
            tap(page.findViewById(R.id.text_goinvite));
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        // Once the monitor is released the data arrives and the claim button reaches its ready
        // text.
        Screens.waitFor(() -> "立即领取".equals(text(page, R.id.text_gaoqingka)));
    }

    @Test
    public void anEndedCampaignSaysSo() throws Exception {
        // A campaign time in the past makes the page show its ended text and the closed toast.
        backend.store.table("campaign").get(0).put("time", "2020-01-01 00:00:00");
        ActiveActivity page = open();
        Screens.waitFor(() -> "已结束".equals(text(page, R.id.text_gaoqingka)));
        assertEquals("活动已截止", ShadowToast.getTextOfLatestToast());
    }
}
