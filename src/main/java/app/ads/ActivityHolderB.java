package app.ads;

import android.app.Activity;

/** Holds the activity a consent request is made for. */
public class ActivityHolderB {
    public final Activity activity;

    public ActivityHolderB(Activity activity) {
        this.activity = activity;
    }
}
