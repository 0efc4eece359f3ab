package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stands in for Play Core's review info (no served version holds the members the app calls): the
 * Play Store's confirmation intent, read through d(), and whether the flow shows nothing, e().
 */
public class ReviewInfo {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent d() {
        return confirmationIntent;
    }

    public boolean e() {
        return noOp;
    }
}
