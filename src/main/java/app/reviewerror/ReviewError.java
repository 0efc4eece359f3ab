/*
 * Checked exception carrying a request's error code and status; the message embeds both, e.g.
 * errorCode -1 and status 0 read "Review request failed: error -1, status 0".
 */
package app.reviewerror;

/**
 * A failed in-app review request: the error code (-1 where the Play Store app is missing) and the
 * status the request ended with.
 */
public class ReviewError extends Exception {
    public final int errorCode;
    public final int status;

    public ReviewError(int errorCode, int status) {
        super("Review request failed: error " + errorCode + ", status " + status);
        this.errorCode = errorCode;
        this.status = status;
    }
}
