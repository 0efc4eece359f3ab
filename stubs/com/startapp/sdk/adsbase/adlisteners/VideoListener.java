package com.startapp.sdk.adsbase.adlisteners;

/** Stand-in for Start.io's rewarded video listener. */
public interface VideoListener {
    void onVideoCompleted();
}
