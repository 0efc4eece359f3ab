/*
 * Wraps bindService for one Play Store action: post queues Runnables until onServiceConnected
 * supplies the binder, and call then sends a transaction carrying the package name and reads a
 * Bundle reply. The pending list and the binding flag are read and written without locks, by post
 * and by the connection callbacks, which Android delivers on the main thread.
 */
package app.review;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskCompletionSource;

/**
 * A binding to one of the Play Store app's services. Requests posted before the service is bound
 * wait and run on the main thread once it is; call() then sends one request to it.
 */
public class PlayStoreConnection implements ServiceConnection {
    public static final String PLAY_STORE = "com.android.vending";

    public final Context context;
    public final Intent intent;
    public final List<Runnable> pending = new ArrayList<>();
    public IBinder service;
    /**
     * True from a successful bindService until disconnection; keeps post from binding again while
     * a bind is already underway.
     */
    public boolean binding;

    public PlayStoreConnection(Context context, String action) {
        this.context = context;
        this.intent = new Intent(action).setPackage(PLAY_STORE);
    }

    /**
     * A connection to the service with this action, or null where the Play Store app is not
     * installed.
     */
    public static PlayStoreConnection of(Context context, String action) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new PlayStoreConnection(context, action);
    }

    /**
     * Runs the request now if bound, else once bound. The source fails when the service can't be
     * bound.
     */
    public void post(Runnable request, TaskCompletionSource<?> source) {
        if (service != null) {
            // Once bound, the request runs on the caller's thread right away instead of being
            // queued.
            request.run();
            return;
        }
        pending.add(request);
        if (!binding) {
            // Binding starts only from the first post while unbound; later posts just join the
            // pending list.
            binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!binding) {
                // The pending list is emptied and this post's source gets the exception; binding
                // stays false, so the next post tries to bind again.
                pending.clear();
                source.setException(new RemoteException("Play Store service could not be bound"));
            }
        }
    }

    /**
     * Sends one request with the caller's package name and returns the service's answer.
     */
    public Bundle call(int code, String packageName) throws RemoteException {
        // Precondition: the service is bound; post only runs requests once service is set.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(packageName);
            // transact returns false when the remote side does not handle the code, and that is
            // turned into a RemoteException naming the code.
            if (!service.transact(code, data, reply, 0)) {
                throw new RemoteException("Play Store service does not know request " + code);
            }
            // The app's class loader is given so parcelables in the reply, such as a
            // PendingIntent, can be unmarshalled.
            return reply.readBundle(getClass().getClassLoader());
        } finally {
            // Both parcels go back to the pool whether the call succeeds or throws.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
        // Queued requests run in post order on the callback's thread, then the list is emptied.
        for (Runnable request : pending) {
            request.run();
        }
        pending.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing both makes the next post queue its request and bind afresh.
        service = null;
        binding = false;
    }
}
