/*
 * Wraps one Activity in a public final field that the constructor sets once and nothing reassigns.
 */
package app.ads;

import android.app.Activity;

/** Holds the activity a consent request is made for. */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
