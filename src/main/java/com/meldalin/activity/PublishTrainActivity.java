/*
 * Collects the first step of a training publication: title, place, start and end time, sign-up
 * fields, cost and one cover image or video, then hands them to FilloutDetailsActivity in a
 * Bundle. A picked image is posted straight to the file upload endpoint. A picked video first asks
 * createUploadVideo for a video id and upload credentials, is queued in the VOD uploader, and has
 * a frame from it uploaded as its cover. Server replies come back through loadNetResult keyed by
 * request tag, while the uploader's callbacks update shared fields and post progress to mHandler
 * for the popup. The toolbar action moves on only after uploadingSucceed has been set by an image
 * upload reply or a finished video upload.
 */
package com.meldalin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.refactor.library.SmoothCheckBox;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.DoUpload;
import com.meldalin.bean.InfoBean;
import com.meldalin.bean.ItemInfo;
import com.meldalin.bean.createUploadVideo;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowProgress;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ExtractVideoInfoUtil;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.ToastUtils2;
import com.meldalin.utils.Tools;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listens for clicks on the rows and fields registered in initView and for both time pickers;
 * onDateSet tells the pickers apart by the tag each was shown with, "start" or "end".
 */
public class PublishTrainActivity extends BaseActivity implements View.OnClickListener,OnDateSetListener {
    /**
     * View fields down to llWx are assigned by the companion ViewBinder and so must stay
     * package-private; they are null before ButterKnife.bind in initView and again after unbind.
     */
    Toolbar toolBar;
    SmoothCheckBox cbName;
    SmoothCheckBox cbSex;
    SmoothCheckBox cbPhone;
    SmoothCheckBox cbIdnum;
    SmoothCheckBox cbAddress;
    SmoothCheckBox cbEmail;
    SmoothCheckBox cbBirthdate;
    SmoothCheckBox cbInstitutions;
    SmoothCheckBox cbWx;
    LinearLayout llCheckboxAll;
    RadioButton rbAddressYes;
    RadioButton rbAddressNo;
    RadioGroup rgAddress;
    RadioButton rbSignYes;
    RadioButton rbSignNo;
    RadioGroup rgSign;
    RadioButton rbCosttypeFree;
    RadioButton rbCosttypeCharge;
    RadioGroup rgCost;
    LinearLayout llFreeAll;
    LinearLayout llChargeAll;
    TextView trainingTime;
    TextView tvStarttime;
    TextView trainingTimeend;
    TextView tvEndtime;
    TextView infoGender;
    ImageView rlImg;
    ImageView ivIsplay;
    TextView triningPlace;
    EditText triningTitle;
    EditText triningAddress;
    EditText triningCansignnull;
    EditText triningSignprice;
    EditText triningApplynum;
    LinearLayout llName;
    LinearLayout llSex;
    LinearLayout llPhone;
    LinearLayout llIdnum;
    LinearLayout llEmail;
    LinearLayout llAddress;
    LinearLayout llInstitutions;
    LinearLayout llBirthdate;
    LinearLayout llWx;
    /**
     * Spinner shown during the image upload and the video id request; it can be cancelled with
     * back but not by touching outside, as set at the end of initView.
     */
    private ProgressDialog progressDialog;
    /**
     * The place values come from the PlaceChoose result in onActivityResult, and startTime and
     * endTime hold "yyyy-MM-dd HH:mm:ss" text set in onDateSet; all are passed on to the next
     * screen as they are.
     */
    private String address_date, latitude, longitude, cityname,detailedaddress,startTime,endTime;
    /**
     * Formatter behind getDateToString; date text that onDateSet parses back must use this same
     * pattern.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Start-time picker built once in initView, so its earliest allowed time stays at one day
     * after initView ran, however long the screen stays open.
     */
    private TimePickerDialog mDialogAll;

    /**
     * Only passed to withAspectRatio in the picker call, where cropping is turned off.
     */
    private int aspect_ratio_x = 0, aspect_ratio_y = 0;
    private int themeId;
    //视频or图片
    public static final int RICH_IMAGE_CODE = 51;
    private List<LocalMedia> selectList = new ArrayList<>();
    //本地选中的视频或图片路径
    private String filePath;
    /**
     * Empty until a createUploadVideo reply succeeds; isVodMode tests for a non-empty value, and
     * onUploadStarted hands this and uploadAddress to each file the uploader begins.
     */
    private String uploadAuth = "";
    private String uploadAddress = "";
    /**
     * Replaced by the id from createUploadVideo; if no video was picked, this starting value is
     * what onToolExecute passes on as videoId.
     */
    private String videoId = "2";
    /**
     * Parallel lists of the files sent in one doUpload request and their names; onActivityResult
     * clears both on each pick so only the latest selection is sent.
     */
    private List<String> fileParamName = new ArrayList<>();
    private createUploadVideo uploadVideo;
    //文件服务器上保存的图片或者视频地址
    private String saveNetPath;
    //文件路径
    private File file;
    //文件名
    private String imgName;
    private List<File> files = new ArrayList<>();
    private VODUploadClient uploader;
    /**
     * Receives one entry per video queued to the uploader, pairing the video id with the local
     * path.
     */
    private List<VideoInfoBean> allImageInfoList = new ArrayList<>();
    private VideoInfoBean imageInfoBean;
    /**
     * videoPath is the server path of a video's cover frame and ImagePath the value passed on;
     * onToolExecute uses videoPath when it is non-empty and otherwise saveNetPath.
     */
    private String videoPath="";
    private String ImagePath="";
    /**
     * 1 when the sign-up address is wanted and 2 when not, kept in step with the address radio
     * group and forced to 2 when the training is free.
     */
    private int agreeneed=1;
    /**
     * "1" when the uploader holds files at the moment onToolExecute runs, else "0".
     */
    private String isExistVideo="0";
    /**
     * Sign-up field JSON list built by InitCheckBoxDate and passed on under the key sb_json.
     */
    private StringBuffer sb_json = new StringBuffer();
    /**
     * 0 until a cost radio is picked, then 1 for free and 2 for charged; onToolExecute treats any
     * value other than 2 as free, including the starting 0.
     */
    private int whethercharge = 0; //是否收费
    /**
     * Gate for onToolExecute, set by a successful image upload reply or by a finished VOD upload;
     * nothing in this class sets it back to false.
     */
    private boolean uploadingSucceed=false;
    /**
     * Lower bound text for the end-time picker; empty until a start time is chosen, then 90
     * minutes after it.
     */
    private String endNewTime = "";
    private StringBuffer newJsonstr = new StringBuffer();
    List<InfoBean> listJson = new ArrayList<>();
    /**
     * Set in initView to ten 365-day years in milliseconds: 86,400,000 × 365 × 10 =
     * 315,360,000,000, which needs the long literal because it would overflow int.
     */
    private long tenYears;
    private TimePickerDialog mDialogAllEnd;
    /**
     * Holds the latest progress, status and file path reported by the VOD callbacks.
     */
    private ItemInfo timeInfo;
    /**
     * Directory where the frame pulled from a picked video is written before being uploaded as its
     * cover.
     */
    private final String OutPutFileDirPath = Environment.getExternalStorageDirectory() + "/PictureSelector";
    private PopupWindowProgress progress;
    /**
     * token and id are re-read from SPUtils in onResume; if either is empty or the text "null", a
     * tap on the picker does nothing.
     */
    private String token;
    private String id;
    private String size;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    /**
     * 1-based position of the video the uploader is currently reporting; onUploadSucceed compares
     * it to the list size to spot the last file and then advances it.
     */
    private int uploadIndex = 1; //视频上传回调角标，默认是第一个视频
    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_release;
    }

    @Override
    public void initView() {
        // Must come first: every view field used below is null until this call.
        ButterKnife.bind(this);
        initToolBar(toolBar,true,"填写基本信息(1/3)","下一步");
        //初始化Activity管理类，将activity加入栈中
        ActivityUtils.add(this);
        // Computed before mDialogAll is built, since the builder uses it for the latest allowed
        // time.
        tenYears = 1000L * 60 * 60 * 24 * 365 * 10;
        //进入页面要设置默认的必填选项为必须填写
       cbName.setChecked(true);
       cbSex.setChecked(true);
       cbPhone.setChecked(true);
       cbName.setClickable(false);
       cbSex.setClickable(false);
       cbPhone.setClickable(false);
        infoGender.setOnClickListener(this);
        triningPlace.setOnClickListener(this);
        trainingTime.setOnClickListener(this);
        trainingTimeend.setOnClickListener(this);
        //是否报名
        rgSign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_sign_yes:
                        llCheckboxAll.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_sign_no:
                        llCheckboxAll.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //免费、收费
        rgCost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_costtype_free:
                        whethercharge = 1;
                        //现将可以报名人收到地址置为默认
                        rbAddressNo.setChecked(true);
                        rbAddressYes.setChecked(false);
                        agreeneed = 2;
                        llFreeAll.setVisibility(View.VISIBLE);
                        llChargeAll.setVisibility(View.GONE);
                        break;
                    case R.id.rb_costtype_charge:
                        // whethercharge is updated before the buttons change, so the rgAddress
                        // listener that fires on those changes already sees the new cost type;
                        // with the old value 1 still in place, checking Yes here would be reverted
                        // at once.
                        whethercharge = 2;
                        //现将可以报名人收到地址置为默认
                        rbAddressNo.setChecked(false);
                        rbAddressYes.setChecked(true);
                        agreeneed = 1;
                        llChargeAll.setVisibility(View.VISIBLE);
                        llFreeAll.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Only shows the warning; the switch back to No happens in the rgAddress listener, which
        // runs as the button gets checked, before this click callback.
        rbAddressYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbCosttypeFree.isChecked()){
                    ToastUtil.show(PublishTrainActivity.this,"免费培训不允许需要报名人收货地址");
                }
            }
        });
        //是否可以收到报名人的地址
        rgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_address_no:
                        agreeneed = 2;
                        break;
                    case R.id.rb_address_yes:
                        agreeneed = 1;
                        // Choosing Yes while free (whethercharge 1) first sets agreeneed to 1,
                        // then rbAddressNo.setChecked(true) re-enters this listener with
                        // rb_address_no and sets it back to 2.
                        if(whethercharge==1){
                            rbAddressYes.setChecked(false);
                            rbAddressNo.setChecked(true);
                        }
                        break;
                }
            }
        });
        // The earliest start is one day after this runs (1000*60*60*24 = 86,400,000 ms, small
        // enough for int arithmetic) and the latest ten years after; onClick shows it with the tag
        // "start".
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确认")
                .setTitleStringId("培训日期选择")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()+1000* 60 * 60 * 24)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.c11))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.c12))
                .setWheelItemTextSize(12)
                .build();
        //多项
        llEmail.setOnClickListener(this);
        llIdnum.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llInstitutions.setOnClickListener(this);
        llBirthdate.setOnClickListener(this);
        llWx.setOnClickListener(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    //多个checkbox控制
    public void InitCheckBoxDate() {
        // Clears the buffer left by the previous call; because sb_json ends up pointing at that
        // same buffer, this also empties sb_json.
        newJsonstr.delete(0, newJsonstr.length());
        listJson.clear();
        StringBuffer stringBuffer = new StringBuffer("[");
        if (cbName.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"1\":\"" + "姓名" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbSex.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"2\":\"" + "性别" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbPhone.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"3\":\"" + "手机号" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbIdnum.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"4\":\"" + "身份证号" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbAddress.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"5\":\"" + "家庭住址" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbEmail.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"6\":\"" + "邮箱" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbBirthdate.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"7\":\"" + "宝宝出生日期" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbInstitutions.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"8\":\"" + "机构" + "\"}," .trim());
            listJson.add(infoBean);
        }
        if (cbWx.isChecked()) {
            InfoBean infoBean = new InfoBean();
            infoBean.setJsonInfo("{\"9\":\"" + "微信" + "\"}," .trim());
            listJson.add(infoBean);
        }
            // For name, sex and phone alone this yields [{"1":"姓名"},{"2":"性别"},{"3":"手机号"},]
            // before the comma removal below.
            for(int i=0;i<listJson.size();i++) {
                if (listJson.size() >  0&& i < listJson.size() ) {
                     stringBuffer.append(listJson.get(i).getJsonInfo());
                     newJsonstr=stringBuffer;
                    if (i == listJson.size() - 1) {
                        stringBuffer.append("]");
                        newJsonstr=stringBuffer;
                    }
                }
            }
         sb_json.delete(0,sb_json.length());
         // deleteCharAt(length - 2) drops the comma just before "]" and returns the same buffer,
         // so sb_json and newJsonstr now share one object.
         sb_json=newJsonstr.deleteCharAt(newJsonstr.length()-2);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        if (null == timeInfo) {
            timeInfo = new ItemInfo();
        }
        timeInfo = new ItemInfo();
        if (progress == null) {
            // The progress popup is created once here and reused for every upload.
            progress = new PopupWindowProgress(this);
        }
        // The uploader must exist before any video result or toolbar tap arrives, since
        // loadNetResult and onToolExecute call uploader.listFiles() directly.
        initVodUpload(); //初始化视频点播上传
    }
    @Override
    protected void onResume() {
        super.onResume();
       // Read on every resume so the login check in onClick sees current values.
       token = (String) SPUtils.get(this, "token", "");
       id = (String) SPUtils.get(this, "id", "");
        // Emptied here; onToolExecute rebuilds it with InitCheckBoxDate before passing it on.
        sb_json.setLength(0);
        if(progress==null){
            return;
        }
        // Closes the upload progress popup when the screen comes back into view.
        progress.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
    }
    @Override
    public void onClick(View  view) {
        switch (view.getId()) {
            case R.id.info_gender:
                // With no login token or id, or with either stored as the text "null", the tap
                // does nothing.
                if(TextUtils.isEmpty(token)||TextUtils.isEmpty(id)||token.equals("null")||id.equals("null")){
                }else{
                    themeId = R.style.picture_Sina_style;
                    // Picks exactly one image or video, with the camera allowed and no crop or
                    // compression; the result comes back to onActivityResult under
                    // RICH_IMAGE_CODE.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofAll())
                            .theme(themeId)
                            .maxSelectNum(1) //最大照片数
                            .minSelectNum(1) //最小照片数
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(2)
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .setOutputCameraPath("/contributePath")// 自定义拍照保存路径
                            .enableCrop(false)// 是否裁剪
                            .compress(false)// 是否压缩
                            .withAspectRatio(aspect_ratio_x, aspect_ratio_y)  //自定义裁剪比例
                            .hideBottomControls(false) //显示是否uCrop工具栏，可以不裁剪
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(false) //裁剪框是否可以拖拽
                            .circleDimmedLayer(false) //是否圆形剪裁
                            .showCropFrame(false) //是否显示截图出来的边框
                            .showCropGrid(false) //是否显示截图出来的网格
                            .openClickSound(false)// 是否开启点击声音
                            .videoQuality(1) // 视频录制质量 0 or 1
                            .recordVideoSecond(60) //视频录制时间 s
                            .forResult(RICH_IMAGE_CODE); //结果回调onActivityResult code
                }
                break;
            case R.id.ll_idnum:
                // Each optional row flips its checkbox, so tapping the whole row changes the box.
                cbIdnum.setChecked(!cbIdnum.isChecked());

                break;
            case R.id.ll_address:
                cbAddress.setChecked(!cbAddress.isChecked());

                break;
            case R.id.ll_email:
                cbEmail.setChecked(!cbEmail.isChecked());

                break;
            case R.id.ll_institutions:
                cbInstitutions.setChecked(!cbInstitutions.isChecked());

                break;
            case R.id.ll_birthdate:
                cbBirthdate.setChecked(!cbBirthdate.isChecked());

                break;
            case R.id.ll_wx:
                cbWx.setChecked(!cbWx.isChecked());

                break;
            case R.id.training_time:
                mDialogAll.show(getSupportFragmentManager(), "start");
                break;
            case R.id.training_timeend:
                // Without a chosen start, the earliest end is one day from now. The dialog is
                // rebuilt on every tap so its lower bound follows endNewTime, which
                // dateToTimestamp reads only to the minute.
                if (endNewTime.equals("")){
                    long oneDayLater = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
                    Date oneDayLaterDate = new Date(oneDayLater);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String oneDayLaterStr = formatter.format(oneDayLaterDate);
                    endNewTime=oneDayLaterStr;
                }
                mDialogAllEnd = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确认")
                        .setTitleStringId("培训日期选择")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("分")
                        .setCyclic(false)
                        .setMinMillseconds(dateToTimestamp(endNewTime))
                        .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.c11))
                        .setType(Type.ALL)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.c12))
                        .setWheelItemTextSize(12)
                        .build();
                mDialogAllEnd.show(getSupportFragmentManager(), "end");
                break;
            case R.id.trining_place:
                // 10086 is matched in onActivityResult to read the chosen place.
                Intent i = new Intent(this, PlaceChoose.class);
                startActivityForResult(i, 10086);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Place result: stores the area text, coordinates, city and detailed address, and shows
        // the area and the detailed address in their fields.
        if(requestCode==10086&&resultCode==RESULT_OK){
            if(data!=null){
                Bundle bundle = data.getExtras();
                address_date = bundle.getString("address_date");
                triningPlace.setText(address_date);
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                cityname = bundle.getString("cityname");
                detailedaddress= bundle.getString("detailedaddress");
                triningAddress.setText(detailedaddress);
            }
        }
        // A separate check rather than an else, so each request code is handled on its own.
        if (requestCode == RICH_IMAGE_CODE && resultCode == RESULT_OK && data!=null) {
            imageInfoBean = new VideoInfoBean();
            filePath = null;
            //每次只上传这次选的文件
            files.clear();
            fileParamName.clear();
            //视频或者图片路径
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selection is read; the picker is limited to one item.
            filePath = selectList.get(0).getPath();
            // Substring test on the upper-cased path, so an extension matches in any case.
            // Anything that does not match is uploaded as an image.
            if (filePath.toUpperCase().contains(".MP4") || filePath.toUpperCase().contains(".M4V") || filePath.toUpperCase().contains(".3GP") || filePath.toUpperCase().contains(".3GPP") ||
                    filePath.toUpperCase().contains(".3G2") || filePath.toUpperCase().contains(".3GPP2") || filePath.toUpperCase().contains(".WMV") || filePath.toUpperCase().contains(".AVI")) {
                    // A video is uploaded with a frame from it as its cover: the frame file goes
                    // into files, then file is pointed back at the video itself, because
                    // getVodInfo later reads file for the video's title and description.
                    mExtractVideoInfoUtil = new ExtractVideoInfoUtil(filePath);
                    final String s = mExtractVideoInfoUtil.extractFrames(OutPutFileDirPath);
                    imageInfoBean.setVideoValue(filePath);
                    size = Tools.getAutoFileOrFilesSize(filePath);
                    file = new File(s);
                        files.add(file);
                    imgName = file.getName();
                    fileParamName.add(imgName);
                    file = new File(filePath);
                    // params is shared by every request, so it is cleared before each fill.
                    params.clear();
                    params.put("filename", file.getName() + "");
                    params.put("filesize", size);
                    // The reply arrives in loadNetResult under "createUploadVideo", which queues
                    // the video and then uploads the frame.
                    requestNetPost("http://api.training.example/common/fileupload/createUploadVideo.do", params, "createUploadVideo", false, false);
                //  上传视频
            } else {
                    // An image is posted at once with the tag "uploadImage", using the same
                    // fileType and type values as the video cover upload.
                    file = new File(filePath);
                    imgName = file.getName();
                    fileParamName.add(imgName); //图片名
                    files.add(file);
                    progressDialog.show();
                    params.clear();
                    params.put("fileType", "3");
                    params.put("type", "app");
                    requestNetPost("http://api.training.example/common/fileupload/doUpload.do", params, fileParamName, files, "uploadImage","doupload", false, false);
                  // 上传图片
            }
        }
    }
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
         switch (tag) {
             case "createUploadVideo":
                 try {
                     progressDialog.show();
                     // Each response is parsed from result. Extension 11 opens the login dialog
                     // and extension 1 means success.
                     uploadVideo = gson.fromJson(result, createUploadVideo.class);
                     //数据请求成功如果token过期自动登录
                     if (String.valueOf(uploadVideo.getExtension()).equals(String.valueOf(11))) {
                         DialogUtils.showDialogToLogin(this);
                         //账号在其他地方登录需要进行重新登录
                     } else if (String.valueOf(uploadVideo.getExtension()).equals(String.valueOf(1))){
                         // These three values drive the rest: uploadAuth makes isVodMode true, and
                         // onUploadStarted hands uploadAuth and uploadAddress to each file.
                         videoId = String.valueOf(uploadVideo.getData().getVideoId());
                         uploadAuth = String.valueOf(uploadVideo.getData().getUploadAuth());
                         uploadAddress = String.valueOf(uploadVideo.getData().getUploadAddress());
                         if (isVodMode()) {
                             // A path already queued is refused with a toast, and nothing else is
                             // sent.
                             for (int j = 0; j < uploader.listFiles().size(); j++) {
                                 if (String.valueOf(uploader.listFiles().get(j).getFilePath()).equals(filePath)) {
                                     ToastUtil.show(PublishTrainActivity.this,"请勿重复添加视频");
                                     return;
                                 }
                             }
                             // getVodInfo puts videoId into the cover URL and the tags, which
                             // onUploadTokenExpired reads back to ask for fresh credentials.
                             uploader.addFile(filePath, getVodInfo(videoId));
                             imageInfoBean.setVideoKey(videoId);
                             allImageInfoList.add(imageInfoBean);
                             LogUtils.e("onToolExecute", "videoId：" + videoId);
                             if (uploader.listFiles().size() > 1) {
                                 for (int j = 0; j < uploader.listFiles().size() - 1; j++) {
                                     uploader.listFiles().remove(j);
                                 }
                             }
                             params.clear();
                             params.put("fileType", "3");
                             params.put("type", "app");
                             // Uploads the extracted frame in files with the tag
                             // "uploadVideoImage"; the video itself is not sent until
                             // onToolExecute calls uploader.start().
                             requestNetPost("http://api.training.example/common/fileupload/doUpload.do", params, fileParamName, files, "uploadVideoImage","doupload", false, false);
                         } else {
                             ToastUtil.show(PublishTrainActivity.this,"操作失败请重试");
                             progressDialog.dismiss();
                         }
                     }
                 } catch (JsonSyntaxException e1) {
                     e1.printStackTrace();
                     ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                     progressDialog.dismiss();
                 }
                 break;
             case "uploadVideoImage":
                 try {
                     DoUpload doUpload =gson.fromJson(result, DoUpload.class);
                     //数据请求成功如果token过期自动登录
                     if(!TextUtils.isEmpty(String.valueOf(doUpload.getExtension()))){
                         if (String.valueOf(doUpload.getExtension()).equals(String.valueOf(11))) {
                             DialogUtils.showDialogToLogin(this);
                         } else if(String.valueOf(doUpload.getExtension()).equals(String.valueOf(1))){
                             //上传成功需要进行的操作(成功操作部分)
                             videoPath = String.valueOf(doUpload.getMessage());
                             LogUtils.e("上传视频图片后返回的网络地址", videoPath);
                             LogUtils.e("videoId", videoId);
                             //进行判断，是否有图片上传到文件服务器上，如果返回的地址不为null，则表示上传成功，没有则为失败，可重新进行上传
                             if (videoPath != null) {
                                 // Success here stores only the cover path and shows the play
                                 // marker; uploadingSucceed is left for onUploadSucceed to set
                                 // once the video itself finishes.
                                 Glide.with(this).load(Urls.ip94 +videoPath).placeholder(R.mipmap.bg_700x380).into(rlImg);
                                 ivIsplay.setVisibility(View.VISIBLE);
                             }
                             progressDialog.dismiss();
                             //上传失败需要进行的操作（失败操作部分）
                         }else {
                             ToastUtils.makeText(mContext,String.valueOf(doUpload.getMessage()), Toast.LENGTH_SHORT);
                         }
                     }
                 } catch (JsonSyntaxException e1) {
                     e1.printStackTrace();
                     ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                 }
                 break;
             case "uploadImage":
                 try {
                     DoUpload doUpload =gson.fromJson(result, DoUpload.class);
                     //数据请求成功如果token过期自动登录
                     if(!TextUtils.isEmpty(String.valueOf(doUpload.getExtension()))){
                         if (String.valueOf(doUpload.getExtension()).equals(String.valueOf(11))) {
                             DialogUtils.showDialogToLogin(this);
                         } else if(String.valueOf(doUpload.getExtension()).equals(String.valueOf(1))){
                             //上传成功需要进行的操作(成功操作部分)
                             uploadingSucceed=true;
                             // An image counts as finished as soon as this reply succeeds, so
                             // onToolExecute can move on without any VOD upload.
                             saveNetPath = String.valueOf(doUpload.getMessage());
                             LogUtils.e("上传视频图片后返回的网络地址", saveNetPath);
                             LogUtils.e("videoId", videoId);
                             //进行判断，是否有图片上传到文件服务器上，如果返回的地址不为null，则表示上传成功，没有则为失败，可重新进行上传
                             if (saveNetPath != null) {
                                 Glide.with(this)
                                         .load(Urls.ip94 + saveNetPath)
                                         .placeholder(R.mipmap.bg_700x380)
                                         .into(rlImg);
                                 //上传图片无需播放点
                                 ivIsplay.setVisibility(View.GONE);
                             }
                             progressDialog.dismiss();
                             //上传失败需要进行的操作（失败操作部分）
                         }else {
                             progressDialog.dismiss();
                             ToastUtils.makeText(mContext,String.valueOf(doUpload.getMessage()), Toast.LENGTH_SHORT);
                         }
                     }
                 } catch (JsonSyntaxException e1) {
                     e1.printStackTrace();
                     progressDialog.dismiss();
                     ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                 }
                 break;
             case "refreshUploadVideo":
                 try {
                     // Any extension other than 11 is taken as success, and the paused upload
                     // resumes with the new auth.
                     uploadVideo = gson.fromJson(result, createUploadVideo.class);
                     //数据请求成功如果token过期自动登录
                     if (String.valueOf(uploadVideo.getExtension()).equals(String.valueOf(11))) {
                         DialogUtils.showDialogToLogin(this);
                     } else {
                         //用新的上传凭证继续上传
                         uploadAuth = String.valueOf(uploadVideo.getData().getUploadAuth());
                         uploader.resumeWithAuth(uploadAuth);
                     }
                 } catch (JsonSyntaxException e1) {
                     e1.printStackTrace();
                     ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                 }
                 break;
         }
    }

    private boolean isVodMode() {
        // False for both null and "", so any non-empty auth turns on the VOD path.
        return (uploadAuth != null && uploadAuth.length() > 0);
    }

    public String getDateToString(long milSecond) {
        return sf.format(new Date(milSecond));
    }
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // A start pick presets the end to 90 minutes later and copies it into endNewTime, so a
        // start of 09:15:00 gives an end of 10:45:00 and later end picks cannot go below that.
        if ("start".equals(timePickerView.getTag())) {
            startTime = getDateToString(millseconds);
            tvStarttime.setText(startTime);
            tvEndtime.setText(AddDateHalfTime(startTime));
            endNewTime=AddDateHalfTime(startTime);
            endTime=tvEndtime.getText().toString();
        } else if ("end".equals(timePickerView.getTag())) {
            endTime = getDateToString(millseconds);
            // With no start chosen there is nothing to compare against, so any end is accepted.
            if (startTime == null) {
                tvEndtime.setText(endTime);
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date1 = format.parse(startTime);
                Date date2 = format.parse(endTime);
                //相差的小时数（带小数，90 分钟为 1.5）
                double timePoor = (date2.getTime() - date1.getTime()) / (1000 * 60 * 60.0);
                // An end 89 minutes after the start gives 5,340,000 / 3,600,000.0 ≈ 1.48 and is
                // refused; 90 minutes or more is accepted.
                if (timePoor >= 1.5) {
                    tvEndtime.setText(endTime);
                } else {
                    ToastUtil.show(this,"结束时间不能低于开始时间！");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Creates the one VOD uploader this screen uses and registers its callbacks, which report to
     * the screen through mHandler and the shared fields uploadingSucceed, timeInfo and
     * uploadIndex.
     */
    private void initVodUpload() {
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                uploadingSucceed=true;
                LogUtils.e("VODUploadCallback","1");
                /// 视频上传成功(上传成功页面部分)
                LogUtils.e("onUploadSucceed", uploadIndex+"");
                LogUtils.e("Status---", info.getStatus()+"");
                timeInfo.setStatus(info.getStatus()+"");
                Message message = new Message();
                // With one queued file, uploadIndex 1 equals the list size 1, so the popup is told
                // to close and uploadIndex becomes 2; with two files, the first success only
                // advances the index and the second closes the popup.
                if(uploader.listFiles().size() == uploadIndex ){
                    message.what=2;
                    mHandler.sendMessage(message);
                }
                uploadIndex++;  //记得走完这个回调更新角标
            }
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                ////视频上传失败(上传失败页面部分)
                LogUtils.e("VODUploadCallback","2");
                OSSLog.logE(
                        "onfailed ------------------ " +
                                info.getFilePath() + " " + code + " " + message);
                LogUtils.e("callback", "onfailed");
            }
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long ToTalSize) {
                ////视频上传进度发生改变(上传中页面部分)
                LogUtils.e("VODUploadCallback","3");
                // Whole-percent progress by long integer division: 512 of 2048 bytes gives 51200 /
                // 2048 = 25.
                long progress = (uploadedSize*100/(ToTalSize));
                timeInfo.setProgress(progress);
                timeInfo.setStatus(info.getStatus()+"");
                timeInfo.setFile(info.getFilePath()+"");
                LogUtils.e("callback", "onProgress ------------------ " + info.getStatus());
                LogUtils.e("callback", "onProgress----" + progress);
                //通过Handler把进度传回主线程刷新
                Message message = new Message();
                message.what=1;
                message.obj=String.valueOf(progress);
                // The file count and the current position travel with the percent so handleMessage
                // can pass all three to setProgressBar.
                message.arg1=uploader.listFiles().size();
                message.arg2=uploadIndex;
                mHandler.sendMessage(message);
            }
            @Override
            public void onUploadTokenExpired() {
                // 视频上传凭证过期（调用resumeWithAuth）
                LogUtils.e("VODUploadCallback","4");
                OSSLog.logE(
                        "onExpired ------------- ");
                LogUtils.e("callback", "onExpired");
                // Takes the tags of the file whose status reads "UPLOADING", which getVodInfo
                // filled with the video id; uploadVideoId stays null if no file matches. The reply
                // is handled under "refreshUploadVideo".
                String uploadVideoId = null;
                for (int i=0;i<uploader.listFiles().size();i++){
                    if(String.valueOf(uploader.listFiles().get(i).getStatus()).equals("UPLOADING")){
                        uploadVideoId =String.valueOf(uploader.listFiles().get(i).getVodInfo().getTags());
                    }
                }
                params.clear();
                params.put("videoId", uploadVideoId);
                requestNetPost("http://api.training.example/common/fileupload/refreshUploadVideo.do", params, "refreshUploadVideo", false, false);
            }
            @Override
            public void onUploadRetry(String code, String message) {
                // 上传重试
                LogUtils.e("VODUploadCallback","5");
                OSSLog.logE(
                        "onUploadRetry ------------- ");
                LogUtils.e("callback", "onUploadRetry");
            }
            @Override
            public void onUploadRetryResume() {
                // 上传重试成功
                LogUtils.e("VODUploadCallback","6");
                OSSLog.logE(
                        "onUploadRetryResume ------------- ");
                LogUtils.e("callback", "onUploadRetryResume");
            }
           @Override
            public void onUploadStarted(UploadFileInfo info) {
                //上传开始
               LogUtils.e("VODUploadCallback","7");
               OSSLog.logE(
                        "onUploadStarted ------------- ");
                LogUtils.e("callback", "onUploadStarted");
                // 设置上传视频uploadauth和uploadAddress
               uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);
    }
    /**
     * Called with videoId, which becomes the cover URL and the single tag; title and description
     * come from the field file, which onActivityResult leaves pointing at the video. The watermark
     * and priority branch is taken whenever uploadAuth is set, and loadNetResult calls this only
     * after isVodMode returns true.
     */
    private VodInfo getVodInfo(String imageUrl) {
        VodInfo vodInfo=new VodInfo();
        vodInfo.setTitle(file.getName());
        vodInfo.setDesc(file.getAbsolutePath());
        vodInfo.setCateId(0);
        vodInfo.setIsProcess(true);
        vodInfo.setCoverUrl(imageUrl);
        List<String> s = new ArrayList<>();
        s.add(imageUrl);
        vodInfo.setTags(s);
        if (isVodMode()) {
            vodInfo.setIsShowWaterMark(true);
            vodInfo.setPriority(7);
        }else {
            vodInfo.setUserData("自定义数据"+file.getName());
        }
        return vodInfo;
    }
    @Override
    public void onToolExecute() {
        super.onToolExecute();
        if(triningTitle.getText().toString().equals("")){
            ToastUtil.show(PublishTrainActivity.this,"培训标题不能为空");
            return ;
        }
        if (triningPlace.getText().toString().equals("请选择省、市、区/县")){
            ToastUtil.show(PublishTrainActivity.this,"培训地点不能为空");
            return;
        }
        if (triningAddress.getText().toString().equals("")){
            ToastUtil.show(PublishTrainActivity.this,"详细地点不能为空");
            return;
        }
        if (tvStarttime.getText().toString().equals("")){
            ToastUtil.show(PublishTrainActivity.this,"开始时间不能为空");
            return;
        }
        if (tvEndtime.getText().toString().equals("")){
            ToastUtil.show(PublishTrainActivity.this,"结束时间不能为空");
            return;
        }
        // Each count and price check applies only while its panel is visible, so an empty field in
        // the hidden panel is not an error.
        if(triningApplynum.getText().toString().equals("")&&llFreeAll.getVisibility()==View.VISIBLE){
            ToastUtil.show(PublishTrainActivity.this,"报名人数不能为空");
            return;
        }else if(triningApplynum.getText().toString().equals("0")&&llFreeAll.getVisibility()==View.VISIBLE ){
            ToastUtil.show(PublishTrainActivity.this,"报名人数不能为0");
            return;
        }
        if(triningCansignnull.getText().toString().equals("")&&llChargeAll.getVisibility()==View.VISIBLE){
            ToastUtil.show(PublishTrainActivity.this,"报名人数不能为空");
            return;
        }else if(triningCansignnull.getText().toString().equals("0")&&llChargeAll.getVisibility()==View.VISIBLE){
            ToastUtil.show(PublishTrainActivity.this,"报名人数不能为0");
            return;
        }
        if(triningSignprice.getText().toString().equals("")&&llChargeAll.getVisibility()==View.VISIBLE){
            ToastUtil.show(PublishTrainActivity.this,"费用不能为空");
            return;
        }else if(triningSignprice.getText().toString().equals("0")&&llChargeAll.getVisibility()==View.VISIBLE){
            ToastUtil.show(PublishTrainActivity.this,"费用不能为0");
            return;
        }
      //  是否需要检验上传图片
        isExistVideo=(uploader.listFiles().size() > 0?"1":"0");
        LogUtils.e("onToolExecute", "isExistVideo：" + isExistVideo);
        // With a video queued, each tap starts the uploader and shows the progress popup anchored
        // to ll_release_view. Unless uploadingSucceed was already set, moving on waits for a tap
        // after onUploadSucceed.
        if (isExistVideo.equals("1")) {
            uploader.start();
            progress.showAtLocation((View) PublishTrainActivity.this.findViewById(R.id.ll_release_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        }
        // Rebuilds sb_json from the current checkboxes just before it is passed on.
        InitCheckBoxDate();
        if(uploadingSucceed==true){
            Bundle bundle = new Bundle();
            //封装成实体的视频id
            bundle.putString("videoId", videoId);
            // A video's cover path takes priority over an image path.
            if(!"".equals(videoPath)){
                ImagePath=videoPath;
            }else{
                ImagePath=saveNetPath;
            }
            bundle.putString("imagepath", ImagePath);
            bundle.putString("triningtitle", triningTitle.getText()+"");
            bundle.putString("triningplace", triningPlace.getText()+"");
            bundle.putString("triningaddress", triningAddress.getText()+"");
            bundle.putString("starttime", startTime);
            bundle.putString("endtime", endTime);
            bundle.putString("agreeneed", String.valueOf(agreeneed));
            bundle.putString("sb_json", sb_json.toString());
            bundle.putString("whethercharge", String.valueOf(whethercharge));
            bundle.putString("latitude", latitude);
            bundle.putString("longitude", longitude);
            bundle.putString("cityname", cityname);
            // Charged training sends the count from triningCansignnull and a one-entry charge list
            // mapping title to price, so title T with price 50 gives [{"T":"50"}]; otherwise the
            // count comes from triningApplynum and the price is "0".
            if (whethercharge == 2) {
                bundle.putString("number", String.valueOf(triningCansignnull.getText()));
                bundle.putString("charge", "[{\"" + triningTitle.getText() + "\":\"" + triningSignprice.getText() + "\"}]");
            } else {
                bundle.putString("number", String.valueOf(triningApplynum.getText()));
                bundle.putString("charge", "[{\"" + triningTitle.getText() + "\":\"0\"}]");
            }
            ActivityUtils.jumpToActivity(PublishTrainActivity.this,FilloutDetailsActivity.class,bundle);
        }else{
            ToastUtil.show(PublishTrainActivity.this,"请上传图片或视频");
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so messages posted from the
     * upload callbacks are handled there: what 1 updates the progress bar and what 2 closes the
     * popup. Returning false lets Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                 progress.setProgressBar(String.valueOf(msg.obj),String.valueOf(msg.arg2),String.valueOf(msg.arg1));
            } else if (msg.what == 2) {
                 progress.setDismiss();
            }
            return false;
        }
    });
    /**
     * Pairs a queued video's id, as the key, with its local path, as the value.
     */
    class VideoInfoBean {
        private String videoKey;
        private String videoValue;
        public String getVideoKey() {
            return videoKey;
        }
        public void setVideoKey(String videoKey) {
            this.videoKey = videoKey;
        }
        public String getVideoValue() {
            return videoValue;
        }
        public void setVideoValue(String videoValue) {
            this.videoValue = videoValue;
        }
    }
    @Override
    protected void onDestroy() {
        // After unbind the view fields are null, so only non-view state is touched from here on:
        // the popup is dismissed, and the uploader is stopped and emptied so no transfer outlives
        // the screen.
        super.onDestroy();
        ButterKnife.unbind(this);
        SPUtils.remove(this, "htmltext");
        progress.dismiss();
        // 停止上传
        uploader.stop();
        // 清空上传列表
        uploader.clearFiles();
    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
    /**
     * 监听返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press tears down as onDestroy does and finishes; returning true keeps the
        // default back handling from also running, and repeat events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().unregister(this);
            ButterKnife.unbind(this);
            progress.dismiss();
            // 停止上传
            uploader.stop();
            // 清空上传列表
            uploader.clearFiles();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 获取两个天数之差
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        Date startCal = date1;
        Date endCal = date2;
        // Whole days between the two dates, truncated toward zero: 47 hours gives 1 and minus 47
        // hours gives -1.
        long differenceTime = endCal.getTime() - startCal.getTime();
        int differenceDate = (int) (differenceTime / (1000 * 60 * 60 * 24) );
        return differenceDate;
    }

    /**
     * 获取时间差
     */
    public static int getDatePoor(Date endDate, Date nowDate) {
        //   长整型相减
         long diff = endDate.getTime() - nowDate.getTime();
        //毫秒化成天数
        long  day = diff / (1000 * 60 * 60 * 24);
        //将剩下的时间取余得到小时
        long hour = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        //将剩下的时间取余得到分钟
        long min = ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        //只返回去掉整天后的小时数
      return (int) hour;
    }
    /**
     * 增加或减少小时数
     */
    public static String addDateMinut(String day, int num) {
        // Adds num hours to a "yyyy-MM-dd HH:mm:ss" string and returns the result in the same
        // pattern, or "" when the text cannot be parsed; 23:30:00 plus 1 becomes 00:30:00 on the
        // next day, and a negative num moves back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = null;
        try {
            startTime = format.parse(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (startTime == null) {
            return "";
        }
        System.out.println("front:" + format.format(startTime));
        Calendar c = Calendar.getInstance();
        c.setTime(startTime);
        c.add(Calendar.HOUR, num);// 增加num小时
        Date endTime = c.getTime();
        System.out.println("after:" + format.format(endTime));
        return format.format(endTime);
    }

    /**
     * 开始时间获取结束时间
     */
    public static String AddDateHalfTime(String startNewTimes) {
        // Adds 90 minutes (5,400,000 ms) to the start; dateToTimestamp reads only to the minute,
        // so 09:15:40 yields 10:45:00. Unparsable text gives timestamp 0, which yields a time 90
        // minutes after the epoch in the local time zone.
        long times = dateToTimestamp(startNewTimes); //开始时间戳
        LogUtils.e("开始时间的时间戳：", "" + times);
        long endAllTime = times + 1000 * 60 * 90;
        SimpleDateFormat newSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTimeSpan = newSimpleDateFormat.format(new Date(endAllTime));
        if (endTimeSpan == null) {
            return "";
        }else{
            LogUtils.e("转成最新的日期：", newSimpleDateFormat.format(new Date(endAllTime)));
            return newSimpleDateFormat.format(new Date(endAllTime));
        }

    }
    /**
     * 日期转成为时间戳
     */
    public static long dateToTimestamp(String date) {
        long timestamp = 0;
        // The pattern stops at minutes, and parse(String) ignores the text after them, so seconds
        // are dropped; a ParseException is swallowed and 0 is returned.
        SimpleDateFormat newSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            timestamp = newSimpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {

        }
        return timestamp;
    }
}
