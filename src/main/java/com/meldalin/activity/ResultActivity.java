/*
 * Shows the result screen of a two-player match. initData reads scores, correct-answer streaks, a
 * player-info bean and several flags from the Intent extras, then fills in avatars, names, scores,
 * the beaten-player count, the brain-value change, stars and level. The animations run as a chain:
 * the VS scale-in ends by playing a sound, revealing the win, draw or lose image and sliding the
 * beat-back label, and the slide's end reveals the glow, stats and buttons in staggered scale-ins.
 * A share tap posts recordId, and loadNetResult opens a share popup with the returned URL.
 */
package com.meldalin.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.bean.ShareResultBean;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.ui.Star;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class ResultActivity extends BaseActivity {


    /**
     * View fields written by ResultActivity$$ViewBinder during ButterKnife.bind; they are
     * non-private so the binder can assign them and are null after unbind.
     */
    ImageView imageBack;
    TextView textRimind;
    RelativeLayout relativeTitle;
    ImageView imageOne;
    RoundedImageView imageUserone;
    TextView useroneName;
    TextView useroneGrade;
    RelativeLayout relativeResultOneFont;
    TextView remindUserone;
    RelativeLayout bgUserone;
    ImageView imageTwo;
    RoundedImageView imageUsertwo;
    TextView usertwoName;
    TextView usertwoGrade;
    TextView remindUsertwo;
    RelativeLayout bgUsertwo;
    ImageView vs;
    ImageView imageGuang;
    ImageView imageWin;
    ImageView imagePingju;
    ImageView imageLose;
    TextView beatPeople;
    TextView breadValue;
    TextView textGrade;
    Star star;
    RelativeLayout head2;
    TextView textAgain;
    TextView textShare;
    TextView beat_back;
    LinearLayout linear;
    /**
     * Created in initData and released and nulled in onDestroy; each result sound is loaded into
     * it when the VS animation ends.
     */
    private SoundPool soundPool;
    /**
     * From the isRun extra. When true the result animation always shows the win image and win
     * sound, a tie earns win rewards, and the beaten count is shown without the +1; a lower score
     * still shows the loss line.
     */
    private boolean isRun;
    /**
     * Index 0 of getUserPkInfo is player one, shown on the left; index 1 is player two. Only
     * player one's entry feeds the beaten count, brain value, stars, level and share hint.
     */
    private FindPeoplebean findbean;
    /**
     * Only the value 2 makes the beat-back label visible when the VS animation ends.
     */
    private int isFanji;
    /**
     * Brain-value line as HTML, built by one of four score branches in initData and rendered with
     * Html.fromHtml.
     */
    private String html2;
    private PopupWindowShare popupWindowShare;
    /**
     * Defaults to the same placeholder that the share handler tests for, so a missing extra makes
     * a share tap show a toast instead of sending a request.
     */
    private String recordId;

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_result;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Runs the generated binder, filling every view field and the click listeners; initData
        // and setVsAnimation read those fields, so this must happen before they run.
        ButterKnife.bind(this);
        ActivityUtils.exitAll();
        getWindow().setStatusBarColor(Color.parseColor("#1DBFB3"));

    }

    /**
     * Scores of player one and player two from the extras; comparing them picks win, loss or tie
     * both for the texts in initData and for the sound and image in the animation listener.
     */
    private int userone_fen;
    private int usertwo_fen;

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //参数1：同时允许产生的输出流的最大数量。
        //参数2：流的类型
        //参数3：声音质量
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        // Without extras the texts keep their layout defaults but the animations below still run.
        // With extras, findbean must be present and getUserPkInfo must hold at least two entries,
        // or the lookups below throw.
        if (getIntent().getExtras() != null) {

            // A missing streak count defaults to 0, which hides that player's streak label.
            int userOneAnswerRightNum = getIntent().getExtras().getInt("UserOneAnswerRightNum",0);
            int userTwoAnswerRightNum = getIntent().getExtras().getInt("UserTwoAnswerRightNum",0);
            findbean = (FindPeoplebean) getIntent().getExtras().getSerializable("findbean");
            userone_fen = getIntent().getExtras().getInt("userone_fen", 0);
            usertwo_fen = getIntent().getExtras().getInt("usertwo_fen", 0);
            isFanji = getIntent().getExtras().getInt("isFanji", 0);
            isRun = getIntent().getExtras().getBoolean("isRun", false);
            // A missing recordId takes the placeholder that disables sharing.
            recordId = getIntent().getExtras().getString("recordId", "000000");
            //判断是否是加载网络图片
            if (findbean.getData().getUserPkInfo().get(0).getHeadPicture().startsWith("http")) {
                Glide.with(this).load(findbean.getData().getUserPkInfo().get(0).getHeadPicture()).
                        transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUserone);

            } else {
                Glide.with(this).load(Urls.ip94 + findbean.getData().getUserPkInfo().get(0).
                        getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUserone);

            }
            //判断是否是加载网络图片
            if (findbean.getData().getUserPkInfo().get(1).getHeadPicture().startsWith("http")) {
                Glide.with(this).load(findbean.getData().getUserPkInfo().get(1).getHeadPicture()).
                        transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUsertwo);

            } else {
                Glide.with(this).load(Urls.ip94 + findbean.getData().getUserPkInfo().get(1).
                        getHeadPicture()).transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUsertwo);
            }



            //提示的字段
            textRimind.setText("分享给好友获得" + findbean.getData().getUserPkInfo().get(0).getBrainValue() + "脑力值");
            //昵称设置
            useroneName.setText(findbean.getData().getUserPkInfo().get(0).getNickName());
            usertwoName.setText(findbean.getData().getUserPkInfo().get(1).getNickName());
            //得分设置
            useroneGrade.setText("" + userone_fen);
            usertwoGrade.setText("" + usertwo_fen);
            // Streak label shows only for 2 or more: 3 gives the count text with 3, exactly 5
            // replaces it with the all-correct text, and 0 or 1 hides the label.
            if (userOneAnswerRightNum >= 2) {
                remindUserone.setText("连对"+userOneAnswerRightNum+"道");
                if (userOneAnswerRightNum ==5){
                    remindUserone.setText("全部答对");
                }
            }else {
                remindUserone.setVisibility(View.GONE);
            }
            // Same streak rule for player two.
            if (userTwoAnswerRightNum >= 2) {
                remindUsertwo.setText("连对"+userTwoAnswerRightNum+"道");
                if (userTwoAnswerRightNum ==5){
                    remindUsertwo.setText("全部答对");
                }
            }else {
                remindUsertwo.setVisibility(View.GONE);
            }
            //已经战胜xxx人
            if (isRun){
                String p=  "已战胜  <font color='#ffffff'><big><big>" + findbean.getData().getUserPkInfo().get(0).getExtension3() + "</big></big></font>  人";
                beatPeople.setText(Html.fromHtml(p));
            }else {
                if (userone_fen > usertwo_fen) {
                    String p = "已战胜  <font color='#ffffff'><big><big>" + (Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getExtension3()) + 1) + "</big></big></font>  人";
                    beatPeople.setText(Html.fromHtml(p));
                } else if (userone_fen == usertwo_fen || userone_fen < usertwo_fen) {
                    String p = "已战胜  <font color='#ffffff'><big><big>" + findbean.getData().getUserPkInfo().get(0).getExtension3() + "</big></big></font>  人";
                    beatPeople.setText(Html.fromHtml(p));
                }
            }


            //脑力值
            int i = Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getBrainValueInfo());
            //根据比分计算脑力值增减和星数
            if (userone_fen > usertwo_fen) {

                // Win: current brain value plus twice getBrainValue, and one star more. With
                // BrainValueInfo "120", BrainValue "10" and StartNumber "3" the line reads 120
                // plus 20 and setMark gets 4. Every numeric field here is parsed with
                // Integer.parseInt, so a non-numeric value throws.
                html2 = "脑力值 " + i + "+<font color='#F5C11C'><small> " + Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getBrainValue()) * 2 + " </small></font>";
                int Startnum = (Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getStartNumber())) + 1;
                star.setMark(Startnum);
            } else if (userone_fen < usertwo_fen) {
                // Loss: the brain value with minus 0 and one star fewer, so StartNumber "3" gives
                // setMark(2); a StartNumber of "0" passes -1.
                html2 = "脑力值 " + (i) + "-<font color='#F5C11C'><small> " + 0 + " </small></font>";
                int Startnum = (Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getStartNumber())) - 1;
                star.setMark(Startnum);
            } else if (userone_fen == usertwo_fen && !isRun) {
                // Tie without isRun: plus one times getBrainValue and the star count unchanged.
                html2 = "脑力值 " + i + "+<font color='#F5C11C'><small> " + Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getBrainValue()) * 1 + " </small></font>";
                int Startnum = (Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getStartNumber())) + 0;
                star.setMark(Startnum);
            } else if (userone_fen == usertwo_fen && isRun) {
                // Tie with isRun gets exactly the win rewards.
                html2 = "脑力值 " + i + "+<font color='#F5C11C'><small> " + Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getBrainValue()) * 2 + " </small></font>";
                int Startnum = (Integer.parseInt(findbean.getData().getUserPkInfo().get(0).getStartNumber())) + 1;
                star.setMark(Startnum);
            }


            // The four branches cover greater, less and equal with both isRun values, so html2 is
            // always set by this point.
            breadValue.setText(Html.fromHtml(html2));
            //设置等级
            textGrade.setText(getLevel(findbean.getData().getUserPkInfo().get(0).getLevel()));
        }
        //设置头像旋转动画
        imageAnimateFrameleft(bgUserone);
        // The two avatar frames spin in opposite directions; these and the VS chain start even
        // when the Intent had no extras.
        imageAnimateFrameRight(bgUsertwo);
        setVsAnimation();

    }


    /**
     * vs动画以及数据显示
     */
    private void setVsAnimation() {
        //vs图标缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // VS icon grows from nothing to full size around its centre over one second; fillAfter
        // keeps the final size, and its end listener starts everything that follows.
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        vs.startAnimation(scaleAnimation);
        //胜负结果图片
        ScaleAnimation iswinAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Shared by the win, draw and lose images: each shrinks from 1.5 times to normal size over
        // half a second.
        iswinAnimation.setDuration(500);
        iswinAnimation.setFillAfter(true);
        //已战胜人数  文字
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale-ins up to scaleAnimation6 all start together in the slide's end listener;
        // their start offsets of 0, 500, 1000, 1500, 2000 and 2500 ms make the items appear one
        // after another.
        scaleAnimation1.setDuration(500);
        scaleAnimation1.setFillAfter(true);
        //脑力值
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setStartOffset(500);
        scaleAnimation2.setDuration(500);
        scaleAnimation2.setFillAfter(true);
        //headimage
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setStartOffset(1000);
        scaleAnimation3.setDuration(500);
        scaleAnimation3.setFillAfter(true);
        //再来一局
        ScaleAnimation scaleAnimation4 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setStartOffset(1500);
        scaleAnimation4.setDuration(500);
        scaleAnimation4.setFillAfter(true);
        //分享
        ScaleAnimation scaleAnimation5 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation5.setStartOffset(2000);
        scaleAnimation5.setDuration(500);
        scaleAnimation5.setFillAfter(true);
        //分享提示文字
        ScaleAnimation scaleAnimation6 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation6.setStartOffset(2500);
        scaleAnimation6.setDuration(500);
        scaleAnimation6.setFillAfter(true);
        //被反击
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f);
        // Slides beat-back down by 1.5 of its own height over 800 ms and stays there; its end
        // listener reveals the glow, stats and buttons.
        translateAnimation.setDuration(800);
        translateAnimation.setFillAfter(true);
        //光
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every three seconds, repeating indefinitely at constant speed, for the
        // glow behind the winner.
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);

        // Grow-in that plays together with the rotation so the glow appears while it starts
        // spinning.
        ScaleAnimation scaleAnimation8 = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation8.setDuration(500);
        scaleAnimation8.setFillAfter(true);

        //综合动画
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation8);
        animationSet.addAnimation(rotateAnimation);
        animationSet.setInterpolator(new LinearInterpolator());


        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isRun forces the win sound and win image whatever the scores are.
                if (isRun) {
                    final int music;
                    // SoundPool.load is asynchronous, so playback waits for the load-complete
                    // listener; calling play right after load could find the sample not ready.
                    music = soundPool.load(ResultActivity.this, R.raw.win, 1);


                    // Volume is the current music volume over its maximum, for example 7 of 15
                    // gives about 0.47 on both channels. setVolumeControlStream makes the hardware
                    // keys adjust that same stream on this screen.
                    AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    final float volumnRatio = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                    // 左右声道均匀减少
                    //设置加载完成监听
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                            // Priority 0, loop 0 to play once, rate 1 for normal speed; it plays
                            // the captured sample id rather than the id passed to the callback.
                            soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);

                        }
                    });
                    imageWin.setVisibility(View.VISIBLE);
                    imageWin.startAnimation(iswinAnimation);
                } else {

                    // Without isRun the scores choose the result: a win plays the win sound with
                    // the win image, a loss the lose sound with the lose image, and a tie the win
                    // sound with the draw image.
                    if (userone_fen > usertwo_fen) {
                        final int music;
                        music = soundPool.load(ResultActivity.this, R.raw.win, 1);


                        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        setVolumeControlStream(AudioManager.STREAM_MUSIC);
                        final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        final float volumnRatio = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        // 左右声道均匀减少
                        //设置加载完成监听
                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                                soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);

                            }
                        });
                        imageWin.setVisibility(View.VISIBLE);
                        imageWin.startAnimation(iswinAnimation);


                    } else if (userone_fen < usertwo_fen) {
                        final int music;
                        music = soundPool.load(ResultActivity.this, R.raw.lose, 1);


                        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        setVolumeControlStream(AudioManager.STREAM_MUSIC);
                        final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        final float volumnRatio = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        // 左右声道均匀减少
                        //设置加载完成监听
                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                                soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);

                            }
                        });
                        imageLose.setVisibility(View.VISIBLE);
                        imageLose.startAnimation(iswinAnimation);


                    } else if (userone_fen == usertwo_fen) {

                        final int music;
                        // A tie reuses the win sound; only the image differs.
                        music = soundPool.load(ResultActivity.this, R.raw.win, 1);


                        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        setVolumeControlStream(AudioManager.STREAM_MUSIC);
                        final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        final float volumnRatio = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        // 左右声道均匀减少
                        //设置加载完成监听
                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                                soundPool.play(music, volumnRatio, volumnRatio, 0, 0, 1);

                            }
                        });
                        imagePingju.setVisibility(View.VISIBLE);
                        imagePingju.startAnimation(iswinAnimation);
                    }

                }


                // The slide is started in both branches because its end listener continues the
                // chain; only an isFanji of 2 makes the label visible.
                if (isFanji == 2) {

                    beat_back.setVisibility(View.VISIBLE);
                    beat_back.startAnimation(translateAnimation);
                } else {
                    beat_back.setVisibility(View.GONE);
                    beat_back.startAnimation(translateAnimation);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Second step of the chain, run when the beat-back slide finishes.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //光图片
                if (userone_fen > usertwo_fen) {
                    imageGuang.setVisibility(View.VISIBLE);
                    imageGuang.startAnimation(animationSet);
                }
                // Made visible just before the staggered scale-ins start.
                linear.setVisibility(View.VISIBLE);
                //战胜人数
                beatPeople.startAnimation(scaleAnimation1);
                //脑力值
                breadValue.startAnimation(scaleAnimation2);
                //头像中间图片
                head2.startAnimation(scaleAnimation3);
                //再来一局
                textAgain.startAnimation(scaleAnimation4);
                //分享
                textShare.startAnimation(scaleAnimation5);
                //文字动画
                textRimind.startAnimation(scaleAnimation6);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Share taps are throttled to the first one per second. The request is tagged
        // "ShareResult", and its answer arrives in loadNetResult.
        RxView.clicks(textShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A request is sent only when recordId differs from the default placeholder;
                // otherwise the user gets a toast saying this match cannot be shown off.
                if (!recordId.equals("000000")) {
                    // params is the request map inherited from BaseActivity; it is cleared first
                    // so keys from earlier requests are not sent again.
                    params.clear();
                    params.put("recordId", recordId);
                    requestNetPost("http://api.example/wap/common/answerGame/parakRecord.do",
                            params, "ShareResult", false, false);
                } else {
                    ToastUtil.show(ResultActivity.this, "本局无法炫耀成绩");
                }
            }
        });

    }

    /**
     * Network responses from BaseActivity arrive here by tag after the superclass handles them;
     * only "ShareResult" is acted on. A null result shows nothing, and a response whose getData is
     * null throws at the URL lookup.
     */
    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "ShareResult":
                if (result != null) {
                    ShareResultBean resultShareBean = gson.fromJson(result, ShareResultBean.class);
                    String shareUrl = resultShareBean.getData().getUrl();
                    // A new popup is built on every successful share response, filled with a fixed
                    // caption and the returned URL.
                    popupWindowShare = new PopupWindowShare(ResultActivity.this);
                    popupWindowShare.setShare("", "", "虐你，轻松加愉快~~", "", "", resultShareBean.getData().getUrl());
                    // Shown at the bottom centre of the window, anchored on the view with id re.
                    popupWindowShare.showAtLocation((View) findViewById(R.id.re), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }

    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {


    }

    @Override
    protected void onDestroy() {
        // Release frees the pool's loaded samples; setting the field to null keeps the released
        // pool from being used again.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * 左边旋转动画
     *
     * @param target
     */
    private void imageAnimateFrameleft(View target) {
        // After a 200 ms delay, turns the view once around its Y axis, from 0 to -360 degrees,
        // over 800 ms. It ends where it started, and the set's duration applies to its single
        // animator.
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setStartDelay(200);//设置动画延迟时间
        animatorSet.setDuration(800);

        ObjectAnimator ROTATION_Y = ObjectAnimator.ofFloat(target, "rotationY", 0f, -360f);//设置动画作用对象
        animatorSet.playSequentially(ROTATION_Y);//顺序执行
        animatorSet.start();
    }

    /**
     * 右边旋转动画
     *
     * @param target
     */
    private void imageAnimateFrameRight(View target) {
        // Mirror of the left spin: 0 to +360 degrees, so the two avatars turn towards each other.
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setStartDelay(200);//设置动画延迟时间
        animatorSet.setDuration(800);

        ObjectAnimator ROTATION_Y = ObjectAnimator.ofFloat(target, "rotationY", 0f, 360f);//设置动画作用对象
        animatorSet.playSequentially(ROTATION_Y);//顺序执行
        animatorSet.start();
    }

    /**
     * 等级
     *
     * @param level
     * @return
     */
    private String getLevel(String level) {
        // Maps level strings "1" to "7" to titles. Any other string leaves levelString null, which
        // setText shows as empty, and a null level throws NullPointerException at the switch.
        String levelString = null;
        switch (level) {
            case "1":
                levelString = "小白";
                break;
            case "2":
                levelString = "入门";
                break;
            case "3":
                levelString = "普通";
                break;
            case "4":
                levelString = "新秀";
                break;
            case "5":
                levelString = "明星";
                break;
            case "6":
                levelString = "巨星";
                break;
            case "7":
                levelString = "超级巨星";
                break;

        }
        return levelString;
    }


    /**
     * Both the back image and the play-again text just close this screen; any other id, including
     * the share text, does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;

            case R.id.text_again://再来一局
                finish();
                break;


        }
    }
}
