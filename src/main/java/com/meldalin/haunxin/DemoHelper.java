/*
 * Wraps the chat client in a process-wide singleton. init sets up the client and the settings
 * model, and getModel supplies a model even before init. logout signs out of the client, then
 * calls reset to clear the stored chat user and close the chat database before forwarding the
 * result to the caller's callback.
 */
package com.meldalin.haunxin;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.meldalin.application.MyApplication;
import com.meldalin.haunxin.db.DemoDBManager;
import com.meldalin.utils.LogUtils;

/**
 * 聊天SDK的帮助类：初始化、当前用户、退出登录、设置
 */
public class DemoHelper {
    private static final String TAG = "DemoHelper";

    private static DemoHelper instance = null;

    private DemoModel demoModel = null;

    private DemoHelper() {
    }

    /**
     * Synchronized so that two threads calling it for the first time at once get the same
     * instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 初始化聊天SDK，在Application的initAll中调用（用户同意协议之后）
     */
    public void init(Context context) {
        demoModel = new DemoModel(context);
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(context, options);
    }

    /**
     * 设置模型；init之前取用时按Application的上下文创建
     */
    public DemoModel getModel() {
        // Before init, the model is built on the Application instance; init later replaces it with
        // one built on the given context.
        if (demoModel == null) {
            demoModel = new DemoModel(MyApplication.getInstance());
        }
        return demoModel;
    }

    /**
     * 设置当前登录的聊天账号
     */
    public void setCurrentUserName(String username) {
        getModel().setCurrentUserName(username);
    }

    /**
     * 退出登录
     *
     * @param unbindDeviceToken 是否解绑设备token(使用GCM才有)
     * @param callback          callback
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        LogUtils.e(TAG, "logout: " + unbindDeviceToken);
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.e(TAG, "logout: onSuccess");
                // reset runs before the caller hears the result, so by then the chat user name and
                // the database are already cleared.
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, "logout: onError");
                // A failed sign-out still resets the local account, so the local state ends logged
                // out in both cases.
                reset();
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    // 清除当前账号，关闭该账号的数据库
    private synchronized void reset() {
        setCurrentUserName(null);
        DemoDBManager.getInstance().closeDB();
    }
}
