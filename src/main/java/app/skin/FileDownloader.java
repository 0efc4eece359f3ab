/*
 * Downloads a file from a URL into the activity's app folder and reports the outcome on the UI
 * thread. run() streams the response into appFolder + fileName in chunks of up to 5120 bytes. On
 * success it dismisses the progress dialog, shows a toast, asks the media scanner to index the new
 * file and shows an interstitial from the network named in AdConfig. Any exception during the
 * download instead dismisses the dialog and shows a failure toast.
 */
package app.skin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ads.AdHelper;

import app.config.AdConfig;

import id.welrinix.poppy.R;
import id.welrinix.poppy.SkinActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * run() must execute off the main thread, since Android throws on network I/O from the main thread
 * and that would land in the catch as a failed download.
 */
public class FileDownloader implements Runnable {

    public final String url;
    public final String fileName;
    public final SkinActivity activity;
    /**
     * Expected to be showing already; both the success and failure paths dismiss it.
     */
    public final ProgressDialog progressDialog;

    public FileDownloader(SkinActivity activity, String url, String fileName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            URL downloadUrl = new URL(url);
            URLConnection connection = downloadUrl.openConnection();
            // Timeouts are in milliseconds: a connection stalled past 30 s, or a single read
            // waiting past 15 s, throws and is reported as a failed download.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);

            InputStream input = connection.getInputStream();
            BufferedInputStream bufferedInput = new BufferedInputStream(input, 5120);
            // The path is joined by plain concatenation, so appFolder must end with a separator,
            // e.g. "/sdcard/Folder/" + "a.png".
            FileOutputStream fileOutput = new FileOutputStream(activity.appFolder + fileName);

            byte[] data = new byte[5120];
            int count;
            // read() returns -1 only at end of stream, and a read may fill fewer than 5120 bytes,
            // so only count bytes are written each pass.
            while ((count = bufferedInput.read(data)) != -1) {
                fileOutput.write(data, 0, count);
            }

            // The file is flushed and closed before the UI update so the media scanner sees the
            // complete file.
            fileOutput.flush();
            fileOutput.close();
            bufferedInput.close();

            // The dialog, toast and broadcast are posted to the UI thread because this method runs
            // on a worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Save Success to Folder " + activity.getString(R.string.app_name), Toast.LENGTH_LONG).show();
                    File file = new File(activity.appFolder + fileName);
                    Uri uri = Uri.fromFile(file);
                    activity.sendBroadcast(
                            new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));

                    // Show an ad from the configured network
                    switch (AdConfig.adNetwork) {
                        // Matching is exact and case-sensitive; any other name reaches default and
                        // shows no ad. Each branch passes the backup network and both interstitial
                        // IDs.
                        case "IRON": {
                            AdHelper.showIronSource(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        }
                        case "MOPUB": {
                            AdHelper.showMopub(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        }
                        case "ADMOB": {
                            AdHelper.showAdmob(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1,
                                    AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                            break;
                        }
                        case "FACEBOOK": {
                            AdHelper.showFacebook(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        }
                        case "APPLOVIN-M": {
                            AdHelper.showAppLovinM(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        }
                        case "APPLOVIN-D": {
                            AdHelper.showAppLovinD(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        }
                        case "STARTAPP": {
                            AdHelper.showStartApp(activity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Could Not Downloading
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reached for any exception thrown in the try block, such as a malformed URL,
                    // a timeout or a failed file write.
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Download Failed", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
