package com.mopub.mobileads;

/** Stand-in for MoPub's rewarded ads: the app shows none, so a load keeps nothing. */
public class MoPubRewardedAds {

    public static void loadRewardedAd(String adUnitId) {
    }
}
