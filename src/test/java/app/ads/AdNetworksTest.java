/*
 * A parameterized Robolectric test that starts MainActivity once per network string in networks.
 * Each run sets the static config to that network, with no backup and fixed ids. It then checks
 * three things: the log lines showing the SDK started and the rewarded ad loaded, the AppLovin
 * mute setting, and the single banner view placed in layAds. AdMob as main network is left to
 * MainActivityTest.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.mopub.mobileads.MoPubView;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.config.AdConfig;
import app.update.UpdateComponentHolder;
import id.welrinix.poppy.MainActivity;
import id.welrinix.poppy.R;

/**
 * The main screen with each network but AdMob (MainActivityTest's) as main network, set as the
 * served config sets it: the SDK it starts, the rewarded ad it preloads and the banner in layAds.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdNetworksTest {

    /**
     * Each row holds the AdConfig.adNetwork string, the exact banner view class expected, and the
     * log lines, as tag then message, that must appear. The name pattern puts the network string
     * in each run's name.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> networks() {
        return Arrays.asList(new Object[][]{
                {"APPLOVIN-M", MaxAdView.class, List.of("Ads: MAX rewarded loaded: rewarded-main")},
                {"APPLOVIN-D", AppLovinAdView.class, List.of("AppLovin: SDK initialized", "Ads: AppLovin rewarded loaded: rewarded-main")},
                {"FACEBOOK", com.facebook.ads.AdView.class, List.of("Ads: Audience Network initialized: true")},
                {"MOPUB", MoPubView.class, List.of("Ads: MoPub initialized")},
                {"STARTAPP", Banner.class, List.of("Start.io: SDK initialized: app-key", "Ads: Start.io rewarded loaded")},
                {"IRON", IronSourceBannerLayout.class, List.of("ironSource: SDK initialized: app-key",
                        "Ads: ironSource rewarded available: true (backup  rewarded-video)")},
        });
    }

    private final String network;
    private final Class<? extends View> banner;
    private final List<String> logged;

    public AdNetworksTest(String network, Class<? extends View> banner, List<String> logged) {
        this.network = network;
        this.banner = banner;
        this.logged = logged;
    }

    @Before
    public void setUp() throws Exception {
        contentserver.ContentServer.start();
        // AdConfig and the update holder are static, so they are reset before every run; otherwise
        // one network's values would leak into the next.
        UpdateComponentHolder.component = null;
        AdConfig.adNetwork = network;
        // The backup is emptied so the config names only the main network.
        AdConfig.backupAdNetwork = "";
        AdConfig.mainAppKey = "app-key";
        AdConfig.mainBannerId = "banner-main";
        AdConfig.rewardedId = "rewarded-main";
        AdConfig.rewardedVideoId = "rewarded-video";
        AdConfig.redirectEnabled = "0";
    }

    @Test
    public void startsTheNetworkPreloadsItsRewardedAdAndShowsItsBanner() {
        // Read before the activity starts, so the mute check below compares against the setting as
        // it was.
        boolean muted = AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).getSettings().isMuted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so work posted during startup has run before the log and layout
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Each log entry is formatted like the row's strings. containsAll ignores order and extra
        // lines, and on failure the message prints everything logged.
        List<String> messages = ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg).collect(Collectors.toList());
        assertTrue(messages.toString(), messages.containsAll(logged));
        // Only MAX as main network mutes AppLovin; the others leave the setting as it was.
        assertEquals(network.equals("APPLOVIN-M") || muted, AppLovinSdk.getInstance(activity).getSettings().isMuted());
        RelativeLayout layAds = activity.findViewById(R.id.layAds);
        // Exactly one child in layAds, so no second banner was added.
        assertEquals(1, layAds.getChildCount());
        // Compared by exact class, so a subclass of the expected banner view would fail.
        assertEquals(banner, layAds.getChildAt(0).getClass());
    }
}
