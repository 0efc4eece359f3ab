/*
 * Dialog button handler on the map screen that launches the installed app with the package name
 * given here through MapActivity.launchInstalledApp, then finishes the activity.
 */
package app.skin;

import android.content.DialogInterface;

import id.welrinix.poppy.MapActivity;

public class OpenMinecraftDialogListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;

    public OpenMinecraftDialogListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MapActivity.launchInstalledApp(this.activity, "Minecraft", "com.mojang.minecraftpe");
        this.activity.finish();
    }
}
