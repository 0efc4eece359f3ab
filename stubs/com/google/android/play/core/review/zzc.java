package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskCompletionSource;

/**
 * Stands in for Play Core's review-flow result receiver (in no served version): handed to
 * PlayCoreDialogWrapperActivity, it completes the review flow's task once the dialog reports back.
 */
public class zzc extends ResultReceiver {
    public final TaskCompletionSource<Void> source;

    public zzc(Handler handler, TaskCompletionSource<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
