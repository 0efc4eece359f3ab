/*
 * Success callback for an app update info request that shows the main activity's update snackbar
 * only when the reported install status is 11; any other status does nothing.
 */
package app.skin;

import app.appupdate.UpdateInfo;
import tasks.OnSuccessListener;

import id.welrinix.poppy.MainActivity;

public class UpdateCompleteListener implements OnSuccessListener {
    public final MainActivity activity;

    public UpdateCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (((UpdateInfo) obj).installStatus == 11) {
            MainActivity.showUpdateSnackbar(this.activity);
        }
    }
}
