package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AdMob SDK's ad request: the keywords the app adds. */
public class AdRequest {
    private final List<String> keywords;

    AdRequest(List<String> keywords) {
        this.keywords = keywords;
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(keywords);
        }
    }
}
