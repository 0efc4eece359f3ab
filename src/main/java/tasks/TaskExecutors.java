/*
 * Shared executors: Task.addOnCompleteListener uses defaultExecutor, and Tasks.await registers its
 * listeners on blockingExecutor.
 */
package tasks;

import java.util.concurrent.Executor;

import awaiting.AwaitExecutor;
import defaults.DefaultExecutor;

public final class TaskExecutors {

    public static final Executor defaultExecutor = new DefaultExecutor(5);

    public static final Executor blockingExecutor = new AwaitExecutor(1);
}
