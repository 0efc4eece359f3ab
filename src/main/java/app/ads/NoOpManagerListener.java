package app.ads;

/** Hears that the AdMob consent request finished and does nothing more. */
public class NoOpManagerListener {
    public void onConsentInfoUpdated() {
    }
}
