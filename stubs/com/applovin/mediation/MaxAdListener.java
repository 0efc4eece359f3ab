/*
 * Lacks the display, hide and click callbacks of the SDK's listener.
 */
package com.applovin.mediation;

/** Stand-in for the MAX load listener (banner and interstitial). */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
