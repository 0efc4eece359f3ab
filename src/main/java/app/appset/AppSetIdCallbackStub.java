package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.appsetid.AppSetId;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

// Binder that receives results from the app set service.
public class AppSetIdCallbackStub extends Binder implements IInterface {
    public AppSetIdCallbackStub() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 lie outside the user transaction range and go to Binder's own
        // handling first; only codes in that range must carry the interface token, checked below.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        // The cast requires every instance to be an AppSetIdCallback subclass, such as
        // CallbackHolder; any other subclass throws ClassCastException here.
        AppSetIdCallback callback = (AppSetIdCallback) this;

        if (code == 1) {
            // Each parcelable is preceded by a presence flag.
            Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
            zzc info = data.readInt() == 0 ? null : zzc.CREATOR.createFromParcel(data);
            CallbackHolder holder = (CallbackHolder) callback;
            // With no info parcelable the task completes with a null result.
            AppSetId result = info != null ? new AppSetId(info.zzb(), info.zza()) : null;
            TaskCompletionSource completionSource = holder.completionSource;
            // A status code of zero or less completes the task with the result; anything higher fails
            // it with the status.
            if (status.getStatusCode() <= 0) {
                // Success: complete the task with the result.
                completionSource.setResult(result);
            } else {
                // Failure: complete the task with an exception.
                completionSource.setException(new ApiException(status));
            }
            return true;
        }

        // Unknown codes are not handled and return false.
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
