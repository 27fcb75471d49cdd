/*
 * Runs a two-player invite screen. It fills in the inviter's avatar and room number from the
 * launching intent, plays an entry animation, lets the user share an invite link, and reacts to
 * EventBus messages to start the match. Messages take three paths: "begin" opens PKActivity with
 * the last parsed FindPeoplebean, "prepare" enables the start button, and any other text is parsed
 * as FindPeoplebean JSON whose opponent avatar is then loaded. The start button only sends "begin"
 * through WebSocketService. initView registers with EventBus, and onDestroy closes the socket,
 * asks the server to delete the room and unregisters.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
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
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.bean.InviteFriendbean;
import com.meldalin.global.Urls;
import com.meldalin.socket.EventBean2;
import com.meldalin.socket.WebSocketService;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteFriendActivity extends BaseActivity {

    /**
     * Assigned by the ViewBinder. They have no access modifier so the binder in the same package
     * can set them.
     */
    ImageView imageBack;
    RoundedImageView imageUserone;
    RoundedImageView imageUsertwo;
    TextView textRoomid;
    TextView textMessage;
    RelativeLayout bgFlower;
    ImageView imageBig;
    ImageView imageMiddle;
    ImageView imageSmall;
    ImageView imageHuan;
    ImageView imageCenter;
    RelativeLayout RelativeCenter;
    RelativeLayout relativeOne;
    RelativeLayout relativeTwo;
    LinearLayout linearCenter;
    Button btnStart;
    /**
     * anim scales imageSmall in and is reused inside setCenterAnimation's set. anim4 is the
     * endless pulse on RelativeCenter, and a center click cancels it.
     */
    private ScaleAnimation anim,anim4;
    private AlphaAnimation alpha_button;
    /**
     * Set only when the Isinvite extra is false. onViewClicked reads its share url, and onDestroy
     * reads its room id.
     */
    private InviteFriendbean invitebean;
    /**
     * username is read from the intent in the same branch as invitebean and becomes the start of
     * the share text.
     */
    private String userhead,username;
    /**
     * Replaced by every message other than "begin" and "prepare", and passed to PKActivity when
     * "begin" arrives.
     */
    private FindPeoplebean findPeoplebean;

    @Override
    public void initView() {
        // Passes this activity to ActivityUtils.add, binds views, then registers for @Subscribe
        // events. initData reads the bound views, so the bind must already have happened.
        ActivityUtils.add(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // getBooleanExtra defaults to false, so an intent without Isinvite takes this branch
            // and must carry an invitebean extra.
            if (!getIntent().getBooleanExtra("Isinvite",false)){
                invitebean = (InviteFriendbean) getIntent().getSerializableExtra("invitebean");
                if (invitebean.getData().getHeadPicture().contains("http://") || invitebean.getData().getHeadPicture().contains("https://")) {
                    Glide.with(this).load(invitebean.getData().getHeadPicture())
                            .transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUserone);
                } else {
                    Glide.with(this).load(Urls.ip94 + invitebean.getData().getHeadPicture())
                            .transform(new GlideCircleTransform(this)).error(R.mipmap.circle_head).into(imageUserone);
                }

                textRoomid.setText("房间号  :  " + invitebean.getData().getRoomId());
                username = getIntent().getStringExtra("username");
            }
        }
        // Runs in both branches, so the entry animation plays even when no invite data was read.
        setAnimation();
    }

    @Override
    public void initListener() {
    }

    /**
     * Builds the entry sequence. The two player panels slide in from opposite sides over 500 ms
     * while the background fades in and the center block grows from zero. When the right slide
     * ends, the rings pop in and the start button fades in. When the last ring finishes,
     * RelativeCenter appears and pulses.
     */
    private void setAnimation() {
        // fromX of -1.0 relative to self starts the panel one full width to the left of its
        // laid-out spot and ends it there. fillAfter keeps the final position.
        TranslateAnimation animation_left = new TranslateAnimation
                (Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation_left.setDuration(500);
        animation_left.setFillAfter(true);
        TranslateAnimation animation_right = new TranslateAnimation
                (Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation_right.setDuration(500);
        animation_right.setFillAfter(true);
        ScaleAnimation anim1 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(500);
        anim1.setFillAfter(true);
        AlphaAnimation alpha_bg = new AlphaAnimation(0f, 1f);
        alpha_bg.setDuration(500);
        alpha_button = new AlphaAnimation(0f, 1f);
        alpha_button.setDuration(500);
        anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation anim2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation anim3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // anim4 grows to 1.2 times size over 400 ms, then REVERSE with INFINITE shrinks it back
        // and repeats, so one pulse takes 800 ms. DecelerateInterpolator slows each half toward
        // its end.
        anim4 = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim4.setDuration(400);
        anim4.setRepeatMode(Animation.REVERSE);
        anim4.setRepeatCount(Animation.INFINITE);
        anim4.setFillAfter(true);
        anim4.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        // The offsets stagger the rings: anim starts at 0 ms, anim2 at 200 ms and anim3 at 400 ms,
        // each lasting 500 ms. The last one therefore ends 900 ms after they start.
        anim2.setStartOffset(200);
        anim2.setDuration(500);
        anim3.setStartOffset(400);
        anim3.setDuration(500);
        // These four start together. Both slides last 500 ms, so the end of animation_right marks
        // the end of the opening.
        relativeOne.startAnimation(animation_left);
        relativeTwo.startAnimation(animation_right);
        bgFlower.startAnimation(alpha_bg);
        linearCenter.startAnimation(anim1);
        // The listener is attached after startAnimation. This still takes effect because a view's
        // animation only begins on its next draw pass.
        animation_right.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shows the rings and the button, then starts their pop-in: imageSmall first,
                // imageMiddle 200 ms later and imageBig 400 ms later.
                imageBig.setVisibility(View.VISIBLE);
                imageSmall.setVisibility(View.VISIBLE);
                imageMiddle.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.VISIBLE);
                imageBig.startAnimation(anim3);
                imageMiddle.startAnimation(anim2);
                imageSmall.startAnimation(anim);
                btnStart.startAnimation(alpha_button);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires once imageBig's delayed scale ends, about 900 ms after the right slide.
                // The center block then pulses until a center click cancels anim4.
                RelativeCenter.setVisibility(View.VISIBLE);
                RelativeCenter.startAnimation(anim4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onViewClicked(View view) {
        // Receives clicks from the three views wired in the ViewBinder.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_start:
                // Only sends "begin" over the socket. Opening PKActivity waits for a "begin"
                // message in getEventbean.
                WebSocketService.sendMsg("begin");
                break;
            case R.id.image_center:
                PopupWindowShare share = new PopupWindowShare(this);
                // The message text is username followed by a fixed phrase, and the link is
                // invitebean's url. The popup is anchored at the bottom center of the view with id
                // parent.
                share.setShare("", "", username + "向你发起知识挑战，点击迎战！", "", "", invitebean.getData().getUrl());
                share.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                share.setIsTopicOrScale("InviteFriend");
                // Stops the pulse before the rotating ring starts, so the center block no longer
                // scales.
                anim4.cancel();
                setCenterAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Shows imageHuan and spins it without end: a linear 0 to 360 degree turn every 1000 ms. The
     * turn is combined in a set with anim's 0-to-1 scale, so the ring also grows in over its first
     * 500 ms.
     */
    private void setCenterAnimation() {
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1000);//设置动画持续周期
        mRotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        mRotateAnimation.setStartOffset(0);
        mRotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        // Passing true makes the children use the set's interpolator, so the LinearInterpolator
        // set below applies to both the scale and the rotation.
        AnimationSet aniSet = new AnimationSet(true);
        aniSet.addAnimation(anim);
        aniSet.addAnimation(mRotateAnimation);
        aniSet.setFillAfter(true);
        aniSet.setStartOffset(0);
        aniSet.setInterpolator(new LinearInterpolator());
        imageHuan.setVisibility(View.VISIBLE);
        imageHuan.startAnimation(aniSet);
    }
    @Subscribe
    public void getEventbean(EventBean2 eventbean){
        if (eventbean.getMessage().equals("begin")){
            // findPeoplebean is put in a nested Bundle under key "find", and that Bundle goes in
            // under "findbean". FLAG_ACTIVITY_NO_ANIMATION suppresses the transition.
            Intent intent = new Intent(this,PKActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("find",findPeoplebean);
            intent.putExtra("findbean",bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }else if (eventbean.getMessage().equals("prepare")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-enables the start button that the player-arrival branch made unclickable
                    // and shows a ready message.
                    btnStart.setEnabled(true);
                    btnStart.setClickable(true);
                    textMessage.setText("对方已准备,请开始游戏");
                }
            });

        }else {
            // Any other message is parsed as JSON into FindPeoplebean with the gson field.
            findPeoplebean = gson.fromJson(eventbean.getMessage(),FindPeoplebean.class);
            // An empty getUserPkInfo list is ignored. Otherwise index 1 supplies the avatar for
            // imageUsertwo, so the list needs at least two entries.
            if (findPeoplebean.getData().getUserPkInfo().size() != 0){

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the start button from taking clicks until a "prepare" message
                        // turns it back on.
                        btnStart.setClickable(false);
                        setPeopleInAnimation();
                        // Uses the same absolute-or-relative avatar rule as initData.
                        if (findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture().contains("http://") || findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture().contains("https://")){
                            Glide.with(InviteFriendActivity.this).load(findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture())
                                    .transform(new GlideCircleTransform(InviteFriendActivity.this)).error(R.mipmap.circle_head).into(imageUsertwo);
                        }else {
                            Glide.with(InviteFriendActivity.this).load(Urls.ip94 + findPeoplebean.getData().getUserPkInfo().get(1).getHeadPicture())
                                    .transform(new GlideCircleTransform(InviteFriendActivity.this)).error(R.mipmap.circle_head).into(imageUsertwo);
                        }
                    }
                });

            }
        }
    }
    /**
     * Shrinks the center decorations to nothing in turn: imageHuan at 0 ms, imageBig at 200,
     * imageMiddle at 400, imageSmall at 600 and RelativeCenter at 900. Each takes 300 ms, so the
     * exit ends at 1200 ms, and fillAfter keeps them at zero size.
     */
    private void setPeopleInAnimation() {
        ScaleAnimation anim1 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setDuration(300);
        anim1.setFillAfter(true);
        ScaleAnimation anim2 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setStartOffset(200);
        anim2.setDuration(300);
        anim2.setFillAfter(true);
        ScaleAnimation anim3 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim3.setStartOffset(400);
        anim3.setDuration(300);
        anim3.setFillAfter(true);

        // This local anim4 shadows the field of the same name. Starting anim5 on RelativeCenter
        // replaces the field's pulse on that view.
        ScaleAnimation anim4 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim4.setStartOffset(600);
        anim4.setDuration(300);
        anim4.setFillAfter(true);
        ScaleAnimation anim5 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim5.setStartOffset(900);
        anim5.setDuration(300);
        anim5.setFillAfter(true);
        imageHuan.startAnimation(anim1);
        imageBig.startAnimation(anim2);
        imageMiddle.startAnimation(anim3);
        imageSmall.startAnimation(anim4);
        RelativeCenter.startAnimation(anim5);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the socket first so no further messages arrive while the room is removed.
        WebSocketService.closeWebsocket(true);
        // params is not declared here. Clearing it first means roomId is the only value in this
        // request.
        params.clear();
        params.put("roomId",invitebean.getData().getRoomId());
        // Posts the room id to the room-deletion endpoint under the tag DeleteRoom.
        requestNetPost("http://topic.quizapp.example/wap/common/answerGame/delRoomByRoomId.do",params,"DeleteRoom",false,false);
        EventBus.getDefault().unregister(this);
    }
}
