/*
 * Runnable that hands one request to a dispatcher through dispatcher.b.put, so the handoff runs on
 * whichever thread executes it.
 */
package requests;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

/**
 * Puts the request on a queue of the dispatcher.
 */
public class CacheRequestTask implements Runnable {
    public final Request request;
    public final CacheDispatcher dispatcher;

    public CacheRequestTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.dispatcher.b.put(this.request);
        } catch (InterruptedException e) {
            // put can be interrupted; the interrupt flag is set again so callers further up still
            // see the interruption, and the request is then not handed over.
            Thread.currentThread().interrupt();
        }
    }
}
