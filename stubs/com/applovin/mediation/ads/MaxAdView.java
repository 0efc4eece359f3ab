package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Stand-in for the MAX banner view: a plain view showing "Ad". */
public class MaxAdView extends TextView {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setText("Ad");
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning and shows no ad, unlike the SDK banner.
     */
    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError());
        } else {
            listener.onAdLoaded(new MaxAd(adUnitId));
        }
    }
}
