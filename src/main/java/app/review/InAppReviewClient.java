/*
 * Pairs an InAppReviewService with a handler on the main looper; anything posted to that handler
 * runs on the main thread in post order.
 */
package app.review;

import android.os.Handler;
import android.os.Looper;

/**
 * Requests in-app reviews through its service; the review flow's result arrives on the main-thread
 * handler.
 */
public class InAppReviewClient {
    public final InAppReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InAppReviewClient(InAppReviewService service) {
        this.service = service;
    }
}
