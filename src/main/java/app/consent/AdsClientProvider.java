/*
 * Creates a single AdsClient lazily in a static field; of ignores its context and returns a fresh
 * provider, but every provider shares the same client.
 */
package app.consent;

import android.content.Context;

/** Hands out the one AdMob consent client of the process. */
public class AdsClientProvider {
    private static AdsClient client;

    public static AdsClientProvider of(Context context) {
        return new AdsClientProvider();
    }

    public AdsClient getClient() {
        if (client == null) {
            client = new AdsClient(new AdsInitializer());
        }
        return client;
    }
}
