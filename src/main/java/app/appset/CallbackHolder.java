package app.appset;

import app.tasks.AsyncResultSource;

// Callback that completes the pending app set ID request.
public final class CallbackHolder extends AppSetIdCallback {
    /**
     * The code-1 transaction in AppSetIdCallbackStub completes this source's task.
     */
    public final AsyncResultSource completionSource;

    public CallbackHolder(AsyncResultSource completionSource) {
        this.completionSource = completionSource;
    }
}
