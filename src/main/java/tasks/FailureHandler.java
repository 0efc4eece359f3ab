/*
 * Handler that reacts to a task only when isSuccessful is false, then runs a FailureNotifier with
 * itself and the task on the given executor. A null listener makes it do nothing.
 */
package tasks;

import java.util.concurrent.Executor;

import dispatch.FailureNotifier;

public final class FailureHandler<ResultT> implements TaskHandler<ResultT> {

    public final Object lock = new Object();
    public final Executor executor;

    public final OnFailureListener listener;

    public FailureHandler(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void handle(Task<ResultT> task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifier(this, task));
        }
    }
}
