/*
 * Shows wallpapers as cards, each with a title and a Glide-loaded image. A tap stores the item's
 * title and image URL in static fields, starts WallpaperActivity with the row position, and then
 * requests an interstitial from the network named in AdConfig.adNetwork through AdHelper. The full
 * and filtered lists are static and shared with WallpaperFilter, which replaces filteredWallpapers
 * when the search text changes. Every row uses one card layout.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.config.AdConfig;
import app.model.WallpaperItem;

import com.bumptech.glide.Glide;

import id.welrinix.poppy.R;
import id.welrinix.poppy.WallpaperActivity;

import java.util.ArrayList;
import java.util.Objects;

public class WallpaperAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Rows shown now; starts as the same object as allWallpapers, and null means zero rows.
     */
    public static ArrayList<WallpaperItem> filteredWallpapers;
    public static ArrayList<WallpaperItem> allWallpapers;
    /**
     * Written on each tap before WallpaperActivity starts, so they hold the last tapped wallpaper;
     * both stay null until then.
     */
    public static String selectedWallpaperTitle,selectedWallpaperUrl;

    @Override
    public int getItemCount() {
        return filteredWallpapers == null ? 0 : filteredWallpapers.size();
    }

    /**
     * No copy is made: both statics reference the caller's list.
     */
    public WallpaperAdapter(ArrayList<WallpaperItem> myDatasetWallpaper, Context context) {
       allWallpapers = myDatasetWallpaper;
       filteredWallpapers = myDatasetWallpaper;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WallpaperAdapter.WallpaperViewHolder) {
            // position counts rows in the filtered list, not in allWallpapers.
            final WallpaperItem item = filteredWallpapers.get(position);

            ((WallpaperAdapter.WallpaperViewHolder) holder).title.setText(item.title);

            Glide.with(context).load(item.imageUrl).into(((WallpaperViewHolder) holder).image);

            ((WallpaperViewHolder) holder).cardLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Set before startActivity so the values are already in place when the new
                    // screen starts.
                    selectedWallpaperTitle = item.title;
                    selectedWallpaperUrl = item.imageUrl;
                    Intent intent = new Intent(context, WallpaperActivity.class);
                    // position is the bind-time index within filteredWallpapers captured by this
                    // listener.
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                    // A null network name throws NullPointerException; a name matching no case
                    // shows no ad.
                    String adNetwork = AdConfig.adNetwork;
                    Objects.requireNonNull(adNetwork);
                    // Every branch casts context to Activity, so the adapter must be built with an
                    // Activity context.
                    switch (adNetwork) {
                        case "ADMOB":
                            // Only ADMOB passes the five extra settings; the other branches share
                            // the same four values.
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


            // viewType is ignored: unlike MapAdapter and SkinAdapter, this adapter has no
            // progress-bar row.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
            return new WallpaperAdapter.WallpaperViewHolder(rootView);


    }

    /**
     * Static nested holder, so it keeps no reference to the adapter; it caches the card's views
     * from list_wallpaper once.
     */
    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CardView cardLayout;
        public TextView title;

        public WallpaperViewHolder(View rootView) {
            super(rootView);
            title = rootView.findViewById(R.id.username);
            image = rootView.findViewById(R.id.imageView);
            cardLayout = rootView.findViewById(R.id.linearLayout);
        }

    }

}
