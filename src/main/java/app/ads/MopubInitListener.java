/*
 * Writes one debug line under "Ads" when MoPub reports that its SDK initialization has finished.
 */
package app.ads;

import android.util.Log;

import com.mopub.common.SdkInitializationListener;

/** Logs that MoPub has initialized. */
public class MopubInitListener implements SdkInitializationListener {
    @Override
    public void onInitializationFinished() {
        Log.d("Ads", "MoPub initialized");
    }
}
