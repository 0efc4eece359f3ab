/*
 * Checks under Robolectric that a complete listener added without an executor runs on the main
 * looper, even when another thread completes the task.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskMainThreadTest {

    @Test
    public void completeListenerRunsOnceOnTheMainThread() throws Exception {
        List<Looper> loopers = new ArrayList<>();
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.task.addOnCompleteListener(task -> loopers.add(Looper.myLooper()));
        Thread completer = new Thread(() -> source.setResult("done"));
        completer.start();
        completer.join();
        // The completer has finished, but the listener call waits on the main looper until the
        // test idles it, and then it runs exactly once.
        assertEquals(0, loopers.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loopers.size());
        assertSame(Looper.getMainLooper(), loopers.get(0));
    }
}
