/*
 * Dialog button handler that only dismisses its own dialog; the activity passed to the constructor
 * is not kept.
 */
package app.skin;

import android.content.DialogInterface;

import id.welrinix.poppy.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainActivity activity) {
        // Constructor does nothing, activity not needed
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
