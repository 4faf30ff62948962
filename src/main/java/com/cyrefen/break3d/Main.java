/*
 * Hosts the Unity player and connects it to OneSDK: onCreate registers the notification manager
 * and the payment, analytics and ad channels, and each overridden lifecycle, back, result and
 * new-intent callback is forwarded to the matching OneSDK method. As the OneGameListener, it lets
 * the SDK queue work through a Handler and send string messages into the Unity scene. The activity
 * also publishes itself in GameHelper so UnityMain can tell whether a game session already exists.
 */
package com.cyrefen.break3d;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.douapp.ads.OneAdChannel;
import com.douapp.ads.OneAdChannelUpArpu;
import com.douapp.analytics.IOneAnalytics;
import com.douapp.analytics.OneBuglyAnalytics;
import com.douapp.analytics.OneFacebookAnalytics;
import com.douapp.analytics.OneFirebaseAnalytics;
import com.douapp.analytics.OneGAAnalytics;
import com.douapp.analytics.OneTalkingDataAnalytics;
import com.douapp.analytics.OneTenjinAnalytics;
import com.douapp.analytics.OneUmengAnalytics;
import com.douapp.onesdk.OneGameListener;
import com.douapp.onesdk.OneSDK;
import com.douapp.payment.IOnePaymentChannel;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class Main extends UnityPlayerActivity implements OneGameListener {
    private static String TAG = "Main";
    /**
     * Created once when Main is first initialized and bound to that thread's looper;
     * runOnJavaThread queues work on it.
     */
    static Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The SDK is initialized first, and all channels are registered before OneSDK.onCreate
        // receives the saved state; the singleton passed here is the same object configured on the
        // next line.
        OneSDK.initialize(this, this, this, NotificationsManager.getInstance());
        NotificationsManager.getInstance().initNotification(getString(R.string.channel_name), getString(R.string.channel_description), getString(R.string.channel_id));
        OneSDK.AddPaymentChannels(createPaymentChannel());
        OneSDK.AddAnalyticses(createAnalyticses());
        OneSDK.AddAdChannels(createAdChannels());
        OneSDK.onCreate(bundle);
        // Set last, after setup; UnityMain reads this field to decide whether to start a new Main.
        GameHelper.mainActivity = this;
    }

    /**
     * Returns an empty list, so no payment channels are registered.
     */
    protected List<IOnePaymentChannel> createPaymentChannel() {
        return new ArrayList<IOnePaymentChannel>();
    }

    /**
     * Builds seven analytics wrappers, each initialized with this activity and values from string
     * resources or literals; list order is the order they reach OneSDK.
     */
    protected List<IOneAnalytics> createAnalyticses() {
        List<IOneAnalytics> analytics = new ArrayList<IOneAnalytics>();
        OneBuglyAnalytics oneBuglyAnalytics = new OneBuglyAnalytics();
        oneBuglyAnalytics.initAppInfo(this, getString(R.string.bugly_id), "");
        analytics.add(oneBuglyAnalytics);
        OneFacebookAnalytics facebookAnalytics = new OneFacebookAnalytics();
        facebookAnalytics.initAppInfo(this, "", "");
        analytics.add(facebookAnalytics);
        OneGAAnalytics oneGAAnalytics = new OneGAAnalytics();
        oneGAAnalytics.initAppInfo(this, getString(R.string.ga_id), getString(R.string.ga_secret));
        analytics.add(oneGAAnalytics);
        OneTalkingDataAnalytics talkingDataAnalytics = new OneTalkingDataAnalytics();
        talkingDataAnalytics.initAppInfo(this, getString(R.string.talking_data_id), "android");
        analytics.add(talkingDataAnalytics);
        OneUmengAnalytics umengAnalytics = new OneUmengAnalytics();
        umengAnalytics.initAppInfo(this, getString(R.string.umeng_id), "");
        analytics.add(umengAnalytics);
        OneFirebaseAnalytics oneFirebaseAnalytics = new OneFirebaseAnalytics();
        oneFirebaseAnalytics.initAppInfo(this, "", "");
        analytics.add(oneFirebaseAnalytics);
        OneTenjinAnalytics oneTenjinAnalytics = new OneTenjinAnalytics();
        oneTenjinAnalytics.initAppInfo(this, getString(R.string.tenjin_key), "");
        analytics.add(oneTenjinAnalytics);
        return analytics;
    }

    protected List<OneAdChannel> createAdChannels() {
        List<OneAdChannel> adChannels = new ArrayList<OneAdChannel>();
        // Inflated without a parent and then added over the Unity player's view, so the banner
        // FrameLayout is attached before it goes to the ad channel.
        final View banner = LayoutInflater.from(this).inflate(R.layout.banner_container, null);
        this.mUnityPlayer.addView(banner);
        FrameLayout bannerContainer = banner.findViewById(R.id.banner_id);

        OneAdChannelUpArpu upArpuChannel = new OneAdChannelUpArpu();
        // The app id, key and the banner, interstitial and rewarded unit ids all come from string
        // resources, with the inflated container passed as the banner host.
        upArpuChannel.initAd(getString(R.string.uparpu_id), getString(R.string.uparpu_key), 
			getString(R.string.uparpu_banner_id), 
			getString(R.string.uparpu_interstitial_id), 
			getString(R.string.uparpu_rewarded_id), bannerContainer, null, false);
        adChannels.add(upArpuChannel);
        return adChannels;
    }

    @Override
    protected void onStart() {
        super.onStart();
        OneSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OneSDK.onResume();
        Log.e(TAG, "Main onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        OneSDK.onPause();
        Log.e(TAG, "Main onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        OneSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OneSDK.onDestroy();
        // Cleared so a later launch through UnityMain starts a fresh Main instead of finishing
        // straight away.
        GameHelper.mainActivity = null;
    }

    @Override
    public void onBackPressed() {
        // When the SDK reports the back press as handled, the default behaviour, finishing the
        // activity, is skipped.
        if (OneSDK.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OneSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
    }

    @Override
    public void runOnJavaThread(Runnable runnable) {
        // Posts to mHandler, so the runnable runs later on the handler's thread, not inside this
        // call.
        mHandler.post(runnable);
    }

    @Override
    public void sendMessage(String methodName, String message) {
        // Calls method methodName with message as its argument on the Unity GameObject named
        // NativeCallBack; the scene needs an object of that name for the call to arrive.
        UnityPlayer.UnitySendMessage("NativeCallBack", methodName, message);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OneSDK.onNewIntent(intent);
    }
}
