package com.android.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Stands in for the Play Store app's in-app review and in-app update services. Tests and the start
 * register it as the device would: package com.android.vending present and this binder bound for
 * both services. Each call carries the caller's package name; the answer is a Bundle: a
 * confirmation intent for a review request, and for an update request the version code,
 * availability and install status this store was given (with an update intent per type while an
 * update is available). completeUpdate calls are counted.
 */
public class PlayStore extends Binder {
    public static final int REQUEST_REVIEW = 1;
    public static final int REQUEST_UPDATE_INFO = 2;
    public static final int COMPLETE_UPDATE = 3;

    public final Context context;
    public final int availableVersionCode;
    public final int updateAvailability;
    public final int installStatus;
    public int completeUpdateCalls;

    public PlayStore(Context context, int availableVersionCode, int updateAvailability, int installStatus) {
        this.context = context;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        String packageName = data.readString();
        Bundle answer = new Bundle();
        if (code == REQUEST_REVIEW) {
            answer.putParcelable("confirmation_intent", storePage("review", packageName));
        } else if (code == REQUEST_UPDATE_INFO) {
            answer.putInt("version.code", availableVersionCode);
            answer.putInt("update.availability", updateAvailability);
            answer.putInt("install.status", installStatus);
            if (updateAvailability == 2) {
                answer.putParcelable("update.intent.0", storePage("update-flexible", packageName));
                answer.putParcelable("update.intent.1", storePage("update-immediate", packageName));
            }
        } else if (code == COMPLETE_UPDATE) {
            completeUpdateCalls++;
        } else {
            return false;
        }
        if (reply != null) {
            reply.writeBundle(answer);
        }
        return true;
    }

    /** A store screen for the package, as an immutable PendingIntent the app can launch. */
    private PendingIntent storePage(String screen, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://" + screen + "?id=" + packageName));
        return PendingIntent.getActivity(context, screen.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
