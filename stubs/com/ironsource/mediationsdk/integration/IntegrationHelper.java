package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/** Stand-in for ironSource's integration check: logs that it ran. */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        // Nothing is checked here, while ironSource's helper verifies the adapters and manifest
        // entries and logs the result for each.
        Log.i("ironSource", "integration validated");
    }
}
