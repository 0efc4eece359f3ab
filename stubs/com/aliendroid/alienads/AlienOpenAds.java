package com.aliendroid.alienads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for the AlienAds library's app-open holder: the splash loads with {@code d} and id
 * {@code c} through {@code f}, which keeps the loaded ad in {@code b} for the main screen to show.
 */
public class AlienOpenAds {
    /** The loaded app-open ad, null until a load succeeds. */
    public static AppOpenAd b;
    /** The app-open ad unit id. */
    public static String c;
    /** The context loads run with. */
    public static Context d;
    /** Keeps the loaded ad in {@code b}. */
    public static AppOpenAd.AppOpenAdLoadCallback f = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
            b = ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            b = null;
        }
    };
}
