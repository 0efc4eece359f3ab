package com.mopub.common;

import android.content.Context;

/** Stand-in for the MoPub SDK's entry point: initializing calls the listener back. */
public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        // The listener is called before initializeSdk returns, whereas MoPub calls back after it
        // has initialized.
        listener.onInitializationFinished();
    }
}
