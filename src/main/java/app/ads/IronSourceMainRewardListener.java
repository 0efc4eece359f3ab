/*
 * Rewarded-video listener for ironSource that carries the backup network, activity and rewarded id
 * it was built with. Availability changes are only logged, with the backup pair appended to the
 * message.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * ironSource's rewarded listener when ironSource is the main network: logs whether a video is
 * available, with the backup network and rewarded id the main screen preloads beside it.
 */
public class IronSourceMainRewardListener implements RewardedVideoListener {
    public final String backupNetwork;
    public final Activity activity;
    public final String rewardedVideoId;

    public IronSourceMainRewardListener(String backupNetwork, Activity activity, String rewardedVideoId) {
        this.backupNetwork = backupNetwork;
        this.activity = activity;
        this.rewardedVideoId = rewardedVideoId;
    }

    /**
     * Nothing here starts a backup load, and the stored activity is not read; only the flag and
     * the two strings reach the log.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d("Ads", "ironSource rewarded available: " + available + " (backup " + backupNetwork + " " + rewardedVideoId + ")");
    }
}
