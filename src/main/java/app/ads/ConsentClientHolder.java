/*
 * A static slot for one AdsClient, null until some caller assigns it.
 */
package app.ads;

import app.consent.AdsClient;

/** Holds the AdMob consent client the main screen gets. */
public class ConsentClientHolder {
    public static AdsClient client;
}
