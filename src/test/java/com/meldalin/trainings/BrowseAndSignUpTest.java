/*
 * Robolectric tests for signing up to trainings, from the list through the detail page to either a
 * direct sign-up or a confirm-order screen with payment. Each test starts from a reset backend
 * with one logged-in user, and the Trainings helpers build each next activity from the intent the
 * previous screen recorded. Buttons inside the detail web page are pressed through
 * Trainings.tapPage with the name of the page's JavaScript function, and the price dialog is read
 * as the application's latest popup window. Outcomes are checked both on screen (result text,
 * toasts) and in the backend's userTrain and trainOrder rows.
 */
package com.meldalin.trainings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.AddressManageActivity;
import com.meldalin.activity.ConfirmOrderActivity;
import com.meldalin.activity.ShowMapActivity;
import com.meldalin.activity.SignUpResultsActivity;
import com.meldalin.activity.TrainingActivity;
import com.meldalin.activity.TrainingDetails;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 培训信息 → 列表 → 详情页的报名按钮 → 免费直接报上；收费的确认订单（要地址的培训先选地址）→ 支付未付。 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndSignUpTest {

    private Backend backend;
    /**
     * Set by the login in setUp; the tests find this user's sign-up rows through its id.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13800000141", "secret14", "小芳");
    }

    /** 详情页：点网页里的“报名”，弹出价格框后点确定。 */
    private TrainingDetails signUpFromTheList(String title) throws Exception {
        TrainingActivity list = Trainings.open(TrainingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class));
        View row = Trainings.row((RecyclerView) list.findViewById(R.id.training_mRecyclerView), title);
        row.findViewById(R.id.ll_alltop).performClick();
        TrainingDetails details = Trainings.open(TrainingDetails.class, Trainings.next(list, TrainingDetails.class));
        // Pressing the address link first checks that the page hands its coordinates to the map
        // screen before signing up.
        Trainings.tapPage((X5WebView) details.findViewById(R.id.training_context), "addressIdFun");
        Intent map = Trainings.next(details, ShowMapActivity.class);
        assertEquals("116.3975", map.getStringExtra("longitude"));
        Trainings.tapPage((X5WebView) details.findViewById(R.id.training_context), "signUpIdFun");
        // The price dialog is taken as the most recent popup window the application has shown.
        PopupWindow price = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(price.isShowing());
        assertTrue(Screens.texts(price.getContentView()).contains("立即报名"));
        price.getContentView().findViewById(R.id.btn_isyes).performClick();
        return details;
    }

    @Test
    public void aFreeTrainingFromMyTabIsSignedUpStraightAway() throws Exception {
        MainActivity main = Trainings.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tab_my).performClick();
        main.findViewById(R.id.my_training).performClick();
        Trainings.next(main, TrainingActivity.class);

        TrainingDetails details = signUpFromTheList("孤独症儿童家庭干预工作坊");
        SignUpResultsActivity result = Trainings.open(SignUpResultsActivity.class, Trainings.next(details, SignUpResultsActivity.class));
        assertEquals("报名成功", Trainings.text(result, R.id.tv_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_perfect).getVisibility());
        // A free training stores the sign-up at once with signUpStatus 1; the paid test below
        // expects 0 while unpaid.
        Map<String, Object> sign = Trainings.row(backend.store, "userTrain", "userId", me.id);
        assertEquals(1, sign.get("signUpStatus"));
    }

    /** 滑到列表底部停下（XRecyclerView 在这时加载更多）。 */
    private static void scrollToTheEnd(RecyclerView list) {
        // Jumping to the last adapter position (which includes the footer row) puts the list at
        // its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper runs the layout for the jump before the idle state is reported.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle scroll state is passed straight to the list's callback, the state the
        // XRecyclerView comment above names as its load trigger; the second idle then runs the
        // work the load posts.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListLoadsTheNextPageAndSaysWhenThereIsNone() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // Copies an existing training row and renames it, so every copy keeps the fields the
            // list needs.
            Map<String, Object> t = new LinkedHashMap<>(Trainings.row(backend.store, "train", "trainTitle", "语言康复入门讲座"));
            t.put("trainTitle", "第" + i + "期家长课堂");
            backend.store.insert("train", t);
        }
        TrainingActivity training = Trainings.open(TrainingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class));
        RecyclerView list = (RecyclerView) training.findViewById(R.id.training_mRecyclerView);
        // Finding 第2期 checks the first page has loaded before scrolling.
        Trainings.row(list, "第2期家长课堂");
        scrollToTheEnd(list);
        // 第5期 only appears after the first load-more request.
        Trainings.row(list, "第5期家长课堂");
        // A second load at the end finds nothing more and should report it with a toast.
        scrollToTheEnd(list);
        assertEquals("没有下一页了", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        // Counting toasts before and after a third scroll shows the footer went back to a state
        // where it can load again.
        scrollToTheEnd(list); // 底部没有卡在“正在加载”：再滑到底还会再说一次
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPaidTrainingThatNeedsAnAddressAsksForOneThenTheOrderStaysUnpaid() throws Exception {
        TrainingDetails details = signUpFromTheList("感统训练师初级认证班");
        ConfirmOrderActivity order = Trainings.open(ConfirmOrderActivity.class, Trainings.next(details, ConfirmOrderActivity.class));
        // The order screen shows the price from the training's dialog with a space after the
        // currency sign.
        assertTrue(Trainings.texts(order).contains("¥ 480"));
        order.findViewById(R.id.btn_pay).performClick();
        // Paying without an address stops with a toast and creates no order.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("trainOrder").isEmpty());

        order.findViewById(R.id.ll_address).performClick();
        // The address screen is started for a result with from=1; receiveResult then plays back
        // the fields that screen would return on RESULT_OK.
        ShadowActivity.IntentForResult pick = Trainings.forResult(order);
        assertEquals(AddressManageActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("from", 0));
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("name", "王芳")
                .putExtra("phone", "13900000000").putExtra("address", "广东省深圳市福田区福华路8号")
                .putExtra("provinceDesc", "广东省").putExtra("cityDesc", "深圳市").putExtra("townshipDesc", "福田区"));
        order.findViewById(R.id.btn_pay).performClick();
        // With an address, paying creates an order row; the sign-up row keeps the chosen
        // detailAddress and the amount as a double, 480.0.
        Screens.waitFor(() -> !backend.store.table("trainOrder").isEmpty());
        Map<String, Object> sign = Trainings.row(backend.store, "userTrain", "userId", me.id);
        assertEquals("广东省深圳市福田区福华路8号", sign.get("detailAddress"));
        assertEquals(480.0, sign.get("signUpAmount"));

        // Waits until the latest popup is the payment chooser, which has the iv_pay2 option.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_pay2) != null);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.iv_pay2).performClick();
        // A failed payment leaves the order unpaid, the sign-up at status 0 and the order screen
        // open so the user can retry.
        Screens.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, backend.store.table("trainOrder").get(0).get("paid"));
        assertEquals(0, sign.get("signUpStatus"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void aPaidTrainingThatNeedsNoAddressGoesStraightToPay() throws Exception {
        // A copy of the paid training with needSignInfo 2, the case the test name calls needing no
        // address.
        Map<String, Object> t = new LinkedHashMap<>(Trainings.row(backend.store, "train", "trainTitle", "感统训练师初级认证班"));
        t.put("needSignInfo", 2);
        backend.store.insert("train", t);
        // 价格弹框点确定时给确认订单页的那些值
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("courseid", String.valueOf(t.get("id"))).putExtra("coursename", "全程班")
                .putExtra("courseprice", " 1200").putExtra("needSignInfo", "2");
        ConfirmOrderActivity order = Trainings.open(ConfirmOrderActivity.class, intent);
        // No address is chosen, yet paying still creates an order whose amount is the parsed
        // price, 1200.0.
        order.findViewById(R.id.btn_pay).performClick();
        Screens.waitFor(() -> !backend.store.table("trainOrder").isEmpty());
        assertEquals(1200.0, backend.store.table("trainOrder").get(0).get("amount"));
    }
}
