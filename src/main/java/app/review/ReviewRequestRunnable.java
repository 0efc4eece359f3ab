/*
 * Runs inside PlayStoreConnection.post once bound: it calls the review service with the package
 * name, wraps the reply's confirmation intent in a ReviewInfo for resultSource, and routes a
 * RemoteException to source after logging it.
 */
package app.review;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.review.ReviewInfo;

import tasks.TaskCompletionSource;

/**
 * Asks the bound review service for review info: resultSource gets it, source fails on a remote
 * error.
 */
public class ReviewRequestRunnable implements Runnable {
    public static final int REQUEST_REVIEW = 1;

    public final InAppReviewService service;
    public final TaskCompletionSource source;
    public final TaskCompletionSource resultSource;

    public ReviewRequestRunnable(InAppReviewService service, TaskCompletionSource source, TaskCompletionSource resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        try {
            Bundle answer = service.connection.call(REQUEST_REVIEW, service.packageName);
            // A reply without "confirmation_intent" yields a null PendingIntent, which is still
            // passed into the ReviewInfo.
            PendingIntent confirmation = answer.getParcelable("confirmation_intent");
            resultSource.setResult(new ReviewInfo(confirmation, false));
        } catch (RemoteException e) {
            InAppReviewService.logger.error("error requesting in-app review for %s", service.packageName);
            source.setException(e);
        }
    }
}
