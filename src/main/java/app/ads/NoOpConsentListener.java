/*
 * A plain class, implementing no interface, whose single method has an empty body.
 */
package app.ads;

/** Hears that the AdMob consent request finished and does nothing more. */
public class NoOpConsentListener {
    public void onConsentInfoUpdated() {
    }
}
