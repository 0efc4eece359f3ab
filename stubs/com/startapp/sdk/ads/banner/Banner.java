package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppSDK;

/** Stand-in for Start.io's banner view: a plain view showing "Ad". */
public class Banner extends TextView {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
        setText("Ad");
    }

    public void loadAd() {
        // The listener hears at once, whereas Start.io loads over the network and then calls back.
        if (StartAppSDK.isInitialized()) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
    }
}
