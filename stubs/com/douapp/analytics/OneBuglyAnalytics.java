// Stand-in for OneSDK's Bugly analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneBuglyAnalytics implements IOneAnalytics {
}
