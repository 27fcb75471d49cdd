/*
 * Tests the profile screen My and ID certification for a logged-in user. setUp writes an 8x8 PNG
 * to external storage, clears FileProvider's cached roots, registers Album as the "media" provider
 * and an input stream for IMAGE, then opens My and waits for the nickname. Image picking runs
 * through ShadowActivity results: the gallery pick returns IMAGE, and the test writes the crop
 * step's output file itself. The app then uploads the image, which the tests detect as a row in
 * the backend's upload table or a tag on the image view.
 */
package com.meldalin.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.IDCertificationActivity;
import com.meldalin.activity.My;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的资料：昵称、性别、签名、头像（相册选图），身份认证。 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final String PHONE = "13800000007";
    /**
     * A content URI under the "media" authority served by Album; its last segment 7 is the value
     * Album returns for non-path columns.
     */
    private static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");
    private Backend backend;
    private Store.User me;
    private My my;
    private File picture;

    /** 相册（MediaStore）：只有一张图，id 7，文件在 path。 */
    public static class Album extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates can read the path set in setUp.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query returns one row: the DATA column holds the picture's path and every other
            // requested column holds 7.
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? path : 7;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login(PHONE, "secret7", "阿明");
        picture = new File(Environment.getExternalStorageDirectory(), "DCIM/head.png");
        write(picture);
        // FileProvider 按 authority 缓存它的根目录，而 Robolectric 每个测试换一个外部存储目录
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Album.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Album.class, "media");
        // Opening IMAGE through the resolver reads the picture file; a failure to open it is
        // rethrown unchecked because the supplier cannot throw checked exceptions.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(IMAGE, () -> {
            try {
                return new FileInputStream(picture);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        my = Robolectric.buildActivity(My.class).setup().get();
        Screens.waitFor(() -> "阿明".equals(text(my, R.id.my_nickname)));
    }

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 blank ARGB bitmap saved as PNG; PNG is lossless, so the quality value of 100
            // has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void save() {
        // The save button is the right-hand view inside the toolbar.
        my.findViewById(R.id.toolBar).findViewById(R.id.right).performClick();
    }

    @Test
    public void theEditedProfileIsSavedAndShownOnMy() throws Exception {
        my.findViewById(R.id.my_head_image).performClick();
        // The head image options appear in a popup window; btn_photo chooses the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(my).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Delivers the gallery result carrying IMAGE, which makes My start the crop request read
        // next.
        shadowOf(my).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(IMAGE));
        ShadowActivity.IntentForResult crop = shadowOf(my).getNextStartedActivityForResult();
        // No crop app runs, so the test writes a PNG to the file named in EXTRA_OUTPUT before
        // reporting success.
        write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(my).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload runs in the background; a row in the upload table shows that it happened.
        Screens.waitFor(() -> !backend.store.table("upload").isEmpty());

        my.findViewById(R.id.my_gender).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_woman).performClick();
        ((EditText) my.findViewById(R.id.my_nickname)).setText("小雨妈妈");
        ((EditText) my.findViewById(R.id.my_signatureContent)).setText("每天进步一点点");
        // Lets work queued by the gender choice and the text changes run before saving.
        shadowOf(my.getMainLooper()).idle();
        save();
        Screens.waitFor(my::isFinishing);

        assertEquals("小雨妈妈", me.nickname);
        // Choosing btn_woman stores sex 2.
        assertEquals(2, me.sex);
        assertEquals("每天进步一点点", me.signature);
        // The head URL ends with the uploaded row's id followed by .jpg.
        assertTrue(me.headUrl.endsWith("/file/upload/" + backend.store.table("upload").get(0).get("id") + ".jpg"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        Screens.waitFor(() -> "小雨妈妈".equals(text(main, R.id.my_username)));
    }

    @Test
    public void aChangedNicknameIsCheckedBeforeItIsSaved() throws Exception {
        // Another user already holds "小雨妈妈", so saving that nickname triggers the duplicate check.
        Steps.user(backend, "13800000017", "secret7", "小雨妈妈");
        ((EditText) my.findViewById(R.id.my_nickname)).setText("小雨!");
        save();
        // "小雨!" contains a character outside Chinese characters, letters and digits, so it is
        // refused locally.
        assertEquals("昵称只能输入汉字、大小字母和数字", Steps.toast());
        ((EditText) my.findViewById(R.id.my_nickname)).setText("小雨妈妈");
        shadowOf(my.getMainLooper()).idle();
        save();
        assertEquals("该昵称已被使用", Steps.toast());
        // Neither refusal changes the server nickname or closes the page.
        assertEquals("阿明", me.nickname);
        assertFalse(my.isFinishing());
    }

    /** 身份证正面或反面：在选图框里点“从相册中选取”，交回一张相册里的图，等上传后的图显示出来。 */
    private void pick(IDCertificationActivity id, int side, int shown) throws Exception {
        // side is the label that opens the chooser; shown is the image view the result appears in.
        id.findViewById(side).performClick();
        shadowOf(id.getMainLooper()).idle();
        Dialog choices = ShadowDialog.getLatestDialog();
        View album = find(choices.getWindow().getDecorView(), "从相册中选取");
        album.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(id).getNextStartedActivityForResult();
        shadowOf(id).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(IMAGE));
        View image = id.findViewById(shown);
        // A non-null tag on the image view is taken as the sign that the upload finished.
        Screens.waitFor(() -> image.getTag() != null);
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null if there
     * is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void idCertificationStoresTheNameNumberAndBothPhotos() throws Exception {
        my.findViewById(R.id.rl_idcertification).performClick();
        ShadowActivity.IntentForResult next = shadowOf(my).getNextStartedActivityForResult();
        // My opens certification for a result and passes iscertification as "2".
        assertEquals("2", next.intent.getStringExtra("iscertification"));
        IDCertificationActivity id = Robolectric.buildActivity(IDCertificationActivity.class, next.intent).setup().get();
        pick(id, R.id.text_zheng, R.id.iv_idmun_positivw);
        pick(id, R.id.text_fan, R.id.iv_idmun_reverse);
        ((EditText) id.findViewById(R.id.my_username)).setText("王小雨");
        ((EditText) id.findViewById(R.id.my_idmun)).setText("11010519491231002X");
        id.findViewById(R.id.toolBar).findViewById(R.id.right).performClick();
        assertEquals("实名认证成功", Steps.toast());
        assertEquals("王小雨", me.name);
        assertEquals("11010519491231002X", me.identityCard);
        assertTrue(me.idPhoto.startsWith("/file/upload/"));
        assertTrue(me.idPhotoBack.startsWith("/file/upload/"));
        // The front and back photos must have been uploaded as separate files.
        assertFalse(me.idPhoto.equals(me.idPhotoBack));
    }
}
