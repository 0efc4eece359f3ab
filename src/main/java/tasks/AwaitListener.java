/*
 * One-count latch released by the first success or failure call, so Tasks.await blocks until the
 * task ends either way.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

public final class AwaitListener implements OnSuccessListener<Object>, OnFailureListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onSuccess(Object ignore) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception ignore) {
        latch.countDown();
    }
}
