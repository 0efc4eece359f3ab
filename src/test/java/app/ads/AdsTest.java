package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.aliendroid.alienads.AlienOpenAds;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import app.config.AdConfig;
import app.consent.AdsClient;
import app.consent.AdsClientProvider;
import app.consentparams.AdRequestConfig;
import app.consenttask.AdsInitRunnable;

/** The ad jobs beside the banners, made as the screens make them, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private RelativeLayout layAds;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layAds = new RelativeLayout(activity);
        AdHelper.clickCount = 0;
        ShadowLog.reset();
    }

    /** The lines full-screen ads logged when shown. */
    private static List<String> shown() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(" shown: "))
                .map(l -> l.tag + " " + l.msg).collect(Collectors.toList());
    }

    @Test
    public void backupBannerWhenTheMainBannerIdIsEmpty() {
        AdLoader.loadAdmob(activity, layAds, "FACEBOOK", "", "placement-backup", "", "", "", "", "");

        assertEquals(1, layAds.getChildCount());
        assertTrue(layAds.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialShownAtTheIntervalThenTheCountStartsOver() {
        AdHelper.loadAdmob(activity, "", "inter-main", "", "k1", "k2", "k3", "k4", "k5");
        for (int click = 1; click <= 2; click++) {
            AdHelper.showAdmob(activity, "", "inter-main", "", 2, "k1", "k2", "k3", "k4", "k5");
            assertEquals(click, AdHelper.clickCount);
        }
        assertEquals(0, shown().size());

        AdHelper.showAdmob(activity, "", "inter-main", "", 2, "k1", "k2", "k3", "k4", "k5");
        assertEquals(List.of("AdMob interstitial shown: inter-main"), shown());
        assertEquals(0, AdHelper.clickCount);

        // The count starts over, and the next ad was preloaded when this one showed.
        AdHelper.showAdmob(activity, "", "inter-main", "", 2, "k1", "k2", "k3", "k4", "k5");
        assertEquals(1, shown().size());
    }

    @Test
    public void backupInterstitialWhenTheMainOneFailsToLoad() {
        AdHelper.loadAppLovinD(activity, "MOPUB", "", "inter-backup");
        AdHelper.showAppLovinD(activity, "MOPUB", "", "inter-backup", 0);

        assertEquals(List.of("MoPub interstitial shown: inter-backup"), shown());
    }

    @Test
    public void anUnknownBackupNetworkShowsNothing() {
        AdLoader.loadMopub(activity, layAds, "NONE", "", "banner-backup");
        AdHelper.loadMopub(activity, "NONE", "", "inter-backup");
        AdHelper.showMopub(activity, "NONE", "", "inter-backup", 0);

        assertEquals(0, layAds.getChildCount());
        assertEquals(0, shown().size());
    }

    @Test
    public void rewardedPreloadsLandInTheHolder() {
        StartAppSDK.init(activity, "app-key", true);
        // As MainActivity preloads them, main and backup networks alike.
        RewardedAd.load(activity, "rewarded-admob", new AdRequest.Builder().build(), new AdmobRewardLoaderA());
        RewardedAdHolder.applovinIncentivized = AppLovinIncentivizedInterstitial.create("rewarded-d", AppLovinSdk.getInstance(activity));
        RewardedAdHolder.applovinIncentivized.preload(new AppLovinAdLoadListenerA());
        RewardedAdHolder.maxRewardedAd = MaxRewardedAd.getInstance("rewarded-max", activity);
        RewardedAdHolder.maxRewardedAd.loadAd();
        RewardedAdHolder.maxRewardedAd.setListener(new MaxRewardListenerA());
        RewardedAdHolder.startAppAd = new StartAppAd(activity);
        RewardedAdHolder.startAppAd.setVideoListener(new StartAppVideoListenerA());
        RewardedAdHolder.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListenerA());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(RewardedAdHolder.admobRewardedAd);
        assertTrue(RewardedAdHolder.applovinIncentivized.isAdReadyToDisplay());
        assertTrue(RewardedAdHolder.maxRewardedAd.isReady());
        assertTrue(RewardedAdHolder.startAppAd.isReady());

        RewardedAd.load(activity, "", new AdRequest.Builder().build(), new AdmobRewardLoaderA());
        assertNull(RewardedAdHolder.admobRewardedAd);
    }

    @Test
    public void appOpenAdLoadedOnTheSplashIsShownOnTheMainScreen() {
        AdConfig.openAdsId = "open-main";
        // As SplashActivity loads it ...
        AlienOpenAds.c = AdConfig.openAdsId;
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(AlienOpenAds.d, AlienOpenAds.c, adRequest, 1, AlienOpenAds.f);
        // ... and MainActivity shows it.
        if (AlienOpenAds.b != null) {
            AlienOpenAds.b.show(activity);
        }

        assertEquals(List.of("AdMob app-open ad shown: open-main"), shown());
    }

    @Test
    public void admobConsentRequestRunsOnTheInitializersExecutorAndReports() {
        final boolean[] reported = {false};
        AdRequestConfig.Builder configBuilder = new AdRequestConfig.Builder();
        configBuilder.enableConsent = true;
        WebAdLoader.adForm = AdsClientProvider.of(activity).getClient();
        AdsClient adsClient = WebAdLoader.adForm;
        adsClient.initializer.executor.execute(new AdsInitRunnable(adsClient.initializer, activity,
                new AdRequestConfig(configBuilder, null), new ActivityHolderB(activity), new NoOpManagerListener() {
                    @Override
                    public void onConsentInfoUpdated() {
                        reported[0] = true;
                    }
                }));
        assertEquals(false, reported[0]);

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported[0]);
        assertTrue(adsClient.initializer.consentEnabled);
    }
}
