package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's ad service: loads by zone id, an empty one fails. */
public class AppLovinAdService {
    /** The code a load with no zone id reports. */
    public static final int NO_FILL = 204;

    /**
     * Calls back at once, unlike the SDK's network load.
     */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (zoneId == null || zoneId.isEmpty()) {
            listener.failedToReceiveAd(NO_FILL);
        } else {
            listener.adReceived(new AppLovinAd(zoneId));
        }
    }
}
