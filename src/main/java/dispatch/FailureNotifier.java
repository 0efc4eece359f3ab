/*
 * Carries a failure callback to whatever executor runs it: run reads the task's exception under
 * the task's own lock, then passes it to the handler's OnFailureListener.
 */
package dispatch;

import tasks.FailureHandler;
import tasks.Task;

/**
 * Calls the handler's failure listener with the task's exception.
 */
public final class FailureNotifier implements Runnable {

    public final FailureHandler<?> handler;
    public final Task<?> task;

    public FailureNotifier(FailureHandler<?> handler, Task<?> task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        Exception exception;
        // Only the read is locked; the listener runs after the lock is released, so it never runs
        // while task.lock is held.
        synchronized (task.lock) {
            exception = task.exception;
        }
        handler.listener.onFailure(exception);
    }
}
