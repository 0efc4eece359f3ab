/*
 * Bundles the initializer, activity, config, holder and listener so the consent request can be
 * queued as one Runnable; running it records the consent setting and then tells the listener.
 */
package app.consenttask;

import android.app.Activity;

import app.ads.ActivityHolder;
import app.ads.NoOpConsentListener;
import app.consent.AdsInitializer;
import app.consentparams.AdRequestConfig;

/** The AdMob consent request, run on the initializer's executor; reports to the listener given. */
public class AdsInitRunnable implements Runnable {
    public final AdsInitializer initializer;
    public final Activity activity;
    public final AdRequestConfig config;
    public final ActivityHolder activityHolder;
    public final NoOpConsentListener listener;

    public AdsInitRunnable(AdsInitializer initializer, Activity activity, AdRequestConfig config, ActivityHolder activityHolder, NoOpConsentListener listener) {
        this.initializer = initializer;
        this.activity = activity;
        this.config = config;
        this.activityHolder = activityHolder;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs first so consentEnabled already reflects this config when the listener's
        // onConsentInfoUpdated is called.
        initializer.requestConsentInfo(activity, config);
        listener.onConsentInfoUpdated();
    }
}
