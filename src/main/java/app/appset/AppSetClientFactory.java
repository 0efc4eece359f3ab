package app.appset;

import android.content.Context;
import android.os.Looper;

import app.connection.ConnectionCallbacks;
import app.connection.ConnectionFailureListener;
import app.serviceapi.ServiceApi;

import com.google.android.gms.common.internal.ClientSettings;

// Builds the client that connects to the app set service.
public final class AppSetClientFactory extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client createClient(Context context, Looper looper, ClientSettings settings,
            Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailureListener connectionFailedListener) {
        // Callers must pass ServiceApi.Options.Empty; any other options type throws
        // ClassCastException before a client is built.
        ServiceApi.Options.Empty typedOptions = (ServiceApi.Options.Empty) options;
        // Each call builds a new client.
        return new AppSetServiceClient(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
