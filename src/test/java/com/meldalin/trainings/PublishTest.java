/*
 * Robolectric tests of publishing a training from start to finish, then a second user signing up
 * for it. The path runs through the identity-check gate, the basic-info form with a place picked
 * near the device location, poster upload, details, preview and publish. setUp installs a fake GPS
 * fix, a shadowed geocoder that returns two fixed addresses, and granted location and storage
 * permissions, so the place picker offers known choices. Uploads go to the test backend, whose
 * upload and train tables the assertions inspect. A second test checks that a picked video with an
 * upper-case extension is handled as a video: a frame image is uploaded and the play marker is
 * shown.
 */
package com.meldalin.trainings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.FilloutDetailsActivity;
import com.meldalin.activity.IDCertificationActivity;
import com.meldalin.activity.PlaceChoose;
import com.meldalin.activity.PreviewDetailsActivity;
import com.meldalin.activity.PublishTrainActivity;
import com.meldalin.activity.ReleaseSucceedActivity;
import com.meldalin.activity.SignUpResultsActivity;
import com.meldalin.activity.TrainListActivity;
import com.meldalin.activity.TrainingActivity;
import com.meldalin.activity.TrainingDetails;
import com.meldalin.support.Accounts;
import com.meldalin.support.PhoneGeocoder;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 实名认证的关口 → 填写基本信息（手机的位置选地点、海报上传）→ 培训详情 → 预览 → 发布；另一个用户报上名；扩展名大写的视频按视频上传。 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class PublishTest {

    /**
     * Its store's upload, train and userTrain tables are what the assertions inspect.
     */
    private Backend backend;
    /**
     * Signed in by setUp; the published training's userId must equal its id.
     */
    private Store.User publisher;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        publisher = Accounts.login("13800000143", "secret14", "康复中心李老师");
        // Enables GPS and pushes a fix at a set point, so the place picker's current position is
        // this point.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // 手机的地理编码在这一点周边给出的两个地点
        PhoneGeocoder.setFromLocation(Arrays.asList(
                place("人民广场", "120号", 31.2317, 121.4726),
                place("上海博物馆", "201号", 31.2285, 121.4753)));
        // Granted up front so locating and reading the picked file run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Address place(String name, String number, double latitude, double longitude) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, "上海市黄浦区人民大道" + number);
        a.setThoroughfare("人民大道");
        a.setSubThoroughfare(number);
        a.setLocality("上海市");
        a.setSubLocality("黄浦区");
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return a;
    }

    /** 相册里选一张图（file: Uri），交回发布页。 */
    private void pickPoster(PublishTrainActivity form, String name) throws Exception {
        // Right after the pick, the latest dialog is taken to be the upload dialog. Waiting for it
        // to close makes sure the upload answer arrived before the next step.
        pick(form, name);
        Dialog uploading = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !uploading.isShowing()); // “上传中...”在回答到了以后关掉
    }

    /** 相册里选缓存目录下的 name（file: Uri），交回发布页。 */
    private static void pick(PublishTrainActivity form, String name) throws Exception {
        // The info_gender view starts the album pick for a result; forResult takes that start off
        // both queues.
        Trainings.tap(form.findViewById(R.id.info_gender));
        ShadowActivity.IntentForResult album = Trainings.forResult(form);
        // Writes a four-byte file into the cache directory. It is returned as a file: Uri with
        // RESULT_OK, the way the album would return it.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /**
     * Depth-first search of the view tree for the first DatePicker; returns null when there is
     * none. Views that are not groups end the loop at once through its instanceof check.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCertifiedUserPublishesAFreeTrainingAndAnotherUserSignsUp() throws Exception {
        // The first tap on right goes to the identity check because nothing is stored yet. After
        // the two values are put, the same tap opens the publish form.
        TrainingActivity list = Trainings.open(TrainingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class));
        Trainings.tap(list.findViewById(R.id.right));
        Trainings.next(list, IDCertificationActivity.class);
        // 实名认证通过后 IDCertificationActivity 存下的两张照片
        SPUtils.put(RuntimeEnvironment.getApplication(), "idPhoto", "/file/upload/1.jpg");
        SPUtils.put(RuntimeEnvironment.getApplication(), "creatorUsername", "/file/upload/2.jpg");
        Trainings.tap(list.findViewById(R.id.right));
        PublishTrainActivity form = Trainings.open(PublishTrainActivity.class, Trainings.next(list, PublishTrainActivity.class));

        ((EditText) form.findViewById(R.id.trining_title)).setText("家长读书会：早期干预");
        // With only a title filled in, submitting stops at the place check.
        Trainings.tap(form.findViewById(R.id.right));
        assertEquals("培训地点不能为空", ShadowToast.getTextOfLatestToast());

        Trainings.tap(form.findViewById(R.id.trining_place));
        ShadowActivity.IntentForResult choose = Trainings.forResult(form);
        // The picker is started for a result. Robolectric does not pass results between activities
        // built separately, so the picker's result is handed back to the form by hand below.
        assertEquals(PlaceChoose.class.getName(), choose.intent.getComponent().getClassName());
        PlaceChoose place = Trainings.open(PlaceChoose.class, choose.intent);
        ListView near = (ListView) place.findViewById(R.id.place_listview);
        // Three rows: the current location at 0, then the two geocoded places.
        Screens.waitFor(() -> near.getCount() == 3); // 当前位置 + 周边两个地点
        View picked = near.getAdapter().getView(1, null, near); // 默认选中的第一个周边地点
        assertEquals("人民广场", ((TextView) picked.findViewById(R.id.text_title)).getText().toString());
        assertEquals("上海市黄浦区人民大道120号", ((TextView) picked.findViewById(R.id.text_title_sub)).getText().toString());
        Trainings.tap(place.findViewById(R.id.right));
        // The latest toast is the failure message, so a picker that did not finish shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), place.isFinishing());
        shadowOf(form).receiveResult(choose.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        ((EditText) form.findViewById(R.id.trining_address)).setText("人民大道200号");

        Trainings.tap(form.findViewById(R.id.training_time));
        AlertDialog start = (AlertDialog) ShadowDialog.getLatestDialog();
        // The start date is set three days ahead.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        datePicker(start.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Trainings.tap(start.getButton(DialogInterface.BUTTON_POSITIVE));
        // The end text is read before the end-time dialog. Confirming the dialog's default must
        // leave the same text and must not raise the end-before-start toast.
        String end = Trainings.text(form, R.id.tv_endtime);
        Trainings.tap(form.findViewById(R.id.training_timeend)); // 结束时间可选的最早一刻：开始后 90 分钟
        Trainings.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(end, Trainings.text(form, R.id.tv_endtime));
        assertFalse("结束时间不能低于开始时间！".equals(ShadowToast.getTextOfLatestToast()));
        Trainings.tap(form.findViewById(R.id.rb_costtype_free));
        ((EditText) form.findViewById(R.id.trining_applynum)).setText("20");
        Trainings.tap(form.findViewById(R.id.right));
        assertEquals("请上传图片或视频", ShadowToast.getTextOfLatestToast());

        // Each pick uploads once. posterImage is later built from the second upload's id, so the
        // later pick is the one the training keeps.
        pickPoster(form, "poster1.jpg");
        assertEquals(1, backend.store.table("upload").size());
        pickPoster(form, "poster2.jpg");
        assertEquals(2, backend.store.table("upload").size());
        assertEquals("poster2.jpg", backend.store.table("upload").get(1).get("name"));

        Trainings.tap(form.findViewById(R.id.right));
        FilloutDetailsActivity details = Trainings.open(FilloutDetailsActivity.class, Trainings.next(form, FilloutDetailsActivity.class));
        ((EditText) details.findViewById(R.id.et_details)).setText("每月一次，家长一起读一本干预方面的书。");
        Trainings.tap(details.findViewById(R.id.right));
        PreviewDetailsActivity preview = Trainings.open(PreviewDetailsActivity.class, Trainings.next(details, PreviewDetailsActivity.class));
        // By preview the train row already exists with isView 1; publishing changes it to 2.
        Map<String, Object> train = Trainings.row(backend.store, "train", "trainTitle", "家长读书会：早期干预");
        assertEquals(1, train.get("isView"));
        assertEquals("上海市黄浦区", train.get("trainAddress")); // 选中的人民广场所在的市、区
        assertEquals("上海市", train.get("cityDesc"));
        assertEquals("31.2317", train.get("latitude"));
        // Built from the second upload row's id with the "/upload/train/" prefix and the ".jpg"
        // suffix.
        assertEquals("/upload/train/" + backend.store.table("upload").get(1).get("id") + ".jpg", train.get("posterImage"));
        // The preview page's sign-up button is reached through the bridge and must show a popup.
        Trainings.tapPage((X5WebView) preview.findViewById(R.id.preview_context), "signUpIdFun");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Trainings.tap(preview.findViewById(R.id.right));
        ReleaseSucceedActivity done = Trainings.open(ReleaseSucceedActivity.class, Trainings.next(preview, ReleaseSucceedActivity.class));
        assertEquals(2, train.get("isView"));
        assertEquals(publisher.id, train.get("userId"));

        // The success screen's select_training opens my trainings, which must show the new title
        // and 报名中.
        Trainings.tap(done.findViewById(R.id.select_training));
        TrainListActivity mine = Trainings.open(TrainListActivity.class, Trainings.next(done, TrainListActivity.class));
        Screens.waitFor(() -> Trainings.texts(mine).contains("家长读书会：早期干预"));
        assertTrue(Trainings.texts(mine).contains("报名中"));

        // 另一个用户在培训列表里看到它并报名
        Trainings.logout();
        // Logged out first, so this login goes through the login screen as the second user.
        Store.User parent = Accounts.login("13800000144", "secret14", "家长小陈");
        TrainingActivity all = Trainings.open(TrainingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class));
        // ll_alltop is the clickable area of the list row that opens the training's detail page.
        Trainings.row((RecyclerView) all.findViewById(R.id.training_mRecyclerView), "家长读书会：早期干预").findViewById(R.id.ll_alltop).performClick();
        TrainingDetails page = Trainings.open(TrainingDetails.class, Trainings.next(all, TrainingDetails.class));
        // The page's sign-up call shows the price popup, which must say 免费; btn_isyes confirms the
        // sign-up.
        Trainings.tapPage((X5WebView) page.findViewById(R.id.training_context), "signUpIdFun");
        PopupWindow price = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(price.getContentView()).contains("免费"));
        price.getContentView().findViewById(R.id.btn_isyes).performClick();
        Trainings.next(page, SignUpResultsActivity.class);
        // The first userTrain row for this user must point at the published training with status
        // 1.
        Map<String, Object> sign = Trainings.row(backend.store, "userTrain", "userId", parent.id);
        assertEquals(train.get("id"), sign.get("trainId"));
        assertEquals(1, sign.get("signUpStatus"));
    }

    @Test
    public void aVideoWithAnUpperCaseExtensionIsUploadedAsAVideo() throws Exception {
        PublishTrainActivity form = Trainings.open(PublishTrainActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishTrainActivity.class));
        // Upper-case extension; pick() writes the same four bytes here as for an image.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "VID_0001.MP4");
        // The shadow retriever returns this 8×8 bitmap for this path at time 1.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // 视频的第一帧
        pick(form, video.getName());
        // getLatestDialog is read only once an upload row exists, and the test waits until that
        // dialog is closed.
        Screens.waitFor(() -> !backend.store.table("upload").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(String.valueOf(backend.store.table("upload").get(0).get("name")).endsWith(".jpg")); // 上传的是帧，不是视频
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_isplay).getVisibility()); // 预览是视频封面，带播放标记
    }
}
