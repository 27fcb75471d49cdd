/*
 * Settings screen with three notification switches. The reply and system-message switches mirror
 * server state: initData posts id and token, loadNetResult sets the switches from the reply, and a
 * toggle posts a change. The chat-message switch reads and writes only the local SDK model.
 * clickCode is the shared flag that keeps listeners from posting while a server result is being
 * applied to the switches.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.bean.MessageRemindBean;
import com.meldalin.bean.PublicBean;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.DemoModel;
import com.meldalin.ui.SwitchButton;
import com.meldalin.utils.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息提醒
 */

public class MessageRemind extends BaseActivity {
    Toolbar toolBar;
    private String id;
    private String token;

    private SwitchButton switchReply;
    private SwitchButton switchChatmessage;
    private SwitchButton switchSystemmessages;
    /**
     * sdk初始化变量
     */
    private DemoModel settingsModel;
    /**
     * 如果点击就不执行监听按钮方法
     */
    private int clickCode = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_remind;
    }

    @Override
    public void init() {
        super.init();
        // SPUtils.get is given "" as the default, and its result is cast directly to String.
        this.id = (String) SPUtils.get(getApplicationContext(), "id", "");
        this.token = (String) SPUtils.get(getApplicationContext(), "token", "");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "消息提醒");
        switchReply = (SwitchButton) findViewById(R.id.switch_reply);
        switchChatmessage = (SwitchButton) findViewById(R.id.switch_chatmessage);
        switchSystemmessages = (SwitchButton) findViewById(R.id.switch_systemmessages);
        // The chat switch starts from the local notification setting held by the helper's model
        // rather than from the server.
        settingsModel = DemoHelper.getInstance().getModel();
        if (settingsModel.getSettingMsgNotification()) {
            switchChatmessage.setChecked(true);
        } else {
            switchChatmessage.setChecked(false);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // params is a map shared with settingMessage, so it is cleared before each request to keep
        // keys from the other call out.
        params.clear();
        params.put("id", id);
        params.put("token", token);
        requestNetPost("http://app.demo-site.example/wapstage/appNotification/alertStatus.do", params, "alertStatus", false, false);
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "alertStatus":
                try {
                    // Raising clickCode before setChecked stops the listeners from echoing server
                    // state back as setting requests. It drops to 0 after a normal parse or a JSON
                    // syntax error.
                    clickCode = 1;
                    MessageRemindBean MessageRemindBeanGSON = gson.fromJson(result, MessageRemindBean.class);
                    // Comparing string forms lets a numeric or text extension match. An extension
                    // of 11 leaves the switches untouched, and only 1 applies the data.
                    if (null != MessageRemindBeanGSON && !String.valueOf(MessageRemindBeanGSON.getExtension()).equals(String.valueOf(11))) {
                        if (String.valueOf(MessageRemindBeanGSON.getExtension()).equals(String.valueOf(1))) {
                            // For example, replyMeButton "1" and systemButton "2" turn reply on
                            // and system messages off.
                            if (String.valueOf(MessageRemindBeanGSON.getData().getReplyMeButton()).equals("1")) {
                                switchReply.setChecked(true);
                            } else {
                                switchReply.setChecked(false);
                            }
                            if (String.valueOf(MessageRemindBeanGSON.getData().getSystemButton()).equals("1")) {
                                switchSystemmessages.setChecked(true);
                            } else {
                                switchSystemmessages.setChecked(false);
                            }
                        }
                    }
                    clickCode = 0;
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                    clickCode = 0;
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();

                }
                break;
            case "alertNotifySetting":
                try {
                    // Only a parse failure of this response gives the user feedback, through the
                    // system-message toast.
                    PublicBean PublicBeanGSON = gson.fromJson(result, PublicBean.class);
                    if (null != PublicBeanGSON) {
                        if (String.valueOf(PublicBeanGSON.getExtension()).equals(String.valueOf(1))) {

                        } else {

                        }
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    ToastUtils2.makeText(mContext, String.valueOf(getResources().getString(R.string.sysMessage)), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        switchReply.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (clickCode == 0) {
                    // Reply maps to type "2" and system messages to type "3", and each is sent
                    // only when clickCode is 0.
                    settingMessage(isChecked, "2");
                }

            }
        });
        // The chat-message toggle is stored in the local model only and makes no network request.
        switchChatmessage.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (clickCode == 0) {
                    if (isChecked) {
                        settingsModel.setSettingMsgNotification(true);
                    } else {
                        settingsModel.setSettingMsgNotification(false);
                    }
                }


            }
        });
        switchSystemmessages.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if (clickCode == 0) {
                    settingMessage(isChecked, "3");
                }
            }
        });
    }

    /**
     * Builds the shared params and posts them under the alertNotifySetting tag, so the reply is
     * routed to that case in loadNetResult.
     */
    private void settingMessage(boolean isChecked, String type) {
        params.clear();
        params.put("id", id);
        params.put("token", token);
        params.put("type", type);
        // Status "1" means on and "2" means off. For example, turning system messages off posts
        // type "3" with status "2".
        if (isChecked) {
            params.put("status", "1");
        } else {
            params.put("status", "2");
        }
        this.requestNetPost("http://app.demo-site.example/wapstage/appNotification/alertNotifySetting.do", params, "alertNotifySetting", false, false);
    }

    @Override
    public void onToolBarBack() {
        // Back from the toolbar simply closes the screen.
        super.onToolBarBack();
        finish();
    }
}
