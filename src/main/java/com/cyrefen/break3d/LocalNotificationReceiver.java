/*
 * Builds and posts a local notification when an alarm broadcast arrives. The extras written by
 * NotificationsManager.scheduleNotification become the notification's text, title, id and channel.
 * Tapping the notification reopens Main, and sound and vibration are added only in certain hours.
 */
package com.cyrefen.break3d;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class LocalNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "LocalNotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String alertText = intent.getStringExtra("alertText");
        String alertAction = intent.getStringExtra("alertAction");
        // Defaults to -1 when the extra is missing, which skips posting below; the value is also
        // the notification id, so a later alert with the same number replaces the earlier one.
        int badgeNumber = intent.getIntExtra("badgeNumber", -1);
        String channelId = intent.getStringExtra("channelId");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(alertAction)
                .setContentText(alertText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        try {
            Intent intentMainActivity = new Intent(context, Main.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing Main forward and delivers the intent
            // through onNewIntent instead of stacking a new instance.
            intentMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Android 12 and later require a PendingIntent to declare its mutability, so
            // FLAG_IMMUTABLE is added only there.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, intentMainActivity,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();

            // Sound and vibration only during daytime hours
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // Bounds are inclusive: at 22:59 the hour is 22 and the defaults are set, at 23:00 the
            // hour is 23 and the notification posts without them, and they return from 07:00.
            if (hour <= 22 && hour >= 7) {
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (badgeNumber >= 0) {
                notificationManager.notify(badgeNumber, notification);
            }

            Log.i(TAG, "LocalNotificationReceiver::onReceive End.");
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}
