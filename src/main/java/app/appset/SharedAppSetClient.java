/*
 * Reads a UUID string from private shared preferences, makes and saves one if none is there, and
 * returns it with app scope. The answer comes in an already-finished Task.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

import app.appsetid.AppSetId;
import app.appsetid.AppSetIdProvider;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

// The app-scoped ID kept on the device, used when Play services can't answer: made on the first
// call, then the same on every call.
public final class SharedAppSetClient implements AppSetIdProvider {
    /**
     * The one instance; AppSetFacade makes it under this class's lock.
     */
    public static SharedAppSetClient instance;

    public final Context context;

    public SharedAppSetClient(Context context) {
        this.context = context;
    }

    /**
     * Answers at once: the returned task is already complete.
     */
    @Override
    public final synchronized Task<AppSetId> getAppSetIdInfo() {
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the in-memory preferences hold the new
            // value at once, so the next call reads the same ID.
            prefs.edit().putString("app_set_id", id).apply();
        }
        return Tasks.forResult(new AppSetId(id, AppSetIdInfo.SCOPE_APP));
    }
}
