package app.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

// Builds the client that connects to the app set service.
public final class AppSetClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
            Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Callers must pass Api.ApiOptions.NoOptions; any other options type throws
        // ClassCastException before a client is built.
        Api.ApiOptions.NoOptions typedOptions = (Api.ApiOptions.NoOptions) options;
        // Each call builds a new client.
        return new AppSetServiceClient(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
