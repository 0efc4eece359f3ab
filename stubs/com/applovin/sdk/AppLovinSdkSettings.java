package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's settings: the muted flag. */
public class AppLovinSdkSettings {
    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
