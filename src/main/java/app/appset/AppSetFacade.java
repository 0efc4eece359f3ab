/*
 * Combines the Play services app set client with a process-wide shared fallback provider, and
 * returns the primary client's result through a continuation. The fallback is created lazily under
 * a lock on SharedAppSetClient.class. Every facade in the process therefore reuses one instance,
 * built from the application context rather than from the caller's context.
 */
package app.appset;

import android.content.Context;

import app.appsetid.AppSetId;
import app.appsetid.AppSetIdProvider;
import app.appupdate.DelegatingCall;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

public final class AppSetFacade implements AppSetIdProvider {
    public final AppSetIdProvider client;
    public final AppSetIdProvider delegate;

    public AppSetFacade(Context context) {
        GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();

        AppSetIdProvider primaryClient = new AppSetClient(context, apiAvailability);

        AppSetIdProvider fallback;
        synchronized (SharedAppSetClient.class) {
            Preconditions.checkNotNull(context, "Context must not be null");
            if (SharedAppSetClient.instance == null) {
                SharedAppSetClient.instance = new SharedAppSetClient(context.getApplicationContext());
            }
            fallback = SharedAppSetClient.instance;
        }

        this.client = primaryClient;
        this.delegate = fallback;
    }

    @Override
    public final Task<AppSetId> getAppSetIdInfo() {
        // The continuation receives the primary task whether it succeeded or failed, because
        // continueWith runs on both outcomes.
        Task<AppSetId> primary = client.getAppSetIdInfo();

        DelegatingCall continuation = new DelegatingCall(this);

        return primary.continueWith(continuation);
    }
}
