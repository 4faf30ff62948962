// Stand-in for OneSDK's Umeng analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneUmengAnalytics implements IOneAnalytics {
}
