/*
 * Binds to the app set service in Play services through GmsClient, which calls these overrides
 * while connecting. The start action and descriptor name the service, and the minimum version and
 * required feature set the conditions for the connection. createServiceInterface wraps the
 * returned binder in AppSetServiceProxy, which DelegatingCall then uses for its transaction.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import app.appsetid.AppSetFeatures;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

// The bound client of the app set service inside Play services.
public final class AppSetServiceClient extends GmsClient<AppSetServiceProxy> {
    public AppSetServiceClient(Context context, Looper looper, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // 300 is the app set service's id in Play services.
        super(context, looper, 300, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final AppSetServiceProxy createServiceInterface(IBinder binder) {
        return new AppSetServiceProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    /**
     * The minimum Play services version code this client requires before it will use the service.
     */
    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        // The service lives in a Play services module, found at bind time.
        return true;
    }

    /**
     * The service must offer APP_SET_ID at version 1 or higher, as AppSetFeatures declares it.
     */
    @Override
    public final Feature[] getApiFeatures() {
        return new Feature[] { AppSetFeatures.APP_SET_ID };
    }
}
