package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad request: carries nothing, as the app builds it empty. */
public class AdRequest {

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
