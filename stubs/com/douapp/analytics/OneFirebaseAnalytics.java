// Stand-in for OneSDK's Firebase analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneFirebaseAnalytics implements IOneAnalytics {
}
