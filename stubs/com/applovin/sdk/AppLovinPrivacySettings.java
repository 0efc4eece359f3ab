package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's privacy settings: no ads are served, so the flags change nothing. */
public class AppLovinPrivacySettings {
    /**
     * Drops the flag; the SDK stores it.
     */
    public static void setHasUserConsent(boolean value, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
