/*
 * Builds a QR image for a given text, saves it as a temporary PNG and points the ScannerView.FRAME
 * system property at that file. It then opens Scanner under Robolectric and pumps the main looper
 * until the activity reacts. Each test starts from a reset backend with one logged-in user.
 * tearDown clears the property so no image carries over into the next test. The login-code tests
 * read the backend's pcLogin table: one accepted scan adds one row, and a repeated uuid adds none.
 */
package com.meldalin.goods;

import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldalin.activity.Scanner;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.mylhyl.zxing.scanner.ScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 扫一扫：相机画面（scanner.frame 设置的图片）里的话题码打开话题页，电脑登录码提交并显示结果；没有画面时不扫。 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /**
     * The same Backend instance in every test, because TestBackend.start creates it only once;
     * assertions read its store directly.
     */
    private Backend backend;
    /**
     * The user logged in through the app in setUp; pcLogin rows must carry this user's id.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13900000001", "secret1", "小林");
        // Drops activities started during login, so the first intent seen afterwards comes from
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Without this, withoutAFrameNothingIsScanned could pick up an image left by an earlier
        // test.
        System.clearProperty(ScannerView.FRAME);
    }

    /** 把内容为 text 的二维码图片交给相机。 */
    private static void frame(String text) throws Exception {
        // BitMatrix is not an image ImageIO can write, so the loop copies each of the 240x240
        // modules into pixels: black where the bit is set, white elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Each call makes a new file, deleted when the JVM exits, so calling frame twice hands the
        // scanner a new path instead of rewriting the old image.
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(img, "png", file);
        // The scanner view reads the image from this path; the retry test shows it picks up a
        // changed path while already open.
        System.setProperty(ScannerView.FRAME, file.getPath());
    }

    private Scanner open() {
        return Robolectric.buildActivity(Scanner.class, new Intent(RuntimeEnvironment.getApplication(), Scanner.class)).setup().get();
    }

    @Test
    public void aTopicCodeOpensTheTopicPage() throws Exception {
        frame("http://topic.sample-portal.example/wap/common/share/topic/index.do?topicId=12");
        Scanner scanner = open();
        // Decoding and starting the next screen happen on the looper, so the test polls instead of
        // checking right after open().
        Screens.waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebviewLayout.class.getName(), next.getComponent().getClassName());
        // The extras name the caller as "scanner" and carry the topicId query value, 12 for this
        // URL.
        assertEquals("scanner", next.getStringExtra("code"));
        assertEquals("12", next.getStringExtra("id"));
    }

    @Test
    public void aPcLoginCodeIsConfirmedForTheUserAndAUsedOneIsRefused() throws Exception {
        frame("http://app.sample-service.example/ft/phoneScanLogin.do?uuid=pc-42");
        Scanner scanner = open();
        // The scanner finishing is the sign that the login code was submitted and accepted.
        Screens.waitFor(scanner::isFinishing);
        List<Map<String, Object>> logins = backend.store.table("pcLogin");
        assertEquals(1, logins.size());
        assertEquals(me.id, logins.get(0).get("userId"));

        // Same frame, same uuid: this scan must be refused with a toast, must keep the scanner
        // open and must add no row.
        Scanner again = open();
        Screens.waitFor(() -> "二维码已失效，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, logins.size());
    }

    @Test
    public void afterAUsedCodeIsRefusedAFreshCodeIsScanned() throws Exception {
        frame("http://app.sample-service.example/ft/phoneScanLogin.do?uuid=pc-42");
        Scanner first = open();
        Screens.waitFor(first::isFinishing);
        Scanner again = open();
        Screens.waitFor(() -> "二维码已失效，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));

        frame("http://app.sample-service.example/ft/phoneScanLogin.do?uuid=pc-43"); // 电脑上刷新后的新码
        // waitFor's idle() runs only messages already due, so three seconds of looper time let the
        // still-open scanner try again and read the new frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.waitFor(again::isFinishing);
        List<Map<String, Object>> logins = backend.store.table("pcLogin");
        assertEquals(2, logins.size());
        // The fresh code is the second row, after pc-42 from the first scan.
        assertEquals("pc-43", logins.get(1).get("uuid"));
    }

    @Test
    public void withoutAFrameNothingIsScanned() {
        Scanner scanner = open();
        // Five seconds of looper time is longer than the three the retry test needed; a scanner
        // that has started nothing by then is taken to scan nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }
}
