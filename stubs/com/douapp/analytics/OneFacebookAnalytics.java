// Stand-in for OneSDK's Facebook analytics channel; it sends nothing.
package com.douapp.analytics;

public class OneFacebookAnalytics implements IOneAnalytics {
}
