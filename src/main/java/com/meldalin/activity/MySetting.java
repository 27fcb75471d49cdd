/*
 * Settings screen: after binding its views it shows the combined size of two picture folders on
 * external storage, and its single onClick sends each of six rows, by view id, to another screen,
 * to clearing those folders, or to logout. Logout posts an empty alias through mHandler, whose
 * handler passes it to JPush with mAliasCallback. That callback records success in preferences or,
 * on a timeout code, posts the same alias again after a minute. onDestroy removes those pending
 * messages and unbinds the views.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.PicUtils;
import com.meldalin.utils.ToastUtils;
import com.meldalin.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MySetting extends BaseActivity {
    RelativeLayout mySettingPersonalData;
    RelativeLayout mySettingAccountSecurity;
    RelativeLayout mySettingMessageRemind;
    RelativeLayout mySettingClearCache;
    RelativeLayout mySettingAboutApp;
    Button mySettingExitlogin;
    TextView clearCacheNumber;
    Toolbar toolBar;
    private Intent intent;
    private   String sdPath = null;
    private   String sdPath2 = null;
    /**
     * Folders measured for the cache size and deleted by the clear-cache row; the list stays empty
     * when no external storage directory is returned, and clearing then deletes nothing.
     */
    private List<String> path;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initView() {
        // initData adds to this list, so this must already have run by the time initData runs.
        path = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceStat) {
        // Binding must come first, because toolBar and clearCacheNumber stay null until the view
        // binder fills them.
        ButterKnife.bind(this);
        initToolBar(toolBar,true,"设置");
        intent=new Intent();
        ActivityUtils.add(this);
        File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        if (sdDir != null) {
            sdPath = sdDir.getPath() + "/PictureSelector/videoImage";
            sdPath2 = sdDir.getPath() + "/PictureSelector/videoImage2";
            path.add(sdPath);
            path.add(sdPath2);
            // Each size is converted to a String and parsed back to a long before the two are
            // added; for example 300 and 200 give 500, which FormetFileSize turns into the shown
            // text.
            long mAutofileSize1 = Long.parseLong(String.valueOf(Tools.getAutoFileOrFilesSize(sdPath)));//获取缓存图片
            long mAutofileSize2 = Long.parseLong(String.valueOf(Tools.getAutoFileOrFilesSize(sdPath2)));//获取缓存图片
            long allMemory=mAutofileSize1 + mAutofileSize2;
            clearCacheNumber.setText(String.valueOf(Tools.FormetFileSize(allMemory)));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_setting_personal_data:
                ActivityUtils.jumpToActivity(this,My.class,null);
                break;
            case R.id.my_setting_account_security:
                ActivityUtils.jumpToActivity(this,AccountSecurity.class,null);
                break;
            case R.id.my_setting_message_remind:
                ActivityUtils.jumpToActivity(this,MessageRemind.class,null);
                break;
            case R.id.my_setting_clear_cache:
                // The toast appears before any deletion, and the label is set to 0MB without
                // measuring the folders again.
                ToastUtils.makeText(this,"清除成功",Toast.LENGTH_SHORT);
                for (int i = 0; i < path.size(); i++) {
                    PicUtils.DeleteFile(new File(path.get(i)));
                }
                clearCacheNumber.setText("0MB");
                break;
            case R.id.my_setting_about_app:
                ActivityUtils.jumpToActivity(this,AboutApp.class,null);
                break;
            case R.id.my_setting_exitlogin:
                // The empty alias is queued here rather than set, so JPush is called later from
                // handleMessage; after that the stored id, token and phone are blanked before
                // NewLogin opens and this screen closes.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
                //设置alias和Tag，通过取别名的方式
                EMClient.getInstance().logout(true,null);
                SPUtils.put(this, "id", "");
                SPUtils.put(this, "token", "");
                SPUtils.put(this, "phone", "");
                ActivityUtils.jumpToActivity(this, NewLogin.class, null);
                finish();
                break;
        }
    }
    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued alias message, including a 60-second retry from mAliasCallback, so
        // none runs after destruction; unbind then nulls the bound view fields.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
    private final static String TAG = "LoginActivity";
    /**
     * 定义别名设置回调监听
     * -----------------------------标签别名回调-------------------------------------
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 stores isAliasSuccess, 6002 reposts the same alias after 1000 * 60 = 60000
            // ms, and any other code is only logged.
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    SPUtils.put(MySetting.this,"isAliasSuccess",true);
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    //延迟60秒来调用Handler设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
                    break;
            }
        }
    };
    /**
     * Message codes read by mHandler; MSG_SET_ALIAS is the one posted from onClick and from
     * mAliasCallback.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int DELETE_ALIAS = 1002;
    /**
     * Created with no Looper, so messages run on the thread that built the activity. Pending
     * delayed messages are removed in onDestroy.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // msg.obj carries the alias (an empty string when it comes from logout) and
                    // tags are passed as null; the result comes back in mAliasCallback, which may
                    // post this message again.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case DELETE_ALIAS:
                    JPushInterface.deleteAlias(MySetting.this, 9);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
