/*
 * Helpers the detail-screen tests share, all acting through Robolectric's shadows and holding no
 * state of their own. They simulate a tap in a list and follow its intent into a new activity.
 * They also let the main looper run under a time bound while background work finishes, count
 * logged interstitials, and make a package appear installed and launchable.
 */
package id.welrinix.poppy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** What the detail-screen tests share: the tap in a list, bounded waits, the Minecraft host. */
public final class DetailScreens {
    /**
     * Private, so the class is used only through its static methods.
     */
    private DetailScreens() {
    }

    /**
     * Binds row 0 of an adapter built as its fragment builds it (with the host activity), taps the
     * view the adapter listens on, and starts the activity the tap asked for.
     */
    public static <A extends Activity, H extends RecyclerView.ViewHolder> A tap(Activity host, RecyclerView.Adapter<H> adapter,
            Function<H, View> card, Class<A> screen) {
        // the user allows what the screens ask for
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
        // A plain FrameLayout serves as parent. Row 0's view type is asked first so an adapter
        // with several types creates the matching holder.
        H holder = adapter.createViewHolder(new FrameLayout(host), adapter.getItemViewType(0));
        // Binding comes before the click so row 0's data and listener are in place.
        adapter.bindViewHolder(holder, 0);
        card.apply(holder).performClick();
        // The shadow records started intents instead of launching them; this takes the one the tap
        // produced.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Built with that intent, so the new screen sees whatever extras the list put on it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until done holds or about ten seconds have passed; returns done. */
    public static boolean waitFor(BooleanSupplier done) {
        // At most 400 rounds of a 25 ms sleep, about ten seconds. The condition is checked before
        // each round, so a condition that already holds returns at once.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Idling runs only main-looper work; the sleep gives background threads time to
                // post their results.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; the loop itself keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs anything posted during the final sleep, before done is read for the
        // return value.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** How many interstitials the AdMob stand-in logged as shown. */
    public static long interstitialsShown() {
        // Counts lines with tag AdMob whose message starts with "interstitial shown".
        return ShadowLog.getLogsForTag("AdMob").stream().filter(l -> l.msg.startsWith("interstitial shown")).count();
    }

    /** Installs the Minecraft stand-in as the device would: its package with a launcher activity. */
    public static void installMinecraft(Context context) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.mojang.minecraftpe";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        pm.installPackage(info);
        // A registered package alone does not launch. Adding the activity and a MAIN/LAUNCHER
        // filter lets a launch intent for com.mojang.minecraftpe resolve.
        ComponentName main = new ComponentName(info.packageName, "com.mojang.minecraftpe.MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}
