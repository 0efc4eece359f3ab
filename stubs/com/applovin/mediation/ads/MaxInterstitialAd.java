package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Stand-in for the MAX interstitial: loads by id, show logs one line. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = adUnitId != null && !adUnitId.isEmpty();
        if (ready) {
            listener.onAdLoaded(new MaxAd(adUnitId));
        } else {
            listener.onAdLoadFailed(adUnitId, new MaxError());
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only logs and clears ready; the SDK shows the ad full screen.
     */
    public void showAd() {
        Log.i("AppLovin MAX", "interstitial shown: " + adUnitId);
        ready = false;
    }
}
