package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's load error: what a load with an empty ad unit id reports. */
public class LoadAdError {
}
