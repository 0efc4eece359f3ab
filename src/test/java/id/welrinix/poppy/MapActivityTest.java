/*
 * Robolectric tests of the map detail screen. Each test builds one MapItem, taps its card through
 * DetailScreens.tap to get a MapActivity, and then drives the install button, the description web
 * view and the dialogs the screen raises. The config method starts the local content server and
 * sets AdConfig before every test, so downloads are answered from files under stubs/content and
 * interstitials go through the ADMOB path. An install is judged by comparing the files extracted
 * into the Minecraft worlds folder under the external Documents directory with the entries of the
 * served zip.
 */
package id.welrinix.poppy;

import static id.welrinix.poppy.DetailScreens.interstitialsShown;
import static id.welrinix.poppy.DetailScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.adapter.MapAdapter;
import app.ads.AdHelper;
import app.config.AdConfig;
import app.model.MapItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The map screen, opened by a tap on a map card. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * Prefix joined to the archive name to form the download URL, and to a page name to form a
     * description URL.
     */
    private static final String SERVED = "https://content.example/maps/";

    @Before
    public void config() throws Exception {
        contentserver.ContentServer.start();
        AdConfig.adNetwork = "ADMOB";
        AdConfig.interstitialId = "map-interstitial";
    }

    /**
     * Description may be a URL, loaded as a page, or raw HTML, loaded as data. The list is a
     * mutable ArrayList holding just this map, so the tapped card is the first one.
     */
    private static MapActivity open(String zip, String description) {
        MapItem map = new MapItem("Sky Island", "Survival", "https://content.example/images/map-1.png", SERVED + zip, description);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapAdapter adapter = new MapAdapter(new ArrayList<>(Collections.singletonList(map)), host);
        return DetailScreens.tap(host, adapter, h -> ((MapAdapter.MapViewHolder) h).cardLayout, MapActivity.class);
    }

    /**
     * Install target for the map: the world folder takes the map title "Sky Island" as its name.
     */
    private static File world() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "games/com.mojang/minecraftWorlds/Sky Island");
    }

    /**
     * Returns "" when there is no dialog, no title view or the dialog is dismissed, so polling
     * callers can compare with equals without null checks.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null || !dialog.isShowing() ? "" : title.getText().toString();
    }

    /**
     * The latest dialog must be an AlertDialog; idling the main looper lets the click handler's
     * posted work run before the caller asserts.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installFromTapExtractsWorldThenOpensMinecraft() throws Exception {
        MapActivity activity = open("sky-island.zip", SERVED + "sky-island.html");
        assertEquals("Sky Island", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Survival", ((TextView) activity.findViewById(R.id.txt_cat)).getText().toString());
        assertEquals(SERVED + "sky-island.html", shadowOf(activity.webView).getLastLoadedUrl());
        // The preview image arrives asynchronously, so waitFor polls until the view has a
        // drawable.
        assertTrue(waitFor(() -> ((ImageView) activity.findViewById(R.id.imgmaps2)).getDrawable() != null));

        // Makes Minecraft look installed, so the positive button later launches it; the second
        // test skips this and gets a toast instead.
        DetailScreens.installMinecraft(activity);
        activity.findViewById(R.id.btn_install).performClick();
        // Both conditions are needed: the success dialog can appear before the progress dialog is
        // dismissed.
        assertTrue(waitFor(() -> dialogTitle().equals("Install Success!!") && !activity.progressDialog.isShowing()));
        // Relative path resolves from the project directory; every entry must match byte for byte
        // at the same relative path inside the world folder.
        try (ZipFile zip = new ZipFile("stubs/content/maps/sky-island.zip")) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                byte[] expected = zip.getInputStream(entry).readAllBytes();
                assertArrayEquals(entry.getName(), expected, Files.readAllBytes(new File(world(), entry.getName()).toPath()));
            }
        }

        // Positive button starts the Minecraft main activity and finishes the map screen.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mojang.minecraftpe.MainActivity", launched.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeShowsInterstitialAndSecondInstallFindsWorld() {
        MapActivity activity = open("sky-island.zip", SERVED + "sky-island.html");
        activity.findViewById(R.id.btn_install).performClick();
        assertTrue(waitFor(() -> dialogTitle().equals("Install Success!!") && !activity.progressDialog.isShowing()));
        // Count taken just before the close button, so the later +1 shows that closing the success
        // dialog shows exactly one interstitial.
        long shown = interstitialsShown();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(waitFor(() -> interstitialsShown() == shown + 1));

        // The world folder now exists, so a second tap shows "Maps Installed!!" at once, without a
        // download.
        activity.findViewById(R.id.btn_install).performClick();
        assertEquals("Maps Installed!!", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        // Minecraft was never made to look installed in this test, so the positive button shows a
        // toast instead of launching it.
        assertEquals("Minecraft app is not installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksInsideMapHostStayOthersOpenOutsideInterstitialByInterval() {
        // With interval 2, the interstitial appears on the third link below, not on the second,
        // and clickCount ends back at 0.
        AdConfig.interstitialInterval = 2;
        MapActivity activity = open("sky-island.zip", "<p>Build <b>here</b></p>");
        // Checked with endsWith because the loaded data may carry markup ahead of the description.
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.endsWith("<p>Build <b>here</b></p>"));
        AdHelper.clickCount = 0;
        long shown = interstitialsShown();

        // A link on the map host is loaded inside the web view and starts no activity.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://maphost.example/page");
        assertEquals("https://maphost.example/page", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // A link on any other host opens outside through an ACTION_VIEW intent and shows no
        // interstitial yet.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://other.example/");
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/", outside.getDataString());
        assertEquals(shown, interstitialsShown());
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://maphost.example/next");
        assertEquals(shown + 1, interstitialsShown());
        assertEquals(0, AdHelper.clickCount);
    }

    @Test
    public void failedDownloadInstallsNothing() {
        // The archive is missing on the server, so the download fails.
        MapActivity activity = open("no-such-map.zip", SERVED + "sky-island.html");
        activity.findViewById(R.id.btn_install).performClick();
        // The progress dialog is created on the tap, so it can be checked before it is polled.
        assertNotNull(activity.progressDialog);
        assertTrue(waitFor(() -> !activity.progressDialog.isShowing()));
        assertEquals("", dialogTitle());
        // A failed download leaves no world folder behind.
        assertFalse(world().exists());
        // A second tap tries the download again.
        activity.findViewById(R.id.btn_install).performClick();
        assertTrue(waitFor(() -> !activity.progressDialog.isShowing()));
    }

    /** A download that is no map archive: extraction fails, so no success is shown. */
    @Test
    public void brokenArchiveShowsNoSuccess() {
        // An HTML page is downloaded in place of a zip, so extraction fails and a toast replaces
        // the success dialog.
        MapActivity activity = open("sky-island.html", SERVED + "sky-island.html");
        activity.findViewById(R.id.btn_install).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("Install Failed")));
        assertEquals("", dialogTitle());
    }
}
