/*
 * Walks the app screen by screen: start follows the activity chain from the splash through run,
 * remembering the last MainActivity passed, then openFirstCard opens the first card of each of
 * three tabs and follows what it starts. Every waiting loop pairs a short real sleep, for
 * background threads, with one simulated second on the main looper, so timers fire without real
 * waiting. report and picture share the counters, so each toast and dialog is reported once and
 * picture numbers run on across the whole walk.
 */
package id.welrinix.poppy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (mvn -B -Pstart test), not a test: does the device's part under Robolectric. It starts
 * the content server stand-in, launches SplashActivity, lets the app's timers run, allows what the
 * app asks permission for, follows each activity the app starts, saves each screen and dialog as
 * target/start/NN-Name.png and prints the toasts and dialog texts the app showed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    private final File out = new File("target/start");
    /**
     * Pictures saved so far; the next one gets this count plus one as its two-digit prefix.
     */
    private int pictures;
    /**
     * Toasts already reported, compared with Robolectric's running count of shown toasts.
     */
    private int toasts;
    /**
     * Index of the first dialog in the shown-dialogs list not yet reported.
     */
    private int dialogs;

    @Test
    public void start() throws Exception {
        // Old pictures are removed so the numbered files all come from this run.
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        ContentServer.start();
        InAppReviewUpdateTest.installPlayStore(1, 0); // the Play Store, as on a device: no update waiting
        DetailScreens.installMinecraft(RuntimeEnvironment.getApplication()); // and Minecraft
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = null;
        while (activity != null) {
            // main ends as the last MainActivity in the chain; if none appears, no tab is opened.
            main = activity instanceof MainActivity ? activity : main;
            activity = run(activity);
        }
        for (int tab = 0; tab < 3 && main != null; tab++) {
            openFirstCard(main, tab);
        }
    }

    /** Back on the main screen: selects a tab, taps the first card of its list, follows the screen it opens. */
    private void openFirstCard(Activity main, int tab) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        ViewPager pager = main.findViewById(R.id.viewPager);
        View card = null;
        // At most 30 rounds, about 6 seconds of real time and 30 seconds of main-looper time,
        // before giving up.
        for (int second = 0; second < 30 && card == null; second++) {
            Thread.sleep(200); // the list's network request
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            card = firstClickable(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView());
        }
        System.out.println("START taps the first card of tab " + tab);
        card.performClick();
        // The activity that the click asked MainActivity to start, taken from its shadow's queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("START MainActivity starts " + next.getComponent().getClassName());
        // Built with the started intent so its extras arrive, then followed like the splash chain
        // until a screen starts nothing.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        while (activity != null) {
            activity = run(activity);
        }
    }

    /** The first view at or under view that listens for clicks, or null. */
    private static View firstClickable(View view) {
        // Depth-first in child order, so a clickable parent wins over its children and the
        // earliest card in layout order is found.
        if (view == null || view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the app run on one screen for up to a minute; returns the next screen it starts, or null. */
    private Activity run(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("START screen " + name);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        Intent next = null;
        // Up to 60 rounds of one simulated second each, ending early once a screen to follow is
        // found.
        for (int second = 0; second < 60 && next == null; second++) {
            Thread.sleep(200); // the app's network threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            report();
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // The shadow keeps returning the last request, so the identity check against answered
            // makes each request answered once.
            if (request != null && request != answered) {
                answered = request;
                System.out.println("START allows " + Arrays.toString(request.requestedPermissions));
                // Granting in the shadow application makes later permission checks succeed; the
                // result call then tells the activity, as the system dialog's answer would.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Drains started intents until one names a component, and any left after it stay
            // queued. Intents with no component are only printed.
            for (Intent intent; next == null && (intent = shadow.getNextStartedActivity()) != null; ) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    continue; // the system's permission dialog, answered above
                }
                if (intent.getComponent() != null) {
                    next = intent;
                } else {
                    System.out.println("START leaves the app: " + intent);
                }
            }
        }
        // Taken after the waiting, so it shows the screen's last state whether or not it starts
        // another.
        picture(activity.getWindow().getDecorView(), name);
        if (next == null) {
            System.out.println("START stays on " + name);
            return null;
        }
        String target = next.getComponent().getClassName();
        System.out.println("START " + name + " starts " + target);
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), next).setup().get();
    }

    /** Prints new toasts and dialogs; saves each new dialog's picture. */
    private void report() throws Exception {
        // When several toasts appear in one round, only the latest text is printed, once.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("START toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // dialogs advances past each one, so no dialog is reported twice, even across screens.
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            View decor = dialog.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            System.out.println("START dialog:" + texts);
            picture(decor, "dialog");
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, so the texts of hidden parts of a dialog are
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void picture(View view, String name) throws Exception {
        // A view not yet laid out has zero size, and createBitmap rejects zero dimensions, so it
        // is skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The prefix comes from the shared counter: the third picture of the walk, taken on a
        // screen named MainActivity, is 03-MainActivity.png.
        File file = new File(out, String.format("%02d-%s.png", ++pictures, name));
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START picture " + file);
    }
}
