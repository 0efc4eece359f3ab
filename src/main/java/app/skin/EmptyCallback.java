package app.skin;

import callback.Notifier;
import callback.Result;

import id.welrinix.poppy.SplashActivity;

/**
 * Every result is discarded, and the activity argument is not stored.
 */
public class EmptyCallback implements Notifier.Listener {

    public EmptyCallback(SplashActivity splashActivity) {
    }

    @Override
    public void onResult(Result result) {
    }
}
