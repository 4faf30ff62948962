/*
 * Schedules and cancels local notifications through alarms that fire LocalNotificationReceiver.
 * Main hands the single shared instance to OneSDK and then calls initNotification, which stores
 * the channel id that every scheduled alarm carries. Each alarm is keyed by its badge number,
 * which also becomes the notification id when it fires.
 */
package com.cyrefen.break3d;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.douapp.notification.NotificationInterface;
import com.douapp.onesdk.OneSDK;

public class NotificationsManager extends NotificationInterface {
    private static String TAG = "NotificationManager";
    private static NotificationsManager mInstance = null;
    private String mChannelId;

    /**
     * Lazily creates the one instance used both as the OneSDK notification interface and for
     * channel setup.
     */
    public static NotificationsManager getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationsManager();
        }
        return mInstance;
    }

    /**
     * Must run before scheduleNotification, because the stored id goes into every alarm intent;
     * the channel object is created only on Android 8 and later, but the id is stored on all
     * versions.
     */
    public void initNotification(String name, String description, String channelId)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            NotificationManager notificationManager = OneSDK.getActivity().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        mChannelId = channelId;
    }

    @Override
    public void scheduleNotification( int timeFromNow, String alertText, String alertAction, int badgeNumber) {
        Log.i(TAG, "scheduleNotification begin, timeFromNow=" + timeFromNow + ", alertText=" + alertText + ", alertAction=" + alertAction + ", badgeNumber=" + badgeNumber);
        AlarmManager am = (AlarmManager) OneSDK.getActivity().getSystemService ( Context.ALARM_SERVICE );

        Intent intent = new Intent ( OneSDK.getActivity(), LocalNotificationReceiver.class );
        intent.putExtra("alertText", alertText);
        intent.putExtra("alertAction", alertAction);
        intent.putExtra("badgeNumber", badgeNumber);
        intent.putExtra("channelId", mChannelId);

        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code is 1000 + badgeNumber: badge 5 gives 1005, so scheduling badge 5 again
        // matches the same PendingIntent, FLAG_UPDATE_CURRENT swaps in the new extras, and set
        // replaces the earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast ( OneSDK.getActivity(), 1000 + badgeNumber, intent, flags);
        // timeFromNow is in seconds; the 1000L factor keeps the arithmetic in long, so 3600
        // schedules one hour ahead and large values cannot overflow int.
        am.set ( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeFromNow * 1000L, pi );
    }

    @Override
    public void unscheduleNotification() {
        NotificationManager notificationManager =
                (NotificationManager)OneSDK.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications already shown before the pending alarms are cancelled below.
        notificationManager.cancelAll();

        AlarmManager am = (AlarmManager) OneSDK.getActivity().getSystemService ( Context.ALARM_SERVICE );
        Intent fromIntent = new Intent ( OneSDK.getActivity(), LocalNotificationReceiver.class );
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request codes 1000..1031 cover the scheduled badge numbers
        for(int i=0;i<32;++i)
        {
            // PendingIntent matching ignores extras, so this bare intent matches alarms created
            // with extras whenever the request code agrees.
            PendingIntent pi = PendingIntent.getBroadcast ( OneSDK.getActivity(), 1000 + i, fromIntent, flags);
            am.cancel ( pi );
        }
    }
}
