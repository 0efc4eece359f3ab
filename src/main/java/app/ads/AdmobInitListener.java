/*
 * Listens for the end of AdMob SDK initialization and writes one debug line under the "Ads" tag.
 * The per-adapter status it receives is not read.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs that AdMob has initialized, as main or backup network. */
public class AdmobInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("Ads", "AdMob initialized");
    }
}
