/*
 * Abstract unchecked base for task errors, built from either a cause or a message.
 */
package tasks;

public abstract class TaskRuntimeException extends RuntimeException {

    public TaskRuntimeException(Throwable cause) {
        super(cause);
    }

    public TaskRuntimeException(String message) {
        super(message);
    }
}
