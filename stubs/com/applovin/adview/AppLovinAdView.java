package com.applovin.adview;

import android.content.Context;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin SDK's banner view: a plain view showing "Ad". */
public class AppLovinAdView extends TextView {
    private final String zoneId;
    private AppLovinAdLoadListener listener;

    public AppLovinAdView(String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
        setText("Ad");
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only reports to the listener and draws no ad, unlike the SDK banner.
     */
    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(zoneId, listener);
    }
}
