/*
 * Lets the user enter a name and ID number, upload a front and a back ID photo, and then submit
 * all four values to a user-info endpoint. Tapping either text label sets imgtag to 1 or 2 and
 * opens a cropping photo picker. The picked file is passed through a compression library and then
 * to setAvataor, which posts it under the tag "doupload". loadNetResult handles that reply and, by
 * imgtag, stores the returned path in imgPositive or imgReverse. The toolbar action validates the
 * form and calls SavePicture, whose reply comes back under "updateuserinfo"; values kept in
 * SPUtils let init preload a previous submission.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.meldalin.bean.IdCardbean;
import com.meldalin.global.Urls;
import com.meldalin.ui.photo.AvatarStudio;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IDCertificationActivity extends BaseActivity {
    Toolbar toolBar;
    EditText myUsername;
    EditText myIdmun;
    ImageView ivIdmunPositivw;
    RelativeLayout idnumPositive;
    ImageView ivIdmunReverse;
    RelativeLayout llIdnumReverse;
    TextView text_zheng;
    TextView text_fan;
    /**
     * Server-side paths of the uploaded front and back photos, starting at "/file"; an empty
     * string means that side has not been uploaded, which onToolExecute rejects.
     */
    private String imgPositive = "";
    private String imgReverse = "";
    /**
     * 1 when the front label opened the picker, 2 for the back; loadNetResult reads it when an
     * upload reply arrives, and any value other than 1 fills the back slot.
     */
    private int imgtag = 0;
    /**
     * Starts as the picked file and is replaced by the compressed file in onSuccess; onError
     * leaves it as the picked file.
     */
    File newFile;
    private File file;
    private List<File> files;
    private List<String> fileParamName;
    private String imgName;
    private String name;
    private String identityCard;
    private String idPhoto;
    private String creatorUsername;
    /**
     * Only the value "1" makes initData show the saved name, number and photos.
     */
    private String iscertification = "";

    @Override

    public void init() {
        super.init();
        // The extra is copied only when it is present and non-empty, so otherwise iscertification
        // stays "". Both branches then read the same four saved values, each defaulting to "".
        if (getIntent().getStringExtra("iscertification") != null) {
            if (!getIntent().getStringExtra("iscertification").equals("")) {
                iscertification = getIntent().getStringExtra("iscertification");
            }
            name = (String) SPUtils.get(this, "name", "");
            identityCard = (String) SPUtils.get(this, "identityCard", "");
            idPhoto = (String) SPUtils.get(this, "idPhoto", "");
            creatorUsername = (String) SPUtils.get(this, "creatorUsername", "");
        } else {


            name = (String) SPUtils.get(this, "name", "");
            identityCard = (String) SPUtils.get(this, "identityCard", "");
            idPhoto = (String) SPUtils.get(this, "idPhoto", "");
            creatorUsername = (String) SPUtils.get(this, "creatorUsername", "");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_idcertification;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Sets the toolbar title and the text of its action; tapping the action reaches
        // onToolExecute and the back button reaches onToolBarBack.
        initToolBar(toolBar, true, "身份认证", "完成");
        text_zheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgtag = 1;
                actionPositivw();
            }
        });
        text_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgtag = 2;
                actionPositivw();
            }
        });
        // Created once and reused by every upload; setAvataor empties them first.
        files = new ArrayList<>();
        fileParamName = new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The saved photo values are relative paths, so Urls.ip94 is prefixed to load them.
        // imgPositive and imgReverse are not filled here, so onToolExecute still asks for both
        // photos to be uploaded again.
        if (iscertification.equals("1")) {
            Glide.with(this).load(Urls.ip94 + idPhoto).into(ivIdmunPositivw);
            Glide.with(this).load(Urls.ip94 + creatorUsername).into(ivIdmunReverse);
            myUsername.setText(name);
            myIdmun.setText(identityCard);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    public void onToolExecute() {
        super.onToolExecute();
        // The checks run in order, and the first that fails shows its toast and stops. SavePicture
        // runs only when both fields are filled, Validator.isIDCard accepts the number, and both
        // photos have been uploaded.
        if (myUsername.getText().toString().equals("")) {
            ToastUtil.show(this, "姓名不能为空");
        } else if (myIdmun.getText().toString().equals("")) {
            ToastUtil.show(this, "身份证不能为空");
        } else if (!Validator.isIDCard(myIdmun.getText().toString())) {
            ToastUtil.show(this, "请输入正确的身份证号码");
        } else if (imgPositive.equals("")) {
            ToastUtil.show(this, "请上传身份证正面照照片");
        } else if (imgReverse.equals("")) {
            ToastUtil.show(this, "请上传身份证反面照照片");
        } else {
            SavePicture();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void actionPositivw() {
        // The picker crops to a 1:1 aspect ratio with a 200x200 output and offers camera, gallery
        // or cancel.
        AvatarStudio.Builder builder =
                new AvatarStudio.Builder(this).needCrop(true).setTextColor(Color.BLACK)
                        .dimEnabled(true).setAspect(1, 1).setOutput(200, 200).setText("拍照", "从相册中选取", "取消");

        builder.show(new AvatarStudio.CallBack() {
            @Override
            public void callback(String uri) {
                file = new File(uri);
                newFile = new File(uri);
                Luban.with(getApplicationContext()).load(file)
                        //设置忽略压缩大小（小于此不被压缩）
                        .ignoreBy(100)
                        //设置回调
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                //压缩成功后调用，返回压缩后的图片
                                newFile = file;
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }) //开始压缩
                        .launch();
                // Uploads whatever file newFile holds at this point; imgtag already records which
                // side the upload is for.
                setAvataor(newFile);
            }
        });
    }

    /**
     * Sends exactly one file per upload, named by the file's own name. params is shared with
     * SavePicture, so it is cleared to keep keys such as id and token out of the upload request.
     */
    private void setAvataor(File file) {
        imgName = file.getName();
        fileParamName.clear();
        files.clear();
        fileParamName.add(imgName);
        files.add(file);
        params.clear();
        params.put("fileType", "3");
        params.put("type", "app");
        requestNetPost("https://home.service.example/common/file/upload/doUpload.do", params,
                fileParamName, files, "doupload", "doupload", false, true);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Replies are routed by the tag given to requestNetPost, which is "doupload" from
        // setAvataor or "updateuserinfo" from SavePicture.
        switch (tag) {
            case "doupload":
                try {
                    DoUpload mine = gson.fromJson(result, DoUpload.class);
                    if (mine != null) {
                        // An extension of "11" shows the login dialog, "1" means success, and any
                        // other value shows the server message as a toast; a null result does
                        // nothing.
                        if (mine.getExtension().equals(String.valueOf(11))) {
                            DialogUtils.showDialogToLogin(IDCertificationActivity.this);
                        } else if (mine.getExtension().equals(String.valueOf(1))) {
                            if (imgtag == 1) {
                                // The stored path keeps the message from "/file" to its end, while
                                // the full message is loaded into the image. For example, a
                                // message ending in "/file/a.jpg" stores "/file/a.jpg".
                                imgPositive = mine.getMessage()
                                        .substring(mine.getMessage().indexOf("/file"), mine.getMessage().length());

                            } else {
                                imgReverse = mine.getMessage()
                                        .substring(mine.getMessage().indexOf("/file"), mine.getMessage().length());
                            }
                            if (imgtag == 1) {
                                Glide.with(this).load(mine.getMessage()).into(ivIdmunPositivw);
                            } else {
                                Glide.with(this).load(mine.getMessage()).into(ivIdmunReverse);
                            }

                        } else {
                            ToastUtils2.makeText(IDCertificationActivity.this, String.valueOf(mine.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(IDCertificationActivity.this,
                            String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);

                }
                break;
            case "updateuserinfo":
                IdCardbean idCardbean = gson.fromJson(result, IdCardbean.class);
                String stateCode = JsonHelper.getStateCode(result, "extension");
                // State code "5" is reported as an invalid ID number. Otherwise only the exact
                // message "操作成功" counts as success; it stores the photo paths and closes the
                // screen.
                if (stateCode.equals("5")) {
                    ToastUtil.show(this, "请输入正确身份证");
                } else {
                    if (idCardbean.getMessage().equals("操作成功")) {
                        ToastUtil.show(this, "实名认证成功");
                        SPUtils.put(this, "idPhoto", imgPositive);
                        SPUtils.put(this, "creatorUsername", imgReverse);
                        finish();

                    } else {
                        ToastUtil.show(this, "认证失败");
                    }

                }
                break;
        }
    }

    private void SavePicture() {


        String id = (String) SPUtils.get(this, "id", "");
        String token = (String) SPUtils.get(this, "token", "");
        params.put("id", id);
        params.put("token", token);
        params.put("name", myUsername.getText().toString());
        params.put("identityCard", myIdmun.getText().toString());
        params.put("identityPhotoFront", imgPositive);
        params.put("identityPhotoback", imgReverse);
        // These values are saved locally before the request is sent, so they remain stored even
        // when the server rejects the submission.
        SPUtils.put(this, "name", myUsername.getText() + "");
        SPUtils.put(this, "identityCard", myIdmun.getText() + "");
        SPUtils.put(this, "idPhoto", imgPositive);
        SPUtils.put(this, "creatorUsername", imgReverse);


        requestNetPost("https://home.service.example/wap/updateUserInfo.do", params,
                "updateuserinfo", false, true);
    }
}
