package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad request: no ads are targeted, so keywords change nothing. */
public class AdRequest {

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
