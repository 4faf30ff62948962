// Stand-in for OneSDK's TalkingData analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneTalkingDataAnalytics implements IOneAnalytics {
}
