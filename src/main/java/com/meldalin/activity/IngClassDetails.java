/*
 * Shows one course. It loads the course by classId and the stored user id, and lists the intro,
 * speakers and catalogue in one adapter. A clicked video plays in the Aliyun player after a play
 * auth is fetched. When a video ends, the quiz page opens for a result: its code replays the video
 * or moves to the next one in catalogue order, and the course is then refetched. For a paid course
 * with no bought video, the buy button opens a pay popup that sends a WeChat or Alipay order
 * request. Success on either path, through the handler message or the EventBus event, refetches
 * the course so the buy button and video access update.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.IngClassDetailsAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.AliPay;
import com.meldalin.bean.FirstEvent;
import com.meldalin.bean.GetCourseBean;
import com.meldalin.bean.GetVideoPlayAuth;
import com.meldalin.bean.WxPay;
import com.meldalin.constant.Constants;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowPay;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.JsonHelper;
import com.meldalin.utils.MD5;
import com.meldalin.utils.PayResult;
import com.meldalin.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程详情：上方播放小节视频，下方是介绍、讲师和章/节/视频目录（IngClassDetailsAdapter）；
 * 收费课程未购买时底部可购买（微信/支付宝）。
 * 一节视频看完进入小节测试（IngClassAnswer），测试页返回 1101 再看一遍、1102 播放下一节。
 * 传入：classId 课程id；isFreee 是否免费课程（"1"/1 为免费，字符串或整数都有）
 */
public class IngClassDetails extends BaseActivity {

    /**
     * Request code for the quiz page. onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_ANSWER = 1100;
    /**
     * The Message "what" value for the Alipay result that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Toolbar toolBar;
    private AliyunVodPlayerView mPlayerView;
    private RecyclerView mRecyclerView;
    private TextView tvBuy;

    private IngClassDetailsAdapter adapter;
    private PopupWindowPay popuPay;
    private String classId;
    /**
     * Normalised with String.valueOf, so both a string "1" and an integer 1 compare equal to "1".
     * A missing key gives "null", and missing extras leave the field null; both count as paid.
     */
    private String isFree;
    /**
     * User id sent as uuId, and empty when the user is not logged in. getCourse sets it and
     * onResume compares against it.
     */
    private String ingClassId;
    /**
     * Price text taken from data.realFee. It is null when the field is missing, and it feeds both
     * the buy button and the pay popup.
     */
    private String realFee;
    /**
     * The last course loaded successfully. nextVideo walks its catalogue.
     */
    private GetCourseBean.DataBean course;
    //正在播放的小节
    private GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean currentVideo;

    //微信支付
    private IWXAPI api;
    /**
     * prepay_id, partnerid and appKey are filled from the buyWX reply, and weChatPayOrder reads
     * them straight afterwards.
     */
    private String prepay_id;
    private String partnerid;
    private String appKey;

    @Override
    public void init() {
        super.init();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classId = extras.getString("classId");
            isFree = String.valueOf(extras.get("isFreee"));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_details;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. This is needed to receive the FirstEvent
        // pay messages handled below.
        EventBus.getDefault().register(this);
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolBar, true, "课程详情");
        mPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        // With circle play off, a video ends instead of looping, which lets the completion
        // listener open the quiz.
        mPlayerView.setCirclePlay(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty. showCourse later replaces it with a list that mixes titles, the course,
        // speakers and chapters.
        adapter = new IngClassDetailsAdapter(this, new ArrayList());
        mRecyclerView.setAdapter(adapter);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        // Hidden until showCourse decides the course is paid and not bought.
        tvBuy.setVisibility(View.GONE);
        popuPay = new PopupWindowPay(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getCourse();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录后回到本页时用新的用户id，用户变了就重新取课程
        String uuId = (String) SPUtils.get(this, "ingClassId", "");
        // getCourse records the id it sent, so a refetch happens here only when the stored id has
        // changed since then, for example after logging in from the login dialog.
        if (!TextUtils.equals(uuId, ingClassId)) {
            getCourse();
        }
        ingClassId = uuId;
    }

    private void getCourse() {
        ingClassId = (String) SPUtils.get(this, "ingClassId", "");
        params.clear();
        params.put("uuId", ingClassId);
        params.put("courseId", classId);
        // The reply is handled in loadNetResult under "getCourse".
        requestNetPost(Urls.ingclass + "/app/train/course/getCourse.do", params, "getCourse", false, true);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are of mixed types, and only video rows are handled here.
                Object item = adapter.getItem(position);
                if (item instanceof GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean) {
                    clickVideo((GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean) item);
                }
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A purchase needs a uuId, so an empty id sends the user to log in first.
                if (TextUtils.isEmpty(ingClassId)) {
                    DialogUtils.showDialogToLogin(IngClassDetails.this);
                    return;
                }
                // The popup may get a null price if the course reply had no realFee.
                popuPay.setMoney(realFee);
                popuPay.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
            }
        });
        popuPay.setOnPayClickListener(new PopupWindowPay.onPayClickListener() {
            @Override
            public void onPayClick(View view) {
                // Both pay requests send the same uuId and courseId. Any other view id sends
                // nothing but still closes the popup.
                params.clear();
                params.put("uuId", ingClassId);
                params.put("courseId", classId);
                switch (view.getId()) {
                    case R.id.iv_pay1:
                        requestNetPost(Urls.buywx, params, "buyWX", false, true);
                        break;
                    case R.id.iv_pay2:
                        requestNetPost(Urls.buyzfb, params, "buyZFB", false, true);
                        break;
                }
                popuPay.dismiss();
            }
        });
        mPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback starts as soon as the player is prepared, so each new play auth begins
                // the video with no further call.
                mPlayerView.start();
            }
        });
        mPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //看完进入小节测试
                if (currentVideo != null) {
                    // The quiz receives the finished video's id, and its result code returns to
                    // onActivityResult under REQUEST_ANSWER.
                    Intent intent = new Intent(IngClassDetails.this, IngClassAnswer.class);
                    intent.putExtra("videoId", String.valueOf(currentVideo.getId()));
                    startActivityForResult(intent, REQUEST_ANSWER);
                }
            }
        });
    }

    /**
     * 免费小节或已购买的课程可以看，未登录先登录
     */
    private void clickVideo(GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean video) {
        // Login is checked before the free and bought flags, so a logged-out user gets the login
        // dialog even for a free video. successId "1" is the same flag that showCourse treats as
        // bought.
        if (TextUtils.isEmpty(ingClassId)) {
            DialogUtils.showDialogToLogin(this);
        } else if ("1".equals(video.getIsFree()) || "1".equals(video.getSuccessId())) {
            play(video);
        } else {
            ToastUtils2.makeText(this, "购买课程后才能观看", Toast.LENGTH_SHORT);
        }
    }

    private void play(GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean video) {
        currentVideo = video;
        params.clear();
        params.put("videoId", String.valueOf(video.getId()));
        // The player is fed in loadNetResult under "GetVideoPlayAuth".
        requestNetPost(Urls.getVideoPlayAuth, params, "GetVideoPlayAuth", false, true);
    }

    /**
     * 目录顺序里 current 的下一节，没有时为 null
     */
    private GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean nextVideo() {
        // Flattens chapters, then sections, then videos in list order, skipping any null list.
        List<GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean> videos = new ArrayList<>();
        if (course != null && course.getCatalogueList() != null) {
            for (GetCourseBean.DataBean.CatalogueListBean chapter : course.getCatalogueList()) {
                if (chapter.getChildCatalogueList() == null) {
                    continue;
                }
                for (GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean joint : chapter.getChildCatalogueList()) {
                    if (joint.getVideoList() != null) {
                        videos.addAll(joint.getVideoList());
                    }
                }
            }
        }
        // The loop stops one short of the end, so the last video has no successor. For example,
        // with ids [4, 7, 9], current 7 returns 9, while current 9, or an id not in the list,
        // returns null.
        for (int i = 0; i < videos.size() - 1; i++) {
            if (videos.get(i).getId() == currentVideo.getId()) {
                return videos.get(i + 1);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result is dropped when no video is current.
        if (requestCode != REQUEST_ANSWER || currentVideo == null) {
            return;
        }
        if (resultCode == 1101) {//再看一遍
            play(currentVideo);
        } else if (resultCode == 1102) {//播放下一节
            GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean next = nextVideo();
            if (next != null) {
                // This goes through clickVideo, so the next video must still be free or bought.
                // Otherwise a toast appears instead of playback.
                clickVideo(next);
            } else {
                ToastUtils2.makeText(this, "已是最后一节", Toast.LENGTH_SHORT);
            }
        }
        //学习状态变了，重新取目录
        getCourse();
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "getCourse":
                try {
                    GetCourseBean bean = gson.fromJson(result, GetCourseBean.class);
                    // extension is compared as a string, so numeric and string JSON values both
                    // match. 11 asks for login, 1 is success, and any other value shows the server
                    // message.
                    if (String.valueOf(bean.getExtension()).equals(String.valueOf(11))) {
                        DialogUtils.showDialogToLogin(this);
                    } else if (String.valueOf(bean.getExtension()).equals(String.valueOf(1))) {
                        course = bean.getData();
                        // realFee is read from the raw JSON by path, not from the parsed bean.
                        realFee = JsonHelper.getStateCode(JsonHelper.getStateCode(result, "data"), "realFee");
                        showCourse();
                    } else {
                        ToastUtils2.makeText(this, String.valueOf(bean.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage), Toast.LENGTH_SHORT);
                }
                break;
            case "GetVideoPlayAuth":
                try {
                    GetVideoPlayAuth auth = gson.fromJson(result, GetVideoPlayAuth.class);
                    if (String.valueOf(auth.getExtension()).equals(String.valueOf(1))) {
                        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                        // The player is given the reply's video id and auth string at quality
                        // "LD". Playback then begins from the onPrepared listener.
                        builder.setVid(String.valueOf(auth.getData().getVideoMeta().getVideoId()));
                        builder.setPlayAuth(String.valueOf(auth.getData().getPlayAuth()));
                        builder.setQuality("LD");
                        mPlayerView.setAuthInfo(builder.build());
                    } else {
                        ToastUtils2.makeText(this, "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, getResources().getString(R.string.sysMessage) + "\n" + "获取视频资源失败，请稍后重试！", Toast.LENGTH_SHORT);
                }
                break;
            case "buyZFB":
                try {
                    AliPay aliPay = gson.fromJson(result, AliPay.class);
                    // A null bean or an empty payInfo ends with the contact-admin toast. Otherwise
                    // the order string goes to the Alipay SDK.
                    if (aliPay == null || TextUtils.isEmpty(aliPay.getPayInfo())) {
                        ToastUtils2.makeText(this, "支付失败，请联系管理员。", Toast.LENGTH_SHORT);
                    } else {
                        setPayTask(aliPay.getPayInfo());
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, "支付失败，请重试。", Toast.LENGTH_SHORT);
                }
                break;
            case "buyWX":
                try {
                    WxPay wxPay = gson.fromJson(result, WxPay.class);
                    if (String.valueOf(wxPay.getExtension()).equals(String.valueOf(1))) {
                        // The three order fields are stored first because weChatPayOrder reads
                        // them from these fields.
                        prepay_id = String.valueOf(wxPay.getData().getPrepayid());
                        partnerid = String.valueOf(wxPay.getData().getPartnerid());
                        appKey = String.valueOf(wxPay.getData().getKey());
                        weChatPayOrder();
                    } else {
                        ToastUtils2.makeText(this, String.valueOf(wxPay.getMessage()), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(this, "支付失败，请重试。", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * 介绍、讲师、目录依次成列；收费课程还没有已购买的小节时显示购买
     */
    private void showCourse() {
        // A raw list, because the rows mix Title, DataBean, speaker and chapter objects.
        List list = new ArrayList();
        list.add(title("课程介绍"));
        list.add(course);
        if (course.getSpeakerList() != null && course.getSpeakerList().size() > 0) {
            list.add(title("讲师介绍"));
            list.addAll(course.getSpeakerList());
        }
        // The course counts as bought when any video anywhere in the catalogue has successId "1".
        // With no catalogue it stays false.
        boolean bought = false;
        if (course.getCatalogueList() != null && course.getCatalogueList().size() > 0) {
            list.add(title("课程目录"));
            list.addAll(course.getCatalogueList());
            for (GetCourseBean.DataBean.CatalogueListBean chapter : course.getCatalogueList()) {
                if (chapter.getChildCatalogueList() == null) {
                    continue;
                }
                for (GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean joint : chapter.getChildCatalogueList()) {
                    if (joint.getVideoList() == null) {
                        continue;
                    }
                    for (GetCourseBean.DataBean.CatalogueListBean.ChildCatalogueListBean.VideoListBean video : joint.getVideoList()) {
                        if ("1".equals(video.getSuccessId())) {
                            bought = true;
                        }
                    }
                }
            }
        }
        adapter.setNewData(list);
        // Free courses (isFree "1") and bought courses hide the button. For example, isFree "0"
        // with no bought video and realFee "99" shows "立即购买  ￥ 99".
        if (!"1".equals(isFree) && !bought) {
            tvBuy.setText(realFee == null ? "立即购买" : "立即购买  ￥ " + realFee);
            tvBuy.setVisibility(View.VISIBLE);
        } else {
            tvBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a heading row whose text is stored in t1.
     */
    private GetCourseBean.DataBean.Title title(String text) {
        GetCourseBean.DataBean.Title title = new GetCourseBean.DataBean.Title();
        title.setT1(text);
        return title;
    }

    //******************************************** 支付宝 **********************************************
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by payV2.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils2.makeText(IngClassDetails.this, "支付成功", Toast.LENGTH_SHORT);
                    // Refetches so the successId flags and the buy button reflect the purchase.
                    getCourse();
                } else {
                    ToastUtils2.makeText(IngClassDetails.this, "支付失败", Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void setPayTask(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(IngClassDetails.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    //******************************************** 微信 **********************************************
    private void weChatPayOrder() {
        // A new API object is created for each order.
        api = WXAPIFactory.createWXAPI(this, Constants.appId, false);
        // 支持支付的微信最低版本
        if (api.getWXAppSupportAPI() >= 570425345) {
            PayReq req = new PayReq();
            req.appId = Constants.appId;
            req.partnerId = partnerid;
            req.prepayId = prepay_id;
            req.packageValue = "prepay_id=" + prepay_id;
            // The nonce is the MD5 of a random number below 10000, and the timestamp is in
            // seconds.
            req.nonceStr = MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The keys are joined in ascending order with key appended last. The upper-cased MD5
            // of this string becomes req.sign.
            String signStr = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                    + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                    + "&key=" + appKey;
            req.sign = MD5.getMessageDigest(signStr.getBytes()).toUpperCase();
            // The app is registered before the request is sent. onEventMainThread handles the
            // "wx_success" and "wx_fail" messages.
            api.registerApp(Constants.appId);
            api.sendReq(req);
        } else {
            ToastUtils2.makeText(this, "请先安装微信", Toast.LENGTH_SHORT);
        }
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if ("wx_success".equals(msg)) {
            ToastUtils2.makeText(this, "微信支付成功。", Toast.LENGTH_SHORT);
            getCourse();
        } else if ("wx_fail".equals(msg)) {
            ToastUtils2.makeText(this, "微信支付失败，请重试。", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.pause();
    }

    @Override
    protected void onDestroy() {
        // The subscriber is removed before the player is torn down. Clearing the handler drops any
        // Alipay result still queued.
        EventBus.getDefault().unregister(this);
        mPlayerView.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
