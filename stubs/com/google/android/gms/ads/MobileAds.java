package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the AdMob SDK's entry point: initializing calls the listener back. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener is called before initialize returns, whereas the AdMob SDK calls it later,
        // once initialization finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
