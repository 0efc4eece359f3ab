/*
 * Lacks the click and impression callbacks of the SDK's listener.
 */
package com.facebook.ads;

/** Stand-in for Audience Network's load listener (banner and interstitial). */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
