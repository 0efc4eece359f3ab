/*
 * Shows one skin from SkinAdapter.filteredSkins at a time, picked by position, with its
 * extension-stripped name in the toolbar. A switch flips between two WebViews: a remote preview
 * page, and an inline HTML viewer that paints the skin image. back and next step position with
 * wrap-around, then re-run viewerListener so the viewer on show follows the new skin. download and
 * install hand the skin's URL to a task on a new thread, and onCreate also prepares storage
 * folders and loads a banner ad. viewerListener is assigned in onCreate, so back and next rely on
 * onCreate having run first.
 */
package id.welrinix.poppy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdLoader;
import app.adapter.SkinAdapter;
import app.config.AdConfig;
import app.skin.FileDownloader;
import app.skin.SkinDownloadTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class SkinActivity extends AppCompatActivity {
    public WebView webView;
    public WebView previewWebView;
    public ProgressDialog progressDialog;
    public File minecraftFolder;
    public File appFolder;
    /**
     * Static, so it is shared by every instance of this activity and keeps its last value after
     * the activity goes; it holds the skin name with image extensions removed.
     */
    public static String currentSkinName;
    /**
     * Index into SkinAdapter.filteredSkins read by every handler with no bounds check of its own,
     * so it must stay within 0 to size minus one; back and next keep it there by modulo.
     */
    public int position = 0;
    public TextView toolbarTitle;
    /**
     * Loads the skin at position into the viewer that the switch shows.
     */
    public CompoundButton.OnCheckedChangeListener viewerListener;

    /**
     * Steps to the previous skin. With 5 skins and position 0: position becomes -1, then (-1 + 5)
     * % 5 = 4, the last skin. An empty list makes the modulo divide by zero and throw
     * ArithmeticException.
     */
    public void back(View view){
        position--;
        // Wrap around to the last skin when moving back from the first one
        position = (position + SkinAdapter.filteredSkins.size()) % SkinAdapter.filteredSkins.size();
        currentSkinName = SkinAdapter.filteredSkins.get(position).name;
        // replace removes the substring anywhere in the name, not just at the end, so "a.png.jpg"
        // becomes "a". Stripping ".jpg" first leaves ".jpeg" intact, because ".jpeg" does not
        // contain ".jpg".
        currentSkinName = currentSkinName.replace(".jpg", "");
        currentSkinName = currentSkinName.replace(".jpeg", "");
        currentSkinName = currentSkinName.replace(".png", "");
        currentSkinName = currentSkinName.replace(".webp", "");
        toolbarTitle.setText(currentSkinName);
        // The viewer on show reloads with the skin now named in the toolbar.
        Switch switch1 = findViewById(R.id.switch1);
        viewerListener.onCheckedChanged(switch1, switch1.isChecked());
    }

    /**
     * Saves the skin under its full list name plus a random 0 to 999 suffix, so repeat downloads
     * usually get different names: "steve.png" with id 42 gives "/steve.png42.png". The dialog is
     * handed to FileDownloader, which runs off the UI thread.
     */
    public void download(View view) {
        int id = (new Random()).nextInt(1000);
        String url = SkinAdapter.filteredSkins.get(position).url;
        String newName = "/"+SkinAdapter.filteredSkins.get(position).name+""+id+".png";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Download Skin...");
        progressDialog.show();
        FileDownloader downloadTask = new FileDownloader(this,url,newName, progressDialog);
        Thread thread = new Thread(downloadTask);
        thread.start();
    }

    /**
     * Same pattern as download, but SkinDownloadTask receives only the URL and the dialog, so no
     * file name is chosen here.
     */
    public void install(View view) {
        String url = SkinAdapter.filteredSkins.get(position).url;
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Install Skin...");
        progressDialog.show();
        SkinDownloadTask downloadTask = new SkinDownloadTask(this, url, progressDialog);
        Thread thread = new Thread(downloadTask);
        thread.start();
    }

    /**
     * Steps forward with wrap-around: with 5 skins, position 4 becomes 5, and 5 % 5 = 0, the first
     * skin.
     */
    public void next(View view){
        position++;
        position = position % SkinAdapter.filteredSkins.size();
        currentSkinName = SkinAdapter.filteredSkins.get(position).name;
        currentSkinName = currentSkinName.replace(".jpg", "");
        currentSkinName = currentSkinName.replace(".jpeg", "");
        currentSkinName = currentSkinName.replace(".png", "");
        currentSkinName = currentSkinName.replace(".webp", "");
        toolbarTitle.setText(currentSkinName);
        // The viewer on show reloads with the skin now named in the toolbar.
        Switch switch1 = findViewById(R.id.switch1);
        viewerListener.onCheckedChanged(switch1, switch1.isChecked());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        Bundle extras = getIntent().getExtras();

        // Extras win over saved state. getInt returns 0 when the key is absent from extras, and
        // the saved value is used only when the intent carries no extras at all. The fallback of 1
        // needs at least two skins in the list.
        if (extras != null) {
            position = extras.getInt("position");
        } else {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt("position");
            } else {
                // Handle the case where neither savedInstanceState nor extras contains the position data
                position = 1; // Set a default position value here if needed
            }
        }

        // Mendapatkan folder root untuk Android 11 ke atas
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the game folder sits under the public Documents directory; earlier
            // versions use the external storage root. mkdirs below ignores its result, so a
            // failure to create the folder goes unreported.
            minecraftFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/minecraftpe/");
        } else {
            minecraftFolder = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
        }

        // Membuat folder minecraftpe jika belum ada
        if (!minecraftFolder.exists()) {
            minecraftFolder.mkdirs();
        }

        // Mendapatkan folder root untuk aplikasi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The app's own folder is named after the app_name string resource and follows the
            // same per-version split as the game folder.
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            appFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        // Membuat folder jika belum ada
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        toolbarTitle = findViewById(R.id.toolbarTextView);
        // Sets the starting name the same way back and next do, so the toolbar matches position
        // before any viewer loads.
        currentSkinName = SkinAdapter.filteredSkins.get(position).name;
        currentSkinName = currentSkinName.replace(".jpg", "");
        currentSkinName = currentSkinName.replace(".jpeg", "");
        currentSkinName = currentSkinName.replace(".png", "");
        currentSkinName = currentSkinName.replace(".webp", "");
        toolbarTitle.setText(currentSkinName);

        Switch switch1 = findViewById(R.id.switch1);
        previewWebView =  findViewById(R.id.webview2);
        // Both WebViews get the same setup: error handling and fullscreen support through the
        // inner clients, JavaScript, a transparent background, pinch zoom without on-screen
        // buttons, and file access.
        previewWebView.setWebViewClient(new ErrorWebViewClient());
        previewWebView.setWebChromeClient(new FullscreenChromeClient());
        WebSettings previewSettings = previewWebView.getSettings();
        previewSettings.setJavaScriptEnabled(true);
        previewWebView.setBackgroundColor(Color.TRANSPARENT);
        previewWebView.getSettings().setBuiltInZoomControls(true);
        previewWebView.getSettings().setDisplayZoomControls(false);
        previewSettings.setAllowFileAccess( true );

        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new ErrorWebViewClient());
        webView.setWebChromeClient(new FullscreenChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        settings.setAllowFileAccess( true );

        String skinUrl = SkinAdapter.filteredSkins.get(position).url;
        // The skin URL is appended as-is, without URL encoding, as the value of the preview-skin
        // query parameter.
        String previewSkinUrl = "https://skins.example/?preview-skin=" + skinUrl;
        // The screen starts on the preview page whatever checked state the switch has in the
        // layout; the listener below only changes views when the switch is toggled or called from
        // back or next.
        webView.setVisibility(View.GONE);
        switch1.setVisibility(View.VISIBLE);
        previewWebView.setVisibility(View.VISIBLE);
        previewWebView.loadUrl(previewSkinUrl);
        // Both branches read the skin at the current position.
        switch1.setOnCheckedChangeListener(viewerListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked loads the remote preview page for the current skin and hides the inline
                // viewer.
                if (isChecked) {
                    previewWebView.loadUrl("https://skins.example/?preview-skin=" + SkinAdapter.filteredSkins.get(position).url);
                    previewWebView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }

                else {
                    try {
                        webView.setVisibility(View.VISIBLE);
                        previewWebView.setVisibility(View.GONE);
                        // Unchecked builds a page whose CSS gives every element under #skin-viewer
                        // the skin image as its background. The nested divs form a head, body, two
                        // arms and two legs, each with six faces and an accessory layer, and an
                        // external stylesheet lays them out.
                        String replaceImage = SkinAdapter.filteredSkins.get(position).url;
                        String cssSkinViewer ="<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Sample Author\"><meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: ;margin: 0 auto;}</style></head><body><style>#skin-viewer *{ background-image: url('"+replaceImage+"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                        // loadData needs percent-encoded content, otherwise characters such as '#'
                        // in "#skin-viewer" would cut the page short. URLEncoder turns spaces into
                        // '+', which would appear literally in the page, so they are rewritten as
                        // %20.
                        String encodeCSS = URLEncoder.encode(cssSkinViewer, "utf-8").replaceAll("\\+", "%20");
                        webView.loadData(encodeCSS, "text/html", "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is always supported in Java, so this catch only logs and leaves
                        // the viewer visible but unchanged.
                        Log.e("webview", "", e);
                    }
                }
            }
        });

        // The banner goes into the layAds container. Every case also passes the backup network and
        // the main and backup banner ids to its loader.
        RelativeLayout mainLayout = findViewById(R.id.layAds);
        // The ad network is chosen by the adNetwork string. An unmatched value loads no ad, and only
        // the ADMOB case passes the extra fields.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                AdLoader.loadAdmob(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                break;
            case "FACEBOOK":
                AdLoader.loadFacebook(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-M":
                AdLoader.loadAppLovinMax(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-D":
                AdLoader.loadAppLovinD(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "IRON":
                AdLoader.loadIron(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "STARTAPP":
                AdLoader.loadStartApp(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
            case "MOPUB":
                AdLoader.loadMopub(SkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.mainBannerId, AdConfig.backupBannerId);
                break;
        }

    }

    /**
     * Only id 0 builds a dialog; any other id returns null. It shows a horizontal bar from 0 to
     * 100 that can be cancelled. It is shown here as well as returned, and kept in the field,
     * which is separate from the local dialogs made by download and install.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id != 0) {
            return null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Load Data " + getString(R.string.app_name));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Saves position so a recreate can restore it, but onCreate reads this value only when the
     * intent has no extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    /**
     * On a load error it shows a toast asking for internet access and replaces the page with a
     * blank one, so no error page stays on screen. It is shared by both WebViews.
     */
    public class ErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(SkinActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }
    }

    /**
     * Handles web content going fullscreen, for example a video. It puts the content's view over
     * the whole window and restores the window afterwards; the fields hold the state saved at show
     * time that hide needs.
     */
    public class FullscreenChromeClient extends WebChromeClient {

        public View customView;
        public CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster is supplied only while a fullscreen view is up; null otherwise leaves the
            // choice to the WebView.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.video_poster);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) SkinActivity.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // A second show request while one view is already up hides the current one and
            // returns, so the new view and its callback are not kept.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // The current flags and orientation are saved before they change, so hide can put back
            // exactly what was there.
            this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = customViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive fullscreen: hide status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
