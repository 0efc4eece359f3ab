/*
 * Handlers wait here for a task to finish. add enqueues under lock, and flush drains the queue by
 * polling one handler at a time under the same lock. Because each poll removes its handler, no
 * handler is handed the task twice, even if two threads flush at once.
 */
package dispatch;

import java.util.ArrayDeque;

import tasks.Task;
import tasks.TaskHandler;

/**
 * The handlers waiting for a task to complete. Each handler gets the task once.
 */
public final class HandlerQueue {

    public final Object lock = new Object();
    public final ArrayDeque<TaskHandler<?>> queue;

    /**
     * @param capacity The initial capacity of the queue.
     */
    public HandlerQueue(int capacity) {
        queue = new ArrayDeque<>(capacity);
    }

    public void add(TaskHandler<?> handler) {
        synchronized (lock) {
            queue.add(handler);
        }
    }

    /**
     * Hands the task to each queued handler in order, taking each one off the queue.
     */
    @SuppressWarnings("unchecked")
    public <ResultT> void flush(Task<ResultT> task) {
        while (true) {
            TaskHandler<ResultT> handler;
            // Only the poll is locked and handle runs outside it, so other threads can add while a
            // handler runs. A handler added during the flush is still taken by this loop.
            synchronized (lock) {
                handler = (TaskHandler<ResultT>) queue.poll();
            }
            if (handler == null) {
                return;
            }
            handler.handle(task);
        }
    }
}
