/*
 * Runs as a started, unbound service that puts itself in the foreground with a quiet, ongoing
 * notification whose tap opens NotificationActivity. Each start command builds the notification
 * and calls startForeground. Returning START_STICKY asks the system to recreate the service if its
 * process is killed. On API 26 and above the channel is registered before the notification is
 * built, because there a notification is only shown through a registered channel with a matching
 * id.
 */
package com.calmeno.zqcf.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.calmeno.zqcf.act.NotificationActivity;
import com.calmeno.zqcf.common.R;

public class KeepAliveNotificationService extends Service {

    /**
     * The builder and, on API 26 and above, the NotificationChannel both use this channel id; they
     * must match for the notification to go to that channel.
     */
    private final String CHANNEL_ONE_ID = "100";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, not only the first, so each repeated start builds the notification
        // again and posts it again under id 1.
        initNotification();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests.
        return null;
    }

    /**
     * 新建通知
     */
    private void initNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_MUTABLE; apps targeting API 31 or above must pass a mutability
        // flag, or getActivity throws.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                .setContentIntent(pi)
                .setSmallIcon(R.mipmap.user_notification_ic_launcher)
                .setContentTitle("一脚体育推送服务")
                .setContentText("应用更好的接收推送服务")
                .setWhen(System.currentTimeMillis())
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(Notification.PRIORITY_LOW);

        //android 8.0以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel with an id that already exists does not reset the
            // importance or other settings the user has changed.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    "推送服务常驻通知", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        Notification notification = builder.build();
        // This assignment replaces the flags build() set and leaves only ongoing and
        // foreground-service, so the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(1, notification);
    }
}
