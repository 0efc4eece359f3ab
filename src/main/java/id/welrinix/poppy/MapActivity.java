/*
 * Shows one map picked from MapAdapter's static selection: its title, category, image and a
 * WebView with its description, plus banner and interstitial ads. Tapping install either reports
 * that the world folder already exists or runs DownloadTask. DownloadTask saves the archive to
 * zipPath and, on success, calls startUnzip. UnzipTask then extracts the archive into worldPath
 * and shows the success dialog, so the two tasks always run one after the other. Both tasks use
 * the shared progressDialog field: each creates its own dialog on start and dismisses it on
 * finish. onCreate must run first, because it fills in zipPath, worldPath, downloadUrl and
 * downloadTask, which install relies on.
 */
package id.welrinix.poppy;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.adapter.MapAdapter;
import app.ads.AdHelper;
import app.ads.AdLoader;
import app.config.AdConfig;
import app.skin.AdLoadCallback;
import app.skin.OpenMinecraftDialogListener;
import app.skin.OpenMinecraftPromptListener;
import app.skin.ShowAdNetworkListener;
import app.skin.ShowAdNetworkRetryListener;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import zip.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MapActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * The game's worlds folder, chosen by SDK level in onCreate and created there when missing.
     */
    public File worldsDirectory;
    public String downloadUrl;
    public ProgressDialog progressDialog;
    /**
     * A single fixed archive file, so each download overwrites the previous one before it is
     * extracted.
     */
    public String zipPath;
    /**
     * Target folder for the selected map, named after MapAdapter.selectedTitle; install treats its
     * existence as "already installed".
     */
    public String worldPath;
    /**
     * An AsyncTask can run only once, so DownloadTask.onPostExecute replaces this after every run.
     */
    public DownloadTask downloadTask;
    /**
     * Read by MapWebViewClient on link taps; while it is null no interstitial is shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set in onCreate and written back in onSaveInstanceState so it survives activity recreation.
     */
    public int position = 0;

    /**
     * Checks in three steps: installed (getPackageInfo throws NameNotFoundException when not),
     * then enabled, then launch. With category "Game", a missing package shows "Game app is not
     * installed.".
     */
    public static void launchInstalledApp(Context context, String category, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled;

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        if (isInstalled) {
            // Starts false, so a failed lookup here is reported as a disabled app.
            boolean isEnabled = false;
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
                if (ai != null) {
                    isEnabled = ai.enabled;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (isEnabled) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                context.startActivity(launchIntent);
            } else {
                Toast.makeText(context, category + " app is not enabled.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, category + " app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not cancelable, so the user can leave it only through Open or Close; UnzipTask shows it
     * after a successful extraction.
     */
    public static void showInstallSuccessDialog(MapActivity activity) {
        AlertDialog.Builder openDialog = new AlertDialog.Builder(activity);
        openDialog.setCancelable(false);
        openDialog.setIcon(R.mipmap.ic_launcher);
        openDialog.setTitle("Install Success!!");
        openDialog.setMessage("Please open or restart your MCPE");
        openDialog.setPositiveButton("Open", new OpenMinecraftDialogListener(activity));
        openDialog.setNegativeButton("Close", new ShowAdNetworkListener(activity));
        AlertDialog dialog = openDialog.create();
        dialog.show();
    }

    /**
     * Swaps progressDialog for a spinner because extraction reports no percentage; UnzipTask
     * dismisses this same instance when it ends.
     */
    public void startUnzip() throws IOException {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        MapActivity.UnzipTask unzipTask = new MapActivity.UnzipTask();
        // The array holds the archive path first and the destination second, the order in which
        // UnzipTask.doInBackground reads them.
        unzipTask.execute(new String[]{this.zipPath, this.worldPath});
    }

    /**
     * Closes the activity; since onBackPressed does nothing, this is how the screen is left from
     * inside the app.
     */
    public void finis(View v) {
        this.finish();
    }

    /**
     * Uses the world folder's existence as the installed flag: if it is missing the map is
     * downloaded from downloadUrl, otherwise the user is only offered to open the game. Any
     * existing folder with that name counts, whatever it contains.
     */
    public void install(View v) {
        File file = new File(this.worldPath);
        if (!file.exists()) {
            // AsyncTask.execute throws IllegalStateException on an instance that already ran,
            // which is why onPostExecute swaps in a fresh task.
            this.downloadTask.execute(new String[]{this.downloadUrl});
        } else {
            AlertDialog.Builder openDialog = new AlertDialog.Builder(this);
            openDialog.setCancelable(false);
            openDialog.setIcon(R.mipmap.ic_launcher);
            openDialog.setTitle("Maps Installed!!");
            openDialog.setMessage("Please open or restart your MCPE");
            openDialog.setPositiveButton("Open", new OpenMinecraftPromptListener(this));
            openDialog.setNegativeButton("Close", new ShowAdNetworkRetryListener(this));
            AlertDialog dialog = openDialog.create();
            dialog.show();
        }
    }

    /**
     * Left empty so the system back key never closes the activity; WebView history is handled by
     * the key listener set in onCreate.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_map);
        // Intent extras win over saved state; a missing "position" key in the extras reads as 0,
        // and with neither bundle the value defaults to 1.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("position");
        } else {
            this.position = 1;
        }
        // The permission request is asynchronous: onCreate carries on and calls mkdirs below
        // before the user answers.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        }

        int sdkVersion = Build.VERSION.SDK_INT;

        // From API 30 (R) on, the worlds folder sits under the public Documents directory; earlier
        // versions use the root of external storage. zipPath and worldPath below follow the same
        // split.
        if (sdkVersion >= Build.VERSION_CODES.R) {
            this.worldsDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/minecraftWorlds/");

        } else {
            this.worldsDirectory = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/");
        }

        // mkdirs also creates every missing parent along the path.
        if (!this.worldsDirectory.exists()) {
            this.worldsDirectory.mkdirs();
        }
        this.webView = this.findViewById(R.id.webview);
        this.webView.setWebViewClient(new MapActivity.MapWebViewClient());
        this.webView.setWebChromeClient(new MapActivity.CustomViewChromeClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // Downloads started from inside the page go through the system DownloadManager into the
        // public Downloads folder, under the name URLUtil guesses from the URL, headers and MIME
        // type. These files are separate from the map install and are never unzipped.
        this.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDescription("Download file...");
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) MapActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(MapActivity.this.getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });
        // The description also serves as page content: http, https and asset URLs load as pages,
        // and anything else is treated as an HTML fragment.
        String webSite = MapAdapter.selectedDescription;
        if (webSite.startsWith("https://")) {
            this.webView.loadUrl(webSite);
        } else if (webSite.startsWith("http://")) {
            this.webView.loadUrl(webSite);
        } else if (webSite.startsWith("file:///android_asset")) {
            this.webView.loadUrl(webSite);
        } else {
            String mimeType = "text/html";
            String encoding = "UTF-8";
            // The style rule shrinks images to the WebView width while keeping their aspect ratio;
            // with a null base URL the fragment loads as about:blank.
            String html = "<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>" + webSite;
            this.webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        }

        // Consumes only the key-up of back, and only while the WebView has history; otherwise it
        // returns false and the event goes on to the activity, where onBackPressed ignores it.
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && MapActivity.this.webView.canGoBack()) {
                    MapActivity.this.webView.goBack();
                    return true;
                } else {
                    return false;
                }
            }
        });
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtCat = findViewById(R.id.txt_cat);
        ImageView imageView = findViewById(R.id.imgmaps2);
        Glide.with(this).load(MapAdapter.selectedImageUrl).into(imageView);
        txtCat.setText(MapAdapter.selectedCategory);
        txtTitle.setText(MapAdapter.selectedTitle);
        // The install link comes from the same static selection as the texts above, so MapAdapter
        // must set it before this activity starts.
        this.downloadUrl = MapAdapter.selectedLink;
        // Same SDK split as worldsDirectory; for example, a title "Sky Island" gives a worldPath
        // ending in "Sky Island/" inside the worlds folder.
        if (sdkVersion >= Build.VERSION_CODES.R) {
            this.zipPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/DownloadedZip";
            this.worldPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/minecraftWorlds/" + MapAdapter.selectedTitle + "/";
        } else {
            this.zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
            this.worldPath = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/" + MapAdapter.selectedTitle + "/";
        }

        this.downloadTask = new MapActivity.DownloadTask();
        // the first interstitial for the link clicks below (each one shown loads the next)
        InterstitialAd.load(this, AdConfig.interstitialId, new AdRequest.Builder().build(), new AdLoadCallback(this));

        RelativeLayout adContainerView = this.findViewById(R.id.layAds);
        // Picks the banner loader by the configured network name, and each call also gets the
        // backup network and backup banner ID. An unknown name leaves layAds without a banner.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                AdLoader.loadAdmob(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                break;
            case "APPLOVIN-M":
                AdLoader.loadAppLovinMax(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-D":
                AdLoader.loadAppLovinD(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "MOPUB":
                AdLoader.loadMopub(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "STARTAPP":
                AdLoader.loadStartApp(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "IRON":
                AdLoader.loadIron(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "FACEBOOK":
                AdLoader.loadFacebook(this, adContainerView, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", this.position);
    }

    /**
     * Streams downloadUrl into zipPath on a worker thread while a horizontal dialog shows the
     * percentage. doInBackground returns null, so the outcome reaches onPostExecute through the
     * result field instead.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        public String result = "";

        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity so onProgressUpdate and onPostExecute reach the same dialog;
            // because it is not cancelable, back and outside taps can't close it.
            MapActivity.this.progressDialog = new ProgressDialog(MapActivity.this);
            MapActivity.this.progressDialog.setMessage("Downloading...");
            MapActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            MapActivity.this.progressDialog.setCancelable(false);
            MapActivity.this.progressDialog.show();
        }

        public String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                // This first connection only supplies the content length; the bytes are read from
                // a second stream that url.openStream() opens.
                URLConnection connection = url.openConnection();
                connection.connect();
                // -1 when the server sends no length.
                int fileLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(MapActivity.this.zipPath);
                byte[] data = new byte[1024];
                long total = 0L;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Without a known length (-1) the bar stays where it is.
                    if (fileLength > 0) {
                        // Computed as a long so that files over about 21 MB can't overflow total *
                        // 100; for example, 512000 of 2048000 bytes gives 25.
                        publishProgress("" + (int) (total * 100L / fileLength));
                    }
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // Set only after every byte is written and both streams are closed; any exception,
                // including a malformed URL, gives "false".
                this.result = "true";
            } catch (Exception exception) {
                this.result = "false";
            }

            return null;
        }

        /**
         * Runs on the UI thread; the value is a 0 to 100 string, which matches the dialog's
         * default maximum of 100.
         */
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            MapActivity.this.progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        public void onPostExecute(String unused) {
            MapActivity.this.progressDialog.dismiss();
            // A task runs once: the next tap on install runs a new one.
            MapActivity.this.downloadTask = new MapActivity.DownloadTask();
            if (this.result.equalsIgnoreCase("true")) {
                try {
                    // The unzip task shows the success dialog once the world is extracted.
                    MapActivity.this.startUnzip();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            } else {
                Toast.makeText(MapActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Raw AsyncTask that takes the {zipPath, worldPath} array from startUnzip. It walks the
     * archive entries itself, then runs ZipExtractor on the same two paths, and returns TRUE only
     * if both steps finish without an exception.
     */
    public class UnzipTask extends AsyncTask {
        /**
         * Throws an unchecked exception when the folder is still missing after mkdirs; the catch
         * in doInBackground turns it into FALSE.
         */
        public final void ensureDirectory(File desDir) {
            if (!desDir.exists() && !desDir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + desDir);
            }
        }

        /**
         * Rejects entry names that resolve outside the destination. With destination /w, "../x"
         * resolves to /x and throws, while "a/b" becomes /w/a/b and passes. Appending the
         * separator stops a sibling such as /w2 from matching the /w prefix.
         */
        private File resolveEntryFile(String destination, String name) throws IOException {
            File target = new File(destination, name);
            String basePath = new File(destination).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + name);
            }
            return target;
        }

        public final void extractEntry(ZipFile file, ZipEntry entry, String destination) throws IOException {
            // Directory entries only create their folder; file entries also get their parent
            // folder created, since an archive may list files without separate directory entries.
            if (entry.isDirectory()) {
                this.ensureDirectory(this.resolveEntryFile(destination, entry.getName()));
            } else {
                File desFile = this.resolveEntryFile(destination, entry.getName());
                if (!desFile.getParentFile().exists()) {
                    this.ensureDirectory(desFile.getParentFile());
                }

                BufferedInputStream bufferedInputStream = new BufferedInputStream(file.getInputStream(entry));
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(desFile));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                bufferedInputStream.close();
            }
        }

        public Object doInBackground(Object[] params) {
            // The cast works because startUnzip passes a String[], which arrives here as params
            // itself.
            String zipFilename = ((String[]) params)[0];
            String destination = ((String[]) params)[1];
            File zipFile = new File(zipFilename);

            try {
                ZipFile zip = new ZipFile(zipFile);
                Enumeration en = zip.entries();

                while (en.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry) en.nextElement();
                    this.extractEntry(zip, zipEntry, destination);
                }
                zip.close();

                // Runs after the walk over the same archive and destination; an exception here
                // also ends in FALSE.
                new ZipExtractor(MapActivity.this.zipPath, MapActivity.this.worldPath).extract();
                return Boolean.TRUE;
            } catch (Exception exception) {
                return Boolean.FALSE;
            }
        }

        public void onPostExecute(Object result) {
            // Unboxing can't hit null, because doInBackground returns TRUE or FALSE on every path.
            boolean status = (Boolean) result;
            // Dismisses the spinner that startUnzip created.
            MapActivity.this.progressDialog.dismiss();
            if (status) {
                MapActivity.showInstallSuccessDialog(MapActivity.this);
            } else {
                Toast.makeText(MapActivity.this, "Install Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps the map host's pages inside the WebView, sends every other link to an outside app, and
     * counts link taps to pace interstitials.
     */
    public class MapWebViewClient extends WebViewClient {
        /**
         * Any load error, not only a missing connection, shows the same toast and blanks the page.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(MapActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is a substring match, so any URL containing the host string, even in its path
            // or query, stays in the WebView.
            if (url.contains("https://maphost.example")) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    MapActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    // No installed app opens this link, so it stays unopened.
                }
            }
            // AdHelper.clickCount is static, so the count outlives this activity instance. With an
            // interval of 3 and a count starting at 0, three taps raise it to 3 and the fourth
            // shows the ad and resets it.
            if (AdHelper.clickCount >= AdConfig.interstitialInterval) {
                // Without a loaded ad the count still resets, so the next chance comes a full
                // interval later.
                if (interstitialAd != null) {
                    interstitialAd.show(MapActivity.this);
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(MapActivity.this.getBaseContext(), AdConfig.interstitialId, request, new AdLoadCallback(MapActivity.this));
                }
                AdHelper.clickCount = 0;
            } else {
                AdHelper.clickCount++;
            }
            // Returning true for every URL means the WebView never navigates on its own; the host
            // case is loaded explicitly above.
            return true;
        }
    }

    /**
     * Shows page video fullscreen by laying the WebView's custom view over the whole window. It
     * saves the UI flags and orientation first so that onHideCustomView can put them back.
     */
    public class CustomViewChromeClient extends WebChromeClient {
        public View customView;
        public int originalSystemUiVisibility;
        public int originalOrientation;
        public CustomViewCallback customViewCallback;

        /**
         * Returns the poster drawable only while a custom view is on screen; otherwise it returns
         * null.
         */
        public Bitmap getDefaultVideoPoster() {
            return this.customView == null ? null : BitmapFactory.decodeResource(MapActivity.this.getApplicationContext().getResources(), R.drawable.video_poster);
        }

        /**
         * Requires that onShowCustomView has stored customView and customViewCallback. It restores
         * the saved state, then tells the WebView through the callback that the view is gone.
         */
        public void onHideCustomView() {
            FrameLayout decor = (FrameLayout) MapActivity.this.getWindow().getDecorView();
            decor.removeView(this.customView);
            this.customView = null;
            MapActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            MapActivity.this.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is already up only hides the current one; the new
            // view and its callback are not kept.
            if (this.customView != null) {
                this.onHideCustomView();
            } else {
                this.customView = view;
                this.originalSystemUiVisibility = MapActivity.this.getWindow().getDecorView().getSystemUiVisibility();
                this.originalOrientation = MapActivity.this.getRequestedOrientation();
                this.customViewCallback = callback;
                FrameLayout decor = (FrameLayout) MapActivity.this.getWindow().getDecorView();
                decor.addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Immersive mode hides the status and navigation bars while keeping the layout
                // stable.
                MapActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }
    }
}
