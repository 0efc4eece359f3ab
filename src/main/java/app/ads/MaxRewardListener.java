/*
 * Listener for the MAX rewarded preload that only logs the ad unit id, on success and on failure.
 * It leaves the MaxRewardedAd it listens to untouched.
 */
package app.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

/** Logs how the MAX rewarded preload ended; the ad stays in its holder's object. */
public class MaxRewardListener implements MaxRewardedAdListener {
    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Ads", "MAX rewarded loaded: " + ad.getAdUnitId());
    }

    /**
     * The MaxError itself is not logged, only the unit id.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("Ads", "MAX rewarded failed: " + adUnitId);
    }
}
