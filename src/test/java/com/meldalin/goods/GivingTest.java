/*
 * Tests the free-goods screen against the test backend. Rows are found by their visible name with
 * rowWith, and a claim is made by tapping the row's receive button and then filling in the popup
 * it opens: by email, by an address picked from the address screen, or with no popup at all.
 * Claims are checked in the store's goodsClaim table and in the row's status text. Every screen
 * goes through keep so tearDown can close it. Two tests clear the app's saved preferences and log
 * in again, to check that the screen reloads for the user on resume.
 */
package com.meldalin.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.meldalin.MainActivity;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.AddressManageActivity;
import com.meldalin.activity.DownloadResourcesActivity_New;
import com.meldalin.activity.GivingActivity;
import com.meldalin.activity.GoodsShareActivity;
import com.meldalin.activity.Scanner;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.utils.FaceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.meldalin.goods.AddressTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 限时免费领：我的 tab 的入口、按类型在弹框里领取（邮箱、收货地址）、领取后状态变为已领取，以及分享图片。 */
@RunWith(RobolectricTestRunner.class)
public class GivingTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        Accounts.login("13900000001", "secret1", "小林");
    }

    /** 列表里显示着 name 的那一行（等它出现，必要时滚过去）。 */
    static View rowWith(View list, String name) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        Screens.waitFor(() -> {
            for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount() && find(rv, name) == null; p++) {
                rv.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return find(rv, name) != null;
        });
        return find(rv, name);
    }

    /**
     * Returns the first direct child whose texts contain the name, or null if there is none.
     */
    private static View find(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private GivingActivity open() {
        return keep(Robolectric.buildActivity(GivingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GivingActivity.class)).setup()).get();
    }

    /**
     * Controllers of every screen opened through keep, closed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** 测试结束时关掉的界面（倒计时的 Timer 线程随 onDestroy 停下，不留给之后的测试）。 */
    private <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
        opened.add(c);
        return c;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // A failure here is swallowed so that one screen cannot keep the others from being
            // closed.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // 已经自己关掉的界面（选好地址后 finish）
            }
        }
    }

    /**
     * The most recently shown popup anywhere in the application.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theMyTabOpensAddressesFreeGoodsResourcesAndTheScanner() {
        MainActivity main = keep(Robolectric.buildActivity(MainActivity.class).setup()).get();
        tap(main.findViewById(R.id.main_tab_my));
        // The two arrays are parallel: tapping rows[i] must start screens[i], so they must stay
        // the same length and order.
        Class<?>[] screens = {AddressManageActivity.class, GivingActivity.class, DownloadResourcesActivity_New.class, Scanner.class};
        int[] rows = {R.id.my_address, R.id.my_giving, R.id.my_resources, R.id.my_scanner};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void goodsClaimedByEmailInAPopupOnTheScreenTurnClaimed() throws Exception {
        GivingActivity giving = open();
        View list = giving.findViewById(R.id.giving_mRecyclerView);
        // A sold-out item shows its sold-out status.
        assertTrue(Screens.texts(rowWith(list, "感统玩具套装")).contains("已抢光"));

        tap(rowWith(list, "电子书：早期干预手册").findViewById(R.id.text_goods_receive));
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.my_signatureContent)).setText("lin@example.com");
        tap(content.findViewById(R.id.text_goods_get));

        List<Map<String, Object>> claims = backend.store.table("goodsClaim");
        Screens.waitFor(() -> claims.size() == 1);
        assertEquals("lin@example.com", claims.get(0).get("email"));
        // After a successful claim the popup hides its first panel and shows the second.
        Screens.waitFor(() -> content.findViewById(R.id.ll_one).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_two).getVisibility());
        Screens.waitFor(() -> Screens.texts(rowWith(list, "电子书：早期干预手册")).contains("已领取"));
    }

    @Test
    public void physicalGoodsAreSentToTheAddressPickedFromTheList() throws Exception {
        // The user's default address, which is the row picked in the address list.
        Map<String, Object> address = new java.util.LinkedHashMap<>();
        address.put("userId", backend.store.users.get("13900000001").id);
        address.put("recipients", "林一");
        address.put("phone", "13900000001");
        address.put("detailAddress", "北京市北京市东城区东四十条1号");
        address.put("isDefault", 1);
        backend.store.insert("address", address);

        GivingActivity giving = open();
        tap(rowWith(giving.findViewById(R.id.giving_mRecyclerView), "绘本《小熊的一天》").findViewById(R.id.text_goods_receive));
        View content = popup().getContentView();
        tap(content.findViewById(R.id.tv_goaddress));
        Intent pick = shadowOf(giving).getNextStartedActivity();
        // The address screen is opened in pick mode, the same from=1 that AddressTest covers.
        assertEquals(1, pick.getIntExtra("from", 0));

        AddressManageActivity manage = keep(Robolectric.buildActivity(AddressManageActivity.class, pick).setup()).get();
        tap(rowWith(manage.findViewById(R.id.recyclerview_address), "林一"));
        // Robolectric does not deliver activity results by itself, so the picked result Intent is
        // handed to the free-goods screen here, after which the popup shows the address.
        shadowOf(giving).receiveResult(pick, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        assertTrue(Screens.texts(content).contains("北京市北京市东城区东四十条1号"));

        tap(content.findViewById(R.id.text_goods_get_address));
        List<Map<String, Object>> claims = backend.store.table("goodsClaim");
        Screens.waitFor(() -> claims.size() == 1);
        // The claim carries the picked address's recipient and detail address.
        assertEquals("林一", claims.get(0).get("recipientName"));
        assertEquals("北京市北京市东城区东四十条1号", claims.get(0).get("detailAddress"));
    }

    @Test
    public void afterALoginTheListIsTheUsers() throws Exception {
        Map<String, Object> claim = new java.util.LinkedHashMap<>();
        claim.put("userId", backend.store.users.get("13900000001").id);
        // A claim the user already holds on the goods row at index 2.
        claim.put("goodsId", backend.store.table("goods").get(2).get("id"));
        backend.store.insert("goodsClaim", claim);
        // Clearing the app's saved preferences leaves the screen with no logged-in user when it
        // loads.
        SPUtils.clear(RuntimeEnvironment.getApplication());

        ActivityController<GivingActivity> c = keep(Robolectric.buildActivity(GivingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GivingActivity.class)).setup());
        View list = c.get().findViewById(R.id.giving_mRecyclerView);
        assertTrue(Screens.texts(rowWith(list, "电子书：早期干预手册")).contains("领取"));
        Accounts.login("13900000001", "secret1", "小林");
        // After logging in, the resume must reload the list for this user, so the claimed row
        // turns to claimed.
        c.pause().resume();
        Screens.waitFor(() -> Screens.texts(rowWith(list, "电子书：早期干预手册")).contains("已领取"));
    }

    @Test
    public void aCourseClaimedAfterALoginOnTheScreenCarriesTheUsersTrainId() throws Exception {
        SPUtils.clear(RuntimeEnvironment.getApplication());
        ActivityController<GivingActivity> c = keep(Robolectric.buildActivity(GivingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GivingActivity.class)).setup());
        View list = c.get().findViewById(R.id.giving_mRecyclerView);
        rowWith(list, "家长课程：感统训练入门");
        Accounts.login("13900000001", "secret1", "小林");
        c.pause().resume();

        tap(rowWith(list, "家长课程：感统训练入门").findViewById(R.id.text_goods_receive));
        List<Map<String, Object>> claims = backend.store.table("goodsClaim");
        Screens.waitFor(() -> claims.size() == 1);
        // A course claimed after logging in on the open screen must carry the logged-in user's id
        // as userTrainId.
        assertEquals(backend.store.users.get("13900000001").id, claims.get(0).get("userTrainId"));
    }

    @Test
    public void goodsToShareOpenTheSharePictureTheServerMakes() throws Exception {
        GivingActivity giving = open();
        tap(rowWith(giving.findViewById(R.id.giving_mRecyclerView), "康复训练卡").findViewById(R.id.text_goods_receive));
        Intent next = shadowOf(giving).getNextStartedActivity();
        assertEquals(GoodsShareActivity.class.getName(), next.getComponent().getClassName());

        GoodsShareActivity share = keep(Robolectric.buildActivity(GoodsShareActivity.class, next).setup()).get();
        assertTrue(Screens.texts(share.getWindow().getDecorView()).contains("康复训练卡"));
        // The share picture is written to this file once the server's image has downloaded.
        File picture = new File(FaceUtil.getImagePath(share, "shareimage"));
        Screens.waitFor(() -> picture.length() > 0);

        TestBackend.goOffline(); // 没网时打开另一件商品的分享：下不来它的图，也不带上一件的图
        Map<String, Object> other = backend.store.table("goods").get(0);
        // The same Intent is reused with another goods item's id and name, so the second screen
        // asks for a different picture.
        next.putExtra("id", String.valueOf(other.get("id"))).putExtra("name", String.valueOf(other.get("name")));
        keep(Robolectric.buildActivity(GoodsShareActivity.class, next).setup());
        // While offline the second screen cannot fetch its own picture, and the first item's file
        // must be gone rather than shown.
        assertFalse(picture.exists());
    }
}
