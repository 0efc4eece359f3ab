/*
 * Wraps the binder of the remote app set service so it can be handled as an IInterface, and
 * asBinder hands back that same binder.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;

// Client-side proxy for the remote app set service.
public final class AppSetServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public AppSetServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
