/*
 * Shows one circle's details and lets the current user act on it according to the role the server
 * reports. onResume always refetches the detail, and loadNetResult turns the response into the
 * header fields and six avatar slots that hold the owner, admins and ordinary members. It also
 * applies per-role visibility through setShowHied, and that step fills identity and bundle, which
 * onClick later reads to gate editing and navigation. Disband, quit, avatar source and address
 * choices arrive as FirstEvent messages and become POST requests. A new avatar goes through camera
 * or album, then a crop, an upload and an update request, and ends in a fresh detail fetch.
 */
package com.meldalin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.CircleDetail;
import com.meldalin.bean.DoUpload;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.DemoModel;
import com.meldalin.haunxin.ui.ChatActivity;
import com.meldalin.listener.PermissionListener;
import com.meldalin.ui.PopupWindowCircleInfo;
import com.meldalin.ui.PopupWindowDisband;
import com.meldalin.ui.SwitchButton;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DetachableClickListener;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.FaceUtil;
import com.meldalin.utils.FileUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 圈子信息
 */

public class CircleInfo extends BaseActivity {

    /**
     * Shared state for all handlers. id and token are reread from SPUtils in init and in every
     * onResume, and go into every request. groupId comes from the launching intent and names the
     * circle on the server. identity and easemobGroupId are set only by a successful detail
     * response, so both are still null before it arrives. Longitude, Latitude and locationName
     * hold the last place received through a "poi" event.
     */
    private String id = null, token = null, groupId = null, identity = null, easemobGroupId,
            easemobId = null, Longitude, Latitude, locationName;
    /**
     * Passed to initToolBar in initData, which gives the screen its title and back button;
     * pressing back ends in onToolBarBack.
     */
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Mirrors the model's message-notification flag. initData sets its start state, but the change
     * listener is attached only in setShowHied, so flips before the first detail response do not
     * write the setting.
     */
    @Bind(R.id.circleSwitchButton)
    SwitchButton switchButton;
    /**
     * The operation row, its divider and the manage-row divider are hidden by setShowHied for some
     * roles; nothing shown here makes them visible again.
     */
    @Bind(R.id.circle_operation)
    LinearLayout circle_operation;
    @Bind(R.id.circle_operation_line)
    View circle_operation_line;
    @Bind(R.id.click_circle_manage_line)
    View click_circle_manage_line;

    /**
     * Displays the circle picture from the detail response, and again after a successful
     * head-picture update; taps open the picture-source popup for identity "1" or "2".
     */
    @Bind(R.id.head_image)
    ImageView headImage;
    /**
     * Opens the PopupWindowDisband popup; setShowHied hides it when identity is "0".
     */
    @Bind(R.id.go)
    ImageView go;
    @Bind(R.id.circle_name)
    TextView circleName;
    @Bind(R.id.circle_address)
    TextView circleAddress;
    @Bind(R.id.circle_number)
    TextView circleNumber;
    @Bind(R.id.circle_member)
    TextView circleMember;
    @Bind(R.id.circle1_name)
    TextView circle1Name;
    @Bind(R.id.circle2_name)
    TextView circle2Name;
    @Bind(R.id.circle3_name)
    TextView circle3Name;
    @Bind(R.id.circle4_name)
    TextView circle4Name;
    @Bind(R.id.circle5_name)
    TextView circle5Name;
    @Bind(R.id.circle6_name)
    TextView circle6Name;
    /**
     * Filled from the detail description; its current text is handed to CircleIntroduce as
     * "content" when editing starts.
     */
    @Bind(R.id.circle_introduce_content)
    TextView circleIntroduceContent;

    /**
     * Arrow images next to editable rows; setShowHied hides them for identity "0" and "3", where
     * onClick also ignores those rows.
     */
    @Bind(R.id.circle_address_img)
    ImageView circleAddressImg;
    @Bind(R.id.circle_name_img)
    ImageView circleNameImg;
    @Bind(R.id.circle_member_img)
    ImageView circleMemberImg;
    @Bind(R.id.circle_introduce_img)
    ImageView circleIntroduceImg;
    @Bind(R.id.click_circle_manage_img)
    ImageView clickCircleManageImg;

    /**
     * Slots 1 to 6 each pair a round avatar (circleImageNMembers) with a small badge image
     * (circleImageN_NMembers) and a name label circleNName. Owner and admin entries set an owner
     * or admin badge; ordinary entries set the badge to GONE.
     */
    @Bind(R.id.circle_image1_members)
    ImageView circleImage1Members;
    @Bind(R.id.circle_image1_1_members)
    ImageView circleImage1_1Members;
    @Bind(R.id.circle_image2_members)
    ImageView circleImage2Members;
    @Bind(R.id.circle_image2_2_members)
    ImageView circleImage2_2Members;
    @Bind(R.id.circle_image3_members)
    ImageView circleImage3Members;
    @Bind(R.id.circle_image3_3_members)
    ImageView circleImage3_3Members;
    @Bind(R.id.circle_image4_members)
    ImageView circleImage4Members;
    @Bind(R.id.circle_image4_4_members)
    ImageView circleImage4_4Members;
    @Bind(R.id.circle_image5_members)
    ImageView circleImage5Members;
    @Bind(R.id.circle_image5_5_members)
    ImageView circleImage5_5Members;
    @Bind(R.id.circle_image6_members)
    ImageView circleImage6Members;
    @Bind(R.id.circle_image6_6_members)
    ImageView circleImage6_6Members;

    /**
     * Opens CircleMembersManage for any identity, passing the bundle built in setShowHied.
     */
    @Bind(R.id.click_circle_member)
    RelativeLayout clickCircleMember;
    /**
     * Containers for avatar slots 2 to 6. loadNetResult switches them between VISIBLE and
     * INVISIBLE; their onClick cases take no action, because taps on members go to listeners
     * placed on the avatar images.
     */
    @Bind(R.id.click_circle2_members)
    RelativeLayout clickCircle2Members;
    @Bind(R.id.click_circle3_members)
    RelativeLayout clickCircle3Members;
    @Bind(R.id.click_circle4_members)
    RelativeLayout clickCircle4Members;
    @Bind(R.id.click_circle5_members)
    RelativeLayout clickCircle5Members;
    @Bind(R.id.click_circle6_members)
    RelativeLayout clickCircle6Members;
    @Bind(R.id.click_circle_number)
    RelativeLayout clickCircleNumber;
    @Bind(R.id.click_circle_name)
    RelativeLayout clickCircleName;
    @Bind(R.id.click_circle_address)
    RelativeLayout clickCircleAddress;
    @Bind(R.id.click_clear_message)
    RelativeLayout clickClearMessage;
    @Bind(R.id.click_circle_Addmembers)
    RelativeLayout clickCircleAddmembers;
    @Bind(R.id.click_circle_introduce)
    RelativeLayout clickCircleIntroduce;
    @Bind(R.id.click_circle_manage)
    RelativeLayout clickCircleManage;
    /**
     * Shows "申请加入" (apply to join) when identity is "0" and "开始聊天" (start chat) otherwise; onClick
     * branches on the same test.
     */
    @Bind(R.id.click_circle_addcircle)
    TextView clickCircleAddcircle;

    /**
     * Created once in initData; setShowHied switches its mode with setShowHied(1) or
     * setShowHied(0) by role before it is shown from the go arrow.
     */
    private PopupWindowDisband pop;
    /**
     * Recreated on each head-image tap, so each popup starts fresh.
     */
    private PopupWindowCircleInfo popupWindowCircleInfo;
    /**
     * One Bundle instance used for both the name and the introduction edit screens; each puts its
     * own key plus "groupId" before launch.
     */
    private Bundle launchBundle = new Bundle();
    /**
     * Model from DemoHelper that holds the message-notification flag read in initData and written
     * by the switch listener.
     */
    private DemoModel settingsModel;
    /**
     * Role lists and maps are cleared at the start of each detail parse and then replaced by
     * Tools.hasNext conversions of the response maps. The avatar click listeners read these fields
     * when tapped, not when created, so a tap after a refresh uses the newest list.
     */
    private List<Map<String, Object>> ownerlist;
    private List<Map<String, Object>> adminlist;
    private Map ownerMap;
    private Map adminMap;
    private List<Map<String, Object>> ordinarylist;
    private Map ordinaryMap;
    /**
     * Upload state: files and fileParamName are parallel lists (one file, one part name) rebuilt
     * for each crop result; file and imgName describe the cropped image being sent.
     */
    private List<File> files;
    private File file;
    /**
     * headPicture keeps the URL returned by the upload so the "infoupdate" success branch can show
     * it; imgPath is the camera target or album file and is reset to null after every activity
     * result.
     */
    private String imgName, headPicture, imgPath;
    /**
     * Destination of the crop step, set before the crop screen starts and read when REQ_ZOOM
     * returns; without it the upload is skipped.
     */
    private Uri outputUri;
    private List<String> fileParamName;
    /**
     * Only the latest listener is kept, and every runtime request uses request code 1, so an
     * overlapping request would replace the earlier callback.
     */
    private PermissionListener permissionListener;
    /**
     * Request codes that tie startActivityForResult calls to the branches in onActivityResult:
     * camera capture, album pick and crop.
     */
    public static final int REQ_TAKE_PHOTO = 100;
    public static final int REQ_ALBUM = 101;
    public static final int REQ_ZOOM = 102;
    /**
     * Set by setShowHied with "identity" and "groupId" for the member screens; until the first
     * detail response it is null, and a join tap replaces it with a bundle holding only "groupId".
     */
    private Bundle bundle;

    @Override
    public void init() {
        super.init();
        // This local Bundle shadows the bundle field; it only carries the launch extras and is
        // discarded after init.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = String.valueOf(bundle.get("groupId"));
            easemobId = String.valueOf(bundle.get("easemobId"));
        }
        id = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(CircleInfo.this, "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityUtils.add(this);
        fileParamName = new ArrayList<>();
        files = new ArrayList<>();
        ownerlist = new ArrayList<>();
        adminlist = new ArrayList<>();
        ordinarylist = new ArrayList<>();
        adminMap = new HashMap();
        ordinaryMap = new HashMap();
        ownerMap = new HashMap();
        // Reassigns the same circleSwitchButton view that ButterKnife already bound.
        switchButton = (SwitchButton) findViewById(R.id.circleSwitchButton);

    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        String code = event.getCode();
        if (!TextUtils.isEmpty(msg)) {
            // Disband sends the user's own id as ownerId; the response comes back tagged "disband"
            // and closes the screen on success.
            if (msg.equals("disband")) {
                params.clear();
                params.put("token", token);
                params.put("id", id);
                params.put("groupId", groupId);
                params.put("ownerId", id);
                requestNetPost("http://app.circle-host.example/wapstage/discover/group/member/owner/disband.do", params, "disband", false, true);
            } else if (msg.equals("exit")) {
                params.clear();
                params.put("token", token);
                params.put("id", id);
                params.put("groupId", groupId);
                params.put("memberId", id);
                requestNetPost("http://app.circle-host.example/wapstage/discover/group/member/quit.do", params, "quit", false, true);
            } else if (msg.equals("camera")) {
                imgPath = FileUtils.generateImgePathInStoragePath();
                // From API 23 the camera and storage permissions must be granted at run time;
                // older versions open the camera directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera(imgPath);
                        }

                        // A denial leaves the screen as is: no camera opens and no message is
                        // shown.
                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                        }
                    });
                } else {
                    openCamera(imgPath);
                }


            } else if (msg.equals("photo")) {
                openAlbum();
            }
        }
        if (!TextUtils.isEmpty(code)) {
            // arg1 is the place name and arg2 holds longitude and latitude separated by a comma.
            // The address label is set before the server confirms; a success response tagged
            // "updateAddress" then refetches the detail.
            if (code.equals("poi")) {
                String result = event.getArg1();
                String latLon = event.getArg2();
                locationName = result;
                circleAddress.setText(locationName);
                // Longitude is the text before the first comma, for example "113.2" from an arg2
                // of "113.2,23.1"; an arg2 without a comma makes indexOf return -1 and substring
                // throw.
                Longitude = latLon.substring(0, latLon.indexOf(","));
                Latitude = latLon.substring(latLon.indexOf(","), latLon.length() - 1).replace(",", "");
                params.clear();
                params.put("id", id);
                params.put("token", token);
                // Update requests name the circle with the "bean." prefixed keys, beside the
                // user's own id and token.
                params.put("bean.id", groupId);
                params.put("bean.locationName", locationName);
                params.put("bean.longitude", Longitude);
                params.put("bean.latitude", Latitude);
                requestNetPost("http://app.circle-host.example/wapstage/discover/group/update.do", params, "updateAddress", false, true);
            }
        }

    }

    //打开相机
    private void openCamera(String photoName) {
        // Builds the URI the camera app writes into, then starts capture under REQ_TAKE_PHOTO; the
        // result is read back from imgPath in onActivityResult.
        File photoFile = new File(photoName);   //创建文件
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {  //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(CircleInfo.this, Tools.getPackageName() + ".provider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);  //获取文件的Uri
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //跳转到相机Activity
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);   //告诉相机拍摄完毕输出图片到uri
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    //打开相册
    public void openAlbum() {
        // Opens the system picker for images from external storage; the chosen content URI comes
        // back under REQ_ALBUM and is turned into a file path there.
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQ_ALBUM);
    }

    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Filters the list to the permissions not yet held and asks for them together. If every
        // one is already granted, onGranted runs at once and synchronously, with no dialog.
        this.permissionListener = listener;
        List<String> permissionList = new ArrayList<>(); //将需要申请的权限加入该集合
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission); //判断权限是否开启，如果没有，加入集合
            }
        }
        if (!permissionList.isEmpty()) {    //如果权限集合不为空，一次申请所有没开启的权限
            // Request code 1 is the only one onRequestPermissionsResult acts on; the stored
            // permissionListener receives the outcome there.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        if (requestCode == 1) {
            if (grantResult.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResult.length; i++) {
                    int result = grantResult[i];
                    String permission = permissions[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {  //被拒绝的权限加入到集合
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {  //被拒绝的权限集合是否为空
                    permissionListener.onGranted();
                } else {
                    permissionListener.onDenied(deniedPermissions);
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolBar, true, "圈子信息");
        pop = new PopupWindowDisband(CircleInfo.this);
        settingsModel = DemoHelper.getInstance().getModel();
        if (settingsModel.getSettingMsgNotification()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

    }

    @Override
    public void initListener() {
    }

    /**
     * 按身份显示圈子功能，"0" 为未加入
     *
     * @param memberIsAdmin 标识
     * @param id            圈子id
     */
    private void setShowHied(String memberIsAdmin, String id) {
        // identity keeps the role string that onClick later tests. "0" hides the operation row,
        // the go arrow and the edit arrows. "1" puts the popup in mode 1. "2" uses mode 0 and
        // hides the manage row. "3" uses mode 0 and hides the manage row, its dividers and the
        // edit arrows. Any other value changes only the label text.
        this.identity = memberIsAdmin;
        clickCircleAddcircle.setText(memberIsAdmin.equals("0") ? "申请加入" : "开始聊天");
        if (memberIsAdmin.equals("0")) {
            circle_operation.setVisibility(View.GONE);
            go.setVisibility(View.GONE);
            circleNameImg.setVisibility(View.GONE);
            circleAddressImg.setVisibility(View.GONE);
            circleIntroduceImg.setVisibility(View.GONE);
            clickCircleAddcircle.setVisibility(View.VISIBLE);
        } else if (memberIsAdmin.equals("1")) {
            pop.setShowHied(1);
            clickCircleAddcircle.setVisibility(View.VISIBLE);
        } else if (memberIsAdmin.equals("2")) {
            pop.setShowHied(0);
            clickCircleAddcircle.setVisibility(View.VISIBLE);
            clickCircleManage.setVisibility(View.GONE);
            click_circle_manage_line.setVisibility(View.GONE);// 分割线
        } else if (memberIsAdmin.equals("3")) {
            pop.setShowHied(0);
            clickCircleAddcircle.setVisibility(View.VISIBLE);
            click_circle_manage_line.setVisibility(View.GONE);
            circle_operation_line.setVisibility(View.GONE);// 分割线
            circleNameImg.setVisibility(View.GONE);
            circleAddressImg.setVisibility(View.GONE);
            circleIntroduceImg.setVisibility(View.GONE);
            clickCircleManage.setVisibility(View.GONE);
        }
        // Attached on every detail response; each toggle writes the flag straight to
        // settingsModel, with no server request.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton v, boolean isChecked) {
                if (isChecked) {
                    settingsModel.setSettingMsgNotification(true);
                } else {
                    settingsModel.setSettingMsgNotification(false);
                }
            }
        });
        // Rebuilt on each refresh so the member screens always get the latest role; the id put
        // here is the circle id from the response, not the launch groupId.
        bundle = new Bundle();
        bundle.putString("identity", memberIsAdmin);
        bundle.putString("groupId", id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        id = (String) SPUtils.get(CircleInfo.this, "id", "");
        token = (String) SPUtils.get(CircleInfo.this, "token", "");
        getData();
    }

    /**
     * 请求网络
     */
    private void getData() {
        // params is the base class's shared request map; it is cleared because the previous
        // request's keys would otherwise be sent too. The response arrives in loadNetResult under
        // the tag "circleDetail".
        params.clear();
        params.put("token", token);
        params.put("id", id);
        params.put("groupId", groupId);
        requestNetPost("http://app.circle-host.example/wapstage/discover/group/detail.do", params, "circleDetail", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        int action = -1;
        switch (tag) {
            case "circleDetail":
                action = 5;
                break;
            case "disband":
                action = 4;
                break;
            case "quit":
                action = 3;
                break;
            case "doupload":
                action = 2;
                break;
            case "infoupdate":
                action = 1;
                break;
            case "updateAddress":
                action = 0;
                break;
        }
        switch (action) {
            // Address update result. Extension 11 asks the user to log in again, 1 refetches the
            // detail to show the saved place, and anything else shows a failure toast.
            case 0:
                //更新地址
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    // Extensions are compared as strings through String.valueOf, so a numeric or
                    // string value from Gson matches the same way.
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                       getData();
                    } else {  //修改失败
                        ToastUtils2.makeText(mContext, "修改失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 1:
                //更新头像
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                        Glide.with(CircleInfo.this).load(headPicture).transform(new GlideCircleTransform(CircleInfo.this)).error(R.mipmap.circle_head).into(headImage);
                       getData();
                    } else {  //修改失败
                        ToastUtils2.makeText(mContext, "修改失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                //圈头像上传
                try {
                    DoUpload doUpload = gson.fromJson(result, DoUpload.class);
                    if (doUpload.getExtension().equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    } else if (doUpload.getExtension().equals(String.valueOf(1))) {
                        headPicture = String.valueOf(doUpload.getMessage());
                        LogUtils.e("getMessage", doUpload.getMessage() + "");
                        params.clear();
                        params.put("id", id);
                        params.put("token", token);
                        params.put("bean.id", groupId);
                        params.put("bean.headPicture", headPicture);
                        requestNetPost("http://app.circle-host.example/wapstage/discover/group/update.do", params, "infoupdate", false, true);
                    } else {
                        ToastUtils.makeText(mContext, String.valueOf(doUpload.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                //退圈
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                        finish();
                    } else {
                        ToastUtils2.makeText(mContext, "操作失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 4:
                //解散圈子
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {
                        ToastUtils2.makeText(mContext, "解散成功", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        ToastUtils2.makeText(mContext, "操作失败", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case 5:
                //详情
                try {
                    adminMap.clear();
                    ordinaryMap.clear();
                    ownerMap.clear();
                    ownerlist.clear();
                    adminlist.clear();
                    ordinarylist.clear();
                    CircleDetail circleDetail = gson.fromJson(result, CircleDetail.class);
                    if (String.valueOf(circleDetail.getExtension()).equals(String.valueOf(1))) {
                        // Runs before the member layout because the slot placement below branches
                        // on the identity it stores.
                        setShowHied(String.valueOf(circleDetail.getData().getIdentity()), String.valueOf(circleDetail.getData().getId()));
                        //管理员
                        adminMap = circleDetail.getData().getMembers().getAdmin();
                        //群成员
                        ordinaryMap = circleDetail.getData().getMembers().getOrdinary();
                        //群主
                        ownerMap = circleDetail.getData().getMembers().getOwner();

                        //群主
                        ownerlist = Tools.hasNext(ownerMap);
                        // Owner placement: with identity "0" the owner goes in slot 1, otherwise
                        // in slot 2. Only the first owner entry is used.
                        if (ownerlist.size() > 0) {
                            if (identity.equals("0")) {
                                circle1Name.setTextColor(Color.parseColor("#000000"));
                                circleImage1_1Members.setVisibility(View.VISIBLE);
                                circleImage1_1Members.setImageResource(R.mipmap.icon_owner);
                                circle1Name.setText(String.valueOf(ownerlist.get(0).get("nickname")));
                                // A picture URL containing "/file" gets the text from
                                // Tools.getShowWidth6_1 for size 80 appended; any other URL loads
                                // as is. Placeholder and error both use circle_head, and the image
                                // is cropped to a circle.
                                Glide.with(CircleInfo.this).load(String.valueOf(ownerlist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ownerlist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ownerlist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage1Members);
                                // The listener reads ownerlist when tapped, so it opens the
                                // profile of whichever owner is in the list at that moment.
                                circleImage1Members.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toActivity(String.valueOf(ownerlist.get(0).get("id")));
                                    }
                                });
                            } else {
                                circle2Name.setTextColor(Color.parseColor("#000000"));
                                circleImage2_2Members.setVisibility(View.VISIBLE);
                                circleImage2_2Members.setImageResource(R.mipmap.icon_owner);
                                circle2Name.setText(String.valueOf(ownerlist.get(0).get("nickname")));
                                Glide.with(CircleInfo.this).load(String.valueOf(ownerlist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ownerlist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ownerlist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage2Members);
                                circleImage2Members.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toActivity(String.valueOf(ownerlist.get(0).get("id")));
                                    }
                                });
                            }
                        }
                        //管理员
                        adminlist = Tools.hasNext(adminMap);
                        // Admin placement. With identity "0", admins fill slots 2 to 6, so at most
                        // five are shown; otherwise they fill slots 3 to 6, at most four. Entries
                        // beyond these are not displayed.
                        if (adminlist.size() > 0) {
                            if (identity.equals("0")) {
                                // Already guaranteed by the outer size check, so the INVISIBLE
                                // branch just after it is never taken.
                                if (adminlist.size() > 0) {//管理员
                                    clickCircle2Members.setVisibility(View.VISIBLE);
                                    circleImage2_2Members.setVisibility(View.VISIBLE);
                                    circleImage2_2Members.setImageResource(R.mipmap.icon_admin);
                                    circle2Name.setText(String.valueOf(adminlist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage2Members);
                                    circleImage2Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle2Members.setVisibility(View.INVISIBLE);
                                }
                                // Each further slot is shown only if the list reaches it;
                                // otherwise that slot's container or avatar is made INVISIBLE so
                                // earlier content does not remain.
                                if (adminlist.size() > 1) {//管理员
                                    clickCircle3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setImageResource(R.mipmap.icon_admin);
                                    circle3Name.setText(String.valueOf(adminlist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage3Members);
                                    circleImage3Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle3Members.setVisibility(View.INVISIBLE);
                                }

                                // Slots 4 to 6 toggle the avatar image itself rather than the
                                // container.
                                if (adminlist.size() > 2) {//管理员
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setImageResource(R.mipmap.icon_admin);
                                    circle4Name.setText(String.valueOf(adminlist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage4Members.setVisibility(View.INVISIBLE);
                                }
                                if (adminlist.size() > 3) {//管理员
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setImageResource(R.mipmap.icon_admin);
                                    circle5Name.setText(String.valueOf(adminlist.get(3).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(3).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(3).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(3).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(3).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage5Members.setVisibility(View.INVISIBLE);
                                }
                                if (adminlist.size() > 4) {//管理员
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setImageResource(R.mipmap.icon_admin);
                                    circle6Name.setText(String.valueOf(adminlist.get(4).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(4).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(4).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(4).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(4).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage6Members.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // When the user is a member, slot 1 gets no owner or admin, and
                                // the first admin goes in slot 3, after the owner in slot 2.
                                if (adminlist.size() > 0) {//管理员
                                    circleImage3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setImageResource(R.mipmap.icon_admin);
                                    circle3Name.setText(String.valueOf(adminlist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage3Members);
                                    circleImage3Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage3Members.setVisibility(View.INVISIBLE);
                                }
                                if (adminlist.size() > 1) {//管理员
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setImageResource(R.mipmap.icon_admin);
                                    circle4Name.setText(String.valueOf(adminlist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage4Members.setVisibility(View.INVISIBLE);
                                }
                                if (adminlist.size() > 2) {//管理员
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setImageResource(R.mipmap.icon_admin);
                                    circle5Name.setText(String.valueOf(adminlist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage5Members.setVisibility(View.INVISIBLE);
                                }
                                if (adminlist.size() > 3) {//管理员
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setImageResource(R.mipmap.icon_admin);
                                    circle6Name.setText(String.valueOf(adminlist.get(3).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(adminlist.get(3).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(adminlist.get(3).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(adminlist.get(3).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(adminlist.get(3).get("id")));
                                        }
                                    });
                                } else {
                                    circleImage6Members.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        //成员
                        int totalCount = adminlist.size() + ownerlist.size();

                        // Ordinary members fill the slots left after the owner and admins, in list
                        // order. Each shown slot hides its badge image and gets its own profile
                        // listener.
                        ordinarylist = Tools.hasNext(ordinaryMap);
                        // For identity "0" the first ordinary member goes in slot totalCount + 1.
                        // Example: one owner and two admins give totalCount 3, so ordinary members
                        // take slots 4, 5 and 6. A totalCount of 0 or above 5 matches no branch,
                        // and no ordinary member is placed.
                        if (identity.equals("0")) {
                            // Only the owner is present: ordinary members use slots 2 to 6, at
                            // most five.
                            if (totalCount == 1) {
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle2Members.setVisibility(View.VISIBLE);
                                    circleImage2Members.setVisibility(View.VISIBLE);
                                    circleImage2_2Members.setVisibility(View.GONE);
                                    circle2Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage2Members);
                                    circleImage2Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle2Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle3Members.setVisibility(View.VISIBLE);
                                    circleImage3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setVisibility(View.GONE);
                                    circle3Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage3Members);
                                    circleImage3Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle3Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 2) {//普通成员
                                    clickCircle4Members.setVisibility(View.VISIBLE);
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.GONE);
                                    circle4Name.setText(String.valueOf(ordinarylist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle4Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 3) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(3).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(3).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(3).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(3).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(3).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 4) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(4).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(4).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(4).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(4).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(4).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 2) {
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle3Members.setVisibility(View.VISIBLE);
                                    circleImage3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setVisibility(View.GONE);
                                    circle3Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage3Members);
                                    circleImage3Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle3Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle4Members.setVisibility(View.VISIBLE);
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.GONE);
                                    circle4Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle4Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 2) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 3) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(3).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(3).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(3).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(3).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(3).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 3) {
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle4Members.setVisibility(View.VISIBLE);
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.GONE);
                                    circle4Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle4Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 2) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 4) {
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 5) {
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // For members the first ordinary slot is totalCount + 2, because the
                            // owner starts in slot 2. Example: identity "2" with one owner and one
                            // admin gives totalCount 2, so ordinary members go in slots 4, 5 and
                            // 6. Values of 0 or above 4 place no ordinary member.
                            if (totalCount == 1) {
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle3Members.setVisibility(View.VISIBLE);
                                    circleImage3Members.setVisibility(View.VISIBLE);
                                    circleImage3_3Members.setVisibility(View.GONE);
                                    circle3Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage3Members);
                                    circleImage3Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle3Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle4Members.setVisibility(View.VISIBLE);
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.GONE);
                                    circle4Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle4Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 2) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 3) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(3).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(3).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(3).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(3).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(3).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 2) {
                                // Two role entries in slots 2 and 3: ordinary members use slots 4
                                // to 6.
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle4Members.setVisibility(View.VISIBLE);
                                    circleImage4Members.setVisibility(View.VISIBLE);
                                    circleImage4_4Members.setVisibility(View.GONE);
                                    circle4Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage4Members);
                                    circleImage4Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle4Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }

                                if (ordinarylist.size() > 2) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(2).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(2).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(2).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(2).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(2).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 3) {
                                // Three role entries in slots 2 to 4: ordinary members use slots 5
                                // and 6.
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle5Members.setVisibility(View.VISIBLE);
                                    circleImage5Members.setVisibility(View.VISIBLE);
                                    circleImage5_5Members.setVisibility(View.GONE);
                                    circle5Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage5Members);
                                    circleImage5Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle5Members.setVisibility(View.INVISIBLE);
                                }
                                if (ordinarylist.size() > 1) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(1).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(1).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(1).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(1).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(1).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            } else if (totalCount == 4) {
                                // Four role entries fill slots 2 to 5, so only slot 6 remains.
                                if (ordinarylist.size() > 0) {//普通成员
                                    clickCircle6Members.setVisibility(View.VISIBLE);
                                    circleImage6Members.setVisibility(View.VISIBLE);
                                    circleImage6_6Members.setVisibility(View.GONE);
                                    circle6Name.setText(String.valueOf(ordinarylist.get(0).get("nickname")));
                                    Glide.with(CircleInfo.this).load(String.valueOf(ordinarylist.get(0).get("headPicture")).indexOf("/file") != -1 ? String.valueOf(ordinarylist.get(0).get("headPicture")) + Tools.getShowWidth6_1(CircleInfo.this, 80) : String.valueOf(ordinarylist.get(0).get("headPicture"))).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(circleImage6Members);
                                    circleImage6Members.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toActivity(String.valueOf(ordinarylist.get(0).get("id")));
                                        }
                                    });
                                } else {
                                    clickCircle6Members.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        // The circle picture URL is loaded without the "/file" size suffix used
                        // for member avatars.
                        Glide.with(CircleInfo.this).load(String.valueOf(circleDetail.getData().getHeadPicture())).placeholder(R.mipmap.circle_head).error(R.mipmap.circle_head).transform(new GlideCircleTransform(CircleInfo.this)).into(headImage);
                        circleName.setText(String.valueOf(circleDetail.getData().getName()));
                        circleAddress.setText(String.valueOf(circleDetail.getData().getLocationName()));
                        circleNumber.setText(String.valueOf(circleDetail.getData().getNumber()));
                        // Shows current members over the maximum, for example "12/200".
                        circleMember.setText(String.valueOf(circleDetail.getData().getMemberCount() + "/" + circleDetail.getData().getMaxusers()));
                        // A null description shows as empty text instead of the word "null".
                        circleIntroduceContent.setText(String.valueOf(circleDetail.getData().getDescription() == null ? "" : circleDetail.getData().getDescription()));
                        // Stored for the chat button and for clearing history; a missing value
                        // becomes the text "null" through String.valueOf.
                        easemobGroupId = String.valueOf(circleDetail.getData().getEasemobGroupId());
                    } else if (String.valueOf(circleDetail.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * 跳转详情
     *
     * @param id 成员id
     */
    private void toActivity(String id) {
        // Opens another user's home page; OthersHomePage reads the member id under the key
        // "friendId".
        Bundle bundle = new Bundle();
        bundle.putString("friendId", id);
        ActivityUtils.jumpToActivity(CircleInfo.this, OthersHomePage.class, bundle);
    }

    @OnClick({R.id.head_image, R.id.click_circle_name, R.id.click_circle_manage, R.id.click_circle_address, R.id.click_circle_Addmembers, R.id.click_circle_introduce, R.id.click_circle_member, R.id.go, R.id.click_clear_message, R.id.click_circle_addcircle, R.id.click_circle2_members, R.id.click_circle3_members, R.id.click_circle4_members, R.id.click_circle5_members, R.id.click_circle6_members})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_circle_name:
                //设置圈名
                //管理员 群主
                if (String.valueOf(identity).equals("1") || String.valueOf(identity).equals("2")) {
                    // Passes the current name for the edit screen to prefill. Request code 7 is
                    // shared by all child screens started here; a result code of 7 from them
                    // triggers a refetch in onActivityResult.
                    launchBundle.putString("circleName", String.valueOf(circleName.getText()));
                    launchBundle.putString("groupId", groupId);
                    ActivityUtils.startActivityForResult(this, CircleName.class, 7, launchBundle);
                }
                break;
            case R.id.head_image:
                if (String.valueOf(identity).equals("1") || String.valueOf(identity).equals("2")) {
                    // A missing token shows the login dialog instead of the picture-source popup;
                    // that popup's choices come back as the "camera" and "photo" events.
                    popupWindowCircleInfo = new PopupWindowCircleInfo(this);
                    if (TextUtils.isEmpty(token)) {
                        DialogUtils.showDialogToLogin(CircleInfo.this);
                    } else {
                        //设置产生布局的布局View
                        popupWindowCircleInfo.showAtLocation((View) findViewById(R.id.my_main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.click_circle_address:
                //设置圈地址
                //管理员 群主
                if (String.valueOf(identity).equals("1") || String.valueOf(identity).equals("2")) {
                    // With location enabled this opens PoiKeywordSearch. Saving the new address to
                    // the server happens only in the "poi" branch of onEventMainThread.
                    if (Tools.openGPSSettings(this)) {
                        ActivityUtils.jumpToActivity(this, PoiKeywordSearch.class, null);
                    } else {
                        // The dialog button listeners are wrapped in DetachableClickListener, and
                        // clearOnDetach ties the wrapper to the dialog it is attached to.
                        DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 转到手机设置界面，用户设置GPS
                                Toast.makeText(CircleInfo.this, "请开启GPS！", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 0 matches no case in onActivityResult, so returning
                                // from the location settings changes nothing until the user taps
                                // again.
                                startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                            }
                        });
                        DetachableClickListener listener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dlg = new AlertDialog.Builder(CircleInfo.this)
                                .setMessage("未开启定位权限，无法创建圈子")
                                .setPositiveButton("去设置", listener)
                                .setNegativeButton("暂不开启", listener1).create();
                        listener.clearOnDetach(dlg);
                        dlg.show();
                    }
                }
                break;
            case R.id.click_circle_introduce:
                //设置圈介绍
                //管理员 群主
                if (String.valueOf(identity).equals("1") || String.valueOf(identity).equals("2")) {
                    // Passes the current introduction for the edit screen to prefill, with the
                    // same request code 7 and refresh path as the name editor.
                    launchBundle.putString("content", String.valueOf(circleIntroduceContent.getText()));
                    launchBundle.putString("groupId", groupId);
                    ActivityUtils.startActivityForResult(this, CircleIntroduce.class, 7, launchBundle);
                }
                break;
            case R.id.click_circle_Addmembers:
                //添加成员 群主，管理员都可以加人
                ActivityUtils.startActivityForResult(CircleInfo.this, CircleAddMembers.class, 7, bundle);

                break;
            case R.id.click_circle_manage:
                //成员管理 群主和管理员
                if (String.valueOf(identity).equals("1") || String.valueOf(identity).equals("2")) {
                    // Opens member management for identity "1" or "2" only, with the same bundle.
                    ActivityUtils.startActivityForResult(CircleInfo.this, CircleManage.class, 7, bundle);
                }
                break;
            case R.id.click_circle_member:
                //创建者 管理员 普通成员
                ActivityUtils.startActivityForResult(CircleInfo.this, CircleMembersManage.class, 7, bundle);
                break;
            // The slot containers are bound for clicks but take no action; member taps are handled
            // on the avatar images.
            case R.id.click_circle2_members:
                break;
            case R.id.click_circle3_members:
                break;
            case R.id.click_circle4_members:
                break;
            case R.id.click_circle5_members:
                break;
            case R.id.click_circle6_members:
                break;
            case R.id.go:
                // The popup is anchored at the bottom of the my_main root view; its disband or
                // exit choice returns as a FirstEvent.
                pop.showAtLocation((View) findViewById(R.id.my_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.click_circle_addcircle:
                //管理员  群成员  点击申请加圈  群主
                if (identity.equals("0")) {
                    bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    ActivityUtils.jumpToActivity((Activity) mContext, FoundCircleJoin.class, bundle);
                } else {
                    // Members open a group chat: chatType 2 with the chat group id taken from the
                    // detail response.
                    Intent intent = new Intent((Activity) mContext, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", easemobGroupId);
                    ((Activity) mContext).startActivityForResult(intent, 0);
                }
                break;
            case R.id.click_clear_message:
                //清空聊天记录
                DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the local conversation for the circle's chat group; true also
                        // asks the SDK to remove its stored messages. Success closes this screen
                        // and failure asks the user to retry.
                        if (EMClient.getInstance().chatManager().deleteConversation(easemobGroupId, true)) {
                            finish();
                        } else {
                            ToastUtils2.makeText(mContext, "删除失败,请重试", Toast.LENGTH_SHORT);
                        }
                    }
                });
                DetachableClickListener listener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Both buttons are wrapped listeners tied to the dialog through clearOnDetach
                // before it is shown.
                AlertDialog dlg = new AlertDialog.Builder(CircleInfo.this)
                        .setMessage("确定清空聊天记录？")
                        .setPositiveButton("清空", listener)
                        .setNegativeButton("取消", listener1).create();
                listener.clearOnDetach(dlg);
                listener1.clearOnDetach(dlg);
                dlg.show();
                break;
            default:
                break;
        }
    }

    /*
     * 点击返回 listener
     */
    @Override
    public void onToolBarBack() {
        // The base handling runs first, then the screen closes.
        super.onToolBarBack();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drives the avatar flow: a capture or album pick leads to a crop under REQ_ZOOM, and a
        // successful crop leads to an upload. A result code of 7 from the child screens refetches
        // the detail. Any other result only clears imgPath.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TAKE_PHOTO:
                    //相机
                    File file = new File(imgPath);
                    File crop = new File(FileUtils.generateImgePathInStoragePath());
                    outputUri = Uri.fromFile(crop);
                    FileUtils.startPhotoZoom(this, file, crop, REQ_ZOOM);
                    break;
                case REQ_ALBUM:
                    //相册
                    if (data != null) {
                        // Resolves the picked content URI to a file path through the DATA column.
                        // A null cursor, an empty result or a null path stops here without
                        // cropping.
                        Cursor cursor = managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor == null) {
                            break;
                        }
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (!cursor.moveToFirst()) {
                            break;
                        }
                        imgPath = cursor.getString(column_index);
                        if (imgPath == null) {
                            break;
                        }

                        File file2 = new File(imgPath);
                        File crop2 = new File(FileUtils.generateImgePathInStoragePath());
                        outputUri = Uri.fromFile(crop2);
                        FileUtils.startPhotoZoom(this, file2, crop2, REQ_ZOOM);
                    }
                    break;
                case REQ_ZOOM:
                    // Both the returned intent and the saved crop URI are required; if either is
                    // missing, nothing is uploaded.
                    if (data != null && outputUri != null) {
                        //裁剪
                        files = new ArrayList<>();
                        fileParamName = new ArrayList<>();

                        imgPath = FaceUtil.getImagePath(this);
                        this.file = new File(outputUri.getPath());
                        imgName = this.file.getName();
                        fileParamName.add(imgName);
                        files.add(this.file);
                        params.clear();
                        // Upload form fields sent beside the file; the "doupload" tag routes the
                        // response to action 2 in loadNetResult.
                        params.put("fileType", "3");
                        params.put("type", "app");
                        requestNetPost("http://home.upload-host.example/common/file/upload/doUpload.do", params, fileParamName, files, "doupload", "doupload", false, true);

                    }
                    break;
            }
        } else if (resultCode == 7) {
            getData();
        }
        // Cleared after every result so a later flow never reuses an old capture or album path.
        imgPath = null;
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views and the event subscription; without the unregister, EventBus
        // would keep this activity reachable after it closes.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_circle_info;
    }


}
