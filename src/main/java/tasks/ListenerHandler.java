/*
 * Wraps either a completion listener or a success listener, and the chosen constructor fixes mode.
 * Mode 0 schedules a CompleteNotifier for any outcome; mode 1 schedules a SuccessNotifier only for
 * successful tasks. Both run on the supplied executor and skip a null listener.
 */
package tasks;

import java.util.concurrent.Executor;

import completion.CompleteNotifier;
import dispatch.SuccessNotifier;

public final class ListenerHandler<ResultT> implements TaskHandler<ResultT> {

    public final int mode;
    public final Object lock = new Object();
    public final Executor executor;

    /**
     * Typed as Object so one field can hold either listener kind; mode records which kind it is.
     */
    public final Object listener;

    public ListenerHandler(Executor executor, OnCompleteListener<ResultT> listener) {
        this.mode = 0;
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerHandler(Executor executor, OnSuccessListener<? super ResultT> listener) {
        this.mode = 1;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void handle(Task<ResultT> task) {
        switch (this.mode) {
            case 0:
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new CompleteNotifier(this, task));
                return;
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) {
                            return;
                        }
                    }
                    executor.execute(new SuccessNotifier(this, task));
                }
        }
    }
}
