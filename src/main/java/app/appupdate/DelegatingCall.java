/*
 * Which of the two roles works depends on the constructor used. accept sends one binder
 * transaction holding the request and a CallbackHolder that wraps the TaskCompletionSource, so the
 * task finishes later, when the service answers. then looks at that finished task and puts the
 * shared client's ID in its place only on a not-connected failure. then reads facade, so it needs
 * the AppSetFacade constructor.
 */
package app.appupdate;

import android.os.Parcel;
import android.os.RemoteException;

import app.appset.AppSetClient;
import app.appset.AppSetFacade;
import app.appset.AppSetServiceClient;
import app.appset.AppSetServiceProxy;
import app.appset.CallbackHolder;
import app.appset.ParcelHelper;
import app.appsetid.AppSetId;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

// For AppSetClient, the remote call to the app set service; for AppSetFacade, the continuation
// that falls back to the shared client when Play services can't answer.
public final class DelegatingCall implements RemoteCall<AppSetServiceClient, TaskCompletionSource<AppSetId>>,
        Continuation<AppSetId, AppSetId> {
    public final AppSetClient client;
    public final AppSetFacade facade;

    public DelegatingCall(AppSetClient client) {
        this.client = client;
        this.facade = null;
    }

    public DelegatingCall(AppSetFacade facade) {
        this.client = null;
        this.facade = facade;
    }

    /**
     * Asks the service for the ID; a CallbackHolder completes the source with its answer.
     */
    @Override
    public final void accept(AppSetServiceClient serviceClient, TaskCompletionSource<AppSetId> source)
            throws RemoteException {
        // The cast relies on getService returning the proxy that
        // AppSetServiceClient.createServiceInterface built.
        AppSetServiceProxy service = (AppSetServiceProxy) serviceClient.getService();
        // Both parcels come from the pool, and the finally block returns them even when transact
        // or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must come first so the receiving side can check the descriptor
            // before reading arguments.
            data.writeInterfaceToken(service.descriptor);
            // The request, with no fields set.
            data.writeInt(ParcelHelper.PRESENT);
            new zza(null, null).writeToParcel(data, 0);
            // The callback binder goes last, and the service answers through it, so this method
            // itself never completes the source.
            data.writeStrongBinder(new CallbackHolder(source));
            // Flags 0 make this a two-way call that waits for the reply.
            service.binder.transact(1, data, reply, 0);
            // Rethrows locally any error the service wrote into the reply header.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Keeps the service's answer; status 17 (Play services missing or too old) takes the shared
     * client's ID instead, any other failure passes on.
     */
    @Override
    public final AppSetId then(Task<AppSetId> task) throws Exception {
        // A successful service answer passes through unchanged.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        Exception failure = task.getException();
        // Trace: a failure with ApiException status 17 returns the shared client's ID. Status 8,
        // or any exception that is not an ApiException, falls through to be rethrown.
        if (failure instanceof ApiException && ((ApiException) failure).getStatusCode() == CommonStatusCodes.API_NOT_CONNECTED) {
            // The shared client answers at once, so its task is already complete.
            return facade.delegate.getAppSetIdInfo().getResult();
        }
        // Rethrowing fails the continued task with the same exception the service call produced.
        throw failure;
    }
}
