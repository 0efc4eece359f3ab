/*
 * Sets up the app's main screen in one onCreate pass: a toolbar, a four-tab pager of fragments, an
 * in-app review request, an update check that offers a restart once an update has downloaded, two
 * permission requests, an optional redirect, ad setup and a hidden web view. Ad setup runs three
 * switches on AdConfig.adNetwork in a fixed order: consent flags, SDK initialization of the main
 * and then the backup network, then loading of banner, interstitial and rewarded ads. Loaded
 * rewarded ads and the consent client are stored in static holders that the listener classes
 * share. The install listener is registered in onCreate and removed in onDestroy, and a back press
 * asks before leaving.
 */
package id.welrinix.poppy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.aliendroid.alienads.AlienOpenAds;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.ReviewInfo;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubRewardedAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ads.ActivityHolder;
import app.ads.AdHelper;
import app.ads.AdLoader;
import app.ads.AdmobRewardLoader;
import app.ads.AdmobInitListener;
import app.ads.AdMapHelper;
import app.ads.AppLovinRewardListener;
import app.ads.FacebookInitListener;
import app.ads.IronSourceRewardListener;
import app.ads.MaxRewardListener;
import app.ads.MopubInitListener;
import app.ads.NoOpConsentListener;
import app.ads.RewardedAdHolder;
import app.ads.IronSourceMainRewardListener;
import app.ads.StartAppAdListener;
import app.ads.StartAppVideoListener;
import app.ads.ConsentClientHolder;

import app.adapter.TabPagerAdapter;

import app.config.AdConfig;

import app.consent.AdsClient;
import app.consent.AdsClientProvider;
import app.consent.AdsInitializer;

import app.consentparams.AdRequestConfig;

import app.consenttask.AdsInitRunnable;

import app.gallery.MapsFragment;
import app.gallery.MoreFragment;
import app.gallery.SkinsFragment;
import app.gallery.WallpaperFragment;

import app.install.InstallListener;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.playlog.PlayLogger;

import app.review.InAppReviewClient;
import app.review.InAppReviewService;
import app.review.ReviewRequestRunnable;

import app.reviewerror.ReviewError;

import app.skin.ButtonClickListener;
import app.skin.DismissDialogListener;
import app.skin.ExitDialogListener;
import app.skin.ExitRateListener;
import app.skin.InAppRequestFailureListener;
import app.skin.ReviewInfoListener;
import app.skin.UpdateInfoListener;
import app.skin.WebJavascriptBridge;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.Tasks;

import app.update.UpdateComponent;
import app.update.UpdateComponentHolder;
import app.update.UpdateManager;
import app.update.UpdateModule;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The fields are public and the listeners are built with this activity, so the listener classes
 * can reach the activity's state through that reference.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate and filled with four fragments and four titles in matching order. The
     * tab strip and the pager read their pages from it.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreate before the install listener is registered. onDestroy reads it again to
     * unregister the same listener.
     */
    public UpdateManager appUpdateManager;
    public ReviewInfo reviewInfo;
    /**
     * Holds the review client built in onCreate. Whether its service has a Play Store connection
     * decides whether a review request is posted or fails at once.
     */
    public InAppReviewClient reviewManager;

    /**
     * Kept in a field so that the same instance can be passed to registerListener in onCreate and
     * to unregisterListener in onDestroy. A new instance would not match the registered one.
     */
    public InstallListener installStateListener = new InstallListener() {
        @Override
        public void onStateUpdate(Object object) {
            // The callback hands over a plain Object, so the cast throws ClassCastException if
            // anything other than an InstallState is delivered.
            InstallState installState = (InstallState) object;
            // Any other status is ignored. Every matching callback builds a new snackbar, so a
            // repeated report of this status shows the bar again.
            if (installState.c() == 11) { // update downloaded
                Log.d("InstallDownloded", "InstallStatus sucsses");
                // MainActivity.this names the outer activity here, because a bare this inside the
                // anonymous class would be the listener itself.
                showUpdateSnackbar(MainActivity.this);
            }
        }
    };

    /**
     * Builds an indefinite "RESTART" snackbar with Snackbar.make and then queues it with the shared snackbar
     * manager. Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout lies on
     * the path up from R.id.root. That includes the case where R.id.root is missing from the
     * layout, because the loop then starts and ends on null.
     */
    public static void showUpdateSnackbar(MainActivity activity) {
        // The search starts at R.id.root and only climbs, so a CoordinatorLayout that sits below
        // root or beside it is never found.
        View view = activity.findViewById(R.id.root);

        ViewGroup parent = null;
        // Trace: root is a LinearLayout inside a FrameLayout with another id, inside a
        // CoordinatorLayout. The first pass just climbs. The second records the FrameLayout as a
        // fallback and climbs. The third picks the CoordinatorLayout and breaks. A later match
        // replaces the fallback, so the nearest CoordinatorLayout above wins over any FrameLayout
        // below it.
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                // android.R.id.content is the window's content frame. Stopping there keeps the bar
                // inside the activity's own content area.
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) view;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    parent = (ViewGroup) view;
                }
            }

            // view can be null here only when root was not found. The climb is then skipped and
            // the while test ends the loop after a single pass.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent p = view.getParent();
                // At the top of the tree getParent returns a ViewParent that is not a View, or
                // null. Both map to null, which ends the loop.
                view = p instanceof View ? (View) p : null;
            }
        } while (view != null);

        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        // LENGTH_INDEFINITE keeps the bar on screen until it is acted on or dismissed, so the
        // restart offer does not time out.
        Snackbar snackbar = Snackbar.make(parent, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        ButtonClickListener buttonClickListener = new ButtonClickListener(activity);
        // The label and the handler are set together. Without setAction the bar would show only
        // its text and offer no restart.
        snackbar.setAction("RESTART", buttonClickListener);
        // The single-argument Resources.getColor reads the colorPrimary resource value directly
        // and does not apply the current theme.
        int actionColor = activity.getResources().getColor(R.color.colorPrimary);
        snackbar.setActionTextColor(actionColor);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone never closes the activity. Leaving is
        // left to whatever the Yes listener does.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Because the dialog is cancelable, another back press or a tap outside it closes the
        // dialog without calling any of the three button listeners.
        builder.setCancelable(true);
        builder.setIcon(R.mipmap.logo_poppy_round);
        builder.setTitle("Exit App");
        builder.setMessage("Are you sure you want to leave the application?");
        // Each of the three buttons gets its own listener, and each listener is built with this
        // activity.
        builder.setPositiveButton("Yes", new ExitDialogListener(MainActivity.this));
        builder.setNeutralButton("Rate", new ExitRateListener(MainActivity.this));
        builder.setNegativeButton("No", new DismissDialogListener(MainActivity.this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below. Until then every lookup returns
        // null, and the first use of a result would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Reads the stored open-ad id. The current static value is the default, so when the key is
        // absent AdConfig.openAdsId is written back unchanged. Example: an empty preferences file
        // leaves the id as it was, while a stored value replaces it for the rest of the process.
        SharedPreferences preferences = getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE);
        String storedOpenAdsId = preferences.getString("admob_openads", AdConfig.openAdsId);

        //object
        AdConfig.openAdsId = storedOpenAdsId;

        //implement tool bar as action bar
        setSupportActionBar(findViewById(R.id.toolbar));

        //ini view pager
        ViewPager viewPager = findViewById(R.id.viewPager);
        // fragmentList and titleList are filled in lockstep. Index 0 pairs SkinsFragment with
        // R.string.skin, and so on up to index 3, which pairs MoreFragment with R.string.fav.
        // Adding to one list without the other would shift every later title onto the wrong page.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        //add fragment to the list
        this.pagerAdapter.fragmentList.add(new SkinsFragment());
        this.pagerAdapter.titleList.add(getString(R.string.skin));
        this.pagerAdapter.fragmentList.add(new MapsFragment());
        this.pagerAdapter.titleList.add(getString(R.string.map));
        this.pagerAdapter.fragmentList.add(new WallpaperFragment());
        this.pagerAdapter.titleList.add(getString(R.string.Wallpaper));
        this.pagerAdapter.fragmentList.add(new MoreFragment());
        this.pagerAdapter.titleList.add(getString(R.string.fav));

        //Adding adapter to pager
        viewPager.setAdapter(pagerAdapter);
        //style and ini tab layout
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager builds one tab per adapter page and keeps the tab selection and the
        // pager position in step. It must run after the adapter is set, or there are no pages to
        // build tabs from.
        tabLayout.setupWithViewPager(viewPager);


        // The application context is preferred, so the review service and the update module built
        // below do not keep this activity alive. The activity is the fallback if no application
        // context is available.
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        // The client wraps a service built from the context. The service's connection field, read
        // just below, decides which of the two request paths runs.
        InAppReviewClient manager = new InAppReviewClient(new InAppReviewService(context));
        this.reviewManager = manager;
        InAppReviewService reviewService = manager.service;
        PlayLogger logger = InAppReviewService.logger;
        // Logs the package name that the request is made for, before either path is chosen.
        logger.info("requestInAppReview (%s)", reviewService.packageName);
        Task requestInAppReview;
        // Without a Play Store connection, the request fails at once with ReviewError(-1, 2) and
        // nothing is posted. Both paths yield a Task, so the listeners below are attached the
        // same way either way.
        if (reviewService.connection == null) {
            logger.error("Play Store app is either not installed or not the official version");
            requestInAppReview = Tasks.forException(new ReviewError(-1, 2));
        } else {
            // The listeners are attached to the source's task. How the runnable completes the
            // source decides when and how those listeners fire.
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            reviewService.connection.post(new ReviewRequestRunnable(reviewService, taskSource, taskSource), taskSource);
            requestInAppReview = taskSource.task;
        }
        // The complete listener runs on success and on failure. On failure the failure listener
        // runs too, so both see the same failed task.
        requestInAppReview.addOnCompleteListener(new ReviewInfoListener(MainActivity.this));
        // The same executor later receives the update-info success listener, so both callbacks are
        // delivered the same way.
        Executor mainExecutor = TaskExecutors.defaultExecutor;
        requestInAppReview.addOnFailureListener(mainExecutor, new InAppRequestFailureListener(MainActivity.this));

        // Each permission is requested on its own and only when it is not yet granted. The request
        // codes 123 and 124 tell the two results apart.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
        }
        // With both permissions missing, the system receives two separate requests in a row, one
        // after the other.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SET_WALLPAPER},124);
        }

        UpdateComponent updateComponent;
        // Lazily builds one shared UpdateComponent under the holder's class lock. The first
        // caller's context is used for the module, and later activities reuse that component
        // without building a new one.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                UpdateModule updateModule = new UpdateModule(context);
                UpdateComponentHolder.component = new UpdateComponent(updateModule);
            }
            updateComponent = UpdateComponentHolder.component;
        }
        // The manager comes from the shared component's provider. Whether each call returns the
        // same manager depends on that provider.
        appUpdateManager = updateComponent.managerProvider.get();
        // The listener is registered before the info request, so a download state change reported
        // after this point reaches showUpdateSnackbar.
        appUpdateManager.registerListener(installStateListener);
        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Only a success listener is attached. A failed update-info request triggers nothing on
        // this screen.
        appUpdateInfoTask.addOnSuccessListener(mainExecutor, new UpdateInfoListener(MainActivity.this));

        /**_____________________REDIRECT_URL_________________________**/
        if (AdConfig.redirectEnabled.equals("1")) {
            // redirectEnabled must not be null, since equals is called on it. Only the exact
            // string "1" triggers the redirect.
            String link = AdConfig.redirectUrl ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            // finish only schedules the activity to close. onCreate still runs to its end, so the
            // ad setup and the web view below are built anyway.
            finish();
        }


        // This container is handed to every AdLoader banner call below, so the banner lands in the
        // layAds view of the layout.
        RelativeLayout layAds = findViewById(R.id.layAds);
        // Switching on a null String throws NullPointerException, so adNetwork and
        // backupAdNetwork must never be null. Unknown values match no case and fall through
        // silently. This first pass sets consent flags for the main network only, before any SDK
        // is initialized in the next switch.
        switch (AdConfig.adNetwork) {
            // Consent and metadata are set here, before IronSource.init in the next switch, so
            // they are in place when the SDK starts.
            case "IRON":
                IronSource.setConsent(true);
                IronSource.setMetaData("do_not_sell", "false");
                IronSource.setMetaData("is_child_directed", String.valueOf(true));
                break;
            case "ADMOB":
                // Consent is enabled on the builder before the config is built. The config is
                // built from that builder and passed to the init runnable.
                AdRequestConfig.Builder configBuilder = new AdRequestConfig.Builder();
                configBuilder.enableConsent = true;
                AdRequestConfig requestConfig = new AdRequestConfig(configBuilder,null);
                // The client is stored in a static holder so other classes can reach it, and then
                // read back from there for the rest of this case.
                ConsentClientHolder.client = AdsClientProvider.of(MainActivity.this).getClient();
                AdsClient adsClient = ConsentClientHolder.client;
                ActivityHolder activityHolder = new ActivityHolder(MainActivity.this);
                NoOpConsentListener noOpConsentListener = new NoOpConsentListener();
                AdsInitializer adsInitializer = adsClient.initializer;
                AdsInitRunnable adsInitRunnable = new AdsInitRunnable(adsInitializer, MainActivity.this, requestConfig, activityHolder, noOpConsentListener);
                // The runnable runs on the initializer's executor, so consent setup may still be
                // in progress when the ad initialization below starts.
                adsInitializer.executor.execute(adsInitRunnable);
                break;
            case "APPLOVIN-M":
                // Sets the three AppLovin privacy flags for the main network only. A secondary
                // APPLOVIN network gets no privacy flags in this switch.
                AppLovinPrivacySettings.setHasUserConsent(true, MainActivity.this );
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, MainActivity.this);
                AppLovinPrivacySettings.setDoNotSell(false, MainActivity.this);
                break;
            case "STARTAPP":
                // Passes the current time as the consent timestamp, so each onCreate records a
                // fresh consent time.
                StartAppSDK.setUserConsent(MainActivity.this,
                        "pas",
                        System.currentTimeMillis(),
                        true);
                break;
            default: // none ads
                break;
        }

        // Each case starts its main network, using mainAppKey where that SDK takes a key, and then
        // starts the backup network with secondaryAppKey. No inner switch lists its own main
        // network, so a backup equal to the main falls to default and is not started twice.
        switch (AdConfig.adNetwork) {
            case "IRON": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String mainAppKey = AdConfig.mainAppKey;
                String secondaryAppKey = AdConfig.secondaryAppKey;
                // Integration validation runs right after init. The same pair of calls appears
                // wherever IRON is the backup.
                IronSource.init(MainActivity.this, mainAppKey);
                IntegrationHelper.validateIntegration(MainActivity.this);

                // backupAdNetwork must be non-null here too, because the inner switch dereferences
                // it just as the outer one dereferences adNetwork.
                switch (backupNetwork) {
                    case "ADMOB":
                        MobileAds.initialize(MainActivity.this, new AdmobInitListener());
                        break;
                    case "MOPUB":
                        // The key-value pair "native_banner" to "true" is passed below as the
                        // mediated settings for the FacebookBanner adapter class.
                        HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                        );
                        // As a backup, MoPub is configured with secondaryAppKey. Only the MOPUB
                        // main case uses mainAppKey for this builder.
                        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(secondaryAppKey);
                        configBuilder.withMediatedNetworkConfiguration(
                                com.mopub.mobileads.FacebookBanner.class.getName(),
                                facebookBannerMap
                        );
                        // Initialization reports back through MopubInitListener. The load calls in
                        // the third switch do not wait for it.
                        MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());
                        break;
                    case "APPLOVIN-D": {
                        // Starts the AppLovin SDK with no key from AdConfig, unlike the IRON,
                        // MOPUB and STARTAPP cases.
                        AppLovinSdk.initializeSdk(MainActivity.this);
                        break;
                    }
                    case "APPLOVIN-M": {
                        // An empty options array passes no data-processing flags to the Facebook
                        // ad settings.
                        AdSettings.setDataProcessingOptions(new String[]{});
                        // Selecting the "max" mediation provider lets MaxRewardedAd and the MAX
                        // banner and interstitial loads below use this SDK instance.
                        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                        AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                        sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                        break;
                    }
                    case "FACEBOOK": {
                        // The isInitialized check skips a second initialization when the activity
                        // is created again in the same process.
                        if (!AudienceNetworkAds.isInitialized(this)) {
                            AudienceNetworkAds
                                    .buildInitSettings(this)
                                    .withInitListener(new FacebookInitListener())
                                    .initialize();
                        }
                        break;
                    }
                    case "STARTAPP": {
                        // StartApp is started with the backup key, its splash ad is turned off,
                        // and consent is set again after init.
                        StartAppSDK.init(this, secondaryAppKey, true);
                        StartAppAd.disableSplash();
                        StartAppSDK.setUserConsent(this,
                                "pas",
                                System.currentTimeMillis(),
                                true);
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            // AdMob as main takes no key from AdConfig here. Its ad unit ids are passed later in
            // the load switch.
            case "ADMOB": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String secondaryAppKey = AdConfig.secondaryAppKey;
                // MobileAds.initialize reports through AdmobInitListener. The loads in the third
                // switch are not made to wait for it.
                MobileAds.initialize(this, new AdmobInitListener());

                // The backup cases repeat the same calls used for that network in the other outer
                // cases, keyed by secondaryAppKey where the SDK takes a key.
                switch (backupNetwork) {
                    case "APPLOVIN-D": {
                        AppLovinSdk.initializeSdk(MainActivity.this);
                        break;
                    }
                    case "IRON":
                        // As a backup, IronSource is started with secondaryAppKey instead of
                        // mainAppKey.
                        IronSource.init(MainActivity.this, secondaryAppKey);
                        IntegrationHelper.validateIntegration(MainActivity.this);
                        break;
                    case "APPLOVIN-M": {
                        AdSettings.setDataProcessingOptions(new String[]{});
                        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                        AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                        sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                        break;
                    }
                    case "MOPUB":
                        HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                        );
                        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(secondaryAppKey);
                        configBuilder.withMediatedNetworkConfiguration(
                                com.mopub.mobileads.FacebookBanner.class.getName(),
                                facebookBannerMap
                        );
                        MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());
                        break;
                    case "FACEBOOK": {
                        if (!AudienceNetworkAds.isInitialized(MainActivity.this)) {
                            AudienceNetworkAds
                                    .buildInitSettings(MainActivity.this)
                                    .withInitListener(new FacebookInitListener())
                                    .initialize();
                        }
                        break;
                    }
                    case "STARTAPP": {
                        StartAppSDK.init(this, secondaryAppKey, true);
                        StartAppAd.disableSplash();
                        StartAppSDK.setUserConsent(this,
                                "pas",
                                System.currentTimeMillis(),
                                true);
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            // AppLovin as main takes no key here. Its ad ids come from AdConfig in the load
            // switch.
            case "APPLOVIN-D": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String secondaryAppKey = AdConfig.secondaryAppKey;
                AppLovinSdk.initializeSdk(MainActivity.this);

                switch (backupNetwork) {
                    case "IRON":
                        IronSource.init(MainActivity.this, secondaryAppKey);
                        IntegrationHelper.validateIntegration(MainActivity.this);
                        break;
                    case "APPLOVIN-M": {
                        AdSettings.setDataProcessingOptions(new String[]{});
                        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                        AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                        sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                        break;
                    }
                    case "MOPUB":
                        HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                        );
                        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(secondaryAppKey);
                        configBuilder.withMediatedNetworkConfiguration(
                                com.mopub.mobileads.FacebookBanner.class.getName(),
                                facebookBannerMap
                        );
                        MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());
                        break;
                    case "ADMOB":
                        MobileAds.initialize(MainActivity.this, new AdmobInitListener());
                        break;
                    case "FACEBOOK": {
                        if (!AudienceNetworkAds.isInitialized(MainActivity.this)) {
                            AudienceNetworkAds
                                    .buildInitSettings(MainActivity.this)
                                    .withInitListener(new FacebookInitListener())
                                    .initialize();
                        }
                        break;
                    }
                    case "STARTAPP": {
                        StartAppSDK.init(this, secondaryAppKey, true);
                        StartAppAd.disableSplash();
                        StartAppSDK.setUserConsent(this,
                                "pas",
                                System.currentTimeMillis(),
                                true);
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            // Unlike the backup paths, which flip the mute setting, the main-network path below
            // sets it to a fixed value.
            case "APPLOVIN-M": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String secondaryAppKey = AdConfig.secondaryAppKey;

                // The same three setup calls used for the APPLOVIN-M backup run here first, before
                // the backup switch.
                AdSettings.setDataProcessingOptions(new String[]{});
                com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                // Ads play muted, on every onCreate alike.
                sdk.getSettings().setMuted(true);

                switch (backupNetwork) {
                    case "IRON":
                        IronSource.init(MainActivity.this, secondaryAppKey);
                        IntegrationHelper.validateIntegration(MainActivity.this);
                        break;
                    case "MOPUB":
                        HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                        );
                        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(secondaryAppKey);
                        configBuilder.withMediatedNetworkConfiguration(
                                com.mopub.mobileads.FacebookBanner.class.getName(),
                                facebookBannerMap
                        );
                        MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());
                        break;
                    case "APPLOVIN-D":
                        AppLovinSdk.initializeSdk(MainActivity.this);
                        break;
                    case "ADMOB":
                        MobileAds.initialize(MainActivity.this, new AdmobInitListener());
                        break;
                    case "FACEBOOK": {
                        if (!AudienceNetworkAds.isInitialized(MainActivity.this)) {
                            AudienceNetworkAds
                                    .buildInitSettings(MainActivity.this)
                                    .withInitListener(new FacebookInitListener())
                                    .initialize();
                        }
                        break;
                    }
                    case "STARTAPP": {
                        StartAppSDK.init(this, secondaryAppKey, true);
                        StartAppAd.disableSplash();
                        StartAppSDK.setUserConsent(this,
                                "pas",
                                System.currentTimeMillis(),
                                true);
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            // MoPub as main is configured with mainAppKey, and the backup switch then uses
            // secondaryAppKey for its own network.
            case "MOPUB": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String mainAppKey = AdConfig.mainAppKey;
                String secondaryAppKey = AdConfig.secondaryAppKey;
                // The map is built once for the main MoPub setup. A MoPub backup does not occur
                // here, because the inner switch has no MOPUB case.
                final HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                );
                final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(mainAppKey);
                configBuilder.withMediatedNetworkConfiguration(
                        com.mopub.mobileads.FacebookBanner.class.getName(),
                        facebookBannerMap
                );
                // Starts MoPub before the backup network, so the backup's setup follows the main
                // one in call order.
                MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());

                switch (backupNetwork) {
                    case "IRON":
                        IronSource.init(MainActivity.this, secondaryAppKey);
                        IntegrationHelper.validateIntegration(MainActivity.this);
                        break;
                    case "ADMOB":
                        MobileAds.initialize(MainActivity.this, new AdmobInitListener());
                        break;
                    case "APPLOVIN-D": {
                        AppLovinSdk.initializeSdk(MainActivity.this);
                        break;
                    }
                    case "APPLOVIN-M": {
                        AdSettings.setDataProcessingOptions(new String[]{});
                        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                        AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                        sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                        break;
                    }
                    case "FACEBOOK": {
                        if (!AudienceNetworkAds.isInitialized(MainActivity.this)) {
                            AudienceNetworkAds
                                    .buildInitSettings(MainActivity.this)
                                    .withInitListener(new FacebookInitListener())
                                    .initialize();
                        }
                        break;
                    }
                    case "STARTAPP": {
                        StartAppSDK.init(this, secondaryAppKey, true);
                        StartAppAd.disableSplash();
                        StartAppSDK.setUserConsent(this,
                                "pas",
                                System.currentTimeMillis(),
                                true);
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            case "FACEBOOK": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String secondaryAppKey = AdConfig.secondaryAppKey;
                // The Facebook SDK takes no key here, and the isInitialized guard applies just as
                // in the backup cases.
                if (!AudienceNetworkAds.isInitialized(this)) {
                    AudienceNetworkAds
                            .buildInitSettings(MainActivity.this)
                            .withInitListener(new FacebookInitListener())
                            .initialize();
                }
                // This inner switch has no FACEBOOK case, so naming FACEBOOK as the backup does
                // nothing extra.
                switch (backupNetwork) {
                    case "IRON":
                        IronSource.init(MainActivity.this, secondaryAppKey);
                        IntegrationHelper.validateIntegration(MainActivity.this);
                        break;
                    case "MOPUB":
                        HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                        );
                        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(secondaryAppKey);
                        configBuilder.withMediatedNetworkConfiguration(
                                com.mopub.mobileads.FacebookBanner.class.getName(),
                                facebookBannerMap
                        );
                        MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());
                        break;
                    case "APPLOVIN-D":
                        AppLovinSdk.initializeSdk(MainActivity.this);
                        break;
                    case "APPLOVIN-M": {
                        AdSettings.setDataProcessingOptions(new String[]{});
                        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                        AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                        sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                        break;
                    }
                    case "ADMOB":
                        MobileAds.initialize(MainActivity.this, new AdmobInitListener());
                        break;
                    case "STARTAPP": {
                        StartAppSDK.init(this, secondaryAppKey, true);
                        StartAppAd.disableSplash();
                        StartAppSDK.setUserConsent(this,
                                "pas",
                                System.currentTimeMillis(),
                                true);
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            case "STARTAPP": {
                String backupNetwork = AdConfig.backupAdNetwork;
                String mainAppKey = AdConfig.mainAppKey;
                String secondaryAppKey = AdConfig.secondaryAppKey;
                // StartApp as main is started with mainAppKey. Consent is set here again, after
                // the first switch has already set it once.
                StartAppSDK.init(this, mainAppKey, true);
                StartAppAd.disableSplash();
                StartAppSDK.setUserConsent(this,
                        "pas",
                        System.currentTimeMillis(),
                        true);

                // This inner switch has no STARTAPP case, so a backup equal to the main is
                // ignored.
                switch (backupNetwork) {
                    case "IRON":
                        IronSource.init(MainActivity.this, secondaryAppKey);
                        IntegrationHelper.validateIntegration(MainActivity.this);
                        break;
                    case "MOPUB":
                        HashMap<String, String> facebookBannerMap = AdMapHelper.mapOf("native_banner", "true"
                        );
                        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(secondaryAppKey);
                        configBuilder.withMediatedNetworkConfiguration(
                                com.mopub.mobileads.FacebookBanner.class.getName(),
                                facebookBannerMap
                        );
                        MoPub.initializeSdk(MainActivity.this, configBuilder.build(), new MopubInitListener());
                        break;
                    case "APPLOVIN-D":
                        AppLovinSdk.initializeSdk(MainActivity.this);
                        break;
                    case "APPLOVIN-M": {
                       AdSettings.setDataProcessingOptions(new String[]{});
                        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider("max");
                        AppLovinSdk sdk = AppLovinSdk.getInstance(MainActivity.this);
                        sdk.getSettings().setMuted(!sdk.getSettings().isMuted());
                        break;
                    }
                    case "ADMOB":
                        MobileAds.initialize(MainActivity.this, new AdmobInitListener());
                        break;
                    case "FACEBOOK": {
                        if (!AudienceNetworkAds.isInitialized(MainActivity.this)) {
                            AudienceNetworkAds
                                    .buildInitSettings(MainActivity.this)
                                    .withInitListener(new FacebookInitListener())
                                    .initialize();
                        }
                        break;
                    }
                    default: {
                        // Secondary network none this.
                        break;
                    }
                }
                break;
            }
            // Any adNetwork not listed starts no SDK, and the load switch below then loads nothing
            // for it either.
            default:
                break;
        }

        // Loads banner (into layAds), interstitial and rewarded ads. For rewarded ads, the main
        // network uses rewardedId and the secondary uses rewardedVideoId. The exception is IRON as
        // main, whose IronSourceMainRewardListener gets rewardedVideoId. FACEBOOK as main loads no rewarded ad
        // here. These inner switches have no default, so an unlisted secondary loads nothing
        // extra.
        switch (AdConfig.adNetwork) {
            // The banner and interstitial helpers both receive the backup network name along with
            // the main and backup ids. Any fallback between networks happens inside those helpers.
            case "IRON": {
                AdLoader.loadIron(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                AdHelper.loadIron(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId);
                String ironSourceSecondaryNetwork = AdConfig.backupAdNetwork;
                String rewardedVideoId = AdConfig.rewardedVideoId;
                // The main IronSource rewarded listener is given the backup network and
                // rewardedVideoId, so it holds what it needs to use the backup's rewarded ad.
                IronSource.setRewardedVideoListener(new IronSourceMainRewardListener(ironSourceSecondaryNetwork, MainActivity.this, rewardedVideoId));

                // No IRON case here: with IRON as main, the only rewarded handling for IronSource
                // is the listener set just above.
                switch (ironSourceSecondaryNetwork) {
                    case "APPLOVIN-D":
                        // RewardedAdHolder fields are static, so each onCreate replaces the
                        // rewarded ad held from an earlier run.
                        RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create(rewardedVideoId, AppLovinSdk.getInstance(MainActivity.this));
                        RewardedAdHolder.applovinIncentivized.preload(new AppLovinRewardListener());
                        break;
                    case "ADMOB":
                        // The loaded ad is delivered to AdmobRewardLoader. This call stores
                        // nothing itself.
                        RewardedAd.load(MainActivity.this, rewardedVideoId, new AdRequest.Builder().build(), new AdmobRewardLoader());
                        break;
                    case "APPLOVIN-M":
                        // getInstance is keyed by the ad unit id and the activity, and the result
                        // is kept in the shared holder for later use.
                        RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance(rewardedVideoId, MainActivity.this);
                        RewardedAdHolder.maxRewardedAd.loadAd();
                        RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListener());
                        break;
                    case "MOPUB":
                        // MoPub keeps the loaded ad inside its SDK under the ad unit id, so
                        // nothing is stored in RewardedAdHolder here.
                        MoPubRewardedAds.loadRewardedAd(rewardedVideoId);
                        break;
                    case "STARTAPP":
                        // A new StartAppAd bound to this activity replaces any earlier one in the
                        // holder before the rewarded video is loaded.
                        RewardedAdHolder.startAppAd = new StartAppAd(MainActivity.this);
                        RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListener());
                        RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener());
                        break;
                }
                break;
            }
            case "ADMOB": {
                // AdMob loads also receive the five admobExtra values. The other networks' loaders
                // take only the network names and ids.
                AdLoader.loadAdmob(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                AdHelper.loadAdmob(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);

                // Runs only when b is non-null, which avoids a NullPointerException on the call.
                if (AlienOpenAds.b != null) {
                    AlienOpenAds.b.show(MainActivity.this);
                }

                final String admobSecondaryNetwork = AdConfig.backupAdNetwork;
                // The main AdMob rewarded ad uses rewardedId, and rewardedVideoId is kept for the
                // backup network's rewarded load.
                String admobRewardedVideoId = AdConfig.rewardedId;
                String rewardedVideoId = AdConfig.rewardedVideoId;
                // The main rewarded load is started before the backup's, regardless of which
                // backup is configured.
                RewardedAd.load(MainActivity.this, admobRewardedVideoId, new AdRequest.Builder().build(), new AdmobRewardLoader());

                switch (admobSecondaryNetwork) {
                    case "STARTAPP":
                        RewardedAdHolder.startAppAd = new StartAppAd(MainActivity.this);
                        RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListener());
                        RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener());
                        break;
                    case "APPLOVIN-D":
                        RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create(rewardedVideoId, AppLovinSdk.getInstance(MainActivity.this));
                        RewardedAdHolder.applovinIncentivized.preload(new AppLovinRewardListener());
                        break;
                    case "APPLOVIN-M":
                         RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance(rewardedVideoId, MainActivity.this);
                         RewardedAdHolder.maxRewardedAd.loadAd();
                         RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListener());
                        break;
                    case "MOPUB":
                        MoPubRewardedAds.loadRewardedAd(rewardedVideoId);
                        break;
                    case "IRON":
                        // With IRON as the backup, only a rewarded listener is attached here. No
                        // load call is made in this switch.
                        IronSource.setRewardedVideoListener(new IronSourceRewardListener());
                        break;
                }
                break;
            }
            case "MOPUB": {
                // The MoPub banner and interstitial loaders get the same backup name and id pairs
                // as the other networks do.
                AdLoader.loadMopub(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                AdHelper.loadMopub(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId);
                String mopubSecondaryNetwork = AdConfig.backupAdNetwork;
                String mopubRewardedVideoId = AdConfig.rewardedId;
                String rewardedVideoId = AdConfig.rewardedVideoId;
                // The main MoPub rewarded ad uses rewardedId. Backup loads below use
                // rewardedVideoId.
                MoPubRewardedAds.loadRewardedAd(mopubRewardedVideoId);

                switch (mopubSecondaryNetwork) {
                    case "STARTAPP":
                        RewardedAdHolder.startAppAd = new StartAppAd(MainActivity.this);
                        RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListener());
                        RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener());
                        break;
                    case "IRON":
                        // Replaces any IronSource rewarded listener set earlier with the plain
                        // listener used when IRON is a backup.
                        IronSource.setRewardedVideoListener(new IronSourceRewardListener());
                        break;
                    case "APPLOVIN-D":
                        RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create(rewardedVideoId, AppLovinSdk.getInstance(MainActivity.this));
                        RewardedAdHolder.applovinIncentivized.preload(new AppLovinRewardListener());
                        break;
                    case "APPLOVIN-M":
                        RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance(rewardedVideoId, MainActivity.this);
                        RewardedAdHolder.maxRewardedAd.loadAd();
                        RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListener());
                        break;
                    case "ADMOB":
                        RewardedAd.load(MainActivity.this, rewardedVideoId, new AdRequest.Builder().build(), new AdmobRewardLoader());
                        break;
                }
                break;
            }
            case "APPLOVIN-D": {
                AdLoader.loadAppLovinD(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                AdHelper.loadAppLovinD(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId);
                String applovinSecondaryNetwork = AdConfig.backupAdNetwork;
                String applovinRewardedVideoId = AdConfig.rewardedId;
                String rewardedVideoId = AdConfig.rewardedVideoId;
                // The main AppLovin rewarded ad is built with rewardedId and preloaded at once.
                // The listener receives the preload result.
                RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create(applovinRewardedVideoId, AppLovinSdk.getInstance(MainActivity.this));
                RewardedAdHolder.applovinIncentivized.preload(new AppLovinRewardListener());

                switch (applovinSecondaryNetwork) {
                    case "ADMOB":
                        // The backup rewarded load uses rewardedVideoId, so the main ad and the
                        // backup ad need different ids in AdConfig.
                        RewardedAd.load(MainActivity.this, rewardedVideoId, new AdRequest.Builder().build(), new AdmobRewardLoader());
                        break;
                    case "STARTAPP":
                        RewardedAdHolder.startAppAd = new StartAppAd(MainActivity.this);
                        RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListener());
                        RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener());
                        break;
                    case "IRON":
                        IronSource.setRewardedVideoListener(new IronSourceRewardListener());
                        break;
                    case "APPLOVIN-M":
                        RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance(rewardedVideoId, MainActivity.this);
                        RewardedAdHolder.maxRewardedAd.loadAd();
                        RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListener());
                        break;
                    case "MOPUB":
                        MoPubRewardedAds.loadRewardedAd(rewardedVideoId);
                        break;

                }
                break;
            }
            case "APPLOVIN-M": {
                // The MAX banner and interstitial loaders are used here, matching the "max"
                // mediation provider that was set during initialization.
                AdLoader.loadAppLovinMax(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                AdHelper.loadAppLovinM(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId);
                String applovinSecondaryNetwork = AdConfig.backupAdNetwork;
                String applovinRewardedVideoId = AdConfig.rewardedId;
                String rewardedVideoId = AdConfig.rewardedVideoId;
                // The MAX rewarded ad for the main network uses rewardedId and is kept in the same
                // holder field that a MAX backup would use.
                RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance(applovinRewardedVideoId, MainActivity.this);
                RewardedAdHolder.maxRewardedAd.loadAd();
                RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListener());


                switch (applovinSecondaryNetwork) {
                    case "ADMOB":
                        RewardedAd.load(MainActivity.this, rewardedVideoId, new AdRequest.Builder().build(), new AdmobRewardLoader());
                        break;
                    case "STARTAPP":
                        RewardedAdHolder.startAppAd = new StartAppAd(MainActivity.this);
                        RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListener());
                        RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener());
                        break;
                    case "IRON":
                        IronSource.setRewardedVideoListener(new IronSourceRewardListener());
                        break;
                    case "MOPUB":
                        MoPubRewardedAds.loadRewardedAd(rewardedVideoId);
                        break;
                    case "APPLOVIN-D":
                        RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create(rewardedVideoId, AppLovinSdk.getInstance(MainActivity.this));
                        RewardedAdHolder.applovinIncentivized.preload(new AppLovinRewardListener());
                        break;
                }
                break;
            }
            // FACEBOOK as main loads a banner and an interstitial only. No rewarded ad and no
            // backup rewarded ad are set up in this case.
            case "FACEBOOK":
                AdLoader.loadFacebook(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                AdHelper.loadFacebook(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId);
                break;
            case "STARTAPP": {
                // The StartApp banner and interstitial loaders receive the backup network name and
                // ids, as in the other cases.
                AdLoader.loadStartApp(MainActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                AdHelper.loadStartApp(MainActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId);
                String startAppSecondaryNetwork = AdConfig.backupAdNetwork;
                String rewardedVideoId = AdConfig.rewardedVideoId;

                // StartApp as main has no separate rewarded id. The rewarded video is loaded from
                // the SDK's own ad mode.
                RewardedAdHolder.startAppAd = new StartAppAd(MainActivity.this);
                RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListener());
                RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener());


                // Backup rewarded ads use rewardedVideoId. This switch has no STARTAPP case, so
                // the holder's StartAppAd stays the main one.
                switch (startAppSecondaryNetwork) {
                    case "IRON":
                        IronSource.setRewardedVideoListener(new IronSourceRewardListener());
                        break;
                    case "ADMOB":
                        RewardedAd.load(MainActivity.this, rewardedVideoId, new AdRequest.Builder().build(), new AdmobRewardLoader());
                        break;
                    case "MOPUB":
                        MoPubRewardedAds.loadRewardedAd(rewardedVideoId);
                        break;
                    case "APPLOVIN-D":
                        RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create(rewardedVideoId, AppLovinSdk.getInstance(MainActivity.this));
                        RewardedAdHolder.applovinIncentivized.preload(new AppLovinRewardListener());
                        break;
                    case "APPLOVIN-M":
                        RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance(rewardedVideoId, MainActivity.this);
                        RewardedAdHolder.maxRewardedAd.loadAd();
                        RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListener());
                        break;
                }
                break;
            }
            // An unlisted adNetwork loads no banner, interstitial or rewarded ad.
            default:
                // none ads
                break;
        }

        final WebView webView = findViewById(R.id.webviewku);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // A WebChromeClient lets the page's JavaScript dialogs and progress events be handled by
        // the view.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call the bridge's annotated methods as window.Android. This needs
        // JavaScript, which is enabled on the line before.
        webView.addJavascriptInterface(new WebJavascriptBridge(MainActivity.this), "Android");
        webView.loadUrl("https://home.example");
        // GONE hides the view and takes away its layout space. The page load started above still
        // runs in the background.
        webView.setVisibility(View.GONE);
    }

    /**
     * Only forwards to the superclass. Nothing on this screen is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The update manager outlives this screen, so the screen's listener leaves with it.
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

    /**
     * The public void method(View) shape is the signature a layout's android:onClick attribute can
     * bind to. It opens the store listing and then closes this activity.
     */
    public void rate(View v) {
        String link = "https://play.google.com/store/apps/details?id=id.welrinix.poppy";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        finish();
    }

    /**
     * Also has the onClick-compatible signature. It sends a plain-text share with no chooser, so
     * the system picks or asks for the target app.
     */
    public void share(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String link = "https://play.google.com/store/apps/details?id=id.welrinix.poppy";
        String shareit = getResources().getString(R.string.shareit);
        // The text is the shareit string immediately followed by the link, with no separator
        // added. Any space between them has to be part of the string resource.
        String text = shareit + link;
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
