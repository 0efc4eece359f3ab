package com.startapp.sdk.adsbase;

/** Stand-in for a Start.io ad, as its listeners get it. */
public class Ad {
}
