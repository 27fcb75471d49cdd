/*
 * Lets a signed-in user view and edit a profile: nickname, gender, signature and head picture,
 * plus a certification status. Loading, nickname checking, uploading and saving all go through the
 * base requestNetPost with a tag, and loadNetResult picks the handling by that tag. Gender choices
 * and "camera" or "photo" requests arrive as FirstEvent messages over EventBus. A photo then
 * passes through capture or album pick, a crop (REQ_ZOOM) and an upload whose returned address
 * becomes headPicture. Saving checks the nickname on the server only if it changed, then
 * upDateUserInfo posts every field. The shared fields params, imgPath and outputUri carry state
 * between these asynchronous steps.
 */
package com.meldalin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.DoUpload;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.PublicBean;
import com.meldalin.bean.ShowUserInfo;
import com.meldalin.bean.UpdateUserInfo;
import com.meldalin.haunxin.cache.UserCacheManager;
import com.meldalin.listener.PermissionListener;
import com.meldalin.ui.PopupWindowHeadPortrait_My;
import com.meldalin.ui.PopupWindowMy;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.FaceUtil;
import com.meldalin.utils.FileUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.meldalin.utils.Validator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class My extends BaseActivity {
    Toolbar toolBar;
    ImageView myHeadImage;
    TextView myGender;
    EditText myNickname;
    EditText signatureContent;
    RelativeLayout rl_idcertification;
    TextView tvCertification;

    /**
     * Set just before the camera or album is opened and read when the result comes back;
     * onActivityResult resets it to "" at its end after every result.
     */
    private String imgPath;// 拍照的时候，图片存放地址
    /**
     * Request codes that onActivityResult switches on.
     */
    public static final int REQ_TAKE_PHOTO = 100;
    public static final int REQ_ALBUM = 101;
    public static final int REQ_ZOOM = 102;
    public static final int IDCERTIFICAT = 103;
    private PopupWindowMy menuWindow;
    private PopupWindowHeadPortrait_My menuWindowHeadPortrait;
    private String token;
    /**
     * Nickname last loaded from the server; onToolExecute compares the typed name against it to
     * decide whether the duplicate check is needed.
     */
    private String nickname = "";
    /**
     * The nickname text captured when save is pressed; it is what gets sent and cached, not
     * nickname.
     */
    private String username = "";
    /**
     * "1" for man or "2" for woman, the form the server reports and receives.
     */
    private String sex;
    /**
     * Comes from showUserInfo and is replaced by the address returned from a successful upload; it
     * is sent to the server only when the profile is saved.
     */
    private String headPicture;
    private String id;
    private String imgName;
    /**
     * fileParamName and files are parallel lists of upload names and files, created again on every
     * OK activity result.
     */
    private List<String> fileParamName;// 文件名
    private List<File> files;// 头像文件
    private File file;
    /**
     * Destination of the current crop; the REQ_ZOOM case builds the upload file from its path.
     */
    private Uri outputUri;
    /**
     * Set to 1 or 2 in initData and sent as a string extra to the certification screen; it stays 0
     * when exactly one of idPhoto and creatorUsername is empty.
     */
    private int iscertification;

    String idPhoto;

    String creatorUsername;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        super.init();
        idPhoto = (String) SPUtils.get(this, "idPhoto", "");
        creatorUsername = (String) SPUtils.get(this, "creatorUsername", "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "我的资料", "保存");
        menuWindow = new PopupWindowMy(this);
        menuWindowHeadPortrait = new PopupWindowHeadPortrait_My(this);
        token = (String) SPUtils.get(this, "token", "");
        id = (String) SPUtils.get(this, "id", "");
        // Without a token a login dialog is shown instead of the load request; the certification
        // label below is still set either way.
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        } else {

            // params is the request map shared with the base class, so it is cleared to drop
            // fields left over from an earlier request.
            params.clear();
            params.put("id", id);
            params.put("token", token);
            requestNetPost("http://home.service.example/wap/showUserInfo.do", params, "showuserinfo", false, true);
        }
        // Example: idPhoto "" and creatorUsername "" give the uncertified text and 2; both
        // non-empty give the certified text and 1; if only one is empty, the label is left as the
        // layout set it.
        if (idPhoto.equals("") && creatorUsername.equals("")) {
            tvCertification.setText("未认证");
            iscertification = 2;
        } else if (!idPhoto.equals("") && !creatorUsername.equals("")) {
            tvCertification.setText("已认证");
            iscertification = 1;
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives clicks on the three views that the view binder wires up. Only the head image needs
     * a token; the gender menu opens without one.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_head_image://点击头像
                if (TextUtils.isEmpty(token)) {
                    DialogUtils.showDialogToLogin(this);
                } else {
                    // The popup is anchored to the root layout my_main and drawn at the bottom,
                    // centered horizontally.
                    menuWindowHeadPortrait.showAtLocation((View) findViewById(R.id.my_main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.my_gender:
                menuWindow.showAtLocation((View) findViewById(R.id.my_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_idcertification:
                Intent intent = new Intent(this, IDCertificationActivity.class);
                // Sent as a string, for example "2" for an uncertified user.
                intent.putExtra("iscertification", iscertification + "");
                startActivityForResult(intent, 1122);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (msg.equals(getResources().getString(R.string.man) + "")) {
            sex = "1";
            myGender.setText(msg);
        } else if (msg.equals(getResources().getString(R.string.woman) + "")) {
            sex = "1";
            myGender.setText(msg);
            sex = "2";
            myGender.setText(msg);
        }

        // Kept as a separate if rather than else, so every message is also checked against
        // "camera" and "photo"; a gender string never matches either.
        if (msg.equals("camera")) {// 拍照
            // The path is created before the permission request so that openCamera and the later
            // REQ_TAKE_PHOTO handling both read the same imgPath.
            imgPath = FileUtils.generateImgePathInStoragePath();
            if (android.os.Build.VERSION.SDK_INT >= 23) {// android 6.0 获取系统权限后，再打开相机
                requestRuntimePermission(
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                openCamera(imgPath);
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {

                            }
                        });
            } else {
                openCamera(imgPath);
            }
        } else if (msg.equals("photo")) {
            openAlbum();
        }
    }

    /**
     * The camera writes the photo to imagePath, and onActivityResult later reads that file through
     * imgPath.
     */
    private void openCamera(String imagePath) {
        // 用于保存调用相机拍照后所生成的文件
        File file = new File(imagePath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(this, Tools.getPackageName() + ".provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //告诉相机拍摄完毕输出图片到uri指定的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // With EXTRA_OUTPUT set, the full image goes to imageUri, and the REQ_TAKE_PHOTO case does
        // not read the returned Intent.
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /**
     * The picked image comes back under REQ_ALBUM.
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQ_ALBUM);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == RESULT_OK) {
            // New lists on every OK result, so an upload never carries files from an earlier crop.
            files = new ArrayList<>();
            fileParamName = new ArrayList<>();
            switch (reqCode) {
                case REQ_TAKE_PHOTO:// 拍照后返回，剪裁图片
                    // The crop reads the captured file and writes into a freshly generated path;
                    // outputUri remembers that path for the REQ_ZOOM case.
                    File srcFile = new File(imgPath);
                    File desFile = new File(FileUtils.generateImgePathInStoragePath());
                    outputUri = Uri.fromFile(desFile);
                    FileUtils.startPhotoZoom(this, srcFile, desFile, REQ_ZOOM);
                    break;
                case REQ_ALBUM:// 从相册选择后，剪裁图片

                    if (data != null) {
                        // Resolves the picked Uri to a file path through the DATA column. A null
                        // cursor, an empty cursor or a null path each break out without starting a
                        // crop.
                        Uri gallaryUri = Tools.getPictureUri(My.this, data);
                        Cursor cursor = managedQuery(
                                gallaryUri,
                                new String[]{MediaStore.Images.Media.DATA},
                                null,
                                null, null);
                        if (cursor == null) {
                            break;
                        }
                        int actual_image_column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (!cursor.moveToFirst()) {
                            break;
                        }
                        imgPath = cursor.getString(actual_image_column_index);
                        if (imgPath == null) {
                            break;
                        }
                        File srcAlbumFile = new File(imgPath);

                        File desAlbumFile = new File(
                                FileUtils.generateImgePathInStoragePath());
                        outputUri = Uri.fromFile(desAlbumFile);
                        FileUtils.startPhotoZoom(My.this, srcAlbumFile, desAlbumFile, REQ_ZOOM);
                    }
                    break;
                case REQ_ZOOM:// 剪裁结束，上传图片
                    if (data != null) {
                        if (outputUri != null) {
                            imgPath = FaceUtil.getImagePath(this);
                            // The upload takes the cropped file at outputUri, so it needs both a
                            // returned Intent and an outputUri set by an earlier crop in this
                            // activity.
                            file = new File(outputUri.getPath());

                            imgName = file.getName(); // 文件名字
                            fileParamName.add(imgName);// 添加图片名称
                            files.add(file);// 添加需要上传的图片
                            // params is cleared so the upload sends only these two fields along
                            // with the file list; the answer comes back under the "doupload" tag.
                            params.clear();
                            params.put("fileType", "3");
                            params.put("type", "app");
                            requestNetPost("http://home.service.example/common/file/upload/doUpload.do", params, fileParamName, files, "doupload", "doupload", false, true);

                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs after every result, including cancelled ones, so each new capture must generate a
        // fresh path first.
        imgPath = "";
    }

    private PermissionListener permissionListener;

    /**
     * Stores the listener in a field so onRequestPermissionsResult can reach it, and asks only for
     * permissions not yet granted, under request code 1. Example: if camera is granted but both
     * storage permissions are not, only those two are requested and the listener waits; if all
     * three are granted, onGranted runs at once.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        this.permissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {//有未授权的权限
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {//全部授权了
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                List<String> deniedPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissionList.add(permission);
                    }
                }
                if (deniedPermissionList.isEmpty()) {//全部权限都授权了
                    permissionListener.onGranted();
                } else {
                    permissionListener.onDenied(deniedPermissionList);
                }
            }
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "showuserinfo":
                try {
                    ShowUserInfo showUserInfo = gson.fromJson(result, ShowUserInfo.class);
                    if (showUserInfo.getExtension().equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (showUserInfo.getExtension().equals(String.valueOf(1))) {
                        sex =String.valueOf( showUserInfo.getSex());
                        nickname = String.valueOf(showUserInfo.getNickname());
                        headPicture = String.valueOf(showUserInfo.getHeadPicture());
                        // 性别 1男 2女
                        if (sex.equals("1")) {
                            myGender.setText(String.valueOf(getResources().getString(R.string.man)));
                        } else {
                            myGender.setText(String.valueOf(getResources().getString(R.string.woman)));
                        }
                        myNickname.setText(nickname);
                        // Puts the cursor after the loaded nickname.
                        myNickname.setSelection(nickname.length());
                        signatureContent.setText(showUserInfo.getSignature());
                        // If the picture address contains "/file", a fixed suffix is appended
                        // before loading; otherwise the address is loaded unchanged. The image is
                        // drawn as a circle, with circle_head shown if loading fails.
                        Glide.with(this).load(String.valueOf(showUserInfo.getHeadPicture()).indexOf("/file") != -1 ? String.valueOf(showUserInfo.getHeadPicture() + "@180w80Q_r") : String.valueOf(showUserInfo.getHeadPicture())).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(myHeadImage);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                } catch (Resources.NotFoundException e1) {
                    e1.printStackTrace();
                }
                break;
            case "updateuserinfo":
                try {
                    UpdateUserInfo userInfo = gson.fromJson(result, UpdateUserInfo.class);
                    if (userInfo.getExtension().equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (userInfo.getExtension().equals(String.valueOf(1))) {
                        // On success the screen closes, the server message is shown, and the typed
                        // username and headPicture are cached under the name
                        // Tools.getEasemobUsername returns for id.
                        finish();
                        ToastUtils2.makeText(this, String.valueOf(userInfo.getMessage()), Toast.LENGTH_SHORT);
                        UserCacheManager.save(Tools.getEasemobUsername(id), username, headPicture);
                    } else if (userInfo.getExtension().equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, String.valueOf(userInfo.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "doupload":
                try {
                    DoUpload doUpload = gson.fromJson(result, DoUpload.class);
                    // Gson returns null for an empty body, so this check stops an empty upload
                    // answer from throwing.
                    if (doUpload != null) {
                        if (doUpload.getExtension().equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(this);
                        } else if (doUpload.getExtension().equals(String.valueOf(1))) {
                            // On success the message holds the new picture address. It is shown
                            // right away but reaches the server only when the profile is saved.
                            headPicture = String.valueOf(doUpload.getMessage());
                            LogUtils.e("getMessage",doUpload.getMessage()+"");
                            Glide.with(this).load(String.valueOf(doUpload.getMessage())).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(myHeadImage);
                        } else {
                            ToastUtils2.makeText(this, String.valueOf(doUpload.getMessage()), Toast.LENGTH_SHORT);
                        }

                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
            case "checkNickname":
                try {
                    PublicBean publicBean = gson.fromJson(result, PublicBean.class);
                    // Extension 1 means the name is free, so the save continues straight into
                    // upDateUserInfo; the check and the update are chained through this tag.
                    if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(1))) {//检测成功，不重复
                        upDateUserInfo();
                    } else if (String.valueOf(publicBean.getExtension()).equals(String.valueOf(2))) {
                        ToastUtils2.makeText(this, String.valueOf(publicBean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e2) {
                    e2.printStackTrace();
                    ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Adds to params without clearing it. onToolExecute has already cleared it; on the checked
     * path it still holds nickname, which is overwritten with the same value. The values are
     * written to preferences before the server answers, so they change locally even if the update
     * then fails.
     */
    private void upDateUserInfo(){
        params.put("id", id);
        params.put("headPicture", headPicture);
        params.put("nickname", username);
        params.put("sex", sex);
        params.put("token", token);
        params.put("signature", String.valueOf(signatureContent.getText()));
        String sp_name = (String) SPUtils.get(this, "name", "");
        String sp_identityCard = (String) SPUtils.get(this, "identityCard", "");
        SPUtils.put(this, "headPicture", headPicture);
        SPUtils.put(this, "nickname", username);
        SPUtils.put(this, "sex", sex);
        SPUtils.put(this, "signature", String.valueOf(signatureContent.getText()));
        requestNetPost("http://home.service.example/wap/updateUserInfo.do", params, "updateuserinfo", false, true);
    }
    @Override
    public void onToolExecute() {
        super.onToolExecute();
        params.clear();
        username = String.valueOf(myNickname.getText());
        if (TextUtils.isEmpty(token)) {
            DialogUtils.showDialogToLogin(this);
        } else {
            if (!Validator.isChinese(username)) {
                ToastUtils.makeText(My.this, "昵称只能输入汉字、大小字母和数字", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(username)) {
                ToastUtils.makeText(My.this, "请输入昵称", Toast.LENGTH_SHORT);
            } else if (!nickname.equals(username)) {//如果没有改变，就不检测。
                params.put("nickname", username);
                requestNetPost("http://home.service.example/wap/checkNickname.do", params, "checkNickname", false, true);
            } else {
                upDateUserInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering FirstEvent to a destroyed activity; unbind then
        // nulls the bound view fields.
        EventBus.getDefault().unregister(this); //解除注册
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
