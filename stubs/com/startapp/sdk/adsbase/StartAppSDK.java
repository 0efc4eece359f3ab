package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Start.io SDK's entry point. Its loads carry no id: they load when the SDK was
 * initialized with an app id and fail without one. Initializing logs one line.
 */
public class StartAppSDK {
    static String appId = "";

    public static void init(Context context, String id, boolean returnAds) {
        appId = id == null ? "" : id;
        Log.i("Start.io", "SDK initialized: " + appId);
    }

    /**
     * Consent is ignored here, whereas Start.io records the consent it is given.
     */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    public static boolean isInitialized() {
        return !appId.isEmpty();
    }
}
