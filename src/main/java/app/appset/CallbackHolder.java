package app.appset;

import com.google.android.gms.tasks.TaskCompletionSource;

// Callback that completes the pending app set ID request.
public final class CallbackHolder extends AppSetIdCallback {
    /**
     * The code-1 transaction in AppSetIdCallbackStub completes this source's task.
     */
    public final TaskCompletionSource completionSource;

    public CallbackHolder(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }
}
