/*
 * Runs one five-question head-to-head quiz round between this player (entry 0 of the match data)
 * and an opponent (entry 1), who in robot matches replays a recorded answer sheet. Intro
 * animations chain into a go countdown and then into each question's reveal. The end of each
 * reveal starts a one-second tick on handler that counts answertime down from 10. Answers arrive
 * from this player's taps (sendOption, into list_nosocket) and from EventBus socket messages
 * (getEventbean, into list_answer). Once two answers are known, or time runs out, judgeOption
 * paints both picks, updates streaks and the comeback flag, and queues handler_anser, which fades
 * the question and either loads the next one or posts the settlement built up in the inherited
 * params map.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.AnswerBean;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.bean.ResultBean;
import com.meldalin.global.Urls;
import com.meldalin.socket.EventBean2;
import com.meldalin.socket.WebSocketService;
import com.meldalin.ui.CircleProgressBar;
import com.meldalin.ui.NumberRollingView;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on BaseActivity for gson, params, requestNetPost and loadNetResult, and fills in its
 * initView, initData, initListener and getLayoutResId hooks.
 */
public class PKActivity extends BaseActivity {

    @BindView(R.id.relativeTitle)
    RelativeLayout relativeTitle;
    @BindView(R.id.imageUserone)
    RoundedImageView imageUserone;
    @BindView(R.id.relativeUserone)
    RelativeLayout relativeUserone;
    @BindView(R.id.textUserone)
    TextView textUserone;
    @BindView(R.id.progressUserone)
    ProgressBar progressUserone;
    /**
     * This player's score display; setAlpha parses its text with Integer.parseInt to decide the
     * winner, and setuserOneGrade writes the new total into it.
     */
    @BindView(R.id.textGrade)
    NumberRollingView textGrade;
    @BindView(R.id.imageUsertwo)
    RoundedImageView imageUsertwo;
    @BindView(R.id.relativeUsertwo)
    RelativeLayout relativeUsertwo;
    @BindView(R.id.textUsertwo)
    TextView textUsertwo;
    @BindView(R.id.progressUsertwo)
    ProgressBar progressUsertwo;
    /**
     * Opponent's score display, written by setuserTwoGrade and parsed by setAlpha for the winner
     * comparison.
     */
    @BindView(R.id.textGradetwo)
    NumberRollingView textGradetwo;
    @BindView(R.id.relative_time)
    RelativeLayout relative_time;
    /**
     * Ring shown while a question is open: started with setProgress(100, true) when a reveal ends
     * and stopped by judgeOption or by the socket path once two answers are in.
     */
    @BindView(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.textTopic)
    TextView textTopic;
    /**
     * One of the four option views; initData tags them "1" to "4", and those tags are what gets
     * sent, stored in params and compared with rightKey.
     */
    @BindView(R.id.result_one)
    TextView resultOne;
    @BindView(R.id.result_two)
    TextView resultTwo;
    @BindView(R.id.result_three)
    TextView resultThree;
    @BindView(R.id.result_four)
    TextView resultFour;
    @BindView(R.id.relativeGo)
    RelativeLayout relativeGo;
    @BindView(R.id.topicNum)
    TextView topicNum;
    @BindView(R.id.topicType)
    TextView topicType;
    /**
     * Waiting overlay with an animated image, shown while the settlement request runs and hidden
     * again in loadNetResult.
     */
    @BindView(R.id.linear_gif)
    RelativeLayout linear_gif;
    @BindView(R.id.text_ding)
    TextView text_ding;
    @BindView(R.id.stripingLeft)
    LinearLayout stripingLeft;
    @BindView(R.id.stripingRight)
    LinearLayout stripingRight;
    @BindView(R.id.linearFont)
    LinearLayout linearFont;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.fontLeft)
    ImageView fontLeft;
    @BindView(R.id.fontRight)
    ImageView fontRight;
    @BindView(R.id.linear_topic)
    LinearLayout linear_topic;
    @BindView(R.id.imageBig)
    ImageView imageBig;
    @BindView(R.id.imageSmall)
    ImageView imageSmall;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image_go)
    ImageView image_go;
    @BindView(R.id.image_wait)
    ImageView image_wait;
    /**
     * Centre clock; its text is the shared source of time: scoring, robot replay timing, sent
     * answers and the count-back-up after judging all read it.
     */
    @BindView(R.id.text_time_center)
    TextView text_time_center;
    /**
     * Rating banner shown after a right tap; the listener on scale_small hides it when its pop-in
     * ends.
     */
    @BindView(R.id.relativeNice)
    RelativeLayout relativeNice;
    @BindView(R.id.imageNice)
    ImageView imageNice;
    @BindView(R.id.image_back)
    ImageView imageBack;
    /**
     * Question-type banner that pops in and back out before each question appears.
     */
    @BindView(R.id.relativeType)
    RelativeLayout relativeType;
    @BindView(R.id.relativeMes)
    RelativeLayout relativeMes;
    /**
     * Shown only on the fifth question, whose points are doubled.
     */
    @BindView(R.id.image_double)
    ImageView image_double;
    ImageView imageOne;
    ImageView imageTwo;
    /**
     * Zero-based index of the current question in subject; handler_anser advances it, 0 to 4 are
     * the five questions and 5 means the round is over.
     */
    private int topicnumber = 0;
    /**
     * Answers for the current question as received over the socket, in arrival order; judged once
     * it holds two and cleared by judgeOption.
     */
    List<AnswerBean> list_answer = new ArrayList<>();
    /**
     * Answers known without the socket for the current question: this player's own from sendOption
     * plus the placeholders the timeout adds; judged only on timeout.
     */
    List<AnswerBean> list_nosocket = new ArrayList<>();
    /**
     * Go-countdown animations; scale_fan_num is reused by judgeOption to shrink options and
     * scale_small by setuserOneGrade to pop the rating banner.
     */
    private ScaleAnimation scale_fan_big, scale_big, scale_go, scale_big2, scale_go2, scale_big3, scale_go3;//答案动画
    private ScaleAnimation scale_fan_num, scale_small, scale_fan_big2, scale_small2, scale_fan_num2, scale_fan_big3, scale_small3, scale_fan_num3, scale_fan_small, scale_fan_small3, scale_fan_small2;//答案动画
    private ScaleAnimation scale_type2;
    private ScaleAnimation sca_headimage, sca_font, sca_left, sca_font2, sca_right;//headimage动画，字体动画
    private TranslateAnimation translate_font;//字体动画
    private AnimationSet animationSet;
    /**
     * Seconds left for the current question, from 10 down to -1 at timeout; reset to 10 when a
     * question's reveal ends.
     */
    private int answertime = 10;
    /**
     * Running scores of this player and the opponent, added to by setuserOneGrade and
     * setuserTwoGrade, compared for the comeback flag and passed to ResultActivity.
     */
    private int userOneGrade = 0, userTwoGrade = 0;
    private SoundPool soundPool;
    /**
     * Read from the intent; when true the settlement also carries isPark "1" and the match's
     * parkRoomId.
     */
    private boolean isPark;
    /**
     * Comeback flag passed to ResultActivity: 0 by default, 1 if this player trails after question
     * four, 2 if they then lead after question five.
     */
    private int isFanji = 0;
    /**
     * userId is this player (match entry 0) and userId2 the opponent (entry 1); answers and
     * placeholders are told apart by these values.
     */
    private String userId, userId2;
    /**
     * Correct option number of the current question, set by setSubject and compared as a string
     * with option tags and answer operations.
     */
    private int rightKey;
    /**
     * Whole match data from the intent: players, questions, room ids and the robot flag.
     */
    private FindPeoplebean findbean;
    /**
     * Robot's recorded answers and timings for the five questions, set only in robot matches.
     */
    private FindPeoplebean.DataBean.UserPkInfoBean.AnswerRecordBean answerRecord;
    /**
     * Option texts of the current question, set by setSubject.
     */
    private FindPeoplebean.DataBean.SubjectBean.OptionBean optionBean, option;
    /**
     * The match's questions; setSubject indexes it with topicnumber, so it must hold at least five
     * entries.
     */
    private List<FindPeoplebean.DataBean.SubjectBean> subject;
    /**
     * The four option views in tag order, so index i holds the option tagged i+1; judgeOption
     * loops over it by index.
     */
    private List<TextView> list_option;
    /**
     * Fade-out animation, rebuilt on every setAlpha call.
     */
    private AlphaAnimation alphaAnimation;
    /**
     * True once this player pressed back, so the socket_close that follows is not treated as the
     * opponent leaving.
     */
    boolean isOwn = false;
    /**
     * Keeps the settlement post in setAlpha from being sent more than once.
     */
    boolean isRequest = false;
    /**
     * Whether this player's last tapped answer was right; setAlpha hides the rating image before
     * fading when it is false.
     */
    private boolean IsRight = false;
    /**
     * This player's run of correct taps; a wrong tap resets it to 0, and the final value goes to
     * ResultActivity.
     */
    private int UserOneAnswerRightNum = 0;
    /**
     * Opponent's run of correct answers, raised or reset to 0 by judgeOption and passed to
     * ResultActivity.
     */
    private int UserTwoAnswerRightNum = 0;
    /**
     * Raised by the timeout path just before it judges and lowered at the end of judgeOption;
     * getEventbean does not judge while it is up.
     */
    private boolean Isfinish = false;
    /**
     * Per-question countdown driven by what-0 messages one second apart, first posted when a
     * question's reveal ends and removed by judgeOption, by settlement and by onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers answertime by one: starting from 10, the display reads 9 after the
            // first second and 0 after the tenth, and the eleventh tick takes it to -1, which is
            // the timeout.
            if (msg.what == 0) {
                answertime--;
                if (answertime >= 0) {
                    text_time_center.setText(answertime + "");
                    // Re-posting itself keeps the tick going; removing pending what-0 messages in
                    // judgeOption is what stops it.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else if (answertime < 0) {
                    // Timeout: the options are locked and the answer pair is completed with
                    // placeholders whose operation is empty and time is "0"; an empty operation
                    // never equals rightKey or any tag, so it is judged wrong and paints no
                    // option.
                    text_time_center.setText(answertime + "");
                    resultOne.setClickable(false);
                    resultTwo.setClickable(false);
                    resultThree.setClickable(false);
                    resultFour.setClickable(false);
                    // Nothing was tapped: placeholders are built for both players, this player's
                    // first, because judgeOption tells the players apart by the first entry's
                    // userId.
                    if (list_nosocket.size() == 0) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("operation", "");
                        map.put("userId", "" + userId);
                        map.put("questionId", "" + (topicnumber + 1));
                        map.put("time", "0");
                        // The map goes through JSON and back so the placeholder is built the same
                        // way as answers parsed from socket messages.
                        String json = gson.toJson(map);
                        AnswerBean answerBean = gson.fromJson(json, AnswerBean.class);
                        list_nosocket.add(answerBean);
                        HashMap<String, String> map2 = new HashMap<>();
                        map2.put("operation", "");
                        map2.put("userId", "" + userId2);
                        map2.put("questionId", "" + (topicnumber + 1));
                        map2.put("time", "0");
                        String json2 = gson.toJson(map2);
                        AnswerBean answerBean2 = gson.fromJson(json2, AnswerBean.class);
                        list_nosocket.add(answerBean2);
                        // If the only socket answer received so far is the opponent's, it replaces
                        // the opponent placeholder, so a correct opponent answer is still shown as
                        // right when this player lets the time run out.
                        if (list_answer.size() == 1 && list_answer.get(0).getUserId().equals(userId2)) {
                            list_nosocket.remove(1);
                            list_nosocket.add(list_answer.get(0));
                        }
                        circleProgressBar.StopAnimation();
                        Isfinish = true;
                        judgeOption(list_nosocket);
                    } else if (list_nosocket.size() == 1) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("operation", "");
                        map.put("userId", "" + userId2);
                        map.put("questionId", "" + (topicnumber + 1));
                        map.put("time", "0");
                        String json = gson.toJson(map);
                        AnswerBean answerBean = gson.fromJson(json, AnswerBean.class);
                        list_nosocket.add(answerBean);
                        circleProgressBar.StopAnimation();
                        Isfinish = true;
                        judgeOption(list_nosocket);
                    }
                }


                // Robot match: on every tick the displayed second is compared with the recorded
                // time for the current question, and on a match the recorded answer is sent over
                // the socket under the opponent's userId. Example: if subject2_time is 7, during
                // the second question (topicnumber 1) the message goes out on the tick that shows
                // 7.
                if (findbean.getData().getIsRobot() == 1) {//机器人
                    if (topicnumber == 0) {
                        // Question index 0 uses the subject1 record; the branches below repeat the
                        // same pattern for the subject2 to subject5 records.
                        if (text_time_center.getText().toString().equals(answerRecord.getSubject1_time() + "")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("operation", "" + answerRecord.getSubject1_answer());
                            map.put("userId", "" + findbean.getData().getUserPkInfo().get(1).getUserId());
                            map.put("questionId", "" + (topicnumber + 1));
                            map.put("time", "" + answerRecord.getSubject1_time());
                            WebSocketService.sendMsg(gson.toJson(map));
                        }
                    } else if (topicnumber == 1) {
                        if (text_time_center.getText().toString().equals(answerRecord.getSubject2_time() + "")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("operation", "" + answerRecord.getSubject2_answer());
                            map.put("userId", "" + findbean.getData().getUserPkInfo().get(1).getUserId());
                            map.put("questionId", "" + (topicnumber + 1));
                            map.put("time", "" + answerRecord.getSubject2_time());
                            WebSocketService.sendMsg(gson.toJson(map));
                        }
                    } else if (topicnumber == 2) {
                        if (text_time_center.getText().toString().equals(answerRecord.getSubject3_time() + "")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("operation", "" + answerRecord.getSubject3_answer());
                            map.put("userId", "" + findbean.getData().getUserPkInfo().get(1).getUserId());
                            map.put("questionId", "" + (topicnumber + 1));
                            map.put("time", "" + answerRecord.getSubject3_time());
                            WebSocketService.sendMsg(gson.toJson(map));
                        }
                    } else if (topicnumber == 3) {
                        if (text_time_center.getText().toString().equals(answerRecord.getSubject4_time() + "")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("operation", "" + answerRecord.getSubject4_answer());
                            map.put("userId", "" + findbean.getData().getUserPkInfo().get(1).getUserId());
                            map.put("questionId", "" + (topicnumber + 1));
                            map.put("time", "" + answerRecord.getSubject4_time());
                            WebSocketService.sendMsg(gson.toJson(map));
                        }
                    } else if (topicnumber == 4) {
                        if (text_time_center.getText().toString().equals(answerRecord.getSubject5_time() + "")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("operation", "" + answerRecord.getSubject5_answer());
                            map.put("userId", "" + findbean.getData().getUserPkInfo().get(1).getUserId());
                            map.put("questionId", "" + (topicnumber + 1));
                            map.put("time", "" + answerRecord.getSubject5_time());
                            WebSocketService.sendMsg(gson.toJson(map));
                        }
                    }
                }

            }
        }
    };
    /**
     * Receives the what-1 message judgeOption queues 2 seconds after judging; it advances to the
     * next question index and starts the fade-out, and once topicnumber reaches 5 setAlpha settles
     * the round instead of loading a question.
     */
    private Handler handler_anser = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                topicnumber++;
                if (topicnumber <= 5) {
                    // Exceptions thrown while starting the fade are logged and swallowed.
                    try {
                        setAlpha();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                    }
                }

            }
        }
    };


    private void setAlpha() {
        // The rating image survives into the fade only when IsRight is true, meaning the last
        // tapped answer was right; otherwise it is hidden first.
        if (!IsRight) {
            imageNice.setVisibility(View.GONE);
        }
        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        // fillAfter keeps the faded views transparent until setSubject refills them and the reveal
        // animations replace the transformation.
        alphaAnimation.setFillAfter(true);
        resultOne.startAnimation(alphaAnimation);
        resultTwo.startAnimation(alphaAnimation);
        resultThree.startAnimation(alphaAnimation);
        resultFour.startAnimation(alphaAnimation);
        textTopic.startAnimation(alphaAnimation);
        relativeNice.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Indexes 1 to 4 still have a question: its data is loaded before it is animated
                // in, because the end of the reveal starts the timer and enables taps.
                if (topicnumber < 5) {
                    setSubject();//赋值
                    setTopicAnimation2();
                } else {
                    // Winner flag: "1" only when this player's displayed score is strictly higher,
                    // so a tie sends "2"; for example 740 against 740 posts isWin "2".
                    if (Integer.parseInt(textGrade.getText().toString()) > Integer.parseInt(textGradetwo.getText().toString())) {
                        params.put("isWin", "1");
                    } else {
                        params.put("isWin", "2");
                    }
                    params.put("score", textGrade.getText().toString());
                    // Park matches add two extra settlement fields taken from the intent and the
                    // match data.
                    if (isPark) {
                        params.put("isPark", "1");
                        params.put("parkRoomId", findbean.getData().getParkRoomId());
                    }
                    // The post happens once, and the pending tick and next-question messages are
                    // dropped so nothing else advances while the result loads.
                    if (!isRequest) {
                        Glide.with(PKActivity.this).load(R.mipmap.wait).into(new DrawableImageViewTarget(image_wait));
                        linear_gif.setVisibility(View.VISIBLE);
                        requestNetPost("http://quiz.example/wap/common/answerGame/userSettlement.do", params, "Getresult", false, false);
                        isRequest = true;
                        handler.removeMessages(0);
                        handler_anser.removeMessages(1);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void initView() {
        // Binding first is required because every later step touches the bound views.
        ButterKnife.bind(this);
        // Registration lets socket events reach getEventbean; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ActivityUtils.add(this);//加入进程管理
        getWindow().setStatusBarColor(Color.parseColor("#1DBFB3"));
        // initData dereferences findbean, so this screen has to be started with the "findbean"
        // bundle in its extras.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras().getBundle("findbean");
            isPark = bundle.getBoolean("isPark", false);
            findbean = (FindPeoplebean) bundle.getSerializable("find");

            // Entry 0 is always treated as this player and entry 1 as the opponent, both here and
            // in the robot replay.
            userId = findbean.getData().getUserPkInfo().get(0).getUserId();//获取的我的id
            userId2 = findbean.getData().getUserPkInfo().get(1).getUserId();//对手id
            subject = findbean.getData().getSubject();
            // Avatar paths starting with "http" load as given; others get Urls.ip94 in front. Both
            // are drawn circular with circle_head as the error image.
            if (findbean.getData().getUserPkInfo().get(0).getHeadPicture().startsWith("http")) {
                Glide.with(PKActivity.this).load(findbean.getData().getUserPkInfo().get(0).getHeadPicture()).
                        transform(new GlideCircleTransform(PKActivity.this)).error(R.mipmap.circle_head).into(imageUserone);
            } else {
                Glide.with(PKActivity.this).load(Urls.ip94 + findbean.getData().getUserPkInfo().get(0).getHeadPicture())
                        .transform(new GlideCircleTransform(PKActivity.this)).error(R.mipmap.circle_head).into(imageUserone);
            }
            if (findbean.getData().getUserPkInfo().get(1).getHeadPicture().startsWith("http")) {
                Glide.with(PKActivity.this).load(findbean.getData().getUserPkInfo().get(1).getHeadPicture()).
                        transform(new GlideCircleTransform(PKActivity.this)).error(R.mipmap.circle_head).into(imageUsertwo);
            } else {
                Glide.with(PKActivity.this).load(Urls.ip94 + findbean.getData().getUserPkInfo().get(1).getHeadPicture()).
                        transform(new GlideCircleTransform(PKActivity.this)).error(R.mipmap.circle_head).into(imageUsertwo);
            }
            textUserone.setText(findbean.getData().getUserPkInfo().get(0).getNickName());
            textUsertwo.setText(findbean.getData().getUserPkInfo().get(1).getNickName());

            // Only robot matches keep a recorded answer sheet; for live opponents answerRecord
            // stays null and the handler never reads it, since that code is under the same robot
            // check.
            if (findbean.getData().getIsRobot() == 1) {//机器人
                answerRecord = findbean.getData().getUserPkInfo().get(1).getAnswerRecord();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pk;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //赋值，后面所有的参数都得从这继续
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // Resets the shared params map to this match's base settlement fields, since the same map
        // also carries per-question and category results added during play.
        params.clear();
        params.put("userIdOne", userId);
        params.put("userIdTwo", findbean.getData().getUserPkInfo().get(1).getUserId());
        // The five category fields start empty; sendOption sets the current question's category to
        // "1" for right or "2" for wrong, a later question of the same category overwrites the
        // earlier value, and a category with no tapped answer is posted empty.
        params.put("studyValue", "");
        params.put("assessmentValue", "");
        params.put("recoveryValue", "");
        params.put("lifeValue", "");
        params.put("theoryValue", "");
        params.put("roomId", "" + findbean.getData().getRoomId());
        params.put("isPark", "");
        // Tags match the option numbers used by rightKey, the sent operation and get_$1 to get_$4.
        resultOne.setTag("1");
        resultTwo.setTag("2");
        resultThree.setTag("3");
        resultFour.setTag("4");
        // Question 0 is filled now while still hidden; it appears only when setTopicAnimation runs
        // at the end of the go countdown.
        setSubject();//后面赋值
        // These three start the intro together; the avatar animation's bounce end leads on to
        // setGoAnimation.
        setFontAnimation();
        setUserheadPictureAnimation();
        setProgressBarAnimation();
        list_option = new ArrayList<>();
        list_option.add(resultOne);
        list_option.add(resultTwo);
        list_option.add(resultThree);
        list_option.add(resultFour);
        // Taps stay disabled until a question's last reveal animation ends.
        for (TextView option : list_option) {
            option.setClickable(false);//倒计时开始后才能答题
        }
    }

    /********
     * 赋值
     ***********/
    private void setSubject() {
        // Loads question topicnumber into the views and sets rightKey for answer checking;
        // topicnumber must be 0 to 4 because it indexes subject directly.
        int subject_id = subject.get(topicnumber).getId();
        textTopic.setText(subject.get(topicnumber).getProblem());
        progressUserone.setVisibility(View.VISIBLE);
        optionBean = subject.get(topicnumber).getOption();
        rightKey = subject.get(topicnumber).getRightKey();
        // Question-number label for indexes 0 to 4; any other index keeps the previous label.
        switch (topicnumber) {
            case 0:
                topicNum.setText("第一题");
                break;
            case 1:
                topicNum.setText("第二题");
                break;
            case 2:
                topicNum.setText("第三题");
                break;
            case 3:
                topicNum.setText("第四题");
                break;
            case 4:
                topicNum.setText("第五题");
                break;
        }
        // Subject type codes 1 to 5 pick the type label, and the same codes pick the params
        // category in sendOption; any other code keeps the previous label.
        switch (subject.get(topicnumber).getSubjectType()) {
            case 1:
                topicType.setText("生活");
                break;
            case 2:
                topicType.setText("理论");
                break;
            case 3:
                topicType.setText("康复");
                break;
            case 4:
                topicType.setText("学习");
                break;
            case 5:
                topicType.setText("评估");
                break;
        }
        // Option texts fill the views in tag order 1 to 4.
        resultOne.setText(optionBean.get_$1());
        resultTwo.setText(optionBean.get_$2());
        resultThree.setText(optionBean.get_$3());
        resultFour.setText(optionBean.get_$4());
        // Resetting the backgrounds clears the right and wrong images judgeOption painted on the
        // previous question.
        resultOne.setBackgroundResource(R.drawable.bg_answer);
        resultTwo.setBackgroundResource(R.drawable.bg_answer);
        resultThree.setBackgroundResource(R.drawable.bg_answer);
        resultFour.setBackgroundResource(R.drawable.bg_answer);
        Log.e("---------------", "setsubject");
    }

    /**************
     * go动画
     ******************/
    private void setGoAnimation() {
        //go动画
        scale_big = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Plays the go countdown: each step scales imageBig, imageSmall and one of image3, image2,
        // image1 and image_go in from nothing, then scales all three out, and the end of each
        // scale-out starts the next step. The last scale-out calls setTopicAnimation. Each step
        // uses its own animation instances so each can carry its own listener.
        scale_small = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_go = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_big2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_small2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_go2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_big3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_small3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_go3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final ScaleAnimation scale_big4 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final ScaleAnimation scale_small4 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final ScaleAnimation scale_go4 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Within a step the big image waits 250 ms and grows for 500, ending at 750 ms together
        // with the 750 ms number animation, while the small image grows for 500 ms.
        scale_big.setDuration(500);
        scale_big.setStartOffset(250);
        scale_big.setFillAfter(true);
        scale_small.setDuration(500);
        scale_small.setFillAfter(true);
        scale_go.setDuration(750);
        scale_go.setFillAfter(true);

        scale_big2.setDuration(500);
        scale_big2.setStartOffset(250);
        scale_big2.setFillAfter(true);
        scale_small2.setDuration(500);
        scale_small2.setFillAfter(true);
        scale_go2.setDuration(750);
        scale_go2.setFillAfter(true);

        scale_big3.setDuration(500);
        scale_big3.setStartOffset(250);
        scale_big3.setFillAfter(true);
        scale_small3.setDuration(500);
        scale_small3.setFillAfter(true);
        scale_go3.setDuration(750);
        scale_go3.setFillAfter(true);

        scale_big4.setDuration(500);
        scale_big4.setStartOffset(250);
        scale_big4.setFillAfter(true);
        scale_small4.setDuration(500);
        scale_small4.setFillAfter(true);
        scale_go4.setDuration(750);
        scale_go4.setFillAfter(true);

        // Scale-out counterparts of 500 ms each; scale_fan_num is kept in a field because
        // judgeOption reuses it to shrink the options nobody needs to see.
        scale_fan_big = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_big.setDuration(500);
        scale_fan_big.setFillAfter(true);

        scale_fan_small = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_small.setDuration(500);
        scale_fan_small.setFillAfter(true);

        scale_fan_num = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_num.setDuration(500);
        scale_fan_num.setFillAfter(true);

        scale_fan_big2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_big2.setDuration(500);
        scale_fan_big2.setFillAfter(true);

        scale_fan_small2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_small2.setDuration(500);
        scale_fan_small2.setFillAfter(true);

        scale_fan_num2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_num2.setDuration(500);
        scale_fan_num2.setFillAfter(true);

        scale_fan_big3 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_big3.setDuration(500);
        scale_fan_big3.setFillAfter(true);

        scale_fan_small3 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_small3.setDuration(500);
        scale_fan_small3.setFillAfter(true);

        scale_fan_num3 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_num3.setDuration(500);
        scale_fan_num3.setFillAfter(true);
        final ScaleAnimation scale_fan_big4 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_big4.setDuration(500);
        scale_fan_big4.setFillAfter(true);

        final ScaleAnimation scale_fan_small4 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_small4.setDuration(500);
        scale_fan_small4.setFillAfter(true);

        final ScaleAnimation scale_fan_num4 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_fan_num4.setDuration(500);
        scale_fan_num4.setFillAfter(true);
        // Step one uses image3.
        relativeGo.setVisibility(View.VISIBLE);
        imageBig.startAnimation(scale_big);
        imageSmall.startAnimation(scale_small);
        image3.setVisibility(View.VISIBLE);
        image3.startAnimation(scale_go);
        //go动画结束
        scale_go.setAnimationListener(new Animation.AnimationListener() {
                                          @Override
                                          public void onAnimationStart(Animation animation) {
                                          }

                                          @Override
                                          public void onAnimationEnd(Animation animation) {
                                              imageBig.startAnimation(scale_fan_big);
                                              imageSmall.startAnimation(scale_fan_small);
                                              image3.startAnimation(scale_fan_num);
                                          }

                                          @Override
                                          public void onAnimationRepeat(Animation animation) {
                                          }
                                      }
        );
        scale_fan_big.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                image2.setVisibility(View.VISIBLE);
                imageBig.startAnimation(scale_big2);
                imageSmall.startAnimation(scale_small2);
                image2.startAnimation(scale_go2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // From step two on, the big image's grow-in, which ends at 750 ms together with the
        // number's, triggers the shrink instead of the number's own animation.
        scale_big2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageBig.startAnimation(scale_fan_big2);
                imageSmall.startAnimation(scale_fan_small2);
                image2.startAnimation(scale_fan_num2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scale_fan_big2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Step three uses image1.
                image1.setVisibility(View.VISIBLE);
                imageBig.startAnimation(scale_big3);
                imageSmall.startAnimation(scale_small3);
                image1.startAnimation(scale_go3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scale_big3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageBig.startAnimation(scale_fan_big3);
                imageSmall.startAnimation(scale_fan_small3);
                image1.startAnimation(scale_fan_num3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scale_fan_big3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Final step uses image_go.
                image_go.setVisibility(View.VISIBLE);
                imageBig.startAnimation(scale_big4);
                imageSmall.startAnimation(scale_small4);
                image_go.startAnimation(scale_go4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scale_big4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageBig.startAnimation(scale_fan_big4);
                imageSmall.startAnimation(scale_fan_small4);
                image_go.startAnimation(scale_fan_num4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // End of the final shrink: the countdown is over, so the first question is revealed.
        scale_fan_big4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setTopicAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // This listener stays on scale_small after the countdown; setuserOneGrade reuses
        // scale_small on relativeNice, so the rating banner hides itself when its 500 ms pop-in
        // ends.
        scale_small.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relativeNice.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /****
     * 题目以及答案动画
     * 放缩,缩放
     ****************/
    private void setTopicAnimation() {
        // First-question reveal: relativeType grows in over 800 ms and, with one REVERSE repeat,
        // shrinks back over another 800 ms.
        ScaleAnimation scale_type = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_type.setDuration(800);
        scale_type.setFillAfter(true);
        scale_type.setRepeatMode(Animation.REVERSE);
        scale_type.setRepeatCount(1);
        relativeType.setVisibility(View.VISIBLE);
        relativeType.startAnimation(scale_type);
        //动画题目:
        final ScaleAnimation scale_topic = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_topic.setDuration(500);
        scale_topic.setFillAfter(true);
        //动画题目答案:
        final ScaleAnimation answer_one = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        answer_one.setDuration(500);
        answer_one.setStartOffset(500);
        answer_one.setFillAfter(true);
        final ScaleAnimation answer_two = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        answer_two.setDuration(500);
        answer_two.setStartOffset(500);
        answer_two.setFillAfter(true);
        final ScaleAnimation answer_three = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        answer_three.setDuration(500);
        answer_three.setStartOffset(500);
        answer_three.setFillAfter(true);
        final ScaleAnimation answer_four = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        answer_four.setDuration(500);
        answer_four.setStartOffset(500);
        answer_four.setFillAfter(true);
        // Once the type banner is gone, the question text scales in over 500 ms and each option
        // waits 500 ms and then scales in over 500 ms.
        scale_type.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_topic.setVisibility(View.VISIBLE);
                textTopic.startAnimation(scale_topic);//第二组动画开始
                resultOne.startAnimation(answer_one);
                resultTwo.startAnimation(answer_two);
                resultThree.startAnimation(answer_three);
                resultFour.startAnimation(answer_four);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // answer_four finishing means all options are visible: answertime goes back to 10, the
        // first tick is posted a second later, the ring starts and taps are allowed.
        answer_four.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answertime = 10;
                handler.sendEmptyMessageDelayed(0, 1000);
                circleProgressBar.setProgress(100, true);
                for (TextView option : list_option) {
                    option.setClickable(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Log.e("---------------", "setanima");
    }

    /*****
     * 后面题目动画
     **********/
    private void setTopicAnimation2() {
        // Reveal for questions two to five with the same timing as setTopicAnimation; scale_type2
        // is built once and reused, but its listener is replaced on every call so it starts this
        // call's fresh question and option animations.
        relativeType.setVisibility(View.VISIBLE);
        //标题动画开始:
        if (scale_type2 == null) {
            scale_type2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale_type2.setDuration(800);
            scale_type2.setFillAfter(true);
            scale_type2.setRepeatMode(Animation.REVERSE);
            scale_type2.setRepeatCount(1);
        }
        // Index 4 is the fifth question, whose points are doubled in setuserOneGrade and
        // setuserTwoGrade; image_double pulses in and out alongside the type banner.
        if (topicnumber == 4) {
            ScaleAnimation animation33 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation33.setDuration(800);
            animation33.setFillAfter(true);
            animation33.setRepeatMode(Animation.REVERSE);
            animation33.setRepeatCount(1);
            image_double.setVisibility(View.VISIBLE);
            image_double.startAnimation(animation33);
        }
        relativeType.startAnimation(scale_type2);
        //答题动画
        final ScaleAnimation scale_topic2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_topic2.setDuration(500);
        scale_topic2.setFillAfter(true);
        //动画题目答案:
        final ScaleAnimation answer_one2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        answer_one2.setDuration(500);
        answer_one2.setStartOffset(500);
        answer_one2.setFillAfter(true);
        final ScaleAnimation answer_two2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        answer_two2.setDuration(500);
        answer_two2.setStartOffset(500);
        answer_two2.setFillAfter(true);
        final ScaleAnimation answer_three2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        answer_three2.setDuration(500);
        answer_three2.setStartOffset(500);
        answer_three2.setFillAfter(true);
        final ScaleAnimation answer_four2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        answer_four2.setDuration(500);
        answer_four2.setStartOffset(500);
        answer_four2.setFillAfter(true);
        scale_type2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_topic.setVisibility(View.VISIBLE);
                textTopic.startAnimation(scale_topic2);//第二组动画开始
                resultOne.startAnimation(answer_one2);
                resultTwo.startAnimation(answer_two2);
                resultThree.startAnimation(answer_three2);
                resultFour.startAnimation(answer_four2);
                // Shows this player's bar again after the fade.
                progressUserone.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //最后一个动画完成后设置答案可点击,开始执行倒计时
        answer_four2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // answertime must be back at 10 before the first tick, because the previous
                // question left it where judging stopped, for example 6 or -1.
                answertime = 10;
                handler.sendEmptyMessageDelayed(0, 1000);
                circleProgressBar.setProgress(100, true);
                resultOne.setClickable(true);
                resultTwo.setClickable(true);
                resultThree.setClickable(true);
                resultFour.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Log.e("---------------", "setanima");
    }

    /*************
     * 头像进度条动画 移动
     **************/
    private void setProgressBarAnimation() {
        // The locals text_ding, progressUserone and progressUsertwo shadow the view fields of the
        // same names, which is why the views are reached through this. below; each view slides in
        // horizontally from three of its own widths away, from the left for the first two and from
        // the right for the opponent's bar, over 800 ms.
        TranslateAnimation text_ding = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        text_ding.setDuration(800);
        text_ding.setFillAfter(true);
        TranslateAnimation progressUserone = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        progressUserone.setDuration(800);
        // The bars do not keep the end transformation, so their layout position holds once the
        // slide finishes.
        progressUserone.setFillAfter(false);
        TranslateAnimation progressUsertwo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        progressUsertwo.setDuration(800);
        progressUsertwo.setFillAfter(false);

        this.text_ding.startAnimation(text_ding);
        this.progressUserone.setVisibility(View.VISIBLE);
        this.progressUserone.startAnimation(progressUserone);
        this.progressUsertwo.startAnimation(progressUsertwo);
    }

    /***************
     * 头像放大动画以及计时区弹出动画
     *****************/
    private void setUserheadPictureAnimation() {
        // Both stripes unroll horizontally after 800 ms for 500 ms: sca_font pivots on the right
        // edge and drives the right stripe, sca_font2 pivots on the left edge and drives the left
        // stripe.
        sca_font = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca_font.setStartOffset(800);
        sca_font.setDuration(500);
        sca_font.setFillAfter(true);
        sca_font2 = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca_font2.setDuration(500);
        sca_font2.setStartOffset(800);
        sca_font2.setFillAfter(true);
        stripingLeft.startAnimation(sca_font2);
        stripingRight.startAnimation(sca_font);

        // Both avatars share one 800 ms linear grow-in.
        sca_headimage = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca_headimage.setDuration(800);
        sca_headimage.setFillAfter(true);
        sca_headimage.setInterpolator(new LinearInterpolator());
        relativeUserone.startAnimation(sca_headimage);
        relativeUsertwo.startAnimation(sca_headimage);

        // The timer area bounces in from 800 ms to 1300 ms, after the avatars have finished
        // growing.
        ScaleAnimation text_back = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        text_back.setDuration(500);
        text_back.setStartOffset(800);
        text_back.setInterpolator(new BounceInterpolator());
        text_back.setFillAfter(true);
        relative_time.startAnimation(text_back);
        // The end of the bounce starts the go countdown.
        text_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setGoAnimation();//头像动画完成调用go动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*****************
     * 首次进入游戏字体 移动,节点动画
     ***************/
    private void setFontAnimation() {
        // Both title images start at 1.3 times size and shrink to 0.6 wide by 0.4 tall, the left
        // one about its right edge and the right one about its left edge.
        sca_left = new ScaleAnimation(1.3f, 0.6f, 1.3f, 0.4f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca_left.setDuration(800);
        sca_left.setFillAfter(true);
        sca_right = new ScaleAnimation(1.3f, 0.6f, 1.3f, 0.4f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca_right.setDuration(800);
        sca_right.setFillAfter(true);

        // Moves up by 1.1 times the parent's height; this one TranslateAnimation instance is
        // shared by both sets.
        translate_font = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.1f);
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate_font);
        animationSet.addAnimation(sca_left);
        // The set's 1000 ms duration replaces the 800 ms of its scale child.
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new LinearInterpolator());
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(translate_font);
        animationSet2.addAnimation(sca_right);
        animationSet2.setDuration(1000);
        animationSet2.setFillAfter(true);
        animationSet2.setInterpolator(new LinearInterpolator());

        fontLeft.startAnimation(animationSet);
        fontRight.startAnimation(animationSet2);
    }


    @Override
    public void initListener() {
        // Needs animationSet, which setFontAnimation creates during initData; when the left title
        // animation ends, the animated title row is hidden and the plain text view shown.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linearFont.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick({R.id.result_one, R.id.result_two, R.id.result_three, R.id.result_four})
    public void onViewClicked(View view) {
        // Each tap sends that option through sendOption and then locks all four, so one answer per
        // question is sent; the next reveal's end unlocks them again.
        switch (view.getId()) {
            case R.id.result_one:
                sendOption(resultOne);
                resultOne.setClickable(false);
                resultTwo.setClickable(false);
                resultThree.setClickable(false);
                resultFour.setClickable(false);
                break;
            case R.id.result_two:
                sendOption(resultTwo);
                resultOne.setClickable(false);
                resultTwo.setClickable(false);
                resultThree.setClickable(false);
                resultFour.setClickable(false);
                break;
            case R.id.result_three:
                sendOption(resultThree);
                resultOne.setClickable(false);
                resultTwo.setClickable(false);
                resultThree.setClickable(false);
                resultFour.setClickable(false);
                break;
            case R.id.result_four:
                sendOption(resultFour);
                resultOne.setClickable(false);
                resultTwo.setClickable(false);
                resultThree.setClickable(false);
                resultFour.setClickable(false);
                break;
        }
    }

    @Subscribe
    public void getEventbean(final EventBean2 bean) {
        // @Subscribe without a thread mode runs on the posting thread, so all view and state work
        // is moved onto the UI thread.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // socket_close while this player has not left and before the
                              // settlement stage means the opponent left: a win ("1") is posted
                              // under tag "Run", which loadNetResult turns into the result screen.
                              if (bean.getMessage().equals("socket_close") && !isOwn && topicnumber < 5) {//逃跑
                                  ActivityUtils.exitAll();
                                  params.clear();
                                  params.put("userIdOne", userId);
                                  params.put("isWin", "1");
                                  params.put("roomId", findbean.getData().getRoomId());
                                  requestNetPost("http://quiz.example/wap/common/answerGame/userSettlement.do", params, "Run", false, false);
                              } else if (bean.getMessage().equals("socket_close") && isOwn) {
                                  ToastUtil.show(PKActivity.this, "您已逃跑");
                              } else {//正常游戏
                                  // Any other message, including socket_close once topicnumber is
                                  // 5 and isOwn is false, is parsed as an AnswerBean; parse
                                  // failures are logged and the message is not added.
                                  Log.e("ANSWER", "run:    " + bean.getMessage());
                                  AnswerBean answerBean = null;
                                  try {
                                      answerBean = gson.fromJson(bean.getMessage(), AnswerBean.class);
                                      // The opponent's points are added at once from the time they
                                      // reported; this player's own points were already added in
                                      // sendOption, so own messages only count towards
                                      // list_answer.
                                      if (!answerBean.getUserId().equals(userId)) {
                                          if (answerBean.getOperation().equals("" + rightKey)) {//回答正确增加对手进度条
                                              setuserTwoGrade(answerBean.getTime());
                                          }
                                      }
                                      list_answer.add(answerBean);
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                      Log.e("ANSWER", "run:    " + e.toString());
                                  }
                                  // Two socket answers mean both players are in; list_answer is
                                  // only filled here, so it reaches two only when the socket
                                  // delivers both players' answers, this player's own included.
                                  if (list_answer.size() == 2) {
                                      /*列表中有两个答案时进行答案判断*/
                                      circleProgressBar.StopAnimation();
                                      if (!Isfinish) {
                                          judgeOption(list_answer);
                                      }
                                  }
                              }
                          }
                      }
        );
    }

    /****************
     * 答题正确答案动画设置
     ***********/
    private void judgeOption(List<AnswerBean> answerBeans) {
        // Marks the current question for two answers in either order: entry 0 is this player's if
        // its userId equals userId, otherwise entry 1 is. This player's pick gets a left_ image
        // and the opponent's a right_ image; when both picked the same option a single all_right
        // or all_error image is used.
        AnswerBean answerBean1 = answerBeans.get(0);
        AnswerBean answerBean2 = answerBeans.get(1);
        // Five cases by correctness, the last two split by whether the picks match;
        // UserTwoAnswerRightNum tracks the opponent's run, rising when the opponent is right and
        // going back to 0 when not.
        if (answerBean1.getUserId().equals(userId)) {
            //我回答的是第一个
            if (answerBean1.getOperation().equals("" + rightKey) && answerBean2.getOperation().equals("" + rightKey)) {//都回答正确
                UserTwoAnswerRightNum++;
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.all_right);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.all_right);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.all_right);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.all_right);
                        break;
                }
                // Every option other than the shared correct pick shrinks away with scale_fan_num.
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (!list_option.get(i).getTag().equals(answerBean1.getOperation())) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (answerBean1.getOperation().equals("" + rightKey) && !answerBean2.getOperation().equals("" + rightKey)) {//第一个答案正确，第二个不正确
                UserTwoAnswerRightNum = 0;
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.left_right);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.left_right);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.left_right);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.left_right);
                        break;
                }
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.right_error);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    // Only the two picked options stay visible.
                    if (!list_option.get(i).getTag().equals(answerBean1.getOperation()) && !list_option.get(i).getTag().equals(answerBean2.getOperation())) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (!answerBean1.getOperation().equals("" + rightKey) && answerBean2.getOperation().equals("" + rightKey)) {//第一个答案不正确，第二个正确
                UserTwoAnswerRightNum++;
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.left_error);
                        break;
                }
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.right_right);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.right_right);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.right_right);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.right_right);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (!list_option.get(i).getTag().equals(answerBean1.getOperation()) && !list_option.get(i).getTag().equals(answerBean2.getOperation())) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (!answerBean1.getOperation().equals("" + rightKey) && !answerBean2.getOperation().equals("" + rightKey) && answerBean1.getOperation().equals(answerBean2.getOperation())) {
                //两个都回答错，但是答案相同
                UserTwoAnswerRightNum = 0;
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.all_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.all_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.all_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.all_error);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    // When both are wrong, the correct option is shown with right_answer and kept
                    // visible.
                    if (list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).setBackgroundResource(R.mipmap.right_answer);
                    }
                    if (!list_option.get(i).getTag().equals(answerBean1.getOperation()) && !list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (!answerBean1.getOperation().equals("" + rightKey) && !answerBean2.getOperation().equals("" + rightKey) && !answerBean1.getOperation().equals(answerBean2.getOperation())) {
                //两个都回答错，答案都不同
                UserTwoAnswerRightNum = 0;
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.left_error);
                        break;
                }
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.right_error);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).setBackgroundResource(R.mipmap.right_answer);
                    }
                    if (!list_option.get(i).getTag().equals(answerBean1.getOperation()) && !list_option.get(i).getTag().equals(answerBean2.getOperation()) && !list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            }
        } else {
            //我回答的是第二个
            if (answerBean2.getOperation().equals("" + rightKey) && answerBean1.getOperation().equals("" + rightKey)) {//都回答正确
                UserTwoAnswerRightNum++;
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.all_right);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.all_right);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.all_right);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.all_right);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (!list_option.get(i).getTag().equals(answerBean1.getOperation())) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (answerBean2.getOperation().equals("" + rightKey) && !answerBean1.getOperation().equals("" + rightKey)) {//我的答案正确，对手不正确
                UserTwoAnswerRightNum = 0;
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.left_right);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.left_right);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.left_right);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.left_right);
                        break;
                }
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.right_error);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (!list_option.get(i).getTag().equals(answerBean2.getOperation()) && !list_option.get(i).getTag().equals(answerBean1.getOperation())) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (!answerBean2.getOperation().equals("" + rightKey) && answerBean1.getOperation().equals("" + rightKey)) {//我的答案不正确，对手正确
                UserTwoAnswerRightNum++;
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.left_error);
                        break;
                }
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.right_right);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.right_right);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.right_right);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.right_right);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (!list_option.get(i).getTag().equals(answerBean2.getOperation()) && !list_option.get(i).getTag().equals(answerBean1.getOperation())) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (!answerBean2.getOperation().equals("" + rightKey) && !answerBean1.getOperation().equals("" + rightKey) && answerBean2.getOperation().equals(answerBean1.getOperation())) {
                //两个都回答错 答案相同
                UserTwoAnswerRightNum = 0;
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.all_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.all_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.all_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.all_error);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).setBackgroundResource(R.mipmap.right_answer);
                    }
                    if (!list_option.get(i).getTag().equals(answerBean2.getOperation()) && !list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            } else if (!answerBean2.getOperation().equals("" + rightKey) && !answerBean1.getOperation().equals("" + rightKey) && !answerBean2.getOperation().equals(answerBean1.getOperation())) {
                //两个都回答错,答案不同
                UserTwoAnswerRightNum = 0;
                switch (answerBean2.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.left_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.left_error);
                        break;
                }
                switch (answerBean1.getOperation()) {
                    case "1":
                        resultOne.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "2":
                        resultTwo.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "3":
                        resultThree.setBackgroundResource(R.mipmap.right_error);
                        break;
                    case "4":
                        resultFour.setBackgroundResource(R.mipmap.right_error);
                        break;
                }
                for (int i = 0; i < 4; i++) {//其他答案消失
                    if (list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).setBackgroundResource(R.mipmap.right_answer);
                    }
                    if (!list_option.get(i).getTag().equals(answerBean2.getOperation()) && !list_option.get(i).getTag().equals(answerBean1.getOperation()) && !list_option.get(i).getTag().equals(rightKey + "")) {
                        list_option.get(i).startAnimation(scale_fan_num);
                    }
                }
            }
        }

        // Stops the ring and runs the clock display back up to 10 from the value shown at judging.
        circleProgressBar.StopAnimation();
        circleProgressBar.Stop();
        setTextCenterTimer(text_time_center.getText().toString());

        // Comeback flag: isFanji becomes 1 if this player trails after the fourth question and 2
        // if, having trailed then, they lead after the fifth; for example 540 to 600 after
        // question four sets 1, and a fifth answer at 9 seconds adds 400, giving 940 to 600 and
        // setting 2.
        if (topicnumber == 3) {//第四题
            if (userOneGrade < userTwoGrade) {//第四题落后激活翻机事件
                isFanji = 1;
            }
        } else if (topicnumber == 4) {//第五题
            if (isFanji == 1) {//如果第四题落后
                if (userOneGrade > userTwoGrade) {//第五题反超
                    isFanji = 2;//第五题自己赢
                }
            }
        }
        // Per-question state is reset before the next question: both answer lists emptied, the
        // tick stopped and the next step queued 2 seconds later.
        Isfinish = false;
        list_answer.clear();
        list_nosocket.clear();
        handler.removeMessages(0);//删除消息
        handler_anser.sendEmptyMessageDelayed(1, 2000);//设置答案动画开始
    }

    private void sendOption(TextView view) {
        // Handles this player's tap: scores it locally at once, plays a sound, records the
        // category result, sends the answer over the socket and keeps a copy in list_nosocket for
        // the timeout path.
        linear_topic.setVisibility(View.VISIBLE);
        // A right answer extends the player's streak and takes its points from the clock text at
        // the moment of the tap.
        if (view.getTag().equals(rightKey + "")) {
            UserOneAnswerRightNum++;
            IsRight = true;
            // The sound is loaded on every answer and played from the load-complete callback,
            // since SoundPool plays a sample only after it has loaded. Volume is the music
            // stream's current level over its maximum, e.g. 6 of 15 gives 0.4 on both channels.
            final int music = soundPool.load(this, R.raw.answer_right, 1);
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            final float volumnRatio = volumnCurrent / audioMaxVolumn;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);
                }
            });
            view.setBackgroundResource(R.mipmap.left_right);
            relativeNice.setVisibility(View.VISIBLE);
            setuserOneGrade(text_time_center.getText().toString());

            // The current question's category is marked "1" for right in the settlement fields.
            switch (subject.get(topicnumber).getSubjectType()) {
                case 1:
                    params.put("lifeValue", "1");
                    break;
                case 2:
                    params.put("theoryValue", "1");
                    break;
                case 3:
                    params.put("recoveryValue", "1");
                    break;
                case 4:
                    params.put("studyValue", "1");
                    break;
                case 5:
                    params.put("assessmentValue", "1");
                    break;
            }

        } else {
            // A wrong answer resets the streak, adds no points and redraws the bar at the
            // unchanged score; its category is marked "2".
            UserOneAnswerRightNum = 0;
            IsRight = false;
            final int music = soundPool.load(this, R.raw.answer_error, 1);
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            final float volumnRatio = volumnCurrent / audioMaxVolumn;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);
                }
            });
            view.setBackgroundResource(R.mipmap.left_error);
            progressUserone.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressUserone.setProgress(userOneGrade, true);
            } else {
                progressUserone.setProgress(userOneGrade);
            }
            switch (subject.get(topicnumber).getSubjectType()) {
                case 1:
                    params.put("lifeValue", "2");
                    break;
                case 2:
                    params.put("theoryValue", "2");
                    break;
                case 3:
                    params.put("recoveryValue", "2");
                    break;
                case 4:
                    params.put("studyValue", "2");
                    break;
                case 5:
                    params.put("assessmentValue", "2");
                    break;
            }
        }
        // Outgoing answer: operation is the option tag, questionId is 1-based and time is the
        // displayed second. Example: tapping the third option on question index 2 at 6 sends
        // operation "3", questionId "3" and time "6".
        HashMap<String, String> map = new HashMap<>();
        map.put("operation", "" + view.getTag());
        map.put("userId", "" + userId);
        map.put("questionId", "" + (topicnumber + 1));
        map.put("time", text_time_center.getText().toString());
        String json = gson.toJson(map);
        AnswerBean answerBean = gson.fromJson(json, AnswerBean.class);
        WebSocketService.sendMsg(json);
        // The copy in list_nosocket lets the timeout path judge this answer even if the socket
        // never returns it.
        list_nosocket.add(answerBean);

        // Per-question settlement fields use 1-based names; in the example above they become
        // subject3id, subject3answer "3" and subject3time "6".
        params.put("subject" + (topicnumber + 1) + "id", "" + subject.get(topicnumber).getId());
        params.put("subject" + (topicnumber + 1) + "answer", "" + view.getTag());
        params.put("subject" + (topicnumber + 1) + "time", "" + Integer.parseInt(text_time_center.getText().toString()));
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
        super.loadNetResult(tag, cacheTag, result, call, response, exception);
        // Only "Getresult" and "Run" are handled here; other tags, such as the back-key post's
        // "hehe", reach no case in this switch.
        switch (tag) {
            case "Getresult":
                // Normal end: the record id from the server and the locally counted scores,
                // streaks and comeback flag are handed to ResultActivity.
                ResultBean resultBean = gson.fromJson(result, ResultBean.class);
                linear_gif.setVisibility(View.GONE);

                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("findbean", findbean);
                intent.putExtra("recordId", resultBean.getId());
                intent.putExtra("userone_fen", userOneGrade);
                intent.putExtra("usertwo_fen", userTwoGrade);
                intent.putExtra("UserOneAnswerRightNum", UserOneAnswerRightNum);
                intent.putExtra("UserTwoAnswerRightNum", UserTwoAnswerRightNum);
                intent.putExtra("isFanji", isFanji);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
            // Opponent-left settlement: the result screen gets isRun true and no recordId, and
            // this activity finishes.
            case "Run"://逃跑
                Intent intent1 = new Intent(this, ResultActivity.class);
                intent1.putExtra("isRun", true);
                intent1.putExtra("findbean", findbean);
                intent1.putExtra("userone_fen", userOneGrade);
                intent1.putExtra("usertwo_fen", userTwoGrade);
                intent1.putExtra("isFanji", isFanji);
                startActivity(intent1);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks and next-question steps are dropped so no callback touches the views after
        // destruction; then the sound pool is freed, "1" is sent over the socket as the back key
        // also does, the socket is closed and EventBus delivery stops.
        handler.removeCallbacksAndMessages(null);
        handler_anser.removeCallbacksAndMessages(null);
        if (soundPool != null) {
            soundPool.release();
        }
        WebSocketService.sendMsg("1");//退出
        WebSocketService.closeWebsocket(true);
        EventBus.getDefault().unregister(this);
    }

    /******
     * 设置进度条,开启放大动画并更换评价图片
     *****************/
    public void setuserOneGrade(String Time) {
        // Adds this player's points from the seconds shown at the tap: 10 or 9 gives 200, 8 or 7
        // gives 180, 6 or 5 gives 160, 4 or 3 gives 140, 2 or 1 gives 100, and the fifth question
        // (topicnumber 4) doubles each. Any other text, such as "0", adds nothing. Example: the
        // fifth question answered at 8 adds 360; five answers at 10 or 9 total 200×4 + 400 = 1200.
        imageNice.setVisibility(View.VISIBLE);
        // Only the top three tiers pick a rating image and pop the banner with scale_small; below
        // 5 seconds the banner is not animated.
        if (Time.equals("10") || Time.equals("9")) {
            imageNice.setImageResource(R.mipmap.prezect2x);
            relativeNice.startAnimation(scale_small);
            if (topicnumber == 4) {//第五题
                userOneGrade += 400;
            } else {
                userOneGrade += 200;
            }
        } else if (Time.equals("8") || Time.equals("7")) {
            imageNice.setImageResource(R.mipmap.nice2x);
            relativeNice.startAnimation(scale_small);
            if (topicnumber == 4) {//第五题
                userOneGrade += 360;
            } else {
                userOneGrade += 180;
            }
        } else if (Time.equals("6") || Time.equals("5")) {
            imageNice.setImageResource(R.mipmap.good2x);
            relativeNice.startAnimation(scale_small);
            if (topicnumber == 4) {//第五题
                userOneGrade += 320;
            } else {
                userOneGrade += 160;
            }
        } else if (Time.equals("4") || Time.equals("3")) {
            if (topicnumber == 4) {//第五题
                userOneGrade += 280;
            } else {
                userOneGrade += 140;
            }
        } else if (Time.equals("2") || Time.equals("1")) {
            if (topicnumber == 4) {//第五题
                userOneGrade += 200;
            } else {
                userOneGrade += 100;
            }
        }
        // The new total goes to the rolling number and the bar, with the animated bar on API level
        // N and up.
        textGrade.setContent("" + userOneGrade);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressUserone.setProgress(userOneGrade, true);
        } else {
            progressUserone.setProgress(userOneGrade);
        }
    }

    /********
     * 设置对手进度条
     *******************/
    public void setuserTwoGrade(String time) {
        // Same point table as setuserOneGrade, driven by the time the opponent reported in their
        // message, and without a rating image.
        if (time.equals("10") || time.equals("9")) {
            if (topicnumber == 4) {//第五题
                userTwoGrade += 400;
            } else {
                userTwoGrade += 200;
            }
        } else if (time.equals("8") || time.equals("7")) {
            if (topicnumber == 4) {//第五题
                userTwoGrade += 360;
            } else {
                userTwoGrade += 180;
            }
        } else if (time.equals("6") || time.equals("5")) {
            if (topicnumber == 4) {//第五题
                userTwoGrade += 320;
            } else {
                userTwoGrade += 160;
            }
        } else if (time.equals("4") || time.equals("3")) {
            if (topicnumber == 4) {//第五题
                userTwoGrade += 280;
            } else {
                userTwoGrade += 140;
            }
        } else if (time.equals("2") || time.equals("1")) {
            if (topicnumber == 4) {//第五题
                userTwoGrade += 200;
            } else {
                userTwoGrade += 100;
            }
        }
        textGradetwo.setContent("" + userTwoGrade);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressUsertwo.setProgress(userTwoGrade, true);
        } else {
            progressUsertwo.setProgress(userTwoGrade);
        }
    }

    /******
     * 计时数字逐步回升到10
     **************/
    int countdown = 10;

    /**
     * Counts the clock display back up to 10 after judging, one step every 300 ms on a Timer
     * thread, posting each text update to the UI thread. Example: judged at "7", the runs at 0,
     * 300 and 600 ms show 8, 9 and 10, and the run at 900 ms cancels the timer. After a timeout
     * the start is -1, so it takes eleven steps.
     */
    private void setTextCenterTimer(String text) {
        countdown = Integer.parseInt(text);
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (countdown < 10) {
                    countdown++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            text_time_center.setText(countdown + "");
                        }
                    });
                } else {
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, 0, 300);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key means this player quits: "1" is sent over the socket, isOwn is set so the
        // following socket_close only shows a toast, a loss ("2") is posted under tag "hehe" and
        // ActivityUtils.exitAll is called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebSocketService.sendMsg("1");//退出
            isOwn = true;
            params.clear();
            params.put("userIdOne", userId);
            params.put("isWin", "2");
            params.put("roomId", findbean.getData().getRoomId());
            requestNetPost("http://quiz.example/wap/common/answerGame/userSettlement.do", params, "hehe", false, false);
            ActivityUtils.exitAll();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
