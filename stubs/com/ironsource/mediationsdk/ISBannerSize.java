package com.ironsource.mediationsdk;

/** Stand-in for ironSource's banner sizes. */
public enum ISBannerSize {
    /**
     * This is an enum with one size, while ironSource's ISBannerSize is a class that offers
     * several preset sizes as constants.
     */
    BANNER
}
