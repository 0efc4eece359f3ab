/*
 * Dialog button listener that closes the given SplashActivity whenever any button of its dialog is
 * pressed.
 */
package app.skin;

import android.content.DialogInterface;

import id.welrinix.poppy.SplashActivity;

public class DialogFinishListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public DialogFinishListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
