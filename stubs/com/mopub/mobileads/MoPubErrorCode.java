package com.mopub.mobileads;

/** Stand-in for MoPub's load error codes. */
public enum MoPubErrorCode {
    /**
     * There is one code here, while MoPub's enum has many, such as NO_FILL and NETWORK_TIMEOUT.
     */
    MISSING_AD_UNIT_ID
}
