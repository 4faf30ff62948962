// Stand-in for OneSDK's local notification interface, which the game calls through OneSDK.
package com.douapp.notification;

public abstract class NotificationInterface {
    public abstract void scheduleNotification(int timeFromNow, String alertText, String alertAction, int badgeNumber);

    public abstract void unscheduleNotification();
}
