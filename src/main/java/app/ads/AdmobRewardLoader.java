/*
 * Load callback for AdMob rewarded ads that writes into a static slot, where other code can later
 * find the ad.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Keeps the loaded AdMob rewarded ad in {@link RewardedAdHolder}; a failed load clears it. */
public class AdmobRewardLoader extends RewardedAdLoadCallback {
    @Override
    public void onAdLoaded(RewardedAd ad) {
        RewardedAdHolder.admobRewardedAd = ad;
    }

    /**
     * Clearing on failure means a null check after a failed load finds no ad, even if an earlier
     * load had succeeded.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        RewardedAdHolder.admobRewardedAd = null;
    }
}
