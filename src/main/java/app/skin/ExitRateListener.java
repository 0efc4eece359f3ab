/*
 * Click listener for the exit dialog's rate button, delegating to MainActivity.rate with a null
 * argument.
 */
package app.skin;

import android.content.DialogInterface;

import id.welrinix.poppy.MainActivity;

public class ExitRateListener implements DialogInterface.OnClickListener {
    /**
     * Held so the click can reach the activity that showed the dialog; the dialog and which
     * arguments are not used.
     */
    public final MainActivity activity;

    public ExitRateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The exit dialog's Rate: opens the store page and closes the activity.
        this.activity.rate(null);
    }
}
