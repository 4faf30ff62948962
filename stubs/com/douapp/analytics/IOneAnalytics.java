// Stand-in for OneSDK's analytics channel type: the channels only log what the app gives them.
package com.douapp.analytics;

import android.content.Context;
import android.util.Log;

public interface IOneAnalytics {
    default void initAppInfo(Context context, String appId, String appKey) {
        Log.i("OneAnalytics", getClass().getSimpleName() + ".initAppInfo(" + appId + ", " + appKey + ")");
    }
}
