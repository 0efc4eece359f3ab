/*
 * Robolectric tests of the skin detail screen. Each test builds SkinItems from served PNG names,
 * taps the first card through DetailScreens.tap and drives the back and next buttons, the
 * preview/viewer switch, download and install. Downloads come from the local content server
 * started before every test; saved bytes are compared with the files under stubs/content/skins.
 * Interstitial counts are taken before an action and compared after it, so one interstitial per
 * successful action can be checked.
 */
package id.welrinix.poppy;

import static id.welrinix.poppy.DetailScreens.interstitialsShown;
import static id.welrinix.poppy.DetailScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import app.adapter.SkinAdapter;
import app.config.AdConfig;
import app.model.SkinItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Set;

/** The skin screen, opened by a tap on a skin card. */
@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {
    /**
     * Prefix joined to each file name to form the skin's download URL.
     */
    private static final String SERVED = "https://skins.example/skins/";

    @Before
    public void config() throws Exception {
        contentserver.ContentServer.start();
        AdConfig.adNetwork = "ADMOB";
        AdConfig.interstitialId = "skin-interstitial";
    }

    /**
     * Each name becomes an item: "green-miner" gives the title "green miner.png" and the URL
     * SERVED + "green-miner.png". Tapping the first card opens the screen at position 0.
     */
    private SkinActivity open(String... files) {
        ArrayList<SkinItem> skins = new ArrayList<>();
        for (String file : files) {
            skins.add(new SkinItem(file.replace("-", " ") + ".png", SERVED + file + ".png"));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return DetailScreens.tap(host, new SkinAdapter(skins, host), h -> ((SkinAdapter.SkinViewHolder) h).clickLayout, SkinActivity.class);
    }

    private static String title(SkinActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbarTextView)).getText().toString();
    }

    @Test
    public void showsNameStepsAndSwitchesViewer() {
        SkinActivity activity = open("green-miner", "blue-knight", "red-explorer");
        assertEquals("green miner", title(activity));
        WebView preview = activity.findViewById(R.id.webview2);
        // The preview web view loads the preview page with the skin URL as the preview-skin query
        // value.
        assertEquals("https://skins.example/?preview-skin=" + SERVED + "green-miner.png", shadowOf(preview).getLastLoadedUrl());

        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("blue knight", title(activity));
        assertEquals("https://skins.example/?preview-skin=" + SERVED + "blue-knight.png", shadowOf(preview).getLastLoadedUrl());
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals("green miner", title(activity));

        ((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
        WebView viewer = activity.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        assertEquals(View.GONE, preview.getVisibility());
        assertTrue(shadowOf(viewer).getLastLoadData().data.contains("green-miner.png"));
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(shadowOf(viewer).getLastLoadData().data.contains("blue-knight.png"));
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, viewer.getVisibility());
        assertEquals("https://skins.example/?preview-skin=" + SERVED + "blue-knight.png", shadowOf(preview).getLastLoadedUrl());
    }

    @Test
    public void stepsWrapAtBothEnds() {
        SkinActivity activity = open("green-miner", "blue-knight", "red-explorer");
        // With three skins, back from position 0 wraps to index 2 and next from index 2 wraps to
        // 0.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals("red explorer", title(activity));
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("green miner", title(activity));
        assertEquals(0, activity.position);
    }

    @Test
    public void downloadSavesNumberedCopyThenInterstitial() throws Exception {
        SkinActivity activity = open("green-miner");
        long shown = interstitialsShown();
        activity.findViewById(R.id.btn_download).performClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Save Success to Folder Poppy", ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected, so appFolder holds nothing else. The name is the item
        // title, one to three digits, then ".png".
        File[] saved = activity.appFolder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("green miner\\.png\\d{1,3}\\.png"));
        assertArrayEquals(served("green-miner.png"), Files.readAllBytes(saved[0].toPath()));
        assertTrue(waitFor(() -> interstitialsShown() == shown + 1));
    }

    @Test
    public void installWritesCustomPngThenInterstitial() throws Exception {
        SkinActivity activity = open("blue-knight");
        long shown = interstitialsShown();
        activity.findViewById(R.id.btn_install).performClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Install Success skin blue knight", ShadowToast.getTextOfLatestToast());
        // Install writes the skin as custom.png inside the Minecraft folder under
        // games/com.mojang/minecraftpe.
        assertTrue(activity.minecraftFolder.getPath().endsWith("games/com.mojang/minecraftpe"));
        assertArrayEquals(served("blue-knight.png"), Files.readAllBytes(new File(activity.minecraftFolder, "custom.png").toPath()));
        assertTrue(waitFor(() -> interstitialsShown() == shown + 1));
    }

    @Test
    public void failedDownloadLeavesNoFileAndSaysSo() throws Exception {
        SkinActivity activity = open("no-such-skin");
        long shown = interstitialsShown();
        // Snapshot of live threads. Both actions download on new threads named "Thread-N"; only
        // those are joined, for up to 10 s each, and idling then delivers their toasts.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        activity.findViewById(R.id.btn_download).performClick();
        activity.findViewById(R.id.btn_install).performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Download Failed") && ShadowToast.showedToast("Install Failed"));
        // Every progress dialog the two actions showed must be dismissed after a failure.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals(0, activity.appFolder.listFiles().length);
        assertFalse(new File(activity.minecraftFolder, "custom.png").exists());
        // A failed download or install shows no interstitial.
        assertEquals(shown, interstitialsShown());
    }

    private static byte[] served(String file) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/content/skins", file));
    }
}
