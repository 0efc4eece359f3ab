/*
 * Tests of the main screen's in-app review and update flows, run offline with no ads. A test may
 * first install the PlayStore class as the com.android.vending package and as the service behind
 * both bind actions. MainActivityTest.start then opens the screen. The checks read the review
 * toast, the activity the review flow starts, intent-sender requests from the update flow, and the
 * update snackbar with its RESTART action.
 */
package id.welrinix.poppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.config.AdConfig;
import app.review.InAppReviewService;
import app.update.UpdateComponentHolder;
import app.update.UpdateManager;

import com.android.vending.PlayStore;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.zzc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** In-app review and in-app update, with and without the Play Store. */
@RunWith(RobolectricTestRunner.class)
public class InAppReviewUpdateTest {
    /**
     * The snackbar text expected once an update is downloaded; the update tests compare against
     * it.
     */
    static final String DOWNLOADED = "An update has just been downloaded.";

    /**
     * Robolectric's application for the current test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void offlineWithoutAds() {
        // An empty ad network and redirect off, so the screen stays open and shows no ads.
        AdConfig.adNetwork = "";
        AdConfig.redirectEnabled = "0";
        // The update holder is static, so it is cleared to keep a component from an earlier test
        // from being reused.
        UpdateComponentHolder.component = null;
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Installs the Play Store stand-in as the device would: its package present, its review and
     * update services bound (the start does this too).
     */
    static PlayStore installPlayStore(int updateAvailability, int installStatus) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(info);
        // The store answers with the given update availability and install status and counts
        // completeUpdate calls.
        PlayStore store = new PlayStore(app, 2, updateAvailability, installStatus);
        // Both bind actions on the vending package hand back this same PlayStore, so review and
        // update reach one object.
        for (String action : new String[] {InAppReviewService.ACTION, UpdateManager.ACTION}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(action).setPackage("com.android.vending"), new ComponentName("com.android.vending", action), store);
        }
        return store;
    }

    static TextView snackbarText(MainActivity activity) {
        // Drains the main looper first so a snackbar posted by pending work is on screen; null
        // means no snackbar exists.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.snackbar_text);
    }

    @Test
    public void withoutPlayStoreTheRequestFailsWithAToast() {
        MainActivity activity = MainActivityTest.start();
        // Without the vending package the review request fails. A toast reports it, and no update
        // flow or snackbar follows.
        assertTrue(ShadowToast.showedToast("In-App Request Failed"));
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertNull(snackbarText(activity));
    }

    @Test
    public void reviewInfoLaunchesTheConfirmationThroughTheDialogWrapper() {
        installPlayStore(1, 0);
        MainActivity activity = MainActivityTest.start();
        // The review flow starts PlayCoreDialogWrapperActivity, carrying the confirmation
        // PendingIntent and a result receiver as extras.
        Intent wrapper = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), wrapper.getComponent().getClassName());
        PendingIntent confirmation = wrapper.getParcelableExtra("confirmation_intent");
        // Building the wrapper with that intent makes it launch the confirmation through an intent
        // sender, compared below.
        PlayCoreDialogWrapperActivity dialog = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).setup().get();
        assertEquals(confirmation.getIntentSender(), shadowOf(dialog).getLastIntentSenderRequest().intentSender);
        assertTrue(wrapper.getParcelableExtra("result_receiver") instanceof zzc);
        // No toast, since the review request succeeded.
        assertEquals(0, ShadowToast.shownToastCount());
        // Availability 1 (no update): no flow, no snackbar.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertNull(snackbarText(activity));
    }

    @Test
    public void availableUpdateStartsTheFlowAndAsksAgain() {
        installPlayStore(2, 11);
        MainActivity activity = MainActivityTest.start();
        // With availability 2, start sends an intent-sender request with code 17326.
        assertEquals(17326, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The second answer (status 11, downloaded) shows the snackbar.
        assertEquals(DOWNLOADED, snackbarText(activity).getText().toString());
    }

    @Test
    public void updateInProgressShowsRestartWhichCompletesTheUpdate() {
        // Availability 3 with install status 0: the snackbar is already there right after start.
        PlayStore store = installPlayStore(3, 0);
        MainActivity activity = MainActivityTest.start();
        assertEquals(DOWNLOADED, snackbarText(activity).getText().toString());
        TextView restart = activity.findViewById(R.id.snackbar_action);
        assertEquals("RESTART", restart.getText().toString());
        restart.performClick();
        // The click's work is posted, so the looper is drained before counting; one click must
        // give exactly one completeUpdate call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.completeUpdateCalls);
    }

    @Test
    public void downloadedInstallStateBroadcastShowsTheSnackbar() {
        installPlayStore(1, 0);
        MainActivity activity = MainActivityTest.start();
        app.sendBroadcast(new Intent(UpdateManager.ACTION_INSTALL_STATUS).putExtra("install.status", 2));
        // Install status 2 adds no snackbar; the 11 broadcast below does.
        assertNull(snackbarText(activity));
        app.sendBroadcast(new Intent(UpdateManager.ACTION_INSTALL_STATUS).putExtra("install.status", 11));
        assertEquals(DOWNLOADED, snackbarText(activity).getText().toString());

        // Once the screen is gone its listener no longer hears the Play Store.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // The first screen is still alive when a second one is built and destroyed. One
        // install-status receiver left means the first screen's stayed registered and the
        // destroyed screen's went away.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(UpdateManager.ACTION_INSTALL_STATUS)).count());
    }
}
