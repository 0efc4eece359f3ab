/*
 * Exercises Task, TaskCompletionSource and Tasks with an executor that only collects runnables, so
 * each test chooses when listeners run by calling runPosted. Completion posts each matching
 * listener once, a listener added after completion is posted at once with the stored result, and
 * failures reach listeners, getResult and Tasks.await as the same exception object.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {

    private final List<Runnable> posted = new ArrayList<>();
    /**
     * Runs nothing itself: listeners stay in posted until runPosted.
     */
    private final Executor executor = posted::add;
    private final List<Object> heard = new ArrayList<>();

    private void runPosted() {
        for (Runnable runnable : posted) {
            runnable.run();
        }
        // Clearing keeps a second runPosted from rerunning listeners it already ran.
        posted.clear();
    }

    @Test
    public void successListenersFireOnceOnTheirExecutor() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.task.addOnSuccessListener(executor, heard::add);
        source.task.addOnFailureListener(executor, heard::add);
        assertTrue(source.setResult("done"));
        // setResult only posts the calls; none has run yet.
        assertTrue(heard.isEmpty());
        runPosted();
        // Only the success listener ran; the failure listener, also given heard::add, added
        // nothing.
        assertEquals(List.of("done"), heard);

        // added after completion: fires once, the first one doesn't fire again
        source.task.addOnSuccessListener(executor, result -> heard.add("late " + result));
        runPosted();
        assertEquals(List.of("done", "late done"), heard);

        // Once the task is complete, the source's setters return false and leave the result as it
        // is, while setResult on the task itself throws.
        assertFalse(source.setResult("again"));
        assertFalse(source.setException(new Exception()));
        assertThrows(IllegalStateException.class, () -> source.task.setResult("again"));
        assertEquals("done", source.task.getResult());
    }

    @Test
    public void failedTaskCallsFailureListenersAndThrows() {
        Exception failure = new Exception("no");
        Task<String> task = Tasks.forException(failure);
        task.addOnSuccessListener(executor, heard::add);
        task.addOnFailureListener(executor, heard::add);
        runPosted();
        assertEquals(List.of(failure), heard);
        assertFalse(task.isSuccessful());
        // getResult wraps the failure in TaskExecutionException and await wraps it in
        // ExecutionException, each with the original as cause.
        TaskExecutionException thrown = assertThrows(TaskExecutionException.class, task::getResult);
        assertSame(failure, thrown.getCause());
        ExecutionException awaited = assertThrows(ExecutionException.class, () -> Tasks.await(task));
        assertSame(failure, awaited.getCause());
    }

    @Test
    public void awaitBlocksUntilAnotherThreadCompletes() throws Exception {
        Task<String> task = new Task<>();
        assertThrows(IllegalStateException.class, task::getResult);
        Thread completer = new Thread(() -> {
            try {
                // The delay lets await start waiting before the result arrives.
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            task.setResult("late");
        });
        completer.start();
        assertEquals("late", Tasks.await(task));
        assertTrue(task.isSuccessful());
    }
}
