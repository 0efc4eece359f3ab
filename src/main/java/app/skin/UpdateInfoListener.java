/*
 * Acts on fetched app update info for the main screen. It logs the package, version code,
 * availability and install status, then branches on availability. For value 2 with an update
 * intent for type 0, it starts the update flow with request code 17326 and registers
 * UpdateCompleteListener on a new info request. For value 3, it shows the update snackbar
 * directly. Any other value is only logged.
 */
package app.skin;

import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.util.Log;

import app.appupdate.UpdateInfo;
import app.appupdate.UpdateOptions;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskExecutors;

import id.welrinix.poppy.MainActivity;

import java.util.Objects;

public class UpdateInfoListener implements OnSuccessListener {
    public final MainActivity activity;

    public UpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onSuccess(Object obj) {
        UpdateInfo appUpdateInfo = (UpdateInfo) obj;
        StringBuilder details = new StringBuilder();
        details.append("packageName :");
        details.append(appUpdateInfo.packageName);
        details.append(", availableVersionCode :");
        details.append(appUpdateInfo.availableVersionCode);
        details.append(", updateAvailability :");
        details.append(appUpdateInfo.updateAvailability);
        details.append(", installStatus :");
        details.append(appUpdateInfo.installStatus);
        Log.d("appUpdateInfo :", details.toString());

        int updateAvailability = appUpdateInfo.updateAvailability;
        // Both conditions are required: availability 2 without an intent for type 0 also fails the
        // value-3 check, so only the log happens.
        if (updateAvailability == 2 && appUpdateInfo.getUpdateIntent(UpdateOptions.forType(0)) != null) {
            MainActivity mainActivity = this.activity;
            Objects.requireNonNull(mainActivity);
            try {
                mainActivity.appUpdateManager.startUpdateFlow(appUpdateInfo, 0, mainActivity, 17326);
                Task updateInfoTask = mainActivity.appUpdateManager.getAppUpdateInfo();
                UpdateCompleteListener completeListener = new UpdateCompleteListener(mainActivity);
                Objects.requireNonNull(updateInfoTask);
                updateInfoTask.addOnSuccessListener(TaskExecutors.defaultExecutor, completeListener);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            Log.d("UpdateAvailable", "update is there ");
        } else if (updateAvailability == 3) {
            Log.d("Update", "3");
            MainActivity.showUpdateSnackbar(this.activity);
        }
    }
}
