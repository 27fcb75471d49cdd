/*
 * Covers the resource download flow. openList and openDetails build their screens through keep,
 * which sets them up and records them for tearDown, and rows are found with rowWith.
 * claimOnThePage reproduces the details page's claim button by calling the receive method on the
 * page's JavaScript interface, using the id taken from the loaded URL, and then submits the email
 * popup. Tests check the resourceClaim table, the success and record screens, the toast for a
 * repeated claim, and that resuming the older list screen does not append a page twice.
 */
package com.meldalin.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.meldalin.R;
import com.meldalin.activity.DownloadResourcesActivity;
import com.meldalin.activity.DownloadResourcesActivity_New;
import com.meldalin.activity.ReceiveRecordActivity;
import com.meldalin.activity.ReceiveSuccessfulActivity;
import com.meldalin.activity.ResourcesDetailsActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.support.WebPages;
import com.meldalin.x5webview.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.meldalin.goods.AddressTest.tap;
import static com.meldalin.goods.GivingTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资源下载：电子/视频资源 → 详情页 → 邮箱领取 → 领取成功 → 领取记录；重复领取；返回列表不重复一页。 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private Backend backend;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13900000001", "secret1", "小林");
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** 打开界面；测试结束时把它们关掉，窗口不留给之后的测试。 */
    private <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
        opened.add(c);
        return c.setup();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** 从资源下载页的电子资源里打开 name 的详情页。 */
    private ResourcesDetailsActivity openDetails(DownloadResourcesActivity_New page, String name) throws Exception {
        // Taps the card of the named row in the electronic resources list and builds the details
        // screen from the Intent that was started.
        tap(rowWith(page.findViewById(R.id.xv_electronicresources), name).findViewById(R.id.cv_itemall));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ResourcesDetailsActivity.class.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(ResourcesDetailsActivity.class, next)).get();
    }

    private DownloadResourcesActivity_New openList() {
        return keep(Robolectric.buildActivity(DownloadResourcesActivity_New.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadResourcesActivity_New.class))).get();
    }

    /** 详情页上的"免费领取"按钮：页面调 app 的 a.receive(id, "1", "")，再在邮箱弹框里提交。 */
    private void claimOnThePage(ResourcesDetailsActivity details, String email) throws Exception {
        // Clears earlier starts so that the only start seen afterwards is the one the claim
        // causes.
        shadowOf(details).clearNextStartedActivities();
        // The wrapper's inner WebView is the one whose shadow records the loaded URL and the
        // registered interfaces.
        WebView web = (WebView) ((X5WebView) details.findViewById(R.id.webview_details)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/wap/push/activegoods/rdetail.do?id="));
        // Keeps only the digits between "?id=" and the next "&"; for example,
        // "rdetail.do?id=12&t=1" gives "12". If the URL has no such part, replaceAll leaves it
        // unchanged.
        String id = url.replaceAll(".*\\?id=(\\d+)&.*", "$1");
        Object bridge = shadowOf(web).getJavascriptInterface("a");
        // The bridge's class is looked up by reflection, and setAccessible lets receive be called
        // even if that class is not public.
        Method receive = bridge.getClass().getMethod("receive", String.class, String.class, String.class);
        receive.setAccessible(true);
        receive.invoke(bridge, id, "1", "");
        // Idling delivers the popup the call posts to the main thread.
        shadowOf(details.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_email)).setText(email);
        tap(popup.getContentView().findViewById(R.id.btn_submit));
    }

    @Test
    public void aResourceClaimedByEmailShowsTheSuccessScreenAndTheRecord() throws Exception {
        DownloadResourcesActivity_New page = openList();
        // Before any claim, the video resource row shows a claim count of 0.
        assertTrue(Screens.texts(rowWith(page.findViewById(R.id.xv_videcresources), "感统训练示范视频")).contains("已有0人领取"));
        ResourcesDetailsActivity details = openDetails(page, "家庭康复训练手册（PDF）");
        claimOnThePage(details, "lin@example.com");

        // peek leaves the start in place, so getNextStartedActivity can still read it below.
        Screens.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        List<Map<String, Object>> claims = backend.store.table("resourceClaim");
        assertEquals(1, claims.size());
        assertEquals("lin@example.com", claims.get(0).get("email"));
        Intent success = shadowOf(details).getNextStartedActivity();
        assertEquals(ReceiveSuccessfulActivity.class.getName(), success.getComponent().getClassName());
        ReceiveSuccessfulActivity done = keep(Robolectric.buildActivity(ReceiveSuccessfulActivity.class, success)).get();
        // The tip joins the resource name and the submitted email.
        assertEquals("家庭康复训练手册（PDF）会在24小时内\n 给您发送到lin@example.com邮箱，请注意查收",
                ((android.widget.TextView) done.findViewById(R.id.tv_tip)).getText().toString());

        tap(page.findViewById(R.id.tv_receive));
        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(ReceiveRecordActivity.class.getName(), records.getComponent().getClassName());
        ReceiveRecordActivity record = keep(Robolectric.buildActivity(ReceiveRecordActivity.class, records)).get();
        // The record screen shows the claimed resource with its count now at 1.
        assertTrue(Screens.texts(rowWith(record.findViewById(R.id.xv_receiverecord), "家庭康复训练手册（PDF）")).contains("已有1人领取"));
    }

    @Test
    public void theDetailsPageLoadsWhenPlainHttpIsRefused() throws Exception {
        DownloadResourcesActivity_New page = openList();
        rowWith(page.findViewById(R.id.xv_electronicresources), "家庭康复训练手册（PDF）");
        // Plain http is refused only after the list has loaded, so the details page alone must
        // load over https.
        TestBackend.refusePlainHttp();
        ResourcesDetailsActivity details = openDetails(page, "家庭康复训练手册（PDF）");
        String html = WebPages.loaded(details.findViewById(R.id.webview_details));
        assertTrue(html, html.contains("家庭康复训练手册（PDF）") && html.contains("免费领取"));
    }

    @Test
    public void aResourceClaimedTwiceGetsTheAlreadyClaimedAnswer() throws Exception {
        // A claim already stored for the first resource, so a second claim with another email must
        // be refused with the toast, no new row and no success screen.
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("userId", me.id);
        claim.put("goodsId", backend.store.table("resource").get(0).get("id"));
        claim.put("email", "lin@example.com");
        backend.store.insert("resourceClaim", claim);

        ResourcesDetailsActivity details = openDetails(openList(), "家庭康复训练手册（PDF）");
        claimOnThePage(details, "other@example.com");
        Screens.waitFor(() -> "您已领取过该资源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.table("resourceClaim").size());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void returningToTheResourceListDoesNotRepeatAPage() throws Exception {
        // The older list screen, not the _New one used by the other tests.
        ActivityController<DownloadResourcesActivity> c = keep(Robolectric.buildActivity(DownloadResourcesActivity.class));
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.resources_list);
        rowWith(list, "感统训练示范视频");
        int rows = list.getAdapter().getItemCount();
        c.pause().resume();
        // 40 rounds of 50 ms give about two seconds of real time, idling the main looper each
        // round so any reload answers arrive before the row count is compared.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(c.get().getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
