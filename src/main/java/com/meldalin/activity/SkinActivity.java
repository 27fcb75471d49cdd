/*
 * Plays one on-demand video in the Aliyun skinned player. The player is given a play-auth object
 * built from the vid and authInfo extras at quality "LD", and the prepared listener starts
 * playback. mPlayerState records the state in onStop, and onResume restarts playback only if that
 * state was Started. onDestroy releases the player before the activity is torn down.
 */
package com.meldalin.activity;

import android.os.Bundle;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;

/**
 * 视频播放（带皮肤的点播播放器）：传入 vid（视频id）和 authInfo（播放凭证）
 */
public class SkinActivity extends BaseActivity {

    private AliyunVodPlayerView mAliyunVodPlayerView;
    //onStop 时的播放状态，onResume 时恢复
    private IAliyunVodPlayer.PlayerState mPlayerState;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_skin;
    }

    @Override
    public void initView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // Green skin, screen kept on while the page is open, and looping turned off.
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setCirclePlay(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        builder.setVid(getIntent().getStringExtra("vid"));
        builder.setPlayAuth(getIntent().getStringExtra("authInfo"));
        // The quality is fixed to "LD" whatever the source offers.
        builder.setQuality("LD");
        mAliyunVodPlayerView.setAuthInfo(builder.build());
    }

    @Override
    public void initListener() {
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //准备好后自动播放
                mAliyunVodPlayerView.start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPlayerState is null until the first onStop, so the first onResume does not call start;
        // that is left to the prepared listener.
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            mAliyunVodPlayerView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The state is read before pause runs, so a video that was playing is recorded as Started
        // and resumes later.
        mPlayerState = mAliyunVodPlayerView.getPlayerState();
        if (mAliyunVodPlayerView.isPlaying()) {
            mAliyunVodPlayerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }
}
