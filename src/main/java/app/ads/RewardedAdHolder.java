/*
 * Static slots shared by the rewarded-ad code, one per network. Loaders and callers read and write
 * them directly, and each slot stays null until something assigns it.
 */
package app.ads;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.startapp.sdk.adsbase.StartAppAd;

/** The rewarded ads the main screen preloads, one per network that keeps its ad in the app. */
public class RewardedAdHolder {
    public static AppLovinIncentivizedInterstitial applovinIncentivized;
    public static MaxRewardedAd maxRewardedAd;
    public static StartAppAd startAppAd;
    /** Set by {@link AdmobRewardLoader} once an AdMob rewarded ad has loaded. */
    public static RewardedAd admobRewardedAd;
}
