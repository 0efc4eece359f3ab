/*
 * Handles a button click on the main screen by asking the activity's app update manager to
 * complete a pending update.
 */
package app.skin;

import android.view.View;

import id.welrinix.poppy.MainActivity;

public class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.appUpdateManager.completeUpdate();
    }
}
