// Stand-in for OneSDK, the partner ad, analytics and payment SDK (served by no registry):
// it keeps what the app hands it and logs each call; it consumes no back press.
package com.douapp.onesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.douapp.ads.OneAdChannel;
import com.douapp.analytics.IOneAnalytics;
import com.douapp.notification.NotificationInterface;
import com.douapp.payment.IOnePaymentChannel;

import java.util.List;

public class OneSDK {
    private static final String TAG = "OneSDK";
    private static Activity sActivity;
    private static OneGameListener sGameListener;
    private static NotificationInterface sNotification;
    public static List<IOnePaymentChannel> paymentChannels;
    public static List<IOneAnalytics> analyticses;
    public static List<OneAdChannel> adChannels;

    public static void initialize(Activity activity, OneGameListener gameListener, Context context,
                                  NotificationInterface notification) {
        Log.i(TAG, "initialize");
        sActivity = activity;
        sGameListener = gameListener;
        sNotification = notification;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void AddPaymentChannels(List<IOnePaymentChannel> channels) {
        Log.i(TAG, "AddPaymentChannels(" + channels.size() + ")");
        paymentChannels = channels;
    }

    public static void AddAnalyticses(List<IOneAnalytics> channels) {
        Log.i(TAG, "AddAnalyticses(" + channels.size() + ")");
        analyticses = channels;
    }

    public static void AddAdChannels(List<OneAdChannel> channels) {
        Log.i(TAG, "AddAdChannels(" + channels.size() + ")");
        adChannels = channels;
    }

    public static void onCreate(Bundle bundle) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public static boolean onBackPressed() {
        Log.i(TAG, "onBackPressed");
        return false;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ")");
    }

    public static void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent(" + intent + ")");
    }
}
