/*
 * Robolectric tests of the splash screen. It fetches an ad config through the app's Volley queue,
 * copies it into AdConfig's static fields, and after a 10 s main-looper delay either opens
 * MainActivity or, without write-storage permission, asks for it with request code 112. Offline,
 * it shows a "Bad Connection" dialog and starts no timer. launchAndAwaitConfig counts finished
 * requests on the shared queue so a test continues only once the config response or error has been
 * delivered. Tests then move the looper clock forward to reach the timer.
 */
package id.welrinix.poppy;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.RequestQueue;

import app.config.AdConfig;
import app.network.RequestQueueProvider;
import app.update.UpdateComponentHolder;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Requests the app's queue has finished (response or error delivered). */
    private static final AtomicInteger finished = new AtomicInteger();

    /**
     * The content server is started once for the whole class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** Builds the splash and waits until its config request has been delivered. */
    private static SplashActivity launchAndAwaitConfig() throws InterruptedException {
        // Adds a listener counting every finished request on the shared queue. Only a change from
        // the snapshot taken before launch matters, so counts from earlier tests do no harm.
        RequestQueueProvider.getQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.incrementAndGet();
            }
        });
        int before = finished.get();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 400 × 25 ms, about 10 s, idling the main looper each time so Volley's
        // main-thread delivery can run.
        for (int i = 0; i < 400 && finished.get() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("config request delivered", finished.get() > before);
        return activity;
    }

    /**
     * Advances the main looper clock by 10 s, the splash delay, which the first test pins down as
     * 9 s with nothing started and then 1 s more.
     */
    private static void tenSeconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * The next started activity must be MainActivity, and the splash must finish itself.
     */
    private static void assertStartedMain(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.welrinix.poppy.MainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The served config fills AdConfig; with storage permission held, MainActivity follows after 10 s. */
    @Test
    public void onlineFillsAdConfigThenOpensMain() throws Exception {
        // Cleared first, so "ADMOB" afterwards can only come from the served config.
        AdConfig.adNetwork = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SplashActivity activity = launchAndAwaitConfig();
        assertEquals("ADMOB", AdConfig.adNetwork);
        assertEquals("APPLOVIN-M", AdConfig.backupAdNetwork);
        assertEquals(3, AdConfig.interstitialInterval);
        assertEquals("admob-open-1", AdConfig.openAdsId);
        assertEquals("https://content.example/moved.html", AdConfig.redirectUrl);
        // One second short of the delay, nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStartedMain(activity);
    }

    /** On a later start the splash loads the app-open ad of the config it holds; the main screen shows it. */
    @Test
    public void appOpenAdLoadedOnTheSplashIsShownOnTheMainScreen() throws Exception {
        // Openads id preset before launch; the splash loads an app-open ad with it.
        AdConfig.openAdsId = "open-main"; // as the first start's config left it
        launchAndAwaitConfig();
        // Cleared so MainActivityTest.start builds a fresh component; the AdMob log line then
        // proves the main screen showed the ad the splash loaded.
        UpdateComponentHolder.component = null;
        MainActivityTest.start();
        assertTrue(ShadowLog.getLogsForTag("AdMob").stream().anyMatch(l -> l.msg.equals("app-open ad shown: open-main")));
    }

    /** Without the permission, code 112 is requested; the user's grant opens MainActivity. */
    @Test
    public void withoutPermissionRequests112AndGrantOpensMain() throws Exception {
        // No permission is granted here, so when the timer fires the splash requests it instead of
        // opening MainActivity.
        SplashActivity activity = launchAndAwaitConfig();
        tenSeconds();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The permission request itself shows up as a started activity and is consumed first;
        // after it nothing else has started.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Feeding back a grant for code 112 opens MainActivity.
        activity.onRequestPermissionsResult(112, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertStartedMain(activity);
    }

    /** Denied (as recent Android versions always answer): MainActivity opens all the same. */
    @Test
    public void deniedPermissionStillOpensMain() throws Exception {
        SplashActivity activity = launchAndAwaitConfig();
        tenSeconds();
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        // A denial for code 112 is answered the same way as a grant.
        activity.onRequestPermissionsResult(112, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertStartedMain(activity);
    }

    /** A failed config request (the server answers 404) leaves AdConfig as it was; the timer still runs. */
    @Test
    public void failedRequestLeavesAdConfig() throws Exception {
        // Preset values that the served config would overwrite if it arrived.
        AdConfig.adNetwork = "IRON";
        AdConfig.openAdsId = "kept";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Moving the served JSON aside makes the server answer 404; the finally block puts it back
        // even if the launch fails, so later tests still find it.
        File served = new File("stubs/content/json/ads/poppy.json");
        File aside = new File("target/poppy.json.aside");
        assertTrue(served.renameTo(aside));
        SplashActivity activity;
        try {
            activity = launchAndAwaitConfig();
        } finally {
            assertTrue(aside.renameTo(served));
        }
        assertEquals("IRON", AdConfig.adNetwork);
        assertEquals("kept", AdConfig.openAdsId);
        // The timer runs even though the request failed.
        tenSeconds();
        assertStartedMain(activity);
    }

    /** Offline, the "Bad Connection" dialog shows with its icon, no timer runs, and Reload closes the splash. */
    @Test
    public void offlineShowsBadConnectionAndReloadFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the splash treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bad Connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No internet access, please activate the internet to use the app!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        // Ten seconds pass with nothing started, so no timer was set offline.
        tenSeconds();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the Reload click's work runs before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
