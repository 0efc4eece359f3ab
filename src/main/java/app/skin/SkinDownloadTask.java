/*
 * Downloads a skin image from a URL into the activity's minecraftFolder as custom.png and reports
 * the result on the UI thread. run does blocking network and file I/O, so it must run off the main
 * thread, where Android rejects network access. Both outcomes return to the UI thread with
 * runOnUiThread to dismiss the progress dialog that was passed in and to show a toast. After a
 * successful write, it also broadcasts a media scan for the file and shows an interstitial from
 * the configured ad network.
 */
package app.skin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ads.AdHelper;
import app.config.AdConfig;

import id.welrinix.poppy.SkinActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public class SkinDownloadTask implements Runnable {
    public final SkinActivity activity;
    public final String url;
    public final ProgressDialog progressDialog;

    public SkinDownloadTask(SkinActivity activity, String url, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Every failure from URL parsing to writing the file lands in the catch below, which
        // closes the dialog and shows a failure toast, with no ad.
        try {
            URL downloadUrl = new URL(this.url);
            URLConnection connection = downloadUrl.openConnection();
            // A read that stalls for 15 seconds, or a connection that takes more than 30 seconds,
            // throws and ends in the failure toast.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);

            InputStream inputStream = connection.getInputStream();
            // The file name is fixed, so each download overwrites the previous custom.png in that
            // folder.
            File destinationFile = new File(this.activity.minecraftFolder + "/custom.png");

            BufferedInputStream bufferedInput = new BufferedInputStream(inputStream, 5120);
            FileOutputStream fileOutput = new FileOutputStream(destinationFile);

            // Data is copied 5120 bytes at a time. read returns -1 at the end of the stream, and
            // each write uses only the bytesRead bytes actually filled; for example, a 12000-byte
            // image is written in chunks of 5120, 5120 and 1760.
            byte[] buffer = new byte[5120];
            while (true) {
                int bytesRead = bufferedInput.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                fileOutput.write(buffer, 0, bytesRead);
            }

            // Flushing and closing before the success callback means the file is complete on disk
            // when the scan broadcast and the toast happen.
            fileOutput.flush();
            fileOutput.close();
            bufferedInput.close();

            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    // currentSkinName is a static field, read when the toast is built rather than
                    // when the download started.
                    String message = "Install Success skin " + SkinActivity.currentSkinName;
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                    Uri customSkinUri = Uri.fromFile(new File(activity.minecraftFolder + "/custom.png"));
                    // The MEDIA_SCANNER_SCAN_FILE broadcast asks the media scanner to index the
                    // new file so that other apps can see it.
                    performMediaScan(activity, customSkinUri);

                    // An exact match on AdConfig.adNetwork picks the AdHelper method, and an
                    // unknown value shows no ad. A null value throws on the UI thread after the
                    // success toast has already been shown.
                    String adNetworkType = AdConfig.adNetwork;
                    Objects.requireNonNull(adNetworkType);
                    switch (adNetworkType) {
                        case "IRON":
                            AdHelper.showIronSource(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            return;
                        case "ADMOB":
                            AdHelper.showAdmob(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                            return;
                        case "MOPUB":
                            AdHelper.showMopub(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            return;
                        case "APPLOVIN-D":
                            AdHelper.showAppLovinD(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            return;
                        case "APPLOVIN-M":
                            AdHelper.showAppLovinM(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            return;
                        case "FACEBOOK":
                            AdHelper.showFacebook(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            return;
                        case "STARTAPP":
                            AdHelper.showStartApp(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            return;
                        default:
                            return;
                    }
                }

                private void performMediaScan(Activity activity, Uri mediaUri) {
                    Objects.requireNonNull(activity);
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    scanIntent.setData(mediaUri);
                    activity.sendBroadcast(scanIntent);
                }
            });
        } catch (Exception e) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Install Failed", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
