/*
 * Drives in-app updates over a PlayStoreConnection bound to the update action. getAppUpdateInfo
 * and completeUpdate both go through request, which queues a Runnable on the connection and
 * returns the task of a TaskCompletionSource; the Answer given decides how the reply Bundle
 * completes it. startUpdateFlow takes an UpdateInfo from getAppUpdateInfo and launches its pending
 * intent from the caller's activity. Install progress arrives separately as broadcasts, which each
 * registered listener receives as InstallState objects.
 */
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import app.appupdate.UpdateInfo;
import app.appupdate.UpdateOptions;
import app.install.InstallListener;
import app.review.PlayStoreConnection;

import com.google.android.play.core.install.InstallState;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app updates through the Play Store's update service: asks for this app's update info, starts
 * the update flow, completes a downloaded update, and passes the install states the Play Store
 * broadcasts to registered listeners.
 */
public class UpdateManager {
    public static final String ACTION = "com.android.vending.IN_APP_UPDATE";
    public static final String ACTION_INSTALL_STATUS = "com.android.vending.INSTALL_STATUS";
    /**
     * Transaction codes passed to PlayStoreConnection.call; the update service answers each with a
     * Bundle.
     */
    public static final int REQUEST_UPDATE_INFO = 2;
    public static final int COMPLETE_UPDATE = 3;

    public final Context context;
    public final String packageName;
    /**
     * Null where the Play Store app is not installed.
     */
    public final PlayStoreConnection connection;
    /**
     * The receiver registered for each listener.
     */
    public final Map<InstallListener, BroadcastReceiver> receivers = new HashMap<>();

    public UpdateManager(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.connection = PlayStoreConnection.of(context, ACTION);
    }

    public void registerListener(final InstallListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A broadcast without "install.status" reports 0 as the status.
                listener.onStateUpdate(new InstallState(intent.getIntExtra("install.status", 0)));
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_INSTALL_STATUS);
        // The Play Store, another app, sends these broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 registerReceiver requires an exported or not-exported flag; older
            // versions take no flag and treat the receiver as exported.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // Keyed by listener so unregisterListener can find and unregister the same receiver.
        receivers.put(listener, receiver);
    }

    public void unregisterListener(InstallListener listener) {
        // The entry is removed first, so a second call with the same listener finds nothing and
        // does nothing.
        BroadcastReceiver receiver = receivers.remove(listener);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public Task<UpdateInfo> getAppUpdateInfo() {
        final TaskCompletionSource<UpdateInfo> source = new TaskCompletionSource<>();
        return request(REQUEST_UPDATE_INFO, source, new Answer() {
            @Override
            public void take(Bundle answer) {
                // Keys map onto the constructor in order: version.code, update.availability,
                // install.status, then update.intent.0 as the flexible and update.intent.1 as the
                // immediate intent; a missing int key gives 0 and a missing intent gives null.
                source.setResult(new UpdateInfo(packageName, answer.getInt("version.code"),
                        answer.getInt("update.availability"), answer.getInt("install.status"),
                        (PendingIntent) answer.getParcelable("update.intent.0"),
                        (PendingIntent) answer.getParcelable("update.intent.1")));
            }
        });
    }

    /**
     * Starts the update flow of the given type for a result with requestCode; false when the info
     * offers no intent for that type.
     */
    public boolean startUpdateFlow(UpdateInfo info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Precondition: info came from getAppUpdateInfo; the flow's outcome reaches the activity's
        // onActivityResult under requestCode.
        PendingIntent intent = info.getUpdateIntent(UpdateOptions.forType(type));
        if (intent == null) {
            return false;
        }
        // No fill-in intent is given and the zero flag arguments leave the intent's flags
        // unchanged.
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }

    /**
     * Asks the Play Store to install the downloaded update (which restarts the app).
     */
    public Task<Void> completeUpdate() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        return request(COMPLETE_UPDATE, source, new Answer() {
            @Override
            public void take(Bundle answer) {
                // The reply's contents are ignored; any answer counts as success.
                source.setResult(null);
            }
        });
    }

    /** What to do with the update service's answer to one request. */
    interface Answer {
        void take(Bundle answer);
    }

    private <T> Task<T> request(final int code, final TaskCompletionSource<T> source, final Answer answer) {
        // Without the Play Store app the returned task has already failed and nothing is posted,
        // so source is never completed in that case.
        if (connection == null) {
            return Tasks.forException(new IllegalStateException("Play Store app is not installed"));
        }
        // source is passed along so a failed bind fails the same task this method returns.
        connection.post(new Runnable() {
            @Override
            public void run() {
                try {
                    answer.take(connection.call(code, packageName));
                } catch (RemoteException e) {
                    source.setException(e);
                }
            }
        }, source);
        // Returned before the request has run when the service is not yet bound; callers attach
        // listeners to it rather than reading it straight away.
        return source.task;
    }
}
