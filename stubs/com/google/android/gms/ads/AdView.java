package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the AdMob SDK's banner view: a plain view showing "Ad". */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports loaded when an ad unit id is set, else a failure. */
    public void loadAd(AdRequest request) {
        // The listener hears before loadAd returns, whereas the AdMob SDK loads over the network
        // and calls back later.
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(new LoadAdError());
        } else {
            listener.onAdLoaded();
        }
    }
}
