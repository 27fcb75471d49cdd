/*
 * Runs the opponent-matching screen of a game: it shows the player's own rank, stars and avatar,
 * plays an entrance animation and, when the button is pressed, starts a looping sound, spinning
 * rings and a countdown while it posts a room request for the stored user id. When the FindRoom
 * reply names a room with two players, it fills both player cards, fades out the waiting visuals
 * and slides the cards and side graphics in. The end of the left slide starts WebSocketService and
 * asks it to connect to that room. An EventBean carrying the connection message then scales the
 * side graphics, and when that finishes it opens PKActivity with the parsed match data. onDestroy
 * releases the countdown timer, the media player and the EventBus registration.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.global.Urls;
import com.meldalin.socket.EventBean;
import com.meldalin.socket.WebSocketService;
import com.meldalin.ui.LeftRotateTextView;
import com.meldalin.ui.Star;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.LogUtils;
import com.meldalin.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * FindPerpleActivity$$ViewBinder injects views into the package-visible fields below. The private
 * fields after them hold animations that initData builds once and that the find and success phases
 * reuse.
 */
public class FindPerpleActivity extends BaseActivity {

    ImageView imageBack;
    TextView textGrade;
    Star star;
    ImageView imageBig;
    ImageView imageMiddle;
    ImageView imageSmall;
    ImageView imageHuan;
    ImageView imageSao;
    RoundedImageView imageHead;
    Button btnStartfind;
    RelativeLayout head2;
    RelativeLayout bg_flower;
    ImageView fontLeft;
    ImageView fontRight;
    LinearLayout linearFont;
    RelativeLayout relativeTop;
    RelativeLayout relativeBottom;
    RelativeLayout relative_wait;
    LeftRotateTextView textXieLeft;
    LeftRotateTextView textXieRight;
    RoundedImageView imageUserone;
    TextView useroneName;
    TextView useroneGrade;
    Star useroneStar;
    RelativeLayout relativeUserone;
    RoundedImageView imageUsertwo;
    TextView usertwoName;
    TextView usertwoGrade;
    Star usertwoStar;
    RelativeLayout relativeUsertwo;
    ImageView image_center;

    /**
     * Read from the launching intent with a default of true; when it is false, a button press only
     * shows a notice and starts nothing.
     */
    private boolean isenough;

    private ScaleAnimation anim, anim2, anim3, anim4, sca_font, sca_font2;
    private RotateAnimation rotate_shun, rotate_ni;
    private AnimationSet animationSet, animationSet2;
    private AlphaAnimation alphaAnimation, alphaAnimation2;
    private TranslateAnimation translateAnimation, translate_top, translate_bottom, translate_left, translate_right, translate_left_text, translate_right_text;
    private int music;
    private MediaPlayer mp;
    private boolean isFind =false;
    /**
     * roomId is set from a successful FindRoom reply and read later when the left slide ends, so
     * the connect message carries the room just matched.
     */
    private String userid, roomId, id1, id2;
    /**
     * Holds the parsed reply; it is later passed to PKActivity as a serializable extra after the
     * connection event.
     */
    private FindPeoplebean findPeoplebean;

    private Timer timer;
    private TimerTask task;
    /**
     * Countdown in seconds; onViewClicked overwrites it with a pick based on the time of day, and
     * each timer tick decrements it by one.
     */
    private int second = 20;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_find_perple;
    }

    @Override
    public void initView() {
        // Binding must come first, because every view field used below stays null until
        // ButterKnife runs the generated binder.
        ButterKnife.bind(this);
        // The unregister in onDestroy matches this registration; without it getEventbean never
        // receives the connection event.
        EventBus.getDefault().register(this);

        getWindow().setStatusBarColor(Color.parseColor("#1DBFB3"));
        ActivityUtils.add(this);

        // The extras must be present and must hold a non-null headpicture, since startsWith is
        // called on it directly; grade and starnum fall back to defaults.
        Bundle bundle = getIntent().getExtras();
        String headpicture = bundle.getString("headpicture");
        isenough = bundle.getBoolean("isenough", true);
        textGrade.setText(bundle.getString("grade", "段位"));
        star.setMark(bundle.getInt("starnum", 0));
        // A picture path that does not start with http is prefixed with Urls.ip94, while one that
        // does is loaded as given; both branches apply GlideCircleTransform and fall back to the
        // default head image on error.
        if (!headpicture.startsWith("http")) {
            Glide.with(this).load(Urls.ip94 + headpicture)
                    .transform(new GlideCircleTransform(this))
                    .error(R.mipmap.headdefault2x)  //加载失败图
                    .into(imageHead);
        } else {
            Glide.with(this).load(headpicture)
                    .transform(new GlideCircleTransform(this))
                    .error(R.mipmap.headdefault2x)  //加载失败图
                    .into(imageHead);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // setFindAnimation ends by playing the entrance animation. translate_left is created only
        // in setFindSuccessAnimation, so initListener needs that method to have run before it
        // attaches its listener.
        setFindAnimation();
        setFindSuccessAnimation();
    }

    private void setFindSuccessAnimation() {
        // RELATIVE_TO_SELF values are multiples of the view's own size: -1 in Y starts the view
        // one full height above its place and brings it down to 0 over 500 ms, and
        // translate_bottom mirrors this from one height below.
        translate_top = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        translate_top.setDuration(500);
        translate_top.setStartOffset(0);

        translate_bottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translate_bottom.setDuration(500);
        translate_bottom.setStartOffset(0);

        // Starts three own widths to the left and bounces into place. The 800 ms offset lets the
        // 500 ms top and bottom slides finish first, and the total of 1600 ms from the start
        // decides when the room connection set up in initListener begins.
        translate_left = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -3.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translate_left.setDuration(800);
        translate_left.setStartOffset(800);
        translate_left.setInterpolator(new BounceInterpolator());

        translate_right = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translate_right.setDuration(800);
        translate_right.setStartOffset(800);
        translate_right.setInterpolator(new BounceInterpolator());

        // The streak labels move from one width and 0.6 heights out to offsets of 0.2 and 0.1.
        // setFillAfter keeps that final offset, so each label rests slightly away from its layout
        // position.
        translate_left_text = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, -0.2f, Animation.RELATIVE_TO_SELF, -0.6f, Animation.RELATIVE_TO_SELF, -0.1f);
        translate_left_text.setDuration(300);
        translate_left_text.setStartOffset(500);
        translate_left_text.setFillAfter(true);

        translate_right_text = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.1f);
        translate_right_text.setDuration(300);
        translate_right_text.setStartOffset(500);
        translate_right_text.setFillAfter(true);

    }

    @Override
    public void initListener() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The end of this slide, not the network reply, triggers the socket step: the service is
        // started, and then a CONNECT_ROOM message carrying the current roomId goes to its static
        // handler.
        translate_left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Intent intentServer = new Intent(FindPerpleActivity.this, WebSocketService.class);
                startService(intentServer);
                Message msg = Message.obtain();
                msg.what = WebSocketService.CONNECT_ROOM;
                msg.obj = roomId;
                // startService returns before the service runs, so this call relies on
                // handlerservice being non-null at this point.
                WebSocketService.handlerservice.sendMessage(msg);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Called by the binder's debounced click listener on the start button.
     */
    public void onViewClicked() {

        if (isenough) {
            // Each accepted press creates a new player and prepares it synchronously from the raw
            // pipei resource. It then loops until a FindRoom reply stops it or onDestroy releases
            // it.
            mp = new MediaPlayer();
            // 准备匹配音效
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.pipei);
            try {
                mp.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // 装载音频文件进行准备
                mp.prepare();
                // 关闭系统资源
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 设置循环播放
            mp.setLooping(true);
            // 开始播放
            mp.start();

            // 获取系统时间,并且转换为 HH:mm:ss
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String currentTime = format.format(new Date());
            if (!isFind) {
                imageHuan.setVisibility(View.VISIBLE);
                imageSao.setVisibility(View.VISIBLE);

                imageHuan.setAnimation(animationSet);
                imageSao.startAnimation(animationSet2);

            }

            // 转换成对象
            try {
                Date date =  format.parse(currentTime);
                // before and after both exclude the bound, so a time exactly on a boundary falls
                // to the final branch. For example, 07:15:00 picks 10 to 15 seconds, 10:30:00
                // picks 10 to 30, and both 09:00:00 and 02:00:00 pick 20 to 40.
                if (date.before(format.parse("09:00:00")) && date.after(format.parse("06:00:00"))) {
                    second = getRandom(10, 15);
                } else if (date.before(format.parse("12:00:00")) && date.after(format.parse("09:00:00"))) {
                    second = getRandom(10, 30);
                } else if (date.before(format.parse("14:00:00")) && date.after(format.parse("12:00:00"))) {
                    second = getRandom(10, 15);
                } else if (date.before(format.parse("18:00:00")) && date.after(format.parse("14:00:00"))) {
                    second = getRandom(10, 30);
                } else if (date.before(format.parse("23:00:00")) && date.after(format.parse("18:00:00"))) {
                    second = getRandom(10, 15);
                } else {
                    second = getRandom(20, 40);
                }
                // The countdown starts before the request, so the button shows time from the press
                // onward; the response handler cancels it.
                setTimer();
                // The stored user id, or 000 when none is stored, is the only request parameter;
                // params is not declared here and is cleared so that no earlier entries are sent.
                userid = (String) SPUtils.get(this, "id", "000");
                params.clear();
                params.put("userIdOne",userid);
                // The reply arrives through loadNetResult under the FindRoom tag, and disabling
                // the button afterwards blocks a second request while this one is pending.
                requestNetPost("http://topic.quiz-app.example/wap/common/answerGame/findGameRoom.do", params, "FindRoom", false, false);
                btnStartfind.setClickable(false);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // When isenough is false, a toast saying the brain-power value is too low is the only
            // effect; no sound, timer or request starts.
            ToastUtil.show(this,"脑力值不足");
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        // Only the FindRoom tag is handled here; any other tag gets only the base implementation.
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "FindRoom":
                try {
                    // The countdown is stopped before parsing, so it ends whether the match
                    // succeeds, fails or throws.
                    if (task != null) {
                        task.cancel();
                    }
                    if (timer != null) {
                        timer.cancel();

                    }

                    findPeoplebean = gson.fromJson(result, FindPeoplebean.class);
                    // A null result goes to the failure branch because && short-circuits before
                    // the bean is read; success needs extension to equal the string 1.
                    if (result != null && findPeoplebean.getExtension().equals("1")) {
                        mp.stop();
                        // Indexes 0 and 1 require at least two players in the reply; with fewer
                        // entries the get throws into the catch below, which shows the failure
                        // notice and closes the screen.
                        id1 = findPeoplebean.getData().getUserPkInfo().get(0).getUserId();
                        id2 = findPeoplebean.getData().getUserPkInfo().get(1).getUserId();
                        roomId = findPeoplebean.getData().getRoomId();

                        // The separate rotations and both sets are cancelled so that the rings
                        // stop spinning before the fade-out.
                        rotate_ni.cancel();
                        rotate_shun.cancel();
                        animationSet.cancel();
                        animationSet2.cancel();
                        btnStartfind.setText("匹配成功");
                        btnStartfind.setClickable(false);
                        if (!findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture().startsWith("http")) {
                            Glide.with(this).load(Urls.ip94 + findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture())
                                    .transform(new GlideCircleTransform(this))
                                    .error(R.mipmap.circle_head)  //加载失败图
                                    .into(imageUserone);
                        } else {
                            Glide.with(this).load(findPeoplebean.getData().getUserPkInfo().get(0).getHeadPicture())
                                    .transform(new GlideCircleTransform(this))
                                    .error(R.mipmap.circle_head)  //加载失败图
                                    .into(imageUserone);
                        }

                        if (!findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture().startsWith("http")){
                            Glide.with(this).load(Urls.ip94 + findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture())
                                    .transform(new GlideCircleTransform(this))
                                    .error(R.mipmap.circle_head)  //加载失败图
                                    .into(imageUsertwo);
                        }else{
                            Glide.with(this).load(findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture())
                                    .transform(new GlideCircleTransform(this))
                                    .error(R.mipmap.circle_head)  //加载失败图
                                    .into(imageUsertwo);
                        }
                        useroneName.setText(findPeoplebean.getData().getUserPkInfo().get(0).getNickName());
                        usertwoName.setText(findPeoplebean.getData().getUserPkInfo().get(1).getNickName());
                        // getLevel turns level strings 1 to 7 into rank names and returns null for
                        // anything else.
                        useroneGrade.setText(getLevel(findPeoplebean.getData().getUserPkInfo().get(0).getLevel()));
                        usertwoGrade.setText(getLevel(findPeoplebean.getData().getUserPkInfo().get(1).getLevel()));

                        // Star counts arrive as strings and are parsed to float; a non-numeric
                        // value throws NumberFormatException, which the catch below handles.
                        useroneStar.setMark(Float.parseFloat(findPeoplebean.getData().getUserPkInfo().get(0).getStartNumber()));
                        usertwoStar.setMark(Float.parseFloat(findPeoplebean.getData().getUserPkInfo().get(1).getStartNumber()));

                        // A streak label is shown only when the streak is above one: 3 gives the
                        // text 连胜3把, while 0 or 1 hides the label. A non-numeric streak throws
                        // into the catch.
                        int i = Integer.parseInt(findPeoplebean.getData().getUserPkInfo().get(0).getWinningStreak());
                        if (i > 1) {
                            textXieLeft.setText("连胜"+findPeoplebean.getData().getUserPkInfo().get(0).getWinningStreak()+"把");
                        } else {
                            textXieLeft.setVisibility(View.GONE);
                        }

                        int i2 = Integer.parseInt(findPeoplebean.getData().getUserPkInfo().get(1).getWinningStreak());
                        if (i2 > 1) {
                            textXieRight.setText("连胜"+findPeoplebean.getData().getUserPkInfo().get(1).getWinningStreak()+"把");
                        } else {
                            textXieRight.setVisibility(View.GONE);
                        }
                        btnStartfind.setVisibility(View.GONE);
                        // All waiting visuals share alphaAnimation2, whose end listener hides
                        // imageHead and image_center; fillAfter keeps the other views fully
                        // transparent.
                        imageSao.startAnimation(alphaAnimation2);
                        imageHuan.startAnimation(alphaAnimation2);
                        imageBig.startAnimation(alphaAnimation2);
                        imageMiddle.startAnimation(alphaAnimation2);
                        imageSmall.startAnimation(alphaAnimation2);
                        imageHead.startAnimation(alphaAnimation2);
                        image_center.startAnimation(alphaAnimation2);
                        relative_wait.setVisibility(View.VISIBLE);

                        // The bars and player cards slide in together. The left graphic's
                        // animation ends 1600 ms after it starts and triggers the socket
                        // connection set up in initListener.
                        relativeBottom.startAnimation(translate_bottom);
                        relativeTop.startAnimation(translate_top);
                        fontLeft.startAnimation(translate_left);
                        fontRight.startAnimation(translate_right);
                        textXieLeft.startAnimation(translate_left_text);
                        textXieRight.startAnimation(translate_right_text);
                        relativeUsertwo.startAnimation(translate_bottom);
                        relativeUserone.startAnimation(translate_top);

                    } else {
                        // Failure path: the sound and spin stop, the button text and clickability
                        // are reset, and the screen closes after a notice.
                        mp.stop();
                        rotate_ni.cancel();
                        rotate_shun.cancel();
                        animationSet.cancel();
                        animationSet2.cancel();
                        ToastUtil.show(this, "匹配失败,请返回重试");
                        btnStartfind.setText("开始匹配");
                        btnStartfind.setClickable(true);
                        finish();
                    }

                } catch (Exception ex) {
                    // Any exception while parsing or filling the cards, including a malformed JSON
                    // reply, is logged and closes the screen with the same notice as a failed
                    // match.
                    ex.printStackTrace();
                    ex.toString();
                    LogUtils.i(this, "-----", ex.toString());
                    ToastUtil.show(this, "匹配失败,请返回重试");
                    finish();
                }
                break;
        }
    }

    /**
     * 开始匹配启动动画
     */
    private void startAnimation() {
        // 设置动画开始
        bg_flower.setVisibility(View.VISIBLE);
        // The three circles are staggered by the start offsets set in setFindAnimation (0, 200 and
        // 400 ms). Meanwhile the head grows at once, the button slides up after 500 ms and the
        // flower background fades in.
        head2.setVisibility(View.VISIBLE);
        imageMiddle.setVisibility(View.VISIBLE);
        imageSmall.setVisibility(View.VISIBLE);
        imageBig.setVisibility(View.VISIBLE);
        imageBig.startAnimation(anim3);
        imageSmall.startAnimation(anim);
        imageMiddle.startAnimation(anim2);
        head2.startAnimation(anim4);
        btnStartfind.startAnimation(translateAnimation);
        bg_flower.startAnimation(alphaAnimation);
    }


    /**
     * 初始化动画
     */
    private void setFindAnimation() {
        // Four identical scale-ups from nothing to full size around each view's center, differing
        // only in timing: anim and anim4 start at once, anim2 after 200 ms and anim3 after 400 ms,
        // and each lasts 500 ms.
        anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim4 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim4.setDuration(500);
        anim.setDuration(500);
        anim2.setStartOffset(200);
        anim2.setDuration(500);
        anim3.setStartOffset(400);
        anim3.setDuration(500);

        // The button enters from one own height below its place, starting after 500 ms so it
        // follows the head and the first circle.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(400);
        translateAnimation.setStartOffset(500);

        // One full turn every 2000 ms, repeated without end and linear for a constant speed;
        // rotate_ni turns to -360 and rotate_shun to 360, so the two rings spin in opposite
        // directions.
        rotate_ni = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin_ni = new LinearInterpolator();
        rotate_ni.setInterpolator(lin_ni);
        rotate_ni.setDuration(2000);
        rotate_ni.setRepeatCount(Animation.INFINITE);//动画重复次数
        rotate_ni.setStartOffset(0);
        rotate_ni.setFillAfter(true);

        rotate_shun = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin_shun = new LinearInterpolator();
        rotate_shun.setInterpolator(lin_shun);
        rotate_shun.setDuration(2000);
        rotate_shun.setRepeatCount(Animation.INFINITE);//动画重复次数
        rotate_shun.setStartOffset(0);
        rotate_shun.setFillAfter(true);

        // Passing true makes the set's linear interpolator apply to its children; each set pairs
        // the scale-up with a different rotation.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(rotate_ni);
        animationSet.setFillAfter(true);
        animationSet.setStartOffset(0);
        animationSet.setInterpolator(new LinearInterpolator());

        animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(anim);
        animationSet2.addAnimation(rotate_shun);
        animationSet2.setFillAfter(true);
        animationSet2.setStartOffset(0);
        animationSet2.setInterpolator(new LinearInterpolator());

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);

        // Fade-out for the waiting visuals after a match; fillAfter keeps them transparent, and
        // the end listener removes the avatar and the center image from the layout.
        alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(300);
        alphaAnimation2.setFillAfter(true);
        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageHead.setVisibility(View.GONE);
                image_center.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Called last, so every animation that startAnimation uses has already been built.
        startAnimation();
    }

    /**
     * Returns a value from min to max inclusive, because nextInt(max - min + 1) yields 0 to max -
     * min; for example, min 10 and max 15 give nextInt(6) + 10, which is 10 to 15.
     */
    private int getRandom(int min, int max) {

        Random rdm = new Random();
        return rdm.nextInt(max - min + 1) + min;

    }

    private void setTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // second is decremented before it is shown, and the first tick fires at once with
                // zero delay. So a start of 15 shows 00:14 at first and 00:00 after 15 ticks, and
                // the next tick cancels the task and the timer. %02d pads single digits, and the
                // 00: prefix works because the largest pick is 40.
                if (second > 0) {
                    second--;
                    final String miao = String.format("%02d", second);
                    // Ticks run on the Timer's own thread, so the text change is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnStartfind.setText("00:" + miao);

                        }
                    });


                } else {
                    task.cancel();
                    timer.cancel();
                }
            }
        };

        timer.schedule(task, 0, 1000);
    }


    /**
     * EventBus delivers this on the posting thread by default, so the UI work is wrapped in
     * runOnUiThread; only the message 连接成功 is acted on, and other messages are ignored.
     */
    @Subscribe
    public void getEventbean(EventBean eventBean) {
        if (eventBean.getMessage().equals("连接成功")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both side graphics grow to 1.3 times their size over 500 ms and stay
                    // enlarged; the vertical pivot is centered, and sca_font pivots on the view's
                    // right edge while sca_font2 pivots on its left edge.
                    sca_font = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
                    sca_font.setDuration(500);
                    sca_font.setFillAfter(true);

                    sca_font2 = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
                    sca_font2.setDuration(500);
                    sca_font2.setFillAfter(true);

                    fontLeft.startAnimation(sca_font);
                    fontRight.startAnimation(sca_font2);
                    sca_font2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            imageHead.setVisibility(View.GONE);
                            image_center.setVisibility(View.GONE);
                            // Only the end of sca_font2 launches PKActivity. The parsed reply is
                            // stored as a serializable under find inside a bundle, and that bundle
                            // goes in as the findbean extra, so the receiver must unwrap both
                            // keys.
                            Intent intent = new Intent(FindPerpleActivity.this, PKActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("find", findPeoplebean);
                            intent.putExtra("findbean", bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                }
            });

        }

    }

    /**
     * Any string outside 1 to 7 returns null, and a null argument throws because a switch on a
     * String dereferences it.
     */
    private String  getLevel(String leve){
        String grade = null;
        switch (leve){
            case "1":
                grade = "小白";
                break;
            case "2":
                grade = "入门";
                break;
            case "3":
                grade = "普通";
                break;
            case "4":
                grade = "新秀";
                break;
            case "5":
                grade = "明星";
                break;
            case "6":
                grade = "巨星";
                break;
            case "7":
                grade = "超级巨星";
                break;
        }
        return grade;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and task are cancelled so no tick posts to a destroyed screen, and the player
        // is stopped and released; unregistering matches the registration in initView.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mp != null) {
            mp.stop();
            mp.release();
        }
        EventBus.getDefault().unregister(this);
    }
}
