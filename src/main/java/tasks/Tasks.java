/*
 * Static helpers around Task: await blocks until a task ends, forException builds an already
 * failed task, and getResult turns a failure into a checked ExecutionException.
 */
package tasks;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {

    public static <ResultT> ResultT await(Task<ResultT> task) throws ExecutionException, InterruptedException {
        Objects.requireNonNull(task, "Task must not be null");

        // Read under lock, so an already completed task returns at once without registering any
        // listeners.
        boolean completed;
        synchronized (task.lock) {
            completed = task.completed;
        }
        if (completed) {
            return getResult(task);
        }

        AwaitListener listener = new AwaitListener();
        Executor executor = TaskExecutors.blockingExecutor;

        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);

        // Either listener counts the latch down; an interrupt while waiting surfaces as
        // InterruptedException.
        listener.latch.await();

        return getResult(task);
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        Task<ResultT> task = new Task<>();
        task.setException(exception);
        return task;
    }

    /**
     * For a task that is not complete, isSuccessful is false, so the ExecutionException carries
     * the null exception field.
     */
    public static <ResultT> ResultT getResult(Task<ResultT> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }

        Exception exception;
        synchronized (task.lock) {
            exception = task.exception;
        }
        throw new ExecutionException(exception);
    }
}
