package com.mopub.mobileads;

/** Stand-in for MoPub's Audience Network banner adapter: only its class name is used. */
public class FacebookBanner {
}
