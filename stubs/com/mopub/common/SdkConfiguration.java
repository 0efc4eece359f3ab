package com.mopub.common;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MoPub SDK's configuration: the ad unit id and the mediated network settings. */
public class SdkConfiguration {
    private final String adUnitId;
    private final Map<String, Map<String, String>> mediatedNetworkConfigurations;

    SdkConfiguration(String adUnitId, Map<String, Map<String, String>> mediatedNetworkConfigurations) {
        this.adUnitId = adUnitId;
        this.mediatedNetworkConfigurations = mediatedNetworkConfigurations;
    }

    /** Stand-in for SdkConfiguration.Builder. */
    public static class Builder {
        private final String adUnitId;
        private final Map<String, Map<String, String>> configurations = new HashMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withMediatedNetworkConfiguration(String adapterClassName, Map<String, String> configuration) {
            configurations.put(adapterClassName, configuration);
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, configurations);
        }
    }
}
