package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

/** Stand-in for MoPub's interstitial: loads by ad unit id, show logs one line. */
public class MoPubInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = adUnitId != null && !adUnitId.isEmpty();
        if (ready) {
            listener.onInterstitialLoaded(this);
        } else {
            listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns true and clears readiness even when nothing was loaded, while MoPub's show returns
     * false when no ad is loaded.
     */
    public boolean show() {
        Log.i("MoPub", "interstitial shown: " + adUnitId);
        ready = false;
        return true;
    }

    /** Stand-in for MoPubInterstitial.InterstitialAdListener. */
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
    }
}
