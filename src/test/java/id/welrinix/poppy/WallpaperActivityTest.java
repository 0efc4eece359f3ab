/*
 * Robolectric tests of the wallpaper screen. The screen takes its title and image URL from the
 * tapped card, loads the image into an ImageView, and offers three buttons: set original size, set
 * scaled to the screen, and save. Setting writes both the home and lock wallpapers through
 * WallpaperManager, whose shadow records the bitmaps per flag, and each successful action shows
 * one interstitial. The second test shows that without a loaded image, or once the screen is
 * destroyed, nothing is set.
 */
package id.welrinix.poppy;

import static id.welrinix.poppy.DetailScreens.interstitialsShown;
import static id.welrinix.poppy.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.WallpaperAdapter;
import app.config.AdConfig;
import app.model.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The wallpaper screen, opened by a tap on a wallpaper card. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @Test
    public void setsOriginalAndScaledAndSavesChosenWallpaper() throws Exception {
        // There is no @Before here, so each test starts the server and sets AdConfig itself.
        contentserver.ContentServer.start();
        AdConfig.adNetwork = "ADMOB";
        AdConfig.interstitialId = "wallpaper-interstitial";
        WallpaperItem item = new WallpaperItem("Forest Dawn", "https://content.example/images/wallpaper-1.png");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperAdapter adapter = new WallpaperAdapter(new ArrayList<>(Collections.singletonList(item)), host);
        WallpaperActivity activity = DetailScreens.tap(host, adapter, h -> ((WallpaperAdapter.WallpaperViewHolder) h).cardLayout, WallpaperActivity.class);
        assertEquals("Forest Dawn", ((TextView) activity.findViewById(R.id.toolbarTextView)).getText().toString());
        ImageView image = activity.findViewById(R.id.imgwall);
        // The image loads asynchronously; setting or saving needs its bitmap, so the test waits
        // for a BitmapDrawable.
        assertTrue(waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));
        // Ad count before the three actions; each one must add exactly one.
        long ads = interstitialsShown();

        activity.findViewById(R.id.btn_originalsize).performClick();
        // Setting runs after a delay, so the clock is advanced 3 s before both toasts and bitmaps
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowToast.showedToast("Wallpaper set Home Screen") && ShadowToast.showedToast("Wallpaper set Lock Screen"));
        // Original size keeps the displayed bitmap's width on both home and lock screens.
        assertEquals(shown.getWidth(), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(shown.getWidth(), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertTrue(waitFor(() -> interstitialsShown() == ads + 1));

        activity.findViewById(R.id.btn_wallscreen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Bitmap home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        // No desired size is set here (0), so the screen's size is used.
        assertEquals(0, activity.getWallpaperDesiredMinimumWidth());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, home.getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getHeight());
        // Second interstitial, from the scaled set.
        assertTrue(waitFor(() -> interstitialsShown() == ads + 2));

        // Save runs synchronously: the toast is there right after the click.
        activity.findViewById(R.id.btn_downloadwall).performClick();
        assertEquals("Saved successfully Forest Dawn", ShadowToast.getTextOfLatestToast());
        // Saved as "<title>.jpg" in the screen's static save directory; its width must match the
        // ImageView's width.
        File saved = new File(WallpaperActivity.saveDirectory, "Forest Dawn.jpg");
        assertEquals(image.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(waitFor(() -> interstitialsShown() == ads + 3));
    }

    /** Both set buttons before the image has arrived, then a set button and the screen left at once. */
    @Test
    public void setsNothingWithoutTheImageOrAfterTheScreenIsGone() throws Exception {
        contentserver.ContentServer.start();
        AdConfig.adNetwork = "ADMOB";
        // The screen reads its title and URL from these adapter statics, so setting them lets the
        // screen be built directly without a card tap. The URL names a missing image.
        WallpaperAdapter.selectedWallpaperTitle = "Not Yet";
        WallpaperAdapter.selectedWallpaperUrl = "https://content.example/images/no-such-wallpaper.png";
        ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class).setup();
        // Each set button without an image shows the error toast and leaves the progress dialog
        // dismissed.
        for (int button : new int[] {R.id.btn_originalsize, R.id.btn_wallscreen}) {
            screen.get().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.get().progressDialog.isShowing());
        }
        // Exactly two toasts so far, one per button, so any later toast would show.
        assertEquals(2, ShadowToast.shownToastCount());

        screen.get().findViewById(R.id.btn_originalsize).performClick();
        // The screen is destroyed before the 3 s delay runs out.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Still two toasts: once the screen is gone, the delayed set shows nothing.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
