/*
 * Hosts the conversation list fragment for private messages and routes its item clicks to the
 * reply, system notification and login screens. A launcher badge count combines chat unread counts
 * from EMClient, excluding chat rooms, with the reply and system counters held in countReply and
 * countSystem. A receiver registered in initView listens for a package-specific debug action. When
 * that action arrives, it logs out through DemoHelper and reopens the login screen.
 */
package com.meldalin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.OnClickListener;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.haunxin.DemoHelper;
import com.meldalin.haunxin.ui.ConversationListFragment;
import com.meldalin.shortcutbadger.BadgeIntentService;
import com.meldalin.utils.ActivityUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PrivateletterActivity extends BaseActivity {
    private ConversationListFragment conversationListFragment;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    private BroadcastReceiver internalDebugReceiver;
    /**
     * Decimal strings added to the badge total; a null value counts as zero.
     */
    private String countReply, countSystem;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privateletter;
    }

    @Override
    public void initView() {
        registerInternalDebugReceiver();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        conversationListFragment = new ConversationListFragment();
        // Each initData call places a new fragment in rl_layout, replacing any fragment already
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_layout, conversationListFragment).commit();
        String userId = (String) SPUtils.get(PrivateletterActivity.this, "id", "");
        String token = (String) SPUtils.get(PrivateletterActivity.this, "token", "");

        // The fragment receives the stored user id and token, which are empty strings when nothing
        // is stored.
        conversationListFragment.setData(userId, token);
        conversationListFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view, int i) {
                // Click codes from the fragment: 1 opens ReplyMy, 2 opens SystemNotification, and
                // 3 opens NewLogin with tag_2 set to "2". Other codes do nothing.
                if (i == 1) {
                    ActivityUtils.jumpToActivity(PrivateletterActivity.this, ReplyMy.class, null);
                } else if (i == 2) {
                    ActivityUtils.jumpToActivity(PrivateletterActivity.this, SystemNotification.class, null);
                } else if (i == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tag_2", "2");
                    ActivityUtils.jumpToActivity(PrivateletterActivity.this, NewLogin.class, bundle);
                }

            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * update unread message count on the launcher badge
     */
    public void updateUnreadLabel() {
        // Example: 5 unread chat messages, countReply "2" and countSystem null give 5+2+0=7. If
        // either counter is not a number, the whole count resets to 0, including the chat
        // messages.
        int count = getUnreadMsgCountTotal();
        int systemCout = 0, replyCout = 0;
        try {
            replyCout = Integer.parseInt(countReply == null ? "0" : countReply);
            systemCout = Integer.parseInt(countSystem == null ? "0" : countSystem);
            count += replyCout + systemCout;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            count = 0;
        }

        // When ShortcutBadger reports that it could not apply the count, the count is handed to
        // BadgeIntentService as the "badgeCount" extra instead.
        if (!ShortcutBadger.applyCount(this, count)) {
            startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", count));
        }
    }

    /**
     * get unread message count
     *
     * @return unread messages, excluding chat rooms
     */
    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        int chatRoomUnreadMsgCount = 0;
        // The chat manager's total includes chat rooms, so their unread counts are summed below
        // and subtracted. Example: a total of 10 with one chat room holding 3 returns 7.
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatRoomUnreadMsgCount = chatRoomUnreadMsgCount + conversation.getUnreadMsgCount();
            }
        }
        return unreadMsgCountTotal - chatRoomUnreadMsgCount;
    }

    private void registerInternalDebugReceiver() {
        internalDebugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a successful logout acts: it finishes this screen and opens NewLogin on the
                // UI thread. Progress and error callbacks are ignored, so a failed logout leaves
                // the screen open.
                DemoHelper.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                finish();
                                startActivity(new Intent(PrivateletterActivity.this, NewLogin.class));
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        };
        // Both the action and the required permission are built from the package name, so only
        // senders holding that package's INTERNAL_DEBUG permission can trigger the logout.
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        registerReceiver(internalDebugReceiver, filter, getPackageName() + ".permission.INTERNAL_DEBUG", null);
    }

}
