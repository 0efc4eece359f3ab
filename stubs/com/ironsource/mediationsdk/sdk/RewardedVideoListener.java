package com.ironsource.mediationsdk.sdk;

/** Stand-in for ironSource's rewarded video listener. */
public interface RewardedVideoListener {
    void onRewardedVideoAvailabilityChanged(boolean available);
}
