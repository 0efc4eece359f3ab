/*
 * A callback that HandlerQueue.flush calls once with the completed task.
 */
package tasks;

/**
 * Gets a completed task and hands it on to its listener.
 */
public interface TaskHandler<ResultT> {

    void handle(Task<ResultT> task);
}
