/*
 * Keeps one preloaded interstitial per ad network in static fields, and uses a click counter to
 * decide when to show one. The public load* and show* wrappers only fix the main network name and
 * pass a fallback that retries with the backup network. load fills a network's slot asynchronously
 * through that SDK's listener, and showLoaded uses it up. A load for the same network must come
 * before show, or the first eligible call finds nothing. All state is static, so every caller in
 * the process shares the same ads and the same counter.
 */
package app.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Interstitials: load* preloads the main network's ad (the backup network's with the backup id when
 * that fails); show* shows the loaded ad once {@link #clickCount} has reached the interval, then
 * resets the count and preloads the next one, else counts one more click. Interval 0 shows every
 * time. An unknown network name shows nothing.
 */
public class AdHelper {
    /** Clicks since the last interstitial; MapActivity counts it by hand too. */
    public static int clickCount = 0;

    /**
     * Set only in AdMob's load callback and cleared after showing or on a failed load, so non-null
     * means an ad that loaded and was not yet shown.
     */
    static InterstitialAd admobInterstitial;
    /**
     * The MAX, Facebook, MoPub and Start.io fields get a new object at the start of each load and
     * are never set back to null. showLoaded asks that object whether an ad is ready instead of
     * testing the field alone.
     */
    static MaxInterstitialAd maxInterstitial;
    /**
     * Holds the ad the AppLovin zone load delivered; like the AdMob field it is nulled after
     * showing and on a failed load.
     */
    static AppLovinAd appLovinInterstitial;
    static com.facebook.ads.InterstitialAd facebookInterstitial;
    static MoPubInterstitial mopubInterstitial;
    static StartAppAd startAppInterstitial;

    /**
     * The fallback loads the backup network once with an empty onFailure, so a failed backup load
     * ends the chain. The keywords reach only the main AdMob request, and a backup AdMob load gets
     * none.
     */
    public static void loadAdmob(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, String... keywords) {
        load("ADMOB", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }), keywords);
    }

    public static void loadAppLovinM(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId) {
        load("APPLOVIN-M", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }));
    }

    public static void loadAppLovinD(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId) {
        load("APPLOVIN-D", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }));
    }

    public static void loadFacebook(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId) {
        load("FACEBOOK", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }));
    }

    public static void loadMopub(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId) {
        load("MOPUB", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }));
    }

    public static void loadStartApp(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId) {
        load("STARTAPP", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }));
    }

    /**
     * The ironSource load takes no id; the id is used only at show time, as the placement name
     * given to showInterstitial.
     */
    public static void loadIron(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId) {
        load("IRON", activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }));
    }

    /**
     * Keywords travel with the reload of the main AdMob ad inside show. Other networks' branches
     * ignore them.
     */
    public static void showAdmob(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval, String... keywords) {
        show("ADMOB", activity, backupNetwork, interstitialId, backupInterstitialId, interval, keywords);
    }

    public static void showAppLovinM(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval) {
        show("APPLOVIN-M", activity, backupNetwork, interstitialId, backupInterstitialId, interval);
    }

    public static void showAppLovinD(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval) {
        show("APPLOVIN-D", activity, backupNetwork, interstitialId, backupInterstitialId, interval);
    }

    public static void showFacebook(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval) {
        show("FACEBOOK", activity, backupNetwork, interstitialId, backupInterstitialId, interval);
    }

    public static void showMopub(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval) {
        show("MOPUB", activity, backupNetwork, interstitialId, backupInterstitialId, interval);
    }

    public static void showStartApp(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval) {
        show("STARTAPP", activity, backupNetwork, interstitialId, backupInterstitialId, interval);
    }

    public static void showIronSource(Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval) {
        show("IRON", activity, backupNetwork, interstitialId, backupInterstitialId, interval);
    }

    /** At the interval: shows the main network's ad, else the backup's, and preloads the next. */
    static void show(String network, Activity activity, String backupNetwork, String interstitialId, String backupInterstitialId, int interval, String... keywords) {
        // Trace with interval 2: the first call moves the count from 0 to 1 and the second from 1
        // to 2. The third sees 2 >= 2, shows and resets, so an ad comes on every third call. With
        // interval 0 or less, every call shows.
        if (clickCount >= interval) {
            // The backup is tried only when the main network has nothing ready. An unknown backup
            // name returns false and the call shows nothing.
            if (!showLoaded(network, activity, interstitialId)) {
                showLoaded(backupNetwork, activity, backupInterstitialId);
            }
            // The reload runs whether or not anything was shown, so a miss still queues a fresh ad
            // for the next turn. Its failure falls back to the backup network, as in the load*
            // wrappers.
            load(network, activity, interstitialId, () -> load(backupNetwork, activity, backupInterstitialId, () -> { }), keywords);
            // The counter resets even when neither network had an ad, so the next chance comes
            // only after another full interval.
            clickCount = 0;
        } else {
            clickCount++;
        }
    }

    /** Shows network's loaded interstitial once; false when it has none. */
    static boolean showLoaded(String network, Activity activity, String id) {
        // Names must match these exact, case-sensitive strings, which are the ones the wrappers
        // pass.
        switch (network) {
            case "ADMOB":
                if (admobInterstitial == null) {
                    return false;
                }
                admobInterstitial.show(activity);
                // Cleared so the same AdMob ad object is shown at most once; the next one arrives
                // only through a later load.
                admobInterstitial = null;
                return true;
            case "APPLOVIN-M":
                if (maxInterstitial == null || !maxInterstitial.isReady()) {
                    return false;
                }
                // The MAX object stays in the field; the reload in show replaces it with a new
                // instance right after this call.
                maxInterstitial.showAd();
                return true;
            case "APPLOVIN-D":
                if (appLovinInterstitial == null) {
                    return false;
                }
                // A new interstitial view is built for each showing and given the preloaded ad to
                // render.
                AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity).showAndRender(appLovinInterstitial);
                appLovinInterstitial = null;
                return true;
            case "FACEBOOK":
                if (facebookInterstitial == null || !facebookInterstitial.isAdLoaded()) {
                    return false;
                }
                facebookInterstitial.show();
                return true;
            case "MOPUB":
                if (mopubInterstitial == null || !mopubInterstitial.isReady()) {
                    return false;
                }
                mopubInterstitial.show();
                return true;
            case "STARTAPP":
                if (startAppInterstitial == null || !startAppInterstitial.isReady()) {
                    return false;
                }
                startAppInterstitial.showAd();
                return true;
            case "IRON":
                // ironSource keeps its loaded ad inside the SDK, so readiness is asked of the SDK
                // rather than of a field here.
                if (!IronSource.isInterstitialReady()) {
                    return false;
                }
                IronSource.showInterstitial(id);
                return true;
            default:
                return false;
        }
    }

    /** Loads network's interstitial with id and keeps it; a failure runs onFailure. */
    static void load(String network, Activity activity, String id, Runnable onFailure, String... keywords) {
        // Each branch starts an asynchronous SDK load and returns at once. The stored ad or the
        // failure action comes later, on the SDK's callback.
        switch (network) {
            case "ADMOB":
                // The field is written only when this callback fires; until then showLoaded sees
                // the previous value or null.
                InterstitialAd.load(activity, id, admobRequest(keywords), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        admobInterstitial = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // onFailure is whatever the caller passed: the backup load for the main
                        // network, or an empty runnable for the backup itself.
                        admobInterstitial = null;
                        onFailure.run();
                    }
                });
                break;
            case "APPLOVIN-M":
                // Replacing the field before loading drops an earlier MAX ad that was ready but
                // not yet shown.
                maxInterstitial = new MaxInterstitialAd(id, activity);
                maxInterstitial.setListener(new MaxAdListener() {
                    // The success callback can stay empty because showLoaded reads readiness from
                    // maxInterstitial.isReady().
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        onFailure.run();
                    }
                });
                maxInterstitial.loadAd();
                break;
            case "APPLOVIN-D":
                AppLovinSdk.getInstance(activity).getAdService().loadNextAdForZoneId(id, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        appLovinInterstitial = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        appLovinInterstitial = null;
                        onFailure.run();
                    }
                });
                break;
            case "FACEBOOK":
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, id);
                facebookInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        onFailure.run();
                    }
                });
                facebookInterstitial.loadAd();
                break;
            case "MOPUB":
                mopubInterstitial = new MoPubInterstitial(activity, id);
                mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        onFailure.run();
                    }
                });
                mopubInterstitial.load();
                break;
            case "STARTAPP":
                startAppInterstitial = new StartAppAd(activity);
                startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                        onFailure.run();
                    }
                });
                break;
            case "IRON":
                // ironSource takes one listener for the whole SDK, so each load replaces the
                // failure action set by the one before.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                        onFailure.run();
                    }
                });
                IronSource.loadInterstitial();
                break;
            // Unlike a failed load, an unknown name never runs onFailure, so the backup is not
            // tried.
            default:
                // No ads for an unknown network name.
                break;
        }
    }

    /** An AdMob request carrying the keywords the config gives. */
    static AdRequest admobRequest(String... keywords) {
        // With no keywords the loop adds nothing and a plain request is built.
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String keyword : keywords) {
            builder.addKeyword(keyword);
        }
        return builder.build();
    }
}
