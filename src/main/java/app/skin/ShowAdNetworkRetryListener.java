/*
 * Retry handler for a dialog on the map screen. After closing the dialog, it shows an interstitial
 * ad through the AdHelper method chosen by the string in AdConfig.adNetwork. Every matched call
 * receives the backup ad network, the primary and backup interstitial IDs and a literal 0, and the
 * ADMOB call also gets the five admobExtra values. A null network name throws NullPointerException
 * at requireNonNull, and a name that matches no case returns without showing anything.
 */
package app.skin;

import android.content.DialogInterface;

import app.ads.AdHelper;
import app.config.AdConfig;

import id.welrinix.poppy.MapActivity;

import java.util.Objects;

public class ShowAdNetworkRetryListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;

    public ShowAdNetworkRetryListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before any ad call, so it disappears even if no network matches or
        // the show call throws.
        dialog.dismiss();
        String adNetworkType = AdConfig.adNetwork;
        Objects.requireNonNull(adNetworkType);
        // Cases compare exact strings, so a value with different casing, such as "Iron", reaches
        // the default.
        switch (adNetworkType) {
            case "IRON":
                AdHelper.showIronSource(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                return;
            case "ADMOB":
                AdHelper.showAdmob(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                return;
            case "MOPUB":
                AdHelper.showMopub(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                return;
            case "APPLOVIN-D":
                AdHelper.showAppLovinD(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                return;
            case "APPLOVIN-M":
                AdHelper.showAppLovinM(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                return;
            case "FACEBOOK":
                AdHelper.showFacebook(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                return;
            case "STARTAPP":
                AdHelper.showStartApp(this.activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                return;
            default:
                return;
        }
    }
}
