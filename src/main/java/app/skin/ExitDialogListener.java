/*
 * Dialog button handler that finishes the main activity and then ends the whole process with
 * System.exit, whichever button was pressed.
 */
package app.skin;

import android.content.DialogInterface;

import id.welrinix.poppy.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        System.exit(0);
    }
}
