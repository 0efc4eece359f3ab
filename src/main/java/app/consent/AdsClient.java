/*
 * Wraps the AdsInitializer that consent code reaches through the one client AdsClientProvider
 * creates.
 */
package app.consent;

/** The AdMob consent client: its initializer runs the consent request. */
public class AdsClient {
    public final AdsInitializer initializer;

    public AdsClient(AdsInitializer initializer) {
        this.initializer = initializer;
    }
}
