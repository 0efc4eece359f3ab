/*
 * Completion callback for Start.io rewarded video; it logs the completion and does nothing else.
 */
package app.ads;

import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

/** Logs that a Start.io rewarded video was watched to the end. */
public class StartAppVideoListener implements VideoListener {
    @Override
    public void onVideoCompleted() {
        Log.d("Ads", "Start.io rewarded video completed");
    }
}
