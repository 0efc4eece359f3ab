/*
 * Starts the in-app review flow once the review info request completes. On success it stores the
 * ReviewInfo on the main activity. It then either uses a task that is already complete or launches
 * PlayCoreDialogWrapperActivity with the info's intent, the window's system UI visibility and a
 * result receiver tied to a new completion source. The listeners attached to the resulting task do
 * nothing, so the review outcome is not acted on here, and a failed info request is ignored.
 */
package app.skin;

import android.content.Intent;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.TaskExecutors;
import tasks.Task;
import tasks.TaskCompletionSource;
import app.review.InAppReviewClient;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;

import id.welrinix.poppy.MainActivity;

import java.util.Objects;

public class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            this.activity.reviewInfo = (ReviewInfo) task.getResult();
            MainActivity mainActivity = this.activity;
            InAppReviewClient reviewManager = mainActivity.reviewManager;
            ReviewInfo reviewInfo = mainActivity.reviewInfo;
            Objects.requireNonNull(reviewManager);
            Task resultTask;
            // When e() returns true, no dialog is launched and the flow ends with a task that is
            // already completed with null.
            if (reviewInfo.e()) {
                resultTask = new Task<>();
                resultTask.setResult(null);
            } else {
                Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.d());
                intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource resultTaskSource = new TaskCompletionSource<>();
                // The receiver gets the review manager's handler and the completion source whose
                // task becomes resultTask.
                intent.putExtra("result_receiver", new zzc(reviewManager.handler, resultTaskSource));
                mainActivity.startActivity(intent);
                resultTask = resultTaskSource.task;
            }

            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // On failure - do nothing
                }
            };
            Objects.requireNonNull(resultTask);
            resultTask.addOnFailureListener(TaskExecutors.defaultExecutor, failureListener);
            resultTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task reviewTask) {
                    // On complete - do nothing
                }
            });
        }
    }
}
