/*
 * Each execute call makes a new Handler on the main looper and posts the command to it. The
 * command is always queued, so it runs later, even when execute is called on the main thread.
 */
package defaults;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each command on the main thread.
 */
public final class DefaultExecutor implements Executor {

    /**
     * Stored as given; execute never reads it.
     */
    public final int kind;

    /**
     * @param kind The executor kind the callers name; every kind runs on the main thread.
     */
    public DefaultExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
