/*
 * Lists skins. Each row shows the file name without '.png' and a WebView that draws the skin on a
 * player figure made of nested divs: head, body, two arms and two legs, each a six-faced box plus
 * an accessory layer, laid out by an external stylesheet. The skin URL enters an inline CSS rule
 * only after cssString escapes it, and the whole page is percent-encoded and passed to
 * WebView.loadData. A tap starts SkinActivity with the row position, then shows an interstitial
 * through AdHelper chosen by AdConfig.adNetwork. The full and filtered lists are static, and
 * SkinFilter swaps filteredSkins.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.config.AdConfig;
import app.model.SkinItem;

import id.welrinix.poppy.R;
import id.welrinix.poppy.SkinActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

public class SkinAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Rows shown now; the same object as allSkins until SkinFilter publishes a new list, and null
     * counts as zero rows.
     */
    public static ArrayList<SkinItem> filteredSkins;
    public static ArrayList<SkinItem> allSkins;

    @Override
    public int getItemCount() {
        return filteredSkins == null ? 0 : filteredSkins.size();
    }

    /**
     * Both statics reference the caller's list itself, not a copy.
     */
    public SkinAdapter(ArrayList<SkinItem> myDataset, Context context) {
        allSkins = myDataset;
        filteredSkins = myDataset;
        this.context = context;
    }

    /**
     * Escapes a value for the single-quoted url('...') in the inline style. ASCII letters, digits
     * and common URL punctuation pass through, and any other char becomes a backslash, its hex
     * code and a space that ends the escape. For example, a quote (code 39) becomes \27 plus a
     * space, and a space becomes \20 plus a space. String.valueOf turns null into the text 'null'
     * instead of throwing.
     */
    private static String cssString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The c < 128 test stops non-ASCII letters from passing through: 'é' (233) fails it
            // and becomes \e9 plus a space.
            if ((c < 128 && Character.isLetterOrDigit(c)) || "-_.~:/?#[]@!$&()*+,;=%".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof SkinAdapter.SkinViewHolder) {
            final SkinItem item = filteredSkins.get(position);

            // replace removes every '.png', not only a trailing one, and is case-sensitive, so
            // 'Steve.PNG' keeps its suffix.
            final String name = item.name.replace(".png","");
            ((SkinAdapter.SkinViewHolder) holder).title.setText(name);


            // loadData reads its data as percent-encoded unless told it is base64, so the page is
            // URL-encoded first. URLEncoder writes spaces as '+', which would appear as literal
            // plus signs, hence the swap to %20.
            try {

                // Viewport and body width are fixed at 200 pixels to fit the row; the url() rule
                // sets the skin as the background image of every element inside #skin-viewer, and
                // the stylesheet places each face's part of it.
                String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft" +
                        " 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Jordan" +
                        " Sample\"><meta name=\"viewport\" content=\"width=200, height=150, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\"><link" +
                        " rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script" +
                        " src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body" +
                        " { max-width: 200px;margin: 0 auto;}</style></head><body><style>#skin-viewer " +
                        "*{ background-image: url('"+ cssString(filteredSkins.get(position).url)+"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div" +
                        " class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";

                ((SkinViewHolder) holder).webView.loadData(URLEncoder.encode(html, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException ex) {
                // Reached only if the charset name is rejected; the row then keeps whatever page
                // its WebView last loaded.
                Log.e("webview", "", ex);
            }

            ((SkinViewHolder) holder).clickLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // This throws only on a null item, which binding already ruled out when it
                    // read item.name.
                    Objects.requireNonNull(item);
                    Intent intent = new Intent(context, SkinActivity.class);
                    // No static selection fields are set here, unlike MapAdapter and
                    // WallpaperAdapter; the intent carries just the index within filteredSkins.
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                    // Same dispatch as the other adapters: a null name throws, an unknown name
                    // shows no ad, every branch needs an Activity context for the cast, and only
                    // ADMOB passes the five extras.
                    String adNetwork = AdConfig.adNetwork;
                    Objects.requireNonNull(adNetwork);
                    switch (adNetwork) {
                        case "ADMOB":
                            AdHelper.showAdmob((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                            break;

                        case "MOPUB":
                            AdHelper.showMopub((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "STARTAPP":
                            AdHelper.showStartApp((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "IRON":
                            AdHelper.showIronSource((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "APPLOVIN-D":
                            AdHelper.showAppLovinD((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;

                        case "APPLOVIN-M":
                            AdHelper.showAppLovinM((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                        case "FACEBOOK":
                            AdHelper.showFacebook((Activity) context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, AdConfig.interstitialInterval);
                            break;
                    }


                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 gets the skin row; other types get the progress-bar row, which binding skips.
        if (viewType == 0) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_skin, parent, false);
            return new SkinViewHolder(rootView);
        } else {

            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new SkinProgressViewHolder(rootView);

        }


    }

    public static class SkinProgressViewHolder extends RecyclerView.ViewHolder {

        public SkinProgressViewHolder(View rootView) {
            super(rootView);

        }

    }

    /**
     * The WebView is configured once per holder, so a rebind only loads new HTML.
     */
    public class SkinViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;
        public TextView title;
        public RelativeLayout clickLayout;

        public SkinViewHolder(View rootView) {
            super(rootView);

            webView = rootView.findViewById(R.id.imageView);

            WebSettings settings = webView.getSettings();
            // Without JavaScript the script tags in the generated page would not run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // A wide viewport with overview mode makes the WebView use the page's viewport meta
            // tag and zoom out to fit the page width; the initial scale of 50 starts at half size.
            settings.setUseWideViewPort(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            // Transparent, so the row background shows around the figure.
            webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            settings.setLoadWithOverviewMode(true);
            webView.setInitialScale(50);
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            title = rootView.findViewById(R.id.txt_title);

            clickLayout = rootView.findViewById(R.id.cd_klik2);

        }

    }


}
