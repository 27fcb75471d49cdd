// Stand-in for the Aliyun video player (a renderer: it needs native decoding libraries and the
// makers' video servers, which are not here): written from this app's callers.
// A plain FrameLayout that accepts the calls and plays nothing: no source is ever prepared, so the
// prepared and completion listeners are never called and the state stays Idle.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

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
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
    }

    public void start() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return IAliyunVodPlayer.PlayerState.Idle;
    }

    public void onDestroy() {
    }
}
