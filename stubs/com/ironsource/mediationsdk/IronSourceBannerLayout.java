package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** Stand-in for ironSource's banner view: a plain view showing "Ad". */
public class IronSourceBannerLayout extends TextView {
    private BannerListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
        setText("Ad");
    }

    /**
     * The listener is only stored; this stub never calls it, unlike ironSource after a load.
     */
    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public BannerListener getBannerListener() {
        return listener;
    }
}
