/*
 * Wraps one complete-listener call as a Runnable so an executor can run it later. run casts the
 * handler's listener raw to OnCompleteListener and passes it the task without reading its outcome.
 */
package completion;

import tasks.ListenerHandler;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Calls the handler's complete listener with the task.
 */
public final class CompleteNotifier implements Runnable {

    public final ListenerHandler<?> handler;
    public final Task<?> task;

    public CompleteNotifier(ListenerHandler<?> handler, Task<?> task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        ((OnCompleteListener) handler.listener).onComplete(task);
    }
}
