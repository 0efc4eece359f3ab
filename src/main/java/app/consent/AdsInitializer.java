/*
 * Stores whether consent was asked for in the latest request; AdsInitRunnable runs that request
 * and then notifies its listener.
 */
package app.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.consentparams.AdRequestConfig;

/** Runs the AdMob consent request on its executor (the main thread) and keeps its outcome. */
public class AdsInitializer {
    /**
     * Posts each command to a handler on the main looper, so work sent here runs later on the main
     * thread, never inline on the caller's thread.
     */
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
    /** Whether the latest request asked for consent; false until a request has run. */
    public boolean consentEnabled;

    /** Records the request's consent setting. */
    public void requestConsentInfo(Context context, AdRequestConfig config) {
        consentEnabled = config.enableConsent;
    }
}
