package com.mopub.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for MoPub's bundled Volley cache dispatcher (part of the MoPub ad SDK): holds the
 * queue {@code b} that requests.CacheRequestTask puts requests on.
 */
public class CacheDispatcher {

    public final BlockingQueue<Request> b;

    public CacheDispatcher(BlockingQueue<Request> b) {
        this.b = b;
    }
}
