/*
 * Runs the screen for creating a circle. The user picks an avatar by camera or album, has it
 * cropped and uploaded, gets a location from a single AMap fix or from a POI search, picks a
 * member limit, and submits from the toolbar. Popup menus and the POI screen report back as
 * EventBus FirstEvent messages handled in onEventMainThread, while camera, album and crop results
 * return through onActivityResult, keyed by the REQ_ constants. The upload reply stores
 * headPicture, which onToolExecute requires before it submits; the submit reply stores groupId and
 * shows a popup that leads to the group chat or to member invitation.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.DoUpload;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.Submit;
import com.meldalin.haunxin.ui.ChatActivity;
import com.meldalin.listener.PermissionListener;
import com.meldalin.ui.CircleImageView;
import com.meldalin.ui.PopupWindowCircle;
import com.meldalin.ui.PopupWindowHeadPortrait_My;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.FaceUtil;
import com.meldalin.utils.FileUtils;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CircleCreate extends BaseActivity {


    /**
     * Request codes that onActivityResult switches on: camera capture, album pick, then crop,
     * which always follows either of the first two.
     */
    public static final int REQ_TAKE_PHOTO = 100;
    public static final int REQ_ALBUM = 101;
    public static final int REQ_ZOOM = 102;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.circle_create_head_image)
    CircleImageView circleCreateHeadImage;
    @Bind(R.id.circle_create_nickname)
    EditText circleCreateNickname;
    @Bind(R.id.circle_create_address)
    TextView circleCreateAddress;
    @Bind(R.id.click_circleaddress)
    RelativeLayout clickCircleaddress;
    @Bind(R.id.circle_create_200)
    RadioButton circleCreate200;
    @Bind(R.id.circle_create_500)
    RadioButton circleCreate500;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    private String token;
    private String id;
    private PopupWindowHeadPortrait_My menuWindowHeadPortrait;
    private String headPicture;
    private List<String> fileParamName;
    private List<File> files;
    private String imgPath;
    private String imgName;
    private Uri outputUri;
    private File file;
    private String Longitude;
    private String Latitude;
    /**
     * Flags taken from the launching intent; any value other than "0" shows the matching size
     * button.
     */
    private String create200 = "0";
    private String create500 = "0";
    /**
     * Member limit sent on submit, taken from the label of whichever size button was tapped last.
     */
    private String maxusers;
    /**
     * Chat group id from a successful submit reply, read later when the follow-up popup's choice
     * arrives as an event.
     */
    private String groupId;
    /**
     * Holds the listener of the latest permission request, so onRequestPermissionsResult can call
     * it back; each new request replaces it.
     */
    private PermissionListener permissionListener;
    private PopupWindowCircle popupCircle;
    private String locationName;
    //声明LocationListener对象，定位soure变化会调
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means the fix succeeded: the address fills the address field, and
                // the coordinates are kept as strings for submit.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    String Address = String.valueOf(amapLocation.getAddress());
                    Latitude = String.valueOf(amapLocation.getLatitude());
                    Longitude = String.valueOf(amapLocation.getLongitude());
                    circleCreateAddress.setText(Address);

                } else {
                    // A failed fix closes the whole screen instead of leaving the address empty.
                    LogUtils.e("onLocationChanged", "定位失败" + amapLocation.getErrorCode());
                    finish();
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_circle_create;
    }

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // String.valueOf on a missing key yields the text "null", which is not "0", so an
            // absent extra leaves that button visible.
            create200 = String.valueOf(extras.get("create200"));
            create500 = String.valueOf(extras.get("create500"));
        }
    }

    @Override
    public void initView() {

        // Views must be bound before any code reads the @Bind fields; the register here pairs with
        // the unregister in onDestroy.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initToolBar(toolBar, true, "创建圈子", "提交");
        // The fix arrives asynchronously, so Latitude and Longitude stay null until
        // mLocationListener or a "poi" event sets them.
        initLocation();
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");

        menuWindowHeadPortrait = new PopupWindowHeadPortrait_My(this);
        popupCircle = new PopupWindowCircle(this);
        fileParamName = new ArrayList<>();
        files = new ArrayList<>();
        // Default limit is the 200 button's label, used if the user never taps a size button.
        maxusers = String.valueOf(circleCreate200.getText());

        if (!create200.equals("0")) {
            circleCreate200.setVisibility(View.VISIBLE);
        } else {
            circleCreate200.setVisibility(View.GONE);
        }

        if (!create500.equals("0")) {
            circleCreate500.setVisibility(View.VISIBLE);
        } else {
            circleCreate500.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {

    }

    //初始化定位参数，开启定位
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // The tag is the one passed to requestNetPost: "doupload" comes from the crop step in
        // onActivityResult, and "submit" comes from onToolExecute.
        switch (tag) {
            case "doupload": {

                DoUpload uploadBean;
                try {
                    uploadBean = gson.fromJson(result, DoUpload.class);

                    // Extension "11" prompts a login. "1" means success, and the message is the
                    // image address that Glide loads. Any other value is shown as a toast.
                    if (uploadBean.getExtension().equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (uploadBean.getExtension().equals(String.valueOf(1))) {
                        headPicture = String.valueOf(uploadBean.getMessage());
                        // headPicture is set before loading, so submit is allowed even if the
                        // image fails to display; the error drawable shows the default head in
                        // that case.
                        Glide.with(this).load(String.valueOf(uploadBean.getMessage())).error(R.mipmap.circle_head).into(circleCreateHeadImage);
                    } else {
                        ToastUtils.makeText(mContext, String.valueOf(uploadBean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e2) {
                    // Unparseable JSON shows the generic system message instead of crashing.
                    e2.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            }
            case "submit": {

                Submit submit;
                try {

                    submit = gson.fromJson(result, Submit.class);
                    if (String.valueOf(submit.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(submit.getExtension()).equals(String.valueOf(1))) {

                        // groupId must be stored before the popup shows, because the popup's
                        // choices come back later as FirstEvent and read it.
                        groupId = String.valueOf(submit.getData().getEasemobGroupId());

                        popupCircle.showAtLocation((View) this.findViewById(R.id.my_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastUtils.makeText(mContext, String.valueOf(submit.getMessage()), Toast.LENGTH_SHORT);
                    }

                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            }
            default:
                break;
        }

    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // code carries the POI marker and msg carries popup choices, so one event is checked
        // against both groups of branches.
        String msg = event.getCode();
        String content = event.getMsg();
        if (content != null) {
            if (content.equals("camera")) {

                // The path is chosen before the permission prompt, so both the granted callback
                // and the later REQ_TAKE_PHOTO result use the same file.
                imgPath = FileUtils.generateImgePathInStoragePath();
                // 6.0版本以前直接打开相机
                //Android 6.0获取权限组：相机，读和写SD卡权限组
                if (Build.VERSION.SDK_INT >= 23) {
                    //申请多个权限
                    requestRuntimePermission(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            //点击了使用相机，打开相机
                            openCamera(imgPath);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                        }
                    });
                    // Returning here means the camera opens only from onGranted after the user
                    // accepts; the direct call below is for systems below API 23.
                    return;
                }
                openCamera(imgPath);
            } else if (content.equals("photo")) {

                // The album intent's result returns to onActivityResult under REQ_ALBUM.
                openAlbum();

            } else if (content.equals("circleFinish")) {

                // Opens the chat with chatType 2 and the new group id as userId, after finishing
                // this screen.
                finish();
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", groupId);
                ((Activity) mContext).startActivityForResult(intent, 0);

            } else if (content.equals("circleInvite")) {

                // Passes groupId to the member-invite screen and closes this one.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                ActivityUtils.jumpToActivity(this, CircleAddMembers.class, bundle);
            }
        }
        // A POI pick sends the place name in arg1 and "longitude,latitude" in arg2; it overwrites
        // any earlier GPS address and coordinates.
        if (msg != null && msg.equals("poi")) {
            String poiName = event.getArg1();
            String poiLatAndLng = event.getArg2();//经度,纬度

            locationName = poiName;
            circleCreateAddress.setText(locationName);
            // Longitude is the text before the comma; for example, "116.40,39.90" gives "116.40".
            Longitude = poiLatAndLng.substring(0, poiLatAndLng.indexOf(","));
            Latitude = poiLatAndLng.substring(poiLatAndLng.indexOf(","), poiLatAndLng.length() - 1).replace(",", "");
        }
    }

    //打开相机
    private void openCamera(String savePath) {
        // 1：表示将拍的照片保存到指定路径
        File file = new File(savePath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, Tools.getPackageName() + ".provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the image to that path, which is why the
        // REQ_TAKE_PHOTO case reads imgPath and not the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    //打开相册
    public void openAlbum() {
        Intent intentToPick = new Intent(Intent.ACTION_PICK, null);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg
        intentToPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentToPick, REQ_ALBUM);
    }

    /**
     * Asks only for permissions not yet granted; when all are already granted, it calls onGranted
     * at once without a dialog. Request code 1 is the one that onRequestPermissionsResult matches.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        permissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            listener.onGranted();
        }
    }

    //6.0动态权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, as from an interrupted request, calls neither callback.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    // All granted calls onGranted; otherwise the denied names go to onDenied,
                    // which the camera listener leaves empty.
                    if (deniedPermissions.isEmpty()) {
                        permissionListener.onGranted();
                    } else {
                        permissionListener.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip all cases; only the imgPath reset at the end runs.
        if (resultCode == RESULT_OK) {
            // Fresh lists for each result, so an upload sends only the latest cropped file and not
            // earlier ones.
            files = new ArrayList<>();
            fileParamName = new ArrayList<>();
            File outputFile;
            switch (requestCode) {
                // Crops the captured photo into a new file; outputUri keeps that file for the
                // REQ_ZOOM result.
                case REQ_TAKE_PHOTO:
                    //拍照后的原图
                    File oldPhoFile = new File(imgPath);
                    //剪切后放入指定路径下
                    outputFile = new File(FileUtils.generateImgePathInStoragePath());
                    //文件转换成Uri
                    outputUri = Uri.fromFile(outputFile);
                    //利用Android自带的剪切功能
                    FileUtils.startPhotoZoom(this, oldPhoFile, outputFile, REQ_ZOOM);
                    break;
                case REQ_ALBUM:
                    if (data != null) {
                        //data.getdata是相册原图，
                        Uri newUri = Tools.getPictureUri(this, data);
                        // Resolves the picked URI to a file path through the DATA column. A null
                        // cursor, an empty cursor or a null path ends the case without cropping.
                        Cursor cursor = this.managedQuery(newUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor == null) {
                            break;
                        }
                        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (!cursor.moveToFirst()) {
                            break;
                        }

                        //原图路径
                        imgPath = cursor.getString(index);
                        if (imgPath == null) {
                            break;
                        }
                        File oldImageFile = new File(imgPath);
                        //剪切后放入指定路径下
                        outputFile = new File(FileUtils.generateImgePathInStoragePath());
                        //文件转换成Uri
                        outputUri = Uri.fromFile(outputFile);
                        //利用Android自带的剪切功能
                        FileUtils.startPhotoZoom(this, oldImageFile, outputFile, REQ_ZOOM);
                    }
                    break;
                case REQ_ZOOM:
                    // outputUri is set only by the two cases above, so a crop result without a
                    // preceding pick is ignored.
                    if (data != null && outputUri != null) {
                        //Intent剪切回来切被保存的图片路径
                        imgPath = FaceUtil.getImagePath(this);
                        //本地图片转换file上传
                        file = new File(outputUri.getPath());
                        imgName = String.valueOf(file.getName());
                        fileParamName.add(imgName);
                        files.add(file);

                        // params is shared with the submit request, so it is cleared before each
                        // request is built.
                        params.clear();
                        params.put("fileType", "3");
                        params.put("type", "app");
                        requestNetPost("https://files.circle-service.example/common/file/upload/doUpload.do", params, fileParamName, files, "doupload", "doupload", false, true);
                    }
                    break;
            }
        }

        // Runs after every result, including cancelled ones, so a stale path is never reused; the
        // cases above have already read it.
        imgPath = "";
    }

    //click Event
    @OnClick({R.id.circle_create_head_image, R.id.click_circleaddress, R.id.circle_create_200, R.id.circle_create_500})
    public void onClick(View view) {
        // Size buttons set maxusers and swap the icons on both buttons. The head image opens the
        // popup whose camera or photo choice returns as a FirstEvent. The address row opens the
        // POI search, which replies with a "poi" event.
        switch (view.getId()) {
            case R.id.circle_create_200:
                maxusers = String.valueOf(circleCreate200.getText());
                circleCreate200.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.inform_unselected, 0, 0, 0);
                circleCreate500.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.inform_selected, 0, 0, 0);
                break;
            case R.id.circle_create_500:
                maxusers = String.valueOf(circleCreate500.getText());
                circleCreate200.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.inform_selected, 0, 0, 0);
                circleCreate500.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.inform_unselected, 0, 0, 0);
                break;
            case R.id.circle_create_head_image:
                menuWindowHeadPortrait.showAtLocation((View) this.findViewById(R.id.my_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.click_circleaddress:
                ActivityUtils.jumpToActivity(this, PoiKeywordSearch.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Re-reads token and id on each resume, so a login finished on another screen is seen
        // before the next submit.
        super.onResume();
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // Checks run in order: login, name length, avatar uploaded, then no "/" in the name; the
        // first failure shows its toast and nothing is sent.
        if (TextUtils.isEmpty(token)) {

            DialogUtils.showDialogToLogin(this);

        } else {

            // Only names shorter than two characters are rejected here; for example, "a" shows the
            // hint and sends nothing.
            if (circleCreateNickname.length() < 2) {
                ToastUtils.makeText(mContext, "请填写2-10位圈子名称", Toast.LENGTH_SHORT);

            } else if (TextUtils.isEmpty(headPicture)) {
                ToastUtils.makeText(mContext, "请选择一张图片做圈子头像", Toast.LENGTH_SHORT);

            } else if (String.valueOf(circleCreateNickname.getText()).indexOf("/") != -1) {
                ToastUtils.makeText(mContext, "圈子名称包含非法字符", Toast.LENGTH_SHORT);

            } else {

                params.clear();
                params.put("token", token);
                params.put("id", id);
                params.put("bean.headPicture", headPicture);
                params.put("bean.name", String.valueOf(circleCreateNickname.getText()));
                params.put("bean.locationName", String.valueOf(circleCreateAddress.getText()));
                // Coordinates come from whichever came last, the GPS fix or the POI pick, and may
                // still be null if neither has arrived.
                params.put("bean.longitude", Longitude);
                params.put("bean.latitude", Latitude);
                params.put("bean.maxusers", maxusers);
                requestNetPost("https://app.circle-service.example/wapstage/discover/group/create/submit.do", params, "submit", false, true);
            }
        }

    }

    //获取默认定位参数配置
    private AMapLocationClientOption getDefaultOption() {
        // Once-location is on, so the client delivers a single fix, and mLocationListener handles
        // just that one result.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setGpsFirst(false);

        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setHttpTimeOut(30000);

        //可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);

        //可选，设置是否返回地址信息
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(true);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);

        //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);

        //可选，设置是否使用传感器。默认是false
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false则会停止扫描wifi，可以在一定程度上省电，但是会造成无法持续定位，设置为false时会自动变成单次定位
        mOption.setWifiScan(true);

        //可选，设置是否使用缓存定位，默认为true
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Stops location when the screen leaves the foreground; onResume does not restart it, so
     * returning to the screen brings no new fix.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //停止定位
        mLocationClient.stopLocation();
    }

    //销毁定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases bound views, then the location client, then the EventBus registration made in
        // initView.
        ButterKnife.unbind(this);
        destroyLocation();
        EventBus.getDefault().unregister(this);
    }

    //销毁定位client对象
    private void destroyLocation() {
        // The null check and the reset below make a repeated call do nothing.
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }
}
