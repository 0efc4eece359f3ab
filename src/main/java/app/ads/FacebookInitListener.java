/*
 * Callback for the end of Audience Network initialization; it logs only whether the InitResult
 * reports success.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/** Logs that Audience Network has initialized. */
public class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("Ads", "Audience Network initialized: " + result.isSuccess());
    }
}
