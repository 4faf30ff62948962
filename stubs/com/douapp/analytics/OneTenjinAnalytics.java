// Stand-in for OneSDK's Tenjin analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneTenjinAnalytics implements IOneAnalytics {
}
