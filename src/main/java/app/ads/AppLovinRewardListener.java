/*
 * Load listener for the AppLovin rewarded preload that only writes debug lines under "Ads": the
 * zone id on success, the numeric error code on failure.
 */
package app.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/** Logs how the AppLovin rewarded preload ended; the ad stays in its holder's object. */
public class AppLovinRewardListener implements AppLovinAdLoadListener {
    @Override
    public void adReceived(AppLovinAd ad) {
        Log.d("Ads", "AppLovin rewarded loaded: " + ad.getZoneId());
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Log.d("Ads", "AppLovin rewarded failed: " + errorCode);
    }
}
