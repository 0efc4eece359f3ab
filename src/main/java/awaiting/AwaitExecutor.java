/*
 * Executor that never hands work to another thread: execute calls run directly, so the command
 * finishes before execute returns and any exception it throws reaches the caller.
 */
package awaiting;

import java.util.concurrent.Executor;

/**
 * Runs each command in place, on the thread that completes the task.
 */
public final class AwaitExecutor implements Executor {

    public final int kind;

    /**
     * @param kind The executor kind the callers name; every kind runs in place.
     */
    public AwaitExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
