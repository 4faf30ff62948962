/*
 * Robolectric tests for the local notification path: scheduleNotification sets an RTC_WAKEUP alarm
 * whose PendingIntent targets LocalNotificationReceiver, and the receiver turns the intent extras
 * into a posted notification that reopens Main. deliver stands in for the alarm firing by handing
 * the PendingIntent's saved intent straight to a new receiver. Each test sets up a fresh Main
 * first, then reads results from the shadowed AlarmManager and NotificationManager.
 */
package com.cyrefen.break3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Main main;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void startMain() {
        GameHelper.mainActivity = null;
        main = Robolectric.buildActivity(Main.class).setup().get();
        alarms = main.getSystemService(AlarmManager.class);
        notifications = main.getSystemService(NotificationManager.class);
    }

    /**
     * Every alarm here is 60 seconds out with the same texts; only the badge number varies.
     */
    private ScheduledAlarm schedule(int badge) {
        NotificationsManager.getInstance().scheduleNotification(60, "Your balls are ready", "Break3D", badge);
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    /** What Android does when the alarm goes off. */
    private void deliver(ScheduledAlarm alarm) {
        new LocalNotificationReceiver().onReceive(main, shadowOf(alarm.operation).getSavedIntent());
    }

    @Test
    public void scheduleSetsAlarmForReceiver() {
        long before = System.currentTimeMillis();
        ScheduledAlarm alarm = schedule(5);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The window is the clock before and after the call plus 60000 ms, so 60 counts as
        // seconds: called at 1000 ms and done by 1005 ms, the alarm must fall between 61000 and
        // 61005.
        assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        // Badge 5 must give request code 1005; Android keeps PendingIntents with different request
        // codes apart rather than replacing one with another.
        assertEquals(1005, operation.getRequestCode());
        Intent intent = operation.getSavedIntent();
        assertEquals(LocalNotificationReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("Your balls are ready", intent.getStringExtra("alertText"));
        assertEquals("Break3D", intent.getStringExtra("alertAction"));
        assertEquals(5, intent.getIntExtra("badgeNumber", -1));
        assertEquals(main.getString(R.string.channel_id), intent.getStringExtra("channelId"));
    }

    @Test
    public void unscheduleCancelsAlarmsAndShownNotifications() {
        // Calling onReceive by hand leaves alarm 0 in the shadow, so unschedule must clear both
        // alarms and the one shown notification.
        deliver(schedule(0));
        schedule(31);
        assertEquals(1, shadowOf(notifications).size());
        NotificationsManager.getInstance().unscheduleNotification();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void deliveredAlarmPostsNotification() {
        deliver(schedule(5));
        // The notification id is the badge number sent with the alarm.
        Notification notification = shadowOf(notifications).getNotification(5);
        assertEquals("Break3D", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your balls are ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(main.getString(R.string.channel_id), notification.getChannelId());
        assertEquals(R.mipmap.app_icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), tap.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP reuses a Main already on top and hands it the intent through
        // onNewIntent instead of stacking a second one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());

        // The wall clock can't be moved here: the rule is checked against the current hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 7 through 22 inclusive count as daytime: at 22:59 sound and vibration are on, at
        // 23:00 both are off.
        boolean daytime = hour >= 7 && hour <= 22;
        assertEquals(daytime, (notification.defaults & Notification.DEFAULT_SOUND) != 0);
        assertEquals(daytime, (notification.defaults & Notification.DEFAULT_VIBRATE) != 0);
    }

    @Test
    public void alarmWithoutBadgePostsNothing() {
        // The intent carries text but no badgeNumber extra.
        Intent intent = new Intent(main, LocalNotificationReceiver.class).putExtra("alertText", "text");
        new LocalNotificationReceiver().onReceive(main, intent);
        assertEquals(0, shadowOf(notifications).size());
    }
}
