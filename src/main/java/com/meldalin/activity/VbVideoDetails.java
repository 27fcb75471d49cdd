/*
 * Plays one video on demand with the system bars hidden, and shows its title, duration,
 * description, author and teacher picture, all taken from the starting intent. onCreate binds the
 * views and sets the player to start once prepared, then hands it a play-auth built from the vid
 * and auth string. updatePlayerViewMode handles rotation, sizing the player to a 16:9 strip in
 * portrait and to the whole window in landscape. onStop records the player state in mPlayerState
 * and pauses, and onResume replays that state.
 */
package com.meldalin.activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.global.Urls;
import com.meldalin.ui.GlideRoundImage;
import com.meldalin.utils.SystemStatusManager;

public class VbVideoDetails extends AppCompatActivity {

    // Views are bound by VbVideoDetails$$ViewBinder
    AliyunVodPlayerView mAliyunVodPlayerView;
    TextView tvName;
    TextView tvTime;
    TextView tvDesc;
    TextView tvAuthor;
    TextView tvClass;
    ImageView ivTeacherPic;

    /**
     * Captured in onStop and null until the first stop, so the first onResume neither starts nor
     * pauses the player.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vb_video_detail);
        // Must run after setContentView so the binder finds the views in the inflated layout;
        // every later line of onCreate dereferences them.
        ButterKnife.bind(this);

        hideBottomUIMenu();
        setTranslucentStatus();
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setCirclePlay(false);
        // Playback begins as soon as the source is prepared, with no user action.
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mAliyunVodPlayerView.start();
            }
        });
        mAliyunVodPlayerView.enableNativeLog();

        String authInfo = getIntent().getStringExtra("authInfo");
        String vid = getIntent().getStringExtra("vid");
        // Duration in seconds, defaulting to 0 when the extra is missing.
        int time = getIntent().getIntExtra("Time",0);
        String desc = getIntent().getStringExtra("Desc");
        String name = getIntent().getStringExtra("Name");
        String author = getIntent().getStringExtra("Author");
        String teacherPic = getIntent().getStringExtra("TeacherPic");

        tvName.setText(name);
        tvAuthor.setText(author);
        Typeface fontType = Typeface.createFromAsset(getAssets(), "FZLanTYJW_ZhongCu.TTF");
        tvName.setTypeface(fontType);
        tvTime.setTypeface(fontType);
        tvClass.setTypeface(fontType);
        tvDesc.setText(desc);
        // Splits the seconds into minutes and remainder, e.g. 125 becomes 2 and 5.
        tvTime.setText("时长："+time/60+"分"+time%60+"秒");

        // The picture path from the intent is appended to Urls.ip94; if loading fails, the bundled
        // mipmap image is shown instead.
        Glide.with(this)
                .load(Urls.ip94 + teacherPic)
                .transform(new GlideRoundImage(this, 43))
                .error(R.mipmap.ic_man_vb_video)
                .into(ivTeacherPic);

        // The vid and auth string go into one play-auth with a fixed quality string; the prepared
        // listener above starts playback once the player is ready.
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(vid);
        aliyunPlayAuthBuilder.setPlayAuth(authInfo);
        aliyunPlayAuthBuilder.setQuality("LD");
        AliyunPlayAuth aliyunPlayAuth = aliyunPlayAuthBuilder.build();
        mAliyunVodPlayerView.setAuthInfo(aliyunPlayAuth);

        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * The cast requires the player's parent to be a LinearLayout. Portrait leaves fullscreen and
     * sets the height to 9/16 of the screen width, e.g. 1080 px gives 607 after truncation.
     * Landscape makes the player fill the window. On devices not matched by isStrangePhone it also
     * sets the fullscreen window flag and hides the navigation bar.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                //设置view的布局，宽高
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) (((float) ScreenUtils.getWidth(this)) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    //隐藏虚拟按键
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private boolean isStrangePhone() {
        // && binds tighter than ||, so the last term matches only when both device and
        // manufacturer match. The other names are checked against the device alone, ignoring case.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4").equalsIgnoreCase(Build.DEVICE) && ("Meitu").equalsIgnoreCase(Build.MANUFACTURER);
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    /**
     * API 12 to 18 hides navigation and enters fullscreen. API 19 and later adds immersive sticky
     * mode, so the bars reappear only briefly after a swipe. API 11 and below keeps the bars.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * On API 19 and later makes the status bar translucent, then turns on SystemStatusManager
     * tinting with no tint resource.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//状态栏无背景
    }


    @Override
    protected void onDestroy() {
        // Releases the player and clears the reference before the superclass teardown; the null
        // check skips the release once the reference is gone.
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume时，恢复player
        resumePlayerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop时，保存播放器状态并暂停播放
        savePlayerState();
    }

    /**
     * 恢复播放器状态
     */
    private void resumePlayerState() {
        // Only Paused and Started are restored; any other saved state, or null, leaves the player
        // untouched.
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            mAliyunVodPlayerView.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            mAliyunVodPlayerView.start();
        }
    }

    private void savePlayerState() {
        // The state is read before pausing, so it records what the player was doing before the
        // pause that follows.
        mPlayerState = mAliyunVodPlayerView.getPlayerState();
        if (mAliyunVodPlayerView.isPlaying()) {
            mAliyunVodPlayerView.pause();
        }
    }
}
