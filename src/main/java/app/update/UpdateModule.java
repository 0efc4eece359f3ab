/*
 * Lazy holder for one UpdateManager per module instance: get builds it from the stored context on
 * the first call and returns that same manager afterwards.
 */
package app.update;

import android.content.Context;

/**
 * Provides the process's one UpdateManager, made from this module's context on first use.
 */
public class UpdateModule {
    public final Context context;
    public UpdateManager manager;

    public UpdateModule(Context context) {
        this.context = context;
    }

    /**
     * synchronized so concurrent first calls can't create two managers.
     */
    public synchronized UpdateManager get() {
        if (manager == null) {
            manager = new UpdateManager(context);
        }
        return manager;
    }
}
