/*
 * Shows a time-limited promotion screen: a countdown to a deadline, a scrolling line of invited
 * users, a card the user claims by email, and four coupon images, all driven by one server reply.
 * initView binds the views and reads the stored user id, token and phone. Each onResume posts a
 * request tagged youzan, and loadNetResult routes every reply by its tag, parses the JSON with
 * Gson and updates the views. The first successful youzan reply starts the countdown unless isEnd
 * is 1: IsStart splits the remaining seconds into static day, hour, minute and second fields, and
 * a Timer calls startCount once per second on the UI thread. Clicks arrive in onViewClicked, which
 * opens dialogs or pages, or posts GetCard, GetYouHui and Myyouhui requests whose replies come
 * back through loadNetResult.
 */
package com.meldalin.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activedialog.MarqueeView;
import com.meldalin.activedialog.MyGoGetDialog;
import com.meldalin.activedialog.MyInputEmailDialog;
import com.meldalin.activedialog.MyRuleDialog;
import com.meldalin.activedialog.MySubmitSuccessDialog;
import com.meldalin.activedialog.MySuccessGetDialog;
import com.meldalin.activedialog.MyUsetextDialog;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.GetCardbean;
import com.meldalin.bean.GetYouhui;
import com.meldalin.bean.GoodsBean;
import com.meldalin.bean.MyListbean;
import com.meldalin.bean.YouzanActiveBean;
import com.meldalin.ui.MyTextView;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class ActiveActivity extends BaseActivity {


    /**
     * The fields from toolBar through mscrollView are filled by ActiveActivity$$ViewBinder. They
     * are package-private so the binder can assign them directly.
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
    TextView textRules;
    RelativeLayout rlShowBg;
    TextView textGaoqingka;
    TextView textLingka;
    TextView textMe;
    TextView textMy;
    TextView textUsetext;
    ImageView imageQuan38;
    ImageView imageQuan58;
    ImageView imageQuan108;
    ImageView imageQuan258;
    TextView textGoinvite;
    TextView textBuy198;
    TextView textBuy1980;
    TextView textBuy125;
    LinearLayout linearSeemore;
    ScrollView mscrollView;
    /**
     * One Gson instance parses every reply type in loadNetResult.
     */
    public Gson gson = new Gson();
    /**
     * Holds the latest parsed youzan reply. It is null until the first reply arrives, and
     * onViewClicked checks it before reading coupons, the invite count or the share URL.
     */
    private YouzanActiveBean youzanActiveBean;
    private Timer timer;
    /**
     * Static countdown state: the NotAlready flags say which units still have time left, and day
     * through second hold the remaining amounts. Because they are static, every instance of this
     * activity shares them and they outlive any one instance; resetData clears them before each
     * new start.
     */
    private static boolean dayNotAlready = false;
    private static boolean hourNotAlready = false;
    private static boolean minuteNotAlready = false;
    private static boolean secondNotAlready = false;
    private static long day = 0;
    private static long hour = 0;
    private static long minute = 0;
    private static long second = 0;
    /**
     * Deadline text in yyyy-MM-dd HH:mm:ss form, taken from the youzan reply. IsStart measures the
     * countdown against it.
     */
    private String DueTime;
    /**
     * Ensures only the first successful youzan reply starts the timer. Later refreshes from
     * onResume update the views without scheduling a second task.
     */
    private boolean isFirst = true;
    private String userid;
    private String token;
    private String phone;
    /**
     * Tens and units digits for each countdown unit, recomputed on every tick. For example, 37
     * minutes gives minutetime 3 and minutetimes 7.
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
     * Remaining seconds until DueTime, passed into initData(long).
     */
    private long newtime;
    /**
     * Identifies which coupon image a pending GetYouHui request is for, from 2 to 5 to match
     * couponType. The GetYouHui reply reads it to choose which image to mark as taken.
     */
    private int flag = 0;
    /**
     * Set to 1 when the server marks the activity as closed. In that case the countdown does not
     * start and the card button is disabled.
     */
    private int isEnd;
    /**
     * Holds the deadline as epoch milliseconds from dateToTimestamp, or 0 if the time text fails
     * to parse.
     */
    private long totalSeconds;
    private MyInputEmailDialog myInputEmailDialog;
    private MyListbean myListbean;
    /**
     * Scrolling text for the invited users. It is looked up by id because the binder does not
     * cover tv_pmd.
     */
    private MyTextView textView;
    private MarqueeView marqueeView;
    private GoodsBean goodsBean;
    private String goodsId;
    private int PopType;
    private int mPosition;
    private int successType;
    int courseId;
    String description;
    String goodstitle;
    String imgUrl;

    /**
     * The inflated layout must contain every id the binder requires, plus tv_pmd and re, which
     * this class looks up with findViewById.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_active;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "输入邮箱免费领");
        userid = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
        phone = (String) SPUtils.get(this, "phone", "");
        // Size, colour and speed are set before any text arrives; startScroll is called later,
        // from the youzan reply.
        textView = (MyTextView) findViewById(R.id.tv_pmd);
        textView.setTextSize(15);
        textView.setColors(Color.parseColor("#000000"));
        textView.init(getWindowManager());
        textView.setSpeed(3.0);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userid = (String) SPUtils.get(this, "id", "");
        token = (String) SPUtils.get(this, "token", "");
        phone = (String) SPUtils.get(this, "phone", "");
        // params is shared by every request in this class. Clearing it first drops keys such as
        // email, phone or couponType left over from earlier requests.
        params.clear();
        params.put("userId", userid);
        params.put("token", token);
        requestNetPost("https://topic.activity-host.example/wap/common/activegoods/YZlist.do", params, "youzan", false, false);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Starts the once-per-second countdown unless the activity has already ended. The timer field
     * must already exist when this runs; initData(Bundle) creates it.
     */
    private void IsStart() {
        if (isEnd == 1) {
            ToastUtil.show(this, "活动已截止");
        }else {

            newtime = totalSeconds - System.currentTimeMillis();
            try {
                // getSeconds gives whole seconds until DueTime. For example, a DueTime one day,
                // one hour, one minute and one second ahead gives 90061.
                newtime = getSeconds(DueTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Fills the static day, hour, minute and second fields before the first tick reads
            // them.
            initData(newtime);
            // The task is scheduled with no delay and a 1000 ms period, so the first tick runs at
            // once. It runs on the Timer's own thread, which is why view updates go through
            // runOnUiThread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // While secondNotAlready is true there is time left. Once startCount clears
                    // it, the next tick cancels this task.
                    if (secondNotAlready) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // startCount decrements before the digits are drawn, so the first
                                // tick already shows one second less than initData computed.
                                startCount();
                                // Each unit is shown as two digits across two views. For example,
                                // day 12 shows 1 and 2, while day 123 shows 12 and 3.
                                daytiem = day / 10;
                                daytimes = day % 10;
                                tvDays.setText(daytiem + "");
                                tvDay.setText(daytimes + "");
                                hourtime = hour / 10;
                                hourtimes = hour % 10;
                                tvHours.setText(hourtime + "");
                                tvHour.setText(hourtimes + "");
                                minutetime = minute / 10;
                                minutetimes = minute % 10;
                                tvMins.setText(minutetime + "");
                                tvMin.setText(minutetimes + "");
                                secondtime = second / 10;
                                secondtimes = second % 10;
                                tvSeconds.setText(secondtime + "");
                                tvSecond.setText(secondtimes + "");
                            }
                        });
                    } else {
                        this.cancel();
                    }
                }
            }, 0, 1000);
        }

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        if (timer == null) {
            timer = new Timer();
        }
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds, setting each NotAlready
     * flag only for units the total reaches. For example, 90061 gives minute 1501 and second 1,
     * then hour 25 and minute 1, then day 1 and hour 1, with all four flags set; 59 sets only
     * secondNotAlready. Zero or a negative value leaves everything reset, so the timer task
     * cancels on its first tick.
     */
    private void initData(long endDateTime) {
        resetData();
        if (endDateTime > 0) {
            secondNotAlready = true;
            second = endDateTime;
            if (second >= 60) {
                minuteNotAlready = true;
                minute = second / 60;
                second = second % 60;
                if (minute >= 60) {
                    hourNotAlready = true;
                    hour = minute / 60;
                    minute = minute % 60;
                    if (hour >= 24) {
                        dayNotAlready = true;
                        day = hour / 24;
                        hour = hour % 24;
                    }
                }
            }
        }
        System.out.println("初始格式化后——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        int type = -1;
        switch (tag) {
            case "youzan":
                type = 0;
                break;
            case "GetCard":
                type = 1;
                break;
            case "GetYouHui":
                type = 2;
                break;
            case "Myyouhui":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                if (result != null) {
                    youzanActiveBean = gson.fromJson(result, YouzanActiveBean.class);
                    // A reply whose extension is not "1" only shows a failure toast. A null data
                    // block alongside extension "1" changes nothing.
                    if (youzanActiveBean.getExtension().equals("1")) {
                        if (youzanActiveBean.getData() != null) {

                            isEnd = youzanActiveBean.getData().getIsEnd();
                            // totalSeconds and DueTime are both taken from the same time text, and
                            // DueTime is what IsStart counts down to.
                            totalSeconds = dateToTimestamp(youzanActiveBean.getData().getTime());
                            StringBuilder builder = new StringBuilder("" );
                            // Each invited user is followed by a long run of spaces, which keeps
                            // the entries apart in the scrolling line.
                            for (int i1 = 0; i1 < youzanActiveBean.getData().getInviteUser().size(); i1++) {
                                builder.append(youzanActiveBean.getData().getInviteUser().get(i1) + "                             ");
                            }
                            textView.setText(builder.toString());
                            textView.startScroll(this);
                            DueTime = youzanActiveBean.getData().getTime();
                            // isFirst is cleared only on this success path, so a later successful
                            // reply can still start the countdown if earlier ones failed.
                            if (isFirst) {
                                IsStart();
                            }
                            isFirst = false;
                            // Redraws the four coupon images from the user's coupon state on every
                            // refresh.
                            setYouhui(youzanActiveBean.getData().getUserCoupon());
                            // Invite progress is shown as inviteNum over a fixed 1, so two invites
                            // read as 2/1.
                            textGoinvite.setText("去邀请(" + youzanActiveBean.getData().getInviteNum() + "/" + 1 + ")");
                            // Once the activity ends, the card button is disabled. Otherwise goods
                            // status 2 enables it, 3 and 4 disable it with their own labels, and
                            // any other status leaves the button as it was.
                            if (isEnd == 1) {
                                textGaoqingka.setText("已结束");
                                textGaoqingka.setBackgroundResource(R.mipmap.image_activeback);
                                textGaoqingka.setClickable(false);
                            }else {
                                if (youzanActiveBean.getData().getGoodsBean().getStatus() == 2) {
                                    textGaoqingka.setText("立即领取");
                                    textGaoqingka.setBackgroundResource(R.mipmap.bg_youzan);
                                    textGaoqingka.setClickable(true);
                                } else if (youzanActiveBean.getData().getGoodsBean().getStatus() == 3) {
                                    textGaoqingka.setText("已领取");
                                    textGaoqingka.setBackgroundResource(R.mipmap.image_activeback);
                                    textGaoqingka.setClickable(false);
                                } else if (youzanActiveBean.getData().getGoodsBean().getStatus() == 4) {
                                    textGaoqingka.setText("已抢光");
                                    textGaoqingka.setBackgroundResource(R.mipmap.image_activeback);
                                    textGaoqingka.setClickable(false);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(this, "数据加载失败");
                    }
                }
                break;
            case 1:
                //领取高清卡片录入邮箱 领取卡片
                if (result != null) {
                    GetCardbean getCardbean = gson.fromJson(result, GetCardbean.class);
                    // On success the card button switches to its claimed, unclickable state at
                    // once, without waiting for the next refresh.
                    if (getCardbean.getExtension().equals("1")) {

                        textGaoqingka.setText("已领取");
                        textGaoqingka.setBackgroundResource(R.mipmap.image_activeback);
                        textGaoqingka.setClickable(false);
                        ToastUtil.show(this, "领取成功");
                        MySubmitSuccessDialog dialog = new MySubmitSuccessDialog(this);
                        dialog.showDialog(String.valueOf(getCardbean.getData().getCoupon()));
                        // The dialog's see-more callback scrolls toward imageQuan108, posted to
                        // run later on the scroll view's message queue. The target is the image's
                        // screen y minus the scroll view's height, doubled; for example, y 1800
                        // and height 1200 scroll to 1200.
                        dialog.setSeeMoreCallback(new MySubmitSuccessDialog.Seemorecallback() {
                            @Override
                            public void seemore() {
                                mscrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int[] position = new int[2];
                                        imageQuan108.getLocationOnScreen(position);
                                        int top = position[1] - mscrollView.getMeasuredHeight();
                                        mscrollView.smoothScrollTo(0, top * 2);
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.show(this, "领取失败");
                    }
                }
                break;
            case 2:
                //领取优惠劵
                if (result != null) {
                    GetYouhui getYouhui = gson.fromJson(result, GetYouhui.class);
                    if (getYouhui.getExtension().equals("1")) {
                        // flag was set in onViewClicked just before GetYouhui and picks the image
                        // to mark. The tag changes along with the image, so a later tap on it
                        // opens the coupon list instead of claiming again.
                        if (flag == 2) {
                            imageQuan38.setImageResource(R.mipmap.quan38yes);
                            imageQuan38.setTag("quan38yes");
                        } else if (flag == 3) {
                            imageQuan58.setImageResource(R.mipmap.quan58yes);
                            imageQuan58.setTag("quan58yes");
                        } else if (flag == 4) {
                            imageQuan108.setImageResource(R.mipmap.quan108yes);
                            imageQuan108.setTag("quan108yes");

                        } else if (flag == 5) {
                            imageQuan258.setImageResource(R.mipmap.quan258yes);
                            imageQuan258.setTag("quan258yes");

                        }
                        MySuccessGetDialog dialog = new MySuccessGetDialog(this);
                        dialog.showDialog(getYouhui.getData().getCoupon());

                    } else {
                        ToastUtil.show(this, "领取失败");
                    }

                }
                break;
            case 3:

                if (result != null) {
                    // Shows the user's coupon list from the Myyouhui reply. A reply without
                    // extension "1" is ignored and shows nothing.
                    myListbean = gson.fromJson(result, MyListbean.class);
                    if(myListbean.getExtension().equals("1")){
                        List<MyListbean.DataBean> list= myListbean.getData();
                        new MyGoGetDialog(this,list).showDialog();

                    }

                }

                break;
        }
    }

    /**
     * Coupon2 to Coupon5 drive the 38, 58, 108 and 258 images. For each one, num 0 shows the
     * nohave image and makes it unclickable; otherwise status 1 shows yes and any other status
     * shows no. The tag mirrors the image, and onViewClicked reads it to choose between claiming,
     * which happens only on a no tag, and listing the user's coupons.
     */
    private void setYouhui(YouzanActiveBean.DataBean.UserCouponBean userCouponBean) {

        if (userCouponBean.getCoupon2().getNum() > 0) {
            imageQuan38.setClickable(true);
            if (userCouponBean.getCoupon2().getStatus() == 1) {
                imageQuan38.setImageResource(R.mipmap.quan38yes);
                imageQuan38.setTag("quan38yes");

            } else {
                imageQuan38.setImageResource(R.mipmap.quan38no);
                imageQuan38.setTag("quan38no");

            }
        } else {
            imageQuan38.setImageResource(R.mipmap.quan38nohave);
            imageQuan38.setTag("quan38nohave");
            imageQuan38.setClickable(false);
        }
        if (userCouponBean.getCoupon3().getNum() > 0) {
            imageQuan58.setClickable(true);
            if (userCouponBean.getCoupon3().getStatus() == 1) {
                imageQuan58.setImageResource(R.mipmap.quan58yes);
                imageQuan58.setTag("quan58yes");

            } else {
                imageQuan58.setImageResource(R.mipmap.quan58no);
                imageQuan58.setTag("quan58no");

            }
        } else {
            imageQuan58.setImageResource(R.mipmap.quan58nohave);
            imageQuan58.setTag("quan58nohave");
            imageQuan58.setClickable(false);
        }
        if (userCouponBean.getCoupon4().getNum() > 0) {
            imageQuan108.setClickable(true);
            if (userCouponBean.getCoupon4().getStatus() == 1) {
                imageQuan108.setImageResource(R.mipmap.quan108yes);
                imageQuan108.setTag("quan108yes");

            } else {
                imageQuan108.setImageResource(R.mipmap.quan108no);
                imageQuan108.setTag("quan108no");

            }
        } else {
            imageQuan108.setImageResource(R.mipmap.quan108nohave);
            imageQuan108.setTag("quan108nohave");
            imageQuan108.setClickable(false);
        }
        if (userCouponBean.getCoupon5().getNum() > 0) {
            imageQuan258.setClickable(true);
            if (userCouponBean.getCoupon5().getStatus() == 1) {
                imageQuan258.setImageResource(R.mipmap.quan258yes);
                imageQuan258.setTag("quan258yes");

            } else {
                imageQuan258.setImageResource(R.mipmap.quan258no);
                imageQuan258.setTag("quan258no");

            }
        } else {
            imageQuan258.setImageResource(R.mipmap.quan258nohave);
            imageQuan258.setTag("quan258nohave");
            imageQuan258.setClickable(false);
        }


    }

    /**
     * Clears the static countdown state so values left from an earlier start, including one made
     * by another instance, cannot carry into initData.
     */
    private void resetData() {
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;

        dayNotAlready = false;
        hourNotAlready = false;
        minuteNotAlready = false;
        secondNotAlready = false;
    }

    /**
     * Removes one second, borrowing from the next larger unit when the current one is zero. A
     * NotAlready flag drops once its unit hits zero and no larger unit remains, so
     * secondNotAlready turning false means the time is up. For example, 1 h 0 min 0 s becomes 0 h
     * 59 min 59 s, and hourNotAlready clears because dayNotAlready is false.
     */
    public void startCount() {
        if (secondNotAlready == true) {
            if (second > 0) {
                second--;
                if (second == 0) {
                    if (!minuteNotAlready) {
                        secondNotAlready = false;
                    }
                }
            } else {
                if (minuteNotAlready) {
                    if (minute > 0) {
                        minute--;
                        second = 59;
                        if (minute == 0) {
                            if (!hourNotAlready) {
                                minuteNotAlready = false;
                            }
                        }
                    } else {
                        if (hourNotAlready) {
                            if (hour > 0) {
                                hour--;
                                minute = 59;
                                second = 59;
                                if (hour == 0) {
                                    if (!dayNotAlready) {
                                        hourNotAlready = false;
                                    }
                                }
                            } else {
                                // Reached only with hour, minute and second all at zero. day is
                                // not checked here; this relies on dayNotAlready having been
                                // cleared when day reached 0.
                                if (dayNotAlready) {
                                    day--;
                                    hour = 23;
                                    minute = 59;
                                    second = 59;
                                    if (day == 0) {
                                        dayNotAlready = false;
                                    }
                                }
                            }
                        }

                    }
                }
            }

        }
        System.out.println("距离截止日期还有——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone and returns epoch milliseconds;
     * a text that fails to parse returns 0. For example, 1970-01-01 00:00:01 in a UTC zone gives
     * 1000.
     */
    public static long dateToTimestamp(String dateTime) {

        String dateStringFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateStringFormat);
        Date date = null;
        try {
            date = sdf.parse(dateTime);
            return date.getTime();

        } catch (ParseException e) {
            return 0;
        }

    }

    /**
     * Returns whole seconds from now until dueTime, negative once it has passed. The current time
     * is formatted and re-parsed with the same pattern, which drops its milliseconds; for example,
     * now 12:00:00 and a due time of 12:01:30 on the same day give 90. A dueTime in another form
     * throws ParseException to the caller.
     */
    public static long getSeconds(String dueTime) throws ParseException {
        String dateStringFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateStringFormat);
        String nowtime = sdf.format(new Date());
        Date d2 = sdf.parse(dueTime);
        Date d1 = sdf.parse(nowtime);
        long diff = ((d2.getTime() - d1.getTime()) / 1000);
        return diff;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Every clickable view from the binder lands here and is dispatched on its id. The actions
     * that need a login treat the user as logged out only when both token and userid are empty.
     */
    public void onViewClicked(View view) {
        // 活动数据到达之前，要读它的卡片、券和邀请按钮不响应
        boolean needsData = view.getId() == R.id.text_gaoqingka || view.getId() == R.id.text_goinvite || view.getId() == R.id.image_quan38
                || view.getId() == R.id.image_quan58 || view.getId() == R.id.image_quan108 || view.getId() == R.id.image_quan258;
        if (needsData && (youzanActiveBean == null || youzanActiveBean.getData() == null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_rules:
                MyRuleDialog myRuleDialog = new MyRuleDialog(this);
                myRuleDialog.showDialog();
                break;
            case R.id.text_my:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    params.clear();
                    params.put("userId", userid);
                    params.put("token", token);
                    requestNetPost("https://topic.activity-host.example/wap/push/activegoods/YZuserCoupon.do", params, "Myyouhui", false, false);
                }
                break;
            case R.id.text_gaoqingka:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    // The request is built inside the submit callback, so params is filled only
                    // when the user submits an email; the reply returns under GetCard.
                    myInputEmailDialog = new MyInputEmailDialog(this);
                    myInputEmailDialog.showDialog();
                    myInputEmailDialog.setCallback(new MyInputEmailDialog.Submitcallback() {
                        @Override
                        public void submit(String email) {
                            params.clear();
                            params.put("userId", userid);
                            params.put("token", token);
                            // youzanActiveBean is read at submit time, so this can use a newer
                            // reply than the one loaded when the dialog opened.
                            params.put("activeBean.goodsId", String.valueOf(youzanActiveBean.getData().getGoodsBean().getId()));
                            params.put("activeBean.email", email);

                            requestNetPost("https://topic.activity-host.example/wap/push/activegoods/YZbuy.do", params, "GetCard", false, false);

                        }
                    });
                }
                break;
            case R.id.text_usetext:
                MyUsetextDialog myUsetextDialog = new MyUsetextDialog(this);
                myUsetextDialog.showDialog();
                break;
            case R.id.image_quan38:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    // Claiming a coupon needs at least one invite. A quan38no tag sends a claim
                    // with flag and couponType 2; any other tag requests the user's coupon list
                    // instead.
                    if (youzanActiveBean.getData().getInviteNum() > 0) {
                        if (imageQuan38.getTag().equals("quan38no")) {
                            flag = 2;
                            GetYouhui(2);

                        } else {
                            params.clear();
                            params.put("userId", userid);
                            params.put("token", token);
                            requestNetPost("https://topic.activity-host.example/wap/push/activegoods/YZuserCoupon.do", params, "Myyouhui", false, false);
                        }

                    } else {
                        ToastUtil.show(this, "请邀请好友并领取卡片");
                    }
                }
                break;
            case R.id.image_quan58:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    // This follows the same flow as imageQuan38, using flag and couponType 3.
                    if (youzanActiveBean.getData().getInviteNum() > 0) {
                        if (imageQuan58.getTag().equals("quan58no")) {
                            flag = 3;
                            GetYouhui(3);

                        } else {
                            params.clear();
                            params.put("userId", userid);
                            params.put("token", token);
                            requestNetPost("https://topic.activity-host.example/wap/push/activegoods/YZuserCoupon.do", params, "Myyouhui", false, false);
                        }

                    } else {
                        ToastUtil.show(this, "请邀请好友并领取卡片");
                    }
                }
                break;
            case R.id.image_quan108:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    // This follows the same flow as imageQuan38, using flag and couponType 4.
                    if (youzanActiveBean.getData().getInviteNum() > 0) {
                        if (imageQuan108.getTag().equals("quan108no")) {
                            flag = 4;
                            GetYouhui(4);

                        } else {
                            params.clear();
                            params.put("userId", userid);
                            params.put("token", token);
                            requestNetPost("https://topic.activity-host.example/wap/push/activegoods/YZuserCoupon.do", params, "Myyouhui", false, false);
                        }

                    } else {
                        ToastUtil.show(this, "请邀请好友并领取卡片");
                    }
                }
                break;
            case R.id.image_quan258:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    // This follows the same flow as imageQuan38, using flag and couponType 5.
                    if (youzanActiveBean.getData().getInviteNum() > 0) {
                        if (imageQuan258.getTag().equals("quan258no")) {
                            flag = 5;
                            GetYouhui(5);
                        } else {
                            params.clear();
                            params.put("userId", userid);
                            params.put("token", token);
                            requestNetPost("https://topic.activity-host.example/wap/push/activegoods/YZuserCoupon.do", params, "Myyouhui", false, false);
                        }

                    } else {
                        ToastUtil.show(this, "请邀请好友并领取卡片");
                    }
                }
                break;
            case R.id.text_goinvite:
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    DialogUtils.showDialogToLogin((Activity) mContext);
                } else {
                    PopupWindowShare shareDialogPopupWindow = new PopupWindowShare(this);
                    // The share link comes from the latest reply. The popup is anchored at the
                    // bottom centre over the view with id re.
                    shareDialogPopupWindow.setShare("", "5类高清训练卡，赶紧领！输邮箱即可", "邀友领卡就送38元神券，速来抢", "", "", youzanActiveBean.getData().getShareUrl());
                    shareDialogPopupWindow.showAtLocation((View) findViewById(R.id.re), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.text_buy198:
                // Each buy button and the see-more row open a fixed page in YouzanWebActivity,
                // passed to it under the url key.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.youzan.com/v2/goods/26xrdmszcfpmj?reft=1534905301931&spm=f40315689&sf=wx_menu");
                ActivityUtils.jumpToActivity(this, YouzanWebActivity.class, bundle);
                break;
            case R.id.text_buy1980:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "https://h5.youzan.com/v2/goods/36bgw5ull9tnv?reft=1534905267225&spm=f40315689&sf=wx_menu");
                ActivityUtils.jumpToActivity(this, YouzanWebActivity.class, bundle1);
                break;
            case R.id.text_buy125:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://h5.youzan.com/v2/goods/2x5awkmxzfda3?reft=1534905216543&spm=f40315689&sf=wx_menu");
                ActivityUtils.jumpToActivity(this, YouzanWebActivity.class, bundle2);
                break;
            case R.id.linear_seemore:
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", "https://h5.youzan.com/v2/showcase/homepage?kdt_id=YOUR_SHOP_ID&reft=1534905216543_1534906473640&spm=f40315689_g332064649&sf=wx_menu");
                ActivityUtils.jumpToActivity(this, YouzanWebActivity.class, bundle3);
                break;

        }
    }

    /**
     * Posts a claim for one coupon type, 2 to 5 as chosen in onViewClicked, and is the only
     * request that also sends phone. Its reply is handled under GetYouHui, which relies on flag
     * having already been set to the same number.
     */
    private void GetYouhui(int couponType) {
        //领取优惠券
        params.clear();
        params.put("userId", userid);
        params.put("token", token);
        params.put("phone", phone);
        params.put("couponType", couponType + "");
        requestNetPost("https://topic.activity-host.example/wap/push/activegoods/getCoupon.do", params, "GetYouHui", false, false);
    }
}
