/*
 * Robolectric tests that call AdLoader and AdHelper directly on a bare Activity and a detached
 * RelativeLayout. Outcomes are read only from the children of layAds and from log lines containing
 * " shown: ". They cover a backup banner, the interstitial click interval and an unknown backup
 * network.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The rules the ads rest on: the backup network when the main one fails, the click interval, an unknown network. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private RelativeLayout layAds;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layAds = new RelativeLayout(activity);
        // clickCount is static and ShadowLog keeps lines across calls, so both are reset or counts
        // from an earlier test would carry over.
        AdHelper.clickCount = 0;
        ShadowLog.reset();
    }

    /** The lines full-screen ads logged when shown. */
    private static List<String> shown() {
        // Formatted as tag, space and message, to compare with lists such as "AdMob interstitial
        // shown: inter-main".
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(" shown: "))
                .map(l -> l.tag + " " + l.msg).collect(Collectors.toList());
    }

    @Test
    public void backupBannerWhenTheMainBannerIdIsEmpty() {
        // FACEBOOK is the backup network, and the main banner id is empty as the test name gives
        // it.
        AdLoader.loadAdmob(activity, layAds, "FACEBOOK", "", "placement-backup", "", "", "", "", "");

        assertEquals(1, layAds.getChildCount());
        // The one banner must be the com.facebook.ads AdView imported above.
        assertTrue(layAds.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialShownAtTheIntervalThenTheCountStartsOver() {
        AdHelper.loadAdmob(activity, "", "inter-main", "", "k1", "k2", "k3", "k4", "k5");
        // With interval 2, the first two clicks only raise the count to 1 and then 2, and show
        // nothing.
        for (int click = 1; click <= 2; click++) {
            AdHelper.showAdmob(activity, "", "inter-main", "", 2, "k1", "k2", "k3", "k4", "k5");
            assertEquals(click, AdHelper.clickCount);
        }
        assertEquals(0, shown().size());

        // The third click finds the count at the interval, shows the interstitial and sets the
        // count back to 0.
        AdHelper.showAdmob(activity, "", "inter-main", "", 2, "k1", "k2", "k3", "k4", "k5");
        assertEquals(List.of("AdMob interstitial shown: inter-main"), shown());
        assertEquals(0, AdHelper.clickCount);

        // The count starts over, and the next ad was preloaded when this one showed.
        AdHelper.showAdmob(activity, "", "inter-main", "", 2, "k1", "k2", "k3", "k4", "k5");
        // The shown count stays at 1, because this click only raises the count to 1, below the
        // interval.
        assertEquals(1, shown().size());
    }

    @Test
    public void backupInterstitialWhenTheMainOneFailsToLoad() {
        // MOPUB is the backup. Going by the test name the main interstitial fails to load, so with
        // interval 0 the show call must display the MoPub one.
        AdHelper.loadAppLovinD(activity, "MOPUB", "", "inter-backup");
        AdHelper.showAppLovinD(activity, "MOPUB", "", "inter-backup", 0);

        assertEquals(List.of("MoPub interstitial shown: inter-backup"), shown());
    }

    @Test
    public void anUnknownBackupNetworkShowsNothing() {
        // NONE names no network, so neither a banner nor an interstitial appears, and nothing is
        // logged as shown.
        AdLoader.loadMopub(activity, layAds, "NONE", "", "banner-backup");
        AdHelper.loadMopub(activity, "NONE", "", "inter-backup");
        AdHelper.showMopub(activity, "NONE", "", "inter-backup", 0);

        assertEquals(0, layAds.getChildCount());
        assertEquals(0, shown().size());
    }
}
