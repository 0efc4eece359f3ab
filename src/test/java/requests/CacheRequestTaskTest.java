/*
 * Checks that running CacheRequestTask puts its request into dispatcher.b, and that when the
 * thread arrives interrupted nothing is put and the interrupt stays set.
 */
package requests;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class CacheRequestTaskTest {

    private final CacheDispatcher dispatcher = new CacheDispatcher(new LinkedBlockingQueue<>());
    private final Request request = new Request();

    @Test
    public void runPutsTheRequestOnTheQueue() {
        new CacheRequestTask(dispatcher, request).run();
        assertSame(request, dispatcher.b.poll());
    }

    @Test
    public void interruptedPutKeepsTheInterruptFlag() {
        Thread.currentThread().interrupt();
        new CacheRequestTask(dispatcher, request).run();
        // Thread.interrupted also clears the flag, so the test thread does not stay interrupted
        // for later tests.
        assertTrue(Thread.interrupted());
        assertTrue(dispatcher.b.isEmpty());
    }
}
