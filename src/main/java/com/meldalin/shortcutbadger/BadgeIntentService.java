package com.meldalin.shortcutbadger;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.meldalin.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 桌面不支持直接设置角标时，通过通知显示未读数（intent extra "badgeCount"）
 */
public class BadgeIntentService extends IntentService {
    private static final String NOTIFICATION_CHANNEL = "badge";

    private int notificationId = 0;
    private NotificationManager mNotificationManager;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        //去掉上一次的通知
        mNotificationManager.cancel(notificationId);
        notificationId++;
        if (badgeCount <= 0) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Notification notification = builder
                .setContentTitle("新消息")
                .setContentText("您有" + badgeCount + "条未读消息")
                .setSmallIcon(R.mipmap.icon_logo)
                .build();
        ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
        mNotificationManager.notify(notificationId, notification);
    }
}
