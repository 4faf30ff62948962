// Stand-in for OneSDK's UpArpu ad channel: it shows no ads and only logs its set-up.
package com.douapp.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class OneAdChannelUpArpu implements OneAdChannel {
    public void initAd(String appId, String appKey, String bannerId, String interstitialId, String rewardedId,
                       FrameLayout bannerContainer, Activity activity, boolean debug) {
        Log.i("OneAds", "OneAdChannelUpArpu.initAd(" + appId + ", " + appKey + ", " + bannerId + ", "
                + interstitialId + ", " + rewardedId + ", " + bannerContainer + ", " + activity + ", " + debug + ")");
    }
}
