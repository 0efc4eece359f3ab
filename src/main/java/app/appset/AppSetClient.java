package app.appset;

import android.content.Context;

import app.appsetid.AppSetFeatures;
import app.appsetid.AppSetId;
import app.appsetid.AppSetIdProvider;
import app.appupdate.DelegatingCall;
import app.availability.ServicesAvailability;
import app.serviceapi.ServiceApi;
import app.serviceapi.ServiceClient;
import app.serviceapi.ServiceException;
import app.tasks.AsyncResult;
import app.tasks.AsyncResults;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class AppSetClient extends ServiceClient<ServiceApi.Options.Empty> implements AppSetIdProvider {
    public static final ServiceApi<ServiceApi.Options.Empty> API;

    static {
        // One API descriptor and key are built once per class load and shared by every client
        // instance.
        ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey<>();
        AppSetClientFactory factory = new AppSetClientFactory();
        API = new ServiceApi<>("AppSet.API", factory, clientKey);
    }

    public final Context context;
    public final ServicesAvailability apiAvailability;

    public AppSetClient(Context context, ServicesAvailability apiAvailability) {
        super(context, API, ServiceApi.Options.EMPTY, ServiceClient.Settings.DEFAULT);
        this.context = context;
        this.apiAvailability = apiAvailability;
    }

    @Override
    public final AsyncResult<AppSetId> getAppSetIdInfo() {
        // The request goes ahead only when the availability check at minimum version 212800000
        // returns 0.
        if (apiAvailability.checkAvailability(this.context, 212800000) == 0) {
            TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
            // The call requires the APP_SET_ID feature from the service.
            builder.c = new Feature[] { AppSetFeatures.APP_SET_ID };
            builder.a = new DelegatingCall(this);
            builder.b = false;
            builder.d = 27601;
            return execute(0, builder.build());
        }
        // Otherwise the result fails at once with status code 17, without contacting the service.
        return AsyncResults.forException(new ServiceException(new Status(17, null)));
    }
}
