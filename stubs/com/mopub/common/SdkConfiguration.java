package com.mopub.common;

import java.util.Map;

/** Stand-in for the MoPub SDK's configuration: no ads are served, so its settings change nothing. */
public class SdkConfiguration {

    /** Stand-in for SdkConfiguration.Builder. */
    public static class Builder {

        public Builder(String adUnitId) {
        }

        public Builder withMediatedNetworkConfiguration(String adapterClassName, Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
