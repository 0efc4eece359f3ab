/*
 * One-shot result holder: it completes once, with either a value or an exception, under lock, then
 * flushes its HandlerQueue so each registered handler can react. Listeners added after completion
 * still fire, because every add calls notifyIfCompleted. Flushing always happens after the lock is
 * released, so handlers that call isSuccessful or getResult never run while it is held.
 */
package tasks;

import java.util.concurrent.Executor;

import dispatch.HandlerQueue;

public final class Task<ResultT> {

    public final Object lock = new Object();
    public final HandlerQueue handlers = new HandlerQueue(2);

    /**
     * Written only under lock; once it becomes true it never returns to false.
     */
    public boolean completed;

    public ResultT result;

    public Exception exception;

    public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> onCompleteListener) {
        // Completion listeners take no executor parameter and always run on the shared default
        // executor.
        Executor executor = TaskExecutors.defaultExecutor;
        handlers.add(new ListenerHandler<>(executor, onCompleteListener));
        notifyIfCompleted();
        return this;
    }

    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        handlers.add(new FailureHandler<>(executor, onFailureListener));
        notifyIfCompleted();
        return this;
    }

    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> onSuccessListener) {
        handlers.add(new ListenerHandler<>(executor, onSuccessListener));
        notifyIfCompleted();
        return this;
    }

    /**
     * Throws the unchecked TaskExecutionException for a failed task, unlike Tasks.getResult, which
     * throws the checked ExecutionException.
     */
    public final ResultT getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            Exception exception = this.exception;
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return completed && exception == null;
        }
    }

    /**
     * A second completion throws here, whereas TaskCompletionSource returns false instead.
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            this.exception = exception;
        }

        handlers.flush(this);
    }

    public final void setResult(ResultT result) {
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            this.result = result;
        }

        handlers.flush(this);
    }

    public final void notifyIfCompleted() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        handlers.flush(this);
    }
}
