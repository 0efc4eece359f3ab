/*
 * Displays one wallpaper chosen in WallpaperAdapter, reading its static title and URL, and offers
 * three button handlers. originalsize and wallscreen each show a progress dialog and start a
 * three-second CountDownTimer. When the timer ends, imageLoaded checks that the Glide-loaded image
 * is ready, and the bitmap goes to WallpaperManager either as it is or after scaleBitmap stretches
 * it to the wallpaper size. downloadwall writes the view's drawing cache as a JPEG into the static
 * saveDirectory that onCreate prepares. The progressDialog and countDownTimer fields always refer
 * to the latest click, and onFinish, imageLoaded and onDestroy act on them.
 */
package id.welrinix.poppy;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.ads.AdHelper;
import app.ads.AdLoader;
import app.config.AdConfig;
import app.adapter.WallpaperAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Shows the selected wallpaper from WallpaperAdapter and loads a banner ad. Its buttons set the image
 * unscaled, set it scaled to the desired wallpaper size, or save it as a JPEG. Each action that
 * succeeds is followed by an interstitial from the configured ad network.
 */
public class WallpaperActivity extends AppCompatActivity {

    /**
     * Replaced by a new dialog on every set click, so imageLoaded and onFinish dismiss whichever
     * dialog the latest click created.
     */
    public ProgressDialog progressDialog;
    /**
     * The three-second wait of the latest set button, cancelled when the screen goes.
     */
    public CountDownTimer countDownTimer;

    /**
     * Glide loads the image into this view in onCreate. Both set actions take their bitmap from
     * its drawable, and downloadwall saves its drawing cache.
     */
    public ImageView wallpaperView;
    /**
     * Static, so every instance of this screen shares it, and each onCreate reassigns it.
     * downloadwall builds its output file inside it.
     */
    public static File saveDirectory;

    /**
     * Requests the storage and wallpaper permissions, prepares saveDirectory, shows the title,
     * starts the image load and loads a banner for the configured ad network.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        // The permission name is the same string as Manifest.permission.WRITE_EXTERNAL_STORAGE.
        // The request is asynchronous: onCreate carries on at once, whatever the user answers.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

        // From API level R onwards the folder is Test inside the public Documents directory. On
        // older levels it is a folder named after the app_name string at the root of external
        // storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Test");
        } else {
            saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        // The result of mkdirs is ignored. If the folder cannot be created, a later save fails in
        // FileOutputStream and shows an error toast.
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        wallpaperView = findViewById(R.id.imgwall);
        TextView toolbarTextView = findViewById(R.id.toolbarTextView);
        // The title comes from a static field of WallpaperAdapter, so that field must be set
        // before this screen starts. downloadwall reuses the same title as the file name.
        toolbarTextView.setText(WallpaperAdapter.selectedWallpaperTitle);
        if (ContextCompat.checkSelfPermission(this, "android.permission.SET_WALLPAPER") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SET_WALLPAPER}, 124);
        }

        // Glide loads asynchronously, so right after onCreate the view may still hold no drawable.
        // For that reason the set actions wait three seconds and then check with imageLoaded.
        Glide.with(this).load(WallpaperAdapter.selectedWallpaperUrl).into(wallpaperView);
        RelativeLayout layAds = findViewById(R.id.layAds);
        // Throws NullPointerException at once if no network is configured. A switch on a null
        // string would throw as well.
        Objects.requireNonNull(AdConfig.adNetwork);
        // Picks the banner loader by the configured network key and passes it the backup network
        // and both banner ids. A key that matches no case loads no banner and raises no error.
        switch (AdConfig.adNetwork) {
            case "APPLOVIN-M":
                AdLoader.loadAppLovinMax(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-D":
                AdLoader.loadAppLovinD(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "FACEBOOK":
                AdLoader.loadFacebook(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "ADMOB":
                AdLoader.loadAdmob(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                break;

            case "MOPUB":
                AdLoader.loadMopub(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "STARTAPP":
                AdLoader.loadStartApp(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "IRON":
                AdLoader.loadIron(this, layAds, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
        }


    }

    /**
     * Click handler for the unscaled action. After the wait it sets the bitmap exactly as Glide
     * decoded it. It sets the home screen first and then the lock screen in a separate try, so a
     * failure of one does not stop the other.
     */
    public void originalsize(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Progress...");
        progressDialog.show();
        // Counts 3000 ms with a tick every 1000 ms. The ticks do nothing and only onFinish acts.
        // The callbacks run on the thread that started the timer, here the main thread, so they
        // may touch views and show toasts.
        countDownTimer = new CountDownTimer(3000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Sets the image as home screen and lock screen wallpaper
            @Override
            public void onFinish() {
                // The timer only waits three seconds, so the image may still be loading.
                if (!imageLoaded()) {
                    return;
                }
                // The cast cannot fail here, because imageLoaded has just checked for a
                // BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                try {
                    WallpaperManager wallpaperManager = WallpaperManager
                            .getInstance(getApplicationContext());
                    // From N on, setBitmap takes a crop hint, an allowBackup flag and the screen
                    // to set. A null hint uses the whole bitmap, and FLAG_SYSTEM targets the home
                    // screen only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap,
                                null, true,
                                WallpaperManager.FLAG_SYSTEM);
                    } else {
                        // Before Android N one wallpaper serves both screens.
                        wallpaperManager.setBitmap(bitmap);
                    }

                    Toast.makeText(WallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                    // The interstitial follows only a successful home-screen set, because an
                    // IOException above jumps to the catch and skips it. The same network switch
                    // follows each successful action in this class.
                    switch (AdConfig.adNetwork) {
                        case "APPLOVIN-M":
                            AdHelper.showAppLovinM(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        case "APPLOVIN-D":
                            AdHelper.showAppLovinD(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        case "FACEBOOK":
                            AdHelper.showFacebook(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        case "ADMOB":
                            AdHelper.showAdmob(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                            break;
                        case "IRON":
                            AdHelper.showIronSource(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        case "MOPUB":
                            AdHelper.showMopub(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        case "STARTAPP":
                            AdHelper.showStartApp(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                    }

                } catch (IOException e) {
                    Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
                // A second, independent attempt that sets the lock screen with FLAG_LOCK. It runs
                // even when the home-screen attempt failed.
                try {
                    WallpaperManager wallpaperManager = WallpaperManager
                            .getInstance(getApplicationContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap,
                                null, true,
                                WallpaperManager.FLAG_LOCK);
                    }
                    Toast.makeText(WallpaperActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
                // Dismissed only after both attempts. On the not-loaded path, imageLoaded has
                // already dismissed it.
                progressDialog.dismiss();
            }
        }.start();

    }

    /**
     * Click handler for the scaled action. It uses the same three-second wait and check as
     * originalsize, and then setWallpaper does the scaling, setting, toasts and ad.
     */
    public void wallscreen(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Progress...");
        progressDialog.show();
        countDownTimer = new CountDownTimer(3000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Sets the scaled image as wallpaper
            @Override
            public void onFinish() {
                if (!imageLoaded()) {
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                setWallpaper(bitmap);
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * True once the image shows as a BitmapDrawable. Before that nothing can be set: the error
     * toast shows and the dialog closes.
     */
    public boolean imageLoaded() {
        // instanceof is also false for a null drawable, so an empty view counts as not loaded.
        if (wallpaperView.getDrawable() instanceof BitmapDrawable) {
            return true;
        }
        Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        return false;
    }

    @Override
    public void onDestroy() {
        // A wait still running would set the wallpaper from a screen that is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Overrides the inherited Context.setWallpaper(Bitmap), so any call of that method on this
     * activity scales the bitmap and sets it here through WallpaperManager. The home screen and
     * lock screen are set in two separate try blocks, so a failure of one does not stop the other.
     */
    @Override
    public void setWallpaper(Bitmap bitmap) {
        int screenWidth = getWallpaperDesiredMinimumWidth();
        int screenHeight = getWallpaperDesiredMinimumHeight();
        // Zero or less means no size is asked for: the screen's own size is used.
        if (screenWidth <= 0 || screenHeight <= 0) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }

        try {
            WallpaperManager wallManager = WallpaperManager
                    .getInstance(WallpaperActivity.this);
            // The arguments go height first, then width, to match the order of scaleBitmap's
            // parameters.
            Bitmap newWall = scaleBitmap(bitmap, screenHeight, screenWidth);
            // Before N this block sets nothing, and the lock-screen block below makes the single
            // pre-N set. The interstitial is therefore shown only from N on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                wallManager.setBitmap(newWall, null, true,
                        WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                switch (AdConfig.adNetwork) {
                    case "APPLOVIN-M":
                        AdHelper.showAppLovinM(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                        break;
                    case "APPLOVIN-D":
                        AdHelper.showAppLovinD(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                        break;
                    case "FACEBOOK":
                        AdHelper.showFacebook(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                        break;
                    case "ADMOB":
                        AdHelper.showAdmob(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                        break;
                    case "IRON":
                        AdHelper.showIronSource(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                        break;
                    case "MOPUB":
                        AdHelper.showMopub(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                        break;
                    case "STARTAPP":
                        AdHelper.showStartApp(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                        break;
                }
            }
        } catch (IOException e) {
            // A home-screen failure shows the error toast. The lock-screen attempt below still
            // runs.
            Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
        try {
            WallpaperManager wallManager = WallpaperManager
                    .getInstance(WallpaperActivity.this);
            // The bitmap is scaled again here, because the first block's newWall is out of scope.
            Bitmap newWall = scaleBitmap(bitmap, screenHeight, screenWidth);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                wallManager.setBitmap(newWall, null, true,
                        WallpaperManager.FLAG_LOCK);
            } else {
                // Before Android N one wallpaper serves both screens.
                wallManager.setBitmap(newWall);
            }
            Toast.makeText(this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stretches each axis on its own, so the aspect ratio is not kept. Example: a 1000 x 500
     * bitmap with wantedWidth 1080 and wantedHeight 2160 gets scales of 1.08 and 4.32 and comes
     * out at 1080 x 2160. The float casts stop integer division from truncating the ratios.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) wantedWidth / width,
                (float) wantedHeight / height);
        // With filter set to false, the scaled copy samples pixels without smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }


    /**
     * Click handler for saving. It runs at once, with no timer and no imageLoaded check, and
     * writes whatever the view currently draws.
     */
    public void downloadwall(View view) {
        // The drawing cache is the view as rendered at its on-screen size, not the full-resolution
        // image that Glide downloaded.
        wallpaperView.buildDrawingCache();
        Bitmap bitmap = wallpaperView.getDrawingCache();


        OutputStream fOutputStream = null;
        // The file name is the wallpaper title plus .jpg. Saving the same title again truncates
        // and overwrites the earlier file.
        File file = new
                File(saveDirectory, WallpaperAdapter.selectedWallpaperTitle + ".jpg");
        try {
            fOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.close();
            Uri uri = Uri.fromFile(file);

            // Asks the media scanner to index the new file so that gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(this, "Saved successfully " + WallpaperAdapter.selectedWallpaperTitle, Toast.LENGTH_SHORT).show();
            switch (AdConfig.adNetwork) {
                case "APPLOVIN-M":
                    AdHelper.showAppLovinM(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "APPLOVIN-D":
                    AdHelper.showAppLovinD(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "FACEBOOK":
                    AdHelper.showFacebook(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "ADMOB":
                    AdHelper.showAdmob(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    break;
                case "IRON":
                    AdHelper.showIronSource(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "MOPUB":
                    AdHelper.showMopub(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "STARTAPP":
                    AdHelper.showStartApp(WallpaperActivity.this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
