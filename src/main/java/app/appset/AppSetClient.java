/*
 * Requests the app set ID through Google Play services by wrapping one remote call in a GoogleApi
 * client. The static API descriptor, built once from AppSetClientFactory and a new client key,
 * links this client to the service connection that the factory builds. getAppSetIdInfo checks the
 * device's Play services against the minimum version given there before it submits a read call
 * that requires the app set feature; otherwise it returns a task that has already failed.
 */
package app.appset;

import android.content.Context;

import app.appsetid.AppSetFeatures;
import app.appsetid.AppSetId;
import app.appsetid.AppSetIdProvider;
import app.appupdate.DelegatingCall;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdProvider {
    public static final Api<Api.ApiOptions.NoOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        AppSetClientFactory factory = new AppSetClientFactory();
        API = new Api<>("AppSet.API", factory, clientKey);
    }

    public final Context context;
    public final GoogleApiAvailabilityLight apiAvailability;

    public AppSetClient(Context context, GoogleApiAvailabilityLight apiAvailability) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        this.apiAvailability = apiAvailability;
    }

    @Override
    public final Task<AppSetId> getAppSetIdInfo() {
        // An install that is older, missing or disabled fails with API_NOT_CONNECTED, and no
        // connection is attempted.
        if (apiAvailability.isGooglePlayServicesAvailable(this.context, 212800000) == ConnectionResult.SUCCESS) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            builder.setFeatures(new Feature[] { AppSetFeatures.APP_SET_ID });
            builder.run(new DelegatingCall(this));
            // With auto-resolution off, a service that lacks the app set feature fails the call
            // instead of trying to resolve the missing feature.
            builder.setAutoResolveMissingFeatures(false);
            builder.setMethodKey(27601);
            return doRead(builder.build());
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, null)));
    }
}
