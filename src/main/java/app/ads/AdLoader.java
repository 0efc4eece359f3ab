/*
 * Puts banner views into a RelativeLayout, building a new view on every call and adding it only
 * after its network reports a load. The public load* wrappers fix the main network and pass a
 * fallback that calls loadBanner once more for the backup network with an empty failure action, so
 * at most two networks are tried. Each successful call adds another child, so two calls can leave
 * two banners in the layout. Only AdMob requests carry keywords, built by AdHelper.admobRequest.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.startapp.sdk.ads.banner.Banner;

/**
 * Loads a banner of the main network into the layout it is given. When that load fails, the
 * backup network's banner with the backup id goes in instead. An unknown network name loads nothing.
 */
public class AdLoader {

    /**
     * The backup lambda passes no keywords, so a backup AdMob banner gets a plain request.
     */
    public static void loadAdmob(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId, String... keywords) {
        loadBanner("ADMOB", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }), keywords);
    }

    public static void loadAppLovinMax(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadBanner("APPLOVIN-M", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }));
    }

    public static void loadAppLovinD(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadBanner("APPLOVIN-D", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }));
    }

    public static void loadFacebook(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadBanner("FACEBOOK", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }));
    }

    public static void loadMopub(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadBanner("MOPUB", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }));
    }

    public static void loadStartApp(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadBanner("STARTAPP", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }));
    }

    public static void loadIron(Activity activity, RelativeLayout layout, String backupNetwork, String bannerId, String backupBannerId) {
        loadBanner("IRON", activity, layout, bannerId, () -> loadBanner(backupNetwork, activity, layout, backupBannerId, () -> { }));
    }

    /** Loads network's banner with id; a loaded banner is added to layout, a failure runs onFailure. */
    static void loadBanner(String network, Activity activity, RelativeLayout layout, String id, Runnable onFailure, String... keywords) {
        // Loads are asynchronous: the listener adds the view later, so the layout must still be
        // usable when the callback fires.
        switch (network) {
            case "ADMOB": {
                final AdView adView = new AdView(activity);
                adView.setAdUnitId(id);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The listener adds the same AdView that ran the load, captured through
                        // the final local.
                        layout.addView(adView);
                    }

                    // A banner whose load fails is never added, so the layout only receives views
                    // that loaded.
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onFailure.run();
                    }
                });
                adView.loadAd(AdHelper.admobRequest(keywords));
                break;
            }
            case "APPLOVIN-M": {
                final MaxAdView adView = new MaxAdView(id, activity);
                adView.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        layout.addView(adView);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        onFailure.run();
                    }
                });
                adView.loadAd();
                break;
            }
            case "APPLOVIN-D": {
                // The zone id goes into the constructor, and loadNextAd then fetches an ad for
                // that view.
                final AppLovinAdView adView = new AppLovinAdView(id, activity);
                adView.setAdLoadListener(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        layout.addView(adView);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        onFailure.run();
                    }
                });
                adView.loadNextAd();
                break;
            }
            case "FACEBOOK": {
                final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, id);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        layout.addView(adView);
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        onFailure.run();
                    }
                });
                adView.loadAd();
                break;
            }
            case "MOPUB": {
                MoPubView adView = new MoPubView(activity);
                adView.setAdUnitId(id);
                adView.setBannerAdListener(new MoPubView.BannerAdListener() {
                    @Override
                    public void onBannerLoaded(MoPubView banner) {
                        // The view handed to the callback is added, not the local variable.
                        layout.addView(banner);
                    }

                    @Override
                    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                        onFailure.run();
                    }
                });
                adView.loadAd();
                break;
            }
            case "STARTAPP": {
                // Start.io takes its listener in the constructor. The view added on receipt is the
                // one the callback supplies, not the Banner variable.
                Banner banner = new Banner(activity, new com.startapp.sdk.ads.banner.BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        layout.addView(view);
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        onFailure.run();
                    }
                });
                banner.loadAd();
                break;
            }
            case "IRON": {
                // The size is fixed to ISBannerSize.BANNER; the id is given later to loadBanner as
                // the placement name.
                final IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                        layout.addView(banner);
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        onFailure.run();
                    }
                });
                IronSource.loadBanner(banner, id);
                break;
            }
            // An unknown name runs no onFailure, so no backup is tried.
            default:
                // No ads for an unknown network name.
                break;
        }
    }
}
