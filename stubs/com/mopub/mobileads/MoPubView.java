package com.mopub.mobileads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for MoPub's banner view: a plain view showing "Ad". */
public class MoPubView extends TextView {
    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The listener hears before loadAd returns, whereas MoPub loads over the network and calls
        // back later.
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
        } else {
            listener.onBannerLoaded(this);
        }
    }

    /** Stand-in for MoPubView.BannerAdListener. */
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
    }
}
