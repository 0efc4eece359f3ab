/*
 * Rewarded-video listener that turns each ironSource availability change into one debug log line
 * and takes no other action.
 */
package app.ads;

import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** Logs whether ironSource has a rewarded video (ironSource as backup network). */
public class IronSourceRewardListener implements RewardedVideoListener {
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d("Ads", "ironSource rewarded available: " + available);
    }
}
