package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin SDK's interstitial: showing a loaded ad logs one line. */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd();
    }

    /**
     * Only logs; the SDK shows the ad full screen.
     */
    public void showAndRender(AppLovinAd ad) {
        Log.i("AppLovin", "interstitial shown: " + ad.getZoneId());
    }
}
