/*
 * Completes its task like Task.setResult and setException, but a late call returns false instead
 * of throwing, so the first outcome wins. For example, setResult(a) returns true, a later
 * setException(e) returns false, and the task keeps a.
 */
package tasks;

public final class TaskCompletionSource<ResultT> {

    public final Task<ResultT> task = new Task<>();

    public final boolean setResult(ResultT result) {
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.result = result;
        }
        task.handlers.flush(task);
        return true;
    }

    public final boolean setException(Exception exception) {
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.exception = exception;
        }
        task.handlers.flush(task);
        return true;
    }
}
