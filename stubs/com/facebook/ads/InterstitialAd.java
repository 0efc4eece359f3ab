package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Audience Network's interstitial: loads by placement id, show logs one line. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Any non-empty placement id loads before loadAd returns; Audience Network fetches the ad
        // asynchronously and calls back later.
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Audience Network", "interstitial shown: " + placementId);
        loaded = false;
    }
}
