package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the ironSource SDK's entry point. Its interstitial and rewarded loads carry no id:
 * they load when the SDK was initialized with an app key and fail without one; a banner loads by
 * placement name. Initializing logs one line.
 */
public class IronSource {
    static String appKey = "";
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Activity activity, String key) {
        appKey = key == null ? "" : key;
        Log.i("ironSource", "SDK initialized: " + appKey);
    }

    public static void setConsent(boolean value) {
    }

    public static void setMetaData(String key, String value) {
    }

    /** The listener hears right away whether a rewarded video is available. */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        // Availability is reported at once from the app key, whereas ironSource reports it later
        // as videos load.
        listener.onRewardedVideoAvailabilityChanged(!appKey.isEmpty());
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (appKey.isEmpty() || placementName == null || placementName.isEmpty()) {
            banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError());
        } else {
            banner.getBannerListener().onBannerAdLoaded();
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        // The ad is ready as soon as an app key is set, whereas ironSource loads over the network
        // and then calls the listener back.
        interstitialReady = !appKey.isEmpty();
        if (interstitialReady) {
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError());
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        Log.i("ironSource", "interstitial shown: " + placementName);
        interstitialReady = false;
    }
}
