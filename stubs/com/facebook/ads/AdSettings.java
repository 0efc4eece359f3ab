package com.facebook.ads;

/** Stand-in for Audience Network's ad settings: no ads are served, so the options change nothing. */
public class AdSettings {
    /**
     * Drops the options, which the SDK keeps.
     */
    public static void setDataProcessingOptions(String[] options) {
    }
}
