/*
 * start() starts the service in the way each Android version allows. onStartCommand then promotes
 * it with startForeground, which a service started through startForegroundService must do soon
 * after starting. START_STICKY asks the system to restart it if its process is killed. stop() ends
 * it together with its notification, and binding is not supported.
 */
package com.zy.gamapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zy.gamapp.R;

/** Keeps an ongoing notification up so the app stays alive in the background and calls still reach it. */
public class CallForegroundService extends Service {
    private static final String CHANNEL_ID = "call_foreground";
    private static final int NOTIFICATION_ID = 1001;

    public static void start(Context context) {
        Intent intent = new Intent(context, CallForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
        else context.startService(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallForegroundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps it, so doing this on every start is
            // harmless.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.call_foreground_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.call_foreground_text))
                .setOngoing(true)
                .build();
        // A fixed id means repeated starts replace the same notification rather than adding a new
        // one.
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
