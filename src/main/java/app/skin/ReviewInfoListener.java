package app.skin;

import android.content.Intent;

import app.playtasks.CompleteListener;
import app.playtasks.FailureListener;
import app.playtasks.PlayExecutors;
import app.playtasks.PlayTask;
import app.playtasks.PlayTaskSource;
import app.review.ReviewLauncher;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;

import id.welrinix.poppy.MainActivity;

import java.util.Objects;

public class ReviewInfoListener implements CompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(PlayTask task) {
        // A failed request is ignored and leaves the activity's reviewInfo unchanged.
        if (task.isSuccessful()) {
            this.activity.reviewInfo = (ReviewInfo) task.getResult();
            MainActivity mainActivity = this.activity;
            ReviewLauncher reviewManager = mainActivity.reviewManager;
            ReviewInfo reviewInfo = mainActivity.reviewInfo;
            Objects.requireNonNull(reviewManager);
            PlayTask resultTask;
            // When e() is true, no UI is launched and an already completed task with a null result
            // stands in.
            if (reviewInfo.e()) {
                resultTask = new PlayTask<>();
                resultTask.setResult(null);
            } else {
                // Otherwise a wrapper activity shows the confirmation intent; the result receiver
                // completes resultTaskSource on the manager's handler.
                Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.d());
                // The decor view's system UI visibility is passed so the wrapper can apply the
                // same window flags.
                intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource resultTaskSource = new PlayTaskSource<>();
                intent.putExtra("result_receiver", new zzc(reviewManager.handler, resultTaskSource));
                mainActivity.startActivity(intent);
                resultTask = resultTaskSource.task;
            }

            FailureListener failureListener = new FailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // On failure - do nothing
                }
            };
            Objects.requireNonNull(resultTask);
            // Both listeners are empty, so the outcome of the review flow is discarded.
            resultTask.addOnFailureListener(PlayExecutors.DEFAULT, failureListener);
            resultTask.addOnCompleteListener(new CompleteListener<Void>() {
                @Override
                public void onComplete(PlayTask task2) {
                    // On complete - do nothing
                }
            });
        }
    }
}
