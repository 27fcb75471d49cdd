/*
 * Drives the answer-game home screen: it shows the player's profile, fetched again on every
 * resume, and runs a saved countdown after which a brain-value reward can be claimed. The
 * countdown lives in fen and miao, is advanced by a java.util.Timer thread that posts text updates
 * to the UI thread, and is written to the wang preferences in onDestroy so initData can subtract
 * the elapsed wall-clock time on the next launch. Network replies arrive in loadNetResult keyed by
 * tag. A friend fight goes from a room request, through WebSocketService, to an EventBus event
 * that opens InviteFriendActivity.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.application.MyApplication;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.GameUserbean;
import com.meldalin.bean.InviteFriendbean;
import com.meldalin.bean.ShareForValuebean;
import com.meldalin.global.Urls;
import com.meldalin.socket.EventBean;
import com.meldalin.socket.WebSocketService;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.ui.Star;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyao89.view.zloading.ZLoadingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnswerGameActivity extends BaseActivity {
    ImageView imageBack;
    TextView textTime;
    RelativeLayout head;
    RoundedImageView imageHead;
    TextView textUsername;
    TextView textGrade;
    Star star;
    TextView textHeadnum;
    RelativeLayout RelativeUser;
    ImageView imageAdvertising;
    ImageView imagePaiwei;
    ImageView imageFriendfight;
    ImageView imageRankinglist;
    TextView textRule;
    ZLoadingView zLoading;
    LinearLayout llLoading;

    /**
     * Runs the countdown task once a second; setTimer makes a new one each call, and it is
     * cancelled when the count reaches zero or in onDestroy.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Countdown counters, both starting at 15; fen drops by one each time miao wraps from 0 to 59,
     * and the pair is saved under the preference keys min and sec.
     */
    private long fen = 15;
    private long miao = 15;
    /**
     * Claim dialog from showGetDialog; the timer task refreshes text_msg and btn_get only while
     * this is non-null.
     */
    private AlertDialog alertDialog;
    private Button btn_get;
    private GameUserbean gameUserbean;
    private TextView text_msg;
    private String id;
    /**
     * Seconds between the saved stop time and now, computed in initData; it stays 0 if either date
     * fails to parse.
     */
    private long between;
    private Button btn_go;
    /**
     * Set when a room is requested or created and cleared in onResume; getEventbean opens the
     * invite screen only while it is true.
     */
    private boolean isFight = false;
    private InviteFriendbean inviteFriendbean;
    private TextView text_msg2;
    /**
     * Whether the player's brain value meets the threshold from the profile reply; passed on to
     * FindPerpleActivity.
     */
    private boolean isenough = true;

    @Override
    public void initView() {
        //用于改变状态栏颜色
        getWindow().setStatusBarColor(Color.parseColor("#1DBFB3"));
        // Fills the view fields and click handlers through AnswerGameActivity$$ViewBinder.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so getEventbean receives socket events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_answer_game;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Deletes every stored Articlefontbean row each time this screen loads its data.
        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().deleteAll();
        SharedPreferences sp_countdown = getSharedPreferences("wang", Context.MODE_PRIVATE);
        String time2 = sp_countdown.getString("time", "");
        // IsFirst is true while a countdown is pending and false once one has reached zero; false
        // skips straight to the claimable label.
        boolean isfirst = sp_countdown.getBoolean("IsFirst", true);
        if (isfirst) {
            long fen2 = sp_countdown.getLong("min", 15);
            long miao2 = sp_countdown.getLong("sec", 15);
            // An empty saved time means no countdown was interrupted, so a fresh one starts from
            // 15 and 15.
            if (!time2.equals("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time3 = sdf.format(new Date());
                try {
                    Date minuteBefor = sdf.parse(time2);
                    Date minuteAfter = sdf.parse(time3);
                    // Both dates go through the same seconds-precision format, so the difference
                    // is whole seconds.
                    between = (minuteAfter.getTime() - minuteBefor.getTime()) / 1000;//除以1000是为了转换成秒

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Splits the elapsed seconds into days, hours, minutes and seconds; for example
                // 210 seconds gives 0, 0, 3 and 30.
                long day1 = between / (24 * 3600);
                long hour1 = between % (24 * 3600) / 3600;
                long minute1 = between % 3600 / 60;
                long second1 = between % 60;

                // The countdown resumes only if under an hour has passed and the elapsed minutes
                // do not exceed the saved minutes; otherwise the reward is already due.
                if (day1 < 1 && hour1 < 1 && minute1 <= 15 && minute1 <= fen2) {
                    // Subtracts the elapsed time from the saved remainder with a borrow: saved 10
                    // and 20 with 3 and 30 elapsed gives fen 7, then 30 > 20 borrows one, leaving
                    // fen 6 and miao 50.
                    if (minute1 < fen2) {
                        fen = fen2 - minute1;
                        if (second1 > miao2) {
                            fen--;
                            miao = 60 - (second1 - miao2);
                        } else {
                            miao = miao2 - second1;
                        }
                        setTimer();
                    } else {
                        // With equal minute counts, time remains only if the saved seconds exceed
                        // the elapsed ones; saved 3 and 40 with 3 and 10 elapsed leaves 0 and 30.
                        if (minute1 == fen2) {
                            if (miao2 > second1) {
                                fen = 0;
                                miao = miao2 - second1;
                                setTimer();
                            } else {
                                textTime.setText("可领取");
                            }
                        }
                    }
                } else {
                    textTime.setText("可领取");
                }
            } else {
                setTimer();
            }
        } else {
            textTime.setText("可领取");
        }

    }

    //每秒倒计时一次，归零后变为可领取
    private void setTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; at zero seconds it borrows a minute, so 5 and 0
                // becomes 4 and 59. The label text is posted to the UI thread because views may
                // only be changed there.
                if (miao == 0) {
                    fen--;
                    miao = 59;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String formatsecond = String.format("%02d", miao);
                            String formatminute = String.format("%02d", fen);
                            textTime.setText(formatminute + ":" + formatsecond);
                            // Keeps an open claim dialog's message in step with the label.
                            if (alertDialog != null) {
                                String msg1 = "1.还有 <font color='#000000'>" + formatminute + ":" + formatsecond + "</font> 可以领取";
                                text_msg.setText(Html.fromHtml(msg1));
                            }

                        }
                    });
                } else {
                    miao--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String formatsecond = String.format("%02d", miao);
                            String formatminute = String.format("%02d", fen);
                            textTime.setText(formatminute + ":" + formatsecond);
                            if (alertDialog != null) {
                                String msg1 = "1.还有 <font color='#000000'>" + formatminute + ":" + formatsecond + "</font> 可以领取";
                                text_msg.setText(Html.fromHtml(msg1));
                            }
                        }
                    });
                }
                // Checked after the decrement, so from 0 and 1 the tick shows 00:00, then stops
                // the timer, stores IsFirst false and enables the claim button.
                if (miao == 0 && fen <= 0) {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textTime.setText("可领取");
                            SharedPreferences.Editor edit = getSharedPreferences("wang", Context.MODE_PRIVATE).edit();
                            edit.putBoolean("IsFirst", false);
                            edit.commit();
                            if (alertDialog != null) {
                                text_msg.setText("1.可领取脑力值");
                                btn_get.setEnabled(true);
                                btn_get.setClickable(true);
                            }

                        }
                    });
                }
            }
        };
        // The first tick comes one second after scheduling, then one every second.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the user id, defaulting to 000, and requests the profile on every resume; the
        // reply is handled under the GetGameUser tag.
        id = (String) SPUtils.get(AnswerGameActivity.this, "id", "000");
        params.clear();
        params.put("userIdOne", id);
        requestNetPost("http://quiz.example/wap/common/answerGame/index.do", params, "GetGameUser", false, false);


        // Cleared here so a socket event arriving after returning to this screen opens nothing
        // until a new room is requested.
        isFight = false;

    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "GetGameUser":
                gameUserbean = gson.fromJson(result, GameUserbean.class);
                // Relative picture paths are prefixed with Urls.ip94 and paths starting with http
                // load as given; a null path leaves imageHead unchanged.
                if (gameUserbean.getData().getMyAnserInfo().getHeadPicture() != null) {
                    if (!gameUserbean.getData().getMyAnserInfo().getHeadPicture().startsWith("http")) {
                        Glide.with(this).load(Urls.ip94 + gameUserbean.getData().getMyAnserInfo().getHeadPicture())
                                .transform(new GlideCircleTransform(AnswerGameActivity.this)).error(R.mipmap.circle_head)
                                .into(imageHead);
                    } else {
                        Glide.with(this).load(gameUserbean.getData().getMyAnserInfo().getHeadPicture())
                                .transform(new GlideCircleTransform(AnswerGameActivity.this)).error(R.mipmap.circle_head)
                                .into(imageHead);
                    }
                }
                textUsername.setText(gameUserbean.getData().getMyAnserInfo().getUserNickname());
                star.setMark(gameUserbean.getData().getMyAnserInfo().getStarNul());
                textHeadnum.setText(gameUserbean.getData().getMyAnserInfo().getBrainValue() + "");
                // The threshold arrives as a string and is parsed as an int; a value of 20 against
                // a threshold of 30 clears isenough.
                if (gameUserbean.getData().getMyAnserInfo().getBrainValue() >= Integer.parseInt(gameUserbean.getData().getBrainValue())) {
                    isenough = true;
                } else if (gameUserbean.getData().getMyAnserInfo().getBrainValue() < Integer.parseInt(gameUserbean.getData().getBrainValue())) {
                    isenough = false;
                }
                // Levels 1 to 7 map to rank names; any other level leaves textGrade unchanged.
                switch (gameUserbean.getData().getMyAnserInfo().getUserLevel()) {
                    case 1:
                        textGrade.setText("小白");
                        break;
                    case 2:
                        textGrade.setText("入门");
                        break;
                    case 3:
                        textGrade.setText("普通");
                        break;
                    case 4:
                        textGrade.setText("新秀");
                        break;
                    case 5:
                        textGrade.setText("明星");
                        break;
                    case 6:
                        textGrade.setText("巨星");
                        break;
                    case 7:
                        textGrade.setText("超级巨星");
                        break;
                }
                // Only the first ad is shown; with an empty list the banner is hidden.
                if (gameUserbean.getData().getAdList().size() != 0) {
                    Glide.with(this).load(Urls.ip94 + gameUserbean.getData().getAdList().get(0).getPicture())
                            .error(R.mipmap.headdefault2x)
                            .into(imageAdvertising);
                } else {
                    imageAdvertising.setVisibility(View.GONE);
                }

                // Hides the loading overlay once the profile is on screen.
                llLoading.setVisibility(View.GONE);
                zLoading.setVisibility(View.GONE);

                break;
            case "InviteFriend":
                if (result!=null){
                    inviteFriendbean = gson.fromJson(result, InviteFriendbean.class);
                    // Starts the socket service, then passes it the room id through its static
                    // handler with the CONNECT_ROOM code; the later connect event reaches
                    // getEventbean.
                    startService(new Intent(AnswerGameActivity.this, WebSocketService.class));
                    Message message = Message.obtain();
                    message.what = WebSocketService.CONNECT_ROOM;
                    message.obj = inviteFriendbean.getData().getRoomId();
                    WebSocketService.handlerservice.sendMessage(message);
                    isFight = true;
                }

                break;
            case "ShareForValue":
                // Sends a brain-value update under the ShareValue tag, then opens the share popup
                // at the bottom of the parent view with the rank text and the reply's data.
                params.clear();
                params.put("userIdOne", id);
                requestNetPost("http://quiz.example/wap/common/answerGame/updateUserBrainValue.do", params, "ShareValue", false, false);

                ShareForValuebean bean = gson.fromJson(result, ShareForValuebean.class);
                PopupWindowShare popupWindowShare = new PopupWindowShare(AnswerGameActivity.this);
                popupWindowShare.setShare("", "知识金榜", "我已经达到了" + textGrade.getText().toString() +  "段位,你行吗?", "",
                        "", bean.getData());
                popupWindowShare.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case "ShareAddValue":
                ToastUtil.show(this, "领取成功");
                // Adds 30 to the displayed count rather than reloading the profile; this needs the
                // label to hold a plain integer for parseInt.
                int addnum = Integer.parseInt(textHeadnum.getText().toString()) + 30;
                textHeadnum.setText(addnum + "");
                break;
        }

    }

    /**
     * Shared click handler for the eight clickable views; each case picks its action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_time:
                // Passes the current label, either the claimable text or the remaining mm:ss, so
                // the dialog opens in the matching state.
                showGetDialog(textTime.getText().toString());
                break;
            case R.id.Relative_user:
                ActivityUtils.jumpToActivity(this, AnswerGame_My.class, null);
                break;
            case R.id.image_advertising:
                // Opens AdvertisingActivity with the first ad's link when that link is not empty.
                if (!"".equals(gameUserbean.getData().getAdList().get(0).getLinkUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("linkurl", gameUserbean.getData().getAdList().get(0).getLinkUrl());
                    ActivityUtils.jumpToActivity(this, AdvertisingActivity.class, bundle);
                }
                break;
            case R.id.image_paiwei:
                // Hands the rank text, star count, head picture and isenough flag to
                // FindPerpleActivity.
                Bundle bundle = new Bundle();
                bundle.putString("grade", textGrade.getText().toString());
                bundle.putInt("starnum", gameUserbean.getData().getMyAnserInfo().getStarNul());
                bundle.putString("headpicture", gameUserbean.getData().getMyAnserInfo().getHeadPicture());
                bundle.putBoolean("isenough", isenough);
                ActivityUtils.jumpToActivity(this, FindPerpleActivity.class, bundle);
                break;
            case R.id.image_friendfight:
                params.clear();
                params.put("userIdOne", id);
                params.put("level", gameUserbean.getData().getMyAnserInfo().getUserLevel() + "");
                params.put("headPicture", gameUserbean.getData().getMyAnserInfo().getHeadPicture());
                // Requests a game room; the reply arrives under the InviteFriend tag, which starts
                // the socket connection.
                requestNetPost("http://quiz.example/wap/common/answerGame/creatGameRoom.do", params, "InviteFriend", false, false);
                isFight = true;

                break;
            case R.id.image_rankinglist:
                ActivityUtils.jumpToActivity(this, RankingListActivity.class, null);
                break;
            case R.id.text_rule:
                showRuleDialog();
                break;
        }
    }

    /**
     * Shows the rules layout; this local dialog hides the field of the same name, so the timer
     * never touches it, and text_start closes it.
     */
    private void showRuleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_rule, null);
        TextView text_start = (TextView) view.findViewById(R.id.text_start);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        text_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Builds the claim dialog and keeps its views in fields so the running timer can update the
     * message and enable the button when the count ends.
     */
    private void showGetDialog(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_get, null);
        text_msg = (TextView) view.findViewById(R.id.text_msg);
        btn_get = (Button) view.findViewById(R.id.btn_get);
        btn_go = (Button) view.findViewById(R.id.btn_go);
        text_msg2 = (TextView) view.findViewById(R.id.text_msg2);
        builder.setView(view);
        // A claimable label enables the claim button; otherwise the dialog shows the remaining
        // time and disables the button.
        if (time.equals("可领取")) {
            text_msg.setText("1.可领取脑力值");
            btn_get.setClickable(true);
            btn_get.setEnabled(true);
        } else {
            String msg1 = "1.还有 <font color='#000000'>" + time + "</font> 可以领取";
            text_msg.setText(Html.fromHtml(msg1));
            btn_get.setClickable(false);
            btn_get.setEnabled(false);
        }
        String msg2 = "2.分享给好友获得 <font color='#000000'>" + gameUserbean.getData().getBrainValue() + "</font> 脑力值";
        text_msg2.setText(Html.fromHtml(msg2));
        // Claiming posts the update under ShareAddValue, sets IsFirst back to true and restarts
        // the countdown from 15 and 15, disabling the button until the next zero.
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.clear();
                params.put("userIdOne", id);
                requestNetPost("http://quiz.example/wap/common/answerGame/updateUserBrainValue.do", params, "ShareAddValue", false, false);

                SharedPreferences.Editor edit = getSharedPreferences("wang", Context.MODE_PRIVATE).edit();
                edit.putBoolean("IsFirst", true);
                edit.commit();
                fen = 15;
                miao = 15;
                setTimer();
                btn_get.setEnabled(false);
            }
        });
        // The share button closes the dialog and asks for share data, which comes back under the
        // ShareForValue tag.
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                params.clear();
                params.put("userIdOne", id);
                requestNetPost("http://quiz.example/wap/common/answerGame/clickIndexPark.do", params, "ShareForValue", false, false);


            }
        });
        // Kept in the field so the share button can dismiss it and the timer task can keep its
        // text current.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown before its state is saved.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1 = sdf.format(new Date());
        SharedPreferences.Editor edit = getSharedPreferences("wang", Context.MODE_PRIVATE).edit();
        // A claimable state saves 15 and 15 with an empty time; otherwise the remaining counts are
        // saved with the current time so initData can subtract the gap.
        if (textTime.getText().toString().equals("可领取")) {
            edit.putBoolean("IsFirst", false);
            edit.putString("time", "");
            edit.putLong("min", 15);
            edit.putLong("sec", 15);
            edit.commit();
        } else {
            edit.putLong("min", fen);
            edit.putLong("sec", miao);
            edit.putString("time", time1);
            edit.commit();
        }

        // Removes the EventBus subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getEventbean(EventBean event) {
        if (event.getMessage().equals("连接成功") && isFight) {
            Intent intent = new Intent(AnswerGameActivity.this, InviteFriendActivity.class);
            intent.putExtra("invitebean", inviteFriendbean);
            intent.putExtra("Isinvite", false);
            intent.putExtra("username", gameUserbean.getData().getMyAnserInfo().getUserNickname());
            startActivity(intent);
        }
    }
}
