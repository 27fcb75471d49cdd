// Stand-in for the Aliyun video player (a renderer: it needs native decoding libraries and the
// makers' video servers, which are not here): written from this app's callers.
// A plain FrameLayout that shows no picture but goes through a player's states: a source given by
// setAuthInfo is "prepared" on the next main-loop turn, start() "plays" it and reports completion
// on the following turn, so the code that runs after playback runs.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

    private IAliyunVodPlayer.OnPreparedListener onPrepared;
    private IAliyunVodPlayer.OnCompletionListener onCompletion;
    private IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;
    private boolean prepared;

    public enum Theme {
        Green
    }

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTheme(Theme theme) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void enableNativeLog() {
    }

    public void setAuthInfo(AliyunPlayAuth authInfo) {
        prepared = false;
        state = IAliyunVodPlayer.PlayerState.Idle;
        post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onPrepared != null) {
                    onPrepared.onPrepared();
                }
            }
        });
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void start() {
        if (!prepared || state == IAliyunVodPlayer.PlayerState.Started) {
            return;
        }
        state = IAliyunVodPlayer.PlayerState.Started;
        post(new Runnable() {
            @Override
            public void run() {
                if (state != IAliyunVodPlayer.PlayerState.Started) {
                    return;
                }
                state = IAliyunVodPlayer.PlayerState.Idle;
                prepared = false;
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }
        });
    }

    public void pause() {
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            state = IAliyunVodPlayer.PlayerState.Paused;
        }
    }

    public boolean isPlaying() {
        return state == IAliyunVodPlayer.PlayerState.Started;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return state;
    }

    public void onDestroy() {
        state = IAliyunVodPlayer.PlayerState.Idle;
        prepared = false;
    }
}
