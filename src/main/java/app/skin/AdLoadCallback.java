/*
 * Records the outcome of an interstitial ad load on the map screen. A successful load stores the
 * ad in the activity's interstitialAd field and a failed load sets it to null, so the field is
 * non-null only when the most recent load succeeded.
 */
package app.skin;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import id.welrinix.poppy.MapActivity;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MapActivity activity;

    public AdLoadCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
    }
}
