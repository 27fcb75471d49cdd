/*
 * Collects the first step of a training listing (title, place, start and end time, fee mode,
 * sign-up fields and one cover image or video) and passes it to FilloutDetailsActivity in a
 * Bundle. A picked image is posted directly to the upload endpoint. For a picked video, its first
 * frame is extracted and posted as the cover, and the video is queued on a VOD upload client once
 * the server returns an id, auth and address for it. Network replies come back through
 * loadNetResult, keyed by the tag each request was sent with, and upload callbacks are relayed
 * through mHandler to a progress popup. The toolbar action validates the form, starts any queued
 * video, builds the sign-up field JSON and only moves on once uploadingSucceed has been set.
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

public class TestDemoUI extends BaseActivity implements View.OnClickListener, OnDateSetListener {
    /**
     * Request code passed to the picture selector; onActivityResult uses it to tell media picks
     * apart from the place picker, which uses 10086.
     */
    public static final int RICH_IMAGE_CODE = 51;
    /**
     * Shared formatter behind getDateToString, so start and end times are stored as text with
     * seconds, which onDateSet later parses with the same pattern.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * These view fields are package-private so the generated ViewBinder can assign them; they are
     * null before initView binds and after unbind.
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
    private createUploadVideo uploadVideo;
    private VODUploadClient uploader;
    /**
     * Receives status, percent and file path from the upload callbacks; initData replaces it with
     * a fresh instance.
     */
    private ItemInfo timeInfo;
    /**
     * Upload progress popup, created once in initData, driven by mHandler and dismissed in
     * onResume, onDestroy and on back.
     */
    private PopupWindowProgress progress;
    /**
     * Ten years in milliseconds, set in initView and used as the upper bound of both date pickers.
     */
    private long tenYears;
    private TimePickerDialog mDialogAll;
    private int themeId;
    private ProgressDialog progressDialog;
    /**
     * Both zero and passed to withAspectRatio while cropping is turned off in the picker call.
     */
    private int aspect_ratio_x = 0, aspect_ratio_y = 0;
    /**
     * Latest picker result; it is passed back as preselected media on the next pick and read at
     * index 0 in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * uploadAuth and uploadAddress come from a createUploadVideo reply; isVodMode tests
     * uploadAuth, and onUploadStarted hands both to each queued file.
     */
    private String uploadAuth = "";
    private String uploadAddress = "";
    private String videoId = "2";
    /**
     * Read from preferences on every onResume; the media picker opens only when both are non-empty
     * and not the text null.
     */
    private String token;
    private String id;
    /**
     * Holds the last picked image, or the video itself once its frame has been queued; getVodInfo
     * reads its name and path, so it must point at the video when addFile runs.
     */
    private File file;
    private String imgName;
    /**
     * Parallel lists of form names and files sent with each doUpload request; every pick appends
     * to both and nothing in this class removes entries, so a later request also carries earlier
     * picks.
     */
    private List<String> fileParamName = new ArrayList<>();
    private List<File> files = new ArrayList<>();
    private String saveNetPath;//上传后的图片网络地址

    private List<VideoInfoBean> allImageInfoList = new ArrayList<>();//封装videoId和视频本地路径
    /**
     * Pairs a server video id (key) with the local video path (value): onActivityResult sets the
     * value and the createUploadVideo reply sets the key before the bean joins allImageInfoList.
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
    private String videoPath = "";//上传视频返回的网络地址(视频合成图片)
    private String ImagePath = "";//传给下一步的图片网络地址
    private String address_date;//选择地点返回的地址
    /**
     * A new bean is created for each media pick.
     */
    private VideoInfoBean imageInfoBean;
    /**
     * Holds 1 or 2 as rgAddress reports it; choosing the free fee option forces 2.
     */
    private int agreeneed = 1;//是否需要报名人收货地址
    /**
     * endTime and startTime hold picker values as yyyy-MM-dd HH:mm:ss text and are passed on
     * unchanged in the Bundle.
     */
    private String endTime;//结束时间
    private String startTime;//开始时间
    private String isExistVideo = "0";//是否存在视频 0--不存在  1--存在
    /**
     * After InitCheckBoxDate this refers to the same buffer as newJsonstr; onResume empties it.
     */
    private StringBuffer sb_json = new StringBuffer();//checkbox拼接；
    private int whethercharge = 1;//是否收费「1--免费 2--收费」
    /**
     * Set by a successful image upload or by the upload client's success callback; onToolExecute
     * moves on only when it is true.
     */
    private boolean uploadingSucceed=false;//判断是否上传成功
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;//截取第一帧的类
    /**
     * Lower bound for the end picker: empty until the end picker first opens or a start time is
     * chosen, then one day from that moment or the start plus 90 minutes.
     */
    private String endNewTime = "";//最新的结束时间

    /**
     * Buffer InitCheckBoxDate builds the JSON array in; it ends up pointing at the same object as
     * sb_json.
     */
    private StringBuffer newJsonstr = new StringBuffer();
    /**
     * Filled from the place picker result and passed on in the Bundle.
     */
    private String latitude;
    private String longitude;
    private String cityname;
    private String detailedaddress;
    private String size;
    private String filePath;

    /**
     * Directory the extracted first video frame is written into before it is uploaded as the
     * cover.
     */
    private final String OutPutFileDirPath = Environment.getExternalStorageDirectory() + "/PictureSelector";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_release;
    }
    /**
     * Finishes after the base handling so the toolbar back arrow closes this screen.
     */
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        this.finish();
    }
    /**
     * Binds views, locks the three mandatory fields, wires the radio groups and row clicks, and
     * builds the start picker and the upload dialog.
     */
    @Override
    public void initView() {
        // Must come first, since every view field used below is null until the binder runs.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "填写基本信息(1/3)", "下一步");
        ActivityUtils.add(this);
        // Casting 10 to long first makes the whole product long; 10·365·86,400,000 is
        // 315,360,000,000, which would overflow an int.
        tenYears=(long)10*365*1000*24*60*60;
        // Name, sex and phone are always requested. They are checked and made unclickable here, no
        // code in this class unchecks them, and so InitCheckBoxDate always has at least these
        // three entries.
        cbName.setChecked(true);
        cbSex.setChecked(true);
        cbPhone.setChecked(true);
        cbName.setClickable(false);
        cbSex.setClickable(false);
        cbPhone.setClickable(false);
        // These views and the rows below route their clicks into onClick, which switches on the
        // view id.
        infoGender.setOnClickListener(this);
        triningPlace.setOnClickListener(this);
        trainingTime.setOnClickListener(this);
        trainingTimeend.setOnClickListener(this);
        // Shows the optional field checkboxes only while sign-up information is wanted.
        rgSign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_sign_yes:
                        llCheckboxAll.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_sign_no:
                        llCheckboxAll.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Switching fee mode sets whethercharge (1 free, 2 charged), swaps the free and charged
        // containers, and forces or frees the delivery-address choice.
        rgCost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_costtype_free://免费
                        whethercharge=1;
                        // Checking these radios also fires rgAddress's listener, which writes the
                        // same agreeneed value that is set explicitly just below.
                        rbAddressYes.setChecked(false);
                        rbAddressNo.setChecked(true);
                        rbAddressYes.setClickable(false);
                        agreeneed=2;
                        // Clickable was set false just above, so this test always holds and the
                        // toast appears every time the free option is chosen.
                        if(rbAddressYes.isClickable()==false){
                            ToastUtil.show(TestDemoUI.this,"免费培训不允许需要报名人收货地址");
                        }
                        // The free container holds the applicant count that onToolExecute requires
                        // in free mode; the charged one holds the count and price it requires
                        // otherwise.
                        llFreeAll.setVisibility(View.VISIBLE);
                        llChargeAll.setVisibility(View.GONE);
                        break;
                    case R.id.rb_costtype_charge://收费
                        whethercharge=2;
                        rbAddressNo.setChecked(false);
                        rbAddressYes.setChecked(true);
                        rbAddressYes.setClickable(true);
                        agreeneed=1;
                        llChargeAll.setVisibility(View.VISIBLE);
                        llFreeAll.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Maps yes to 1 and no to 2; the fee listener's setChecked calls also land here.
        rgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_address_yes:
                        agreeneed=1;
                        break;
                    case R.id.rb_address_no:
                        agreeneed=2;
                        break;
                }
            }
        });
        // The earliest selectable moment is one day after initView runs, and the latest is ten
        // years after. On confirm the picker calls onDateSet, which tells start from end by the
        // tag passed to show().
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
                .setMinMillseconds(System.currentTimeMillis()+(1000*60*60*24))
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.c11))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.c12))
                .setWheelItemTextSize(12)
                .build();
        llEmail.setOnClickListener(this);
        llIdnum.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llInstitutions.setOnClickListener(this);
        llBirthdate.setOnClickListener(this);
        llWx.setOnClickListener(this);

        // Spinner shown during uploads; the back key can cancel it but a touch outside cannot.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    //初始化checkbox的值
    public void InitCheckBoxDate() {
        // Rebuilds the sign-up field list from scratch on every call: one JSON object per checked
        // box, each with a fixed numeric key, in box order.
        newJsonstr.delete(0, (newJsonstr.length()));//清空原内容
        listJson.clear();
        // Each entry string carries its trailing comma, so the array is closed with "]" after the
        // last one and the extra comma removed afterwards.
        StringBuffer sb1 = new StringBuffer("[");
        if (cbName.isChecked()) {
            InfoBean name=new InfoBean();
            name.setJsonInfo("{\"1\":\"姓名\"},".trim());
            listJson.add(name);
        }
        if (cbSex.isChecked()) {
            InfoBean sex=new InfoBean();
            sex.setJsonInfo("{\"2\":\"性别\"},".trim());
            listJson.add(sex);
        }
        if (cbPhone.isChecked()) {
            InfoBean phone=new InfoBean();
            phone.setJsonInfo("{\"3\":\"手机号\"},".trim());
            listJson.add(phone);
        }
        if (cbIdnum.isChecked()) {
            InfoBean idcard=new InfoBean();
            idcard.setJsonInfo("{\"4\":\"身份证号\"},".trim());
            listJson.add(idcard);
        }
        if (cbAddress.isChecked()) {
            InfoBean address=new InfoBean();
            address.setJsonInfo("{\"5\":\"家庭住址\"},".trim());
            listJson.add(address);
        }
        if (cbEmail.isChecked()) {
            InfoBean email=new InfoBean();
            email.setJsonInfo("{\"6\":\"邮箱\"},".trim());
            listJson.add(email);
        }
        if (cbBirthdate.isChecked()) {
            InfoBean birthdate=new InfoBean();
            birthdate.setJsonInfo("{\"7\":\"宝宝出生日期\"},".trim());
            listJson.add(birthdate);
        }
        if (cbInstitutions.isChecked()) {
            InfoBean institutions=new InfoBean();
            institutions.setJsonInfo("{\"8\":\"机构\"},".trim());
            listJson.add(institutions);
        }
        if (cbWx.isChecked()) {
            InfoBean wx=new InfoBean();
            wx.setJsonInfo("{\"9\":\"微信\"},".trim());
            listJson.add(wx);
        }

        // With only the three locked boxes checked, sb1 ends as [{"1":…},{"2":…},{"3":…},] after
        // this loop.
        for (int i = 0; i < listJson.size(); i++) {
            sb1.append(listJson.get(i).getJsonInfo());
            // newJsonstr now refers to sb1 itself, so the clearing at the top of the method only
            // acts on the buffer left from the previous call.
            newJsonstr=sb1;
            if (i == (listJson.size() - 1)) {
                sb1.append("]");
                newJsonstr=sb1;
            }
        }
        //去掉最后一项后面的逗号
        sb_json.delete(0, (sb_json.length()));//清空原内容
        // Removes the character just before the closing bracket, the trailing comma, giving
        // [{"1":…},{"2":…},{"3":…}]; sb_json then refers to that same buffer.
        sb_json=newJsonstr.deleteCharAt(newJsonstr.length()-2);
    }
    /**
     * Scratch list of entries, cleared at the start of every InitCheckBoxDate call.
     */
    List<InfoBean> listJson = new ArrayList<>();
    /**
     * Creates a fresh ItemInfo, the progress popup once, and the upload client; uploader must
     * exist before a media pick's reply or the toolbar action, since both read it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if(timeInfo==null)timeInfo=new ItemInfo();
        timeInfo=new ItemInfo();
        if(progress==null){
            progress=new PopupWindowProgress(this);
        }
        initVodUpload();
    }
    /**
     * Rereads token and id on every resume, empties sb_json and hides the progress popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(TestDemoUI.this, "token", "");
        id = (String) SPUtils.get(TestDemoUI.this, "id", "");
        sb_json.setLength(0);
        if (progress!=null){
            progress.dismiss();
        }else{
            return;
        }

    }
    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dispatches clicks by view id: the two time labels, the place label, the media picker and the
     * optional-field rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.training_time:
                // The tag "start" is what onDateSet matches to treat the result as a start time.
                mDialogAll.show(getSupportFragmentManager(), "start");
                break;
            case R.id.training_timeend:
                // If no start has set endNewTime yet, the end picker's minimum becomes one day
                // from now.
                if(endNewTime.equals("")){//若结束时间未选择，则给结束时间最新值赋值
                    long endNewstamp = System.currentTimeMillis()+(1000*60*60*24);//要加1天
                    Date newdate = new Date(endNewstamp);
                    SimpleDateFormat newsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    endNewTime = newsdf.format(newdate);
                }
                // Rebuilt on each click so its minimum follows the latest endNewTime;
                // dateToTimestamp drops seconds from that text and yields 0 if it cannot parse it.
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
                // The tag "end" routes the picked value to the end branch of onDateSet.
                mDialogAllEnd.show(getSupportFragmentManager(), "end");
                break;
            case R.id.trining_place://选择地点
                Intent intent = new Intent(this, PlaceChoose.class);
                // The result comes back in onActivityResult under request code 10086.
                startActivityForResult(intent, 10086);
                break;
            case R.id.info_gender:
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
                    if (!token.equals("null") && !id.equals("null")) {
                        // Opens the selector for one image or video, with camera allowed, no crop
                        // or compression and video recording capped at 60 seconds; the choice
                        // returns under RICH_IMAGE_CODE.
                        themeId = R.style.picture_Sina_style;
                        //选择、拍摄 图片/视频
                        PictureSelector.create(TestDemoUI.this)
                                .openGallery(PictureMimeType.ofAll())
                                .theme(themeId)
                                .maxSelectNum(1)
                                .minSelectNum(1)// 最小选择数
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(1)// 单选
                                .previewImage(false)// 是否可预览图片
                                .previewVideo(false)// 是否可预览视频
                                .enablePreviewAudio(false) // 是否可播放音频
                                .isCamera(true)// 是否显示拍照按钮
                                .setOutputCameraPath("/contributePath")// 自定义拍照保存路径
                                .enableCrop(false)// 是否裁剪
                                .compress(false)// 是否压缩
                                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                                .hideBottomControls(false)// 是否显示uCrop工具栏
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                                .openClickSound(false)// 是否开启点击声音
                                .selectionMedia(selectList)// 是否传入已选图片
                                .videoQuality(1)// 视频录制质量 0 or 1
                                .recordVideoSecond(60)//录制视频秒数
                                .forResult(RICH_IMAGE_CODE);//结果回调onActivityResult code
                    }
                }
                break;
            case R.id.ll_email:
                // Each row toggles its own checkbox, so the whole row works as a tap target; the
                // three mandatory rows get no listener.
                cbEmail.setChecked(!cbEmail.isChecked());
                break;
            case R.id.ll_address:
                cbAddress.setChecked(!cbAddress.isChecked());
                break;
            case R.id.ll_idnum:
                cbIdnum.setChecked(!cbIdnum.isChecked());
                break;
            case R.id.ll_wx:
                cbWx.setChecked(!cbWx.isChecked());
                break;
            case R.id.ll_institutions:
                cbInstitutions.setChecked(!cbInstitutions.isChecked());
                break;
            case R.id.ll_birthdate:
                cbBirthdate.setChecked(!cbBirthdate.isChecked());
                break;
        }
    }
    /**
     * End picker, built anew on each click of the end label.
     */
    private TimePickerDialog mDialogAllEnd;

    /**
     * Handles two results: the place picker (10086) fills the place, address and coordinates, and
     * the media picker starts an image upload or the video setup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            //选择地点
            Bundle bundle = data.getExtras();
            // Setting the place text replaces the placeholder that onToolExecute compares against.
            address_date = bundle.getString("address_date");
            triningPlace.setText(address_date);
            latitude = bundle.getString("latitude");
            longitude = bundle.getString("longitude");
            cityname = bundle.getString("cityname");
            detailedaddress = bundle.getString("detailedaddress");
            triningAddress.setText(detailedaddress);
        }
        if ((requestCode == RICH_IMAGE_CODE) && resultCode == RESULT_OK && data != null) {
            // Each pick starts a new bean and forgets the previous path before reading the new
            // one.
            imageInfoBean=new VideoInfoBean();
            filePath = null;
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is read, matching maxSelectNum(1).
            filePath = selectList.get(0).getPath();
            // Matching is a substring test on the upper-cased path, so the extensions listed count
            // as video in any case. Every other path takes the image branch.
            if (filePath.toUpperCase().contains(".MP4") || filePath.toUpperCase().contains(".M4V")
                    || filePath.toUpperCase().contains(".3GP") || filePath.toUpperCase().contains(".3GPP")
                    || filePath.toUpperCase().contains(".3G2") || filePath.toUpperCase().contains(".3GPP2")
                    || filePath.toUpperCase().contains(".WMV") || filePath.toUpperCase().contains(".AVI")) {
                //截取视频的第一帧作为图片上传
                mExtractVideoInfoUtil = new ExtractVideoInfoUtil(filePath);
                // The extracted frame's path is added to files so the frame, not the video, is
                // what doUpload sends as the cover.
                String bitmapPath=mExtractVideoInfoUtil.extractFrames(OutPutFileDirPath);
                imageInfoBean.setVideoValue(filePath);
                // Size text sent as filesize in the createUploadVideo request.
                size = Tools.getAutoFileOrFilesSize(filePath);
                file = new File(bitmapPath);
                files.add(file);
                imgName = file.getName();
                fileParamName.add(imgName);

                // file now points at the video, which getVodInfo reads when the reply arrives.
                file = new File(filePath);
                params.clear();
                params.put("filename", file.getName());//视频标题
                params.put("filesize", size);//视频文件大小
                // The reply is handled in loadNetResult under the tag createUploadVideo, which
                // shows the dialog and queues the video.
                requestNetPost("http://training.example/common/fileupload/createUploadVideo.do", params, "createUploadVideo", false, false);
            } else {
                //选择的是图片
                file = new File(filePath);
                imgName = file.getName();
                fileParamName.add(imgName);
                files.add(file);
                // Shown before the request and dismissed when the uploadImage reply is handled.
                progressDialog.show();
                // 上传
                params.clear();
                params.put("fileType", "3");
                params.put("type", "app");
                requestNetPost("http://training.example/common/fileupload/doUpload.do", params, fileParamName, files, "uploadImage", "doupload", false, false);
            }
        }
    }
    /**
     * Routes each reply by the tag its request was sent with. In the replies, 11 triggers the
     * login prompt and 1 is success. Only JSON parse errors are caught here.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call,
                              Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "createUploadVideo":
            try {
                progressDialog.show();
                uploadVideo = gson.fromJson(result, createUploadVideo.class);
                // Comparing text forms makes the test work whether the getter returns a number or
                // a string.
                if (String.valueOf(uploadVideo.getExtension()).equals(String.valueOf(11))) {//登录失效
                    DialogUtils.showDialogToLogin(TestDemoUI.this);
                } else if (String.valueOf(uploadVideo.getExtension()).equals(String.valueOf(1))) {
                    // These three values drive the rest of the video path: the id goes into
                    // VodInfo and the Bundle, and auth and address are given to the file when its
                    // upload starts.
                    videoId=String.valueOf(uploadVideo.getData().getVideoId());
                    uploadAuth=String.valueOf(uploadVideo.getData().getUploadAuth());
                    uploadAddress=String.valueOf(uploadVideo.getData().getUploadAddress());
                    if (isVodMode()) {
                        // 点播模式 需要校验filePath
                        for (int i = 0; i < uploader.listFiles().size(); i++) {
                            if (String.valueOf(uploader.listFiles().get(i).getFilePath()).equals(filePath)) {
                                ToastUtil.show(TestDemoUI.this, "请勿重复添加视频");
                                return;
                            }
                        }
                        // Queues the video without starting it; onToolExecute calls start().
                        uploader.addFile(filePath, getVodInfo(videoId));
                        //VideoInfoBean封装录入本地路径用户显示上传进度
                        imageInfoBean.setVideoKey(videoId);
                        allImageInfoList.add(imageInfoBean);
                        LogUtils.e("onToolExecute", "videoId：" + videoId);
                        if (uploader.listFiles().size() > 1) {
                            for (int i = 0; i < uploader.listFiles().size() - 1; i++) {
                                uploader.listFiles().remove(i);
                            }
                        }
                        params.clear();
                        params.put("fileType", "3");
                        params.put("type", "app");
                        // Sends the extracted frame, and any earlier picks in the lists, under the
                        // tag uploadVideoImage.
                        requestNetPost("http://training.example/common/fileupload/doUpload.do", params, fileParamName, files, "uploadVideoImage", "doupload", false, false);
                    } else {
                        // Reached when the reply held no upload auth; the dialog is closed so the
                        // user can pick again.
                        ToastUtil.show(this,"操作失败请重试");
                        progressDialog.dismiss();
                    }
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                ToastUtils2.makeText(this, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                progressDialog.dismiss();
            }                break;
            // Frame upload reply: stores the cover path, loads it with Glide under the Urls.ip94
            // prefix and shows the play icon. It does not set uploadingSucceed, which waits for
            // the upload client.
            case "uploadVideoImage":
            try {
                DoUpload doUpload = gson.fromJson(result, DoUpload.class);//[√]接收封装成数据实体bean :
                if (!TextUtils.isEmpty(String.valueOf(doUpload.getExtension()))) {
                    if (String.valueOf(doUpload.getExtension()).equals(String.valueOf(11))) {//登录失效
                        DialogUtils.showDialogToLogin(TestDemoUI.this);
                    } else {//1--图片上传成功
                        if (String.valueOf(doUpload.getExtension()).equals(String.valueOf(1))) {
                            videoPath =String.valueOf(doUpload.getMessage());
                            LogUtils.e("上传视频图片后返回的网络地址", videoPath);
                            LogUtils.e("videoId", videoId);
                            if (videoPath != null) {
                                Glide.with(this)
                                        .load(Urls.ip94 + videoPath)
                                        .placeholder(R.mipmap.bg_700x380)
                                        .into(rlImg);
                                ivIsplay.setVisibility(View.VISIBLE);
                            }
                            progressDialog.dismiss();
                        } else
                            ToastUtils.makeText(mContext, String.valueOf(doUpload.getMessage()), Toast.LENGTH_SHORT);
                    }
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
            }                break;
            // Image upload reply: sets uploadingSucceed and saveNetPath, which onToolExecute uses
            // as the cover when no video frame path exists.
            case "uploadImage":
            try {
                DoUpload doUpload = gson.fromJson(result, DoUpload.class);//[√]接收封装成数据实体bean :
                if (!TextUtils.isEmpty(String.valueOf(doUpload.getExtension()))) {
                    if (String.valueOf(doUpload.getExtension()).equals(String.valueOf(11))) {//登录失效
                        DialogUtils.showDialogToLogin(TestDemoUI.this);
                    } else {//1--图片上传成功
                        if (String.valueOf(doUpload.getExtension()).equals(String.valueOf(1))) {
                            uploadingSucceed=true;
                            saveNetPath = String.valueOf(doUpload.getMessage());
                            LogUtils.e("上传视频图片后返回的网络地址", saveNetPath);
                            LogUtils.e("videoId", videoId);
                            if (saveNetPath != null) {
                                Glide.with(this)
                                        .load(Urls.ip94 + saveNetPath)
                                        .placeholder(R.mipmap.bg_700x380)
                                        .into(rlImg);
                            }
                            progressDialog.dismiss();
                        } else {//上传图片失败
                            progressDialog.dismiss();
                            ToastUtils.makeText(mContext, String.valueOf(doUpload.getMessage()), Toast.LENGTH_SHORT);
                        }
                    }
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
                ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
            }
            break;
            // Reply to the request sent from onUploadTokenExpired; the new auth goes to
            // resumeWithAuth so the paused upload continues.
            case "refreshUploadVideo":
            try {
                uploadVideo = gson.fromJson(result, createUploadVideo.class);
                if (String.valueOf(uploadVideo.getExtension()).equals(String.valueOf(11))) {//登录失效
                    DialogUtils.showDialogToLogin(TestDemoUI.this);
                } else {
                    uploadAuth=String.valueOf(uploadVideo.getData().getUploadAuth());
                    uploader.resumeWithAuth(uploadAuth);
                }
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
            }                break;
            default:
                break;
        }
    }
    /**
     * True once a createUploadVideo reply has supplied a non-empty auth string.
     */
    private boolean isVodMode(){
        return uploadAuth != null && uploadAuth.length()>0;
    }
    //时间戳转时间---年-月-日 时：分：秒
    public String getDateToString(long timestamp) {
        // Formats milliseconds with sf in the device time zone, giving text such as a picker value
        // with seconds.
        Date d = new Date(timestamp);
        return sf.format(d);
    }
    /**
     * Whole days between the dates, truncated toward zero: 36 hours gives 1 and minus 36 hours
     * gives −1; 86,400,000 still fits in an int.
     */
    public static int differentDaysByMillisecond(Date date1, Date date2)
    {
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000*3600*24));
        return days;
    }
    /**
     * Returns only the hours left after removing whole days from the difference: 26 hours gives 2,
     * 24 hours gives 0, and minus 3 hours gives −3 because % keeps the sign.
     */
    public static int getDatePoor(Date endDate, Date nowDate) {
        long diff = endDate.getTime() - nowDate.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000)/ (60 * 60 * 1000));
        return (int)hour;
    }
    /**
     * 增加或减少小时数
     * @param date
     * @param num
     * @return
     */
    public static String addDateMinut(String date,int num){
        // Parses with seconds, shifts by num hours through Calendar.HOUR (a negative num moves
        // back), prints before and after to standard output and formats again; text that cannot be
        // parsed yields an empty string.
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDates = null;
        try {
            startDates = formats.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(startDates == null)return "";
        System.out.println("front:" + formats.format(startDates)); //显示输入的日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDates);
        cal.add(Calendar.HOUR, num);// 增加num小时
        startDates = cal.getTime();
        System.out.println("after:" + formats.format(startDates));  //显示更新后的日期
        return formats.format(startDates);
    }
    /**
     * Default end time: dateToTimestamp drops the seconds, then 90 minutes (5,400,000 ms) are
     * added, so a start of 10:00:45 gives 11:30:00 on the same day.
     */
    public static String AddDateHalfTime(String begin){
        long beginTimestamp = dateToTimestamp(begin);//将开始时间转成时间戳
        LogUtils.e("开始时间的时间戳：", beginTimestamp+"");
        long endNewstamp = beginTimestamp+(1000*60*90);//默认结束时间为开始时间的1.5小时之后
        //时间戳转时间---年-月-日 时：分：秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(sdf.format(new Date(endNewstamp))==null)return "";
        LogUtils.e("转成最新的日期：", sdf.format(new Date(endNewstamp)));
        return sdf.format(new Date(endNewstamp));
    }
    //String转为时间戳，解析失败返回0
    public static long dateToTimestamp(String datestring){
        // The pattern has no seconds, and SimpleDateFormat.parse(String) ignores text after what
        // it matched, so 10:15:40 parses as 10:15:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timestamp= 0;
        try {
            Date date = sdf.parse(datestring);
            timestamp = date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
        return timestamp;
    }
    /**
     * In the start branch, choosing a start also sets the end label to start plus 90 minutes and
     * makes that the end picker's new minimum.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        if ("start".equals(timePickerView.getTag())) {
            startTime = getDateToString(millSeconds);
            tvStarttime.setText(startTime);
            String endstr=AddDateHalfTime(startTime);//选择开始时间必须同步修改结束时间
            tvEndtime.setText(endstr);
            endNewTime=endstr;//将从开始时间变动后带来的结束时间赋值给结束变量
            endTime= String.valueOf(tvEndtime.getText());
        } else if ("end".equals(timePickerView.getTag())) {
            // With no start chosen, the end is taken as is. Otherwise the int from getDatePoor is
            // compared with 1.5, so a 90-minute gap (1) shows the toast and a 3-hour gap (3) is
            // accepted.
            endTime = getDateToString(millSeconds);
            if (startTime == null) {
                tvEndtime.setText(endTime);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date s_date = simpleDateFormat.parse(startTime);
                    Date e_date = simpleDateFormat.parse(endTime);
                    int result=getDatePoor(e_date,s_date);
                    if(result<1.5){
                        ToastUtil.show(this,"结束时间不能低于开始时间！");
                    }else{
                        tvEndtime.setText(endTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //视频id的下标
    private int uploadIndex = 1;

    /**
     * Creates the upload client on the application context and registers the callbacks that report
     * progress, success, token expiry and start back into this activity.
     */
    private void initVodUpload(){
        // 初始化上传

        uploader=new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                uploadingSucceed=true;
                LogUtils.e("VODUploadCallback", "1");
                LogUtils.e("onUploadSucceed", "" + uploadIndex);
                LogUtils.e("Status---", String.valueOf(info.getStatus()));
                timeInfo.setStatus(String.valueOf(info.getStatus()));
                Message msg = new Message();
                if (uploader.listFiles().size() == uploadIndex) {
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
                uploadIndex++;
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtils.e("VODUploadCallback", "2");
                OSSLog.logE("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                LogUtils.e("callback","onfailed");
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                LogUtils.e("VODUploadCallback", "3");
                // Percent as an integer: 512 of 2048 bytes gives 25; progress1 computes the same
                // value in a different order for the popup.
                timeInfo.setProgress(100 * uploadedSize / totalSize);
                timeInfo.setStatus(String.valueOf(info.getStatus()));
                timeInfo.setFile(String.valueOf(info.getFilePath()));
                long progress1 = (uploadedSize * 100 / totalSize);
                LogUtils.e("callback","onProgress ------------------ " +info.getStatus());
                LogUtils.e("callback","onProgress----"+progress1);
                // what 1 carries the percent as text, the queue size in arg1 and the current index
                // in arg2 for the popup.
                Message msg=new Message();
                msg.what=1;
                msg.obj=String.valueOf(progress1);
                msg.arg1=uploader.listFiles().size();
                msg.arg2=uploadIndex;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onUploadTokenExpired() {
                LogUtils.e("VODUploadCallback", "4");
                OSSLog.logE("onExpired ------------- ");
                LogUtils.e("callback","onExpired");
                String videoId1 =null;
                for(int i=0;i<uploader.listFiles().size();i++){
                    if(String.valueOf(uploader.listFiles().get(i).getStatus()).equals("UPLOADING")){
                        videoId1=String.valueOf(uploader.listFiles().get(i).getVodInfo().getTags());
                    }
                }
                params.clear();
                params.put("videoId", videoId1);
                requestNetPost("http://training.example/common/fileupload/refreshUploadVideo.do", params, "refreshUploadVideo", false, false);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                LogUtils.e("VODUploadCallback", "5");
                OSSLog.logE("onUploadRetry ------------- ");
                LogUtils.e("callback","onUploadRetry");
            }

            @Override
            public void onUploadRetryResume() {
                LogUtils.e("VODUploadCallback", "6");
                OSSLog.logE("onUploadRetryResume ------------- ");
                LogUtils.e("callback","onUploadRetryResume");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                LogUtils.e("VODUploadCallback", "7");
                OSSLog.logE("onUploadStarted ------------- ");
                LogUtils.e("callback","onUploadStarted");
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);
    }
    /**
     * Describes the upload from the field file, so it must point at the video; the video id is
     * used as both the cover URL and the only tag, which onUploadTokenExpired reads back.
     */
    private VodInfo getVodInfo(String videoid) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(file.getName());
        vodInfo.setDesc(file.getAbsolutePath());
        vodInfo.setCateId(0);
        vodInfo.setIsProcess(true);
        vodInfo.setCoverUrl(videoid);
        List<String> tags = new ArrayList<>();
        tags.add(videoid);
        vodInfo.setTags(tags);
        // The watermark and priority settings apply once auth is present; otherwise only user data
        // naming the file is attached.
        if (isVodMode()) {
            vodInfo.setIsShowWaterMark(true);
            vodInfo.setPriority(7);
        } else {
            vodInfo.setUserData("自定义数据" + file.getName());
        }
        return vodInfo;
    }

    /**
     * Built in a field initializer with the constructor that takes no Looper, so messages run on
     * the thread that created the activity. what 1 updates the popup with percent, index and
     * count; what 2 dismisses it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                String progressStr= String.valueOf(msg.obj);
                progress.setProgressBar(progressStr, String.valueOf(msg.arg2), String.valueOf(msg.arg1));
            }
            else if(msg.what==2){
                progress.setDismiss();

            }
            // Returning false lets Handler.handleMessage run as well.
            return false;
        }
    });

    /**
     * Checks the form fields in a fixed order; the first failure shows its toast and returns
     * before anything starts.
     */
    @Override
    public void onToolExecute() {
        super.onToolExecute();
        if (triningTitle.getText().toString().equals("")) {
            ToastUtil.show(this, "培训标题不能为空");
            return;
        } else if (triningPlace.getText().toString().equals("请选择省、市、区/县")) {
            ToastUtil.show(this, "培训地点不能为空");
            return;
        } else if (triningAddress.getText().toString().equals("")) {
            ToastUtil.show(this, "详细地点不能为空");
            return;
        } else if (tvStarttime.getText().toString().equals("")) {
            ToastUtil.show(this, "开始时间不能为空");
            return;
        } else if (tvEndtime.getText().toString().equals("")) {
            ToastUtil.show(this, "结束时间不能为空");
            return;
        }else if (triningApplynum.getText().toString().equals("")&&llFreeAll.getVisibility()==View.VISIBLE) {
            ToastUtil.show(this, "报名人数不能为空");
            return;
        }else if (triningApplynum.getText().toString().equals("0")&&llFreeAll.getVisibility()==View.VISIBLE) {
            ToastUtil.show(this, "报名人数不能为0");
            return;
        }else if (triningCansignnull.getText().toString().equals("")&&llChargeAll.getVisibility()==View.VISIBLE) {
            ToastUtil.show(this, "报名人数不能为空");
            return;
        }else if (triningCansignnull.getText().toString().equals("0")&&llChargeAll.getVisibility()==View.VISIBLE) {
            ToastUtil.show(this, "报名人数不能为0");
            return;
        }else if (triningSignprice.getText().toString().equals("")&&llChargeAll.getVisibility()==View.VISIBLE) {
            ToastUtil.show(this, "费用不能为空");
            return;
        }else if (triningSignprice.getText().toString().equals("0")&&llChargeAll.getVisibility()==View.VISIBLE) {
            ToastUtil.show(this, "费用不能为0");
            return;
        }
        // Any queued file counts as a video being present.
        isExistVideo=uploader.listFiles().size()>0?"1":"0";
        LogUtils.e("onToolExecute", "isExistVideo：" + isExistVideo);
        if(isExistVideo.equals("1")){
            // Starts the queued upload and shows the popup at the bottom of ll_release_view;
            // completion arrives later through the callbacks.
            uploader.start();
            progress.showAtLocation((View) findViewById(R.id.ll_release_view),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        // Must run before sb_json is read below, since it rebuilds the buffer sb_json refers to.
        InitCheckBoxDate();//必须先调用此方法，完成赋值
        // Read right after start(), so the jump happens only if an image upload or an earlier
        // video upload has already set the flag.
        if(uploadingSucceed){
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);//视频 ID
            // The video frame's path wins over an image path whenever videoPath is non-empty.
            if(!"".equals(videoPath)){
                ImagePath=videoPath;
            }else{
                ImagePath=saveNetPath;
            }
            bundle.putString("imagepath",ImagePath);//上传视频图片地址
            bundle.putString("triningtitle", String.valueOf(triningTitle.getText()));//培训标题
            bundle.putString("triningplace", String.valueOf(triningPlace.getText()));//培训地点
            bundle.putString("triningaddress", String.valueOf(triningAddress.getText()));//详情地点
            bundle.putString("starttime", startTime);//开始时间
            bundle.putString("endtime", endTime);//结束时间
            bundle.putString("agreeneed",String.valueOf(agreeneed));//是否需要报名人收货地址
            bundle.putString("sb_json", sb_json.toString());//报名信息
            bundle.putString("whethercharge",String.valueOf(whethercharge));//是否收费
            bundle.putString("latitude",latitude);//经纬度
            bundle.putString("longitude",longitude);//经纬度
            bundle.putString("cityname",cityname);//所属城市
            // The charge JSON keys the price by the title: title T with price 50 gives
            // [{"T":"50"}]; free mode sends [{"T":"0"}] and takes the count from the free
            // container.
            if(whethercharge==2){
                bundle.putString("number", String.valueOf(triningCansignnull.getText()));//人数
                bundle.putString("charge", "[{\""+String.valueOf(triningTitle.getText())+"\":\""+String.valueOf(triningSignprice.getText())+"\"}]");//费用
            }else{
                bundle.putString("number", String.valueOf(triningApplynum.getText()));//人数
                bundle.putString("charge", "[{\""+String.valueOf(triningTitle.getText())+"\":\""+String.valueOf("0")+"\"}]");//费用
            }
            // Passes the Bundle to FilloutDetailsActivity.
            ActivityUtils.jumpToActivity(this, FilloutDetailsActivity.class, bundle);
        }else{
            // Shown while no upload has succeeded, even if a video was just started above.
            ToastUtil.show(this, "请上传图片或视频");
        }
    }
    /**
     * Releases views, removes the htmltext preference, hides the popup, then stops and clears
     * every queued upload.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SPUtils.remove(TestDemoUI.this, "htmltext");
        progress.dismiss();
        uploader.stop();//停止所有文件上传
        uploader.clearFiles();//清除所有文件
    }

    /**
     * The first back press (repeat count 0) unregisters from EventBus, unbinds, stops uploads and
     * finishes, returning true so the default back handling does not run; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            EventBus.getDefault().unregister(this);
            ButterKnife.unbind(this);
            progress.dismiss();
            uploader.stop();//停止所有文件上传
            uploader.clearFiles();//清除所有文件
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
