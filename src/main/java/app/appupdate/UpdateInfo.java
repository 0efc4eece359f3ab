/*
 * Holds one answer from the Play Store update service, built by UpdateManager.getAppUpdateInfo
 * from the reply bundle, and picks the pending intent that matches the flow type asked for.
 */
package app.appupdate;

import android.app.PendingIntent;

/**
 * The Play Store's answer about an update of this app, with the intent that starts each update
 * flow (null where none is offered).
 */
public class UpdateInfo {
    public final String packageName;
    public final int availableVersionCode;
    public final int updateAvailability;
    public final int installStatus;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateIntent;

    public UpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
                      PendingIntent flexibleIntent, PendingIntent immediateIntent) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    public PendingIntent getUpdateIntent(UpdateOptions options) {
        // Type 0 picks the flexible intent and every other value picks the immediate one, so
        // forType(1) and forType(5) both give immediateIntent; the result is null where that flow
        // is not offered.
        return options.type == 0 ? flexibleIntent : immediateIntent;
    }
}
