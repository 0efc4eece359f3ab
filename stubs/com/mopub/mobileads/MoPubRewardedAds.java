package com.mopub.mobileads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for MoPub's rewarded ads: keeps which ad unit ids have a loaded ad. */
public class MoPubRewardedAds {
    private static final Set<String> loaded = new HashSet<>();

    public static void loadRewardedAd(String adUnitId) {
        if (adUnitId != null && !adUnitId.isEmpty()) {
            loaded.add(adUnitId);
        }
    }
}
