// Stand-in for OneSDK's GA analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneGAAnalytics implements IOneAnalytics {
}
