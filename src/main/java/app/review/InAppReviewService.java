/*
 * Captures the app's package name and a PlayStoreConnection for the review action at construction;
 * ReviewRequestRunnable uses both to send a review request and logs failures through the shared
 * logger.
 */
package app.review;

import android.content.Context;

import app.playlog.PlayLogger;

/**
 * The app's side of the Play Store's in-app review service.
 */
public class InAppReviewService {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public static final String ACTION = "com.android.vending.IN_APP_REVIEW";

    public final String packageName;
    /**
     * Null where the Play Store app is not installed.
     */
    public final PlayStoreConnection connection;

    public InAppReviewService(Context context) {
        this.packageName = context.getPackageName();
        // Checked once here, so a Play Store installed later is not picked up by this instance.
        this.connection = PlayStoreConnection.of(context, ACTION);
    }
}
