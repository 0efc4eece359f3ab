/*
 * Wraps one success callback as a Runnable: run reads the task's result through getResult and
 * passes it to the handler's listener, cast unchecked to OnSuccessListener<Object>.
 */
package dispatch;

import tasks.ListenerHandler;
import tasks.OnSuccessListener;
import tasks.Task;

/**
 * Calls the handler's success listener with the task's result.
 */
public final class SuccessNotifier implements Runnable {

    public final ListenerHandler<?> handler;
    public final Task<?> task;

    public SuccessNotifier(ListenerHandler<?> handler, Task<?> task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((OnSuccessListener<Object>) handler.listener).onSuccess(task.getResult());
    }
}
