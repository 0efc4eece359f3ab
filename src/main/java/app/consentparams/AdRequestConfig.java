/*
 * Immutable snapshot of a Builder's enableConsent flag plus a debug settings object;
 * AdsInitializer reads only enableConsent.
 */
package app.consentparams;

/** The parameters of the AdMob consent request: whether consent is asked for. */
public class AdRequestConfig {
    public final boolean enableConsent;
    /** Debug settings for the request; the app passes none. */
    public final Object debugSettings;

    public AdRequestConfig(Builder builder, Object debugSettings) {
        // The flag is copied at construction, so changing the builder afterwards does not change
        // this config.
        this.enableConsent = builder.enableConsent;
        this.debugSettings = debugSettings;
    }

    /** Collects the request parameters. */
    public static class Builder {
        public boolean enableConsent;
    }
}
