package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's entry point: initializing calls the listener back. */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Stand-in for the init settings builder. */
    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calls the listener before returning and always succeeds, unlike the SDK's asynchronous
         * start.
         */
        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult());
            }
        }
    }

    /** Stand-in for the init listener. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** Stand-in for the init result: initializing always succeeds. */
    public static class InitResult {
        public boolean isSuccess() {
            return true;
        }
    }
}
