package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the Start.io SDK's entry point. Its loads carry no id: they load when the SDK was
 * initialized with an app id and fail without one.
 */
public class StartAppSDK {
    static String appId = "";
    static boolean consent;

    public static void init(Context context, String id, boolean returnAds) {
        appId = id == null ? "" : id;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        consent = enabled;
    }

    public static boolean isInitialized() {
        return !appId.isEmpty();
    }
}
