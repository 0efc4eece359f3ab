/*
 * Event listener for the Start.io rewarded preload that only logs, one line on receipt and one on
 * failure. It never reads or stores the ad object.
 */
package app.ads;

import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Logs how the Start.io rewarded preload ended; the ad stays in its holder's object. */
public class StartAppAdListener implements AdEventListener {
    @Override
    public void onReceiveAd(Ad ad) {
        Log.d("Ads", "Start.io rewarded loaded");
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        Log.d("Ads", "Start.io rewarded failed");
    }
}
