/*
 * Two kinds of check on app set IDs. AppSetFacade's answers are read after its task completes on
 * the main looper. CallbackHolder is fed a Binder transaction built by hand, and the test watches
 * the TaskCompletionSource it was given complete or fail.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import app.appsetid.AppSetId;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetFacadeTest {
    /**
     * Starts the request, then drains the main looper so the task completes before getResult.
     * getResult throws on a task that is unfinished or failed.
     */
    private static AppSetId idOf(AppSetFacade facade) {
        Task<AppSetId> task = facade.getAppSetIdInfo();
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    /** Without Play services the facade answers with the app-scoped ID kept on the device. */
    @Test
    public void givesTheSameAppScopedIdOnEveryCall() {
        Context context = RuntimeEnvironment.getApplication();
        AppSetFacade facade = new AppSetFacade(context);
        AppSetId first = idOf(facade);
        assertNotNull(first.id);
        assertEquals(1, first.scope);
        // A second call on the same facade must give the same id.
        assertEquals(first.id, idOf(facade).id);
        // A fresh facade and shared client read the kept ID back.
        SharedAppSetClient.instance = null;
        assertEquals(first.id, idOf(new AppSetFacade(context)).id);
    }

    /**
     * Builds the parcel the callback reads: the interface token, then a Status and a zzc carrying
     * "service-id", each written after an int 1.
     */
    private static Task<AppSetId> deliver(int statusCode) throws Exception {
        TaskCompletionSource<AppSetId> source = new TaskCompletionSource<>();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        data.writeInt(1);
        new Status(statusCode).writeToParcel(data, 0);
        data.writeInt(1);
        new zzc("service-id", 1).writeToParcel(data, 0);
        // Rewinds so transact reads from the first byte written.
        data.setDataPosition(0);
        // transact with code 1 must report the call handled; by then the source's task is already
        // settled.
        assertTrue(new CallbackHolder(source).transact(1, data, null, 0));
        return source.getTask();
    }

    /** The service's answer completes the pending request on status 0 and fails it otherwise. */
    @Test
    public void callbackCompletesOrFailsThePendingRequest() throws Exception {
        // Status 0 gives a result whose id is the zzc's string.
        assertEquals("service-id", deliver(0).getResult().id);
        // A nonzero status, 8 here, leaves the task failed with an ApiException carrying that same
        // code.
        Task<AppSetId> failed = deliver(8);
        assertEquals(8, ((ApiException) failed.getException()).getStatusCode());
    }
}
