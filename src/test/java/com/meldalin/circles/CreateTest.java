/*
 * Tests circle creation as a user would do it: the form opened from the circle screens, the
 * phone's last GPS fix, an avatar taken by camera and cropped, a place chosen by keyword search,
 * and then the chat popup. setUp resets the backend, logs in an owner and enables the GPS
 * provider. tearDown closes every activity opened through Circles.open. The other tests check that
 * the form closes when there is no fix, and that create still opens the form when plain HTTP is
 * refused. A last test checks that GPS off, or three owned circles, keeps the form from opening.
 */
package com.meldalin.circles;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.CircleCreate;
import com.meldalin.activity.FoundCircle;
import com.meldalin.activity.MyCircle;
import com.meldalin.activity.PoiKeywordSearch;
import com.meldalin.haunxin.ui.ChatActivity;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 创建圈子（手机的位置、头像上传、名称、人数），建成后进入群聊。 */
@RunWith(RobolectricTestRunner.class)
public class CreateTest {

    private Backend backend;
    private Store.User owner;
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        owner = Circles.user("13711110003", "小林");
        Circles.signIn(owner);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is on by default. Individual tests either switch it off or give no fix, to reach the
        // refusal paths.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        Circles.closeAll();
    }

    /** 发现 → 圈子 → 右上角“创建圈子”打开的建圈页。 */
    private CircleCreate openTheForm() throws Exception {
        FoundCircle found = Circles.open(FoundCircle.class, new Intent(RuntimeEnvironment.getApplication(), FoundCircle.class));
        found.findViewById(R.id.right).performClick();
        // The start can follow a delayed request, so the wait uses peek, which leaves the intent
        // queued for getNextStartedActivity.
        Circles.waitUntil(() -> shadowOf(found).peekNextStartedActivity() != null);
        Intent form = shadowOf(found).getNextStartedActivity();
        assertEquals(CircleCreate.class.getName(), form.getComponent().getClassName());
        return Circles.open(CircleCreate.class, form);
    }

    @Test
    public void aCircleIsCreatedWithAPlaceNearThePhoneAndItsChatOpens() throws Exception {
        // 手机的 GPS 上次定位到的地方
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back as the circle's latitude and longitude strings asserted
        // below.
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Camera and storage permissions are granted up front, so tapping the camera option goes
        // straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        CircleCreate form = openTheForm();
        // A condition that is true at once still runs one 200 ms step of the main looper. This
        // lets the form finish loading before it is checked.
        Circles.waitUntil(() -> true);
        assertTrue(!form.isFinishing());
        // 200 is the member limit shown on the form, and later stored as maxusers.
        assertTrue(Screens.texts(form.getWindow().getDecorView()).contains("200"));

        // 头像：拍照 → 裁剪 → 上传
        form.findViewById(R.id.circle_create_head_image).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result is an empty intent. The form answers it by starting the crop step.
        shadowOf(form).receiveResult(camera.intent, android.app.Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // The path comes from the EXTRA_OUTPUT uri the form put on the crop intent, so the test
        // writes the file where the form will read it.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        shadowOf(form).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new Intent());
        // Exactly one upload row means the cropped avatar was sent once.
        Circles.waitUntil(() -> backend.store.table("upload").size() == 1);

        // 地点：按关键字找，结果在手机的位置上
        form.findViewById(R.id.click_circleaddress).performClick();
        PoiKeywordSearch places = Circles.open(PoiKeywordSearch.class, shadowOf(form).getNextStartedActivity());
        ((EditText) places.findViewById(R.id.et_keyword)).setText("人民广场");
        places.findViewById(R.id.tv_search).performClick();
        // Waits until the search shows exactly one result.
        Circles.waitUntil(() -> ((android.widget.ListView) places.findViewById(R.id.poi_listview)).getCount() == 1);
        android.widget.ListView list = (android.widget.ListView) places.findViewById(R.id.poi_listview);
        // performItemClick needs a row view, so row 0 is built from the adapter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(places.isFinishing());
        assertEquals("人民广场", ((TextView) form.findViewById(R.id.circle_create_address)).getText().toString());

        ((EditText) form.findViewById(R.id.circle_create_nickname)).setText("宝贝成长圈");
        form.findViewById(R.id.right).performClick();
        // The popup with btn_chat appears only after the create request returns. Until then the
        // latest popup is the avatar menu, where this lookup gives null.
        Circles.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_chat) != null);
        assertEquals(1, backend.store.table("circle").size());
        Map<String, Object> circle = backend.store.table("circle").get(0);
        assertEquals("宝贝成长圈", circle.get("name"));
        assertEquals("人民广场", circle.get("locationName"));
        assertEquals("121.4737", circle.get("longitude"));
        assertEquals("31.2304", circle.get("latitude"));
        assertEquals(200, circle.get("maxusers"));
        // Only the /file/ path segment of headPicture is checked.
        assertTrue(String.valueOf(circle.get("headPicture")).contains("/file/"));
        // Role 1 marks the creator as the circle's owner.
        assertEquals(1, Circles.role(backend, circle, owner));

        // 建成后的弹框：开始聊天 → 这个圈子的群聊
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(form).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the circle's group id in the userId extra.
        assertEquals(circle.get("easemobGroupId"), chat.getStringExtra("userId"));
    }

    @Test
    public void createCircleOnMyCirclesAndOnTheHotListOpensTheFormWhenPlainHttpIsRefused() throws Exception {
        Circles.circle(backend, owner, "宝贝成长圈");
        MyCircle mine = Circles.open(MyCircle.class, new Intent(RuntimeEnvironment.getApplication(), MyCircle.class));
        // Waiting for the seeded circle's name means My Circles has finished loading before plain
        // HTTP is refused.
        Circles.waitForText(mine, "宝贝成长圈");
        // From this point the backend refuses plain HTTP, and the form must still open from both
        // screens.
        TestBackend.refusePlainHttp();
        mine.findViewById(R.id.right).performClick();
        Circles.waitUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals(CircleCreate.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        FoundCircle found = Circles.open(FoundCircle.class, new Intent(RuntimeEnvironment.getApplication(), FoundCircle.class));
        found.findViewById(R.id.right).performClick();
        Circles.waitUntil(() -> shadowOf(found).peekNextStartedActivity() != null);
        assertEquals(CircleCreate.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAFixOnThePhoneTheFormClosesAndNothingIsCreated() throws Exception {
        CircleCreate form = openTheForm();
        // No fix was simulated, so the form must finish on its own and no circle row is written.
        Circles.waitUntil(form::isFinishing);
        assertTrue(backend.store.table("circle").isEmpty());
    }

    @Test
    public void noFormOpensWithTheGpsOffOrOnceThreeCirclesAreOwned() throws Exception {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        FoundCircle found = Circles.open(FoundCircle.class, new Intent(RuntimeEnvironment.getApplication(), FoundCircle.class));
        found.findViewById(R.id.right).performClick();
        // With GPS off, the refusal dialog is checked straight after the tap, without any wait.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未开启定位权限，无法创建圈子"));

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Three circles owned by this user reach the limit that the next tap reports.
        for (String name : new String[]{"一圈", "二圈", "三圈"}) {
            Circles.circle(backend, owner, name);
        }
        found.findViewById(R.id.right).performClick();
        Circles.waitUntil(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已创建3个圈子，达到本等级上限!"));
        // No started activity means the form never opened.
        assertNull(shadowOf(found).getNextStartedActivity());
    }
}
