/*
 * Runs a limited-time free-goods page: it fetches the goods list, shows it in a recycler view with
 * a live day/hour/minute/second countdown to the deadline, and lets a logged-in user claim items.
 * onResume reloads the saved credentials and posts the list request. The "PostActivegoods" reply
 * in loadNetResult stores the list, the end flag and the deadline, and on its first arrival starts
 * the countdown on the timer that initData(Bundle) creates. Tapping an item branches on its status
 * and type, sets PopType, successType and mPosition, and shows an email popup, an address popup,
 * or posts the claim directly. getTrainingCard's "PostGoodsBuy" reply is then handled by its
 * extension code. The countdown units and their flags are static, so every instance of this class
 * shares them.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.adapter.GoodsAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.GoodsBean;
import com.meldalin.bean.ReceiveSuccessBean;
import com.meldalin.callback.GoodsReceiveCallback;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupGoodsRules;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Validator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the click listener for the rules icon and for the popup buttons, and as the text
 * watcher for the email field in the email popup.
 */
public class GivingActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * These fields are left package-private so that the generated view binder can assign them.
     */
    Toolbar toolBar;
    TextView title;
    TextView tvDays;
    TextView tvDay;
    RelativeLayout rlDay;
    TextView tvHours;
    TextView tvHour;
    RelativeLayout rlHour;
    TextView tvMins;
    TextView tvMin;
    RelativeLayout rlMin;
    TextView tvSeconds;
    TextView tvSecond;
    RelativeLayout rlSecond;
    XRecyclerView givingMRecyclerView;
    ImageView ivRules;
    private String token;
    private String userid;
    private String userTrainId;
    private GoodsAdapter goodsAdapter;
    public Gson gson = new Gson();
    private LinearLayoutManager manager;
    /**
     * Created only in initData(Bundle), scheduled in IsStart and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Holds milliseconds since the epoch from dateToTimestamp, or 0 if the deadline did not parse.
     * IsStart uses it only when getSeconds throws.
     */
    private long totalSeconds;
    /**
     * Seconds left until the deadline, passed to initData(long).
     */
    private long newtime;
    private PopupGoodsRules popupGoodsRules;
    private PopupWindow mPopWindow;
    /**
     * One shared listener for every popup; it restores the full window alpha that the show methods
     * dim to 0.3.
     */
    private final PopupWindow.OnDismissListener restoreAlphaOnDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1.0f);
        }
    };
    private ImageView pop_goods_close;
    private Button text_goods_get;
    private ImageView iv_iswoman;
    private EditText my_signatureContent;
    private Button text_goods_get_address;
    private LinearLayout ll_replenishaddress;
    private LinearLayout ll_showaddress;
    private TextView tv_goaddress;
    /**
     * These start empty and are filled from the address manager's result. While any of them is
     * empty, a physical-item claim is refused.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    private TextView tv_goods_usernma;
    private TextView tv_goods_phone;
    private TextView tv_goods_address;
    /**
     * The latest list reply. It stays null until the first reply with data arrives, and the item
     * callback reads it on every tap.
     */
    private GoodsBean goodsBean;
    /**
     * The deadline in "yyyy-MM-dd HH:mm:ss" form, as parsed by getSeconds.
     */
    private String DueTime;
    private RoundedImageView iv_goods_img_share;
    private TextView tv_goods_name_share;
    private TextView tv_goods_describe_share;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    /**
     * 1 means a physical item, 2 a course, 3 an email item. successType picks how a successful
     * claim is shown.
     */
    private int successType;
    /**
     * Picks which extra fields getTrainingCard sends. It uses the same values as successType and
     * is set together with it.
     */
    private int PopType;
    /**
     * The adapter position that is refreshed after a successful claim.
     */
    private int mPosition;
    /**
     * Makes sure only the first list reply starts the countdown.
     */
    private boolean isFirst = true;
    /**
     * A value of 1 means the activity has ended. This blocks both claims and the countdown.
     */
    private int isEnd;
    /**
     * Tens and units digits for each countdown box. For example, day 12 shows "1" and "2".
     */
    private long daytiem;
    private long daytimes;
    private long hourtime;
    private long hourtimes;
    private long minutetime;
    private long minutetimes;
    private long secondtime;
    private long secondtimes;
    /**
     * These are static, so they are shared across instances; resetData zeroes them before each new
     * split.
     */
    private static long day;
    private static long hour;
    private static long minute;
    private static long second;
    /**
     * A unit's flag is true while that unit, or a larger one, still has time left. When
     * secondNotAlready turns false, the timer task stops.
     */
    private static boolean dayNotAlready = false;  //天
    private static boolean hourNotAlready = false;
    private static boolean minuteNotAlready = false;
    private static boolean secondNotAlready = false;//秒
    private String goodsId;
    TextView tvUsermun;
    int courseId;
    String imgUrl;
    String goodstitle;
    String description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView binds again through ButterKnife; both calls assign the same fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_giving;
    }

    @Override
    public void init() {
        super.init();
        // Each value falls back to "" when nothing is saved. An empty token is treated as logged
        // out.
        userid = (String) SPUtils.get(GivingActivity.this, "id", "");
        token = (String) SPUtils.get(GivingActivity.this, "token", "");
        userTrainId = (String) SPUtils.get(GivingActivity.this, "userTrainId", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "限时免费领");
        //初始化适配器
        goodsAdapter = new GoodsAdapter(this);
        //监听事件
        ivRules.setOnClickListener(this);
        //设置布局管理器
        manager = new LinearLayoutManager(this);
        //解决数据加载完成后，没有停留在顶部的问题
        givingMRecyclerView.setFocusable(false);
        givingMRecyclerView.setLayoutManager(manager);
        //设置RecyclerView的适配器
        givingMRecyclerView.setPullRefreshEnabled(false);
        givingMRecyclerView.setLoadingMoreEnabled(false);
        givingMRecyclerView.setAdapter(goodsAdapter);
        givingMRecyclerView.setNestedScrollingEnabled(false);
        // This must run after goodsAdapter is created, because it sets the adapter's callback.
        itemOnClick();
    }

    private void itemOnClick() {
        // goodsId is recorded before any check. An ended activity blocks every tap, and a
        // logged-out user gets the login dialog. Status 3 means already claimed and 4 means sold
        // out; 1 opens the share page and 2 claims by type. Any other status does nothing.
        goodsAdapter.setCallback(new GoodsReceiveCallback() {
            @Override
            public void OnReceiveClick(int position) {
                // Set first so that a later getTrainingCard call sends this item's id.
                goodsId = goodsBean.getData().getGoodsList().get(position).getId() + "";
                if (isEnd == 1) {
                    ToastUtil.show(GivingActivity.this, "活动已截止,请等待下一次活动举行");
                    return;
                }
                if (!TextUtils.isEmpty(token)) {
                    if (goodsBean.getData().getGoodsList().get(position).getStatus() == 3) {
                        ToastUtil.show(GivingActivity.this, "您已经兑换过了!");
                        return;
                    }
                    if (goodsBean.getData().getGoodsList().get(position).getStatus() == 4) {
                        ToastUtil.show(GivingActivity.this, "商品已兑换完毕!");
                        return;
                    }
                    if (goodsBean.getData().getGoodsList().get(position).getStatus() == 1) {
                        Intent intent = new Intent(GivingActivity.this, GoodsShareActivity.class);
                        // The item image path is relative, so it is prefixed with Urls.ip94 here.
                        intent.putExtra("headerImage", Urls.ip94 + goodsBean.getData().getGoodsList().get(position).getHeaderImage());
                        intent.putExtra("name", goodsBean.getData().getGoodsList().get(position).getName());
                        intent.putExtra("describe", goodsBean.getData().getGoodsList().get(position).getGoodsDesc());
                        intent.putExtra("id", goodsBean.getData().getGoodsList().get(position).getId()+"");
                        startActivity(intent);
                    } else if (goodsBean.getData().getGoodsList().get(position).getStatus() == 2) { //领取的事件
                        MobclickAgent.onEvent(GivingActivity.this, "ClikItem");
                        // Type 3 saves the image, title and description for the success panel,
                        // then shows the email form.
                        if (goodsBean.getData().getGoodsList().get(position).getType() == 3) { //兑换邮件
                            PopType = 3;
                            successType = 3;
                            imgUrl=Urls.ip94 + goodsBean.getData().getGoodsList().get(position).getHeaderImage();
                            goodstitle=goodsBean.getData().getGoodsList().get(position).getName();
                            description=goodsBean.getData().getGoodsList().get(position).getGoodsDesc();
                            ShowPopup_TrainingCard();
                            mPosition = position;
                        } else if (goodsBean.getData().getGoodsList().get(position).getType() == 2) { //兑换课程
                            PopType = 2;
                            successType = 2;
                            courseId=goodsBean.getData().getGoodsList().get(position).getCourseId();
                            getTrainingCard();
                            mPosition = position;
                        } else if (goodsBean.getData().getGoodsList().get(position).getType() == 1) { //兑换实体
                            PopType = 1;
                            successType = 1;
                            ShowPopupPhysical();
                            mPosition = position;
                        }
                    }
                } else {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 判定活动是否过期
     */
    private void IsStart() {
        // When the activity has ended, nothing is scheduled, so the countdown boxes keep their
        // layout values.
        if (isEnd == 1) {
            ToastUtil.show(GivingActivity.this, "活动已截止");
            return;
        }
        newtime = (totalSeconds - System.currentTimeMillis());
        try {
            // Replaces the millisecond fallback with whole seconds from now until the deadline. If
            // parsing fails, the fallback from the line above remains.
            newtime = getSeconds(DueTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initData(newtime);
        // Runs every 1000 ms starting at once. TimerTask runs on the timer's thread, so the tick
        // and the view updates are posted to the UI thread. The flag check happens on the timer
        // thread, before the posted tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (secondNotAlready) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The tick comes before the display, so the first value shown is one
                            // second below the initial split.
                            startCount();
                            //设置天数
                            daytiem = day / 10;
                            daytimes = day % 10;
                            tvDays.setText(daytiem + "");
                            tvDay.setText(daytimes + "");
                            //设置小时
                            hourtime = hour / 10;
                            hourtimes = hour % 10;
                            tvHours.setText(hourtime + "");
                            tvHour.setText(hourtimes + "");
                            //设置分钟
                            minutetime = minute / 10;
                            minutetimes = minute % 10;
                            tvMins.setText(minutetime + "");
                            tvMin.setText(minutetimes + "");
                            //设置秒
                            secondtime = second / 10;
                            secondtimes = second % 10;
                            tvSeconds.setText(secondtime + "");
                            tvSecond.setText(secondtimes + "");
                        }
                    });
                } else {
                    // This cancels only this task; the Timer itself lives until onDestroy.
                    this.cancel();
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credentials are reread on every resume, and the list is fetched again. loadNetResult
        // also calls onResume directly after a successful claim to refresh the list.
        userid = (String) SPUtils.get(GivingActivity.this, "id", "");
        token = (String) SPUtils.get(GivingActivity.this, "token", "");
        userTrainId = (String) SPUtils.get(GivingActivity.this, "userTrainId", "");
        getDate();
        Log.e("onResume: ","sssss" );
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Creates the timer only once, so IsStart can schedule on it.
        if (timer == null) {
            timer = new Timer();
        }
    }

    public void getDate() {
        // params is a shared map, so it is cleared first so that leftover claim fields are not
        // sent with the list request.
        params.clear();
        params.put("token", token);
        params.put("userId", userid);
        requestNetPost(Urls.PostActivegoods, params, "PostActivegoods", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Replies are told apart by the tag that was passed to requestNetPost.
        switch (tag) {
            case "PostActivegoods":
                GoodsBean newGoodsBean = gson.fromJson(result, GoodsBean.class);
                // A reply without data returns early and leaves the earlier list, deadline and end
                // flag in place.
                if (newGoodsBean == null || newGoodsBean.getData()==null){
                    return;
                }
                goodsBean = newGoodsBean;
                isEnd = goodsBean.getData().getIsEnd();
                totalSeconds = dateToTimestamp(goodsBean.getData().getTime());
                DueTime = goodsBean.getData().getTime();
                goodsAdapter.setDatas(goodsBean.getData().getGoodsList(), 1);
                goodsAdapter.notifyDataSetChanged();
                // Html.fromHtml renders the participant count in black at a doubly enlarged size.
                tvUsermun.setText(Html.fromHtml("已有<font color='#000000'><big><big>"+goodsBean.getData().getActiveNum()+"</big></big></font>人免费领取"));
                // Only the first reply starts the countdown. Later refreshes update the list but
                // not the running timer.
                if (isFirst) {
                    IsStart();
                }
                isFirst = false;
                break;
            case "PostGoodsBuy":
                // Extension codes 2, 3 and 4 only show the server message. Code 5 shows it, closes
                // any open popup and opens the failure popup. Code 1 is a success, handled by
                // successType.
                ReceiveSuccessBean receiveSuccessBean = gson.fromJson(result, ReceiveSuccessBean.class);
                if (receiveSuccessBean.getExtension().equals("2")) {
                    ToastUtil.show(GivingActivity.this, receiveSuccessBean.getMessage());
                }
                if (receiveSuccessBean.getExtension().equals("3")) {
                    ToastUtil.show(GivingActivity.this, receiveSuccessBean.getMessage());
                }
                if (receiveSuccessBean.getExtension().equals("4")) {
                    ToastUtil.show(GivingActivity.this, receiveSuccessBean.getMessage());
                }
                if (receiveSuccessBean.getExtension().equals("5")) {
                    ToastUtil.show(GivingActivity.this, receiveSuccessBean.getMessage());
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                    showFailure();
                }
                if (receiveSuccessBean.getExtension().equals("1")) {
                    if (successType == 3) {
                        // Switches the open email popup from its input panel to its result panel,
                        // then fills that panel from the saved item data.
                        ll_one.setVisibility(View.GONE);
                        ll_two.setVisibility(View.VISIBLE);
                        Glide.with(GivingActivity.this).load(imgUrl).into(iv_goods_img_share);
                        tv_goods_name_share.setText(goodstitle);
                        tv_goods_describe_share.setText(description);
                        onResume();
                        goodsAdapter.notifyItemChanged(mPosition,"notnull");
                    } else if (successType == 2) {
                        // The course popup is shown only now. The courseId saved at tap time picks
                        // its background.
                        ShowPopupCourse(courseId);
                        onResume();
                        goodsAdapter.notifyItemChanged(mPosition,"notnull");
                    } else if (successType == 1) {
                        // dismiss already triggers the listener that restores alpha, so the
                        // explicit call repeats it.
                        mPopWindow.dismiss();
                        setBackgroundAlpha(1.0f);
                        ToastUtil.show(GivingActivity.this,"领取成功");
                        onResume();
                        goodsAdapter.notifyItemChanged(mPosition,"notnull");
                    }
                }
                break;
        }

    }

    /**
     * Splits a count of seconds into d/h/m/s, borrowing upward only when a unit overflows. For
     * example, 90061 gives minute 1501 and second 1, then hour 25 and minute 1, then day 1 and
     * hour 1, so 1d 1h 1m 1s with all four flags set. A count of zero or less leaves everything
     * zero and every flag false, so the timer task cancels on its first run.
     */
    private void initData(long newtime) {
        resetData();
        if (newtime > 0) {
            secondNotAlready = true; //秒
            second = newtime;
            if (second >= 60) {
                minuteNotAlready = true; //分
                minute = second / 60;
                second = (second % 60);
                if (minute >= 60) {
                    hourNotAlready = true; //小时
                    hour = minute / 60;
                    minute = (minute % 60);
                    // Hours of 24 or more fold into whole days.
                    if (hour >= 24) {
                        dayNotAlready = true;//天
                        day = hour / 24;
                        hour = (hour % 24);
                    }
                }
            }

        }

        System.out.println(
                "初始格式化后——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");

    }

    /**
     * 初始化数据
     */
    private void resetData() { //初始化计时器
        // These values are static and would still hold the previous split, so they are cleared
        // before every new split.
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
        dayNotAlready = false;
        hourNotAlready = false;
        minuteNotAlready = false;
        secondNotAlready = false;
    }

    public void startCount() { //开始计时
        // Removes one second, borrowing from the next larger unit when the current one is 0. A
        // borrow from a day gives 23:59:59. Traced from 1m 0s with no hours: minute drops to 0,
        // second becomes 59, and minuteNotAlready clears. Seconds then count down, and at 0
        // secondNotAlready clears, which ends the timer task.
        if (secondNotAlready) {
            if (second > 0) {
                second--;
                if (second == 0 && !minuteNotAlready) {
                    secondNotAlready = false; //秒完成
                }
            } else {
                if (minuteNotAlready) {
                    if (minute > 0) {
                        minute--;
                        second = 59;
                        if (minute == 0 && !hourNotAlready) {
                            minuteNotAlready = false;//分完成
                        }
                    } else if (hourNotAlready) {
                        if (hour > 0) {
                            hour--;
                            minute = 59;
                            second = 59;
                            if (hour == 0 && !dayNotAlready) {
                                hourNotAlready = false; //时完成
                            }
                        } else if (dayNotAlready) {
                            day--;
                            hour = 23;
                            minute = 59;
                            second = 59;
                            if (day == 0) {
                                dayNotAlready = false;//天完成
                            }
                        }
                    }

                }
            }
        }
        System.out.println(
                "距离截止日期还有——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
    }

    @Override
    public void onClick(View v) {
        // Each popup button and the address link reach this method only after the popup that
        // contains them has been inflated and wired.
        switch (v.getId()) {
            case R.id.iv_rules:
                // A new rules popup is built on every tap.
                popupGoodsRules = new PopupGoodsRules(this);
                popupGoodsRules.showAtLocation((View) findViewById(R.id.ll_goods_all), Gravity.CENTER, 0, 0);
                break;
            case R.id.pop_goods_close: //关闭弹窗
                mPopWindow.dismiss();
                setBackgroundAlpha(1.0f);
                break;
            case R.id.text_goods_get: //提交个人信息
               // The email must be non-empty and must pass Validator.isEmail before the claim is
               // posted.
               if (my_signatureContent.getText().toString().equals("")){
                   ToastUtil.show(mContext,"请输入您的邮箱");
                   return;
               }
                if (!Validator.isEmail(my_signatureContent.getText().toString())){
                    ToastUtil.show(mContext,"请输入正确的邮箱格式");
                    return;
                }
                getTrainingCard();
                break;
            case R.id.tv_goaddress: //新增配送地址
                Intent intent = new Intent(GivingActivity.this, AddressManageActivity.class);
                intent.putExtra("from", 1);
                // Request code 10010 is the one onActivityResult checks for.
                startActivityForResult(intent, 10010);
                break;
            case R.id.text_goods_get_address: //提交收货地址
                // Refuses to submit until onActivityResult has filled all three recipient fields.
                if ("".equals(name) || "".equals(phone) || "".equals(address)) {
                    ToastUtil.show(this, "请先添加收货地址");
                    return;
                } else {
                    getTrainingCard();
                }
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();

    }

    public static long dateToTimestamp(String s){
        // Parsed in the device's default time zone. The return value is epoch milliseconds, or 0
        // when the text does not match.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(s);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
    //计算两日期相差多少秒
    public static long getSeconds(String dueTime) throws ParseException {

        // The current time is formatted and parsed back, so both dates drop their milliseconds.
        // The difference divided by 1000 truncates toward zero: a deadline 90 s ahead gives 90000
        // ms, so 90. A past deadline gives a negative value.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1 = formatDate.format(new Date());
        String time2 = dueTime;
        //String转换为DATA格式
        Date date1 = formatDate.parse(time2);
        Date date2 = formatDate.parse(time1);
        long diff = date1.getTime() - date2.getTime();
        return diff / 1000;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops every task scheduled on it.
        timer.cancel();
    }

    public void ShowPopup_TrainingCard() {
        // Builds the email popup. The views are kept in fields so that onClick, onTextChanged and
        // the success handling can reach them later. Each show replaces mPopWindow with the new
        // window.
        View contentView2 = LayoutInflater.from(this).inflate(R.layout.popup_getfillout, null);
        pop_goods_close = (ImageView) contentView2.findViewById(R.id.pop_goods_close);
        pop_goods_close.setOnClickListener(this);
        text_goods_get = (Button) contentView2.findViewById(R.id.text_goods_get);
        text_goods_get.setOnClickListener(this);
        iv_goods_img_share = (RoundedImageView) contentView2.findViewById(R.id.iv_goods_img_share);
        tv_goods_name_share = (TextView) contentView2.findViewById(R.id.tv_goods_name_share);
        tv_goods_describe_share = (TextView) contentView2.findViewById(R.id.tv_goods_describe_share);

        ll_one = (LinearLayout) contentView2.findViewById(R.id.ll_one);
        ll_two = (LinearLayout) contentView2.findViewById(R.id.ll_two);
        my_signatureContent = (EditText) contentView2.findViewById(R.id.my_signatureContent);
        // The watcher enables the submit button once text is typed.
        my_signatureContent.addTextChangedListener(this);
        // A full-screen, focusable window. The background is dimmed to 0.3 after it is shown.
        mPopWindow = new PopupWindow(contentView2,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setContentView(contentView2);
        View parnet = findViewById(R.id.ll_goods_all);
        mPopWindow.showAtLocation(parnet, Gravity.CENTER, 0, 0);
        mPopWindow.setOnDismissListener(restoreAlphaOnDismiss);
        setBackgroundAlpha(0.3f);
    }

    public void ShowPopupCourse(int  courseId) {
        View contentView2 = LayoutInflater.from(this).inflate(R.layout.popup_goodscourse, null);
        iv_iswoman = (ImageView) contentView2.findViewById(R.id.iv_iswoman);
        pop_goods_close = (ImageView) contentView2.findViewById(R.id.pop_goods_close);
        pop_goods_close.setOnClickListener(this);
        // courseId 7 and courseId 4 pick different backgrounds; any other id keeps the layout's
        // default.
        if (courseId==7){
            iv_iswoman.setBackgroundResource(R.mipmap.bg_goodsimg_man);
        }else if (courseId==4){
            iv_iswoman.setBackgroundResource(R.mipmap.bg_goodsimg_woman);
        }

        mPopWindow = new PopupWindow(contentView2,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setContentView(contentView2);
        View parnet = findViewById(R.id.ll_goods_all);
        mPopWindow.showAtLocation(parnet, Gravity.CENTER, 0, 0);
        mPopWindow.setOnDismissListener(restoreAlphaOnDismiss);
        setBackgroundAlpha(0.3f);
    }

    public void ShowPopupPhysical() {
        // The recipient views are stored so that onActivityResult can fill them after the address
        // manager returns.
        View contentView2 = LayoutInflater.from(this).inflate(R.layout.popup_goods_physical, null);
        pop_goods_close = (ImageView) contentView2.findViewById(R.id.pop_goods_close);
        pop_goods_close.setOnClickListener(this);
        text_goods_get_address = (Button) contentView2.findViewById(R.id.text_goods_get_address);
        text_goods_get_address.setOnClickListener(this);
        tv_goaddress = (TextView) contentView2.findViewById(R.id.tv_goaddress);
        tv_goods_usernma = (TextView) contentView2.findViewById(R.id.tv_goods_usernma);
        tv_goods_phone = (TextView) contentView2.findViewById(R.id.tv_goods_phone);
        tv_goods_address = (TextView) contentView2.findViewById(R.id.tv_goods_address);
        ll_replenishaddress = (LinearLayout) contentView2.findViewById(R.id.ll_replenishaddress);
        ll_showaddress = (LinearLayout) contentView2.findViewById(R.id.ll_showaddress);
        tv_goaddress.setOnClickListener(this);
        mPopWindow = new PopupWindow(contentView2,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setContentView(contentView2);
        View parnet = findViewById(R.id.ll_goods_all);
        mPopWindow.showAtLocation(parnet, Gravity.CENTER, 0, 0);
        mPopWindow.setOnDismissListener(restoreAlphaOnDismiss);
        setBackgroundAlpha(0.3f);
    }

    public void showFailure() {
        // Shown for extension code 5; its only control is the close button.
        View contentView2 = LayoutInflater.from(this).inflate(R.layout.popup_goods_failure, null);
        pop_goods_close = (ImageView) contentView2.findViewById(R.id.pop_goods_close);
        pop_goods_close.setOnClickListener(this);
        mPopWindow = new PopupWindow(contentView2,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setContentView(contentView2);
        View parnet = findViewById(R.id.ll_goods_all);
        mPopWindow.showAtLocation(parnet, Gravity.CENTER, 0, 0);
        mPopWindow.setOnDismissListener(restoreAlphaOnDismiss);
        setBackgroundAlpha(0.3f);
    }

    public void getTrainingCard() {
        // Base fields go on every claim. PopType 1 adds the recipient name, phone and address, 2
        // adds the training id, and 3 adds the trimmed email. PopType 0, before any item has been
        // tapped, sends only the base fields.
        params.clear();
        params.put("userId", userid);
        params.put("token", token);
        params.put("activeBean.goodsId", goodsId);
        if (PopType == 1) {
            params.put("activeBean.recipientName", name);
            params.put("activeBean.recipientPhone", phone);
            params.put("activeBean.detailAddress", address);
        } else if (PopType == 2) {
            params.put("activeBean.userTrainId", userTrainId);
        }else if (PopType == 3) {
            params.put("activeBean.email", my_signatureContent.getText().toString().trim());
        }
        requestNetPost(Urls.PostGoodsBuy, params, "PostGoodsBuy", false, false);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Setting alpha on the window attributes dims the whole activity window. Values run from
        // 0.0 to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address manager, with data attached, is used.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                name = data.getStringExtra("name");
                address = data.getStringExtra("address");
                phone = data.getStringExtra("phone");
                // Only when all three values are non-empty does the prompt panel give way to the
                // filled address panel.
                if ("".equals(name) || "".equals(phone) || "".equals(address)) {
                } else {
                    ll_replenishaddress.setVisibility(View.GONE);
                    ll_showaddress.setVisibility(View.VISIBLE);
                    tv_goods_usernma.setText(name);
                    tv_goods_phone.setText(phone);
                    tv_goods_address.setText(address);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isFirst is left alone here, so a list reply arriving after a stop can still start the countdown.
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the button once the text is non-empty. It is not disabled again if the text is
        // cleared; the empty check in onClick covers that case.
        if (!TextUtils.isEmpty(my_signatureContent.getText().toString())){
            text_goods_get.setEnabled(true);
            text_goods_get.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
