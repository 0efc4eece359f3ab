/*
 * Unchecked wrapper that Task.getResult throws, with the failed task's exception as its cause.
 */
package tasks;

public class TaskExecutionException extends TaskRuntimeException {

    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
